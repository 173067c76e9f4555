package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for downloadKeyInfoResponse complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="downloadKeyInfoResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="keyData" type="keyData"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "downloadKeyInfoResponse", propOrder = {
        "keyData"
})
public class DownloadKeyInfoResponse {

    // keyData is the only element and the schema requires it. Without validation JAXB does not
    // check this on unmarshal, so a response lacking it yields null here.
    @XmlElement(required = true)
    protected KeyData keyData;

    /**
     * Gets the value of the keyData property.
     *
     * @return possible object is
     * {@link KeyData }
     */
    public KeyData getKeyData() {
        return keyData;
    }

    /**
     * Sets the value of the keyData property.
     *
     * @param value allowed object is
     *              {@link KeyData }
     */
    public void setKeyData(KeyData value) {
        this.keyData = value;
    }

}
