/*
 * Callbacks that receive the guide's Controller when the guide layer is shown or removed.
 */
package com.evtedor.app.guide.listener;

import com.evtedor.app.guide.core.Controller;

/**
 * 引导层状态监听
 */
public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
