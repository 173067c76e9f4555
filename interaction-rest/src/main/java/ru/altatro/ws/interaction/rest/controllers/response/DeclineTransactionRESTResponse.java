/*
 * Response for a decline call whose text form is an empty string.
 */
package ru.altatro.ws.interaction.rest.controllers.response;

public class DeclineTransactionRESTResponse {
    @Override
    public String toString() {
        return "";
    }
}
