/*
 * Single boolean callback for back presses, registered through BackPressDispatcher.
 */
package com.evtedor.app.facade.common;

public interface BackPressHandler {

    boolean onBackPressed();
}
