package ru.altatro.ws.PayControl.services.common.exception;

import javax.ejb.ApplicationException;
import javax.xml.soap.SOAPFault;
import javax.xml.ws.soap.SOAPFaultException;

/**
 * Keeps the numeric error code next to the SOAP fault. An application exception, so that it leaves
 * an EJB as itself (not wrapped in an EJBException) and reaches the SOAP caller as its fault.
 */
@ApplicationException(rollback = true)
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
