/*
 * Adds timestamps and soft deletion for versioned entities on top of DAOCore. merge stamps
 * creationDate and clears deleted on new rows, or stamps updateDate on stored ones. delete keeps
 * the row and only marks it deleted.
 */
package ru.altatro.ws.PayControl.core.api.DAO;

import java.util.Date;

import javax.persistence.EntityManager;

import ru.altatro.ws.PayControl.core.model.common.VersionElem;

public class VersionDAO<T extends VersionElem> extends DAOCore<T> {
    @Override
    public T merge(final EntityManager em, final T elem) {
        if (!isNew(em, elem)) {
            elem.setUpdateDate(new Date());
        } else {
            elem.setCreationDate(new Date());
            elem.setDeleted(false);
        }
        return super.merge(em, elem);
    }

    public void delete(final EntityManager em, final T elem) {
        elem.setUpdateDate(new Date());
        elem.setDeleted(true);
        // Calls the base merge, not the override, so no creation stamping is done here.
        super.merge(em, elem);
    }
}
