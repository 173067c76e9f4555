/*
 * Combines the read and write contracts, and adds delete alongside the write-side remove.
 */
package ru.altatro.ws.PayControl.core.api.common;

import ru.altatro.ws.PayControl.core.model.common.IdElem;

public interface IRWAccessManager<E extends IdElem> extends IROAccessManager<E>, IWOAccessManager<E> {
    void delete(E elem);
}
