/*
 * Generic JPA persistence helpers for entities that carry an id. merge and getElem load the lazily
 * connected parts of an element through loadElem, then flush and clear the context, so callers
 * receive detached objects whose lazy data is already filled in. remove accepts such detached
 * objects. isNew tells a new element from a stored one by its id.
 */
package ru.altatro.ws.PayControl.core.api.DAO;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;

import ru.altatro.ws.PayControl.core.model.common.ILazyConnected;
import ru.altatro.ws.PayControl.core.model.common.IdElem;

public class DAOCore<E extends IdElem> {

    protected E merge(final EntityManager em, E elem, final boolean load) {
        elem = em.merge(elem);
        // loadElem has to run before the clear below, while the element is still managed in this
        // context.
        if (elem instanceof ILazyConnected) {
            ((ILazyConnected) elem).loadElem();
        }
        em.flush();
        em.clear();
        return elem;
    }

    protected E merge(final EntityManager em, final E elem) {
        return merge(em, elem, false);
    }

    protected void remove(final EntityManager em, E elem) {
        // Results of merge and getElem are already detached, so a detached element is merged
        // into this context first.
        em.remove(em.contains(elem) ? elem : em.merge(elem));
        em.flush();
    }

    public <T extends IdElem> T getElem(final EntityManager em, final Class<T> clazz, final Object id) {
        try {
            // An unknown id makes find return null, and that null is passed through. The catch
            // also maps EntityNotFoundException to null.
            T elem = em.find(clazz, id);
            if (elem instanceof ILazyConnected) {
                ((ILazyConnected) elem).loadElem();
            }
            em.flush();
            em.clear();
            return elem;
        } catch (final EntityNotFoundException e) {
            return null;
        }
    }

    protected List<E> getList(final EntityManager em, final Class<E> clazz, final Map<String, Object> filters, final String... orders) {
        // not implemented: always returns null
        return null;
    }

    protected boolean isNew(final EntityManager em, final E elem) {
        // A null id short-circuits, so find is never called with a null key.
        return (elem.getId() == null) || (em.find(elem.getClass(), elem.getId()) == null);
    }

}
