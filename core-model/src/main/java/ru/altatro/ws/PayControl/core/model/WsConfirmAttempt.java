/*
 * Persists one confirmation attempt for a transaction: the submitted data hash, confirmation code,
 * signature and gost imit values, the numeric result, and links to the user, transaction and event
 * behind it. The four named queries count attempts for one system, reached through the attempt's
 * user. The COMMON pair counts attempts created up to genDate, and the NEW pair counts those
 * created between dateFrom and dateTo inclusive. Every query names genDate, dateFrom and dateTo,
 * so one set of bindings fits all four. A self-comparison is true only for a non-null value, so
 * all three must be bound to non-null values or the count is zero.
 */
package ru.altatro.ws.PayControl.core.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import ru.altatro.ws.PayControl.core.model.common.VersionElem;
import ru.altatro.ws.PayControl.core.model.transaction.WsTransaction;

/**
 * An attempt counts as declined only when its result is set and is not 1. An attempt with no
 * result yet is counted by TRANSACTION_COMMON and TRANSACTION_NEW but by neither declined query.
 */
@Entity
@Table(name = "PC_CONFIRM_ATTEMPT")
@NamedQueries(value = {
		@NamedQuery(name = "TRANSACTION_COMMON", query = "select count(t) from WsConfirmAttempt t where t.user.system = :system and "
				+ "t.creationDate <= :genDate and :dateFrom = :dateFrom and :dateTo = :dateTo"),
		@NamedQuery(name = "TRANSACTION_COMMON_DECLINED", query = "select count(t) from WsConfirmAttempt t "
				+ "where t.user.system = :system and t.confirmResult is not null and not t.confirmResult = 1 and "
				+ "t.creationDate <= :genDate and :dateFrom = :dateFrom and :dateTo = :dateTo"),
		@NamedQuery(name = "TRANSACTION_NEW", query = "select count(t) from WsConfirmAttempt t where t.user.system = :system and "
				+ "t.creationDate between :dateFrom and :dateTo and :genDate = :genDate"),
		@NamedQuery(name = "TRANSACTION_NEW_DECLINED", query = "select count(t) from WsConfirmAttempt t "
				+ "where t.user.system = :system and t.confirmResult is not null and not t.confirmResult = 1"
				+ " and t.creationDate between :dateFrom and :dateTo and :genDate = :genDate") })
public class WsConfirmAttempt extends VersionElem {
	
	private static final long serialVersionUID = 6380918738393283909L;
	
	// allocationSize 1 makes each insert take the next value of PC_ATTEMPT_SEQ, so stored ids
	// match the sequence one for one.
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pcAttemptId")
	@SequenceGenerator(name = "pcAttemptId", sequenceName = "PC_ATTEMPT_SEQ", allocationSize = 1)
	@Column(name = "confirm_attempt_id", nullable = false)
	private Long id;
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "transactionID")
	private WsTransaction transaction;
	@Column(name = "data_hash")
	private byte[] dtHash;
	@Column(name = "confirm_code")
	private String confirmCode;
	@Column(name = "signature", length = 512)
	private String signature;
	@Column(name = "gost_imit", length = 512)
	private String gostImit;
	// Null until the attempt is decided; the declined counts treat 1 as success and any other set
	// value as a decline.
	@Column(name = "confirm_result")
	private Integer confirmResult;
	// The counting queries navigate t.user.system, which is an inner join, so an attempt without a
	// user is left out of every count.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "userID")
	private WsUser user;
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "eventID")
	private WsEvent event;
	
	@Override
	public Long getId() {
		return id;
	}
	
	// Gives the result as text, for example "1", or null while no result is set.
	@Override
	public String getLabel() {
		return confirmResult == null ? null : confirmResult.toString();
	}

	public byte[] getDtHash() {
		return dtHash;
	}

	public void setDtHash(byte[] dtHash) {
		this.dtHash = dtHash;
	}

	public String getConfirmCode() {
		return confirmCode;
	}

	public void setConfirmCode(String confirmCode) {
		this.confirmCode = confirmCode;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getGostImit() {
		return gostImit;
	}

	public void setGostImit(String gostImit) {
		this.gostImit = gostImit;
	}

	public Integer getConfirmResult() {
		return confirmResult;
	}

	public void setConfirmResult(Integer confirmResult) {
		this.confirmResult = confirmResult;
	}

	public void setTransaction(WsTransaction transaction) {
		this.transaction = transaction;
	}

	public void setUser(WsUser user) {
		this.user = user;
	}

	public WsEvent getEvent() {
		return event;
	}

	public void setEvent(WsEvent event) {
		this.event = event;
	}
	
}
