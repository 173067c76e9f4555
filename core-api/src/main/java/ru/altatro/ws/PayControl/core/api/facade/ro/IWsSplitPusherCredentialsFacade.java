/*
 * Read-write facade for split pusher credentials. It returns every credential for a system name,
 * or only those that match both a system name and an app id, always as a list.
 */
package ru.altatro.ws.PayControl.core.api.facade.ro;

import java.util.List;

import ru.altatro.ws.PayControl.core.api.common.IRWAccessManager;
import ru.altatro.ws.PayControl.core.model.IS.WsSplitPusherCredentials;

public interface IWsSplitPusherCredentialsFacade extends IRWAccessManager<WsSplitPusherCredentials> {
    String MAPPED_NAME = "payControl/facade/IWsSplitPusherCredentialsFacade";

    List<WsSplitPusherCredentials> getFromSystemAndAppId(String systemName, String appId);
    List<WsSplitPusherCredentials> getFromSystem(String systemName);
}
