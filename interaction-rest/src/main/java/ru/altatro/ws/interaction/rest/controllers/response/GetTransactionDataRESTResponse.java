package ru.altatro.ws.interaction.rest.controllers.response;

import org.apache.commons.codec.binary.Base64;

import ru.altatro.ws.interaction.rest.json.JsonV2Processor;
import ru.altatro.ws.paycontrolv3.GetTransactionDataResponse;

/**
 * Renders the transaction data as plain text: the confirm code length, whether the data was
 * cleaned, the binary data as base64 (empty when there is none), then the text, one a line.
 */
public class GetTransactionDataRESTResponse {
    private static final String LINE_BREAK = "\n";

    private GetTransactionDataResponse response;

    public GetTransactionDataRESTResponse(GetTransactionDataResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(response.getConfirmCodeLength()).append(LINE_BREAK);
        sb.append(response.isCleaned()).append(LINE_BREAK);
        String text = null;
        if (response.getTransactionData() != null) {
            byte[] binary = JsonV2Processor.convert(response.getTransactionData().getTransactionData());
            if (binary != null) {
                sb.append(Base64.encodeBase64String(binary));
            }
            text = response.getTransactionData().getTransactionText();
        }
        sb.append(LINE_BREAK);
        if (text != null) {
            sb.append(text);
        }
        return sb.toString();
    }
}
