/*
 * Checked exception with no added state, so callers must catch or declare it.
 */
package ru.altatro.ws.PayControl.services.utils.serviceHelper;

public class DSVerificationException extends Exception {

    private static final long serialVersionUID = 213372905295478930L;

}
