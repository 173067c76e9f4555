/*
 * Stateless remote facade for public key records that forwards every call to the injected local
 * DAO. Besides the generic lookup, list, merge and removal operations, it offers two lookups keyed
 * by a WsKeyInfo rather than by a user. The second of these also takes a Date, and both may throw
 * NonUniqueActiveElementException from the DAO.
 */
package ru.altatro.ws.PayControl.core.logic.facade.impl;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import ru.altatro.ws.PayControl.core.api.exception.NonUniqueActiveElementException;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsPublicKeyDAOLocal;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.remote.WsPublicKeyBLRemote;
import ru.altatro.ws.PayControl.core.model.WsPublicKey;
import ru.altatro.ws.PayControl.core.model.keyInfo.WsKeyInfo;

@Stateless(name = "payControl/facade/IWsPublicKeyFacade")
public class WsPublicKeyImpl implements WsPublicKeyBLRemote {

    @EJB
    private WsPublicKeyDAOLocal dao;

    @Override
    public WsPublicKey getElem(Object pk) {
        return dao.getElem(pk);
    }

    @Override
    public List<WsPublicKey> getList(Map<String, Object> filter) {
        return dao.getList(filter);
    }

    @Override
    public WsPublicKey merge(WsPublicKey elem) {
        return dao.merge(elem);
    }

    @Override
    public void remove(WsPublicKey elem) {
        dao.remove(elem);
    }

    @Override
    public void delete(WsPublicKey elem) {
        dao.delete(elem);
    }

    /**
     * Lookup by the owning WsKeyInfo; any NonUniqueActiveElementException from the DAO is passed
     * on to the caller.
     */
    @Override
    public WsPublicKey findActive(WsKeyInfo keyInfo) throws NonUniqueActiveElementException {
        return dao.findActive(keyInfo);
    }

    /**
     * Same lookup narrowed to a point in time. The Date is forwarded unchanged, and the DAO's
     * NonUniqueActiveElementException is passed on.
     */
    @Override
    public WsPublicKey findActiveByTime(WsKeyInfo keyInfo, Date time) throws NonUniqueActiveElementException {
        return dao.findActiveByTime(keyInfo,time);
    }
}
