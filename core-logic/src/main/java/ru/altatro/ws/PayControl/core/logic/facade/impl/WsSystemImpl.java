/*
 * Stateless remote facade for system records that hands every request to the injected local DAO.
 * On top of the generic operations, it looks up a system by name and builds report data for a date
 * range with a bill date and period. It also closes a bill period and counts a system's active
 * users. Report building and period closing declare UserBillDateCorruptedException, which passes
 * through to the caller unhandled.
 */
package ru.altatro.ws.PayControl.core.logic.facade.impl;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import ru.altatro.ws.PayControl.core.api.exception.UserBillDateCorruptedException;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.local.WsSystemDAOLocal;
import ru.altatro.ws.PayControl.core.logic.facade.interfaces.remote.WsSystemBLRemote;
import ru.altatro.ws.PayControl.core.model.WsSystem;

@Stateless(name = "payControl/facade/IWsSystemFacade")
public class WsSystemImpl implements WsSystemBLRemote {

  @EJB
  private WsSystemDAOLocal dao;

  @Override
  public WsSystem getElem(Object pk) {
    return dao.getElem(pk);
  }

  @Override
  public List<WsSystem> getList(Map<String, Object> filter) {
    return dao.getList(filter);
  }

  @Override
  public WsSystem merge(WsSystem elem) {
    return dao.merge(elem);
  }

  @Override
  public void remove(WsSystem elem) {
    dao.remove(elem);
  }

  @Override
  public WsSystem getByName(String name) {
    return dao.getByName(name);
  }

  /**
   * The result is a String-to-Object map filled by the DAO; this facade does not fix its keys or
   * value types.
   */
  @Override
  public Map<String, Object> getReportData(WsSystem system,  Date from,  Date to, Date billDate,Integer period) throws UserBillDateCorruptedException {
    return dao.getReportData(system,from, to,billDate,period);
  }

  /**
   * Period and date are passed unchanged; a UserBillDateCorruptedException from the DAO aborts the
   * call at the caller.
   */
  @Override
  public void closeBillPeriod(WsSystem system, Integer period, Date date) throws UserBillDateCorruptedException {
    dao.closeBillPeriod(system,period, date);
  }

  @Override
  public void delete(WsSystem system) {
    dao.delete(system);
  }

  /**
   * The count comes back as a Long from the DAO, boxed, with no default applied here.
   */
  @Override
  public Long getActiveUsersCount(WsSystem system) {
    return dao.getActiveUsersCount(system);
  }
}
