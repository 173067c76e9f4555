/*
 * Reads and writes user devices through the VersionDAO base, passing it the injected EntityManager
 * and the WsDevice class, and finds a user's active device. findActive runs the ACTIVE_DEVICE
 * named query for that user and maps its outcome. Nothing found gives null, a single row is
 * returned, and several rows raise NonUniqueActiveElementException.
 */
package ru.altatro.ws.PayControl.core.logic.facade.dao;

import java.util.List;
import java.util.Map;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.altatro.ws.PayControl.core.api.DAO.VersionDAO;
import ru.altatro.ws.PayControl.core.api.exception.NonUniqueActiveElementException;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsDeviceDAOLocal;
import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.device.WsDevice;

@Stateless
public class WsDeviceDao extends VersionDAO<WsDevice> implements WsDeviceDAOLocal {

    private Logger logger = LoggerFactory.getLogger(WsDeviceDao.class);
    @PersistenceContext(unitName = "PayControl-core-logic")
    private EntityManager em;

    @Override
    public WsDevice getElem(Object id) {
        return super.getElem(em, WsDevice.class, id);
    }

    @Override
    public List<WsDevice> getList(Map<String, Object> pSearchParams) {
        return super.getList(em, WsDevice.class, pSearchParams);
    }

    @Override
    public WsDevice merge(WsDevice entity) {
        return super.merge(em, entity);
    }

    @Override
    public void remove(WsDevice entity) {
        super.remove(em, entity);
    }

    @Override
    public void delete(WsDevice pRootEntity) {
        super.delete(em, pRootEntity);
    }

    @Override
    public WsDevice findActive(WsUser pUser) throws NonUniqueActiveElementException {
        // Only the user parameter is bound; unlike the delayed key info lookup, no date is passed
        // to this query.
        Query lQuery = em.createNamedQuery("ACTIVE_DEVICE");
        lQuery.setParameter("user", pUser);

        try {
            return (WsDevice) lQuery.getSingleResult();
        } catch (NoResultException ex) {
            return null;
        } catch (NonUniqueResultException ex) {
            // The message carries the user's id so the duplicate can be traced, and pUser must not
            // be null here because getId is called on it.
            throw new NonUniqueActiveElementException(
                    String.format("There're more than one active device for user with id %s", pUser.getId()) );
        }
    }

}
