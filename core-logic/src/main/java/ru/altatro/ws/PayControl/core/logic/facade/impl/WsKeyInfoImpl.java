/*
 * Remote stateless facade for key information records that delegates each operation to the
 * injected local DAO, with arguments and results unchanged. Besides the generic lookup, list,
 * merge and removal calls, it creates a key record with policy flags and an extra gostImitKey byte
 * array. It also finds the user's active record, and the record active for a user at a given time.
 * Of the two lookups, only findActive declares NonUniqueActiveElementException; findActiveByTime
 * declares no checked exception here.
 */
package ru.altatro.ws.PayControl.core.logic.facade.impl;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import ru.altatro.ws.PayControl.core.api.exception.NonUniqueActiveElementException;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsKeyInfoDAOLocal;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.remote.WsKeyInfoBLRemote;
import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.keyInfo.WsKeyInfo;

@Stateless(name = "payControl/facade/IWsKeyInfoFacade")
public class WsKeyInfoImpl implements WsKeyInfoBLRemote {

    /**
     * The container injects this local DAO, and it is the only collaborator; the bean keeps no
     * per-call state.
     */
    @EJB
    private WsKeyInfoDAOLocal wsKeyInfoDAOLocal;

    @Override
    public WsKeyInfo getElem(Object pk) {
        return wsKeyInfoDAOLocal.getElem(pk);
    }

    @Override
    public List<WsKeyInfo> getList(Map<String, Object> filter) {
        return wsKeyInfoDAOLocal.getList(filter);
    }

    @Override
    public WsKeyInfo merge(WsKeyInfo elem) {
        return wsKeyInfoDAOLocal.merge(elem);
    }

    @Override
    public void remove(WsKeyInfo elem) {
        wsKeyInfoDAOLocal.remove(elem);
    }

    @Override
    public WsKeyInfo findActive(WsUser wsUser) throws NonUniqueActiveElementException {
        // A NonUniqueActiveElementException raised by the DAO reaches the caller unchanged, since
        // this method does not catch it.
        return wsKeyInfoDAOLocal.findActive(wsUser);
    }

    /**
     * Takes the same arguments as the delayed key variant, plus gostImitKey at the end. Arguments pass
     * by position and many share the Boolean type, so the order must match the DAO exactly or
     * flags are swapped with no compile error.
     */
    @Override
    public WsKeyInfo createNew(final WsUser user, final String containerID, final byte[] content,
                               final Date expirationDate, final Boolean withFingerPrint, final Boolean collectEvents, final Boolean collectDeviceInfo,
                               final Boolean collectSIMInfo, final Boolean collectLocation, final Integer passwordPolicy, final Boolean denyStoreWithOSProtection,
                               final Boolean denyRenewPubKey, final byte[] gostImitKey) {
        // content and gostImitKey are both byte[], so swapping those two would also compile. Each
        // must stay in the position the DAO signature expects.
        return wsKeyInfoDAOLocal.createNew(user, containerID, content, expirationDate, withFingerPrint, collectEvents, collectDeviceInfo,
                collectSIMInfo, collectLocation, passwordPolicy, denyStoreWithOSProtection, denyRenewPubKey, gostImitKey);
    }

    @Override
    public void delete(WsKeyInfo wsKeyInfo) {
        wsKeyInfoDAOLocal.delete(wsKeyInfo);
    }

    /**
     * The Date goes to the DAO as given, so how the moment is compared against stored records is
     * decided there. Unlike the public key variant, no checked exception is declared.
     */
    @Override
    public WsKeyInfo findActiveByTime(WsUser wsUser,Date time) {
        return wsKeyInfoDAOLocal.findActiveByTime(wsUser, time);
    }
}
