package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for saveFingerPrintRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="saveFingerPrintRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{http://ws.altatro.ru/PayControlV3/}userRequest">
 *       &lt;sequence>
 *         &lt;element name="fingerPrint" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
@XmlType(name = "saveFingerPrintRequest", propOrder = {
    "fingerPrint",
    "authCode",
    "event",
    "requestAuth"
})
public class SaveFingerPrintRequest
    extends UserRequest
{

    // These elements follow the inherited systemId and userId, in the propOrder listed above.
    // Reordering the fields or that list changes the XML sequence the schema expects.
    @XmlElement(required = true)
    protected String fingerPrint;
    // The remaining three elements are optional. A null field is left out of the XML, and an
    // absent element unmarshals to null, so readers must treat null as not sent.
    protected String authCode;
    protected EventInfo event;
    // This holds a nested requestAuth element, and both of its children are required by the
    // schema. Nothing here checks that they are filled in.
    protected RequestAuth requestAuth;

    /**
     * Gets the value of the fingerPrint property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFingerPrint() {
        return fingerPrint;
    }

    /**
     * Sets the value of the fingerPrint property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFingerPrint(String value) {
        this.fingerPrint = value;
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
