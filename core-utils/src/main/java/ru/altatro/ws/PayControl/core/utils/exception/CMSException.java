/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package ru.altatro.ws.PayControl.core.utils.exception;

public class CMSException extends Exception {

	private static final long serialVersionUID = 7528709802429506505L;

	public CMSException(String msg) {
		super(msg);
	}

}
