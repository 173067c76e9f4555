/*
 * Checked SOAP fault declared by both service operations; JAX-WS maps it to the pcError element,
 * whose detail travels in faultInfo as the common Error type.
 */
package ru.altatro.ws.paycontrolreport;

import javax.xml.ws.WebFault;

@WebFault(name = "pcError", targetNamespace = "http://ws.altatro.ru/PayControlReport/")
public class PCError
	extends Exception
{

	/**
	 * Stays null when one of the first three constructors is used, so callers of getFaultInfo must
	 * allow for a fault with no detail.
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
	
	public PCError(String message, ru.altatro.ws.paycontrol.services.ws.common.Error faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}
	
	public PCError(String message, ru.altatro.ws.paycontrol.services.ws.common.Error faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	public ru.altatro.ws.paycontrol.services.ws.common.Error getFaultInfo() {
		return faultInfo;
	}
	
}
