/*
 * Read-write facade for events that offers only the inherited operations and its lookup name.
 */
package ru.altatro.ws.PayControl.core.api.facade.rw;

import ru.altatro.ws.PayControl.core.api.common.IRWAccessManager;
import ru.altatro.ws.PayControl.core.model.WsEvent;

public interface IWsEventFacade extends IRWAccessManager<WsEvent> {
    String MAPPED_NAME = "payControl/facade/IWsEventFacade";
}
