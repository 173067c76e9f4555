/*
 * Stateless remote facade for event records that passes each call directly to the injected local
 * DAO. It holds no state beyond that DAO reference, so results and failures are exactly those of
 * the DAO.
 */
package ru.altatro.ws.PayControl.core.logic.facade.impl;

import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsEventDAOLocal;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.remote.WsEventBLRemote;
import ru.altatro.ws.PayControl.core.model.WsEvent;

@Stateless(name = "payControl/facade/IWsEventFacade")
public class WsEventImpl implements WsEventBLRemote {

  @EJB
  private WsEventDAOLocal dao;

  @Override
  public WsEvent getElem(Object pk) {
    return dao.getElem(pk);
  }

  @Override
  public List<WsEvent> getList(Map<String, Object> filter) {
    return dao.getList(filter);
  }

  @Override
  public WsEvent merge(WsEvent elem) {
    return dao.merge(elem);
  }

  @Override
  public void remove(WsEvent elem) {
    dao.remove(elem);
  }

  @Override
  public void delete(WsEvent elem) {
    dao.delete(elem);
  }
}
