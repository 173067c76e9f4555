/*
 * Models a versioned server answer as JSON, bound by Jackson: a version number, an answer type, a
 * nested Answer object and a signature string. A fresh instance already carries version 2 and type
 * RESULT_ONLY, so those two keys are written unless set to null. When reading, they keep those
 * defaults if the input omits them. Unknown top-level keys go into additionalProperties and are
 * written back. The nested AnswerType enum converts between its constants and the lowercase wire
 * strings in both directions.
 */
package ru.altatro.ws.interaction.rest.json.v2_1;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "answer_version",
    "answer_type",
    "answer",
    "signature"
})
public class PaycontrolAnswerV21 {

    // The default of 2 means a newly built answer reports that version without a setter call;
    // under NON_NULL, setAnswerVersion(null) removes the key from output.
    @JsonProperty("answer_version")
    @JsonPropertyDescription("PayControl Server answer version")
    private Integer answerVersion = 2;
    // Initialized through fromValue, which works because AnswerType fills its static lookup map
    // when that enum is initialized, before this call runs; a literal not in the enum would throw
    // IllegalArgumentException on every construction.
    @JsonProperty("answer_type")
    @JsonPropertyDescription("answer type, depends on request")
    private PaycontrolAnswerV21.AnswerType answerType = AnswerType.fromValue("result_only");
    @JsonProperty("answer")
    private Answer answer;
    @JsonProperty("signature")
    @JsonPropertyDescription("answer signature, for future use")
    private String signature;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The answerVersion
     */
    @JsonProperty("answer_version")
    public Integer getAnswerVersion() {
        return answerVersion;
    }

    /**
     * 
     * @param answerVersion
     *     The answer_version
     */
    @JsonProperty("answer_version")
    public void setAnswerVersion(Integer answerVersion) {
        this.answerVersion = answerVersion;
    }

    /**
     * 
     * @return
     *     The answerType
     */
    @JsonProperty("answer_type")
    public PaycontrolAnswerV21.AnswerType getAnswerType() {
        return answerType;
    }

    /**
     * 
     * @param answerType
     *     The answer_type
     */
    @JsonProperty("answer_type")
    public void setAnswerType(PaycontrolAnswerV21.AnswerType answerType) {
        this.answerType = answerType;
    }

    /**
     * 
     * @return
     *     The answer
     */
    @JsonProperty("answer")
    public Answer getAnswer() {
        return answer;
    }

    /**
     * 
     * @param answer
     *     The answer
     */
    @JsonProperty("answer")
    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    /**
     * 
     * @return
     *     The signature
     */
    @JsonProperty("signature")
    public String getSignature() {
        return signature;
    }

    /**
     * 
     * @param signature
     *     The signature
     */
    @JsonProperty("signature")
    public void setSignature(String signature) {
        this.signature = signature;
    }

    // Returns the live map, so extra keys put here are written at the top level next to
    // answer_version and the other named keys.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("answerVersion", answerVersion).append("answerType", answerType).append("answer", answer).append("signature", signature).append("additionalProperties", additionalProperties).toString();
    }

    @Override
    public int hashCode() {
        // Covers all five fields, including the extra properties and the nested answer, so
        // equality of two answers also depends on how Answer defines equals and hashCode.
        return new HashCodeBuilder().append(answerType).append(additionalProperties).append(answer).append(signature).append(answerVersion).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PaycontrolAnswerV21) == false) {
            return false;
        }
        PaycontrolAnswerV21 rhs = ((PaycontrolAnswerV21) other);
        return new EqualsBuilder().append(answerType, rhs.answerType).append(additionalProperties, rhs.additionalProperties).append(answer, rhs.answer).append(signature, rhs.signature).append(answerVersion, rhs.answerVersion).isEquals();
    }
    
    // Pairs each constant with the string used in JSON; for example, RESULT_ONLY is read and
    // written as result_only.
    public enum AnswerType {

        TRANSACTION_LIST("transaction_list"),
        TRANSACTION_DATA("transaction_data"),
        RESULT_ONLY("result_only");
        private final String value;
        /**
         * Reverse index from wire string to constant, built once in the static block below; enum
         * static fields are initialized after the constants, so values() is already complete
         * there.
         */
        private final static Map<String, AnswerType> CONSTANTS = new HashMap<String, AnswerType>();

        static {
            for (AnswerType c: values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private AnswerType(String value) {
            this.value = value;
        }

        /**
         * Returns the wire string, not the constant name, so string concatenation and logs show
         * transaction_list rather than TRANSACTION_LIST.
         */
        @Override
        public String toString() {
            return this.value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * The lookup is exact and case-sensitive: transaction_data matches, while TRANSACTION_DATA
         * or null finds nothing and throws IllegalArgumentException with the input as its message,
         * so an unknown answer_type fails the parse.
         */
        @JsonCreator
        public static PaycontrolAnswerV21.AnswerType fromValue(String value) {
            PaycontrolAnswerV21.AnswerType constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

    }

}
