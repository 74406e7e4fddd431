/*
 * Shows a custom toast requested by the web, with an optional button that can open a settings
 * page.
 */
package com.evtedor.app.facade.web.handler;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.widgets.CustomToast;

import com.google.gson.JsonElement;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.util.ScreenUtil;

public class ShowToastHandler extends NativeBridge.AsyncBridgeHandler<ShowToastHandler.ToastMessage> {

    private Context context;
    private RouteService routeService;

    public ShowToastHandler(@NonNull Activity activity, RouteService routeService) {
        this.context = activity;
        this.routeService = routeService;
    }

    @Override
    public JsonElement buildResult(ToastMessage message) {
        int gravity;
        // Only the sign of centerOffsetY is used: 0 means center, positive means bottom and
        // negative means top. The default of 1 places the toast at the bottom, and 0 is passed as
        // the offset whatever the value.
        if (message.centerOffsetY == 0) {
            gravity = Gravity.CENTER;
        }
        else if (message.centerOffsetY > 0) {
            gravity = Gravity.BOTTOM;
        }
        else {
            gravity = Gravity.TOP;
        }
        String buttonText = null;
        View.OnClickListener clickListener = null;
        // A button is added only when the JSON has one. Its action is checked at click time:
        // "clickDrillNodeSetting" opens profile settings with KEY_PROFILE_PAGE set to
        // "enterTopicPage", and any other action does nothing on click.
        if (message.button != null) {
            buttonText = message.button.text;
            clickListener = view -> {
                switch (message.button.action) {
                    case "clickDrillNodeSetting":
                        routeService.build("/setting/profilesetting/activity")
                                .withString("KEY_PROFILE_PAGE", "enterTopicPage").navigation();
                        break;
                }
            };
        }

        // Passes 180dp converted to pixels and delayTime, which defaults to 3000 when the JSON
        // leaves it out.
        CustomToast.showToastInternal(context, message.type, message.message, gravity,
                                      0,
                                      ScreenUtil.dp2px(180),
                                      message.delayTime,
                                      buttonText, clickListener);
        return null;
    }

    /**
     * Gson fills these fields, and keys missing from the JSON keep the initial values shown.
     */
    @Keep
    static class ToastMessage {
        //位置默认值
        public int centerOffsetY = 1;
        public int delayTime = 3000;
        //展示弹窗的内容
        public String message;
        //弹窗的类型
        public int type;
        //按钮内容
        public ButtonBean button;

        /**
         * Gson fills this class through reflection even though it is private.
         */
        @Keep
        private static class ButtonBean {
            public String text;
            public String action;
        }
    }
}
