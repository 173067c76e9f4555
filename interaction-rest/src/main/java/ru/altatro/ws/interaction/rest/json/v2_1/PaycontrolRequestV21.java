/*
 * Jackson-mapped JSON v2.1 request envelope: version number, one of nine wire request types and
 * the v2.1 body, which adds event_type to the v2 fields. Null members are omitted on output. The
 * enum resolves wire strings back to constants through a static map.
 */
package ru.altatro.ws.interaction.rest.json.v2_1;

import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * A JSON v2.1 request (request_version 2). A missing version reads as 0.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "request_version",
    "request_type",
    "request"
})
public class PaycontrolRequestV21 {

    // A primitive int is never omitted by NON_NULL, so output always carries request_version, 0
    // when it was never set.
    @JsonProperty("request_version")
    private int requestVersion;
    @JsonProperty("request_type")
    private PaycontrolRequestV21.RequestType requestType;
    // Request here is the same-package v2_1 class, which carries event_type, not the v2 body that
    // PaycontrolRequestV1 uses.
    @JsonProperty("request")
    private Request request;

    @JsonProperty("request_version")
    public int getRequestVersion() {
        return requestVersion;
    }

    @JsonProperty("request_version")
    public void setRequestVersion(int requestVersion) {
        this.requestVersion = requestVersion;
    }

    @JsonProperty("request_type")
    public PaycontrolRequestV21.RequestType getRequestType() {
        return requestType;
    }

    @JsonProperty("request_type")
    public void setRequestType(PaycontrolRequestV21.RequestType requestType) {
        this.requestType = requestType;
    }

    @JsonProperty("request")
    public Request getRequest() {
        return request;
    }

    @JsonProperty("request")
    public void setRequest(Request request) {
        this.request = request;
    }

    // Wire values are lower snake case; they are also the request types of the events.
    public enum RequestType {

        /**
         * Each constant's string is both its JSON form and the only text fromValue accepts for it.
         */
        GET_TRANSACTIONS("get_transactions"),
        GET_TRANSACTION_DATA("get_transaction_data"),
        CONFIRM_TRANSACTION("confirm_transaction"),
        DECLINE_TRANSACTION("decline_transaction"),
        REG_FINGERPRINT("reg_fingerprint"),
        REG_DEVICE("reg_device"),
        REG_PUBKEY("reg_pubkey"),
        /**
         * This constant and EVENT are absent from PaycontrolRequestV1.RequestType, so a v1
         * envelope rejects password_invalid and event.
         */
        PASSWORD_INVALID("password_invalid"),
        EVENT("event");
        private final String value;
        /**
         * Holds nine entries keyed by wire value. The strings are distinct, so none overwrites
         * another.
         */
        private final static Map<String, RequestType> CONSTANTS = new HashMap<String, RequestType>();

        static {
            // Runs after all constants are built. An enum constructor may not touch this
            // non-constant static map, so it is filled here.
            for (RequestType c: values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private RequestType(String value) {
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
         * Reads event as EVENT. The constant name, an unknown string or null throws
         * IllegalArgumentException carrying the value.
         */
        @JsonCreator
        public static PaycontrolRequestV21.RequestType fromValue(String value) {
            PaycontrolRequestV21.RequestType constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }
    }
}
