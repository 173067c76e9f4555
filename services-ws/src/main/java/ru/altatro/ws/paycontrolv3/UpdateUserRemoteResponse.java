package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for updateUserRemoteResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="updateUserRemoteResponse">
 *   &lt;complexContent>
 *     &lt;extension base="{http://ws.altatro.ru/PayControlV3/}userResponse">
 *       &lt;sequence>
 *         &lt;element name="keyInfoFPart" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="keyInfoSPart" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateUserRemoteResponse", propOrder = {
    "keyInfoFPart",
    "keyInfoSPart"
})
public class UpdateUserRemoteResponse
    extends UserResponse
{

    // The schema requires both parts, and they follow the inherited userId, expDate and qrCode
    // elements in that order. This class does not check them for null.
    @XmlElement(required = true)
    protected String keyInfoFPart;
    // The field names set the element names. Renaming either field changes the XML and breaks
    // peers bound to the same schema.
    @XmlElement(required = true)
    protected String keyInfoSPart;

    /**
     * Gets the value of the keyInfoFPart property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKeyInfoFPart() {
        return keyInfoFPart;
    }

    /**
     * Sets the value of the keyInfoFPart property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKeyInfoFPart(String value) {
        this.keyInfoFPart = value;
    }

    /**
     * Gets the value of the keyInfoSPart property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKeyInfoSPart() {
        return keyInfoSPart;
    }

    /**
     * Sets the value of the keyInfoSPart property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKeyInfoSPart(String value) {
        this.keyInfoSPart = value;
    }

}
