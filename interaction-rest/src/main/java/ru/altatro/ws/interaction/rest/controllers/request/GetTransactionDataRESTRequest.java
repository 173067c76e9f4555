/*
 * Holds the transaction id and auth code for a transaction data lookup and returns the filled
 * GetTransactionDataRequest once both are present.
 */
package ru.altatro.ws.interaction.rest.controllers.request;

import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.paycontrolv3.GetTransactionDataRequest;
import ru.altatro.ws.paycontrolv3.PCError;

public class GetTransactionDataRESTRequest extends AbstractRESTRequest {

    private GetTransactionDataRequest request = new GetTransactionDataRequest();

    public GetTransactionDataRESTRequest() {

    }

    public void setTransaction_id(String transaction_id) {
        request.setTransactionId(transaction_id);
    }

    public void setAuth_code(String auth_code) {
        request.setAuthCode(auth_code);
    }


    /**
     * Checks run in order, so with both fields missing the transaction id error is the one thrown;
     * blank strings count as missing.
     */
    public GetTransactionDataRequest getRequest() throws PCError {
        validate(request.getTransactionId(),ServiceError.TRANSACTION_ID_IS_NULL,"Transaction id is null");
        validate(request.getAuthCode(),ServiceError.AUTH_CODE_IS_NULL,"Authentication code is null");

        return request;
    }

}
