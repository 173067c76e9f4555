/*
 * Jackson-mapped JSON v1 answer envelope: a fixed version, an optional answer type and the shared
 * v2.1 Answer body. Null members are left out of the output. The nested enum maps wire strings to
 * constants in both directions.
 */
package ru.altatro.ws.interaction.rest.json.v1;

import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;

import ru.altatro.ws.interaction.rest.json.v2_1.Answer;

/**
 * A JSON v1 answer. The answer type is set only for answers that carry a list or data.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "answer_version",
    "answer_type",
    "answer"
})
public class PaycontrolAnswerV1 {

    // Starts as 1 and has no setter. When reading, Jackson can still assign it through this
    // annotated field.
    @JsonProperty("answer_version")
    private Integer answerVersion = 1;
    // Stays null unless set, and is then omitted from the JSON.
    @JsonProperty("answer_type")
    private PaycontrolAnswerV1.AnswerType answerType;
    @JsonProperty("answer")
    private Answer answer;

    @JsonProperty("answer_version")
    public Integer getAnswerVersion() {
        return answerVersion;
    }

    @JsonProperty("answer_type")
    public PaycontrolAnswerV1.AnswerType getAnswerType() {
        return answerType;
    }

    @JsonProperty("answer_type")
    public void setAnswerType(PaycontrolAnswerV1.AnswerType answerType) {
        this.answerType = answerType;
    }

    @JsonProperty("answer")
    public Answer getAnswer() {
        return answer;
    }

    @JsonProperty("answer")
    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    // Written as its wire value, so TRANSACTION_DATA appears as transaction_data.
    public enum AnswerType {

        TRANSACTION_LIST("transaction_list"),
        TRANSACTION_DATA("transaction_data");
        private final String value;
        /**
         * Keyed by wire value, not constant name, so the name TRANSACTION_LIST is not found while
         * transaction_list is.
         */
        private final static Map<String, AnswerType> CONSTANTS = new HashMap<String, AnswerType>();

        static {
            // Enum constants are built before this static block runs, so values() is complete
            // here. The constructor could not fill the map, because an enum constructor cannot
            // reach non-constant static fields.
            for (AnswerType c: values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private AnswerType(String value) {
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

        @JsonCreator
        public static PaycontrolAnswerV1.AnswerType fromValue(String value) {
            PaycontrolAnswerV1.AnswerType constant = CONSTANTS.get(value);
            // Any unknown string, and null, finds no entry and throws IllegalArgumentException
            // carrying the value.
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }
    }
}
