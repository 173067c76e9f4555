/*
 * Saves and reads event records by handing the injected EntityManager and the WsEvent class to the
 * VersionDAO base methods. The bean keeps no state between calls besides that EntityManager.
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
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsEventDAOLocal;
import ru.altatro.ws.PayControl.core.model.WsEvent;

@Stateless
public class WsEventDao extends VersionDAO<WsEvent> implements WsEventDAOLocal {

    private Logger logger = LoggerFactory.getLogger(WsEventDao.class);
    @PersistenceContext(unitName = "PayControl-core-logic")
    private EntityManager em;

	@Override
	public WsEvent getElem(Object id) {
        return super.getElem(em, WsEvent.class, id);
	}

	@Override
	public List<WsEvent> getList(Map<String, Object> pSearchParams) {
        return super.getList(em, WsEvent.class, pSearchParams);
	}

    /**
     * With REQUIRES_NEW each merge runs and commits in its own transaction while any caller
     * transaction is suspended. A stored event therefore survives a rollback of the caller's work.
     */
    @TransactionAttribute(value = TransactionAttributeType.REQUIRES_NEW)
    @Override
    public WsEvent merge(WsEvent entity) {
        return super.merge(em, entity);
    }

    @Override
    public void remove(WsEvent entity) {
        super.remove(em, entity);
    }

    @Override
    public void delete(WsEvent pRootEntity) {
        super.delete(em, pRootEntity);
    }
}
