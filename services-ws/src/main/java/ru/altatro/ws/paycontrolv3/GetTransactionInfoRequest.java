/*
 * Request bean that JAXB binds from its single field, naming the transaction being asked about.
 */
package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getTransactionInfoRequest", propOrder = {
    "transactionId"
})
public class GetTransactionInfoRequest {

    // Required in the schema, yet it stays null when the element is absent from unmarshalled XML.
    @XmlElement(required = true)
    protected String transactionId;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String value) {
        this.transactionId = value;
    }

}
