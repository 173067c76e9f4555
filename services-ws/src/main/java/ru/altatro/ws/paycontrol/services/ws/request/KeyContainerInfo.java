package ru.altatro.ws.paycontrol.services.ws.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import ru.altatro.ws.paycontrol.services.ws.common.StoreType;

/**
 * <p>Java class for keyContainerInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="keyContainerInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="storeType" type="{http://ws.altatro.ru/PayControl/services/ws/common/}storeType"/>
 *         &lt;element name="dssStorePath" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="certPrint" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="password" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "keyContainerInfo", propOrder = {
    "storeType",
    "dssStorePath",
    "certPrint",
    "password"
})
public class KeyContainerInfo {

    // storeType is the only required element. @XmlSchemaType keeps it a plain string in the
    // schema, so only the exact names BKS and DSS map to a constant.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected StoreType storeType;
    // dssStorePath, certPrint and password are optional; a null one is left out of the XML. Which
    // of them a given storeType needs is not enforced here.
    protected String dssStorePath;
    protected String certPrint;
    // The password is an ordinary string element and is marshalled as written, with no encoding of
    // its own.
    protected String password;

    /**
     * Gets the value of the storeType property.
     * 
     * @return
     *     possible object is
     *     {@link StoreType }
     *     
     */
    public StoreType getStoreType() {
        return storeType;
    }

    /**
     * Sets the value of the storeType property.
     * 
     * @param value
     *     allowed object is
     *     {@link StoreType }
     *     
     */
    public void setStoreType(StoreType value) {
        this.storeType = value;
    }

    /**
     * Gets the value of the dssStorePath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDssStorePath() {
        return dssStorePath;
    }

    /**
     * Sets the value of the dssStorePath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDssStorePath(String value) {
        this.dssStorePath = value;
    }

    /**
     * Gets the value of the certPrint property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCertPrint() {
        return certPrint;
    }

    /**
     * Sets the value of the certPrint property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCertPrint(String value) {
        this.certPrint = value;
    }

    /**
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassword(String value) {
        this.password = value;
    }

}
