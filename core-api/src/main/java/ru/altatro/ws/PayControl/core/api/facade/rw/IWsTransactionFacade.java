package ru.altatro.ws.PayControl.core.api.facade.rw;

import java.util.List;

import ru.altatro.ws.PayControl.core.api.common.IRWAccessManager;
import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.transaction.WsTransaction;

public interface IWsTransactionFacade extends IRWAccessManager<WsTransaction> {
    String MAPPED_NAME = "payControl/facade/IWsTransactionFacade";

    /**
     * Overloads the inherited getList, selecting transactions for a user by a list of status values.
     */
    List<WsTransaction> getList(WsUser wsUser, List<Integer> statuses);
}
