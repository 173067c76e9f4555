package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for confirmTransactionRequest complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="confirmTransactionRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="transactionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="confirmCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="confirmCodeLength" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="signature" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="event" type="eventInfo" minOccurs="0"/>
 *         &lt;element name="requestAuth" type="requestAuth" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "confirmTransactionRequest", propOrder = {
        "transactionId",
        "confirmCode",
        "confirmCodeLength",
        "signature",
        "event",
        "requestAuth"
})
public class ConfirmTransactionRequest {

    // Unlike CheckConfirmCodeRequest, this type does not extend UserRequest, so it has no
    // inherited elements and names the transaction only through transactionId. required = true is
    // not enforced when marshalling without schema validation; a null id is simply left out.
    @XmlElement(required = true)
    protected String transactionId;
    // confirmCode is optional here, while CheckConfirmCodeRequest requires it. A null value omits
    // the element.
    protected String confirmCode;
    // Integer rather than int, so an unset length is sent as no element instead of 0.
    protected Integer confirmCodeLength;
    protected String signature;
    // Nested types are marshalled as child elements in their own propOrder sequence. A null event
    // or requestAuth omits the whole element.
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
     * Gets the value of the confirmCode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getConfirmCode() {
        return confirmCode;
    }

    /**
     * Sets the value of the confirmCode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setConfirmCode(String value) {
        this.confirmCode = value;
    }

    /**
     * Gets the value of the confirmCodeLength property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getConfirmCodeLength() {
        return confirmCodeLength;
    }

    /**
     * Sets the value of the confirmCodeLength property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setConfirmCodeLength(Integer value) {
        this.confirmCodeLength = value;
    }

    /**
     * Gets the value of the signature property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSignature() {
        return signature;
    }

    /**
     * Sets the value of the signature property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSignature(String value) {
        this.signature = value;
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
