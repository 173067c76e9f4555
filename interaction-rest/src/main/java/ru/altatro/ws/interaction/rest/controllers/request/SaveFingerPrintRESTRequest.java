/*
 * Holds the system id, user id, fingerprint and auth code for a save-fingerprint call, writing
 * each into a wrapped SaveFingerPrintRequest as it is set.
 */
package ru.altatro.ws.interaction.rest.controllers.request;

import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.paycontrolv3.PCError;
import ru.altatro.ws.paycontrolv3.SaveFingerPrintRequest;

public class SaveFingerPrintRESTRequest extends AbstractRESTRequest {

    private SaveFingerPrintRequest request = new SaveFingerPrintRequest();

    public SaveFingerPrintRESTRequest() {

    }

    public void setSystem_id(String system_id) {
        request.setSystemId(system_id);
    }

    public void setUser_id(String user_id) {
        request.setUserId(user_id);
    }

    public void setFingerprint(String fingerprint) {
        request.setFingerPrint(fingerprint);
    }

    public void setAuth_code(String auth_code) {
        request.setAuthCode(auth_code);
    }


    /**
     * Each of the four fields must be non-null and not blank after trimming; checking stops at the
     * first failure, so a missing system id hides any later missing field.
     */
    public SaveFingerPrintRequest getRequest() throws PCError {
        validate(request.getSystemId(),ServiceError.SYSTEM_ID_IS_NULL,"System id is null");
        validate(request.getUserId(),ServiceError.USER_ID_IS_NULL,"User id is null");
        validate(request.getFingerPrint(),ServiceError.FPRINT_IS_EMPTY,"Fingerprint is null");
        validate(request.getAuthCode(),ServiceError.AUTH_CODE_IS_NULL,"Authentication code is null");

        return request;
    }

}
