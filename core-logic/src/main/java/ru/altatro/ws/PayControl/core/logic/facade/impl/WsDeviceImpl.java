/*
 * Stateless remote facade for device records. Every method delegates to the injected local DAO and
 * returns its result as is. Besides the generic lookup, filtering, merge and removal calls, it
 * looks up the active device of a given user.
 */
package ru.altatro.ws.PayControl.core.logic.facade.impl;

import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import ru.altatro.ws.PayControl.core.api.exception.NonUniqueActiveElementException;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsDeviceDAOLocal;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.remote.WsDeviceBLRemote;
import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.device.WsDevice;

@Stateless(name = "payControl/facade/IWsDeviceFacade")
public class WsDeviceImpl implements WsDeviceBLRemote {

    @EJB
    private WsDeviceDAOLocal dao;

    @Override
    public WsDevice getElem(Object pk) {
        return dao.getElem(pk);
    }

    @Override
    public List<WsDevice> getList(Map<String, Object> filter) {
        return dao.getList(filter);
    }

    @Override
    public WsDevice merge(WsDevice elem) {
        return dao.merge(elem);
    }

    @Override
    public void remove(WsDevice elem) {
        dao.remove(elem);
    }

    @Override
    public void delete(WsDevice elem) {
        dao.delete(elem);
    }

    /**
     * The facade adds no handling, so a NonUniqueActiveElementException from the DAO propagates to
     * the caller unchanged.
     */
    @Override
    public WsDevice findActive(final WsUser wsUser) throws NonUniqueActiveElementException {
        return dao.findActive(wsUser);
    }

}
