package ru.altatro.ws.PayControl.core.model.IS;

/**
 * Перечисление возможных значений для статуса отправки push-сообщения.
 *
 */
public enum PushStatus {
    /**
     * Уведомление создано
     */
    CREATED("created"),
    /**
     * Уведомление успешно отправлено
     */
    SUCCESS("sent"),
    /**
     * Во время отправки уведомления возникла ошибка
     */
    FAILED("sendError");


    /**
     * Wire value sent in requests. It differs from the constant name, so "sent" maps to SUCCESS.
     */
    private final String value;

    /**
     * Возвращет значение статуса, которое будет использовано для передачи статуса в запросе (String).
     *
     * @return Значение для передачи в запросе
     */
    public String getValue() {
        return value;
    }

    PushStatus(String value) {
        this.value = value;
    }

    /**
     * Получить статус отправки push-уведомления по переданному значению.
     * @param value Значение статуса
     * @return Статус отправки push-уведомления
     */
    public static PushStatus getByValue(String value) {
        if (value == null) {
            throw new IllegalArgumentException("Value must not be null");
        }
        for (PushStatus s : PushStatus.values()) {
            if (s.getValue().equals(value)) {
                return s;
            }
        }
        throw new IllegalArgumentException(String.format("Can't find PushStatus by value %s", value));
    }
}
