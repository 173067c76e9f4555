/*
 * Reads and maintains system properties keyed by code, extending DAOCore rather than VersionDAO.
 * Single and bulk lookups run named queries. getElems and dropAll also flush and clear the
 * persistence context, so entities loaded earlier in the same context are detached afterwards.
 */
package ru.altatro.ws.PayControl.core.logic.facade.dao;

import java.util.List;
import java.util.Map;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.altatro.ws.PayControl.core.api.DAO.DAOCore;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsSysPropertyDAOLocal;
import ru.altatro.ws.PayControl.core.model.WsSysProperty;

@Stateless
public class WsSysPropertyDao extends DAOCore<WsSysProperty> implements WsSysPropertyDAOLocal {

    private Logger logger = LoggerFactory.getLogger(WsSysPropertyDao.class);
    @PersistenceContext(unitName = "PayControl-core-logic")
    private EntityManager em;

	@Override
	public WsSysProperty getElem(Object id) {
        return super.getElem(em, WsSysProperty.class, id);
	}

	@Override
	public List<WsSysProperty> getList(Map<String, Object> pSearchParams) {
        return super.getList(em, WsSysProperty.class, pSearchParams);
	}

    @Override
    public List<WsSysProperty> getElems(List<String> pKeys) {
        Query lQuery = em.createNamedQuery("GET_LIST_FOR_SETTING_NAME");
        lQuery.setParameter("codes", pKeys);
        // The raw List from getResultList is returned under the typed signature. flush writes
        // pending changes before clear detaches everything, including the properties just read, so
        // edits to them need an explicit merge.
        List properties = lQuery.getResultList();
        em.flush();
        em.clear();

        return properties;
    }

    @Override
    public List<WsSysProperty> getAll()  {
        return em.createNamedQuery("GET_ALL").getResultList();
    }

    @Override
    public WsSysProperty merge(WsSysProperty entity) {
        return super.merge(em, entity);
    }

    @Override
    public WsSysProperty getByCode(String pCode) {
        // When no property has the code, the result is null; a non-unique result is not caught and
        // propagates.
        try {
            return (WsSysProperty) em.createNamedQuery("GET_FOR_SETTING_NAME").setParameter("code", pCode)
                        .getSingleResult();
        } catch (NoResultException e) {
            return null;
        }
    }

    @Override
    public void remove(WsSysProperty entity) {
        super.remove(em, entity);
    }

    @Override
    public void dropAll() {
        // The bulk delete runs directly in the database, so the clear afterwards drops managed
        // copies that would otherwise still appear to exist.
        Query lQuery = em.createNamedQuery("DELETE_ALL");
        lQuery.executeUpdate();
        em.flush();
        em.clear();
    }

    @Override
    public void delete(WsSysProperty pRootEntity) {
        // This uses the base remove, the same call as remove above, so delete and remove behave
        // alike for properties.
        super.remove(em, pRootEntity);
    }
}
