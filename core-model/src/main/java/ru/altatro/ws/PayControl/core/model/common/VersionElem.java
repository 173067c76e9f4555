package ru.altatro.ws.PayControl.core.model.common;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Type;

/**
 * Base for entities that are soft deleted and carry their creation and update dates. The three
 * columns are the same on every table.
 */
@MappedSuperclass
public abstract class VersionElem extends IdElem {

    private static final long serialVersionUID = -3550312795125021846L;

    // SMALLINT 0/1: the named queries compare it with the literals 0 and 1.
    @Column(name = "deleted")
    @Type(type = "ru.altatro.ws.PayControl.core.model.common.SmallintBooleanType")
    private Boolean deleted;
    @Column(name = "creation_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date creationDate;
    @Column(name = "update_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updateDate;

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

}
