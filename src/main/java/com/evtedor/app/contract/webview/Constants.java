/*
 * String constants for the JavaScript bridge: a format string that posts a message into the page,
 * a tag prefix, the action names exchanged between native and web, and the JSON keys of a bridge
 * message. The @StringDef annotations let lint restrict annotated strings to the listed values, so
 * a new action needs both a constant and an entry in the NativeBridgeAction list. In a message,
 * type and action classify it and body carries its data. A request carries requestId, and the
 * reply echoes it as responseId, with code, desc and data describing the result.
 */
package com.evtedor.app.contract.webview;

import androidx.annotation.StringDef;

public interface Constants {

    /**
     * 发送js消息的方法
     */
    String SEND_MESSAGE_TO_JS = "jsBridge.postMessage(%s);";
    String PREFIX_TAG = "web->";

    /**
     * 来自Native端和Web端的消息类型
     */
    @StringDef(value = {NativeBridgeAction.COMPLETE_TUTORIAL, NativeBridgeAction.CODE_EXCHANGED, NativeBridgeAction.DOCUMENT_RENDER_SUCCESS,
            NativeBridgeAction.DOC_DATA_CHANGE, NativeBridgeAction.EDITOR_ACTION, NativeBridgeAction.EXPORT_IMAGE, NativeBridgeAction.EXPORT_IMAGE_READY,
            NativeBridgeAction.EXPORT_IMAGE_SEGMENTED, NativeBridgeAction.HIDE_LOADING, NativeBridgeAction.INVITE_FRIENDS, NativeBridgeAction.LEVEL_TIP,
            NativeBridgeAction.LOG_TO_NATIVE, NativeBridgeAction.MIND_CLOSE, NativeBridgeAction.MIND_OPEN, NativeBridgeAction.NODE_DRILLED,
            NativeBridgeAction.NODE_FOCUS, NativeBridgeAction.NODE_MULTISELECT_NATIVE, NativeBridgeAction.OPENED, NativeBridgeAction.OPEN_LINK,
            NativeBridgeAction.OPERATE_MENTION, NativeBridgeAction.OTHER_FOCUS, NativeBridgeAction.PREVIEW_IMAGE, NativeBridgeAction.SEARCH,
            NativeBridgeAction.SEARCH_CANCEL, NativeBridgeAction.SHARE_DATA_BY_CHANNEL, NativeBridgeAction.SHAKE_FEEDBACK, NativeBridgeAction.SHARE_PAGE,
            NativeBridgeAction.SHOW_ALERT, NativeBridgeAction.SHOW_KEYBOARD_TOOLBAR, NativeBridgeAction.SHOW_LOADING, NativeBridgeAction.SHOW_TOAST,
            NativeBridgeAction.SKIP_TUTORIAL, NativeBridgeAction.THEME_UPDATE, NativeBridgeAction.TOOLBAR_ITEMS_STATUS, NativeBridgeAction.TRACK_EVENT,
            NativeBridgeAction.TUTORIAL_BUTTON, NativeBridgeAction.USER_INFO_UPDATE, NativeBridgeAction.BLUR})
    @interface NativeBridgeAction {

        /**
         * 震动反馈
         */
        String SHAKE_FEEDBACK = "shakeFeedback";

        /**
         * 文档内容更新
         */
        String DOC_DATA_CHANGE = "data-change";

        /**
         * 预览图片
         */
        String PREVIEW_IMAGE = "preview-image";

        /**
         * 主题更新
         */
        String THEME_UPDATE = "themeUpdate";

        /**
         * 显示键盘工具栏
         */
        String SHOW_KEYBOARD_TOOLBAR = "showKeyboardToolbar";

        /**
         * 已打开
         */
        String OPENED = "opened";

        /**
         * 打开思维导图
         */
        String MIND_OPEN = "mind-open";

        /**
         * 关闭思维导图
         */
        String MIND_CLOSE = "mind-close";

        /**
         * 节点下钻
         */
        String NODE_DRILLED = "node-drilled";

        /**
         * 导出图片
         */
        String EXPORT_IMAGE = "export-image";

        /**
         * 导出图片就绪
         */
        String EXPORT_IMAGE_READY = "export-image-ready";

        /**
         * 分段导出图片
         */
        String EXPORT_IMAGE_SEGMENTED = "export-image-segmented";

        /**
         * 完成教学
         */
        String COMPLETE_TUTORIAL = "complete-tutorial";

        /**
         * 跳过教学
         */
        String SKIP_TUTORIAL = "skip-tutorial";

        /**
         * 教学按钮
         */
        String TUTORIAL_BUTTON = "tutorial-button";

        /**
         * 内容渲染成功
         */
        String DOCUMENT_RENDER_SUCCESS = "documentRenderSuccess";

        // Deprecated but still listed in the StringDef, so it remains an accepted value wherever
        // NativeBridgeAction is required.
        @Deprecated
        String CODE_EXCHANGED = "code_exchanged";

        /**
         * 工具栏项状态
         */
        @Deprecated
        String TOOLBAR_ITEMS_STATUS = "toolbar-items-status";

        /**
         * 搜索
         */
        String SEARCH = "search";

        /**
         * 取消搜索
         */
        String SEARCH_CANCEL = "search-cancel";

        /**
         * 分享内容
         */
        String SHARE_DATA_BY_CHANNEL = "shareDataByChannel";

        /**
         * 节点获取焦点
         */
        @Deprecated
        String NODE_FOCUS = "node-focus";

        /**
         * 其它焦点
         */
        @Deprecated
        String OTHER_FOCUS = "other-focus";

        /**
         * 分享页面
         */
        @Deprecated
        String SHARE_PAGE = "share-page";

        /**
         * 打开链接
         */
        String OPEN_LINK = "open-link";

        /**
         * mention 操作
         */
        String OPERATE_MENTION = "operateMention";

        /**
         * 多选节点
         */
        String NODE_MULTISELECT_NATIVE = "node-multiSelect";

        /**
         * 层级提示
         */
        String LEVEL_TIP = "level-tip";

        /**
         * 邀请好友
         */
        String INVITE_FRIENDS = "inviteFriends";

        // Its value is camelCase, unlike hyphenated names such as data-change, so use the constant
        // rather than building the string.
        String EDITOR_ACTION = "editorAction";


        // The names from here on have no descriptions; each one is still in the StringDef list.
        String USER_INFO_UPDATE      = "userInfoUpdate";
        String SHOW_TOAST            = "showToast";
        String SHOW_ALERT            = "showAlert";
        // Capitalised as Blur, unlike the lower camelCase of its neighbours; string comparison is
        // case-sensitive, so the exact casing matters.
        String BLUR                  = "Blur";
        String HIDE_LOADING          = "hideLoading";
        String SHOW_LOADING          = "showLoading";
        // logToNative and trackEvent also appear in the StringDef list, so they pass lint wherever
        // NativeBridgeAction is required.
        String LOG_TO_NATIVE         = "logToNative";
        String TRACK_EVENT           = "trackEvent";


    }

    /**
     * 同web端交互消息的JSON key.
     */
    @StringDef({WebBridgeJSONKey.BODY, WebBridgeJSONKey.CODE, WebBridgeJSONKey.ACTION, WebBridgeJSONKey.DATA, WebBridgeJSONKey.DESC, WebBridgeJSONKey.TYPE,
            WebBridgeJSONKey.REQUESTID, WebBridgeJSONKey.RESPONSEID})
    @interface WebBridgeJSONKey {

        /**
         * 消息类型字段
         */
        String TYPE = "type";

        /**
         * 数据body字段
         */
        String BODY = "body";

        /**
         * 动作字段
         */
        String ACTION = "action";

        /**
         * type为响应消息时 是对应的请求id
         */
        String RESPONSEID = "responseId";

        /**
         * type为请求消息时 是该消息id用于响应消息回调识别
         */
        String REQUESTID = "requestId";

        /**
         * 响应码，
         */
        String CODE = "code";

        /**
         * 响应消息描述
         */
        String DESC = "desc";

        /**
         * 响应数据
         */
        String DATA = "data";
    }
}
