/*
 * Response for a confirm call whose text form is an empty string.
 */
package ru.altatro.ws.interaction.rest.controllers.response;

public class ConfirmTransactionRESTResponse {
    @Override
    public String toString() {
        return "";
    }
}
