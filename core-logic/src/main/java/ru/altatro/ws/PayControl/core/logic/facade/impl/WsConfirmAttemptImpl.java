/*
 * Exposes WsConfirmAttempt persistence to remote callers as a stateless EJB. Each operation hands
 * its argument straight to the injected local DAO and returns the DAO's result unchanged, so
 * lookup, filtering, merging and both removal paths behave exactly as the DAO defines them.
 */
package ru.altatro.ws.PayControl.core.logic.facade.impl;

import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsConfirmAttemptDAOLocal;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.remote.WsConfirmAttemptBLRemote;
import ru.altatro.ws.PayControl.core.model.WsConfirmAttempt;

@Stateless(name = "payControl/facade/IWsConfirmAttemptFacade")
public class WsConfirmAttemptImpl implements WsConfirmAttemptBLRemote {

  /**
   * The container injects this local DAO, and it is the only state the bean holds, so any pooled
   * instance can serve any call.
   */
  @EJB
  private WsConfirmAttemptDAOLocal dao;

  @Override
  public WsConfirmAttempt getElem(Object pk) {
    return dao.getElem(pk);
  }

  @Override
  public List<WsConfirmAttempt> getList(Map<String, Object> filter) {
    return dao.getList(filter);
  }

  @Override
  public WsConfirmAttempt merge(WsConfirmAttempt elem) {
    return dao.merge(elem);
  }

  @Override
  public void remove(WsConfirmAttempt elem) {
    dao.remove(elem);
  }

  @Override
  public void delete(WsConfirmAttempt elem) {
    dao.delete(elem);
  }
}
