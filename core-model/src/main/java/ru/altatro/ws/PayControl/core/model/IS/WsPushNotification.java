/*
 * Records one push notification in PC_PUSH_NOTIF: the system, user and transaction it belongs to,
 * the target device type and push identifier, the app id and its PushStatus. The id is drawn from
 * the PC_PUSH_SEQ database sequence when the entity is persisted; all other fields are set by
 * callers through the setters.
 */
package ru.altatro.ws.PayControl.core.model.IS;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import ru.altatro.ws.PayControl.core.model.common.VersionElem;

@Entity
@Table(name = "PC_PUSH_NOTIF")
public class WsPushNotification extends VersionElem {
	
	private static final long serialVersionUID = 2106925828441920258L;

	/**
	 * With allocationSize = 1 each new row takes one value from PC_PUSH_SEQ; the field stays null
	 * until the entity is persisted or setId is called.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pcPushId")
	@SequenceGenerator(name = "pcPushId", sequenceName = "PC_PUSH_SEQ", allocationSize = 1)
	@Column(name = "notificationID", nullable = false)
	private Long id;
	
	@Column(name = "systemID")
	private String system;

    @Column(name = "userID")
	private String user;
	
	@Column(name = "transactionID")
	private String transaction;
	
	/**
	 * Holds a PushStatus; PushStatus.getValue and getByValue convert it to and from the text form
	 * used in requests.
	 */
	@Column(name = "status")
	private PushStatus status;
	
	@Column(name = "device_type")
	private Integer deviceType;

	@Column(name = "device_push_id")
	private String pushID;
	
	@Column(name = "app_id")
	private String appId;

	@Override
	public Long getId() {
		return id;
	}
	
	/**
	 * Requires a non-null id, so the entity must be persisted or given an id first; since
	 * IdElem.compareTo compares labels as strings, ids 10 and 9 order as 10 before 9.
	 */
	@Override
	public String getLabel() {
		return id.toString();
	}
	
	public String getSystem() {
		return system;
	}
	
	public void setSystem(String system) {
		this.system = system;
	}

	public String getUser() {
		return user;
	}
	
	public void setUser(String user) {
		this.user = user;
	}
	
	public String getTransaction() {
		return transaction;
	}
	
	public void setTransaction(String transaction) {
		this.transaction = transaction;
	}

	public Integer getDeviceType() {
		return deviceType;
	}
	
	public void setDeviceType(Integer deviceType) {
		this.deviceType = deviceType;
	}
	
	public String getPushID() {
		return pushID;
	}
	
	public void setPushID(String pushID) {
		this.pushID = pushID;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public PushStatus getStatus() {
		return status;
	}

	public void setStatus(PushStatus status) {
		this.status = status;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
