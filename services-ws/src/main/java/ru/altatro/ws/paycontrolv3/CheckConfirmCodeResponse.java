package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for checkConfirmCodeResponse complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="checkConfirmCodeResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="error" type="error" minOccurs="0"/>
 *         &lt;element name="publicKeyId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="keyInfoId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tlvData" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkConfirmCodeResponse", propOrder = {
        "error",
        "publicKeyId",
        "keyInfoId",
        "tlvData"
})
public class CheckConfirmCodeResponse {

    // The type is fully qualified because java.lang is imported implicitly. A bare Error would
    // name java.lang.Error, not this service's error type.
    protected ru.altatro.ws.paycontrol.services.ws.common.Error error;
    // All four elements are optional, so callers must expect null in any of them, including error.
    // Unboxing or dereferencing without a check throws.
    protected String publicKeyId;
    protected String keyInfoId;
    // tlvData is a plain xs:string. JAXB passes its text through unchanged and does no decoding
    // into bytes.
    protected String tlvData;

    /**
     * Gets the value of the error property.
     *
     * @return possible object is
     * {@link ru.altatro.ws.paycontrol.services.ws.common.Error }
     */
    public ru.altatro.ws.paycontrol.services.ws.common.Error getError() {
        return error;
    }

    /**
     * Sets the value of the error property.
     *
     * @param value allowed object is
     *              {@link ru.altatro.ws.paycontrol.services.ws.common.Error }
     */
    public void setError(ru.altatro.ws.paycontrol.services.ws.common.Error value) {
        this.error = value;
    }

    /**
     * Gets the value of the publicKeyId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPublicKeyId() {
        return publicKeyId;
    }

    /**
     * Sets the value of the publicKeyId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPublicKeyId(String value) {
        this.publicKeyId = value;
    }

    /**
     * Gets the value of the keyInfoId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getKeyInfoId() {
        return keyInfoId;
    }

    /**
     * Sets the value of the keyInfoId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setKeyInfoId(String value) {
        this.keyInfoId = value;
    }

    /**
     * Gets the value of the tlvData property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTlvData() {
        return tlvData;
    }

    /**
     * Sets the value of the tlvData property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTlvData(String value) {
        this.tlvData = value;
    }

}
