/*
 * Records debug and info calls as LogEvent objects appended to a queue supplied by the caller,
 * rather than writing them anywhere. Each public overload packs its arguments into an array, or
 * passes none, and goes through log to enqueue. enqueue stamps the event with the current time,
 * the level, the calling thread's name and the wrapped e_2 logger. The queue is shared with
 * whoever built this logger, and nothing here drains it or filters by level.
 */
package logging2;

import java.util.Queue;

import org.slf4j.helpers.e_2;

import logging.Logger;
import logging.Marker;

public class QueueLogger implements Logger {
    e_2 delegate;
    Queue<LogEvent> events;

    public QueueLogger(e_2 delegate, Queue<LogEvent> events) {
        this.delegate = delegate;
        this.events = events;
    }

    private void log(Level level, String msg, Object[] args, Throwable throwable) {
        // Marker is always null on this path, because enqueue is reached only through log.
        enqueue(level, null, msg, args, throwable);
    }

    private void enqueue(Level level, Marker marker, String msg,
                         Object[] args, Throwable throwable) {
        LogEvent logEvent = new LogEvent();
        long timeStamp = System.currentTimeMillis();

        logEvent.timeStamp = timeStamp;
        logEvent.level = level;
        logEvent.logger = delegate;
        logEvent.marker = marker;
        logEvent.message = msg;
        logEvent.arguments = args;
        logEvent.throwable = throwable;

        // The thread name is taken at call time, since it cannot be recovered once the event is
        // sitting in the queue.
        logEvent.threadName = Thread.currentThread().getName();
        // Queue.add throws when a capacity-bounded queue is full, and whether concurrent calls are
        // safe depends on the Queue implementation passed in.
        events.add(logEvent);
    }


    public void debug(String msg) {
        log(Level.DEBUG, msg, null, null);
    }

    public void info(String format) {
        log(Level.INFO, format, null, null);
    }

    public void debug(String format, Object arg) {
        log(Level.DEBUG, format, new Object[]{arg}, null);
    }

    @Override
    public void info(String format, Object arg) {
        log(Level.INFO, format, new Object[]{arg}, null);
    }

    public void debug(String format, Object arg1, Object arg2) {
        log(Level.DEBUG, format, new Object[]{arg1, arg2}, null);
    }

    @Override
    public void info(String format, Object... arguments) {
        // The varargs array is stored as given rather than copied, so later changes the caller
        // makes to it show up in the queued event.
        log(Level.INFO, format, arguments, null);
    }

    public void debug(String format, Object... arguments) {
        log(Level.DEBUG, format, arguments, null);
    }

    @Override
    public void debug(String msg, Throwable t) {
        log(Level.DEBUG, msg, null, t);
    }
}
