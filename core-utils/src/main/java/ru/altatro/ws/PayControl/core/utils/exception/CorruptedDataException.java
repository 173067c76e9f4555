/*
 * Checked exception holding a message but no cause, so callers must catch or declare it.
 */
package ru.altatro.ws.PayControl.core.utils.exception;

public class CorruptedDataException extends Exception {

	private static final long serialVersionUID = -3855451201137338560L;

	public CorruptedDataException(final String message) {
		super(message);
	}

}
