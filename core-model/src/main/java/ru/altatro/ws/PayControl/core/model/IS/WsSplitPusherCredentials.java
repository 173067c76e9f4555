/*
 * Stores push credentials per system, app and OS in PC_SPLIT_PUSHER_CREDENTIALS, each row with its
 * own sequence-generated id. The two named queries fetch rows either by systemId alone or by
 * systemId plus appId, and the public constants hold the query names so callers pass them to the
 * entity manager rather than repeating the strings. Credentials and templates are kept as text of
 * up to 1024 and 2048 characters and are not parsed here. The isDefault and use_os_fcm flags are
 * nullable and stored as SMALLINT through SmallintBooleanType.
 */
package ru.altatro.ws.PayControl.core.model.IS;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

import ru.altatro.ws.PayControl.core.model.common.IdElem;

@Entity
@Table(name = "PC_SPLIT_PUSHER_CREDENTIALS")
@NamedQueries({
    // The :system parameter binds to systemId; one system can match several rows, for example one
    // per appId and os.
    @NamedQuery(name = WsSplitPusherCredentials.GET_FOR_SYSTEM, query = "select t from WsSplitPusherCredentials t where t.systemId = (:system)"),
    @NamedQuery(name = WsSplitPusherCredentials.GET_FOR_SYSTEM_AND_APP_ID, query = "select t from WsSplitPusherCredentials t where t.systemId = (:system) AND t.appId = (:app)")
})
public class WsSplitPusherCredentials extends IdElem {

    private static final long serialVersionUID = -8921823177175998514L;

    // These values are the names the persistence unit registers for the queries, so changing one
    // changes the name every caller must pass to createNamedQuery.
    public static final String GET_FOR_SYSTEM = "GET_FOR_SYSTEM";
    public static final String GET_FOR_SYSTEM_AND_APP_ID = "GET_FOR_SYSTEM_AND_APP_ID";

    // With allocationSize = 1 each new row takes one value from PC_SPLIT_PUSHER_CREDS_SEQ; the id
    // stays null until the entity is persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pcPusherCredentialsId")
    @SequenceGenerator(name = "pcPusherCredentialsId", sequenceName = "PC_SPLIT_PUSHER_CREDS_SEQ", allocationSize = 1)
    @Column(name = "id", nullable = false)
    private Long id;

    @Column(name = "systemId", length = 36, nullable = false)
    private String systemId;

    @Column(name = "appId", length = 64, nullable = false)
    private String appId;

    @Column(name = "os", nullable = false)
    private String os;

    @Column(name = "credentials", length = 1024, nullable = false)
    private String credentials;

    @Column(name = "templates", length = 2048)
    private String templates;

    @Column(name = "is_default")
    @Type(type = "ru.altatro.ws.PayControl.core.model.common.SmallintBooleanType")
    private Boolean isDefault;

    // The Java field name differs from the column name use_ios_fcm, and unlike
    // WsPushCredentials.getUseIOSFCM its getter returns null unchanged when the column is empty.
    @Column(name = "use_ios_fcm")
    @Type(type = "ru.altatro.ws.PayControl.core.model.common.SmallintBooleanType")
    private Boolean use_os_fcm;

    public Boolean getUse_os_fcm() {
        return use_os_fcm;
    }

    public void setUse_os_fcm(Boolean use_os_fcm) {
        this.use_os_fcm = use_os_fcm;
    }

    @Override
    public Long getId() {
        return id;
    }

    // The label is systemId rather than the id, so IdElem.compareTo returns 0 for two rows of
    // system ABC with different appIds, and a TreeSet would keep only one of them.
    @Override
    public String getLabel() {
        return systemId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getCredentials() {
        return credentials;
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public String getTemplates() {
        return templates;
    }

    public void setTemplates(String templates) {
        this.templates = templates;
    }

    // Returns isDefault as stored, including null for an empty column.
    public Boolean getDefault() {
        return isDefault;
    }

    public void setDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    // Leaves out use_os_fcm and prints the credentials under the key authentication.
    @Override
    public String toString() {
        return "WsSplitPusherCredentials{" +
                "id=" + id +
                ", systemID='" + systemId + '\'' +
                ", appId='" + appId + '\'' +
                ", os=" + os +
                ", authentication='" + credentials + '\'' +
                ", templates='" + templates + '\'' +
                ", is_default=" + isDefault +
                '}';
    }
}
