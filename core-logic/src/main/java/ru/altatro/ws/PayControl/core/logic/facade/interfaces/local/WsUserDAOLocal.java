/*
 * Local EJB business view of IWsUserFacade, adding no methods.
 */
package ru.altatro.ws.PayControl.core.logic.facade.interfaces.local;

import javax.ejb.Local;

import ru.altatro.ws.PayControl.core.api.facade.rw.IWsUserFacade;

@Local
public interface WsUserDAOLocal extends IWsUserFacade {
}
