/*
 * Manages a user's key info records. createNew builds a BKS-type key info from its arguments and
 * saves it. findActive and findActiveByTime each pick one record by a named query. delete first
 * removes the active public key tied to a key info through the injected WsPublicKeyDAOLocal, which
 * is used nowhere else, and then removes the key info itself. The other methods pass the injected
 * EntityManager and the WsKeyInfo class to VersionDAO.
 */
package ru.altatro.ws.PayControl.core.logic.facade.dao;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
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
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsKeyInfoDAOLocal;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsPublicKeyDAOLocal;
import ru.altatro.ws.PayControl.core.model.WsPublicKey;
import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.keyInfo.WsBKSKeyInfo;
import ru.altatro.ws.PayControl.core.model.keyInfo.WsKeyInfo;
import ru.altatro.ws.PayControl.services.utils.system.LogUtils;

@Stateless
public class WsKeyInfoDao extends VersionDAO<WsKeyInfo> implements WsKeyInfoDAOLocal {

    private Logger logger = LoggerFactory.getLogger(WsKeyInfoDao.class);

    @PersistenceContext(unitName = "PayControl-core-logic")
    private EntityManager em;

    @EJB
    private WsPublicKeyDAOLocal wsPublicKeyDAOLocal;

    @Override
    public WsKeyInfo getElem(Object id) {
        return super.getElem(em, WsKeyInfo.class, id);
    }

    @Override
    public List<WsKeyInfo> getList(Map<String, Object> pSearchParams) {
        return super.getList(em, WsKeyInfo.class, pSearchParams);
    }

    @Override
    public WsKeyInfo merge(WsKeyInfo entity) {
        return super.merge(em, entity);
    }

    @Override
    public void remove(WsKeyInfo entity) {
        super.remove(em, entity);
    }

    @Override
    public WsKeyInfo findActive(WsUser pUser) throws NonUniqueActiveElementException {
        Query lQuery = em.createNamedQuery("ACTIVE_KEY_INFO");
        lQuery.setParameter("user", pUser);

        // No match gives null; several matches become NonUniqueActiveElementException carrying the
        // user's id.
        try {
            return (WsKeyInfo) lQuery.getSingleResult();
        } catch (NoResultException ex) {
            return null;
        } catch (NonUniqueResultException ex) {
            throw new NonUniqueActiveElementException(
                    String.format("There're more than one active key info for user with id %s", pUser.getId()) );
        }
    }

    @Override
    public WsKeyInfo createNew(WsUser pUser, String pContainerID, byte[] pContent, Date pExpirationDate,
                                    Boolean pWithFingerPrint, Boolean pCollectEvents, Boolean pCollectDeviceInfo,
                                    Boolean pCollectSIMInfo, Boolean pCollectLocation, Integer pPasswordPolicy,
                                    Boolean pDenyStoreWithOSProtection, Boolean pDenyRenewPubKey, byte[] pGostImitKey)  {
        // Only the BKS type carries the imit key. Another key type would need its own handling for
        // it.
        //todo: добавить поддержку других видов ключей при необходимости
        WsBKSKeyInfo lKeyInfo = new WsBKSKeyInfo();

        lKeyInfo.setUser(pUser);
        lKeyInfo.setContainerID(pContainerID);
        lKeyInfo.setContent(pContent);
        lKeyInfo.setExpirationDate(pExpirationDate);
        // The version is one more than the number of key infos the user already has: a user with
        // one key info gets version 2, and a user with none gets 1.
        lKeyInfo.setKeyVersion(pUser.getKeyInfoList().size() + 1);
        lKeyInfo.setGostImitKey(pGostImitKey);
        lKeyInfo.setWithFingerPrint(pWithFingerPrint);
        lKeyInfo.setCollectEvents(pCollectEvents);
        lKeyInfo.setCollectDeviceInfo(pCollectDeviceInfo);
        lKeyInfo.setCollectSIMInfo(pCollectSIMInfo);
        lKeyInfo.setCollectLocation(pCollectLocation);
        lKeyInfo.setPasswordPolicy(pPasswordPolicy);
        lKeyInfo.setDenyStoreWithOSProtection(pDenyStoreWithOSProtection);
        lKeyInfo.setDenyRenewPubKey(pDenyRenewPubKey);

        return merge(lKeyInfo);
    }

    @Override
    public void delete(WsKeyInfo pRootEntity) {
        // The public key lookup and deletion come first and sit inside the try, so failing to find
        // a unique public key does not stop the key info deletion below.
        try {
            LogUtils.log(logger, "Starting delete KeyInfo...");
            WsPublicKey lWsPublicKey = wsPublicKeyDAOLocal.findActive(pRootEntity);
            if (lWsPublicKey != null) {
                LogUtils.log(logger, "Active PublicKey found, deleting...");
                wsPublicKeyDAOLocal.delete(lWsPublicKey);
                LogUtils.log(logger, "Done");
            } else {
                LogUtils.log(logger, "Active PublicKey not found, skipping");
            }
        } catch (NonUniqueActiveElementException e) {
            e.printStackTrace();
        }
        // This runs whether or not a public key was found and removed; when none was active, only
        // the key info is deleted.
        super.delete(em, pRootEntity);
        LogUtils.log(logger, "KeyInfo has been deleted");
    }

    @Override
    public WsKeyInfo findActiveByTime(WsUser pWsUser, Date pCheckDate)  {
        // Looks up the user's key info for the given moment instead of for the present.
        Query lQuery = em.createNamedQuery("KEY_INFO_BY_TIME");
        lQuery.setParameter("user", pWsUser);
        lQuery.setParameter("checkDate", pCheckDate);

        // Only the no-match case is caught and turned into null. Several matches propagate as the
        // JPA NonUniqueResultException rather than the project's own exception, and the method
        // declares no checked exception.
        try {
            return (WsKeyInfo) lQuery.getSingleResult();
        } catch (NoResultException ex) {
            return null;
        }
    }
}
