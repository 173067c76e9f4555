/*
 * Jackson mapping of a transaction_data answer: the confirm code length, and a nested
 * TransactionData_ written as a JSON object under the key transaction_data. NON_NULL leaves out
 * whichever of the two is unset, and confirm_code_length is written first.
 */
package ru.altatro.ws.interaction.rest.json.v2_1;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Transaction data of a transaction_data answer.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "confirm_code_length",
    "transaction_data"
})
public class TransactionData {

    // Integer, so a length that was never set is null and left out rather than sent as 0.
    @JsonProperty("confirm_code_length")
    private Integer confirmCodeLength;
    @JsonProperty("transaction_data")
    private TransactionData_ transactionData;

    @JsonProperty("confirm_code_length")
    public Integer getConfirmCodeLength() {
        return confirmCodeLength;
    }

    @JsonProperty("confirm_code_length")
    public void setConfirmCodeLength(Integer confirmCodeLength) {
        this.confirmCodeLength = confirmCodeLength;
    }

    @JsonProperty("transaction_data")
    public TransactionData_ getTransactionData() {
        return transactionData;
    }

    @JsonProperty("transaction_data")
    public void setTransactionData(TransactionData_ transactionData) {
        this.transactionData = transactionData;
    }
}
