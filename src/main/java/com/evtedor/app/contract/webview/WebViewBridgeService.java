/*
 * Declares the service that sends actions into an injected bridge WebView, plus the constant sets
 * used as action names, JSON keys and values in those messages. The execJS methods send an action
 * name, with optional JSON data, an optional type, and, in the callback form, an event id and a
 * ValueCallback that receives a String. The attach, bind and register defaults all forward to
 * injectWebView, and sendEvent and sendMessage forward to execJSWithAction. The @StringDef and
 * @IntDef annotations let lint check that annotated parameters only take the listed constants.
 */
package com.evtedor.app.contract.webview;

import android.webkit.ValueCallback;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.google.gson.JsonObject;

/**
 * web bridge
 */
public interface WebViewBridgeService {


    /**
     * 向所有注入的 WebView 执行 action
     */
    void execJSWithAction(JsonObject jsonData, String action);

    /**
     * Overload that takes only an action name and no JSON data.
     */
    void execJSWithAction(String action);

    void execJSWithActionAndType(JsonObject jsonData, String action, String type);

    /**
     * valueCallback receives a String result, and eventId travels with the request.
     */
    void execJSWithActionAndTypeWithCallback(JsonObject jsonData, String action, String type,
                                             String eventId, ValueCallback<String> valueCallback);

    /**
     * 注入 WebView，之后的消息都会发给它
     */
    void injectWebView(AbstractBridgeWebView webView);

    /**
     * attachWebView, bindWebView and register are aliases: each default just calls injectWebView,
     * so an implementation only needs to override injectWebView.
     */
    default void attachWebView(AbstractBridgeWebView webView) {
        injectWebView(webView);
    }

    default void bindWebView(AbstractBridgeWebView webView) {
        injectWebView(webView);
    }

    default void register(AbstractBridgeWebView webView) {
        injectWebView(webView);
    }

    /**
     * sendEvent and sendMessage both pass their arguments unchanged to
     * execJSWithAction(JsonObject, String).
     */
    default void sendEvent(JsonObject jsonData, String action) {
        execJSWithAction(jsonData, action);
    }

    default void sendMessage(JsonObject jsonData, String action) {
        execJSWithAction(jsonData, action);
    }

    @StringDef({WebBridgeAction.FOCUS_TITLE, WebBridgeAction.ADD_COL, WebBridgeAction.ADD_ROW, WebBridgeAction.ADD_NODE, WebBridgeAction.DELETE_COL, WebBridgeAction.DELETE_ROW, WebBridgeAction.INDENT, WebBridgeAction.OUTDENT, WebBridgeAction.BOLD, WebBridgeAction.ITALIC, WebBridgeAction.STRIKE_THROUGH, WebBridgeAction.UNDERLINE, WebBridgeAction.HIGHLIGHT, WebBridgeAction.DELETE, WebBridgeAction.OPERATE_MENTION, WebBridgeAction.GET_MASK_COUNT, WebBridgeAction.NOTE, WebBridgeAction.MIND, WebBridgeAction.SCROLL_TO_NODE, WebBridgeAction.SET_EDITABLE, WebBridgeAction.NOTE_RENDER_MODE, WebBridgeAction.FONT_SIZE, WebBridgeAction.LINE_SPACE, WebBridgeAction.STRUCTURE_SETTING, WebBridgeAction.SHOW_MASK, WebBridgeAction.HIDE_MASK, WebBridgeAction.RESET_MASK_STATUS, WebBridgeAction.REPLACE_FIRST, WebBridgeAction.REPLACE, WebBridgeAction.OPEN_DOCUMENT, WebBridgeAction.REMOVE_UPLOADING_IMAGE, WebBridgeAction.INSERT_UPLOADING_IMAGE, WebBridgeAction.INSERT_IMAGE, WebBridgeAction.EXPORT_IMAGE_PREPARE, WebBridgeAction.EXPORT_IMAGE_END, WebBridgeAction.DUPLICATE_NODE, WebBridgeAction.TOGGLE_EXPAND, WebBridgeAction.TOGGLE_EXPAND_ALL, WebBridgeAction.BLUR, WebBridgeAction.THEME_UPDATE_EMIT, WebBridgeAction.OTHER_FOCUS, WebBridgeAction.FINISH, WebBridgeAction.NODE_MULTISELECT, WebBridgeAction.CLOSE_MIND, WebBridgeAction.DRILL_NODE, WebBridgeAction.NODE_MULTISELECT_ALL, WebBridgeAction.NODE_MULTISELECT_REVERSE, WebBridgeAction.NODE_MULTISELECT_COPY, WebBridgeAction.ADD_NODE, WebBridgeAction.EDIT_MENTION, WebBridgeAction.DELETE_IMAGE, WebBridgeAction.TUTORIAL_OPERATION, WebBridgeAction.ON_KEYBOARD_CHANGED, WebBridgeAction.CHANGE_DRILL_METHOD, WebBridgeAction.GET_WORD_COUNT, WebBridgeAction.EDIT_NODE_MENTION, WebBridgeAction.INSERT_TABLE, WebBridgeAction.CHANGE_THEME, WebBridgeAction.OPEN_TUTORIAL, WebBridgeAction.ON_THEME_PANEL_CHANGED
    })
    public @interface WebBridgeAction {

        // The values mix camelCase (focusTitle) and kebab-case (set-editable), so copy their
        // spelling and case exactly rather than deriving one from the constant name.
        String FOCUS_TITLE = "focusTitle";
        String ADD_COL = "addCol";
        String ADD_ROW = "addRow";
        String INDENT = "indent";
        String OUTDENT = "outdent";

        String SHOW_MASK = "showMask";
        String HIDE_MASK = "hideMask";
        String GET_MASK_COUNT = "getMaskCount";
        String NOTE = "note";
        String MIND = "mind";
        String SCROLL_TO_NODE = "scrollToNode";
        // SET_EDITABLE is listed above; the two attribute actions after it are not.
        String SET_EDITABLE = "set-editable";
        String SET_SIBLINGS_ATTRIBUTE = "set-siblings-attribute";
        String SET_NODE_ATTRIBUTE = "set-node-attribute";

        String DELETE_COL = "deleteCol";
        String DELETE_ROW = "deleteRow";
        // The constant names differ from their values: FONT_SIZE sends setFontSizeStyle and
        // LINE_SPACE sends setLargeRowSpacing.
        String FONT_SIZE = "setFontSizeStyle";
        String LINE_SPACE = "setLargeRowSpacing";
        String STRUCTURE_SETTING = "setStructureSetting";
        String NOTE_RENDER_MODE = "note-render-mode";
        String REPLACE_FIRST = "replace-first";
        String REPLACE = "replace";
        String OPEN_DOCUMENT = "openDocument";
        String REMOVE_UPLOADING_IMAGE = "remove-uploading-image";
        String INSERT_UPLOADING_IMAGE = "insert-uploading-image";
        String INSERT_IMAGE = "insert-image";
        String EXPORT_IMAGE_PREPARE = "export-image-prepare";
        String EXPORT_IMAGE_END = "export-image-end";
        String UPLOAD_IMAGE = "upload-image";
        String DUPLICATE_NODE = "duplicate-node";
        String TOGGLE_EXPAND = "toggle-expand";
        String TOGGLE_EXPAND_ALL = "toggle-expand-all";
        String FINISH = "finish";
        String DRILL_NODE = "drill-node";
        String NODE_MULTISELECT = "node-multiSelect";               // Web发送nodeId 多选
        String NODE_MULTISELECT_ALL = "node-multiSelect-all";         // Web发送多选全选信号
        String NODE_MULTISELECT_REVERSE = "node-multiSelect-reverse"; // Web发送反选信号
        String NODE_MULTISELECT_COPY = "node-multiSelect-copy";       // Web发送复制信号
        String ADD_NODE = "add-node";
        String DELETE_IMAGE = "delete-image";
        String EDIT_MENTION = "editMention";
        String OPERATE_MENTION = "operateMention";
        String EDIT_NODE_MENTION = "editMentionNode";
        String INSERT_TABLE = "insertTable";
        String TUTORIAL_OPERATION = "tutorial-operation";
        String ON_KEYBOARD_CHANGED = "on-keyboard-changed";
        String CHANGE_DRILL_METHOD = "change-drill-method";
        String GET_WORD_COUNT = "get-word-count";
        String CHANGE_THEME = "change-theme";
        String OPEN_TUTORIAL = "open-tutorial";
        String ON_THEME_PANEL_CHANGED = "onThemePanelChanged";

        /**
         * 公共
         */
        String DELETE = "delete";
        String REDO = "redo";
        String UNDO = "undo";
        String BOLD = "bold";
        String ITALIC = "italic";
        String STRIKE_THROUGH = "strikethrough";
        String UNDERLINE = "underline";
        String HIGHLIGHT = "highlight";
        String SEARCH_WITH_RESULT = "searchWithResult";
        String SEARCH = "search";
        String CLOSE_MIND = "close-mind";
        String BLUR = "blur";
        String MASK = "mask";
        String OTHER_FOCUS = "other-focus";
        String SET_COLOR_SCHEME = "setColorScheme";
        String THEME_UPDATE_EMIT = "themeUpdateEmit";
        String RESET_MASK_STATUS = "resetMaskStatus";
        String SET_CUSTOM_STYLE = "setCustomStyle";
    }

    @StringDef({Key.THEME, Key.DATA, Key.VALUE, Key.LEVEL, Key.NAME,
            Key.WEB_HIDING_HEIGHT, Key.COLOR_SCHEME,
            Key.HIDE_TITLE,
            Key.HIDE_WATERMARK,
            Key.STATUS,
            Key.COLLAPSABLE,
            Key.IS_OPEN,
            Key.EDITABLE, Key.CUSTOM_STYLE, Key.FONT_SIZE_STYLE,
            Key.LINE_SPACE_STYLE, Key.METHOD, Key.MODE,
            Key.FILEID, Key.ATTRIBUTE, Key.NODEID, Key.IDS,
            Key.OLD_TEXT, Key.NEW_TEXT, Key.IMAGES,
            Key.IMAGEID, Key.UPLOAD_PROGRESS, Key.TYPE, Key.INDEX,
            Key.STRUCT, Key.KEYWORDS, Key.DRILL_METHOD, Key.IS_THEME_PANEL_OPEN,
            Key.OW, Key.OH,
            Key.DOC_ID, Key.ACTION, Key.SETTINGS, Key.IS_OPEN_KEYBOARD,Key.STRUCTURE_SETTING,
            Key.ROW,Key.COL,Key.ID
    })
    @interface Key {

        String THEME = "theme";
        String DATA = "data";
        String VALUE = "value";
        String LEVEL = "level";
        String NAME = "name";
        String DEFINITION = "definition";
        String WEB_HIDING_HEIGHT = "webHidingHeight";
        String HIDE_TITLE = "hideTitle"; // 是否需要放大图片时隐藏标题栏
        String HIDE_WATERMARK = "hideWatermark"; // 是否需要放大图片时隐藏水印
        String COLOR_SCHEME = "colorScheme";
        String STATUS = "status";
        String COLLAPSABLE = "collapsable";
        String IS_OPEN = "isOpen";
        String EDITABLE = "editable";
        String CUSTOM_STYLE = "customStyle";
        // The value equals the name of the int field fontSizeStyle in WebSettingParams.
        String FONT_SIZE_STYLE = "fontSizeStyle";
        // The value is largeRowSpacing, the same as the WebSettingParams field, not the constant's
        // own name.
        String LINE_SPACE_STYLE = "largeRowSpacing";
        String MODE = "mode";
        String METHOD = "method";
        String FILEID = "fileId";
        String ATTRIBUTE = "attribute";
        String NODEID = "nodeId";
        String IDS = "ids";
        String OLD_TEXT = "oldText";
        String NEW_TEXT = "newText";
        String IMAGES = "images";
        String IMAGEID = "imageId";
        String UPLOAD_PROGRESS = "uploadProgress";
        String TYPE = "type";
        String INDEX = "index";
        String STRUCT = "struct";
        String KEYWORDS = "keywords";
        // This is also the AppSettingsManager key under which WebSettingParams saves and reads the
        // drill method, so renaming it changes where that setting is stored.
        String DRILL_METHOD = "drillMethod";
        String IS_THEME_PANEL_OPEN = "isThemePanelOpen";
        String OW = "ow";
        String OH = "oh";
        String DOC_ID = "docId";
        String ACTION = "action"; // 通用Key
        String SETTINGS = "settings"; // 通用Key
        String IS_OPEN_KEYBOARD = "isOpenKeyboard";
        String STRUCTURE_SETTING = "structureSetting";

        String ROW = "row"; // 定位行
        String COL = "col"; // 定位列
        String ID = "id"; // 节点id
    }

    /**
     * Value has no check annotation of its own; the nested annotations below define the checked
     * subsets.
     */
    @interface Value {

        String START = "start";
        String STOP = "stop";
        String MIND_MAP = "mindmap";
        String MIND_MAP_SEGMENTED = "mindmapSegmented";
        String OUTLINE = "outline";
        String INSERT = "insert";
        String AT = "at";
        String HASH = "hash";
        String COLOR = "color";
        String HEADING = "heading";
        String HIGHLIGHT = "highlight";
        String AT_TAG = "atTag";
        String AT_DOC = "atDoc";
        String HASH_TAG = "hashTag";
        /**
         * WHITE and DARK are the only two themes WebSettingParams assigns, chosen by whether the
         * app skin is light.
         */
        String WHITE = "white";
        String DARK = "dark";
        String GREY = "grey";
        String YELLOW = "yellow";
        String RED = "red";
        String PINK = "pink";
        String CYAN = "cyan";
        String BLUE = "blue";
        String OLIVE = "olive";
        /**
         * Color values are hex strings in #rrggbb form.
         */
        String COLOR_333 = "#333333";
        String COLOR_3DA = "#3da8f5";
        String COLOR_DC2 = "#dc2d1e";
        String COLOR_FFA = "#ffaf38";
        String COLOR_797 = "#797ec9";
        String COLOR_75C = "#75c940";

        /**
         * Line spacing uses 0 for default and 1 for loose.
         */
        @IntDef({Value.LINE_SPACE_STYLE.DEFAULT, Value.LINE_SPACE_STYLE.LOOSE})
        @interface LINE_SPACE_STYLE {

            int DEFAULT = 0;
            int LOOSE = 1;
        }

        /**
         * Font size uses 0 for default, 1 for middle and 2 for large.
         */
        @IntDef({Value.FONT_SIZE_STYLE.DEFAULT, Value.FONT_SIZE_STYLE.MIDDLE, Value.FONT_SIZE_STYLE.LARGE})
        @interface FONT_SIZE_STYLE {

            int DEFAULT = 0;
            int MIDDLE = 1;
            int LARGE = 2;
        }

        @StringDef({Value.DRILL_METHOD.TAP, Value.DRILL_METHOD.DOUBLE_TAP})
        @interface DRILL_METHOD {

            String TAP = "tap";
            String DOUBLE_TAP = "doubleTap";
            // An alias of TAP, so it passes the @StringDef check without being listed.
            // WebSettingParams falls back to it when nothing is saved.
            String DEFAULT_METHOD = TAP;
        }

        @StringDef({Value.NOTE_RENDER_MODE.EXPAND, Value.NOTE_RENDER_MODE.BADGE_MODAL})
        @interface NOTE_RENDER_MODE {

            String ONE_LINE = "one_line"; // 默认
            String EXPAND = "expand"; // 展开
            String BADGE_MODAL = "badge_modal"; // 徽标模式
        }

        /**
         * All three placement strings are listed, so each one passes the check.
         */
        @StringDef({Value.ADD_NODE_TYPE.AFTER_NODE, Value.ADD_NODE_TYPE.LAST_NODE,
                Value.ADD_NODE_TYPE.SUB_NODE})
        @interface ADD_NODE_TYPE {

            String AFTER_NODE = "after-node";
            String LAST_NODE = "last-node";
            String SUB_NODE = "sub-node";
        }
    }
}
