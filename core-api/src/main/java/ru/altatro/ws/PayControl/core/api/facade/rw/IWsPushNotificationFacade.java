/*
 * Read-write facade for push notifications that offers only the inherited operations and its
 * lookup name.
 */
package ru.altatro.ws.PayControl.core.api.facade.rw;

import ru.altatro.ws.PayControl.core.api.common.IRWAccessManager;
import ru.altatro.ws.PayControl.core.model.IS.WsPushNotification;

public interface IWsPushNotificationFacade extends IRWAccessManager<WsPushNotification> {
    String MAPPED_NAME = "payControl/facade/IWsPushNotificationFacade";
}
