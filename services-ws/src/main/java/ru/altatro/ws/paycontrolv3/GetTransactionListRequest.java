/*
 * Request bean for a user's transactions, filtered by one or more statuses and carrying an auth
 * code. Optional event and request-auth elements can be added. JAXB binds the fields directly and
 * writes them in propOrder order.
 */
package ru.altatro.ws.paycontrolv3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import ru.altatro.ws.paycontrol.services.ws.common.TransactionStatus;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getTransactionListRequest", propOrder = {
    "userId",
    "status",
    "authCode",
    "event",
    "requestAuth"
})
public class GetTransactionListRequest {

    @XmlElement(required = true)
    protected String userId;
    // Each status in the list is written as its own repeated status element.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected List<TransactionStatus> status;
    @XmlElement(required = true)
    protected String authCode;
    // These two have no required flag, so they are optional and stay null when absent.
    protected EventInfo event;
    protected RequestAuth requestAuth;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    // A lazy getter with no setter. The first call creates an empty list, and callers build the
    // filter by adding to this live list. For example, two add calls send two status elements, and
    // the method never returns null.
    public List<TransactionStatus> getStatus() {
        if (status == null) {
            status = new ArrayList<TransactionStatus>();
        }
        return this.status;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String value) {
        this.authCode = value;
    }

    public EventInfo getEvent() {
        return event;
    }

    public void setEvent(EventInfo value) {
        this.event = value;
    }

    public RequestAuth getRequestAuth() {
        return requestAuth;
    }

    public void setRequestAuth(RequestAuth value) {
        this.requestAuth = value;
    }

}
