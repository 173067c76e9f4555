/*
 * Local EJB business view of IWsSysPropertyFacade, adding no methods of its own.
 */
package ru.altatro.ws.PayControl.core.logic.facade.interfaces.local;

import javax.ejb.Local;

import ru.altatro.ws.PayControl.core.api.facade.ro.IWsSysPropertyFacade;

@Local
public interface WsSysPropertyDAOLocal extends IWsSysPropertyFacade {
}
