/*
 * Plain record of one captured log call; QueueLogger fills its package-visible fields directly,
 * and only the logger has a getter.
 */
package logging2;

import org.slf4j.helpers.e_2;

import logging.Marker;

public class LogEvent implements LoggingEvent {
    Marker marker;

    Object[] arguments;
    e_2 logger;
    Level level;
    String message;
    Throwable throwable;
    long timeStamp;
    String threadName;

    public e_2 getLogger() {
        return logger;
    }
}
