/*
 * Represents a system that users belong to. It is keyed by a caller-chosen string id of up to 36
 * characters rather than a generated one. It holds a name, internal and external URLs and an
 * events post URL. It also holds the lazily loaded set of its users and a lazily loaded
 * WsSystemProps row that shares the same key.
 */
package ru.altatro.ws.PayControl.core.model;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import ru.altatro.ws.PayControl.core.model.common.VersionElem;

@Entity
@Table(name="PC_SYSTEM")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public class WsSystem extends VersionElem {

	private static final long serialVersionUID = 213372905295478829L;

	/**
	 * BILLING_TYPE_UNDEFINED is null, so compare against it with == or a null test, because
	 * calling equals on it throws NullPointerException. WsSystemProps declares the same three
	 * values.
	 */
	public static final Integer BILLING_TYPE_POSTPAY = 1;
	public static final Integer BILLING_TYPE_PREPAY = 2;
	public static final Integer BILLING_TYPE_UNDEFINED = null;
	
	@Id
	@Column(name = "systemID", length = 36, nullable = false)
	private String id;
	@Column(name = "name")
	private String name;
	@Column(name = "pc_is_internal_url")
	private String pcISInternalUrl;
	@Column(name = "pc_is_external_url")
	private String pcISExternalUrl;
	/**
	 * The systemID column of PC_USER is the same column WsUser.system maps, so this set and each
	 * user's system both read that one column.
	 */
	@OneToMany(fetch = FetchType.LAZY)
	@JoinColumn(name = "systemID")
	private Set<WsUser> userList = new HashSet<>();
	/**
	 * The join is on systemID, which is also this table's id, so the properties row shares the
	 * system's key; the id alone writes that column.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "systemID", insertable = false, updatable = false)
	private WsSystemProps properties;
	@Column(name = "events_post_url", length = 1024)
	private String eventsPostUrl;
	
	public Set<WsUser> getUserList() {
		return userList;
	}

	public void setUserList(Set<WsUser> userList) {
		this.userList = userList;
	}

	public WsSystem(String id) {
		this.id = id;
	}
	
	/**
	 * No-argument constructor for the persistence provider. Nothing generates the id, so it must
	 * be set with setId before the system is persisted.
	 */
	public WsSystem() {}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getId() {
		return id;
	}
	
	@Override
	public String getLabel() {
		return name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPcISInternalUrl() {
		return pcISInternalUrl;
	}

	public void setPcISInternalUrl(String pcISInternalUrl) {
		this.pcISInternalUrl = pcISInternalUrl;
	}

	public String getPcISExternalUrl() {
		return pcISExternalUrl;
	}

	public void setPcISExternalUrl(String pcISExternalUrl) {
		this.pcISExternalUrl = pcISExternalUrl;
	}

	public WsSystemProps getProperties() {
		return properties;
	}

	public void setProperties(WsSystemProps properties) {
		this.properties = properties;
	}

	public String getEventsPostUrl() {
		return eventsPostUrl;
	}

	public void setEventsPostUrl(String eventsPostUrl) {
		this.eventsPostUrl = eventsPostUrl;
	}	
}
