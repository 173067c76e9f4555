/*
 * Read-write facade for system properties records that offers only the inherited operations and
 * its lookup name.
 */
package ru.altatro.ws.PayControl.core.api.facade.rw;

import ru.altatro.ws.PayControl.core.api.common.IRWAccessManager;
import ru.altatro.ws.PayControl.core.model.WsSystemProps;

public interface IWsSystemPropsFacade extends IRWAccessManager<WsSystemProps> {
    String MAPPED_NAME = "payControl/facade/IWsSystemPropsFacade";
}
