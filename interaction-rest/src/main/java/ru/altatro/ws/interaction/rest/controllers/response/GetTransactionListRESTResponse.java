/*
 * Wraps a transaction list response and renders its transaction ids as plain text, one per line,
 * through toString.
 */
package ru.altatro.ws.interaction.rest.controllers.response;

import java.util.Iterator;

import ru.altatro.ws.paycontrolv3.GetTransactionListResponse;

public class GetTransactionListRESTResponse {
    private static final String LINE_BREAK = "\n";

    private GetTransactionListResponse response;

    public GetTransactionListRESTResponse(GetTransactionListResponse response) {
        this.response = response;
    }


    public void setResponse(GetTransactionListResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A line break goes only between ids, so ids "a" and "b" give "a\nb" with no trailing
        // newline, and an empty list gives an empty string.
        for (Iterator<String> iterator = response.getTransactionId().iterator(); iterator.hasNext();) {
            String id = iterator.next();
            sb.append(id);
            if (iterator.hasNext()) {
                sb.append(LINE_BREAK);
            }
        }
        return sb.toString();
    }
}
