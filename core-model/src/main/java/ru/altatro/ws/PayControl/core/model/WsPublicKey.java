/*
 * Stores the bytes of a public key for a key info record, together with the event that created it.
 * ACTIVE_PUBLICKEY_QUERY returns the keys of one keyInfo whose deleted flag is null or 0.
 * PUBLICKEY_BY_TIME_QUERY returns the keys that existed at checkDate: created on or before it, and
 * either still at deleted 0 or at deleted 1 with an updateDate on or after it. For example, a key
 * created on day 10 and deleted on day 20 is found for day 15 but not for day 25. The time query
 * does not match a null deleted flag.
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
import ru.altatro.ws.PayControl.core.model.keyInfo.WsKeyInfo;

@Entity
@Table(name = "PC_PUBLICKEY")
@NamedQueries(value = { 
		@NamedQuery(name = WsPublicKey.ACTIVE_PUBLICKEY_QUERY, query = "select t from WsPublicKey t where t.keyInfo = :keyInfo and (t.deleted is null or t.deleted = 0)"),
		@NamedQuery(name = WsPublicKey.PUBLICKEY_BY_TIME_QUERY, query = "select t from WsPublicKey t "
				+ "where t.keyInfo = :keyInfo and t.creationDate <= :checkDate and "
				+ "((t.updateDate >= :checkDate and t.deleted = 1) or t.deleted = 0)") })
public class WsPublicKey extends VersionElem {

	private static final long serialVersionUID = 213372905295478930L;

	public static final String ACTIVE_PUBLICKEY_QUERY = "ACTIVE_PUBLICKEY_QUERY";
	public static final String PUBLICKEY_BY_TIME_QUERY = "PUBLICKEY_BY_TIME_QUERY";
	
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pcPublicKeyId")
	@SequenceGenerator(name = "pcPublicKeyId", sequenceName = "PC_PUBLICKEY_SEQ", allocationSize = 1)
	@Column(name = "publicKeyID", nullable = false)
	private Long id;
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "keyID")
	private WsKeyInfo keyInfo;
	// Starts as an empty array, so getValue is non-null until setValue stores null; the column
	// holds up to 512 bytes.
	@Column(name = "public_key", length = 512)
	private byte[] value = new byte[0];
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "eventID")
	private WsEvent event;

	@Override
	public Long getId() {
		return id;
	}
	
	@Override
	public String getLabel() {
		return id == null ? null : id.toString();
	}

	public WsKeyInfo getKeyInfo() {
		return keyInfo;
	}

	public void setKeyInfo(WsKeyInfo keyInfo) {
		this.keyInfo = keyInfo;
	}

	public WsEvent getEvent() {
		return event;
	}

	public void setEvent(WsEvent event) {
		this.event = event;
	}
	
	public byte[] getValue() {
		return value;
	}

	public void setValue(byte[] pubKey) {
		value = pubKey;
	}
}
