/*
 * Writes debug messages at INFO level only when the DEBUG_INFO system property is above zero,
 * cutting them to 2048 characters. The property is read through SystemProperties on the first
 * non-null message, and a status line is then logged.
 */
package ru.altatro.ws.PayControl.services.utils.system;

import org.slf4j.Logger;

import ru.altatro.ws.PayControl.services.common.enumerable.SysPropertyKey;

public class LogUtils {

    private static Long doLogging;
    private static final int MAX_LENGTH = 2048;

    public static void log(Logger logger, String message) {
        if (message == null) {
            return;
        }
        // If the property is null, doLogging stays null, so the lookup and the status line repeat
        // on every call.
        if (doLogging == null) {
            doLogging = (Long) SystemProperties.getProperty(SysPropertyKey.DEBUG_INFO);
            logger.info(String.format(doLogging != null && doLogging > 0 ? "DEBUG OUTPUT is ON. Using INFO level to output debug information" : "DEBUG OUTPUT is OFF"));
        }
        // Any value above 0 prints; messages over 2048 characters are cut and end with "...".
        if (doLogging != null && doLogging > 0) {
            String outputMessage = message.length() > MAX_LENGTH ? message.substring(0, MAX_LENGTH) + "..." : message;
            logger.info(outputMessage);
        }
    }
}
