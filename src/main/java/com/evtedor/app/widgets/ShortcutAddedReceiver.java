/*
 * Broadcast receiver that ignores the received intent and shows the success toast "添加成功" for 3000,
 * in CustomToast's own units.
 */
package com.evtedor.app.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.widgets.CustomToast;

/**
 * 添加快捷方式到主屏后执行的广播接收器
 */
public class ShortcutAddedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        CustomToast.showSuccess(context, "添加成功", 3000);
    }
}
