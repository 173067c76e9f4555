/*
 * Declares the eight PayControl V3 operations callers use; PCDelegateServiceImpl implements them
 * by passing each request unchanged to a web-service port, which it builds on the first call to
 * any of these operations.
 */
package ru.altatro.ws.interaction.rest.services;

import ru.altatro.ws.paycontrolv3.ConfirmTransactionRequest;
import ru.altatro.ws.paycontrolv3.DeclineTransactionRequest;
import ru.altatro.ws.paycontrolv3.GetTransactionDataRequest;
import ru.altatro.ws.paycontrolv3.GetTransactionDataResponse;
import ru.altatro.ws.paycontrolv3.GetTransactionListRequest;
import ru.altatro.ws.paycontrolv3.GetTransactionListResponse;
import ru.altatro.ws.paycontrolv3.PCError;
import ru.altatro.ws.paycontrolv3.RegisterEventRequest;
import ru.altatro.ws.paycontrolv3.RegisterPUSHRequest;
import ru.altatro.ws.paycontrolv3.RegisterPublicKeyRequest;
import ru.altatro.ws.paycontrolv3.SaveFingerPrintRequest;
import ru.altatro.ws.paycontrolv3.SaveFingerPrintResponse;

/**
 * Each operation takes one request object. Operations returning void report failure only by
 * throwing PCError, and the others return the response or throw PCError.
 */
public interface PCV3Service {
	/**
	 * The response comes back exactly as the remote port returns it, since the implementation adds
	 * no filtering or paging.
	 */
	GetTransactionListResponse getTransactionList(GetTransactionListRequest getTransactionListRequest) throws PCError;

	GetTransactionDataResponse getTransactionData(GetTransactionDataRequest getTransactionDataRequest) throws PCError;

	void confirmTransaction(ConfirmTransactionRequest confirmTransactionRequest) throws PCError;

	/**
	 * saveFingerPrint is the only register- or save-style call that returns a response;
	 * registerPUSH, registerPublicKey and registerEvent are void.
	 */
	SaveFingerPrintResponse saveFingerPrint(SaveFingerPrintRequest saveFingerPrintRequest) throws PCError;

	void registerPUSH(RegisterPUSHRequest registerPUSHRequest) throws PCError;

	void declineTransaction(DeclineTransactionRequest declineTransactionRequest) throws PCError;

	void registerPublicKey(RegisterPublicKeyRequest registerPublicKeyRequest) throws PCError;

	void registerEvent(RegisterEventRequest registerEventRequest) throws PCError;
}
