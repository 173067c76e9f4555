/*
 * Checks incoming REST request values for presence and turns a missing value into a PCError
 * carrying a service error code. Subclasses use the required form to reject a value, the optional
 * form to learn whether it was given, and throwError for rules of their own.
 */
package ru.altatro.ws.interaction.rest.controllers.request;

import java.util.Collection;

import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.PayControl.services.common.error.ErrorUtils;
import ru.altatro.ws.paycontrolv3.PCError;

public abstract class AbstractRESTRequest {

    /**
     * A value counts as missing when it is null, a string that is blank after trim (for example "
     * "), or an empty collection; any other non-null object passes.
     */
    protected void validate(Object toValidate,ServiceError serviceError,String errorMessage) throws PCError {
        if (toValidate == null ||
                (toValidate instanceof String && ((String)toValidate).trim().isEmpty()) ||
                (toValidate instanceof Collection && ((Collection)toValidate).size()==0))
            throwError(serviceError,errorMessage);
    }
    /**
     * With required false it never throws and returns false for a missing value; with required
     * true it throws when the value is missing and otherwise returns true.
     */
    protected boolean validate(Object toValidate,ServiceError serviceError,String errorMessage,boolean required) throws PCError {
        if (required) {
            validate(toValidate,serviceError,errorMessage);
            return true;
        } else {
            if (toValidate == null ||
                    (toValidate instanceof String && ((String)toValidate).trim().isEmpty()) ||
                    (toValidate instanceof Collection && ((Collection)toValidate).size()==0))
                return false;
            else
                return true;
        }
    }

    /**
     * The same message text goes into both the PCError and the error object built by
     * ErrorUtils.mkError.
     */
    protected void throwError(ServiceError serviceError,String errorMessage) throws PCError {
        ru.altatro.ws.paycontrol.services.ws.common.Error error = ErrorUtils.mkError(serviceError,errorMessage);
        throw new PCError(errorMessage, error);
    }
}
