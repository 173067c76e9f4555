/*
 * Response bean that JAXB binds through its fields and writes after the UserRequest superclass
 * content. Its elements follow propOrder: status, notification type, QR bytes, redirection URL,
 * then confirm-code length. Both enum fields come from the common package and appear as xs:string
 * in the schema.
 */
package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import ru.altatro.ws.paycontrol.services.ws.common.NotificationType;
import ru.altatro.ws.paycontrol.services.ws.common.TransactionStatus;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getTransactionInfoResponse", propOrder = {
    "status",
    "notificationType",
    "qrCode",
    "redirectionURL",
    "confirmCodeLength"
})
public class GetTransactionInfoResponse
    extends UserRequest
{

    // The enum is written as its XML string value, and an absent element leaves the field null
    // despite required=true.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected TransactionStatus status;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected NotificationType notificationType;
    // Optional; JAXB encodes byte[] as base64 text, and the getter returns the stored array
    // itself, so any change to it changes this response.
    protected byte[] qrCode;
    @XmlElement(required = true)
    protected String redirectionURL;
    // A primitive, so it reads 0 when the element is missing rather than null.
    protected int confirmCodeLength;

    public TransactionStatus getStatus() {
        return status;
    }

    public void setStatus(TransactionStatus value) {
        this.status = value;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(NotificationType value) {
        this.notificationType = value;
    }

    public byte[] getQrCode() {
        return qrCode;
    }

    public void setQrCode(byte[] value) {
        this.qrCode = value;
    }

    public String getRedirectionURL() {
        return redirectionURL;
    }

    public void setRedirectionURL(String value) {
        this.redirectionURL = value;
    }

    public int getConfirmCodeLength() {
        return confirmCodeLength;
    }

    public void setConfirmCodeLength(int value) {
        this.confirmCodeLength = value;
    }

}
