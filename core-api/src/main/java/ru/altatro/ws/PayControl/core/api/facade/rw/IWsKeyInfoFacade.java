/*
 * Read-write facade for key info records of a user. It finds the active record now or at a given
 * time, and creates new records.
 */
package ru.altatro.ws.PayControl.core.api.facade.rw;

import java.util.Date;

import ru.altatro.ws.PayControl.core.api.common.IRWAccessManager;
import ru.altatro.ws.PayControl.core.api.exception.NonUniqueActiveElementException;
import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.keyInfo.WsKeyInfo;

public interface IWsKeyInfoFacade extends IRWAccessManager<WsKeyInfo> {
    String MAPPED_NAME = "payControl/facade/IWsKeyInfoFacade";

    WsKeyInfo findActive(WsUser wsUser) throws NonUniqueActiveElementException;

    /**
     * Unlike findActive, this time-based lookup declares no NonUniqueActiveElementException.
     */
    WsKeyInfo findActiveByTime(WsUser wsUser, Date time);

    /**
     * Takes the same arguments as the delayed key info createNew, plus a trailing gostImitKey byte
     * array.
     */
    WsKeyInfo createNew(WsUser user, String containerID, byte[] content, Date expirationDate, Boolean withFingerPrint, Boolean collectEvents, Boolean collectDeviceInfo, Boolean collectSIMInfo, Boolean collectLocation, Integer passwordPolicy, Boolean denyStoreWithOSProtection, Boolean denyRenewPubKey, byte[] gostImitKey);
}
