package ru.altatro.ws.PayControl.core.model.common;

/**
 * Element whose data is loaded on demand with loadElem.
 */
public interface ILazyConnected {

    /**
     * Загрузить данные элемента.
     */
    void loadElem();
}
