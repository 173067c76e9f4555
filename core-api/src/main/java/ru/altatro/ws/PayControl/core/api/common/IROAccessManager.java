/*
 * Read-only access contract: fetch one element by id, or a list that matches a filter map.
 */
package ru.altatro.ws.PayControl.core.api.common;

import java.util.List;
import java.util.Map;

import ru.altatro.ws.PayControl.core.model.common.IdElem;

public interface IROAccessManager<E extends IdElem> {
    public E getElem(Object id);

    public List<E> getList(Map<String, Object> filters);
}
