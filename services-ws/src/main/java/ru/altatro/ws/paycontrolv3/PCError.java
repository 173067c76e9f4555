/*
 * Checked exception that JAX-WS maps to the pcError SOAP fault in the PayControlV3 namespace. The
 * fault detail travels as the common Error bean, which getFaultInfo returns.
 */
package ru.altatro.ws.paycontrolv3;

import javax.xml.ws.WebFault;

@WebFault(name = "pcError", targetNamespace = "http://ws.altatro.ru/PayControlV3/")
public class PCError
    extends Exception
{

    /**
     * Null under the first three constructors; only the two that take an Error set it. The type is
     * spelled in full so it does not resolve to java.lang.Error.
     */
    private ru.altatro.ws.paycontrol.services.ws.common.Error faultInfo;

    public PCError() {
        super();
    }

    public PCError(String message) {
        super(message);
    }

    public PCError(String message, Throwable cause) {
        super(message, cause);
    }

    public PCError(String message, ru.altatro.ws.paycontrol.services.ws.common.Error pcError) {
        super(message);
        this.faultInfo = pcError;
    }

    public PCError(String message, ru.altatro.ws.paycontrol.services.ws.common.Error pcError, Throwable cause) {
        super(message, cause);
        this.faultInfo = pcError;
    }

    public ru.altatro.ws.paycontrol.services.ws.common.Error getFaultInfo() {
        return faultInfo;
    }

}
