/*
 * Jackson-mapped JSON v1 request envelope: the version number, one of seven wire request types and
 * the v2 request body. Null members are omitted on output. The enum's static map lets fromValue
 * turn a wire string back into a constant.
 */
package ru.altatro.ws.interaction.rest.json.v1;

import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;

import ru.altatro.ws.interaction.rest.json.v2.Request;

/**
 * A JSON v1 request (request_version 1). A missing version reads as 0. Its body is the v2 body,
 * which holds every field that v1 reads.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "request_version",
    "request_type",
    "request"
})
public class PaycontrolRequestV1 {

    // A primitive int is never null, so NON_NULL never drops it, and output always carries
    // request_version, 0 when it was never set.
    @JsonProperty("request_version")
    private int requestVersion;
    @JsonProperty("request_type")
    private PaycontrolRequestV1.RequestType requestType;
    // The body is the v2 Request class, shared with the v2 envelope.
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
    public PaycontrolRequestV1.RequestType getRequestType() {
        return requestType;
    }

    @JsonProperty("request_type")
    public void setRequestType(PaycontrolRequestV1.RequestType requestType) {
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
         * Each constant's string is both what is written and the only text fromValue accepts for
         * it.
         */
        GET_TRANSACTIONS("get_transactions"),
        GET_TRANSACTION_DATA("get_transaction_data"),
        CONFIRM_TRANSACTION("confirm_transaction"),
        DECLINE_TRANSACTION("decline_transaction"),
        REG_FINGERPRINT("reg_fingerprint"),
        REG_DEVICE("reg_device"),
        REG_PUBKEY("reg_pubkey");
        private final String value;
        /**
         * Filled once per class load with one entry per constant. The wire strings are distinct,
         * so none overwrites another.
         */
        private final static Map<String, RequestType> CONSTANTS = new HashMap<String, RequestType>();

        static {
            // Enum constants exist before this block runs. An enum constructor cannot use this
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
         * Reads reg_device as REG_DEVICE. The constant name REG_DEVICE, an unknown string or null
         * throws IllegalArgumentException.
         */
        @JsonCreator
        public static PaycontrolRequestV1.RequestType fromValue(String value) {
            PaycontrolRequestV1.RequestType constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }
    }
}
