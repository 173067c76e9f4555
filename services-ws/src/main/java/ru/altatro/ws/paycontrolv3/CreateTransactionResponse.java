package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for createTransactionResponse complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="createTransactionResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="transactionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="qrCode" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="redirectionURL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createTransactionResponse", propOrder = {
        "transactionId",
        "qrCode",
        "redirectionURL"
})
public class CreateTransactionResponse {

    // Only transactionId is required. qrCode and redirectionURL may both be null.
    @XmlElement(required = true)
    protected String transactionId;
    // byte[] maps to xs:base64Binary. The marshaller base64-encodes these bytes and the
    // unmarshaller decodes them, so the field holds raw bytes, not text.
    protected byte[] qrCode;
    protected String redirectionURL;

    /**
     * Gets the value of the transactionId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Sets the value of the transactionId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTransactionId(String value) {
        this.transactionId = value;
    }

    /**
     * Gets the value of the qrCode property.
     *
     * @return possible object is
     * byte[]
     */
    public byte[] getQrCode() {
        // Returns the stored array itself, not a copy, so changes made by the caller alter this
        // response.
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

    /**
     * Gets the value of the redirectionURL property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRedirectionURL() {
        return redirectionURL;
    }

    /**
     * Sets the value of the redirectionURL property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRedirectionURL(String value) {
        this.redirectionURL = value;
    }

}
