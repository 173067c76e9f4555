/*
 * Represents a user of one system. The user is keyed by a string id that the object generates for
 * itself, with a lazy link to its system, a lazy set of key info records and a billed date.
 * loadElem touches both lazy associations so that they are fetched while the persistence context
 * is open.
 */
package ru.altatro.ws.PayControl.core.model;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import ru.altatro.ws.PayControl.core.model.common.ILazyConnected;
import ru.altatro.ws.PayControl.core.model.common.VersionElem;
import ru.altatro.ws.PayControl.core.model.keyInfo.WsKeyInfo;

/**
 * User of a system. USER_COMMON and USER_NEW work like the attempt counts and compare unused
 * parameters with themselves. USER_NEW_DELETED treats updateDate as the deletion time and counts
 * rows whose deleted flag is non-null and non-zero. ACTIVE_USERS_COUNT counts rows whose deleted
 * flag is null or not 1.
 */
@Entity
@Table(name="PC_USER")
@NamedQueries(value = { 
		@NamedQuery(name = "USER_COMMON", query = "select count(t) from WsUser t where t.system = :system and "
				+ "t.creationDate <= :genDate and :dateFrom = :dateFrom and :dateTo = :dateTo"),
		@NamedQuery(name = "USER_NEW", query = "select count(t) from WsUser t where t.system = :system and "
				+ "t.creationDate between :dateFrom and :dateTo and :genDate = :genDate"),
		@NamedQuery(name = "USER_NEW_DELETED", query = "select count(t) from WsUser t where t.system = :system and "
				+ "not (t.deleted is null or t.deleted = 0) and t.updateDate between :dateFrom and :dateTo and :genDate = :genDate"),
		@NamedQuery(name = "ACTIVE_USERS_COUNT", query = "select count(t) from WsUser t where t.system = :system and "
				+ "(t.deleted is null or t.deleted != 1)")})
public class WsUser extends VersionElem implements ILazyConnected {

	private static final long serialVersionUID = 213372905295478829L;
	
	@Id
	@Column(name = "userID", nullable = false, length = 64)
	private String id;
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "systemID")
	private WsSystem system;
	@OneToMany(fetch = FetchType.LAZY)
	@JoinColumn(name = "userID")
	private Set<WsKeyInfo> keyInfoList = new HashSet<>();
	@Column(name = "billed_date")
	@Temporal(TemporalType.TIMESTAMP)
	private Date billedDate;
	
	public Date getBilledDate() {
		return billedDate;
	}

	public void setBilledDate(Date billedDate) {
		this.billedDate = billedDate;
	}

	public Set<WsKeyInfo> getKeyInfoList() {
		return keyInfoList;
	}

	public void setKeyInfoList(Set<WsKeyInfo> keyInfoList) {
		this.keyInfoList = keyInfoList;
	}

	public WsUser() {
		this("");
	}
	
	// Appends a random UUID to the prefix; for example, prefix "ab" gives a 38-character id. The
	// no-argument constructor passes an empty prefix, giving a plain UUID. When the provider loads
	// a row, it overwrites this id with the stored one.
	public WsUser(String idPref) {
		id = idPref + UUID.randomUUID().toString();
	}

	public WsSystem getSystem() {
		return system;
	}

	public void setSystem(WsSystem system) {
		this.system = system;
	}

	@Override
	public String getId() {
		return id;
	}
	
	@Override
	public String getLabel() {
		return id;
	}

	// Requires system to be set, because a null system throws NullPointerException. Calling
	// getLabel on the system and size on the set forces both lazy values to be fetched.
	@Override
	public void loadElem() {
		system.getLabel();
		keyInfoList.size();		
	}
	
}
