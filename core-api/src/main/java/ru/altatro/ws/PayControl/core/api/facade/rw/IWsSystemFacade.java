/*
 * Read-write facade for systems. It looks a system up by name, builds report data for a date range
 * and bill period, closes a bill period at a given date, and counts active users. The two billing
 * methods declare UserBillDateCorruptedException.
 */
package ru.altatro.ws.PayControl.core.api.facade.rw;

import java.util.Date;
import java.util.Map;

import ru.altatro.ws.PayControl.core.api.common.IRWAccessManager;
import ru.altatro.ws.PayControl.core.api.exception.UserBillDateCorruptedException;
import ru.altatro.ws.PayControl.core.model.WsSystem;

public interface IWsSystemFacade extends IRWAccessManager<WsSystem> {
    String MAPPED_NAME = "payControl/facade/IWsSystemFacade";

    public WsSystem getByName(String name);

    /**
     * Seven fixed report variable codes, shared as a public constant on the interface.
     */
    public static final String[] reportVars = {
            "USER_COMMON",
            "USER_NEW",
            "USER_NEW_DELETED",
            "TRANSACTION_COMMON",
            "TRANSACTION_COMMON_DECLINED",
            "TRANSACTION_NEW",
            "TRANSACTION_NEW_DECLINED"
    };

    /**
     * Returns report data as a map keyed by string.
     */
    public Map<String, Object> getReportData
            (WsSystem wsSystem, Date startDate, Date endDate, Date billDate, Integer billPeriod) throws UserBillDateCorruptedException;

    void closeBillPeriod
            (WsSystem wsSystem, Integer period, Date date)  throws UserBillDateCorruptedException;

    /**
     * Returns a boxed Long count for one system.
     */
    Long getActiveUsersCount(WsSystem wsSystem);
}
