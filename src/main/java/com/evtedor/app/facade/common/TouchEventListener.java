/*
 * Single-method callback that receives a MotionEvent and returns a boolean.
 */
package com.evtedor.app.facade.common;

import android.view.MotionEvent;

public interface TouchEventListener {

    boolean onTouchEvent(MotionEvent ev);

}
