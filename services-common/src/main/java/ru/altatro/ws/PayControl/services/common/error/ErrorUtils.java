/*
 * Builds service Error objects from ServiceError codes, optionally logging them, and turns errors
 * into SOAP faults thrown as PCSoapFaultException. Every throwSOAPFaultException overload ends in
 * the int-code version. That version assembles a Client fault whose detail holds a pcError element
 * with errorCode and errorMessage children, then throws it with the numeric code attached.
 */
package ru.altatro.ws.PayControl.services.common.error;

import javax.xml.namespace.QName;
import javax.xml.soap.Detail;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.soap.SOAPFaultException;

import org.slf4j.Logger;

import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.PayControl.services.common.exception.PCSoapFaultException;
import ru.altatro.ws.paycontrol.services.ws.common.Error;

public final class ErrorUtils {

    public static Error mkError(ServiceError error, String message) {
        Error result = new Error();
        result.setErrorCode(error.getValue());
        result.setErrorMessage(message);
        return result;
    }

    public static Error mkError(ServiceError error, String message, Logger logger) {
        logger.error(message);
        return mkError(error, message);
    }

    public static Error mkError(ServiceError error, String message, Logger logger, Throwable e) {
        // Only the log line gets the exception's message; the returned Error carries just the
        // given message.
        logger.error(message + " : " + e.getMessage());
        return mkError(error, message);
    }

    public static boolean checkError(Error error) {
        // A null Error or error code 0 both mean "no error", so this is true only for a non-null
        // Error with a non-zero code.
        return !(error == null || error.getErrorCode() == 0);
    }

    public static void throwSOAPFaultException(Error error) throws SOAPFaultException {
        throwSOAPFaultException(error.getErrorCode(), error.getErrorMessage());
    }

    public static void throwSOAPFaultException(ServiceError error, String message) throws SOAPFaultException {
        throwSOAPFaultException(error.getValue(), message);
    }

    public static void throwSOAPFaultException(ServiceError error, Logger logger, Throwable e) {
        // The message passed on is empty, so the fault string falls back to "Error" and the
        // cause's text shows only in the log.
        throwSOAPFaultException(mkError(error, "", logger, e));
    }

    public static void throwSOAPFaultException(int code, String message) throws PCSoapFaultException {
        try {
            // The message fills both the fault string and the errorMessage element, so a null or
            // blank one becomes "Error".
            if (message == null || message.trim().isEmpty())
                message = "Error";

            MessageFactory mf = MessageFactory.newInstance();
            SOAPMessage m = mf.createMessage();
            SOAPBody body = m.getSOAPBody();
            SOAPFault fault = body.addFault();

            QName faultCode = new QName("http://schemas.xmlsoap.org/soap/envelope/", "Client");
            fault.setFaultCode(faultCode);
            fault.setFaultString(message);
            Detail detail = fault.addDetail();
            SOAPElement pcErrorEntry = detail.addDetailEntry(new QName("http://ws.altatro.ru/PayControlV3/", "pcError", "ns2"));
            // Both namespace prefixes are declared on pcError itself, so the ns3 children below
            // and the ns2 element share one set of declarations.
            pcErrorEntry.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ns3", "http://ws.altatro.ru/PayControl/services/ws/common/");
            pcErrorEntry.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ns2", "http://ws.altatro.ru/PayControlV3/");
            pcErrorEntry.setPrefix("ns2");
            SOAPElement errorCodeEntry = pcErrorEntry.addChildElement("errorCode", "ns3", "http://ws.altatro.ru/PayControl/services/ws/common/");
            errorCodeEntry.setPrefix("ns3");
            errorCodeEntry.addTextNode(String.valueOf(code));
            SOAPElement errorMessageEntry = pcErrorEntry.addChildElement("errorMessage", "ns3", "http://ws.altatro.ru/PayControl/services/ws/common/");
            errorMessageEntry.setPrefix("ns3");
            errorMessageEntry.addTextNode(message);
            fault.setFaultActor("/ws/PayControlV3/");

            // PCSoapFaultException is unchecked and not a SOAPException, so the catch below does
            // not intercept it; the method always ends by throwing.
            throw new PCSoapFaultException(fault, code);
        } catch (SOAPException e) {
            e.printStackTrace();
            // Only a SAAJ failure while building the fault lands here, and it is rethrown
            // unchecked with the code and message in its text.
            throw new IllegalStateException("Can not build the SOAP fault for error " + code + ": " + message, e);
        }
    }

}
