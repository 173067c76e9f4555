/*
 * Stateless remote facade for WsSystemProps records, where lookup by key, merge, remove and delete
 * are forwarded to the injected local DAO and return what it returns.
 */
package ru.altatro.ws.PayControl.core.logic.facade.impl;

import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsSystemPropsDAOLocal;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.remote.WsSystemPropsBLRemote;
import ru.altatro.ws.PayControl.core.model.WsSystemProps;

@Stateless(name = "payControl/facade/IWsSystemPropsFacade")
public class WsSystemPropsImpl implements WsSystemPropsBLRemote {

  /**
   * The container injects this local DAO, and it is the only state the bean holds.
   */
  @EJB
  private WsSystemPropsDAOLocal dao;

  @Override
  public WsSystemProps getElem(Object pk) {
    return dao.getElem(pk);
  }

  public List<WsSystemProps> getList(Map<String, Object> filter) {
    return null;
  }

  @Override
  public WsSystemProps merge(WsSystemProps elem) {
    return dao.merge(elem);
  }

  @Override
  public void remove(WsSystemProps elem) {
   dao.remove(elem);
  }

  @Override
  public void delete(WsSystemProps elem) {
    dao.delete(elem);
  }
}
