/*
 * Stateless EJB data access for WsUser records, passing the injected EntityManager to the generic
 * VersionDAO helpers. Deleting a user first removes its active key info and any active delayed key
 * info through their own DAOs. WsSystemDao.delete calls this for each user of a system it deletes.
 * A further query finds one deleted user of a system whose billed date has not yet been handed on.
 */
package ru.altatro.ws.PayControl.core.logic.facade.dao;

import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.altatro.ws.PayControl.core.api.DAO.VersionDAO;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsDelayedKeyInfoDAOLocal;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsKeyInfoDAOLocal;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsUserDAOLocal;
import ru.altatro.ws.PayControl.core.model.WsSystem;
import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.delayedKeyInfo.WsDelayedKeyInfo;
import ru.altatro.ws.PayControl.core.model.keyInfo.WsKeyInfo;
import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.PayControl.services.common.error.ErrorUtils;
import ru.altatro.ws.PayControl.services.utils.system.LogUtils;

@Stateless
public class WsUserDao extends VersionDAO<WsUser> implements WsUserDAOLocal {

    private Logger logger = LoggerFactory.getLogger(WsUserDao.class);
    @PersistenceContext(unitName = "PayControl-core-logic")
    private EntityManager em;

    @EJB
    private WsKeyInfoDAOLocal wsKeyInfoDAOLocal;

    @EJB
    private WsDelayedKeyInfoDAOLocal wsDelayedKeyInfoDAOLocal;

    @Override
    public WsUser getElem(Object id) {
        return super.getElem(em, WsUser.class, id);
    }

    @Override
    public List<WsUser> getList(Map<String, Object> map) {
        return super.getList(em, WsUser.class, map);
    }

    /**
     * Unlike the system and transaction DAOs, merge has no REQUIRES_NEW, so under the EJB default
     * it joins the caller's transaction.
     */
    @Override
    public WsUser merge(WsUser t) {
        return super.merge(em, t);
    }

    @Override
    public void remove(WsUser t) {
        super.remove(em, t);
    }

    @Override
    public void delete(WsUser u) {
        // Any Exception thrown while cleaning up key records is printed and not rethrown, so the
        // user itself is still deleted below.
        try {
            LogUtils.log(logger, "Starting delete user...");
            // A missing active key info is treated as broken data and raises KEY_INFO_NOT_FOUND.
            WsKeyInfo activeKI = wsKeyInfoDAOLocal.findActive(u);
            if (activeKI == null) {
                ErrorUtils.throwSOAPFaultException(
                        ServiceError.KEY_INFO_NOT_FOUND, "Active KeyInfo not found for this user. Something is broken"
                );
            }
            LogUtils.log(logger, "Active KeyInfo found. Deleting...");
            wsKeyInfoDAOLocal.delete(activeKI);
            LogUtils.log(logger, "Done");
            // Delayed key info is optional; it is deleted only when an active one is found.
            WsDelayedKeyInfo activeDKI = wsDelayedKeyInfoDAOLocal.findActive(u);
            if (activeDKI != null) {
                LogUtils.log(logger, "Active Delayed KeyInfo found, deleting...");
                wsDelayedKeyInfoDAOLocal.delete(activeDKI);
                LogUtils.log(logger, "Done");
            } else {
                LogUtils.log(logger, "Active Delayed KeyInfo not found, skipping");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.delete(em, u);
        LogUtils.log(logger, "User has been deleted");
    }

    @Override
    public WsUser findDeletedAndBilled(WsSystem system) {
        // A deleted user of the system whose billed date is still set and not yet handed on (epoch 0).
        List<?> users = em.createQuery("select t from WsUser t where t.system = :system and t.deleted = 1 "
                + "and t.billedDate is not null and t.billedDate <> :handedOn")
                .setParameter("system", system).setParameter("handedOn", new java.util.Date(0))
                .setMaxResults(1).getResultList();
        // Taking a one-row list instead of calling getSingleResult gives null when nothing
        // matches, and the first row, in no set order, when several users match.
        return users.isEmpty() ? null : (WsUser) users.get(0);
    }
}
