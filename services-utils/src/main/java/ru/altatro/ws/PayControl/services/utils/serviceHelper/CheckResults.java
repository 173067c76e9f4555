/*
 * Mutable holder of a check outcome, initially false, plus nullable tlvData.
 */
package ru.altatro.ws.PayControl.services.utils.serviceHelper;

public class CheckResults {

    public boolean checkResult = false;
    public String tlvData = null;

}
