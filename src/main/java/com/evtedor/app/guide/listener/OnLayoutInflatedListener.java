/*
 * Callback that receives an inflated guide view together with its Controller.
 */
package com.evtedor.app.guide.listener;

import android.view.View;

import com.evtedor.app.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
