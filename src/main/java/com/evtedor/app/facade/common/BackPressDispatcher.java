/*
 * Adds and removes back-press handlers on whatever dispatches back presses.
 */
package com.evtedor.app.facade.common;

public interface BackPressDispatcher {

    void removeBackDispatcher(BackPressHandler backPressHandler);

    void addBackDispatcher(BackPressHandler backPressHandler);
}
