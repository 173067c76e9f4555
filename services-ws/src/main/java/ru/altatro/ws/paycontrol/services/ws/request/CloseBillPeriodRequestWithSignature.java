package ru.altatro.ws.paycontrol.services.ws.request;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for closeBillPeriodRequestWithSignature complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="closeBillPeriodRequestWithSignature">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="request" type="{http://ws.altatro.ru/PayControl/services/ws/request/}closeBillPeriodRequest"/>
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
@XmlType(name = "closeBillPeriodRequestWithSignature", propOrder = {
    "request",
    "signature"
})
public class CloseBillPeriodRequestWithSignature {

    // The request is nested as a complete element beside its signature. Nothing in this class ties
    // the signature bytes to the request content.
    @XmlElement(required = true)
    protected CloseBillPeriodRequest request;
    // The schema type is base64Binary. The octet-stream MIME type maps it to a DataHandler, so the
    // runtime may send it as an attachment when that is enabled and inline base64 otherwise.
    @XmlElement(required = true)
    @XmlMimeType("application/octet-stream")
    protected DataHandler signature;

    /**
     * Gets the value of the request property.
     * 
     * @return
     *     possible object is
     *     {@link CloseBillPeriodRequest }
     *     
     */
    public CloseBillPeriodRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link CloseBillPeriodRequest }
     *     
     */
    public void setRequest(CloseBillPeriodRequest value) {
        this.request = value;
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
