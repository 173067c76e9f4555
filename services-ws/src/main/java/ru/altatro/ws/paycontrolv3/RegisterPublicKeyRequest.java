package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for registerPublicKeyRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="registerPublicKeyRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{http://ws.altatro.ru/PayControlV3/}userRequest">
 *       &lt;sequence>
 *         &lt;element name="publicKey" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="authCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="event" type="{http://ws.altatro.ru/PayControlV3/}eventInfo" minOccurs="0"/>
 *         &lt;element name="requestAuth" type="{http://ws.altatro.ru/PayControlV3/}requestAuth" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "registerPublicKeyRequest", propOrder = {
    "publicKey",
    "authCode",
    "event",
    "requestAuth"
})
public class RegisterPublicKeyRequest
    extends UserRequest
{

    // Required by the schema and held as a plain string. This class applies no format or length
    // check, so the value goes out exactly as set.
    @XmlElement(required = true)
    protected String publicKey;
    // Unlike the PUSH registration requests, authCode is optional here (minOccurs=0), so a null
    // value is simply omitted from the message.
    protected String authCode;
    // Optional, as is requestAuth. propOrder keeps both after authCode in the sequence.
    protected EventInfo event;
    protected RequestAuth requestAuth;

    /**
     * Gets the value of the publicKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPublicKey() {
        return publicKey;
    }

    /**
     * Sets the value of the publicKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPublicKey(String value) {
        this.publicKey = value;
    }

    /**
     * Gets the value of the authCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthCode() {
        return authCode;
    }

    /**
     * Sets the value of the authCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthCode(String value) {
        this.authCode = value;
    }

    /**
     * Gets the value of the event property.
     * 
     * @return
     *     possible object is
     *     {@link EventInfo }
     *     
     */
    public EventInfo getEvent() {
        return event;
    }

    /**
     * Sets the value of the event property.
     * 
     * @param value
     *     allowed object is
     *     {@link EventInfo }
     *     
     */
    public void setEvent(EventInfo value) {
        this.event = value;
    }

    /**
     * Gets the value of the requestAuth property.
     * 
     * @return
     *     possible object is
     *     {@link RequestAuth }
     *     
     */
    public RequestAuth getRequestAuth() {
        return requestAuth;
    }

    /**
     * Sets the value of the requestAuth property.
     * 
     * @param value
     *     allowed object is
     *     {@link RequestAuth }
     *     
     */
    public void setRequestAuth(RequestAuth value) {
        this.requestAuth = value;
    }

}
