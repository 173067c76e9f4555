/*
 * Response bean that JAXB binds from its field, listing the transaction identifiers found.
 */
package ru.altatro.ws.paycontrolv3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getTransactionListResponse", propOrder = {
    "transactionId"
})
public class GetTransactionListResponse {

    protected List<String> transactionId;

    // Created on first access, so an empty response yields an empty list, not null.
    public List<String> getTransactionId() {
        if (transactionId == null) {
            transactionId = new ArrayList<String>();
        }
        return this.transactionId;
    }

}
