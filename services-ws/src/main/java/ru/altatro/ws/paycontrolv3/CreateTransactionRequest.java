package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import ru.altatro.ws.paycontrol.services.ws.common.NotificationType;

/**
 * <p>Java class for createTransactionRequest complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="createTransactionRequest">
 *   &lt;complexContent>
 *     &lt;extension base="userRequest">
 *       &lt;sequence>
 *         &lt;element name="transactionData" type="transactionData"/>
 *         &lt;element name="notificationType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="transactionId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="callbackURL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="confirmCodeLength" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="timeToLive" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createTransactionRequest", propOrder = {
        "transactionData",
        "notificationType",
        "transactionId",
        "callbackURL",
        "confirmCodeLength",
        "timeToLive"
})
public class CreateTransactionRequest
        extends UserRequest {

    // Elements inherited from UserRequest are written first, then these in propOrder sequence. The
    // names in propOrder are field names, so renaming a field means updating that list as well.
    @XmlElement(required = true)
    protected TransactionData transactionData;
    // @XmlSchemaType(name = "string") makes the enum travel as its string value. An incoming value
    // that matches no constant cannot be mapped, and the field is then left null. required = true
    // is checked only by schema validation.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected NotificationType notificationType;
    // transactionId is optional on create, whereas CreateTransactionResponse always carries one.
    protected String transactionId;
    protected String callbackURL;
    // Both integers are xs:int and optional. Null omits the element, and unboxing a null throws
    // NullPointerException.
    protected Integer confirmCodeLength;
    protected Integer timeToLive;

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
     * Gets the value of the callbackURL property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCallbackURL() {
        return callbackURL;
    }

    /**
     * Sets the value of the callbackURL property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCallbackURL(String value) {
        this.callbackURL = value;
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
     * Gets the value of the timeToLive property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getTimeToLive() {
        return timeToLive;
    }

    /**
     * Sets the value of the timeToLive property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setTimeToLive(Integer value) {
        this.timeToLive = value;
    }

}
