/*
 * Public-field record of one request event: identifiers, device time, auth code, request hash and
 * HMAC, request type, device info, requester IP and result.
 */
package ru.altatro.ws.PayControl.services.utils.poster;

import java.util.Date;

public class EventToPost {
	public Long eventId;
	
	public String userId;
	public String transactionId;
	public String sessionId;
	public String deviceEventId;
	public Date deviceTime;
	public String authCode;
	public String requestHash;
	public String requestHMAC;
	public String requestType;
	public String deviceInfo;
	public String requesterIpAddress;
	public Integer requestResult;
}
