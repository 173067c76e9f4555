package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for requestAuth complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="requestAuth">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="requestHash" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="requestHMAC" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "requestAuth", propOrder = {
    "requestHash",
    "requestHMAC"
})
public class RequestAuth {

    // Field access is used, so JAXB reads and writes these fields directly and does not call the
    // setters during unmarshalling. The propOrder above puts requestHash before requestHMAC on the
    // wire.
    @XmlElement(required = true)
    protected String requestHash;
    // The schema marks this element required, but nothing in this class rejects null. A missing
    // value is caught only by schema validation, if that is enabled.
    @XmlElement(required = true)
    protected String requestHMAC;

    /**
     * Gets the value of the requestHash property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRequestHash() {
        return requestHash;
    }

    /**
     * Sets the value of the requestHash property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRequestHash(String value) {
        this.requestHash = value;
    }

    /**
     * Gets the value of the requestHMAC property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRequestHMAC() {
        return requestHMAC;
    }

    /**
     * Sets the value of the requestHMAC property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRequestHMAC(String value) {
        this.requestHMAC = value;
    }

}
