/*
 * Builds a transaction list query from a user id, an auth code and a list of status strings. The
 * statuses stay as text until getRequest maps each one through TransactionStatus.fromValue and
 * appends them to the request's status list. After that the user id, the status list and the auth
 * code are checked in that order.
 */
package ru.altatro.ws.interaction.rest.controllers.request;

import java.util.ArrayList;
import java.util.List;

import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.paycontrol.services.ws.common.TransactionStatus;
import ru.altatro.ws.paycontrolv3.GetTransactionListRequest;
import ru.altatro.ws.paycontrolv3.PCError;

public class GetTransactionListRESTRequest extends AbstractRESTRequest {

    private GetTransactionListRequest request = new GetTransactionListRequest();
    /**
     * Raw status names from the client; this stays null if the setter is never called.
     */
    private List<String> transaction_status;

    public GetTransactionListRESTRequest() {

    }

    public void setUser_id(String user_id) {
        request.setUserId(user_id);
    }

    public void setTransaction_status(List<String> transaction_status) {
        this.transaction_status = transaction_status;
    }

    public void setAuth_code(String auth_code) {
        request.setAuthCode(auth_code);
    }

    public GetTransactionListRequest getRequest() throws PCError {
        try {
            List<TransactionStatus> transactionStatusList = new ArrayList<>();
            // A null list raises NullPointerException here; that or an IllegalArgumentException
            // from fromValue ends as STATUS_LIST_IS_INCORRECT.
            for(String n : transaction_status){
                transactionStatusList.add(TransactionStatus.fromValue(n));
            }
            // Statuses are gathered in a local list first, so an invalid name part-way through
            // adds none of them to the request.
            request.getStatus().addAll(transactionStatusList);
        } catch (IllegalArgumentException e) {
            throwError(ServiceError.STATUS_LIST_IS_INCORRECT,"Status list is incorrect");
        } catch (NullPointerException e) {
            throwError(ServiceError.STATUS_LIST_IS_INCORRECT,"Status list is incorrect");
        }
        validate(request.getUserId(),ServiceError.USER_ID_IS_NULL,"User id is null");
        // An empty but non-null input list gets through the mapping without error and is caught
        // here as STATUS_LIST_IS_EMPTY.
        validate(request.getStatus(),ServiceError.STATUS_LIST_IS_EMPTY,"Status list is empty");
        validate(request.getAuthCode(),ServiceError.AUTH_CODE_IS_NULL,"Authentication code is null");

        return request;
    }

}
