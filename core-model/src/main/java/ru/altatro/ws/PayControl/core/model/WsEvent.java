/*
 * Persists one request event. It records who sent it (user, transaction, session id, device event
 * id and device time), what was sent (request type, hash, HMAC, auth code, device info and
 * requester IP) and the integer result. Ids come from PC_EVENT_SEQ, one per insert.
 * WsConfirmAttempt and WsPublicKey each point to one event through their own eventID column. Apart
 * from the label, each method only stores or returns a single field.
 */
package ru.altatro.ws.PayControl.core.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import ru.altatro.ws.PayControl.core.model.common.VersionElem;
import ru.altatro.ws.PayControl.core.model.transaction.WsTransaction;

@Entity
@Table(name="PC_EVENT")
public class WsEvent extends VersionElem{

	private static final long serialVersionUID = 6380918738324583909L;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pcEventId")
	@SequenceGenerator(name = "pcEventId", sequenceName = "PC_EVENT_SEQ", allocationSize = 1)
	@Column(name = "eventID", nullable = false)
	private Long id;
	/**
	 * Both the user and transaction links load lazily, so their contents are fetched only when
	 * first used while the persistence context is open.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "userID")
	private WsUser user;
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "transactionID")
	private WsTransaction transaction;
	/**
	 * The session id and device event id hold at most 36 characters, which fits a UUID in its
	 * standard text form.
	 */
	@Column(name = "sessionID", length = 36)
	private String sessionId;
	@Column(name = "device_eventID", length = 36)
	private String deviceEventId;
	/**
	 * Stored with both date and time; the value comes from the caller through setDeviceTime.
	 */
	@Column(name = "device_time")
	@Temporal(TemporalType.TIMESTAMP)
	private Date deviceTime;
	@Column(name = "auth_code", length = 64)
	private String authCode;
	@Column(name = "request_hash", length = 64)
	private String requestHash;
	@Column(name = "request_hmac", length = 64)
	private String requestHMAC;
	@Column(name = "request_type", length = 36)
	private String requestType;
	@Column(name = "device_info", length = 4096)
	private String deviceInfo;
	@Column(name = "requester_ip", length = 15)
	private String requesterIpAddress;
	/**
	 * A nullable Integer, so an event whose result has not been set stores null rather than 0.
	 */
	@Column(name = "request_result")
	private Integer requestResult;
	
	/**
	 * Public and initialised to null; no method in this class reads or writes it.
	 */
	public String eventPostUrl = null;
	
	@Override
	public Long getId() {
		return id;
	}
	
	/**
	 * Returns the id as text, or null before the sequence has assigned an id.
	 */
	@Override
	public String getLabel() {
		if (id != null) {
			return id.toString();	
		}
		
		return null;
	}

	public void setRequestResult(Integer requestResult) {
		this.requestResult = requestResult;
	}

	public Integer getRequestResult() {
		return requestResult;
	}

	public void setRequesterIpAddress(String requesterIpAddress) {
		this.requesterIpAddress = requesterIpAddress;
	}

	public String getRequesterIpAddress() {
		return requesterIpAddress;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public String getDeviceInfo() {
		return deviceInfo;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setDeviceTime(Date deviceTime) {
		this.deviceTime = deviceTime;
	}

	public Date getDeviceTime() {
		return deviceTime;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setDeviceEventId(String deviceEventId) {
		this.deviceEventId = deviceEventId;
	}

	public String getDeviceEventId() {
		return deviceEventId;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setRequestHash(String requestHash) {
		this.requestHash = requestHash;
	}
	
	public String getRequestHash() {
		return requestHash;
	}

	public void setRequestHMAC(String requestHMAC) {
		this.requestHMAC = requestHMAC;
	}
	
	public String getRequestHMAC() {
		return requestHMAC;
	}

	public void setTransaction(WsTransaction transaction) {
		this.transaction = transaction;
	}

	public WsTransaction getTransaction() {
		return transaction;
	}

	public void setUser(WsUser user) {
		this.user = user;
	}

	public WsUser getUser() {
		return user;
	}
}
