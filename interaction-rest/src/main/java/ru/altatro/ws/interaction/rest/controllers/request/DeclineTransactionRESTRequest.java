/*
 * Gathers the transaction id, decline code and decline reason for a decline call. The id and code
 * go straight into the DeclineTransactionRequest, while the reason is kept as raw text until
 * getRequest converts it.
 */
package ru.altatro.ws.interaction.rest.controllers.request;

import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.paycontrol.services.ws.common.DeclineReason;
import ru.altatro.ws.paycontrolv3.DeclineTransactionRequest;
import ru.altatro.ws.paycontrolv3.PCError;

public class DeclineTransactionRESTRequest extends AbstractRESTRequest {

    public void setTransaction_id(String transaction_id) {
        request.setTransactionId(transaction_id);
    }
    public void setDecline_code(String decline_code) {
        request.setDeclineCode(decline_code);
    }
    public void setDecline_reason(String decline_reason) {
        this.declineReason = decline_reason;
    }

    private DeclineTransactionRequest request = new DeclineTransactionRequest();
    /**
     * Raw reason text, converted only in getRequest so that a bad value becomes a PCError there
     * rather than in the setter.
     */
    private String declineReason;

    public DeclineTransactionRESTRequest() {

    }


    public DeclineTransactionRequest getRequest() throws PCError {
        try {
            // A null or unrecognised reason ends in the same DECLINE_REASON_IS_NULL error, and the
            // reason is checked before the id and the code.
            request.setDeclineReason(DeclineReason.fromValue(declineReason));
        } catch (NullPointerException e) {
            throwError(ServiceError.DECLINE_REASON_IS_NULL,"Decline reason is null");
        } catch (IllegalArgumentException e) {
            throwError(ServiceError.DECLINE_REASON_IS_NULL,"Decline reason is null");
        }
        validate(request.getTransactionId(),ServiceError.TRANSACTION_ID_IS_NULL,"Transaction id is null");
        validate(request.getDeclineCode(),ServiceError.CONFIRM_CODE_IS_NULL,"Decline code is null");

        return request;
    }

}
