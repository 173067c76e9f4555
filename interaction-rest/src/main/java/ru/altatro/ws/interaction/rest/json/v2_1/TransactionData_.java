/*
 * Jackson mapping of a transaction's text and its binary data, both plain strings. Jackson passes
 * binary_data through as the text it holds and does no base64 work, so encoding and decoding stay
 * with the caller.
 */
package ru.altatro.ws.interaction.rest.json.v2_1;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Transaction text and binary data (base64).
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "transaction_text",
    "binary_data"
})
public class TransactionData_ {

    // Unset fields are null and, under NON_NULL, do not appear in the JSON.
    @JsonProperty("transaction_text")
    private String transactionText;
    @JsonProperty("binary_data")
    private String binaryData;

    @JsonProperty("transaction_text")
    public String getTransactionText() {
        return transactionText;
    }

    @JsonProperty("transaction_text")
    public void setTransactionText(String transactionText) {
        this.transactionText = transactionText;
    }

    @JsonProperty("binary_data")
    public String getBinaryData() {
        return binaryData;
    }

    @JsonProperty("binary_data")
    public void setBinaryData(String binaryData) {
        this.binaryData = binaryData;
    }
}
