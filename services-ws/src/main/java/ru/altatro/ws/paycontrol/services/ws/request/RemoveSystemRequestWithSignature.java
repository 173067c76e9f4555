package ru.altatro.ws.paycontrol.services.ws.request;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for removeSystemRequestWithSignature complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="removeSystemRequestWithSignature">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="request" type="{http://ws.altatro.ru/PayControl/services/ws/request/}removeSystemRequest"/>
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
@XmlType(name = "removeSystemRequestWithSignature", propOrder = {
    "request",
    "signature"
})
public class RemoveSystemRequestWithSignature {

    // The removal request is nested in full beside its signature. Nothing here checks that the
    // signature belongs to it.
    @XmlElement(required = true)
    protected RemoveSystemRequest request;
    // The schema type is base64Binary, and the octet-stream MIME type maps it to a DataHandler
    // that the runtime may send as an attachment or as inline base64.
    @XmlElement(required = true)
    @XmlMimeType("application/octet-stream")
    protected DataHandler signature;

    /**
     * Gets the value of the request property.
     * 
     * @return
     *     possible object is
     *     {@link RemoveSystemRequest }
     *     
     */
    public RemoveSystemRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link RemoveSystemRequest }
     *     
     */
    public void setRequest(RemoveSystemRequest value) {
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
