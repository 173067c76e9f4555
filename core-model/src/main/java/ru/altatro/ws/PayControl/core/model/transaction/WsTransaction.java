/*
 * Persistent transaction record that belongs to a user and is mapped to the PC_TRANSACTION table,
 * with a named query listing a user's transactions in given statuses ordered by creation date. Its
 * payload can be text, binary, both or neither. getDataType classifies the payload, treating empty
 * values like null, and getCombinedData joins the UTF-8 text bytes followed by the binary bytes.
 * loadElem forces the lazily fetched user to load, so it needs a user to be set.
 */
package ru.altatro.ws.PayControl.core.model.transaction;

import java.io.UnsupportedEncodingException;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.common.ILazyConnected;
import ru.altatro.ws.PayControl.core.model.common.VersionElem;

/**
 * The named query binds :user to a user entity and :status to a collection for the IN clause;
 * callers refer to it through USER_TRANSACTIONS_QUERY rather than repeating the string.
 */
@Entity
@Table(name = "PC_TRANSACTION")@NamedQueries(
		@NamedQuery(name = WsTransaction.USER_TRANSACTIONS_QUERY, query = "select t from WsTransaction t where t.user = :user and t.status in (:status) ORDER BY t.creationDate"))
public class WsTransaction extends VersionElem implements ILazyConnected {
	
	private static final long serialVersionUID = 213372905295478829L;
	
	public static final String USER_TRANSACTIONS_QUERY = "USER_TRANSACTIONS_QUERY";
	
	/**
	 * Result of getDataType; COMBINED means both the text and binary parts are non-empty.
	 */
	public static enum TransactionDataType {
		TEXT,
		BINARY,
		COMBINED,
		EMPTY
	}
	
	/**
	 * String key of at most 36 characters, also returned by getLabel.
	 */
	@Id@Column(name="transactionID", length=36, nullable=false)
	private String id;
	
	/**
	 * Fetched lazily; loadElem calls into it to force initialisation.
	 */
	@ManyToOne(fetch=FetchType.LAZY)@JoinColumn(name="userID")
	private WsUser user;

	/**
	 * Starts as an empty array rather than null, which getDataType counts as no binary part.
	 */
	@Column(name="data_binary")
	private byte[] trDataBinary = new byte[0];
	
	@Column(name="data_text", length=3095)
	private String trDataText;

	/**
	 * Starts as an empty array rather than null.
	 */
	@Column(name="data_hash")
	private byte[] dtHash = new byte[0];
	
	@Column(name="confirmation_type")
	private ConfirmType confirmType;

	@Column(name="callback_url")
	private String callbackUrl;
	
	@Column(name="status")
	private Integer status;
	
	/**
	 * Persisted through a custom smallint-backed boolean type; getCleaned turns null into false.
	 */
	@Column(name="is_cleaned")@Type(type = "ru.altatro.ws.PayControl.core.model.common.SmallintBooleanType")
	private Boolean cleaned;
	
	@Column(name="notif_id")
	private String notificationId;
	
	@Column(name="decline_reason", length=64)
	private String declineReason;

	@Column(name="confirm_code_length")
	private Integer confirmCodeLength;

	@Column(name="time_to_live")
	private Integer timeToLive;
	
	
	
	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getLabel() {
		return id;
	}

	public WsUser getUser() {
		return user;
	}

	public void setUser(WsUser user) {
		this.user = user;
	}
	
	public byte[] getTrDataBinary() {
		return trDataBinary;
	}

	public void setTrDataBinary(byte[] trDataBinary) {
		this.trDataBinary = trDataBinary;
	}

	public String getTrDataText() {
		return trDataText;
	}

	public void setTrDataText(String trDataText) {
		this.trDataText = trDataText;
	}

	public byte[] getDtHash() {
		return dtHash;
	}
	public void setDtHash(byte[] dtHash) {
		this.dtHash = dtHash;
	}

	public ConfirmType getConfirmType() {
		return confirmType;
	}

	public void setConfirmType(ConfirmType confirmType) {
		this.confirmType = confirmType;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}
	

	public Integer getStatus() {
		return status;
	}

	/**@param status the status to set*/
	public void setStatus(Integer status) {
		this.status = status;
	}

	public Boolean getCleaned() {
		// A null flag is replaced by false and written back to the field, so the default sticks
		// for later reads and saves.
		if (cleaned == null) cleaned = false;
		return cleaned;
	}

	public void setCleaned(Boolean cleaned) {
		this.cleaned = cleaned;
	}
	
	

	/**@return the notificationId*/
	public String getNotificationId() {
		return notificationId;
	}

	/**@param notificationId the notificationId to set*/
	public void setNotificationId(String notificationId) {
		this.notificationId = notificationId;
	}
	
	

	/**@return the declineReason*/
	public String getDeclineReason() {
		return declineReason;
	}

	/**@param declineReason the declineReason to set*/
	public void setDeclineReason(String declineReason) {
		this.declineReason = declineReason;
	}
	
	

	/**@return the confirmCodeLength*/
	public Integer getConfirmCodeLength() {
		return confirmCodeLength;
	}

	/**@param confirmCodeLength the confirmCodeLength to set*/
	public void setConfirmCodeLength(Integer confirmCodeLength) {
		this.confirmCodeLength = confirmCodeLength;
	}

	public Integer getTTL() {
		return timeToLive;
	}

	public void setTTL(Integer timeToLive) {
		this.timeToLive = timeToLive;
	}

	public byte[] getCombinedData() throws UnsupportedEncodingException {
		// A null text contributes no bytes. For example, text "ab" with binary {1,2} gives
		// {97,98,1,2}.
		byte[] data_text = getTrDataText() == null ? new byte[0] : getTrDataText().getBytes("UTF-8");
		byte[] data_binary = getTrDataBinary();
		if (data_binary == null) data_binary = new byte[0];
		// No separator or length prefix is added, so the result alone does not show where the text
		// ends.
		byte[] res = new byte[data_text.length + data_binary.length];
		System.arraycopy(data_text, 0, res, 0, data_text.length);
		System.arraycopy(data_binary, 0, res, data_text.length, data_binary.length);
		return res;
	}
	
	public TransactionDataType getDataType() {
		byte[] data_binary = getTrDataBinary();
		// Empty values are normalised to null so that the four checks below need only test for
		// null.
		if (data_binary != null && data_binary.length == 0) data_binary = null;
		String data_text = getTrDataText();
		if (data_text != null && data_text.length() == 0) data_text = null;
		if (data_binary == null && data_text == null) return TransactionDataType.EMPTY;
		if (data_binary != null && data_text != null) return TransactionDataType.COMBINED;
		if (data_binary == null && data_text != null) return TransactionDataType.TEXT;
		if (data_binary != null && data_text == null) return TransactionDataType.BINARY;
		// Not reached in practice, since the four checks above cover every null and non-null
		// combination.
		return TransactionDataType.EMPTY;
	}

	@Override
	public void loadElem() {
		user.loadElem();
	}
}
