/*
 * Read-write facade for confirmation attempts that offers only the inherited operations and its
 * lookup name.
 */
package ru.altatro.ws.PayControl.core.api.facade.rw;

import ru.altatro.ws.PayControl.core.api.common.IRWAccessManager;
import ru.altatro.ws.PayControl.core.model.WsConfirmAttempt;

public interface IWsConfirmAttemptFacade extends IRWAccessManager<WsConfirmAttempt> {
    String MAPPED_NAME = "payControl/facade/IWsConfirmAttemptFacade";
}
