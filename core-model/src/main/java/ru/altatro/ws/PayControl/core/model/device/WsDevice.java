/*
 * Maps a user's registered devices into the single table PC_DEVICE, where the integer type column
 * selects the class: 0 here, and 1, 2 and 4 for the subclasses. Each row holds its owning user, a
 * push token and at most one linked event. Ids come one at a time from PC_DEVICE_SEQ. The named
 * query returns a user's devices whose deleted value is null or 0.
 */
package ru.altatro.ws.PayControl.core.model.device;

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

import ru.altatro.ws.PayControl.core.model.WsEvent;
import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.common.VersionElem;

@Entity
@Table(name = "PC_DEVICE")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "type", discriminatorType = DiscriminatorType.INTEGER)
@DiscriminatorValue(value = "0")

@NamedQueries({
        // The query is registered under the name ACTIVE_DEVICE, which differs from its constant's
        // name, so callers pass ACTIVE_DEVICE_QUERY and bind the :user parameter.
        @NamedQuery(
                name = WsDevice.ACTIVE_DEVICE_QUERY,
                query = "select t from WsDevice t where t.user = :user and (t.deleted is null or t.deleted = 0)"
        )
})

public class WsDevice extends VersionElem {
    private static final long serialVersionUID = 213372905295478555L;

    public static final String ACTIVE_DEVICE_QUERY = "ACTIVE_DEVICE";

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pcDeviceId")
    @SequenceGenerator(name = "pcDeviceId", sequenceName = "PC_DEVICE_SEQ", allocationSize = 1)
    @Column(name = "deviceID", nullable = false)
    private Long id;

    // Only a setter is exposed for the user; the association is lazy, and it is the field the
    // named query filters on.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "userID")
    private WsUser user;

    // токен для push'а
    @Column(name = "device_push_id")
    private String pushID;

    // Событие, связанное с устройством
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "eventID")
    private WsEvent event;

    @Override
    public Long getId() {
	return id;
    }

    @Override
    public String getLabel() {
	// This is null until the sequence has assigned an id.
	return id == null ? null : id.toString();
    }

    public void setUser(WsUser user) {
        this.user = user;
    }

    public String getPushID() {
        return pushID;
    }

    public void setPushID(String pushID) {
        this.pushID = pushID;
    }

    // The event comes through a lazy one-to-one join on the eventID column, so it may only be
    // fetched when first used.
    public WsEvent getEvent() {
        return event;
    }

    public void setEvent(WsEvent event) {
        this.event = event;
    }
}
