/*
 * Remote stateless facade for delayed key records that forwards every call to the injected local
 * DAO without checks or conversion. Besides the generic lookup, list, merge and removal
 * operations, it creates a new record for a user from a container ID, key content, an expiry date
 * and a set of policy flags. It also looks up the user's active record; that lookup declares
 * NonUniqueActiveElementException, which comes from the DAO.
 */
package ru.altatro.ws.PayControl.core.logic.facade.impl;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import ru.altatro.ws.PayControl.core.api.exception.NonUniqueActiveElementException;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsDelayedKeyInfoDAOLocal;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.remote.WsDelayedKeyInfoBLRemote;
import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.delayedKeyInfo.WsDelayedKeyInfo;

@Stateless(name = "payControl/facade/IWsDelayedKeyInfoFacade")
public class WsDelayedKeyInfoImpl implements WsDelayedKeyInfoBLRemote {

    /**
     * The container injects this local DAO, and every method here delegates to it with no extra
     * logic.
     */
    @EJB
    private WsDelayedKeyInfoDAOLocal wsDelayedKeyInfoDAOLocal;

    @Override
    public WsDelayedKeyInfo getElem(Object pk) {
        return wsDelayedKeyInfoDAOLocal.getElem(pk);
    }

    @Override
    public List<WsDelayedKeyInfo> getList(Map<String, Object> filter) {
        return wsDelayedKeyInfoDAOLocal.getList(filter);
    }

    @Override
    public WsDelayedKeyInfo merge(WsDelayedKeyInfo elem) {
        return wsDelayedKeyInfoDAOLocal.merge(elem);
    }

    @Override
    public void remove(WsDelayedKeyInfo elem) {
        wsDelayedKeyInfoDAOLocal.remove(elem);
    }

    /**
     * The twelve arguments go to the DAO by position, in the order they arrive. Seven of them are
     * Boolean, so reordering either parameter list would silently swap flags and still compile.
     */
    @Override
    public WsDelayedKeyInfo createNew(final WsUser user, final String containerID, final byte[] content, final Date expirationDate, final Boolean withFingerPrint, final Boolean collectEvents, final Boolean collectDeviceInfo, final Boolean collectSIMInfo, final Boolean collectLocation, final Integer passwordPolicy, final Boolean denyStoreWithOSProtection, final Boolean denyRenewPubKey) {
        return wsDelayedKeyInfoDAOLocal.createNew(user,containerID,content,expirationDate,withFingerPrint,collectEvents,collectDeviceInfo,collectSIMInfo,collectLocation,passwordPolicy,denyStoreWithOSProtection,denyRenewPubKey);
    }

    /**
     * Any NonUniqueActiveElementException thrown by the DAO is not caught here and reaches the
     * caller unchanged.
     */
    @Override
    public WsDelayedKeyInfo findActive(WsUser wsUser) throws NonUniqueActiveElementException {
        return wsDelayedKeyInfoDAOLocal.findActive(wsUser);
    }

    @Override
    public void delete(WsDelayedKeyInfo wsDelayedKeyInfo) {
        wsDelayedKeyInfoDAOLocal.delete(wsDelayedKeyInfo);
    }
}
