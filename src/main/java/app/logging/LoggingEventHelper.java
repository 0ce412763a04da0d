/*
 * getFormattedMessage ignores the event it is given and returns null.
 */
package app.logging;

import org.slf4j.event.LoggingEvent;

public abstract class LoggingEventHelper {
    public static String getFormattedMessage(LoggingEvent event) {
        return null;
    }
}
