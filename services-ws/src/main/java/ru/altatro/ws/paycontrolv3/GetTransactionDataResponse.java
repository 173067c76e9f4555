/*
 * Response bean that JAXB binds through its fields, carrying transaction data, a flag and a code
 * length. JAXB writes the UserRequest superclass content first, then these three elements in
 * propOrder order.
 */
package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getTransactionDataResponse", propOrder = {
    "transactionData",
    "cleaned",
    "confirmCodeLength"
})
public class GetTransactionDataResponse
    extends UserRequest
{

    // required=true only marks the element as mandatory in the schema, so unmarshalled XML that
    // lacks it leaves this field null.
    @XmlElement(required = true)
    protected TransactionData transactionData;
    protected boolean cleaned;
    protected int confirmCodeLength;

    public TransactionData getTransactionData() {
        return transactionData;
    }

    public void setTransactionData(TransactionData value) {
        this.transactionData = value;
    }

    public boolean isCleaned() {
        return cleaned;
    }

    public void setCleaned(boolean value) {
        this.cleaned = value;
    }

    public int getConfirmCodeLength() {
        return confirmCodeLength;
    }

    public void setConfirmCodeLength(int value) {
        this.confirmCodeLength = value;
    }

}
