package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for updateUserRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="updateUserRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{http://ws.altatro.ru/PayControlV3/}userRequest">
 *       &lt;sequence>
 *         &lt;element name="withFingerPrint" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="delayed" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="collectDeviceInfoParams" type="{http://ws.altatro.ru/PayControlV3/}collectDeviceInfoParams" minOccurs="0"/>
 *         &lt;element name="denyRenewPublicKey" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="passPolicy" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="denyStoreWithOSProtection" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateUserRequest", propOrder = {
    "withFingerPrint",
    "delayed",
    "collectDeviceInfoParams",
    "denyRenewPublicKey",
    "passPolicy",
    "denyStoreWithOSProtection"
})
@XmlSeeAlso({
    // Listing the subclass here adds it to any JAXBContext built from this class. An instance sent
    // in place of updateUserRequest can then be written and read back with its xsi:type. A new
    // subclass listed neither here nor elsewhere in the context is unknown to JAXB.
    UpdateUserRemoteRequest.class
})
public class UpdateUserRequest
    extends UserRequest
{

    // All six settings are optional. The Boolean wrappers keep three states: null means the
    // element is omitted, which is distinct from an explicit false.
    protected Boolean withFingerPrint;
    protected Boolean delayed;
    // This is a nested type, and null omits the whole element.
    protected CollectDeviceInfoParams collectDeviceInfoParams;
    protected Boolean denyRenewPublicKey;
    // xs:integer is unbounded, but the value is held in an Integer. Only numbers within the 32-bit
    // int range can be carried in this field.
    @XmlSchemaType(name = "integer")
    protected Integer passPolicy;
    protected Boolean denyStoreWithOSProtection;

    /**
     * Gets the value of the withFingerPrint property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isWithFingerPrint() {
        // This returns the wrapper, so unboxing it directly into a boolean throws
        // NullPointerException when the element was not sent. The same holds for the other
        // is-getters here.
        return withFingerPrint;
    }

    /**
     * Sets the value of the withFingerPrint property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setWithFingerPrint(Boolean value) {
        this.withFingerPrint = value;
    }

    /**
     * Gets the value of the delayed property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDelayed() {
        return delayed;
    }

    /**
     * Sets the value of the delayed property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDelayed(Boolean value) {
        this.delayed = value;
    }

    /**
     * Gets the value of the collectDeviceInfoParams property.
     * 
     * @return
     *     possible object is
     *     {@link CollectDeviceInfoParams }
     *     
     */
    public CollectDeviceInfoParams getCollectDeviceInfoParams() {
        return collectDeviceInfoParams;
    }

    /**
     * Sets the value of the collectDeviceInfoParams property.
     * 
     * @param value
     *     allowed object is
     *     {@link CollectDeviceInfoParams }
     *     
     */
    public void setCollectDeviceInfoParams(CollectDeviceInfoParams value) {
        this.collectDeviceInfoParams = value;
    }

    /**
     * Gets the value of the denyRenewPublicKey property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDenyRenewPublicKey() {
        return denyRenewPublicKey;
    }

    /**
     * Sets the value of the denyRenewPublicKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDenyRenewPublicKey(Boolean value) {
        this.denyRenewPublicKey = value;
    }

    /**
     * Gets the value of the passPolicy property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPassPolicy() {
        return passPolicy;
    }

    /**
     * Sets the value of the passPolicy property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPassPolicy(Integer value) {
        this.passPolicy = value;
    }

    /**
     * Gets the value of the denyStoreWithOSProtection property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDenyStoreWithOSProtection() {
        return denyStoreWithOSProtection;
    }

    /**
     * Sets the value of the denyStoreWithOSProtection property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDenyStoreWithOSProtection(Boolean value) {
        this.denyStoreWithOSProtection = value;
    }

}
