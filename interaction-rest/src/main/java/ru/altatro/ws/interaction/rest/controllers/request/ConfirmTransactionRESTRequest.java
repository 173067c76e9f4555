/*
 * Collects the transaction id, confirm code and signature from a REST call through snake_case
 * setters into a wrapped ConfirmTransactionRequest, which getRequest checks before returning it.
 */
package ru.altatro.ws.interaction.rest.controllers.request;

import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.paycontrolv3.ConfirmTransactionRequest;
import ru.altatro.ws.paycontrolv3.PCError;

public class ConfirmTransactionRESTRequest extends AbstractRESTRequest  {
    public void setTransaction_id(String transaction_id) {
        request.setTransactionId(transaction_id);
    }
    public void setConfirm_code(String confirm_code) {
        request.setConfirmCode(confirm_code);
    }
    public void setSignature(String signature) {
        request.setSignature(signature);
    }

    private ConfirmTransactionRequest request = new ConfirmTransactionRequest();

    public ConfirmTransactionRESTRequest() {

    }


    public ConfirmTransactionRequest getRequest() throws PCError {
        boolean confirm_code_present = validate(request.getConfirmCode(), ServiceError.CONFIRM_CODE_IS_NULL, "Confirm code is null", false);
        boolean signature_present = validate(request.getSignature(), ServiceError.SIGNATURE_IS_NULL, "Signature is null", false);
        // Either the confirm code or the signature is enough; the optional checks above only
        // report whether each is present, so only this combined error fires when both are missing.
        if (!confirm_code_present && !signature_present) {
            throwError(ServiceError.SIGNATURE_AND_CONFIRM_CODE_ARE_NULL,"Signature or confirm code must be specified");
        }
        // The id is checked after the code-or-signature rule, so a request missing everything
        // reports that rule's error first.
        validate(request.getTransactionId(),ServiceError.TRANSACTION_ID_IS_NULL,"Transaction id is null");

        return request;
    }
}
