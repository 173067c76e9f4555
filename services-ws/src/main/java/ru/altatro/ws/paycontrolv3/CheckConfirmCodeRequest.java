package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for checkConfirmCodeRequest complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="checkConfirmCodeRequest">
 *   &lt;complexContent>
 *     &lt;extension base="userRequest">
 *       &lt;sequence>
 *         &lt;element name="transactionData" type="transactionData"/>
 *         &lt;element name="confirmCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="confirmCodeLength" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="signature" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="gostImit" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="checkTime" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkConfirmCodeRequest", propOrder = {
        "transactionData",
        "confirmCode",
        "confirmCodeLength",
        "signature",
        "gostImit",
        "checkTime"
})
public class CheckConfirmCodeRequest
        extends UserRequest {

    // With field access, every non-static, non-transient field becomes an XML element. The
    // propOrder list must name each of these fields exactly. Adding, renaming or dropping a field
    // without updating propOrder makes JAXB context creation fail. These elements are written
    // after the ones inherited from UserRequest.
    @XmlElement(required = true)
    protected TransactionData transactionData;
    // required = true affects only the schema. Without schema validation, a null confirmCode is
    // marshalled as a missing element rather than rejected.
    @XmlElement(required = true)
    protected String confirmCode;
    // Wrapper types mark the optional elements. Null means the element is left out, and an absent
    // element reads back as null, not 0.
    protected Integer confirmCodeLength;
    protected String signature;
    protected String gostImit;
    // checkTime is xs:long, so it is held as a Long. Unboxing it when null throws
    // NullPointerException.
    protected Long checkTime;

    /**
     * Gets the value of the transactionData property.
     *
     * @return possible object is
     * {@link TransactionData }
     */
    public TransactionData getTransactionData() {
        return transactionData;
    }

    /**
     * Sets the value of the transactionData property.
     *
     * @param value allowed object is
     *              {@link TransactionData }
     */
    public void setTransactionData(TransactionData value) {
        this.transactionData = value;
    }

    /**
     * Gets the value of the confirmCode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getConfirmCode() {
        return confirmCode;
    }

    /**
     * Sets the value of the confirmCode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setConfirmCode(String value) {
        this.confirmCode = value;
    }

    /**
     * Gets the value of the confirmCodeLength property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getConfirmCodeLength() {
        return confirmCodeLength;
    }

    /**
     * Sets the value of the confirmCodeLength property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setConfirmCodeLength(Integer value) {
        this.confirmCodeLength = value;
    }

    /**
     * Gets the value of the signature property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSignature() {
        return signature;
    }

    /**
     * Sets the value of the signature property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSignature(String value) {
        this.signature = value;
    }

    /**
     * Gets the value of the gostImit property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getGostImit() {
        return gostImit;
    }

    /**
     * Sets the value of the gostImit property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setGostImit(String value) {
        this.gostImit = value;
    }

    /**
     * Gets the value of the checkTime property.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getCheckTime() {
        return checkTime;
    }

    /**
     * Sets the value of the checkTime property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setCheckTime(Long value) {
        this.checkTime = value;
    }

}
