package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for createUserRequest complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="createUserRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="systemId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="idPref" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="withFingerPrint" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="collectDeviceInfoParams" type="collectDeviceInfoParams" minOccurs="0"/>
 *         &lt;element name="denyRenewPublicKey" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="passPolicy" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="denyStoreWithOSProtection" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createUserRequest", propOrder = {
        "systemId",
        "idPref",
        "withFingerPrint",
        "collectDeviceInfoParams",
        "denyRenewPublicKey",
        "passPolicy",
        "denyStoreWithOSProtection"
})
@XmlSeeAlso({
        // Listing the subclass here adds it to the JAXB context. A CreateUserRemoteRequest can
        // then be marshalled where a CreateUserRequest is expected, tagged with xsi:type, and read
        // back as the subclass. Without this entry, such instances are unknown to the context.
        CreateUserRemoteRequest.class
})
public class CreateUserRequest {

    // systemId and idPref are required by the schema. When marshalling without validation, a null
    // is omitted rather than rejected.
    @XmlElement(required = true)
    protected String systemId;
    @XmlElement(required = true)
    protected String idPref;
    // The Boolean wrappers keep three states. Null omits the element and leaves the choice to the
    // receiving side; true and false are sent explicitly.
    protected Boolean withFingerPrint;
    protected CollectDeviceInfoParams collectDeviceInfoParams;
    protected Boolean denyRenewPublicKey;
    // passPolicy is xs:integer in the schema but is held as an Integer. @XmlSchemaType keeps the
    // declared type as xs:integer, but values outside the int range cannot be represented here.
    @XmlSchemaType(name = "integer")
    protected Integer passPolicy;
    protected Boolean denyStoreWithOSProtection;

    /**
     * Gets the value of the systemId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSystemId() {
        return systemId;
    }

    /**
     * Sets the value of the systemId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSystemId(String value) {
        this.systemId = value;
    }

    /**
     * Gets the value of the idPref property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getIdPref() {
        return idPref;
    }

    /**
     * Sets the value of the idPref property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setIdPref(String value) {
        this.idPref = value;
    }

    /**
     * Gets the value of the withFingerPrint property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isWithFingerPrint() {
        // Returns a Boolean, so an absent element yields null. Using the result directly in a
        // condition then throws NullPointerException.
        return withFingerPrint;
    }

    /**
     * Sets the value of the withFingerPrint property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setWithFingerPrint(Boolean value) {
        this.withFingerPrint = value;
    }

    /**
     * Gets the value of the collectDeviceInfoParams property.
     *
     * @return possible object is
     * {@link CollectDeviceInfoParams }
     */
    public CollectDeviceInfoParams getCollectDeviceInfoParams() {
        return collectDeviceInfoParams;
    }

    /**
     * Sets the value of the collectDeviceInfoParams property.
     *
     * @param value allowed object is
     *              {@link CollectDeviceInfoParams }
     */
    public void setCollectDeviceInfoParams(CollectDeviceInfoParams value) {
        this.collectDeviceInfoParams = value;
    }

    /**
     * Gets the value of the denyRenewPublicKey property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isDenyRenewPublicKey() {
        return denyRenewPublicKey;
    }

    /**
     * Sets the value of the denyRenewPublicKey property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setDenyRenewPublicKey(Boolean value) {
        this.denyRenewPublicKey = value;
    }

    /**
     * Gets the value of the passPolicy property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getPassPolicy() {
        return passPolicy;
    }

    /**
     * Sets the value of the passPolicy property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setPassPolicy(Integer value) {
        this.passPolicy = value;
    }

    /**
     * Gets the value of the denyStoreWithOSProtection property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isDenyStoreWithOSProtection() {
        return denyStoreWithOSProtection;
    }

    /**
     * Sets the value of the denyStoreWithOSProtection property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setDenyStoreWithOSProtection(Boolean value) {
        this.denyStoreWithOSProtection = value;
    }

}
