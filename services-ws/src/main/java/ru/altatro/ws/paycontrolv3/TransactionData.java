package ru.altatro.ws.paycontrolv3;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for transactionData complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="transactionData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="transactionData" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="transactionText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "transactionData", propOrder = {
    "transactionData",
    "transactionText"
})
public class TransactionData {

    // The value is mapped to base64Binary with an octet-stream MIME type. This lets the runtime
    // send the bytes as an MTOM attachment instead of inline base64 when MTOM is enabled.
    @XmlMimeType("application/octet-stream")
    protected DataHandler transactionData;
    // Both elements are optional and independent: either, both or neither may be null. A null
    // field is omitted from the XML.
    protected String transactionText;

    /**
     * Gets the value of the transactionData property.
     * 
     * @return
     *     possible object is
     *     {@link DataHandler }
     *     
     */
    public DataHandler getTransactionData() {
        // This returns the held handler itself, not a copy of its content.
        return transactionData;
    }

    /**
     * Sets the value of the transactionData property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataHandler }
     *     
     */
    public void setTransactionData(DataHandler value) {
        this.transactionData = value;
    }

    /**
     * Gets the value of the transactionText property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTransactionText() {
        return transactionText;
    }

    /**
     * Sets the value of the transactionText property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTransactionText(String value) {
        this.transactionText = value;
    }

}
