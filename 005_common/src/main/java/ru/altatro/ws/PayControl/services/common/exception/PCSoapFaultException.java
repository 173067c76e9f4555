package ru.altatro.ws.PayControl.services.common.exception;

import javax.xml.soap.SOAPFault;
import javax.xml.ws.soap.SOAPFaultException;

/**
 * Keeps the numeric error code next to the SOAP fault.
 */
public class PCSoapFaultException extends SOAPFaultException {

    private static final long serialVersionUID = -6515189937137655083L;

    public int errorCode;

    /**
     * errorCode stays 0 here.
     */
    public PCSoapFaultException(SOAPFault fault) {
        super(fault);
    }

    public PCSoapFaultException(SOAPFault fault, int errorCode) {
        super(fault);
        this.errorCode = errorCode;
    }
}
