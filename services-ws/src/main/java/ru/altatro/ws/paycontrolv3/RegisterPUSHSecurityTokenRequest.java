package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import ru.altatro.ws.paycontrol.services.ws.common.DeviceType;

/**
 * <p>Java class for registerPUSHSecurityTokenRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="registerPUSHSecurityTokenRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{http://ws.altatro.ru/PayControlV3/}userRequest">
 *       &lt;sequence>
 *         &lt;element name="deviceType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="securityToken" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="authCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
@XmlType(name = "registerPUSHSecurityTokenRequest", propOrder = {
        "deviceType",
        "securityToken",
        "authCode",
        "event",
        "requestAuth"
})
public class RegisterPUSHSecurityTokenRequest
        extends UserRequest {

    // Same enum mapping as in RegisterPUSHRequest: the value travels as xsd:string, and a string
    // outside the DeviceType constants cannot be held here.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected DeviceType deviceType;
    // Takes the place deviceId has in RegisterPUSHRequest; otherwise the two sequences are
    // identical. It is required by the schema but not checked for null or emptiness in this class.
    @XmlElement(required = true)
    protected String securityToken;
    @XmlElement(required = true)
    protected String authCode;
    // Optional, as is requestAuth. Both must stay after authCode in propOrder, because that list
    // fixes the element order on the wire.
    protected EventInfo event;
    protected RequestAuth requestAuth;

    /**
     * Gets the value of the deviceType property.
     * 
     * @return
     *     possible object is
     *     {@link DeviceType }
     *     
     */
    public DeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * Sets the value of the deviceType property.
     * 
     * @param value
     *     allowed object is
     *     {@link DeviceType }
     *     
     */
    public void setDeviceType(DeviceType value) {
        this.deviceType = value;
    }

    /**
     * Gets the value of the securityToken property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSecurityToken() {
        return securityToken;
    }

    /**
     * Sets the value of the securityToken property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSecurityToken(String value) {
        this.securityToken = value;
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
