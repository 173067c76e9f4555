package ru.altatro.ws.paycontrol.services.ws.request;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for licenseInformationWithSignature complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="licenseInformationWithSignature">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="licenseInformation" type="{http://ws.altatro.ru/PayControl/services/ws/request/}licenseInformation"/>
 *         &lt;element name="signature" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "licenseInformationWithSignature", propOrder = {
    "licenseInformation",
    "signature"
})
public class LicenseInformationWithSignature {

    // The license data travels as a nested element beside its signature. This class does not check
    // that the two match.
    @XmlElement(required = true)
    protected LicenseInformation licenseInformation;
    // The schema type is base64Binary, and the octet-stream MIME type maps it to a DataHandler.
    // Null is left out even though the schema requires the element.
    @XmlElement(required = true)
    @XmlMimeType("application/octet-stream")
    protected DataHandler signature;

    /**
     * Gets the value of the licenseInformation property.
     * 
     * @return
     *     possible object is
     *     {@link LicenseInformation }
     *     
     */
    public LicenseInformation getLicenseInformation() {
        return licenseInformation;
    }

    /**
     * Sets the value of the licenseInformation property.
     * 
     * @param value
     *     allowed object is
     *     {@link LicenseInformation }
     *     
     */
    public void setLicenseInformation(LicenseInformation value) {
        this.licenseInformation = value;
    }

    /**
     * Gets the value of the signature property.
     * 
     * @return
     *     possible object is
     *     {@link DataHandler }
     *     
     */
    public DataHandler getSignature() {
        return signature;
    }

    /**
     * Sets the value of the signature property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataHandler }
     *     
     */
    public void setSignature(DataHandler value) {
        this.signature = value;
    }

}
