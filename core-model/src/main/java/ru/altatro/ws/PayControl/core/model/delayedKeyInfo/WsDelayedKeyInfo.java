/*
 * Stores a user's delayed key records in the single table PC_DELAYEDKEYINFO, where the integer
 * type column picks the entity class: 0 for this base class, and 1 and 2 for its subclasses. Each
 * record holds the owning user, an expiry time, a container id, a key version and a 64-byte
 * content blob that is read back as two 32-byte halves. All boolean options and a two-bit password
 * policy share the one keyFlags integer. Each setter changes only its own bits with OR or AND-NOT
 * and leaves the rest intact. The named query fetches a user's records that have not expired and
 * are not marked deleted.
 */
package ru.altatro.ws.PayControl.core.model.delayedKeyInfo;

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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.common.VersionElem;

@Entity
@Table(name = "PC_DELAYEDKEYINFO")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "type", discriminatorType = DiscriminatorType.INTEGER)
@DiscriminatorValue("0")

@NamedQueries({
        // A record counts as active when it has the same user, an expirationDate at or after the
        // :nowDate parameter, and a deleted value of null or 0; callers bind both parameters and
        // refer to the query by ACTIVE_DELAYED_KEY_INFO_QUERY.
        @NamedQuery(
                name = WsDelayedKeyInfo.ACTIVE_DELAYED_KEY_INFO_QUERY,
                query = "select t from WsDelayedKeyInfo t where t.user = :user and t.expirationDate >= :nowDate and (t.deleted is null or t.deleted = 0)"
        )
})

public class WsDelayedKeyInfo extends VersionElem {
	private static final long serialVersionUID = 3968164363703139645L;

	// These single-bit masks within keyFlags are 1, 2, 4, 8 and 16, then 128 and 256; bits 5 and 6
	// (values 32 and 64) are left free for the password policy.
	private static final Integer KEYFLAG_WITH_FINGERPRINT = 1;
	private static final Integer KEYFLAG_COLLECT_EVENTS = 2;
	private static final Integer KEYFLAG_COLLECT_DEVICEINFO = 4;
	private static final Integer KEYFLAG_COLLECT_SIMINFO = 8;
	private static final Integer KEYFLAG_COLLECT_LOCATION = 16;
	private static final Integer KEYFLAG_PASS_POLICY_POS = 5; //политика пароля хранится в битах 5-6 флагов; 16-ричное 0, 20, 40 и 60 соответственно
    private static final Integer KEYFLAG_DENY_STORE_WITH_OS_PROTECTION = 128;
	private static final Integer KEYFLAG_DENY_RENEW_PUBKEY = 256;

	public static final String ACTIVE_DELAYED_KEY_INFO_QUERY = "ACTIVE_DELAYED_KEY_INFO_QUERY";

	// This matches the 64-byte end index that getKeyAUTH reads up to: HMAC takes bytes 0-31 and
	// AUTH takes bytes 32-63.
	public static final int LENGTH = 64;
	
	// allocationSize 1 keeps no block of ids in memory, so each insert draws one value from
	// PC_DELAYEDKEYINFO_SEQ.
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pcDelayedKeyInfoId")
	@SequenceGenerator(name = "pcDelayedKeyInfoId", sequenceName = "PC_DELAYEDKEYINFO_SEQ", allocationSize = 1)
	@Column(name = "delayedKeyID", nullable = false)
	private Long id;
	
	// It starts at 0 so that the bit accessors can unbox and combine it on a new entity before any
	// setter has run.
	@Column(name = "key_flags")
	private Integer keyFlags = 0;

	// The association is lazy, so the user may only be loaded when first accessed; the named query
	// filters on this association.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "userID")
	private WsUser user;

	// It starts as an empty array, not null; the two key halves are cut from it by position.
	@Column(name = "key_content")
	private byte[] content = new byte[0];

	@Column(name = "expiration_date")
	@Temporal(TemporalType.TIMESTAMP)
	private Date expirationDate;

	@Column(name = "key_container_id")
	private String containerID;
	
	@Column(name = "user_key_version")
	private Integer keyVersion;
	
    
    @Override
    public Long getId() {
	return id;
    }

    @Override
    public String getLabel() {
	// The label is the id as text, and it stays null until the sequence has assigned an id.
	return id == null ? null : id.toString();
    }

	public byte[] getContent() {
		return content;
	}

	public void setContent(final byte[] content) {
		this.content = content;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(final Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getContainerID() {
		return containerID;
	}

	public void setContainerID(final String keyContainerID) {
		this.containerID = keyContainerID;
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

	public Integer getKeyFlags() {
		return keyFlags;
	}
	
	public Boolean getWithFingerPrint() {
		// The masked int and the unboxed constant are compared as numbers, so the result is true
		// only when that bit is set; the other boolean getters work the same way.
		return (keyFlags & KEYFLAG_WITH_FINGERPRINT) == KEYFLAG_WITH_FINGERPRINT;
	}

	public void setWithFingerPrint(Boolean withFingerPrint) {
	    // null counts as false. True sets bit value 1 with OR, and false clears only that bit with
	    // AND-NOT, so the other flags and the password policy are kept; for example, flags 0x61
	    // with false give 0x60.
	    if (null == withFingerPrint) withFingerPrint = false;
	    if (withFingerPrint) keyFlags = keyFlags | KEYFLAG_WITH_FINGERPRINT;
	    else keyFlags = keyFlags & ~KEYFLAG_WITH_FINGERPRINT;
	}
	
	public Boolean getDenyRenewPubKey() {
		return (keyFlags & KEYFLAG_DENY_RENEW_PUBKEY) == KEYFLAG_DENY_RENEW_PUBKEY;
    }

	public void setDenyRenewPubKey(Boolean denyRenewPubKey) {
		// The same null-as-false rule as the other boolean setters applies here, acting on bit
		// value 256.
		if (null == denyRenewPubKey) denyRenewPubKey = false;
		if (denyRenewPubKey) keyFlags = keyFlags | KEYFLAG_DENY_RENEW_PUBKEY;
		else keyFlags = keyFlags & ~KEYFLAG_DENY_RENEW_PUBKEY;
	}
	
    public Boolean getCollectEvents() {
        return (keyFlags & KEYFLAG_COLLECT_EVENTS) == KEYFLAG_COLLECT_EVENTS;
    }

    public void setCollectEvents(Boolean collectEvents) {
        if (null == collectEvents) collectEvents = false;
        if (collectEvents) keyFlags = keyFlags | KEYFLAG_COLLECT_EVENTS;
        else keyFlags = keyFlags & ~KEYFLAG_COLLECT_EVENTS;
    }

    public Boolean getCollectDeviceInfo() {
        return (keyFlags & KEYFLAG_COLLECT_DEVICEINFO) == KEYFLAG_COLLECT_DEVICEINFO;
    }

    public void setCollectDeviceInfo(Boolean collectDeviceInfo) {
        if (null == collectDeviceInfo) collectDeviceInfo = false;
        if (collectDeviceInfo) keyFlags = keyFlags | KEYFLAG_COLLECT_DEVICEINFO;
        else keyFlags = keyFlags & ~KEYFLAG_COLLECT_DEVICEINFO;
    }

    public Boolean getCollectSIMInfo() {
        return (keyFlags & KEYFLAG_COLLECT_SIMINFO) == KEYFLAG_COLLECT_SIMINFO;
    }

    public void setCollectSIMInfo(Boolean collectSIMInfo) {
        if (null == collectSIMInfo) collectSIMInfo = false;
        if (collectSIMInfo) keyFlags = keyFlags | KEYFLAG_COLLECT_SIMINFO;
        else keyFlags = keyFlags & ~KEYFLAG_COLLECT_SIMINFO;
    }

    public Boolean getCollectLocation() {
        return (keyFlags & KEYFLAG_COLLECT_LOCATION) == KEYFLAG_COLLECT_LOCATION;
    }

    public void setCollectLocation(Boolean collectLocation) {
        if (null == collectLocation) collectLocation = false;
        if (collectLocation) keyFlags = keyFlags | KEYFLAG_COLLECT_LOCATION;
        else keyFlags = keyFlags & ~KEYFLAG_COLLECT_LOCATION;
    }

    // маска из двух битов начиная с KEYFLAG_PASS_POLICY_POS, результат сдвигается к младшим битам
    public Integer getPasswordPolicy() {
        // Builds the mask 1 << 5 = 32, then ORs in 1 << 6 = 64, giving 96 (0x60).
        Integer passwordPolicy = 1 << KEYFLAG_PASS_POLICY_POS;
        passwordPolicy = passwordPolicy | 1 << (KEYFLAG_PASS_POLICY_POS + 1);
        // Keeping only bits 5-6 and shifting them down yields 0 to 3; for example, flags 0x45 give
        // 0x40 >> 5 = 2.
        return (keyFlags & passwordPolicy) >> KEYFLAG_PASS_POLICY_POS;
    }

    // null counts as 0. Both policy bits are cleared first, so the new value replaces the old one;
    // for example, policy 2 then ORs in 2 << 5 = 0x40.
    public void setPasswordPolicy(Integer passwordPolicy) {
        if (null == passwordPolicy) passwordPolicy = 0;
        keyFlags = keyFlags & ~(3 << KEYFLAG_PASS_POLICY_POS);
        // Callers must keep the value within 0 to 3, because nothing here limits it. A value of 4
        // would shift to 128 and set the deny-store flag, and a negative value would set every bit
        // from 5 upward.
        keyFlags = keyFlags | (passwordPolicy << KEYFLAG_PASS_POLICY_POS);
    }

    public Boolean getDenyStoreWithOSProtection() {
        return (keyFlags & KEYFLAG_DENY_STORE_WITH_OS_PROTECTION) == KEYFLAG_DENY_STORE_WITH_OS_PROTECTION;
    }

    public void setDenyStoreWithOSProtection(Boolean denyStoreWithOSProtection) {
        // Unlike the other boolean setters, null here turns the flag on (it sets 128) instead of
        // clearing it.
        if (null == denyStoreWithOSProtection) denyStoreWithOSProtection = true;
        if (denyStoreWithOSProtection) keyFlags = keyFlags | KEYFLAG_DENY_STORE_WITH_OS_PROTECTION;
        else keyFlags = keyFlags & ~KEYFLAG_DENY_STORE_WITH_OS_PROTECTION;
    }

    // первые 32 байта содержимого
    public byte[] getKeyHMAC() {
        // Arrays.copyOfRange pads with zero bytes when the content is shorter than 32, and it
        // throws NullPointerException when the content is null.
        return Arrays.copyOfRange(content, 0, 32);
    }

    // байты 32-63 содержимого
    public byte[] getKeyAUTH() {
        // The content must hold at least 32 bytes: copyOfRange throws
        // ArrayIndexOutOfBoundsException when the start index 32 exceeds the length, as it does
        // with the initial empty array, and any shortfall below 64 is padded with zeros.
        return Arrays.copyOfRange(content, 32, 64);
    }
}
