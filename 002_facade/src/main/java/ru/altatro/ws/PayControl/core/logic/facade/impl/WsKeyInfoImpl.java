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

/**
 * Stateless remote facade for key info. It only forwards calls to the local DAO.
 */
@Stateless(name = "payControl/facade/IWsKeyInfoFacade")
public class WsKeyInfoImpl implements WsKeyInfoBLRemote {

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
        return wsKeyInfoDAOLocal.findActive(wsUser);
    }

    /**
     * Takes the same arguments as the delayed key variant, plus lastSeq at the end. Arguments pass
     * by position and many share the Boolean type, so the order must match the DAO exactly or
     * flags are swapped with no compile error.
     */
    @Override
    public WsKeyInfo createNew(final WsUser tmpUser, final String algorithm, final byte[] encodedKey,
                               final Date activeFrom, final Boolean active, final Boolean canEncrypt, final Boolean canDecrypt,
                               final Boolean canSign, final Boolean canVerify, final Integer length, final Boolean inOut,
                               final Boolean finishCurrent, final byte[] lastSeq) {
        return wsKeyInfoDAOLocal.createNew(tmpUser, algorithm, encodedKey, activeFrom, active, canEncrypt, canDecrypt,
                canSign, canVerify, length, inOut, finishCurrent, lastSeq);
    }

    @Override
    public void delete(WsKeyInfo wsKeyInfo) {
        wsKeyInfoDAOLocal.delete(wsKeyInfo);
    }

    /**
     * Unlike findActive, this declares no NonUniqueActiveElementException, so callers get no
     * checked signal when several keys match the given time.
     */
    @Override
    public WsKeyInfo findActiveByTime(WsUser wsUser,Date time) {
        return wsKeyInfoDAOLocal.findActiveByTime(wsUser, time);
    }
}
