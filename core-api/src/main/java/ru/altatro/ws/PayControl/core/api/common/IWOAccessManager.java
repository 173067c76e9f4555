/*
 * Write-only contract: merge returns the stored element, and remove deletes one.
 */
package ru.altatro.ws.PayControl.core.api.common;

import ru.altatro.ws.PayControl.core.model.common.IdElem;

public interface IWOAccessManager<E extends IdElem> {
    public E merge(E elem);

    public void remove(E elem);
}
