package ru.altatro.ws.PayControl.core.logic.facade.impl;

import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsTransactionDAOLocal;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.remote.WsTransactionBLRemote;
import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.transaction.WsTransaction;

/**
 * Stateless remote facade for transactions. All calls forward to the local DAO.
 */
@Stateless(name = "payControl/facade/IWsTransactionFacade")
public class WsTransactionImpl implements WsTransactionBLRemote {

  @EJB
  private WsTransactionDAOLocal dao;

  @Override
  public WsTransaction getElem(Object pk) {
    return dao.getElem(pk);
  }

  @Override
  public List<WsTransaction> getList(Map<String, Object> filter) {
    return dao.getList(filter);
  }

  @Override
  public WsTransaction merge(WsTransaction elem) {
    return dao.merge(elem);
  }

  @Override
  public void remove(WsTransaction elem) {
    dao.remove(elem);
  }

  @Override
  public void delete(WsTransaction elem) {
   dao.delete(elem);
  }

  /**
   * This overload takes a user and a list of status values and passes both to the DAO
   * unchanged. How an empty or null list is treated depends on the DAO.
   */
  @Override
  public List<WsTransaction> getList(WsUser wsUser, List<Integer> statuses) {
    return dao.getList(wsUser,statuses);
  }
}
