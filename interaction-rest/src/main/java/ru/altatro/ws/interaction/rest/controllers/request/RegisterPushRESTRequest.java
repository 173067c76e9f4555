/*
 * Collects what is needed to register a device for push messages: system id, user id, device id,
 * device type and auth code. Most setters write straight into a RegisterPUSHRequest, but the
 * device type is converted from text in its setter. getRequest rejects any field that is still
 * missing.
 */
package ru.altatro.ws.interaction.rest.controllers.request;

import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.paycontrol.services.ws.common.DeviceType;
import ru.altatro.ws.paycontrolv3.PCError;
import ru.altatro.ws.paycontrolv3.RegisterPUSHRequest;

public class RegisterPushRESTRequest extends AbstractRESTRequest {

    private RegisterPUSHRequest request = new RegisterPUSHRequest();

    public RegisterPushRESTRequest() {

    }

    public void setSystem_id(String system_id) {
        request.setSystemId(system_id);
    }

    public void setUser_id(String user_id) {
        request.setUserId(user_id);
    }

    /**
     * Any exception from the conversion, null input included, is caught here, so a failed call
     * leaves an earlier valid device type in place.
     */
    public void setDevice_type(String device_type) throws PCError {
        try {
            request.setDeviceType(DeviceType.fromValue(device_type));
        } catch (Exception e) {
            // an unknown device type leaves it unset; getRequest reports it
        }
    }

    public void setDevice_id(String device_id) {
        request.setDeviceId(device_id);
    }

    public void setAuth_code(String auth_code) {
        request.setAuthCode(auth_code);
    }

    public RegisterPUSHRequest getRequest() throws PCError {
        validate(request.getSystemId(),ServiceError.SYSTEM_ID_IS_NULL,"System id is null");
        validate(request.getUserId(),ServiceError.USER_ID_IS_NULL,"User id is null");
        validate(request.getDeviceId(),ServiceError.DEVICE_ID_IS_NULL,"Device id is null");
        // The device type is an enum value, so only the null check applies; it is null both when
        // it was never set and when its text did not convert.
        validate(request.getDeviceType(),ServiceError.DEVICE_TYPE_IS_NULL,"Device type is null or incorrect");
        validate(request.getAuthCode(),ServiceError.AUTH_CODE_IS_NULL,"Authentication code is null");

        return request;
    }

}
