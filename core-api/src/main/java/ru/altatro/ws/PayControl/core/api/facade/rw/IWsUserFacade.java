/*
 * Read-write facade for users. findDeletedAndBilled returns a single user of the given system,
 * selected by its deleted and billed state.
 */
package ru.altatro.ws.PayControl.core.api.facade.rw;

import ru.altatro.ws.PayControl.core.api.common.IRWAccessManager;
import ru.altatro.ws.PayControl.core.model.WsSystem;
import ru.altatro.ws.PayControl.core.model.WsUser;

public interface IWsUserFacade extends IRWAccessManager<WsUser> {
    String MAPPED_NAME = "payControl/facade/IWsUserFacade";

    public WsUser findDeletedAndBilled(WsSystem wsSystem);
}
