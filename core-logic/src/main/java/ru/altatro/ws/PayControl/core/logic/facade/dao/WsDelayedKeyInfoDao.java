/*
 * Stores delayed key information for a user. findActive runs a named query for a user and the
 * current time and reduces its result to one entry or null. createNew fills a new BKS-type entry
 * from its arguments and saves it through merge. The remaining methods hand the injected
 * EntityManager and entity class to VersionDAO. No state is kept between calls beyond that
 * EntityManager.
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
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsDelayedKeyInfoDAOLocal;
import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.delayedKeyInfo.WsDelayedBKSKeyInfo;
import ru.altatro.ws.PayControl.core.model.delayedKeyInfo.WsDelayedKeyInfo;

@Stateless
public class WsDelayedKeyInfoDao extends VersionDAO<WsDelayedKeyInfo> implements WsDelayedKeyInfoDAOLocal {

    @PersistenceContext(unitName = "PayControl-core-logic")
    private EntityManager em;

    @Override
    public WsDelayedKeyInfo getElem(Object id) {
        return super.getElem(em, WsDelayedKeyInfo.class, id);
    }

    @Override
    public List<WsDelayedKeyInfo> getList(Map<String, Object> pSearchParams) {
        return super.getList(em, WsDelayedKeyInfo.class, pSearchParams);
    }

    @Override
    public WsDelayedKeyInfo merge(WsDelayedKeyInfo entity) {
        return super.merge(em, entity);
    }

    @Override
    public void remove(WsDelayedKeyInfo entity) {
        super.remove(em, entity);
    }

    @Override
    public WsDelayedKeyInfo findActive(WsUser pUser) throws NonUniqueActiveElementException {
        // The named query is given both the user and the current time, so the same user can get a
        // different answer when called at a different moment.
        Query lQuery = em.createNamedQuery("ACTIVE_DELAYED_KEY_INFO_QUERY");
        lQuery.setParameter("user", pUser);
        lQuery.setParameter("nowDate", new Date());

        // No match yields null, and two or more matches become NonUniqueActiveElementException
        // carrying the user's id, so callers must handle both outcomes.
        try {
            return (WsDelayedKeyInfo) lQuery.getSingleResult();
        } catch (NoResultException ex) {
            return null;
        } catch (NonUniqueResultException ex) {
            throw new NonUniqueActiveElementException(
                    String.format("There're more than one active delayed key info for user with id %s", pUser.getId()) );
        }
    }

    @Override
    public WsDelayedKeyInfo createNew(WsUser pUser, String pContainerID, byte[] pContent, Date pExpirationDate,
                                    Boolean pWithFingerPrint, Boolean pCollectEvents, Boolean pCollectDeviceInfo,
                                    Boolean pCollectSIMInfo, Boolean pCollectLocation, Integer pPasswordPolicy,
                                    Boolean pDenyStoreWithOSProtection, Boolean pDenyRenewPubKey)  {
        //todo: добавить поддержку других видов ключей при необходимости
        WsDelayedKeyInfo lKeyInfo = new WsDelayedBKSKeyInfo();

        lKeyInfo.setUser(pUser);
        lKeyInfo.setContainerID(pContainerID);
        lKeyInfo.setContent(pContent);
        lKeyInfo.setExpirationDate(pExpirationDate);
        // The version counts entries in the user's key info list, not delayed entries: a user with
        // two key infos gets version 3. That list must be loaded and non-null here.
        lKeyInfo.setKeyVersion(pUser.getKeyInfoList().size() + 1);
        lKeyInfo.setWithFingerPrint(pWithFingerPrint);
        lKeyInfo.setCollectEvents(pCollectEvents);
        lKeyInfo.setCollectDeviceInfo(pCollectDeviceInfo);
        lKeyInfo.setCollectSIMInfo(pCollectSIMInfo);
        lKeyInfo.setCollectLocation(pCollectLocation);
        lKeyInfo.setPasswordPolicy(pPasswordPolicy);
        lKeyInfo.setDenyStoreWithOSProtection(pDenyStoreWithOSProtection);
        lKeyInfo.setDenyRenewPubKey(pDenyRenewPubKey);

        // The caller receives the instance returned by merge, not the local object built above.
        return merge(lKeyInfo);
    }

    @Override
    public void delete(WsDelayedKeyInfo pRootEntity) {
        super.delete(em, pRootEntity);
    }
}
