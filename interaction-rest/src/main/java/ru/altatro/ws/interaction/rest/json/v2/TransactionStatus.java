/*
 * Lists the transaction states carried in a request's transaction_status list. Each state is
 * written to JSON as its camelCase string and read back through an exact lookup table that is
 * built once when the enum loads.
 */
package ru.altatro.ws.interaction.rest.json.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum TransactionStatus {

    INITIALIZED("initialized"),
    PUSH_SENT("pushSent"),
    DATA_SENT("dataSent"),
    CONFIRMED("confirmed"),
    DECLINED("declined");
    private final String value;
    private final static Map<String, TransactionStatus> CONSTANTS = new HashMap<String, TransactionStatus>();

    static {
        for (TransactionStatus c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private TransactionStatus(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    @JsonValue
    public String value() {
        return this.value;
    }

    /**
     * Exact, case-sensitive match: "pushSent" gives PUSH_SENT, while "PUSH_SENT" or "pushsent"
     * throws IllegalArgumentException with the input as its message.
     */
    @JsonCreator
    public static TransactionStatus fromValue(String value) {
        TransactionStatus constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
