/*
 * Looks up and stores public keys belonging to a key info record. findActive and findActiveByTime
 * each run a named query bound to the key info, and the latter also binds a given date. Each turns
 * the outcome into one key, null, or NonUniqueActiveElementException. The other methods hand the
 * injected EntityManager and the WsPublicKey class to VersionDAO. WsKeyInfoDao calls findActive
 * and delete through WsPublicKeyDAOLocal when it deletes a key info.
 */
package ru.altatro.ws.PayControl.core.logic.facade.dao;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import ru.altatro.ws.PayControl.core.api.DAO.VersionDAO;
import ru.altatro.ws.PayControl.core.api.exception.NonUniqueActiveElementException;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsPublicKeyDAOLocal;
import ru.altatro.ws.PayControl.core.model.WsPublicKey;
import ru.altatro.ws.PayControl.core.model.keyInfo.WsKeyInfo;

@Stateless
public class WsPublicKeyDao extends VersionDAO<WsPublicKey> implements WsPublicKeyDAOLocal {

    @PersistenceContext(unitName = "PayControl-core-logic")
    private EntityManager em;

    @Override
    public WsPublicKey getElem(Object id) {
        return super.getElem(em, WsPublicKey.class, id);
    }

    @Override
    public List<WsPublicKey> getList(Map<String, Object> pSearchParams) {
        return super.getList(em, WsPublicKey.class, pSearchParams);
    }

    @Override
    public WsPublicKey merge(WsPublicKey entity) {
        return super.merge(em, entity);
    }

    @Override
    public void remove(WsPublicKey entity) {
        super.remove(em, entity);
    }

    @Override
    public void delete(WsPublicKey pRootEntity) {
        super.delete(em, pRootEntity);
    }

    @Override
    public WsPublicKey findActive(WsKeyInfo pKeyInfo) throws NonUniqueActiveElementException {
        Query lQuery = em.createNamedQuery("ACTIVE_PUBLICKEY_QUERY");
        lQuery.setParameter("keyInfo", pKeyInfo);

        // For a key info with id 7 and no active key the result is null; with two active keys the
        // exception message names id 7. pKeyInfo must be non-null in that case because its id is
        // read.
        try {
            return (WsPublicKey) lQuery.getSingleResult();
        } catch (NoResultException ex) {
            return null;
        } catch (NonUniqueResultException ex) {
            throw new NonUniqueActiveElementException(
                    String.format("There're more than one active public key keyinfo with id %s", pKeyInfo.getId()) );
        }
    }

    @Override
    public WsPublicKey findActiveByTime(WsKeyInfo pKeyInfo, Date pCheckDate) throws NonUniqueActiveElementException {
        Query lQuery = em.createNamedQuery("PUBLICKEY_BY_TIME_QUERY");
        lQuery.setParameter("keyInfo", pKeyInfo);
        lQuery.setParameter("checkDate", pCheckDate);

        // The mapping is the same as in findActive, but the row is chosen for pCheckDate. The
        // exception message is identical, so logs cannot tell the two lookups apart.
        try {
            return (WsPublicKey) lQuery.getSingleResult();
        } catch (NoResultException ex) {
            return null;
        } catch (NonUniqueResultException ex) {
            throw new NonUniqueActiveElementException(
                    String.format("There're more than one active public key keyinfo with id %s", pKeyInfo.getId()) );
        }
    }
}
