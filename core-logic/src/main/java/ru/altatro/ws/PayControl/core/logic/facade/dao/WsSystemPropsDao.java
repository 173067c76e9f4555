/*
 * Gives the container a stateless bean for reading and writing WsSystemProps rows by handing this
 * unit's EntityManager and the entity class to the inherited VersionDAO methods.
 */
package ru.altatro.ws.PayControl.core.logic.facade.dao;

import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import ru.altatro.ws.PayControl.core.api.DAO.VersionDAO;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsSystemPropsDAOLocal;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsUserDAOLocal;
import ru.altatro.ws.PayControl.core.model.WsSystemProps;

/**
 * Stateless DAO for WsSystemProps; every call delegates to VersionDAO with this unit's
 * EntityManager.
 */
@Stateless
public class WsSystemPropsDao extends VersionDAO<WsSystemProps> implements WsSystemPropsDAOLocal {

    /**
     * This is the container-managed context for the PayControl-core-logic unit, and every method
     * below passes it on, so all work here runs against that unit.
     */
    @PersistenceContext(unitName = "PayControl-core-logic")
    private EntityManager em;

    @EJB
    private WsUserDAOLocal wsUserDAOLocal;


    @Override
    public WsSystemProps getElem(Object id) {
        // Unlike WsSystemDao.getElem, it does no signature re-check and returns whatever
        // VersionDAO finds for the id.
        return super.getElem(em, WsSystemProps.class, id);
    }

    public List<WsSystemProps> getList(Map<String, Object> map) {
        // The map is passed on unchanged, so VersionDAO decides how its entries become criteria.
        return super.getList(em, WsSystemProps.class, map);
    }

    /**
     * REQUIRES_NEW commits this merge on its own, independent of the caller's transaction outcome.
     */
    @Override
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public WsSystemProps merge(WsSystemProps t) {
        return super.merge(em, t);
    }

    @Override
    public void remove(WsSystemProps t) {
        super.remove(em, t);
    }

    @Override
    public void delete(WsSystemProps t) {
        // Unlike WsSystemDao.delete, nothing that depends on the props is deleted first.
        super.delete(em, t);
    }
}
