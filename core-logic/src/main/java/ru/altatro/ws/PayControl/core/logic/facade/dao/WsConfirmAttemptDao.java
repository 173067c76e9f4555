/*
 * Persists and looks up confirmation-attempt records by passing the injected EntityManager and the
 * WsConfirmAttempt class to the VersionDAO base methods. The bean keeps no state between calls
 * besides that EntityManager.
 */
package ru.altatro.ws.PayControl.core.logic.facade.dao;

import java.util.List;
import java.util.Map;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.altatro.ws.PayControl.core.api.DAO.VersionDAO;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsConfirmAttemptDAOLocal;
import ru.altatro.ws.PayControl.core.model.WsConfirmAttempt;

@Stateless
public class WsConfirmAttemptDao extends VersionDAO<WsConfirmAttempt> implements WsConfirmAttemptDAOLocal {

    private Logger logger = LoggerFactory.getLogger(WsConfirmAttemptDao.class);

    @PersistenceContext(unitName = "PayControl-core-logic")
    private EntityManager em;

    @Override
    public WsConfirmAttempt getElem(Object id) {
        return super.getElem(em, WsConfirmAttempt.class, id);
    }

    @Override
    public List<WsConfirmAttempt> getList(Map<String, Object> pSearchParams) {
        return super.getList(em, WsConfirmAttempt.class, pSearchParams);
    }

    /**
     * REQUIRES_NEW makes the container suspend any caller transaction and commit this merge in its
     * own. The saved attempt therefore stays stored even if the caller's transaction later rolls
     * back.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    @Override
    public WsConfirmAttempt merge(WsConfirmAttempt entity) {
        return super.merge(em, entity);
    }

    @Override
    public void remove(WsConfirmAttempt entity) {
        super.remove(em, entity);
    }

    @Override
    public void delete(WsConfirmAttempt entity) {
        super.delete(em, entity);
    }

}
