package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import ru.altatro.ws.paycontrol.services.ws.common.DeviceType;

/**
 * <p>Java class for registerPUSHRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="registerPUSHRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{http://ws.altatro.ru/PayControlV3/}userRequest">
 *       &lt;sequence>
 *         &lt;element name="deviceType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="deviceId" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
@XmlType(name = "registerPUSHRequest", propOrder = {
    "deviceType",
    "deviceId",
    "authCode",
    "event",
    "requestAuth"
})
public class RegisterPUSHRequest
    extends UserRequest
{

    // Bound to the DeviceType enum from the common package but written as a plain xsd:string, so
    // the wire value is the enum's XML form. A string that matches no constant cannot be held in
    // this field.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected DeviceType deviceType;
    // deviceId and authCode are both required by the schema, yet nothing in this class rejects
    // null or empty strings. The setters store whatever they are given.
    @XmlElement(required = true)
    protected String deviceId;
    @XmlElement(required = true)
    protected String authCode;
    // event and requestAuth are the optional trailing elements shared with the other userRequest
    // subtypes. propOrder fixes the element order on the wire, so they must stay after authCode.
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
     * Gets the value of the deviceId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Sets the value of the deviceId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeviceId(String value) {
        this.deviceId = value;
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
