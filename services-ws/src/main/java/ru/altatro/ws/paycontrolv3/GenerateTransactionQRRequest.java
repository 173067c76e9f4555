package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import ru.altatro.ws.paycontrol.services.ws.common.NotificationType;

/**
 * <p>Java class for generateTransactionQRRequest complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="generateTransactionQRRequest">
 *   &lt;complexContent>
 *     &lt;extension base="userRequest">
 *       &lt;sequence>
 *         &lt;element name="transactionData" type="transactionData"/>
 *         &lt;element name="notificationType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="transactionId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="confirmCodeLength" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "generateTransactionQRRequest", propOrder = {
        "transactionData",
        "notificationType",
        "transactionId",
        "confirmCodeLength"
})
public class GenerateTransactionQRRequest
        extends UserRequest {

    // This differs from CreateTransactionRequest: notificationType is optional here, and there is
    // no callbackURL or timeToLive. Elements from UserRequest come first.
    @XmlElement(required = true)
    protected TransactionData transactionData;
    // There is no required = true, unlike in CreateTransactionRequest, so a null value omits the
    // element. The enum still travels as its string value through @XmlSchemaType.
    @XmlSchemaType(name = "string")
    protected NotificationType notificationType;
    protected String transactionId;
    // Integer, so an unset length is left out rather than sent as 0. Unboxing a null throws
    // NullPointerException.
    protected Integer confirmCodeLength;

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
     * Gets the value of the notificationType property.
     *
     * @return possible object is
     * {@link NotificationType }
     */
    public NotificationType getNotificationType() {
        return notificationType;
    }

    /**
     * Sets the value of the notificationType property.
     *
     * @param value allowed object is
     *              {@link NotificationType }
     */
    public void setNotificationType(NotificationType value) {
        this.notificationType = value;
    }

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

}
