/*
 * Turns one parsed version-2 JSON request into a call on the controller's payment-control service
 * and wraps the outcome in a version-2.1 JSON answer. A processor is built with the caller's
 * address, Authorization header and body hash. processRequest then checks the envelope and
 * validates the fields the request type requires. It copies them into the matching service request
 * and, unless the server version is 3.5, attaches event details and request-authentication data.
 * Every PCError raised by validation or by the service inside processRequest becomes an error
 * answer, and static helpers build answers, hex-encode hashes, read DataHandler content and
 * localize an answer's error text.
 */
package ru.altatro.ws.interaction.rest.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.activation.DataHandler;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.PayControl.services.common.error.ErrorUtils;
import ru.altatro.ws.interaction.rest.controllers.InteractionRestController;
import ru.altatro.ws.interaction.rest.controllers.UTF8Controller;
import ru.altatro.ws.interaction.rest.json.v2_1.Answer;
import ru.altatro.ws.interaction.rest.json.v2_1.PaycontrolAnswerV21;
import ru.altatro.ws.interaction.rest.json.v2_1.PaycontrolRequestV21;
import ru.altatro.ws.interaction.rest.json.v2_1.Result;
import ru.altatro.ws.interaction.rest.json.v2_1.TransactionData;
import ru.altatro.ws.interaction.rest.json.v2_1.TransactionData_;
import ru.altatro.ws.paycontrol.services.ws.common.DeclineReason;
import ru.altatro.ws.paycontrol.services.ws.common.DeviceType;
import ru.altatro.ws.paycontrol.services.ws.common.TransactionStatus;
import ru.altatro.ws.paycontrolv3.ConfirmTransactionRequest;
import ru.altatro.ws.paycontrolv3.DeclineTransactionRequest;
import ru.altatro.ws.paycontrolv3.EventInfo;
import ru.altatro.ws.paycontrolv3.GetTransactionDataRequest;
import ru.altatro.ws.paycontrolv3.GetTransactionDataResponse;
import ru.altatro.ws.paycontrolv3.GetTransactionListRequest;
import ru.altatro.ws.paycontrolv3.GetTransactionListResponse;
import ru.altatro.ws.paycontrolv3.PCError;
import ru.altatro.ws.paycontrolv3.RegisterEventRequest;
import ru.altatro.ws.paycontrolv3.RegisterPUSHRequest;
import ru.altatro.ws.paycontrolv3.RegisterPublicKeyRequest;
import ru.altatro.ws.paycontrolv3.RequestAuth;
import ru.altatro.ws.paycontrolv3.SaveFingerPrintRequest;

/**
 * Instance state is one request plus transport details captured at construction; prepareEvent and
 * prepareRequestAuth read these fields, so they always reflect whatever request was last set.
 */
public class JsonV2Processor {

    private PaycontrolRequestV21 request;
    /**
     * Only its pcService is used, for every outbound service call.
     */
    private InteractionRestController controller;
    /**
     * Copied into the event's requester IP address; it is not validated here.
     */
    private String remoteAddr;
    /**
     * Passed on unchanged as the request HMAC.
     */
    private String authorizationHeader;
    /**
     * Hex-encoded into the request hash; a null hash gives a null hex string.
     */
    private byte[] requestBodyHash;


    private static final Logger logger = LoggerFactory.getLogger(JsonV2Processor.class);

    /**
     * Lowercase digits indexed by nibble value 0 to 15.
     */
    protected static final char[] hexArray = "0123456789abcdef".toCharArray();
    /**
     * Encodes each byte as two lowercase hex digits, high nibble first, so the output is twice the
     * input length; for {0x0A, (byte)0xFF}, 0x0A gives '0' then 'a', and 0xFF (-1 masked to 255,
     * 255 >>> 4 = 15) gives 'f' then 'f', so the result is "0aff". An empty array gives an empty
     * string.
     */
    public static String byteToHex(byte[] bytes) {
        if (bytes == null) { return null; }
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking removes sign extension; without it a negative byte would shift to a negative
            // index and throw.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Reads all of the handler's content into a new array. A null handler gives null. If writing
     * fails, the error is printed and rethrown unchecked, so a failure is not taken for empty
     * content.
     */
    public final static byte[] convert(DataHandler handler) {

        if( handler == null )
            return null;

        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            handler.writeTo(buf);
            return buf.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Builds the optional EventInfo from the request's event block; with no event block it returns
     * null and device info is ignored even when present. The requester IP always comes from the
     * connection address, not from the JSON. Device info, when present, is stored as its Jackson
     * JSON serialization, and a serialization failure becomes a JAVA_INTERNAL_ERROR PCError.
     */
    private EventInfo prepareEvent() throws PCError {
        EventInfo event = null;
        if(null != request.getRequest().getEvent()) {
            event = new EventInfo();
            event.setEventId(request.getRequest().getEvent().getEventID());
            event.setSessionId(request.getRequest().getEvent().getSessionID());
            // The device time is wrapped in a BigInteger because that is the type the service
            // event field takes.
            event.setDeviceTime(BigInteger.valueOf(request.getRequest().getEvent().getDeviceTime()));
            event.setRequesterIpAddress(remoteAddr);
            if(null != request.getRequest().getDeviceInfo()) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    event.setDeviceInfo(mapper.writeValueAsString(request.getRequest().getDeviceInfo()));
                } catch (JsonProcessingException e) {
                    logger.error("Error in serializing deviceInfo");
                    e.printStackTrace();
                    throwError(ServiceError.JAVA_INTERNAL_ERROR, "Error in serializing deviceInfo");
                }
            }
        }
        return event;
    }

    /**
     * Pairs the hex of the body hash with the raw Authorization header; it cannot fail, and either
     * value may be null if the constructor received null.
     */
    private RequestAuth prepareRequestAuth() {
        RequestAuth requestAuth = new RequestAuth();
        requestAuth.setRequestHash(byteToHex(requestBodyHash));
        requestAuth.setRequestHMAC(authorizationHeader);
        return requestAuth;
    }

    /**
     * Stores the transport details before the request; no argument is checked here, and a null
     * request surfaces as a NullPointerException when processRequest runs, since only PCError is
     * caught there.
     */
    public JsonV2Processor(PaycontrolRequestV21 request, String remoteAddr, String authorizationHeader, byte[] requestBodyHash, InteractionRestController controller) {
        this.remoteAddr = remoteAddr;
        this.controller = controller;
        this.authorizationHeader = authorizationHeader;
        this.requestBodyHash = requestBodyHash;
        setRequest(request);
    }

    /**
     * Package-private so the request can be swapped on an existing processor; the transport fields
     * keep their constructor values.
     */
    void setRequest(PaycontrolRequestV21 request) {
        this.request = request;
    }

    public PaycontrolRequestV21 getRequest() {
        return request;
    }

    /**
     * Builds a fresh answer with an Answer and a Result attached and sets the code and
     * description. processRequest also uses it for success, passing the NORMAL code and an empty
     * description, then fills in the answer type and payload.
     */
    public static PaycontrolAnswerV21 errorAnswer(int errorCode, String errorMessage) {

        PaycontrolAnswerV21 errorAnswer = new PaycontrolAnswerV21();

        Answer answerValue = new Answer();
        errorAnswer.setAnswer(answerValue);

        Result answerResult = new Result();
        errorAnswer.getAnswer().setResult(answerResult);

        errorAnswer.getAnswer().getResult().setErrorCode(errorCode);
        errorAnswer.getAnswer().getResult().setErrorDescription(errorMessage);

        return errorAnswer;
    }

    /**
     * Never returns normally: wraps the service error and message into the service's fault object
     * and throws PCError carrying it, which processRequest later turns into an error answer.
     */
    protected void throwError(ServiceError serviceError, String message) throws PCError {
        ru.altatro.ws.paycontrol.services.ws.common.Error error = ErrorUtils.mkError(serviceError, message);
        throw new PCError(message, error);
    }

    /**
     * Treats null, a string that is blank after trimming, and an empty collection as missing and
     * throws the given error; any other object passes, including an empty array or a zero number.
     */
    private void validate(Object obj, ServiceError serviceError, String message) throws PCError {
        if (obj == null || (obj instanceof String && ((String) obj).trim().isEmpty()) || (obj instanceof Collection && ((Collection) obj).size() == 0)) {
            throwError(serviceError, message);
        }
    }

    /**
     * With throwException set it delegates to the throwing form, so it returns true only when the
     * value is present; otherwise it applies the same missing-value test and reports the outcome
     * as a boolean, leaving the error arguments unused.
     */
    protected boolean validate(Object obj, ServiceError serviceError, String message, boolean throwException) throws PCError {
        if (throwException){
            validate(obj, serviceError, message);
            return true;
        }
        if (obj == null || (obj instanceof String && ((String) obj).trim().isEmpty()) || (obj instanceof Collection && ((Collection) obj).size() == 0)) {
            return false;
        }
        return true;
    }

    /**
     * Envelope checks run in a fixed order: missing type, then a version other than 2, then a
     * missing body, so a request with version 1 and no body reports the version error. Inside each
     * case the required fields are validated one by one, and the first failure decides the error
     * code. Only PCError is caught; runtime exceptions, such as the UncheckedIOException from
     * convert, leave this method.
     */
    public PaycontrolAnswerV21 processRequest() {

        PaycontrolAnswerV21 answer;
        try {
            // A null type has to be rejected before the switch, because switching on a null enum
            // throws NullPointerException.
            if (request.getRequestType() == null) {
                throwError(ServiceError.JSON_REQUEST_INCORRECT, "Incorrect JSON request");
            }

            if (request.getRequestVersion() != 2) {
                throwError(ServiceError.JSON_SCHEME_NOT_SUPPORTED, "JSON Request version not supported");
            }

            if (request.getRequest() == null) {
                throwError(ServiceError.JSON_REQUEST_INCORRECT, "Incorrect JSON request");
            }

            switch (request.getRequestType()) {

                case GET_TRANSACTIONS:

                    //Check required parameters

                    //User Id
                    validate(request.getRequest().getUserId(), ServiceError.USER_ID_IS_NULL, "User id is null");

                    //Transaction Status
                    validate(request.getRequest().getTransactionStatus(), ServiceError.STATUS_LIST_IS_EMPTY, "Status list is empty");

                    //Auth Code
                    validate(request.getRequest().getAuthCode(), ServiceError.AUTH_CODE_IS_NULL, "Authentication code is null");

                    //Process request
                    GetTransactionListRequest getTransactionListRequest = new GetTransactionListRequest();
                    getTransactionListRequest.setUserId(request.getRequest().getUserId());
                    getTransactionListRequest.setAuthCode(request.getRequest().getAuthCode());

                    //Required parameters, at least one
                    try {
                        // Statuses are mapped by their string value into the service enum; an
                        // unknown value, or a null entry whose value() throws, is caught below and
                        // reported as STATUS_LIST_IS_INCORRECT.
                        List<TransactionStatus> pcServerTransactionStatusList = new ArrayList<>();
                        for (ru.altatro.ws.interaction.rest.json.v2.TransactionStatus s : request.getRequest().getTransactionStatus()) {
                            pcServerTransactionStatusList.add(TransactionStatus.fromValue(s.value()));
                        }
                        // Entries are collected first and added in one step, so the request's
                        // status list is touched only after every entry has mapped.
                        getTransactionListRequest.getStatus().addAll(pcServerTransactionStatusList);
                    } catch (Exception e) {
                        throwError(ServiceError.STATUS_LIST_IS_INCORRECT, "Status list is incorrect");
                    }

                    //No need for following info with 3.5 Version
                    if (InteractionRestController.pcsVersion != InteractionRestController.PCSERVER_VERSION.ver_35) {

                        //Optional parameters, no check
                        getTransactionListRequest.setEvent(prepareEvent());
                        getTransactionListRequest.setRequestAuth(prepareRequestAuth());
                    }

                    // A PCError thrown by the service skips the answer building and lands in the
                    // catch at the end of processRequest.
                    GetTransactionListResponse getTransactionListResponse = controller.pcService.getTransactionList(getTransactionListRequest);

                    //Answer creation starts here
                    answer = errorAnswer(ServiceError.NORMAL.getValue(), "");

                    answer.setAnswerType(PaycontrolAnswerV21.AnswerType.TRANSACTION_LIST);
                    // The order is kept as the service returns it.
                    answer.getAnswer().setTransactionList(new ArrayList<>(getTransactionListResponse.getTransactionId()));

                    break;

                case GET_TRANSACTION_DATA:

                    //Check required parameters
                    //Transaction Id
                    validate(request.getRequest().getTransactionId(), ServiceError.TRANSACTION_ID_IS_NULL, "Transaction id is null");

                    //Auth id
                    validate(request.getRequest().getAuthCode(), ServiceError.AUTH_CODE_IS_NULL, "Authentication code is null");

                    //Process request
                    GetTransactionDataRequest getTransactionDataRequest = new GetTransactionDataRequest();
                    getTransactionDataRequest.setTransactionId(request.getRequest().getTransactionId());
                    getTransactionDataRequest.setAuthCode(request.getRequest().getAuthCode());

                    // pcsVersion is a static field on the controller, so one setting governs every
                    // processor; at 3.5 the event and request-auth blocks stay unset in every
                    // request type that has this check.
                    if (InteractionRestController.pcsVersion != InteractionRestController.PCSERVER_VERSION.ver_35) {
                        //Optional parameters, no check
                        getTransactionDataRequest.setEvent(prepareEvent());
                        getTransactionDataRequest.setRequestAuth(prepareRequestAuth());
                    }

                    GetTransactionDataResponse getTransactionDataResponse = controller.pcService.getTransactionData(getTransactionDataRequest);

                    answer = errorAnswer(ServiceError.NORMAL.getValue(), "");
                    answer.setAnswerType(PaycontrolAnswerV21.AnswerType.TRANSACTION_DATA);

                    // The answer nests two objects: the outer one carries the confirm code length
                    // from the service, the inner one the text and the binary payload.
                    TransactionData transactionData = new TransactionData();
                    transactionData.setConfirmCodeLength(getTransactionDataResponse.getConfirmCodeLength());
                    TransactionData_ transactionData_ = new TransactionData_();
                    transactionData_.setTransactionText(getTransactionDataResponse.getTransactionData().getTransactionText());

                    // convert reads the DataHandler fully; a read failure is thrown unchecked and
                    // escapes processRequest instead of becoming an error answer.
                    byte[] transactionBinary = convert(getTransactionDataResponse.getTransactionData().getTransactionData());
                    // Missing binary content becomes an empty array, so the Base64 field is still
                    // filled instead of being left null.
                    if (transactionBinary == null) {
                        transactionBinary = new byte[0];
                    }
                    transactionData_.setBinaryData(Base64.encodeBase64String(transactionBinary));

                    transactionData.setTransactionData(transactionData_);

                    answer.getAnswer().setTransactionData(transactionData);

                    break;

                case CONFIRM_TRANSACTION:

                    //Check required parameters
                    boolean confirm_code_present = validate(request.getRequest().getConfirmCode(), ServiceError.CONFIRM_CODE_IS_NULL, "Confirm code is null", false);
                    // Each flag is true when its field is present under the same rule as validate:
                    // not null, not blank, not an empty collection.
                    boolean signature_present = validate(request.getRequest().getSignature(), ServiceError.SIGNATURE_IS_NULL, "Signature is null", false);
                    // Either value suffices and both may be sent; this check runs before the
                    // transaction id check, so a request missing all three reports
                    // SIGNATURE_AND_CONFIRM_CODE_ARE_NULL.
                    if (!confirm_code_present && !signature_present) {
                        throwError(ServiceError.SIGNATURE_AND_CONFIRM_CODE_ARE_NULL, "Signature or confirm code must be specified");
                    }

                    //Transaction Id
                    validate(request.getRequest().getTransactionId(), ServiceError.TRANSACTION_ID_IS_NULL, "Transaction id is null");

                    //Process request
                    ConfirmTransactionRequest confirmTransactionRequest = new ConfirmTransactionRequest();
                    // Both values are passed on as received, so the absent one reaches the service
                    // as null or blank.
                    confirmTransactionRequest.setConfirmCode(request.getRequest().getConfirmCode());
                    confirmTransactionRequest.setSignature(request.getRequest().getSignature());
                    //FIXME: Hardcoded delivery code length
                    confirmTransactionRequest.setTransactionId(request.getRequest().getTransactionId());
                    confirmTransactionRequest.setConfirmCodeLength(0);

                    if (InteractionRestController.pcsVersion != InteractionRestController.PCSERVER_VERSION.ver_35) {
                        //Optional parameters, no check
                        confirmTransactionRequest.setEvent(prepareEvent());
                        confirmTransactionRequest.setRequestAuth(prepareRequestAuth());
                    }

                    // The service's return value is not read; success is signalled only by the
                    // absence of a PCError.
                    controller.pcService.confirmTransaction(confirmTransactionRequest);

                    answer = errorAnswer(ServiceError.NORMAL.getValue(), "");
                    break;

                case DECLINE_TRANSACTION:

                    //Check required parameters
                    validate(request.getRequest().getTransactionId(), ServiceError.TRANSACTION_ID_IS_NULL, "Transaction id is null");
                    validate(request.getRequest().getDeclineCode(), ServiceError.CONFIRM_CODE_IS_NULL, "Decline code is null");

                    //Process request
                    DeclineTransactionRequest declineTransactionRequest = new DeclineTransactionRequest();
                    try {
                        // A missing decline reason throws NullPointerException on value() and an
                        // unknown one fails in fromValue; the catch reports both as
                        // DECLINE_REASON_IS_NULL.
                        declineTransactionRequest.setDeclineReason(DeclineReason.fromValue(request.getRequest().getDeclineReason().value()));
                    } catch (Exception e) {
                        throwError(ServiceError.DECLINE_REASON_IS_NULL, "Decline reason is null");
                    }
                    declineTransactionRequest.setDeclineCode(request.getRequest().getDeclineCode());
                    //FIXME: Hardcoded delivery code length
                    declineTransactionRequest.setTransactionId(request.getRequest().getTransactionId());
                    declineTransactionRequest.setDeclineCodeLength(0);

                    if (InteractionRestController.pcsVersion != InteractionRestController.PCSERVER_VERSION.ver_35) {
                        //Optional parameters, no check
                        declineTransactionRequest.setEvent(prepareEvent());
                        declineTransactionRequest.setRequestAuth(prepareRequestAuth());
                    }

                    controller.pcService.declineTransaction(declineTransactionRequest);

                    answer = errorAnswer(ServiceError.NORMAL.getValue(), "");

                    break;

                case REG_FINGERPRINT:
                    //Check required parameters

                    //System id
                    validate(request.getRequest().getSystemId(), ServiceError.SYSTEM_ID_IS_NULL, "System id is null");

                    //User Id
                    validate(request.getRequest().getUserId(), ServiceError.USER_ID_IS_NULL, "User id is null");

                    //Finger print
                    validate(request.getRequest().getFingerprint(), ServiceError.FPRINT_IS_EMPTY, "Fingerprint is null");

                    //Auth Code
                    validate(request.getRequest().getAuthCode(), ServiceError.AUTH_CODE_IS_NULL, "Authentication code is null");

                    //Process request
                    SaveFingerPrintRequest saveFingerPrintRequest = new SaveFingerPrintRequest();
                    saveFingerPrintRequest.setUserId(request.getRequest().getUserId());
                    saveFingerPrintRequest.setSystemId(request.getRequest().getSystemId());
                    saveFingerPrintRequest.setFingerPrint(request.getRequest().getFingerprint());
                    saveFingerPrintRequest.setAuthCode(request.getRequest().getAuthCode());

                    if (InteractionRestController.pcsVersion != InteractionRestController.PCSERVER_VERSION.ver_35) {
                        saveFingerPrintRequest.setEvent(prepareEvent());
                        saveFingerPrintRequest.setRequestAuth(prepareRequestAuth());
                    }

                    controller.pcService.saveFingerPrint(saveFingerPrintRequest);
                    answer = errorAnswer(ServiceError.NORMAL.getValue(), "");
                    break;

                case REG_DEVICE:

                    //Check required parameters

                    //System id
                    validate(request.getRequest().getSystemId(), ServiceError.SYSTEM_ID_IS_NULL, "System id is null");

                    //User Id
                    validate(request.getRequest().getUserId(), ServiceError.USER_ID_IS_NULL, "User id is null");

                    //Device id
                    validate(request.getRequest().getDeviceId(), ServiceError.DEVICE_ID_IS_NULL, "Device id is null");

                    //Device type
                    validate(request.getRequest().getDeviceType(), ServiceError.DEVICE_TYPE_IS_NULL, "Device type is null or incorrect");

                    //Auth id
                    validate(request.getRequest().getAuthCode(), ServiceError.AUTH_CODE_IS_NULL, "Authentication code is null");

                    //Process request
                    RegisterPUSHRequest registerPUSHRequest = new RegisterPUSHRequest();
                    try {
                        // Presence was already validated above; this catch reports a value the
                        // service enum does not know under the same error code.
                        registerPUSHRequest.setDeviceType(DeviceType.fromValue(request.getRequest().getDeviceType().value()));
                    } catch (Exception e) {
                        throwError(ServiceError.DEVICE_TYPE_IS_NULL, "Device type is null or incorrect");
                    }
                    registerPUSHRequest.setUserId(request.getRequest().getUserId());

                    registerPUSHRequest.setSystemId(request.getRequest().getSystemId());
                    registerPUSHRequest.setDeviceId(request.getRequest().getDeviceId());
                    registerPUSHRequest.setAuthCode(request.getRequest().getAuthCode());

                    if (InteractionRestController.pcsVersion != InteractionRestController.PCSERVER_VERSION.ver_35) {
                        //Optional parameters, no check
                        registerPUSHRequest.setEvent(prepareEvent());
                        registerPUSHRequest.setRequestAuth(prepareRequestAuth());
                    }

                    controller.pcService.registerPUSH(registerPUSHRequest);

                    answer = errorAnswer(ServiceError.NORMAL.getValue(), "");
                    break;

                case REG_PUBKEY:
                    //Check required parameters

                    //System id
                    validate(request.getRequest().getSystemId(), ServiceError.SYSTEM_ID_IS_NULL, "System id is null");

                    //User Id
                    validate(request.getRequest().getUserId(), ServiceError.USER_ID_IS_NULL, "User id is null");

                    //Public key
                    validate(request.getRequest().getPublicKey(), ServiceError.PUBKEY_IS_EMPTY, "Public Key is null");

                    //Auth id
                    validate(request.getRequest().getAuthCode(), ServiceError.AUTH_CODE_IS_NULL, "Authentication code is null");

                    //Process request
                    RegisterPublicKeyRequest registerPublicKeyRequest = new RegisterPublicKeyRequest();
                    registerPublicKeyRequest.setUserId(request.getRequest().getUserId());
                    registerPublicKeyRequest.setSystemId(request.getRequest().getSystemId());
                    registerPublicKeyRequest.setPublicKey(request.getRequest().getPublicKey());
                    registerPublicKeyRequest.setAuthCode(request.getRequest().getAuthCode());

                    if (InteractionRestController.pcsVersion != InteractionRestController.PCSERVER_VERSION.ver_35) {
                        //Optional parameters
                        registerPublicKeyRequest.setEvent(prepareEvent());
                        registerPublicKeyRequest.setRequestAuth(prepareRequestAuth());
                    }

                    controller.pcService.registerPublicKey(registerPublicKeyRequest);

                    answer = errorAnswer(ServiceError.NORMAL.getValue(), "");
                    break;

                case PASSWORD_INVALID:

                    // On a 3.5 server nothing is validated or sent for this type, yet the client
                    // still receives a success answer.
                    if (InteractionRestController.pcsVersion != InteractionRestController.PCSERVER_VERSION.ver_35) {

                        //System id
                        validate(request.getRequest().getSystemId(), ServiceError.SYSTEM_ID_IS_NULL, "System id is null");

                        //User Id
                        validate(request.getRequest().getUserId(), ServiceError.USER_ID_IS_NULL, "User id is null");

                        RegisterEventRequest registerEventRequest = new RegisterEventRequest();
                        registerEventRequest.setUserId(request.getRequest().getUserId());
                        registerEventRequest.setSystemId(request.getRequest().getSystemId());
                        // The event type is fixed here, unlike the EVENT case, which copies it
                        // from the request.
                        registerEventRequest.setEventType("password_invalid");

                        //Optional parameters, no check
                        registerEventRequest.setEvent(prepareEvent());

                        // Event registrations get an event block but no request-auth block, unlike
                        // the other service calls.
                        controller.pcService.registerEvent(registerEventRequest);

                    }

                    answer = errorAnswer(ServiceError.NORMAL.getValue(), "");
                    break;

                case EVENT:
                    if (InteractionRestController.pcsVersion != InteractionRestController.PCSERVER_VERSION.ver_35) {

                        //System id
                        validate(request.getRequest().getSystemId(), ServiceError.SYSTEM_ID_IS_NULL, "System id is null");

                        //User Id
                        validate(request.getRequest().getUserId(), ServiceError.USER_ID_IS_NULL, "User id is null");

                        RegisterEventRequest registerEventRequest = new RegisterEventRequest();
                        registerEventRequest.setUserId(request.getRequest().getUserId());
                        registerEventRequest.setSystemId(request.getRequest().getSystemId());
                        // The event type is copied without validation, so a null or blank value
                        // reaches the service as is.
                        registerEventRequest.setEventType(request.getRequest().getEventType());

                        //Optional parameters, no check
                        registerEventRequest.setEvent(prepareEvent());
                        controller.pcService.registerEvent(registerEventRequest);
                    }

                    answer = errorAnswer(ServiceError.NORMAL.getValue(), "");
                    break;

                default:
                    // A request type without a case here yields a NOT_SUPPORTED answer rather than
                    // an exception.
                    answer = errorAnswer(ServiceError.NOT_SUPPORTED.getValue(), "Operation not supported");
            }
        } catch (PCError e) {
            // The fault's code and message become the answer's result, so validation errors and
            // service errors reach the client in the same shape.
            answer = errorAnswer(e.getFaultInfo().getErrorCode(), e.getFaultInfo().getErrorMessage());
        }
        return answer;
    }


    /**
     * Rewrites the answer's error description in place and returns the same object. The new text
     * is the localized ERROR label, a colon, the numeric code, a newline and the "error" bundle's
     * text for the ServiceError constant's name, loaded through UTF8Controller for the given
     * locale. For example, if the bundle's ERROR entry read Error and the code belonged to
     * NOT_SUPPORTED, the description becomes Error: then the code, a newline and the NOT_SUPPORTED
     * entry.
     */
    public static PaycontrolAnswerV21 localizeJSONErrorMessage (PaycontrolAnswerV21 answer, Locale error_locale) {

        StringBuilder  builder = new StringBuilder();
        ResourceBundle errorsBundle = ResourceBundle.getBundle("error", error_locale, new UTF8Controller());

        builder.append(errorsBundle.getString("ERROR"));
        builder.append(": ");
        builder.append(answer.getAnswer().getResult().getErrorCode());
        builder.append("\n");
        // The numeric code is mapped back to its enum constant because the bundle is keyed by
        // constant name, not by number.
        ServiceError serviceError = ServiceError.byValue(answer.getAnswer().getResult().getErrorCode());
        String localizedError = errorsBundle.getString(serviceError.name());
        builder.append((localizedError != null) ? localizedError : answer.getAnswer().getResult().getErrorDescription());

        answer.getAnswer().getResult().setErrorDescription(builder.toString());

        return answer;
    }
}
