/*
 * Read-write facade for devices. findActive returns a user's active device and throws
 * NonUniqueActiveElementException when more than one device qualifies.
 */
package ru.altatro.ws.PayControl.core.api.facade.rw;

import ru.altatro.ws.PayControl.core.api.common.IRWAccessManager;
import ru.altatro.ws.PayControl.core.api.exception.NonUniqueActiveElementException;
import ru.altatro.ws.PayControl.core.model.WsUser;
import ru.altatro.ws.PayControl.core.model.device.WsDevice;

public interface IWsDeviceFacade extends IRWAccessManager<WsDevice> {
    String MAPPED_NAME = "payControl/facade/IWsDeviceFacade";

    public WsDevice findActive(WsUser wsUser) throws NonUniqueActiveElementException;
}
