package ru.altatro.ws.paycontrolv3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for eventInfo complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="eventInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="eventId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="sessionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="device_time" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="requesterIpAddress" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="deviceInfo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "eventInfo", propOrder = {
        "eventId",
        "sessionId",
        "deviceTime",
        "requesterIpAddress",
        "deviceInfo"
})
public class EventInfo {

    // Four of the five elements are required; only deviceInfo is optional. Without schema
    // validation, a null required field is omitted when marshalling rather than rejected.
    @XmlElement(required = true)
    protected String eventId;
    @XmlElement(required = true)
    protected String sessionId;
    // The XML element is device_time, but the field is deviceTime. propOrder lists the field name
    // and the name attribute supplies the element name, so both must be kept in step when
    // renaming.
    @XmlElement(name = "device_time", required = true)
    protected BigInteger deviceTime;
    @XmlElement(required = true)
    protected String requesterIpAddress;
    // deviceInfo is a plain string, and a null value omits the element.
    protected String deviceInfo;

    /**
     * Gets the value of the eventId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * Sets the value of the eventId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEventId(String value) {
        this.eventId = value;
    }

    /**
     * Gets the value of the sessionId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets the value of the sessionId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSessionId(String value) {
        this.sessionId = value;
    }

    /**
     * Gets the value of the deviceTime property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getDeviceTime() {
        // BigInteger is used because xs:integer has no upper bound. longValue() silently drops
        // high bits for values beyond the long range, whereas longValueExact() throws.
        return deviceTime;
    }

    /**
     * Sets the value of the deviceTime property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setDeviceTime(BigInteger value) {
        this.deviceTime = value;
    }

    /**
     * Gets the value of the requesterIpAddress property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRequesterIpAddress() {
        return requesterIpAddress;
    }

    /**
     * Sets the value of the requesterIpAddress property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRequesterIpAddress(String value) {
        this.requesterIpAddress = value;
    }

    /**
     * Gets the value of the deviceInfo property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Sets the value of the deviceInfo property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDeviceInfo(String value) {
        this.deviceInfo = value;
    }

}
