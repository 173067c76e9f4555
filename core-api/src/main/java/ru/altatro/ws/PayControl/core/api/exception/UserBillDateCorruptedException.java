/*
 * Checked exception without a message, declared by the billing report and period-closing methods.
 */
package ru.altatro.ws.PayControl.core.api.exception;

public class UserBillDateCorruptedException extends Exception {
    private static final long serialVersionUID = 6093099094577662404L;
}
