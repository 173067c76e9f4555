package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getTransactionDataRequest complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="getTransactionDataRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="transactionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="authCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="event" type="eventInfo" minOccurs="0"/>
 *         &lt;element name="requestAuth" type="requestAuth" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getTransactionDataRequest", propOrder = {
        "transactionId",
        "authCode",
        "event",
        "requestAuth"
})
public class GetTransactionDataRequest {

    // Like ConfirmTransactionRequest, this type does not extend UserRequest. The schema requires
    // both transactionId and authCode, but when marshalling without validation a null is only
    // omitted. Neither value is checked or transformed by this class.
    @XmlElement(required = true)
    protected String transactionId;
    @XmlElement(required = true)
    protected String authCode;
    // These nested elements are optional. A null value leaves the element out entirely, and each
    // one is written in its own type's element order.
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
     * Gets the value of the authCode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAuthCode() {
        return authCode;
    }

    /**
     * Sets the value of the authCode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAuthCode(String value) {
        this.authCode = value;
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
