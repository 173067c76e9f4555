package ru.altatro.ws.PayControl.core.utils.exception;

/**
 * Checked exception holding just a message; no cause is chained, so wrapping loses stack.
 */
public class CorrupedDataException extends Exception {

	private static final long serialVersionUID = -3855451201137338560L;

	public CorrupedDataException(final String message) {
		super(message);
	}

}
