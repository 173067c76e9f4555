/*
 * Read-write facade for system properties, which it fetches by one code, by a list of codes, or
 * all at once, and which dropAll acts on in bulk.
 */
package ru.altatro.ws.PayControl.core.api.facade.ro;

import java.util.List;

import ru.altatro.ws.PayControl.core.api.common.IRWAccessManager;
import ru.altatro.ws.PayControl.core.model.WsSysProperty;

public interface IWsSysPropertyFacade extends IRWAccessManager<WsSysProperty> {
    String MAPPED_NAME = "payControl/facade/IWsSysPropertyFacade";
    /**
     * Second lookup name for the same contract, with the payControlIS prefix instead of
     * payControl.
     */
    String IS_MAPPED_NAME = "payControlIS/facade/IWsSysPropertyFacade";

    public WsSysProperty getByCode(String code);

    List<WsSysProperty> getElems(List<String> codes);

    List<WsSysProperty> getAll();

    void dropAll();
}
