/*
 * Turns a version-1 JSON request into a call on the PayControl service reached through the
 * controller, and wraps the outcome in a V1 answer. `processRequest` first checks the request
 * type, version and body. It then dispatches on the type: each case validates its fields, builds a
 * typed service request, calls `controller.pcService` and returns a success answer built by
 * `errorAnswer` with the `NORMAL` code. Every validation or service failure raised as `PCError` is
 * caught and turned into an answer carrying the fault's code and message.
 * `localizeJSONErrorMessage` can afterwards rewrite that answer's description into localized text.
 */
package ru.altatro.ws.interaction.rest.json;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;


import org.apache.commons.codec.binary.Base64;

import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.PayControl.services.common.error.ErrorUtils;
import ru.altatro.ws.interaction.rest.controllers.InteractionRestController;
import ru.altatro.ws.interaction.rest.controllers.UTF8Controller;
import ru.altatro.ws.interaction.rest.json.v2_1.Answer;
import ru.altatro.ws.interaction.rest.json.v1.PaycontrolAnswerV1;
import ru.altatro.ws.interaction.rest.json.v1.PaycontrolRequestV1;
import ru.altatro.ws.interaction.rest.json.v2_1.Result;
import ru.altatro.ws.interaction.rest.json.v2_1.TransactionData;
import ru.altatro.ws.interaction.rest.json.v2_1.TransactionData_;
import ru.altatro.ws.paycontrol.services.ws.common.DeclineReason;
import ru.altatro.ws.paycontrol.services.ws.common.DeviceType;
import ru.altatro.ws.paycontrol.services.ws.common.TransactionStatus;
import ru.altatro.ws.paycontrolv3.ConfirmTransactionRequest;
import ru.altatro.ws.paycontrolv3.DeclineTransactionRequest;
import ru.altatro.ws.paycontrolv3.GetTransactionDataRequest;
import ru.altatro.ws.paycontrolv3.GetTransactionDataResponse;
import ru.altatro.ws.paycontrolv3.GetTransactionListRequest;
import ru.altatro.ws.paycontrolv3.GetTransactionListResponse;
import ru.altatro.ws.paycontrolv3.PCError;
import ru.altatro.ws.paycontrolv3.RegisterPUSHRequest;
import ru.altatro.ws.paycontrolv3.RegisterPublicKeyRequest;
import ru.altatro.ws.paycontrolv3.SaveFingerPrintRequest;

public class JsonV1Processor {

	/**
	 * Set once by the constructor and read by `processRequest`, which dereferences it and its body
	 * without a null guard.
	 */
	private PaycontrolRequestV1 request;
	/**
	 * Only its `pcService` member is used; every service call in `processRequest` goes through it.
	 */
	private InteractionRestController controller;

	public JsonV1Processor(PaycontrolRequestV1 request, InteractionRestController controller) {
		this.setRequest(request);
		this.controller = controller;
		   
	}
	
	void setRequest(PaycontrolRequestV1 request) {
		this.request = request;
	}
	
	public PaycontrolRequestV1 getRequest() {
		return request;
	}
	
	/**
	 * Builds the answer skeleton for both outcomes: success answers pass the `NORMAL` code with an
	 * empty description and then add their payload. `Answer` and `Result` are attached before the
	 * setters run because the setter chains go through `getAnswer().getResult()`.
	 */
	public PaycontrolAnswerV1 errorAnswer(int errorCode, String errorMessage) {
		PaycontrolAnswerV1 errorAnswer = new PaycontrolAnswerV1();
		Answer answerValue = new Answer();
		errorAnswer.setAnswer(answerValue);
		
		Result answerResult = new Result();
		errorAnswer.getAnswer().setResult(answerResult);
		
		errorAnswer.getAnswer().getResult().setErrorCode(errorCode);
		errorAnswer.getAnswer().getResult().setErrorDescription(errorMessage);
		return errorAnswer;
	}
	
    /**
     * Packs the `ServiceError` and message into a fault object with `ErrorUtils.mkError` and
     * throws it inside a `PCError`; the catch in `processRequest` reads the code and message back
     * from that fault info.
     */
    protected void throwError(ServiceError serviceError, String message) throws PCError {
        ru.altatro.ws.paycontrol.services.ws.common.Error error = ErrorUtils
                .mkError(serviceError, message);
        throw new PCError(message, error);
    }

    /**
     * Treats a value as missing when it is null, a String that is empty after trimming, or a
     * Collection of size 0; any other type fails only on null. For example, `"  "` and an empty
     * list fail, while a one-element list passes.
     */
    private void validate(Object obj, ServiceError serviceError, String message) throws PCError {
    	if (obj == null || (obj instanceof String && ((String)obj).trim().isEmpty())
			|| (obj instanceof Collection<?> && ((Collection<?>)obj).size()==0) 
    	) {
            throwError(serviceError, message);
        }
    }   
   
    /**
     * With `throwException` true it delegates to the throwing check, so it either throws or
     * returns true. With false it applies the same emptiness test and returns false instead of
     * throwing; CONFIRM_TRANSACTION uses this form to test two optional fields.
     */
    protected boolean validate(Object obj, ServiceError serviceError, String message, boolean throwException) throws PCError {
    	if (throwException) {
            validate(obj, serviceError, message);
            return true;
        }
        else
        {
        	if (obj == null || (obj instanceof String && ((String)obj).trim().isEmpty())
    			|| (obj instanceof Collection<?> && ((Collection<?>)obj).size()==0) 
        	) {
                return false;
            }
        	else
        	{
        		return true;
        	}
        }
    }    

	/**
	 * Only `PCError` is caught, so any other exception from the service calls or the request
	 * getters leaves this method unhandled.
	 */
	public PaycontrolAnswerV1 processRequest() {
		try {
			// The checks run in this order and each one throws, so the switch below never sees a
			// null type or a null body.
			if ( request.getRequestType() == null ) {
	 		   throwError(ServiceError.JSON_REQUEST_INCORRECT, "Incorrect JSON request");
			}

			// Only version 1 is accepted; a request with version 2, for instance, is answered with
			// `JSON_SCHEME_NOT_SUPPORTED`.
			if ( request.getRequestVersion()!=1 ) {
	 		   throwError(ServiceError.JSON_SCHEME_NOT_SUPPORTED, "JSON Request version not supported");
			}			
			if ( request.getRequest()==null) {
				throwError(ServiceError.JSON_REQUEST_INCORRECT, "Incorrect JSON request");
			}

			switch ( request.getRequestType() ) {
		
			
			// Requires a user id, a non-empty status list and an auth code; the first failing
			// check decides which error is reported.
			case GET_TRANSACTIONS: {
				validate( request.getRequest().getUserId(), ServiceError.USER_ID_IS_NULL, "User id is null");
				validate( request.getRequest().getTransactionStatus(), ServiceError.STATUS_LIST_IS_EMPTY, "Status list is empty");
				validate( request.getRequest().getAuthCode(), ServiceError.AUTH_CODE_IS_NULL, "Authentication code is null");
									
				GetTransactionListRequest	getTransactionListRequest = new GetTransactionListRequest();
				getTransactionListRequest.setUserId( request.getRequest().getUserId());
				getTransactionListRequest.setAuthCode( request.getRequest().getAuthCode());
				// Each JSON status is mapped to the server enum through its `value()` string. Any
				// exception inside this block, such as an unknown value or a null list element, is
				// reported as `STATUS_LIST_IS_INCORRECT`.
				try {
					List<TransactionStatus> pcServerTransactionStatusList = new ArrayList<>();
					for( ru.altatro.ws.interaction.rest.json.v2.TransactionStatus s : request.getRequest().getTransactionStatus()) {
						pcServerTransactionStatusList.add( TransactionStatus.fromValue( s.value())); 
					}
					// The converted statuses are added to the list returned by `getStatus`; the
					// request has no setter call for them.
					getTransactionListRequest.getStatus().addAll( pcServerTransactionStatusList);								
				}
				catch (Exception e) {
					throwError(ServiceError.STATUS_LIST_IS_INCORRECT, "Status list is incorrect");	
				}
				
				GetTransactionListResponse getTransactionListResponse = controller.pcService.getTransactionList(getTransactionListRequest); 
				
				PaycontrolAnswerV1 answer = errorAnswer( ServiceError.NORMAL.getValue(), "");
				answer.setAnswerType(PaycontrolAnswerV1.AnswerType.TRANSACTION_LIST);
				
				// The returned transaction ids are copied into a new list before being placed in
				// the answer.
				answer.getAnswer().setTransactionList(new ArrayList<>(getTransactionListResponse.getTransactionId()));			
				return answer;
			}
	
			// Needs only the transaction id and auth code; the response supplies the confirm code
			// length, the text and the binary data.
			case GET_TRANSACTION_DATA: {
				validate( request.getRequest().getTransactionId(), ServiceError.TRANSACTION_ID_IS_NULL, "Transaction id is null");
				validate( request.getRequest().getAuthCode(), ServiceError.AUTH_CODE_IS_NULL, "Authentication code is null");
									
				GetTransactionDataRequest	getTransactionDataRequest = new GetTransactionDataRequest();
				getTransactionDataRequest.setTransactionId( request.getRequest().getTransactionId());
				getTransactionDataRequest.setAuthCode( request.getRequest().getAuthCode());
				
				GetTransactionDataResponse getTransactionDataResponse = controller.pcService.getTransactionData(getTransactionDataRequest); 
				
				PaycontrolAnswerV1 answer = errorAnswer( ServiceError.NORMAL.getValue(), "");		
	
				answer.setAnswerType(PaycontrolAnswerV1.AnswerType.TRANSACTION_DATA);
				
				TransactionData transactionData = new TransactionData();
				transactionData.setConfirmCodeLength(getTransactionDataResponse.getConfirmCodeLength());
				TransactionData_ transactionData_ = new TransactionData_();
				transactionData_.setTransactionText(getTransactionDataResponse.getTransactionData().getTransactionText());
				
	            // A null result from the conversion is replaced by an empty array, so the Base64
	            // field becomes an empty string rather than failing.
	            byte[] transactionBinary = JsonV2Processor.convert( getTransactionDataResponse.getTransactionData().getTransactionData());
	            if ( transactionBinary == null) {
	            	transactionBinary = new byte[0]; 
	            }
						
				transactionData_.setBinaryData( Base64.encodeBase64String( transactionBinary));
				transactionData.setTransactionData( transactionData_);
				
				answer.getAnswer().setTransactionData(transactionData);				
				
				return answer;
			}
			
			// Accepts a confirm code, a signature or both, and passes both through as given. For
			// example, a null code with signature `"abc"` passes, while two blank values raise
			// `SIGNATURE_AND_CONFIRM_CODE_ARE_NULL`.
			case CONFIRM_TRANSACTION: {
			
				boolean confirm_code_present = validate( request.getRequest().getConfirmCode(), ServiceError.CONFIRM_CODE_IS_NULL, "Confirm code is null", false);
				boolean signature_present = validate( request.getRequest().getSignature(), ServiceError.SIGNATURE_IS_NULL, "Signature is null", false);
				
				if ( !confirm_code_present && !signature_present ) {
					throwError(ServiceError.SIGNATURE_AND_CONFIRM_CODE_ARE_NULL, "Signature or confirm code must be specified");
				}
				
				// Because this check runs after the code/signature check, a request missing all
				// three fields reports the code/signature error, not the missing id.
				validate( request.getRequest().getTransactionId(), ServiceError.TRANSACTION_ID_IS_NULL, "Transaction id is null");
									
				ConfirmTransactionRequest confirmTransactionRequest = new ConfirmTransactionRequest(); 
				confirmTransactionRequest.setConfirmCode(request.getRequest().getConfirmCode()); 
				confirmTransactionRequest.setSignature(request.getRequest().getSignature());
				confirmTransactionRequest.setTransactionId(request.getRequest().getTransactionId());
			    confirmTransactionRequest.setConfirmCodeLength(0);

			    controller.pcService.confirmTransaction(confirmTransactionRequest);
			    
			    return errorAnswer( ServiceError.NORMAL.getValue(), "");		
			}
			
			// The transaction id and decline code are validated first; the decline reason is not
			// checked until the conversion below.
			case DECLINE_TRANSACTION: {
				validate( request.getRequest().getTransactionId(), ServiceError.TRANSACTION_ID_IS_NULL, "Transaction id is null");
				validate( request.getRequest().getDeclineCode(), ServiceError.CONFIRM_CODE_IS_NULL, "Decline code is null");
									
				DeclineTransactionRequest declineTransactionRequest = new DeclineTransactionRequest();
				try {
					// A null reason throws inside the chained call, and an unknown value fails in
					// `fromValue`; both are caught and reported as `DECLINE_REASON_IS_NULL`.
					declineTransactionRequest.setDeclineReason( DeclineReason.fromValue( request.getRequest().getDeclineReason().value()) );
				}
				catch (Exception e) {
					throwError(ServiceError.DECLINE_REASON_IS_NULL, "Decline reason is null");
				}
				
				declineTransactionRequest.setDeclineCode( request.getRequest().getDeclineCode());
				declineTransactionRequest.setTransactionId( request.getRequest().getTransactionId());
				declineTransactionRequest.setDeclineCodeLength(0);
				

			    controller.pcService.declineTransaction(declineTransactionRequest);
			    
			    return errorAnswer( ServiceError.NORMAL.getValue(), "");
			}

			// The system id, user id, fingerprint and auth code are checked in that order, and the
			// same four values are copied into the save request.
			case REG_FINGERPRINT: {
				
				validate( request.getRequest().getSystemId(), ServiceError.SYSTEM_ID_IS_NULL, "System id is null");
				validate( request.getRequest().getUserId(), ServiceError.USER_ID_IS_NULL, "User id is null");
				validate( request.getRequest().getFingerprint(), ServiceError.FPRINT_IS_EMPTY, "Fingerprint is null");			
				validate( request.getRequest().getAuthCode(), ServiceError.AUTH_CODE_IS_NULL, "Authentication code is null");
								
				SaveFingerPrintRequest saveFingerPrintRequest = new SaveFingerPrintRequest();
				
				saveFingerPrintRequest.setUserId(request.getRequest().getUserId());
				saveFingerPrintRequest.setSystemId(request.getRequest().getSystemId());
				saveFingerPrintRequest.setFingerPrint(request.getRequest().getFingerprint());
				saveFingerPrintRequest.setAuthCode(request.getRequest().getAuthCode());

			    controller.pcService.saveFingerPrint(saveFingerPrintRequest);

				return errorAnswer( ServiceError.NORMAL.getValue(), "");
			}

			// The device type is first checked for null; the conversion below then maps a value
			// the server enum rejects to the same `DEVICE_TYPE_IS_NULL` error.
			case REG_DEVICE: {
				validate( request.getRequest().getSystemId(), ServiceError.SYSTEM_ID_IS_NULL, "System id is null");
				validate( request.getRequest().getUserId(), ServiceError.USER_ID_IS_NULL, "User id is null");
				validate( request.getRequest().getDeviceId(), ServiceError.DEVICE_ID_IS_NULL, "Device id is null");
				validate( request.getRequest().getDeviceType(), ServiceError.DEVICE_TYPE_IS_NULL, "Device type is null or incorrect");
				validate( request.getRequest().getAuthCode(), ServiceError.AUTH_CODE_IS_NULL, "Authentication code is null");
								
				RegisterPUSHRequest registerPUSHRequest = new RegisterPUSHRequest();
				try {
					registerPUSHRequest.setDeviceType( DeviceType.fromValue(request.getRequest().getDeviceType().value()) );
				}
				catch (Exception e) {
			 		   throwError(ServiceError.DEVICE_TYPE_IS_NULL, "Device type is null or incorrect");
				}
				
				registerPUSHRequest.setUserId(request.getRequest().getUserId());
				registerPUSHRequest.setSystemId(request.getRequest().getSystemId());
				registerPUSHRequest.setDeviceId(request.getRequest().getDeviceId());
				registerPUSHRequest.setAuthCode(request.getRequest().getAuthCode());

			    controller.pcService.registerPUSH(registerPUSHRequest);

				return errorAnswer( ServiceError.NORMAL.getValue(), "");
			}
			
			// Uses the same four-field pattern as fingerprint registration, with the public key in
			// place of the fingerprint.
			case REG_PUBKEY: {
				
				validate( request.getRequest().getSystemId(), ServiceError.SYSTEM_ID_IS_NULL, "System id is null");
				validate( request.getRequest().getUserId(), ServiceError.USER_ID_IS_NULL, "User id is null");
				validate( request.getRequest().getPublicKey(), ServiceError.PUBKEY_IS_EMPTY, "Public Key is null");			
				validate( request.getRequest().getAuthCode(), ServiceError.AUTH_CODE_IS_NULL, "Authentication code is null");
								
				RegisterPublicKeyRequest registerPublicKeyRequest = new RegisterPublicKeyRequest();
				
				registerPublicKeyRequest.setUserId(request.getRequest().getUserId());
				registerPublicKeyRequest.setSystemId(request.getRequest().getSystemId());
				registerPublicKeyRequest.setPublicKey(request.getRequest().getPublicKey());
				registerPublicKeyRequest.setAuthCode(request.getRequest().getAuthCode());

			    controller.pcService.registerPublicKey(registerPublicKeyRequest);

				return errorAnswer( ServiceError.NORMAL.getValue(), "");
			}					
			}
			// Reached only when the request type matches none of the cases above; it answers with
			// `JAVA_INTERNAL_ERROR` instead of throwing.
			return errorAnswer( ServiceError.JAVA_INTERNAL_ERROR.getValue(), "Unknown request");
		}
		catch(PCError e) {
			// Converts every validation or service fault into a normal answer, so callers get
			// error details in the answer rather than an exception.
			return errorAnswer( e.getFaultInfo().getErrorCode(), e.getFaultInfo().getErrorMessage() );
		}
		
	}
	
	/**
	 * Rewrites the description as "<label>: <code>\n<text>", using the `error` bundle for the
	 * given locale. The label is loaded without `UTF8Controller`, so its characters are turned
	 * back into ISO-8859-1 bytes and decoded as UTF-8.
	 */
	public PaycontrolAnswerV1 localizeJSONErrorMessage(PaycontrolAnswerV1 answer, Locale error_locale) {
		String errorLabel = ResourceBundle.getBundle("error", error_locale).getString("ERROR");
        StringBuilder strBuilder = new StringBuilder();
        try {
        	 strBuilder.append(new String(errorLabel.getBytes("ISO-8859-1"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
        	 strBuilder.append("Error");
        }        
		strBuilder.append(": ");
        strBuilder.append(answer.getAnswer().getResult().getErrorCode());
        strBuilder.append("\n");

        // Maps the numeric code back to its `ServiceError`, whose constant name is the key for the
        // message text; for example, the `AUTH_CODE_IS_NULL` code looks up the key
        // `AUTH_CODE_IS_NULL`.
        ServiceError serviceError = ServiceError.byValue(answer.getAnswer().getResult().getErrorCode());
        
		String error_text = ResourceBundle.getBundle("error", error_locale, new UTF8Controller()).getString(serviceError.name());
		// The UTF8Controller has already decoded the text as UTF-8, so it is taken as it is.
		strBuilder.append( (error_text != null) ? error_text : answer.getAnswer().getResult().getErrorDescription() );
        // The passed answer is changed in place and also returned.
        answer.getAnswer().getResult().setErrorDescription(strBuilder.toString());
        return answer;
	}	

}
