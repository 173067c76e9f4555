/*
 * Remote EJB business view of IWsEventFacade, adding no methods of its own.
 */
package ru.altatro.ws.PayControl.core.logic.facade.interfaces.remote;

import javax.ejb.Remote;

import ru.altatro.ws.PayControl.core.api.facade.rw.IWsEventFacade;

@Remote
public interface WsEventBLRemote extends IWsEventFacade {
}
