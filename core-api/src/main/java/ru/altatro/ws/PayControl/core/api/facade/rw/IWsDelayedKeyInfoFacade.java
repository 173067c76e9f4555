/*
 * Read-write facade for delayed key info bound to a user. findActive returns that user's active
 * record and throws NonUniqueActiveElementException when several qualify. createNew builds a
 * record from a container ID, key content, an expiration date, boxed collection and protection
 * flags, and a password policy number.
 */
package ru.altatro.ws.PayControl.core.api.facade.rw;

import java.util.Date;

import ru.altatro.ws.PayControl.core.api.common.IRWAccessManager;
import ru.altatro.ws.PayControl.core.api.exception.NonUniqueActiveElementException;
import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.delayedKeyInfo.WsDelayedKeyInfo;

public interface IWsDelayedKeyInfoFacade extends IRWAccessManager<WsDelayedKeyInfo> {
    String MAPPED_NAME = "payControl/facade/IWsDelayedKeyInfoFacade";

    public WsDelayedKeyInfo findActive(WsUser user) throws NonUniqueActiveElementException;

    WsDelayedKeyInfo createNew(WsUser user, String containerID, byte[] content, Date expirationDate, Boolean withFingerPrint, Boolean collectEvents, Boolean collectDeviceInfo, Boolean collectSIMInfo, Boolean collectLocation, Integer passwordPolicy, Boolean denyStoreWithOSProtection, Boolean denyRenewPubKey);
}
