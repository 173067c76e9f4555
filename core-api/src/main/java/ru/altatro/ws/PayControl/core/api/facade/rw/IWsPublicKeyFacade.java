/*
 * Read-write facade for the public keys of a key info record. Both lookups find the active key,
 * either now or at a given time, and throw NonUniqueActiveElementException when several match.
 */
package ru.altatro.ws.PayControl.core.api.facade.rw;

import java.util.Date;

import ru.altatro.ws.PayControl.core.api.common.IRWAccessManager;
import ru.altatro.ws.PayControl.core.api.exception.NonUniqueActiveElementException;
import ru.altatro.ws.PayControl.core.model.WsPublicKey;
import ru.altatro.ws.PayControl.core.model.keyInfo.WsKeyInfo;

public interface IWsPublicKeyFacade extends IRWAccessManager<WsPublicKey> {
    String MAPPED_NAME = "payControl/facade/IWsPublicKeyFacade";

    WsPublicKey findActive(WsKeyInfo keyInfo) throws NonUniqueActiveElementException;

    WsPublicKey findActiveByTime(WsKeyInfo keyInfo, Date time) throws NonUniqueActiveElementException;
}
