package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for collectDeviceInfoParams complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="collectDeviceInfoParams">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="collectEvent" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="collectDeviceInfo" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="collectDeviceSIMInfo" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="collectDeviceLocation" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "collectDeviceInfoParams", propOrder = {
        "collectEvent",
        "collectDeviceInfo",
        "collectDeviceSIMInfo",
        "collectDeviceLocation"
})
public class CollectDeviceInfoParams {

    // These are primitive booleans, unlike the Boolean wrappers elsewhere, so they can never be
    // null. All four elements are therefore always marshalled, as the schema requires. An element
    // missing from incoming XML leaves its field at false. Changing one to Boolean would let it be
    // omitted and would change what callers see for absent values.
    protected boolean collectEvent;
    protected boolean collectDeviceInfo;
    protected boolean collectDeviceSIMInfo;
    protected boolean collectDeviceLocation;

    /**
     * Gets the value of the collectEvent property.
     */
    public boolean isCollectEvent() {
        return collectEvent;
    }

    /**
     * Sets the value of the collectEvent property.
     */
    public void setCollectEvent(boolean value) {
        this.collectEvent = value;
    }

    /**
     * Gets the value of the collectDeviceInfo property.
     */
    public boolean isCollectDeviceInfo() {
        return collectDeviceInfo;
    }

    /**
     * Sets the value of the collectDeviceInfo property.
     */
    public void setCollectDeviceInfo(boolean value) {
        this.collectDeviceInfo = value;
    }

    /**
     * Gets the value of the collectDeviceSIMInfo property.
     */
    public boolean isCollectDeviceSIMInfo() {
        return collectDeviceSIMInfo;
    }

    /**
     * Sets the value of the collectDeviceSIMInfo property.
     */
    public void setCollectDeviceSIMInfo(boolean value) {
        this.collectDeviceSIMInfo = value;
    }

    /**
     * Gets the value of the collectDeviceLocation property.
     */
    public boolean isCollectDeviceLocation() {
        return collectDeviceLocation;
    }

    /**
     * Sets the value of the collectDeviceLocation property.
     */
    public void setCollectDeviceLocation(boolean value) {
        this.collectDeviceLocation = value;
    }

}
