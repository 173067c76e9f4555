/*
 * Jackson-mapped answer body: a result plus, depending on the answer type, a list of transaction
 * strings or the transaction data. Members left null are omitted, so the JSON holds only what a
 * caller set. Output follows the declared order: result, list, data.
 */
package ru.altatro.ws.interaction.rest.json.v2_1;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import java.util.List;

/**
 * Answer body: the result and, by answer type, the transaction list or the transaction data.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "result",
    "transaction_list",
    "transaction_data"
})
public class Answer {

    // Written first whenever set; nothing here requires it to be present.
    @JsonProperty("result")
    private Result result;
    // Only null is dropped, so an empty list is written as [] and tells a reader there are no
    // entries.
    @JsonProperty("transaction_list")
    private List<String> transactionList;
    // Set only for answers that carry transaction data; otherwise null and absent from the JSON.
    @JsonProperty("transaction_data")
    private TransactionData transactionData;

    @JsonProperty("result")
    public Result getResult() {
        return result;
    }

    @JsonProperty("result")
    public void setResult(Result result) {
        this.result = result;
    }

    @JsonProperty("transaction_list")
    public List<String> getTransactionList() {
        return transactionList;
    }

    @JsonProperty("transaction_list")
    public void setTransactionList(List<String> transactionList) {
        this.transactionList = transactionList;
    }

    @JsonProperty("transaction_data")
    public TransactionData getTransactionData() {
        return transactionData;
    }

    @JsonProperty("transaction_data")
    public void setTransactionData(TransactionData transactionData) {
        this.transactionData = transactionData;
    }
}
