/*
 * Local EJB business view of IWsKeyInfoFacade, adding no methods of its own.
 */
package ru.altatro.ws.PayControl.core.logic.facade.interfaces.local;

import javax.ejb.Local;

import ru.altatro.ws.PayControl.core.api.facade.rw.IWsKeyInfoFacade;

@Local
public interface WsKeyInfoDAOLocal extends IWsKeyInfoFacade {
}
