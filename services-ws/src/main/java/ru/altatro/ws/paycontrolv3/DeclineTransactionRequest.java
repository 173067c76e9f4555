package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import ru.altatro.ws.paycontrol.services.ws.common.DeclineReason;

/**
 * <p>Java class for declineTransactionRequest complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="declineTransactionRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="transactionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="declineReason" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="declineCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="declineCodeLength" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="event" type="eventInfo" minOccurs="0"/>
 *         &lt;element name="requestAuth" type="requestAuth" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "declineTransactionRequest", propOrder = {
        "transactionId",
        "declineReason",
        "declineCode",
        "declineCodeLength",
        "event",
        "requestAuth"
})
public class DeclineTransactionRequest {

    // This has the same shape as ConfirmTransactionRequest, except that declineReason is required
    // and declineCode and declineCodeLength take the place of confirmCode and confirmCodeLength.
    // It does not extend UserRequest.
    @XmlElement(required = true)
    protected String transactionId;
    // The enum travels as its string value through @XmlSchemaType. An incoming value that matches
    // no constant is left null. required = true is checked only by schema validation.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected DeclineReason declineReason;
    // Both decline fields are optional. A null value drops its element, and unboxing a null
    // declineCodeLength throws NullPointerException.
    protected String declineCode;
    protected Integer declineCodeLength;
    // event and requestAuth are written as nested elements in their own order. A null value omits
    // the element.
    protected EventInfo event;
    protected RequestAuth requestAuth;

    /**
     * Gets the value of the transactionId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Sets the value of the transactionId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTransactionId(String value) {
        this.transactionId = value;
    }

    /**
     * Gets the value of the declineReason property.
     *
     * @return possible object is
     * {@link DeclineReason }
     */
    public DeclineReason getDeclineReason() {
        return declineReason;
    }

    /**
     * Sets the value of the declineReason property.
     *
     * @param value allowed object is
     *              {@link DeclineReason }
     */
    public void setDeclineReason(DeclineReason value) {
        this.declineReason = value;
    }

    /**
     * Gets the value of the declineCode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDeclineCode() {
        return declineCode;
    }

    /**
     * Sets the value of the declineCode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDeclineCode(String value) {
        this.declineCode = value;
    }

    /**
     * Gets the value of the declineCodeLength property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getDeclineCodeLength() {
        return declineCodeLength;
    }

    /**
     * Sets the value of the declineCodeLength property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setDeclineCodeLength(Integer value) {
        this.declineCodeLength = value;
    }

    /**
     * Gets the value of the event property.
     *
     * @return possible object is
     * {@link EventInfo }
     */
    public EventInfo getEvent() {
        return event;
    }

    /**
     * Sets the value of the event property.
     *
     * @param value allowed object is
     *              {@link EventInfo }
     */
    public void setEvent(EventInfo value) {
        this.event = value;
    }

    /**
     * Gets the value of the requestAuth property.
     *
     * @return possible object is
     * {@link RequestAuth }
     */
    public RequestAuth getRequestAuth() {
        return requestAuth;
    }

    /**
     * Sets the value of the requestAuth property.
     *
     * @param value allowed object is
     *              {@link RequestAuth }
     */
    public void setRequestAuth(RequestAuth value) {
        this.requestAuth = value;
    }

}
