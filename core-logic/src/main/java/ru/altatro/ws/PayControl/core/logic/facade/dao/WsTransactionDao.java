/*
 * Stateless EJB data access for WsTransaction records: the basic operations hand the injected
 * EntityManager to the generic VersionDAO helpers, and one method lists a user's transactions by
 * status through a named query.
 */
package ru.altatro.ws.PayControl.core.logic.facade.dao;

import java.util.List;
import java.util.Map;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.altatro.ws.PayControl.core.api.DAO.VersionDAO;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsTransactionDAOLocal;
import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.transaction.WsTransaction;

@Stateless
public class WsTransactionDao extends VersionDAO<WsTransaction> implements WsTransactionDAOLocal {

    private Logger logger = LoggerFactory.getLogger(WsTransactionDao.class);
    @PersistenceContext(unitName = "PayControl-core-logic")
    private EntityManager em;

    @Override
    public WsTransaction getElem(Object id) {
        return super.getElem(em, WsTransaction.class, id);
    }

    @Override
    public List<WsTransaction> getList(Map<String, Object> map) {
        return super.getList(em, WsTransaction.class, map);
    }

    /**
     * REQUIRES_NEW commits the merge in its own transaction when it returns, whatever the caller's
     * transaction does later.
     */
    @Override
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public WsTransaction merge(WsTransaction t) {
        return super.merge(em, t);
    }

    @Override
    public void remove(WsTransaction t) {
        super.remove(em, t);
    }

    @Override
    public void delete(WsTransaction t) {
        super.delete(em, t);
    }

    @Override
    public List<WsTransaction> getList(WsUser u, List<Integer> statuses) {
        // The whole statuses list is bound to one parameter, so the named query has to use it as a
        // collection, as in an IN clause; the results are returned unchecked as WsTransaction.
        Query q = em.createNamedQuery("USER_TRANSACTIONS_QUERY");
        q.setParameter("user", u);
        q.setParameter("status", statuses);
        return q.getResultList();
    }


}
