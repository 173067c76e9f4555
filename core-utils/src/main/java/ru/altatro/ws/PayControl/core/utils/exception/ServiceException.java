/*
 * Checked exception built from message text alone, with no cause attached by this constructor.
 */
package ru.altatro.ws.PayControl.core.utils.exception;

public class ServiceException extends Exception {

	private static final long serialVersionUID = -454594623176455354L;

	public ServiceException(String txt) {
		super(txt);
	}

}
