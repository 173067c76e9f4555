package ru.altatro.ws.paycontrol.services.ws.request;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for registerSystemRequestWithSignature complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="registerSystemRequestWithSignature">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="request" type="{http://ws.altatro.ru/PayControl/services/ws/request/}registerSystemRequest"/>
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
@XmlType(name = "registerSystemRequestWithSignature", propOrder = {
    "request",
    "signature"
})
public class RegisterSystemRequestWithSignature {

    // The registration request is nested in full beside its signature. This class does not verify
    // that the signature covers the request.
    @XmlElement(required = true)
    protected RegisterSystemRequest request;
    // The schema type is base64Binary, and the octet-stream MIME type maps it to a DataHandler. A
    // null signature is left out even though the schema marks it required.
    @XmlElement(required = true)
    @XmlMimeType("application/octet-stream")
    protected DataHandler signature;

    /**
     * Gets the value of the request property.
     * 
     * @return
     *     possible object is
     *     {@link RegisterSystemRequest }
     *     
     */
    public RegisterSystemRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link RegisterSystemRequest }
     *     
     */
    public void setRequest(RegisterSystemRequest value) {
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
