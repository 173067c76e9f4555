/*
 * Checked exception with a message, declared by the findActive lookups when more than one active
 * element qualifies.
 */
package ru.altatro.ws.PayControl.core.api.exception;

public class NonUniqueActiveElementException extends Exception {
    private static final long serialVersionUID = -5204015253656585404L;

    public NonUniqueActiveElementException
            (final String msg)
    {
        super( msg) ;
    }
}
