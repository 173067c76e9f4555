/*
 * Read-only facade for push credentials. It adds a getAll listing, and MAPPED_NAME holds the
 * lookup name for its implementations.
 */
package ru.altatro.ws.PayControl.core.api.facade.ro;

import java.util.List;

import ru.altatro.ws.PayControl.core.api.common.IROAccessManager;
import ru.altatro.ws.PayControl.core.model.IS.WsPushCredentials;

public interface IWsPushCredentialsFacade extends IROAccessManager<WsPushCredentials> {
    String MAPPED_NAME = "payControl/facade/IWsPushCredentialsFacade";

    List<WsPushCredentials> getAll();
}
