package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for registerEventRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="registerEventRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{http://ws.altatro.ru/PayControlV3/}userRequest">
 *       &lt;sequence>
 *         &lt;element name="eventType" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
@XmlType(name = "registerEventRequest", propOrder = {
    "eventType",
    "event",
    "requestAuth"
})
public class RegisterEventRequest
    extends UserRequest
{

    // With field access JAXB binds these fields directly, not the getters, and propOrder refers to
    // the field names. Renaming a field without updating propOrder makes building the JAXB context
    // fail. required=true only shapes the schema: unless a schema is set on the marshaller, a null
    // eventType is simply left out of the XML.
    @XmlElement(required = true)
    protected String eventType;
    // Optional (minOccurs=0). A null value is omitted from the message.
    protected EventInfo event;
    // Optional, like event. Its position in propOrder fixes it as the last element of the
    // sequence.
    protected RequestAuth requestAuth;

    /**
     * Gets the value of the eventType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEventType() {
        return eventType;
    }

    /**
     * Sets the value of the eventType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEventType(String value) {
        this.eventType = value;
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
