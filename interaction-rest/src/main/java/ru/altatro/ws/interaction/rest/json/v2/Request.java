/*
 * Holds one JSON message body for the REST interface, mapped by Jackson through annotated fields
 * and accessors to snake_case keys that are written in the listed order. Each scalar field has a
 * plain getter and setter. Nested values come from DeviceType and DeclineReason, both declared
 * here as enums with string wire values, and from TransactionStatus, DeviceInfo and Event. JSON
 * keys with no matching property are collected by the any-setter into one map, and the any-getter
 * writes them back out, so unknown input survives a read-then-write round trip. equals, hashCode
 * and toString cover every declared field plus that map.
 */
package ru.altatro.ws.interaction.rest.json.v2;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Only null values are left out when writing. The String fields start as empty strings, so an
 * untouched request still writes them as "". deviceType, declineReason, deviceInfo and event start
 * null and stay absent until set. The order list fixes key order on output only; reading accepts
 * keys in any order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "system_id",
    "user_id",
    "fingerprint",
    "device_type",
    "device_id",
    "app_id",
    "push_security_token",
    "public_key",
    "transaction_status",
    "auth_code",
    "transaction_id",
    "confirm_code",
    "signature",
    "decline_code",
    "decline_reason",
    "device_info",
    "event"
})
public class Request {

    @JsonProperty("system_id")
    @JsonPropertyDescription("PayControl system id")
    private String systemId = "";
    @JsonProperty("user_id")
    @JsonPropertyDescription("user id")
    private String userId = "";
    @JsonProperty("fingerprint")
    @JsonPropertyDescription("device fingerprint")
    private String fingerprint = "";
    // Starts null, unlike the strings around it, so device_type is missing from output until set.
    // On input the text is resolved through DeviceType.fromValue, so only the three exact wire
    // strings are accepted.
    @JsonProperty("device_type")
    @JsonPropertyDescription("device type: Android or iOS")
    private DeviceType deviceType;
    @JsonProperty("device_id")
    @JsonPropertyDescription("device push id")
    private String deviceId = "";
    @JsonProperty("app_id")
    @JsonPropertyDescription("app push id")
    private String appId = "";
    @JsonProperty("push_security_token")
    @JsonPropertyDescription("device push security token in MFM format")
    private String pushSecurityToken = "";
    @JsonProperty("public_key")
    @JsonPropertyDescription("device public key")
    private String publicKey = "";
    // Starts as an empty mutable list, so it is written as [] unless replaced by null. Each
    // element is read and written as its TransactionStatus string value.
    @JsonProperty("transaction_status")
    private List<TransactionStatus> transactionStatus = new ArrayList<TransactionStatus>();
    @JsonProperty("auth_code")
    @JsonPropertyDescription("request authentication code")
    private String authCode = "";
    @JsonProperty("transaction_id")
    @JsonPropertyDescription("transaction id")
    private String transactionId = "";
    @JsonProperty("confirm_code")
    @JsonPropertyDescription("transaction confirmation code")
    private String confirmCode = "";
    @JsonProperty("signature")
    @JsonPropertyDescription("transaction signature")
    private String signature = "";
    @JsonProperty("decline_code")
    @JsonPropertyDescription("transaction decline code")
    private String declineCode = "";
    // Starts null and is omitted until set. Reads go through DeclineReason.fromValue, so only its
    // four exact phrases are accepted.
    @JsonProperty("decline_reason")
    @JsonPropertyDescription("decline reason")
    private DeclineReason declineReason;
    @JsonProperty("device_info")
    private DeviceInfo deviceInfo;
    @JsonProperty("event")
    private Event event;
    // Receives every input key not bound to a declared property. @JsonIgnore keeps it out of
    // normal property handling, so it is reached only through the any-getter and any-setter below.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * PayControl system id
     * 
     */
    @JsonProperty("system_id")
    public String getSystemId() {
        return systemId;
    }

    /**
     * PayControl system id
     * 
     */
    @JsonProperty("system_id")
    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    /**
     * user id
     * 
     */
    @JsonProperty("user_id")
    public String getUserId() {
        return userId;
    }

    /**
     * user id
     * 
     */
    @JsonProperty("user_id")
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * device fingerprint
     * 
     */
    @JsonProperty("fingerprint")
    public String getFingerprint() {
        return fingerprint;
    }

    /**
     * device fingerprint
     * 
     */
    @JsonProperty("fingerprint")
    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    /**
     * device type: Android or iOS
     * 
     */
    @JsonProperty("device_type")
    public DeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * device type: Android or iOS
     * 
     */
    @JsonProperty("device_type")
    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * device push id
     * 
     */
    @JsonProperty("device_id")
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * device push id
     * 
     */
    @JsonProperty("device_id")
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * app push id
     * 
     */
    @JsonProperty("app_id")
    public String getAppId() {
        return appId;
    }

    /**
     * app push id
     * 
     */
    @JsonProperty("app_id")
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * device push security token in MFM format
     * 
     */
    @JsonProperty("push_security_token")
    public String getPushSecurityToken() {
        return pushSecurityToken;
    }

    /**
     * device push security token in MFM format
     * 
     */
    @JsonProperty("push_security_token")
    public void setPushSecurityToken(String pushSecurityToken) {
        this.pushSecurityToken = pushSecurityToken;
    }

    /**
     * device public key
     * 
     */
    @JsonProperty("public_key")
    public String getPublicKey() {
        return publicKey;
    }

    /**
     * device public key
     * 
     */
    @JsonProperty("public_key")
    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    // Returns the list this object holds, not a copy. A caller that adds to it changes this
    // request and therefore its equals and hashCode results.
    @JsonProperty("transaction_status")
    public List<TransactionStatus> getTransactionStatus() {
        return transactionStatus;
    }

    // Replaces the list reference outright. Passing null makes transaction_status drop out of
    // output under NON_NULL.
    @JsonProperty("transaction_status")
    public void setTransactionStatus(List<TransactionStatus> transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /**
     * request authentication code
     * 
     */
    @JsonProperty("auth_code")
    public String getAuthCode() {
        return authCode;
    }

    /**
     * request authentication code
     * 
     */
    @JsonProperty("auth_code")
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * transaction id
     * 
     */
    @JsonProperty("transaction_id")
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * transaction id
     * 
     */
    @JsonProperty("transaction_id")
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * transaction confirmation code
     * 
     */
    @JsonProperty("confirm_code")
    public String getConfirmCode() {
        return confirmCode;
    }

    /**
     * transaction confirmation code
     * 
     */
    @JsonProperty("confirm_code")
    public void setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode;
    }

    /**
     * transaction signature
     * 
     */
    @JsonProperty("signature")
    public String getSignature() {
        return signature;
    }

    /**
     * transaction signature
     * 
     */
    @JsonProperty("signature")
    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * transaction decline code
     * 
     */
    @JsonProperty("decline_code")
    public String getDeclineCode() {
        return declineCode;
    }

    /**
     * transaction decline code
     * 
     */
    @JsonProperty("decline_code")
    public void setDeclineCode(String declineCode) {
        this.declineCode = declineCode;
    }

    /**
     * decline reason
     * 
     */
    @JsonProperty("decline_reason")
    public DeclineReason getDeclineReason() {
        return declineReason;
    }

    /**
     * decline reason
     * 
     */
    @JsonProperty("decline_reason")
    public void setDeclineReason(DeclineReason declineReason) {
        this.declineReason = declineReason;
    }

    @JsonProperty("device_info")
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @JsonProperty("device_info")
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @JsonProperty("event")
    public Event getEvent() {
        return event;
    }

    @JsonProperty("event")
    public void setEvent(Event event) {
        this.event = event;
    }

    // Jackson writes each map entry as a top-level key next to the declared properties. The live
    // map is returned, so edits to it change later output.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once per unrecognized key while reading. A repeated key overwrites the
    // earlier value, so the last one wins. Calling it directly adds extra keys to the output.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public String toString() {
        // The enum fields print their wire strings, such as Android rather than ANDROID, because
        // both enums override toString.
        return new ToStringBuilder(this).append("systemId", systemId).append("userId", userId).append("fingerprint", fingerprint).append("deviceType", deviceType).append("deviceId", deviceId).append("appId", appId).append("pushSecurityToken", pushSecurityToken).append("publicKey", publicKey).append("transactionStatus", transactionStatus).append("authCode", authCode).append("transactionId", transactionId).append("confirmCode", confirmCode).append("signature", signature).append("declineCode", declineCode).append("declineReason", declineReason).append("deviceInfo", deviceInfo).append("event", event).append("additionalProperties", additionalProperties).toString();
    }

    @Override
    public int hashCode() {
        // Combines all 17 declared fields plus additionalProperties, the same set equals compares,
        // so equal requests give equal hashes. The list and the map contribute through their own
        // hashCode, so mutating them changes the result.
        return new HashCodeBuilder().append(deviceType).append(systemId).append(authCode).append(transactionStatus).append(signature).append(publicKey).append(userId).append(deviceId).append(transactionId).append(deviceInfo).append(pushSecurityToken).append(confirmCode).append(appId).append(fingerprint).append(declineCode).append(additionalProperties).append(event).append(declineReason).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Also covers a null argument, since null is never an instance of Request, so equals(null)
        // returns false.
        if ((other instanceof Request) == false) {
            return false;
        }
        Request rhs = ((Request) other);
        // Compares field by field. Null equals only null, and "" is not equal to null, so a
        // request whose strings were set to null differs from a fresh one.
        return new EqualsBuilder().append(deviceType, rhs.deviceType).append(systemId, rhs.systemId).append(authCode, rhs.authCode).append(transactionStatus, rhs.transactionStatus).append(signature, rhs.signature).append(publicKey, rhs.publicKey).append(userId, rhs.userId).append(deviceId, rhs.deviceId).append(transactionId, rhs.transactionId).append(deviceInfo, rhs.deviceInfo).append(pushSecurityToken, rhs.pushSecurityToken).append(confirmCode, rhs.confirmCode).append(appId, rhs.appId).append(fingerprint, rhs.fingerprint).append(declineCode, rhs.declineCode).append(additionalProperties, rhs.additionalProperties).append(event, rhs.event).append(declineReason, rhs.declineReason).isEquals();
    }

    // Maps decline_reason values to constants. The JSON form is the lower-case phrase with spaces,
    // such as "wrong data", not the constant name.
    public enum DeclineReason {

        WRONG_DATA("wrong data"),
        NOT_AUTHORIZED("not authorized"),
        CANCELED("canceled"),
        TIMEOUT("timeout");
        private final String value;
        /**
         * Lookup from wire string to constant, filled once by the static block after all constants
         * exist. Only fromValue reads it.
         */
        private final static Map<String, DeclineReason> CONSTANTS = new HashMap<String, DeclineReason>();

        static {
            for (DeclineReason c: values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private DeclineReason(String value) {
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
         * Jackson uses this to turn a JSON string into a constant. The match is exact and
         * case-sensitive: "not authorized" gives NOT_AUTHORIZED, while "NOT_AUTHORIZED" or "Not
         * authorized" throws IllegalArgumentException carrying the rejected text. A null argument
         * also throws, because the map holds no null key.
         */
        @JsonCreator
        public static DeclineReason fromValue(String value) {
            DeclineReason constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }
    }

    // Wire values are mixed case ("Android", "iOS", "Huawei"), and I_OS is the constant for "iOS".
    // toString returns the wire value too.
    public enum DeviceType {

        ANDROID("Android"),
        I_OS("iOS"),
        HUAWEI("Huawei");
        private final String value;
        private final static Map<String, DeviceType> CONSTANTS = new HashMap<String, DeviceType>();

        static {
            for (DeviceType c: values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private DeviceType(String value) {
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
         * Exact lookup, so "iOS" returns I_OS, but "ios" or "IOS" throws IllegalArgumentException
         * with the input as its message.
         */
        @JsonCreator
        public static DeviceType fromValue(String value) {
            DeviceType constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }
    }

}
