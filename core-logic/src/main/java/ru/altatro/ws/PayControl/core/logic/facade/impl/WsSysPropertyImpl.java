/*
 * Stateless remote facade for system property records that forwards every call to the injected
 * local DAO. Apart from the generic operations, it reads properties by a single code, by a list of
 * codes, or all at once. It can also drop all of them in one call.
 */
package ru.altatro.ws.PayControl.core.logic.facade.impl;

import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsSysPropertyDAOLocal;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.remote.WsSysPropertyBLRemote;
import ru.altatro.ws.PayControl.core.model.WsSysProperty;

@Stateless(name = "payControl/facade/IWsSysPropertyFacade")
public class WsSysPropertyImpl implements WsSysPropertyBLRemote {

  @EJB
  private WsSysPropertyDAOLocal dao;

  @Override
  public void remove(WsSysProperty elem) {
    dao.remove(elem);
  }

  @Override
  public void delete(WsSysProperty elem) {
    dao.remove(elem);
  }

  /**
   * The facade adds no guard or filter around dropAll, so its scope is whatever the DAO's dropAll
   * covers.
   */
  @Override
  public void dropAll() {
    dao.dropAll();
  }

  @Override
  public WsSysProperty getElem(Object pk) {
    return dao.getElem(pk);
  }

  @Override
  public List<WsSysProperty> getList(Map<String, Object> filter) {
    return dao.getList(filter);
  }

  /**
   * The list of codes is passed through as received; handling of empty lists or unknown codes is
   * left to the DAO.
   */
  @Override
  public List<WsSysProperty> getElems(List<String> codes) {
    return dao.getElems(codes);
  }

  @Override
  public WsSysProperty merge(WsSysProperty elem) {
    return dao.merge(elem);
  }

  @Override
  public List<WsSysProperty> getAll() {
    return dao.getAll();
  }

  /**
   * Returns what the DAO resolves for a single code, with no caching in this bean.
   */
  @Override
  public WsSysProperty getByCode(String code) {
    return dao.getByCode(code);
  }
}
