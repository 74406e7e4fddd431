package com.evtedor.app.facade.common;

import android.view.MotionEvent;

public interface TouchStartIntercept {

    /**
     * @param ev 触摸事件
     * @return true 表示拦截该事件
     */
    boolean onTouchStartIntercept(MotionEvent ev);
}
