/*
 * Stateless remote facade for user records that passes each call to the injected local DAO and
 * returns its result unchanged. Besides the generic operations, it offers one lookup scoped to a
 * system.
 */
package ru.altatro.ws.PayControl.core.logic.facade.impl;

import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsUserDAOLocal;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.remote.WsUserBLRemote;
import ru.altatro.ws.PayControl.core.model.WsSystem;
import ru.altatro.ws.PayControl.core.model.WsUser;

@Stateless(name = "payControl/facade/IWsUserFacade")
public class WsUserImpl implements WsUserBLRemote {

  @EJB
  private WsUserDAOLocal dao;

  @Override
  public WsUser getElem(Object pk) {
    return dao.getElem(pk);
  }

  @Override
  public List<WsUser> getList(Map<String, Object> filter) {
    return dao.getList(filter);
  }

  @Override
  public WsUser merge(WsUser elem) {
    return dao.merge(elem);
  }

  @Override
  public void remove(WsUser elem) {
    dao.remove(elem);
  }

  @Override
  public void delete(WsUser elem) {
    dao.delete(elem);
  }

  /**
   * Takes a system and returns a single WsUser rather than a list, exactly as the DAO resolves it.
   */
  @Override
  public WsUser findDeletedAndBilled(WsSystem system) {
    return dao.findDeletedAndBilled(system);
  }
}
