/*
 * Carries the system id, user id, public key and auth code for registering a public key, each set
 * through a snake_case setter straight onto a wrapped RegisterPublicKeyRequest.
 */
package ru.altatro.ws.interaction.rest.controllers.request;

import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.paycontrolv3.PCError;
import ru.altatro.ws.paycontrolv3.RegisterPublicKeyRequest;

public class RegisterPublicKeyRESTRequest extends AbstractRESTRequest {

    private RegisterPublicKeyRequest request = new RegisterPublicKeyRequest();

    public RegisterPublicKeyRESTRequest() {

    }

    public void setSystem_id(String system_id) {
        request.setSystemId(system_id);
    }

    public void setUser_id(String user_id) {
        request.setUserId(user_id);
    }

    public void setPublic_key(String public_key) {
        request.setPublicKey(public_key);
    }

    public void setAuth_code(String auth_code) {
        request.setAuthCode(auth_code);
    }


    /**
     * All four fields are required and checked in this order, and the first null or blank one
     * throws; for example, a blank public key with the other fields set gives PUBKEY_IS_EMPTY.
     */
    public RegisterPublicKeyRequest getRequest() throws PCError {
        validate(request.getSystemId(),ServiceError.SYSTEM_ID_IS_NULL,"System id is null");
        validate(request.getUserId(),ServiceError.USER_ID_IS_NULL,"User id is null");
        validate(request.getPublicKey(),ServiceError.PUBKEY_IS_EMPTY,"Public Key is null");
        validate(request.getAuthCode(),ServiceError.AUTH_CODE_IS_NULL,"Authentication code is null");

        return request;
    }

}
