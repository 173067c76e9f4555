/*
 * JPA entity for a user's key record in PC_KEYINFO. All kinds share this one table, and the
 * integer type column selects this base class (0), WsBKSKeyInfo (1) or WsDSSKeyInfo (2). Key
 * options are packed into one keyFlags integer. The Boolean getters test single bits in it, and
 * the setters set or clear them, with a two-bit password policy in between. getKeyHMAC and
 * getKeyAUTH split the content bytes in halves. The named queries fetch a user's active records,
 * all of them, or those valid at a given time.
 */
package ru.altatro.ws.PayControl.core.model.keyInfo;

import java.util.Arrays;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import ru.altatro.ws.PayControl.core.model.WsEvent;
import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.common.VersionElem;

/**
 * Базовый класс для записи с ключом
 */
@Entity
@Table(name = "PC_KEYINFO")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name="type", discriminatorType=DiscriminatorType.INTEGER)
@DiscriminatorValue("0")
@NamedQueries({
	// A record is active when deleted is null or 0. KEY_INFO_BY_TIME finds records valid at
	// checkDate: created by then, and either not deleted (null or 0) or deleted with updateDate at
	// or after checkDate.
	@NamedQuery(name=WsKeyInfo.ACTIVE_KEY_INFO_QUERY,
			query = "select t from WsKeyInfo t where t.user = :user and (t.deleted is null or t.deleted = 0)"),
	@NamedQuery(name=WsKeyInfo.ALL_USER_KEY_INFOS,
			query = "select t from WsKeyInfo t where t.user = :user"),
	@NamedQuery(name=WsKeyInfo.KEY_INFO_BY_TIME,
			query = "select t from WsKeyInfo t where t.user = :user and t.creationDate <= :checkDate and ((t.updateDate >= :checkDate and t.deleted = 1) or t.deleted is null or t.deleted = 0)")
})
public class WsKeyInfo extends VersionElem{

	private static final long serialVersionUID = 3968164363703138532L;
	// Single-bit masks within keyFlags: bits 0 to 4 here, and bits 7 and 8 below.
	private static final Integer KEYFLAG_WITH_FINGERPRINT = 0x0001;
	private static final Integer KEYFLAG_COLLECT_EVENTS = 0x0002;
	private static final Integer KEYFLAG_COLLECT_DEVICEINFO = 0x0004;
	private static final Integer KEYFLAG_COLLECT_SIMINFO = 0x0008;
	private static final Integer KEYFLAG_COLLECT_LOCATION = 0x0010;
	// A bit position, not a mask. The password policy takes bits 5 and 6 (masks 0x20 and 0x40),
	// between the location bit 0x10 and 0x80.
	private static final Integer KEYFLAG_PASS_POLICY_POS = 0x0005;
	private static final Integer KEYFLAG_DENY_STORE_WITH_OS_PROTECTION = 0x0080;
	private static final Integer KEYFLAG_DENY_RENEW_PUBKEY = 0x0100;

	// Names of the @NamedQuery entries above, so callers can look the queries up by constant.
	public static final String ACTIVE_KEY_INFO_QUERY = "ACTIVE_KEY_INFO";
	public static final String ALL_USER_KEY_INFOS = "ALL_USER_KEY_INFOS";
	public static final String KEY_INFO_BY_TIME = "KEY_INFO_BY_TIME";

	// Expected content size in bytes. getKeyHMAC takes the first LENGTH/2 = 32 bytes and
	// getKeyAUTH takes the next 32.
	public static final int LENGTH = 64;

	// Filled from PC_KEYINFO_SEQ when the entity is persisted. allocationSize 1 takes one sequence
	// value per record.
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pcKeyInfoId")
	@SequenceGenerator(name = "pcKeyInfoId", sequenceName = "PC_KEYINFO_SEQ", allocationSize = 1)
	@Column(name = "keyID", nullable = false)
	private Long id;

	// Starts at 0, so a new record has every flag false and password policy 0. There is no setter
	// for it in this class, so it changes only through the flag setters.
	@Column(name="key_flags")
	private Integer keyFlags = 0;

	@Column(name="device_fingerprint")
	private String fPrint;

	// Lazily loaded owner. Each named query filters on it through :user.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "userID")
	private WsUser user;

	// Starts as an empty array, not null. See getKeyAUTH for how that affects reading the key
	// halves.
	@Column(name="key_content")
	private byte[] content = new byte[0];

	@Column(name="expiration_date")
	@Temporal(TemporalType.TIMESTAMP)
	private Date expirationDate;

	@Column(name="key_container_id")
	private String containerID;

	@Column(name="user_key_version")
	private Integer keyVersion;

	// Lazily loaded one-to-one link through the eventID column.
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "eventID")
	private WsEvent event;

	@Column(name="gost_imit_key")
	private byte[] gostImitKey;

	@Override
	public Long getId(){
		return id;
	}

	@Override
	public String getLabel() {
		// id is null until the sequence assigns it, and then the label is null too.
		return id == null ? null : id.toString();
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getContainerID() {
		return containerID;
	}

	public void setContainerID(String containerID) {
		this.containerID = containerID;
	}

	public WsUser getUser() {
		return user;
	}

	public void setUser(WsUser user) {
		this.user = user;
	}

	public Integer getKeyVersion() {
		return keyVersion;
	}

	public void setKeyVersion(Integer keyVersion) {
		this.keyVersion = keyVersion;
	}

	// Raw packed value, with the flag bits and the password policy together.
	public Integer getKeyFlags(){
		return keyFlags;
	}

	public byte[] getGostImitKey() {
		return gostImitKey;
	}

	public void setGostImitKey(byte[] gostImitKey) {
		this.gostImitKey = gostImitKey;
	}

	// Tests bit 0x0001. keyFlags is unboxed, so a null keyFlags throws NullPointerException here
	// and in every other flag accessor.
	public Boolean getWithFingerPrint(){
		return (keyFlags & KEYFLAG_WITH_FINGERPRINT) == KEYFLAG_WITH_FINGERPRINT;
	}

	// A null argument counts as false. True ORs the bit in, and false ANDs with its complement, so
	// other bits are left alone. Example: keyFlags 0x06 with true becomes 0x07, and then with
	// false goes back to 0x06.
	public void setWithFingerPrint(Boolean withFingerPrint){
		if (null == withFingerPrint) withFingerPrint = false;
		if (withFingerPrint){
			keyFlags |= KEYFLAG_WITH_FINGERPRINT;
		}else{
			keyFlags &= ~KEYFLAG_WITH_FINGERPRINT;
		}
	}

	public Boolean getDenyRenewPubKey(){
		return (keyFlags & KEYFLAG_DENY_RENEW_PUBKEY) == KEYFLAG_DENY_RENEW_PUBKEY;
	}

	// Same null-as-false rule, for bit 0x0100 (bit 8).
	public void setDenyRenewPubKey(Boolean denyRenewPubKey){
		if (null == denyRenewPubKey) denyRenewPubKey = false;
		if (denyRenewPubKey){
			keyFlags |= KEYFLAG_DENY_RENEW_PUBKEY;
		}else{
			keyFlags &= ~KEYFLAG_DENY_RENEW_PUBKEY;
		}
	}

	public Boolean getCollectEvents(){
		return (keyFlags & KEYFLAG_COLLECT_EVENTS) == KEYFLAG_COLLECT_EVENTS;
	}

	// Same null-as-false rule, for bit 0x0002.
	public void setCollectEvents(Boolean collectEvents){
		if (null == collectEvents) collectEvents = false;
		if (collectEvents){
			keyFlags |= KEYFLAG_COLLECT_EVENTS;
		}else{
			keyFlags &= ~KEYFLAG_COLLECT_EVENTS;
		}
	}

	public Boolean getCollectDeviceInfo(){
		return (keyFlags & KEYFLAG_COLLECT_DEVICEINFO) == KEYFLAG_COLLECT_DEVICEINFO;
	}

	// Same null-as-false rule, for bit 0x0004.
	public void setCollectDeviceInfo(Boolean collectDeviceInfo){
		if (null == collectDeviceInfo) collectDeviceInfo = false;
		if (collectDeviceInfo){
			keyFlags |= KEYFLAG_COLLECT_DEVICEINFO;
		}else{
			keyFlags &= ~KEYFLAG_COLLECT_DEVICEINFO;
		}
	}

	public Boolean getCollectSIMInfo(){
		return (keyFlags & KEYFLAG_COLLECT_SIMINFO) == KEYFLAG_COLLECT_SIMINFO;
	}

	// Same null-as-false rule, for bit 0x0008.
	public void setCollectSIMInfo(Boolean collectSIMInfo){
		if (null == collectSIMInfo) collectSIMInfo = false;
		if (collectSIMInfo){
			keyFlags |= KEYFLAG_COLLECT_SIMINFO;
		}else{
			keyFlags &= ~KEYFLAG_COLLECT_SIMINFO;
		}
	}

	public Boolean getCollectLocation(){
		return (keyFlags & KEYFLAG_COLLECT_LOCATION) == KEYFLAG_COLLECT_LOCATION;
	}

	// Same null-as-false rule, for bit 0x0010.
	public void setCollectLocation(Boolean collectLocation){
		if (null == collectLocation) collectLocation = false;
		if (collectLocation){
			keyFlags |= KEYFLAG_COLLECT_LOCATION;
		}else{
			keyFlags &= ~KEYFLAG_COLLECT_LOCATION;
		}
	}

	// Builds the mask (1<<5)|(1<<6) = 0x60, then shifts the masked bits down by 5, giving a value
	// from 0 to 3. Example: keyFlags 0x47 gives 0x40 >> 5 = 2.
	public Integer getPasswordPolicy(){
		Integer passwordPolicy = 1<<KEYFLAG_PASS_POLICY_POS;
		passwordPolicy |= 1<<(KEYFLAG_PASS_POLICY_POS + 1);
		return (keyFlags & passwordPolicy) >> KEYFLAG_PASS_POLICY_POS;
	}

	// Null counts as 0. Bits 5 and 6 are cleared first so an old policy cannot merge with the new
	// one, and then the value is ORed in at bit 5. Only 0 to 3 fit those two bits. Example: 3 on
	// keyFlags 0x20 first clears it to 0x00 and then sets 0x60.
	public void setPasswordPolicy(Integer passwordPolicy){
		if (null == passwordPolicy) passwordPolicy = 0;
		keyFlags &= ~(1<<KEYFLAG_PASS_POLICY_POS);
		keyFlags &= ~(1<<(KEYFLAG_PASS_POLICY_POS + 1));
		keyFlags |= passwordPolicy << KEYFLAG_PASS_POLICY_POS;
	}

	public Boolean getDenyStoreWithOSProtection(){
		return (keyFlags & KEYFLAG_DENY_STORE_WITH_OS_PROTECTION) == KEYFLAG_DENY_STORE_WITH_OS_PROTECTION;
	}

	// Same null-as-false rule, for bit 0x0080 (bit 7).
	public void setDenyStoreWithOSProtection(Boolean denyStoreWithOSProtection){
		if (null == denyStoreWithOSProtection) denyStoreWithOSProtection = false;
		if (denyStoreWithOSProtection){
			keyFlags |= KEYFLAG_DENY_STORE_WITH_OS_PROTECTION;
		}else{
			keyFlags &= ~KEYFLAG_DENY_STORE_WITH_OS_PROTECTION;
		}
	}

	public String getfPrint() {
		return fPrint;
	}

	public void setfPrint(String fPrint) {
		this.fPrint = fPrint;
	}

	// Copies bytes 0 to 31 of content. If content is shorter, Arrays.copyOfRange pads the result
	// with zero bytes past its end.
	public byte[] getKeyHMAC(){
		return Arrays.copyOfRange(content, 0, LENGTH/2);
	}

	// Copies bytes 32 to 63. If content holds fewer than 32 bytes, as the empty default does,
	// Arrays.copyOfRange throws ArrayIndexOutOfBoundsException.
	public byte[] getKeyAUTH(){
		return Arrays.copyOfRange(content, LENGTH/2, LENGTH);
	}

	public WsEvent getEvent() {
		return event;
	}

	public void setEvent(WsEvent event) {
		this.event = event;
	}

}
