package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for generateTransactionQRResponse complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="generateTransactionQRResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="qrCode" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "generateTransactionQRResponse", propOrder = {
        "qrCode"
})
public class GenerateTransactionQRResponse {

    // qrCode holds the decoded bytes of an xs:base64Binary element. The schema requires it, but
    // without validation a response lacking it unmarshals to null here.
    @XmlElement(required = true)
    protected byte[] qrCode;

    /**
     * Gets the value of the qrCode property.
     *
     * @return possible object is
     * byte[]
     */
    public byte[] getQrCode() {
        // Returns the stored array, not a copy.
        return qrCode;
    }

    /**
     * Sets the value of the qrCode property.
     *
     * @param value allowed object is
     *              byte[]
     */
    public void setQrCode(byte[] value) {
        this.qrCode = value;
    }

}
