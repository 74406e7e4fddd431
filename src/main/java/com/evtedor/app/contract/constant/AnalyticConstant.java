/*
 * Holds the fixed strings, plus a few integers, that name analytics events, the parameter keys
 * attached to them and the values placed under those keys. The outer interface only groups nested
 * annotation types, and each one works as a namespace of constants rather than declaring any
 * elements. Every field here is implicitly public static final with a literal initializer, so each
 * is a compile-time constant that javac copies into any class that reads it. Changing a value
 * therefore takes effect only after those readers are recompiled. The file holds no state and no
 * methods, so there is no call order to follow. Nothing in the types ties a key to the values
 * allowed under it.
 */
package com.evtedor.app.contract.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Declared as an interface, so the nested types are implicitly public and static and are reached
 * through this type's name, as in AnalyticConstant.EventID.LAUNCH_APP. It declares no methods, so
 * implementing it adds no behaviour.
 */
public interface AnalyticConstant {

    @interface EventID {
        /**
         * Event strings are compared exactly as written, so the same words with different case or
         * separators form a different event. Both click_search and client_click_search style names
         * exist side by side, and only the full string identifies an event.
         */
        String CLICK_SEARCH = "click_search";
        String CLICK_TEMPLATE_MORE_IN_NEW = "click_template_more_in_new";
        String CLIENT_CLICK_ADD_IMAGE_FINISH = "client_click_add_image_finish";
        /**
         * Its value keeps the upper-case BIU, and it is the only event string here that contains
         * capitals. A lower-cased copy of it would be a different event name.
         */
        String CLIENT_CLICK_BIU = "client_click_BIU";
        String CLIENT_CLICK_BOTTOM_TAB_EXP_COLL = "client_click_bottom_tab_exp_coll";
        String CLIENT_CLICK_BOTTOM_TAB_INSERT = "client_click_bottom_tab_insert";
        String CLIENT_CLICK_BOTTOM_TAB_LOCK = "client_click_bottom_tab_lock";
        String CLIENT_CLICK_BOTTOM_TAB_MINDMAP = "client_click_bottom_tab_mindmap";
        String CLIENT_CLICK_BOTTOM_TAB_SEARCH = "client_click_bottom_tab_search";
        String CLIENT_CLICK_BREAD_ENTER = "client_click_bread_enter";
        String CLIENT_CLICK_BREAD_SWITCH = "client_click_bread_switch";
        String CLIENT_CLICK_CHANGE_MULTIPLE_COVER = "client_click_change_multiple_cover";
        String CLIENT_CLICK_COLOR = "client_click_color";
        String CLIENT_CLICK_CREATE_NEW = "client_click_create_new";
        String CLIENT_CLICK_CUSTOMIZE = "client_click_customize";
        String CLIENT_CLICK_DELETE_NOTI = "client_click_delete_noti";
        String CLIENT_CLICK_DELETE_TEMPLATE = "client_click_delete_template";
        String CLIENT_CLICK_EDITOR_DARK_MODE = "client_click_editor_dark_mode";
        String CLIENT_CLICK_EDITOR_EXPORT = "client_click_editor_export";
        String CLIENT_CLICK_EXIT_MULTIPLE_CHOICE = "client_click_exit_multiple_choice";
        String CLIENT_CLICK_FIXED_TOOLBAR = "client_click_fixed_toolbar";
        String CLIENT_CLICK_HEADING = "client_click_heading";
        String CLIENT_CLICK_IMPORT_FILE = "client_click_import_file";
        String CLIENT_CLICK_LOGIN_FREE = "client_click_login_free";
        String CLIENT_CLICK_MENU_EXPORT_IMAGE = "client_click_menu_export_image";
        String CLIENT_CLICK_MENU_REDO = "client_click_menu_redo";
        String CLIENT_CLICK_MENU_SAVE_AS_TEMPLATE = "client_click_menu_save_as_template";
        String CLIENT_CLICK_MENU_SETTINGS = "client_click_menu_settings";
        String CLIENT_CLICK_MENU_SHARE = "client_click_menu_share";
        String CLIENT_CLICK_MENU_UNDO = "client_click_menu_undo";
        String CLIENT_CLICK_M_SIDE_BAR = "client_click_m_side_bar";
        String CLIENT_CLICK_PANEL_CHANGE_COVER = "client_click_panel_change_cover";
        String CLIENT_CLICK_PANEL_ENTITY_MORE = "client_click_panel_entity_more";
        String CLIENT_CLICK_PROFILE = "client_click_profile";
        String CLIENT_CLICK_PROFILE_TIPS_FOR_USE = "client_click_profile_tips_for_use";
        String CLIENT_CLICK_PUSH_ON_POPUP = "client_click_push_on_popup";
        String CLIENT_CLICK_PUSH_SETTING_POPUP = "client_click_push_setting_popup";
        String CLIENT_CLICK_PUSH_SETTING_STATUS = "client_click_push_setting_status";
        String CLIENT_CLICK_RENAME_TEMPLATE = "client_click_rename_template";
        String CLIENT_CLICK_SETTINGS_APPEARANCE = "client_click_settings_appearance";
        String CLIENT_CLICK_SETTINGS_CLIP_NOTE = "client_click_settings_clip_note";
        String CLIENT_CLICK_SETTING_PANEL = "client_click_setting_panel";
        String CLIENT_CLICK_SHARE_BACK = "client_click_share_back";
        String CLIENT_CLICK_SHARE_CHANGE_LINK = "client_click_share_change_link";
        String CLIENT_CLICK_SWITCH_TEMPLATE_TAB_IN_NEW = "client_click_switch_template_tab_in_new";
        String CLIENT_CLICK_TEMPLATE = "client_click_template";
        @Deprecated
        String CLIENT_CLICK_TEMPLATE_AD = "client_click_template_ad";
        String CLIENT_CLICK_TEMPLATE_CENTER = "client_click_template_center";
        String CLIENT_CLICK_TEMPLATE_FIRST_CATEGORY = "client_click_template_first_category";
        String CLIENT_CLICK_TEMPLATE_SECOND_CATEGORY = "client_click_template_second_category";
        String CLIENT_CLICK_TOKEN_INVALID = "client_click_token_invalid";
        String CLIENT_CLICK_TOOLBAR = "client_click_toolbar";
        String CLIENT_CLICK_TOPBAR_BACK = "client_click_topbar_back";
        String CLIENT_CLICK_TOPBAR_MENU = "client_click_topbar_menu";
        String CLIENT_CLICK_USE_TEMPLATE = "client_click_use_template";
        String CLIENT_CLICK_VIEW_SETTINGS = "client_click_view_settings";
        String CLIENT_CUSTOMER_MODE = "client_customer_mode";
        String CLIENT_DELETE_MULTIPLE_ITEM = "client_delete_multiple_item";
        /**
         * The clear-backup and clear-doc events each come as a _trigger and _end pair with
         * distinct strings, so the start and the finish of one operation are told apart by event
         * name alone.
         */
        String CLIENT_DEV_CLEAR_BACKUP_END = "client_dev_clear_backup_end";
        String CLIENT_DEV_CLEAR_BACKUP_TRIGGER = "client_dev_clear_backup_trigger";
        String CLIENT_DEV_CLEAR_DOC_END = "client_dev_clear_doc_end";
        String CLIENT_DEV_CLEAR_DOC_TRIGGER = "client_dev_clear_doc_trigger";
        String CLIENT_DEV_DETAIL_DB_DISK_INFO = "client_dev_detail_db_disk_info";
        String CLIENT_DEV_OPEN_BACKUP_PAGE = "client_dev_open_backup_page";
        String CLIENT_DRAG_ADD_IMAGE_FINISH = "client_drag_add_image_finish";
        String CLIENT_ENTER_MULTI_SELECT_BY_LEFT_SLIDES = "client_enter_multi_select_by_left_slides";
        /**
         * Deprecated like CLIENT_CLICK_TEMPLATE_AD above. The flag changes only compiler warnings,
         * not the value that readers receive.
         */
        @Deprecated
        String CLIENT_EXEC_BANNER_TEMPLATE_EXPOSE = "client_exec_banner_template_expose";
        String CLIENT_EXEC_EDITOR_SHARE = "client_exec_editor_share";
        String CLIENT_EXEC_FILE_EXPORT = "client_exec_file_export";
        String CLIENT_EXEC_FILE_IMPORT = "client_exec_file_import";
        String CLIENT_EXEC_FILE_MANAGER = "client_exec_file_manager";
        String CLIENT_EXEC_M_DIALOG = "client_exec_m_dialog";
        String CLIENT_EXEC_M_EDITOR_OPT = "client_exec_m_editor_opt";
        String CLIENT_EXEC_OPEN_FROM_URL = "client_exec_open_from_url";
        String CLIENT_EXEC_OPEN_PUSH_SYSTEM_STATUS = "client_exec_open_push_system_status";
        String CLIENT_EXEC_PANEL_CHANGE_COVER = "client_exec_panel_change_cover";
        String CLIENT_FEEDBACK_POPUP = "client_feedback_popup";
        String CLIENT_FEEDBACK_REWARD = "client_feedback_reward";
        String CLIENT_FEEDBACK_VISIT = "client_feedback_visit";
        String CLIENT_FILE_OPEN = "client_file_open";
        String CLIENT_FOLDER_OPEN = "client_folder_open";
        /**
         * The heat-map events exist in a plain form and a share_ form, and the invitation and
         * share pages each have a _show and a _click event. Each variant is its own string, so
         * every event has to be reported with the exact constant that matches it.
         */
        String CLIENT_HEAT_MAP_CLICK = "client_heat_map_click";
        String CLIENT_IMAGE_PREVIEW = "client_image_preview";
        String CLIENT_IMAGE_PREVIEW_ACTION = "client_image_preview_action";
        String CLIENT_INPUT_SHARE_PASSWORD = "client_input_share_password";
        String CLIENT_INVITATION_PAGE_CLICK = "client_invitation_page_click";
        String CLIENT_INVITATION_PAGE_SHOW = "client_invitation_page_show";
        String CLIENT_LANDSCAPE = "client_landscape";
        String CLIENT_MOBILE_EMPTYBIN_CLICK = "client_mobile_emptybin_click";
        String CLIENT_MOBILE_EMPTYBIN_DIALOG = "client_mobile_emptybin_dialog";
        String CLIENT_MOVE_MULTIPLE_ITEM = "client_move_multiple_item";
        String CLIENT_NPS_POPUP = "client_nps_popup";
        String CLIENT_ONBOARDING_TUTORIAL_FINISH = "client_onboarding_tutorial_finish";
        String CLIENT_ONBOARDING_TUTORIAL_WELCOME = "client_onboarding_tutorial_welcome";
        String CLIENT_SHARE_HEAT_MAP_CLICK = "client_share_heat_map_click";
        String CLIENT_SHARE_PAGE_CLICK = "client_share_page_click";
        String CLIENT_SHARE_PAGE_SHOW = "client_share_page_show";
        String CLIENT_SHARE_SETTINGS = "client_share_settings";
        String CLIENT_SHORTCUT_CLICK = "client_shortcut_click";
        String CLIENT_SHOW_COACH_MARKS = "client_show_coach_marks";
        String CLIENT_SHOW_CUSTOMIZE = "client_show_customize";
        String CLIENT_SHOW_LOGIN_FREE = "client_show_login_free";
        String CLIENT_SHOW_M_DIALOG = "client_show_m_dialog";
        String CLIENT_SORT_CUSTOMLY = "client_sort_customly";
        String CLIENT_TAB_SHORTCUT_SEARCH = "client_tab_shortcut_search";
        String CLIENT_TEMPLATE_SHOW = "client_template_show";
        String CLIENT_TOGGLE_SHARE_ENCRYPT = "client_toggle_share_encrypt";
        String CLIENT_TREEVIEW_BIN = "client_treeview_bin";
        String CLIENT_UPGRADE_DIALOG_SHOW = "client_upgrade_dialog_show";
        String CLIENT_UPGRADE_PAGE_SHOW = "client_upgrade_page_show";
        String CLIENT_USER_FIRST_LAUNCH = "client_user_first_launch";
        String CLIENT_VISIT_FLOATING_LAYER_UNFOLD = "client_visit_floating_layer_unfold";
        String CREATE_NEW_DIRECTORY = "create_new_directory";
        String CREATE_NEW_OBJS = "create_new_objs";
        /**
         * Entries from here down mostly drop the client_ prefix, and the dev_ ones cluster under
         * DEV_PERFORMANCE_. The prefix is part of the string, so moving a constant between groups
         * changes the event it names.
         */
        String DEV_APPLINK_REQUEST = "dev_applink_request";
        String DEV_EXCEPTION_CREATE_DOC_COPY = "dev_exception_create_doc_copy";
        String DEV_HISTORY_DEBT = "dev_history_debt";
        String DEV_HOT_PATCH_STAGE = "dev_hot_patch_stage";
        String DEV_LOCAL_DOCUMENT_INFO = "dev_local_document_info";
        /**
         * DEV_PERFORMANCE_APP_LAUNCH and its _STAGE variant are separate events. The stage keys
         * under ParamKey (STAGE, CURRENT_STAGE, END_STAGE) are independent strings that can
         * accompany either of them.
         */
        String DEV_PERFORMANCE_APP_LAUNCH = "dev_performance_app_launch";
        String DEV_PERFORMANCE_APP_LAUNCH_STAGE = "dev_performance_app_launch_stage";
        String DEV_PERFORMANCE_BRIDGE = "dev_performance_bridge";
        String DEV_PERFORMANCE_EDITOR_DOWNLOAD_IMAGES_RESULT = "dev_performance_editor_download_images_result";
        String DEV_PERFORMANCE_EDITOR_EXPORT_CHECK_BLACK_ROW = "dev_performance_editor_export_check_black_row";
        String DEV_PERFORMANCE_EDITOR_EXPORT_FINISH = "dev_performance_editor_export_finish";
        String DEV_PERFORMANCE_EDITOR_EXPORT_STAGE = "dev_performance_editor_export_stage";
        String DEV_PERFORMANCE_EDITOR_UPLOAD_IMAGES_COMPRESS = "dev_performance_editor_upload_images_compress";
        String DEV_PERFORMANCE_EDITOR_UPLOAD_IMAGES_RESULT = "dev_performance_editor_upload_images_result";
        String DEV_PERFORMANCE_MMAP_ERRNO = "dev_performance_mmap_errno";
        String DEV_PERFORMANCE_NETWORK_REQUEST = "dev_performance_network_request";
        String DEV_PERFORMANCE_OPEN_FINISH = "dev_performance_open_finish";
        String DEV_PERFORMANCE_OPEN_TIMEOUT = "dev_performance_open_timeout";
        String DEV_PERFORMANCE_STAGE = "dev_performance_stage";
        String DISPLAY_MODE = "display_mode";
        String EVALUATION_GUIDE = "evaluation_guide";
        String EVALUATION_GUIDE_CLICK = "evaluation_guide_click";
        String FEATURE_GATING = "feature_gating";
        String FILE_EDIT = "file_edit";
        String FILE_OPEN = "file_open";
        String LAUNCH_APP = "launch_app";
        String REGISTER = "register";
        String TAB_SHOW = "tab_show";
        /**
         * The strings user_visit_2day and user_visit_login_2day reappear inside ParamKey's
         * has_log_ keys. Those keys are written as their own literals rather than built from these
         * constants, so renaming one does not change the other.
         */
        String USER_VISIT = "user_visit";
        String USER_VISIT_2DAY = "user_visit_2day";
        String USER_VISIT_LOGIN_2DAY = "user_visit_login_2day";
    }

    /**
     * Keys for event parameters. Some key strings equal strings in ParamValue ("color", "heading",
     * "way"). That causes no clash, because one is always used as a key and the other as a value.
     */
    @interface ParamKey {
        String ACTION = "action";
        /**
         * The constant name ends in _STR, but the stored key is just apk_sign. As with every
         * constant here, the string is what any comparison sees, not the name.
         */
        String APK_SIGN_STR = "apk_sign";
        String APPLY_STATUS = "apply_status";
        String APP_VISIBLE = "app_visible";
        String BUTTON = "button";
        String BUTTON_NAME = "button_name";
        String CATEGORY_ID = "category_id";
        String CHECKBOX = "checkbox";
        String CHECK_TIMES = "check_times";
        String CLIENT_COST_TIME = "client_cost_time";
        /**
         * CODE, ERROR_CODE, ERROR_INFO, ERROR_MESSAGE and ERROR_MSG are five distinct key strings.
         * Data written under error_msg is not found by a lookup of error_message, so a reader has
         * to use the same constant as the writer.
         */
        String CODE = "code";
        String COLOR = "color";
        String COMPONENT = "component";
        String COMPRESS_SIZE = "compress_size";
        /**
         * CONN_DURATION, DNS_DURATION and TLS_DURATION sit apart from the send_/receive_ cost keys
         * further down. Together they let one network event carry several separate timing fields,
         * each under its own key.
         */
        String CONN_DURATION = "conn_duration";
        String CONTENT_TYPE = "content_type";
        String COST_TIME = "cost_time";
        String CURRENT_ABI = "current_abi";
        String CURRENT_FILE_COUNT = "current_file_count";
        String CURRENT_STAGE = "current_stage";
        String CUSTOM = "custom";
        String DATA_SOURCE = "data_source";
        String DB_DISK_SIZE = "db_disk_size";
        String DB_DISK_SIZE_AFTER_DELETE = "db_disk_size_after_delete";
        String DELETE_FILE_COUNT = "delete_file_count";
        String DELETE_LEVEL = "delete_level";
        String DELETE_TYPE = "delete_type";
        String DNS_DURATION = "dns_duration";
        String DOCUMENT_COUNT = "document_count";
        /**
         * DOCUMENT_ID ("document_id") and DOC_ID ("doc_id") are different keys for similar data,
         * and NEW_DOCID and OLD_DOCID use the camel-cased docId form instead. Each must be matched
         * exactly.
         */
        String DOCUMENT_ID = "document_id";
        String DOCUMENT_TYPE = "document_type";
        String DOC_ID = "doc_id";
        String DOWNLOAD_STATUS = "download_status";
        String EDIT_VERSION = "edit_version";
        String END_STAGE = "end_stage";
        String ERRNO = "errno";
        String ERROR_CODE = "error_code";
        String ERROR_INFO = "error_info";
        String ERROR_MESSAGE = "error_message";
        String ERROR_MSG = "error_msg";
        String EVENT = "event";
        String EXPLORE_ID = "explore_id";
        String FAILED_REASON = "failed_reason";
        String FILE_COUNT = "file_count";
        String FILE_ID = "file_id";
        String FILE_MANAGER_MODE = "file_manager_mode";
        String FILE_SIZE = "file_size";
        String FILE_TYPE = "file_type";
        /**
         * This key is a String, while ParamValue.FIRST_LAUNCH and NOT_FIRST_LAUNCH are ints. The
         * key and the value constants therefore share a name but not a type.
         */
        String FIRST_LAUNCH = "first_launch";
        String FOLDER_COUNT = "folder_count";
        String FOLDER_ID = "folder_id";
        String FROM = "from";
        String HAS_NETWORK = "has_network";
        String HAS_OLD_DEF = "has_old_def";
        String HEADING = "heading";
        String HTTP_PROTOCOL = "http_protocol";
        String HTTP_REQUEST_METHOD = "http_request_method";
        String IMAGE_COUNT = "image_count";
        String IMAGE_HEIGHT = "image_height";
        String IMAGE_SCALE = "image_scale";
        String IMAGE_WIDTH = "image_width";
        /**
         * Its value is camel-cased isCompressed, unlike the snake_case around it. A snake_case
         * lookup such as is_compressed would not match it.
         */
        String IS_COMPRESSED = "isCompressed";
        String IS_PAID_USER = "is_paid_user";
        String IS_USER_LOGIN = "is_user_login";
        String IS_WAIT_PRELOAD = "is_wait_preload";
        String ITEM_TYPE = "item_type";
        String JSON_SIZE = "json_size";
        String LEVEL = "level";
        String LIMIT_SIZE = "limit_size";
        String LOCATION = "location";
        String LOGIN_FREE = "login_free";
        String MD5 = "md5";
        String MENU_ITEM = "menu_item";
        String MODE = "mode";
        String MODULE = "module";
        /**
         * The value Msg_System_All keeps its capitals, and keys are case-sensitive, so it must be
         * used exactly as written.
         */
        String MSG_SYSTEM_ALL = "Msg_System_All";
        String MSG_TAG = "msg_tag";
        /**
         * Both NEED_LOG_ constants hold strings that begin with has_log_, not need_. Callers get
         * the has_ string, whatever the constant name suggests.
         */
        String NEED_LOG_USER_LOGIN_VISIT_2DAY = "has_log_user_login_visit_2day";
        String NEED_LOG_USER_VISIT_2DAY = "has_log_user_visit_2day";
        String NEED_SAVE_REGISTER_START = "need_save_register_start";
        String NET_TYPE = "net_type";
        String NEW_DOCID = "new_docId";
        String NODE_SIZE = "node_size";
        String OCCUR_TIMES = "occur_times";
        String OLD_DOCID = "old_docId";
        String OPEN_RESULT = "open_result";
        String OPEN_SOURCE = "open_source";
        String ORDER = "order";
        String PAGE_COUNT = "page_count";
        String PAGE_LOCATION = "page_location";
        String PAST_DAY = "past_day";
        String POSITION = "position";
        /**
         * The receive_ and send_ keys split each direction into header, body and overall data
         * costs. That gives six separate keys, which can be reported side by side for one request.
         */
        String RECEIVE_BODY_COST = "receive_body_cost";
        String RECEIVE_DATA_COST = "receive_data_cost";
        String RECEIVE_HEADER_COST = "receive_header_cost";
        String REGISTER_START = "register_start";
        /**
         * The name and its string are both spelled remaind. Any code that reads this key must use
         * the same spelling.
         */
        String REMAIND_COUNT = "remaind_count";
        String REQUEST_URL = "request_url";
        String RESPONSE = "response";
        String RESPONSE_BODY_LENGTH = "response_body_length";
        String RESULT = "result";
        String RN_VERSION = "rn_version";
        String SCREEN_COUNT = "screen_count";
        String SEND_BODY_COST = "send_body_cost";
        String SEND_DATA_COST = "send_data_cost";
        String SEND_HEADER_COST = "send_header_cost";
        String SETTINGS = "settings";
        String SHOW_PRO_FLAG = "show_pro_flag";
        String SORT_BY = "sort_by";
        String SOURCE = "source";
        String SOURCE_ID = "source_id";
        String STAGE = "stage";
        String STATUS = "status";
        String STRATEGY_ID = "strategy_id";
        String SUPPORT_ABI_LIST = "support_abi_list";
        String TAB = "tab";
        String TAB_PAGE = "tab_page";
        String TARGET_NAME = "target_name";
        String TASK = "task";
        String TEMPLATE_CATEGORY = "template_category";
        String TEMPLATE_ID = "template_id";
        String TEMPLATE_POSITION = "template_position";
        String THRESHOLD = "threshold";
        String TLS_DURATION = "tls_duration";
        String TOTAL_SIZE = "total_size";
        String TRIGGER = "trigger";
        String TYPE = "type";
        String URL = "url";
        String USED_SIZE = "used_size";
        String USER_START = "user_start";
        String VIEW = "view";
        String WAY = "way";
        String WEBVIEW_TYPE = "webview_type";
        String WEB_COST_TIME = "web_cost_time";

        /**
         * A plain interface nested inside the annotation type, so its fields are also implicitly
         * public static final. They are reached as ParamKey.CustomKey.USER_ID. Its key strings do
         * not overlap with the ParamKey strings above.
         */
        interface CustomKey {
            String APP_CHANNEL = "app_channel";
            String APP_CHANNEL_ID = "app_channel_id";
            String CLIENT_VERSION = "client_version";
            String DEVICE = "device";
            String OFFLINE_COLLABORATIVE_STATUS = "offline_collaborative_status";
            String OS_NAME = "os_name";
            String PLATFORM = "platform";
            String USER_ID = "user_id";
            String USER_IS_LOGIN = "user_is_login";
        }
    }

    /**
     * Values placed under ParamKey keys. Most are Strings, but FALSE_INT, FIRST_LAUNCH,
     * NOT_FIRST_LAUNCH and TRUE_INT are ints, so code has to put the right type under the key.
     */
    @interface ParamValue {
        String ACCOUNT_SETTINGS = "account_settings";
        String ADD_IMAGE = "add_image";
        String ADVISE = "advise";
        String AD_BANNER = "ad_banner";
        String ALL = "all";
        String ANONYMOUS = "anonymous";
        String APPEAL = "appeal";
        String APPEARANCE = "appearance";
        String APPEARANCE_SETTING = "appearance_setting";
        String APPLY = "apply";
        String APPLY_FOR_PERMISSION = "apply_for_permission";
        String APP_PUSH = "app_push";
        String AT = "at";
        String AT_DOC = "at_doc";
        String AT_HASHTAG = "at_hashtag";
        String AT_ITEM_DEFAULT = "at_item_default";
        String AT_ITEM_SEARCH = "at_item_search";
        String AVATAR = "avatar";
        /**
         * A_FORMAT_OFF and A_FORMAT_ON keep a capital A in their strings, while A_PANEL's string
         * is all lower case.
         */
        String A_FORMAT_OFF = "A_format_off";
        String A_FORMAT_ON = "A_format_on";
        String A_PANEL = "a_panel";
        String BACK_BTN = "back_btn";
        String BATCH = "batch";
        String BATCH_COLLAPSE = "batch_collapse";
        String BATCH_COLOR_SIBLING = "batch_color_sibling";
        String BATCH_EXPAND = "batch_expand";
        String BATCH_HEADING_SIBLING = "batch_heading_sibling";
        String BLUE = "blue";
        String BOLD = "bold";
        String CACHE = "cache";
        String CAMERA = "camera";
        String CANCEL = "cancel";
        String CELLPHONE_NUMBER = "cellphone_number";
        String CHANGE_FILE_PASSWORD = "change_file_password";
        String CHANGE_LOG = "change_log";
        String CHAT_WITH_US = "chat_with_us";
        String CHECK_HEAT_MAP = "check_heat_map";
        String CLICK = "click";
        /**
         * The string is click_click_BIU, which differs from EventID.CLIENT_CLICK_BIU's
         * client_click_BIU. One constant cannot be used in place of the other.
         */
        String CLICK_CLICK_BIU = "click_click_BIU";
        String CLOSE = "close";
        String COLLECTION = "collection";
        String COLOR = "color";
        String COMPLETE = "complete";
        String CONFIRM = "confirm";
        String COPY_ITEM = "copy_item";
        String COPY_UID = "copy_uid";
        /**
         * Created_by_me starts with a capital letter. CREATE_NEW_SUB_ITEM's string below runs
         * subitem together with no underscore, unlike its constant name.
         */
        String CREATED_BY_ME = "Created_by_me";
        String CREATE_NEW_SUB_ITEM = "create_new_subitem";
        String DARK = "dark";
        String DEFAULT = "default";
        String DELETE_ITEM = "delete_item";
        String DESCRIPTION = "description";
        String DESC_ALL_HIDE = "desc_all_hide";
        String DESC_ALL_SHOW = "desc_all_show";
        String DESC_FIRST_LINE = "desc_first_line";
        String DETAIL = "detail";
        /**
         * DETAIL_UPPER differs from DETAIL only in case, so the two are distinct values. The
         * deprecation warns at compile time but still inlines the string.
         */
        @Deprecated
        String DETAIL_UPPER = "DETAIL";
        String DOCUMENT = "document";
        String DRILLING = "drilling";
        String DUPLICATE = "duplicate";
        String EDIT = "edit";
        String EDITOR = "editor";
        String EDIT_MODE = "edit_mode";
        String EMAIL = "email";
        String EMAIL_BINGDING = "email_bingding";
        String EMPTY = "empty";
        String ENCRYPT = "encrypt";
        String ENCRYPTION_DOCUMENT = "encryption_document";
        String ENCRYPTION_FOLDER = "encryption_folder";
        String ENTER = "enter";
        String ENTER_MULTI_SELECT = "enter_multi_select";
        @Deprecated
        String ENTER_UPPER = "ENTER";
        String EXIT = "exit";
        String EXIT_DOC = "exit_doc";
        String EXIT_MULTI_SELECT = "exit_multi_select";
        String EXIT_SEARCH = "exit_search";
        String EXPLORE = "explore";
        String EXPLORE_COLLECT = "explore_collect";
        /**
         * exploreDetail is camel-cased, as are mainPage, multiSelect, nativeConnectRN and
         * rnToNative further down. A snake_case form of any of them would not match.
         */
        String EXPLORE_DETAIL = "exploreDetail";
        String EXP_COLL_OFF = "exp_coll_off";
        String EXP_COLL_ON = "exp_coll_on";
        /**
         * FALSE_INT and TRUE_INT encode a flag as 0 or 1. They are ints, so they go under keys
         * that expect a number, not the strings "0" or "1".
         */
        int FALSE_INT = 0;
        String FEEDBACK = "feedback";
        String FEEDBACK_POPUP = "feedback_popup";
        String FILE = "file";
        String FILE_OPEN_NEW = "file_open_new";
        String FILE_PDF = "file_pdf";
        String FILE_WORD = "file_word";
        /**
         * FIRST_LAUNCH equals TRUE_INT (1), but NOT_FIRST_LAUNCH is 2, not 0. A check against
         * FALSE_INT would never match a later launch, so launch state has to be compared with
         * these two constants.
         */
        int FIRST_LAUNCH = 1;
        String FOLD = "fold";
        String FOLDER = "folder";
        String FORMAT_MENU = "format_menu";
        String FORMAT_MINDMAP = "format_mindmap";
        String FORMAT_MINDMAP_PDF = "format_mindmap_pdf";
        String FORMAT_OUTLINE = "format_outline";
        String FORMAT_SPLIT_OUTLINE = "format_split_outline";
        String GET_NOVICE_REWARD = "get_novice_reward";
        String GLOBAL_SEARCH = "global_search";
        String GREEN = "green";
        String H1 = "h1";
        String H2 = "h2";
        String H3 = "h3";
        /**
         * h5-webview and node-multiSelect-copy further down use hyphens rather than underscores,
         * and the hyphen is part of the value.
         */
        String H5_WEBVIEW = "h5-webview";
        String HASHTAG = "hashtag";
        String HASHTAG_ITEM_DEFAULT = "hashtag_item_default";
        String HASHTAG_ITEM_SEARCH = "hashtag_item_search";
        String HEADING = "heading";
        String HEADING_OFF = "heading_off";
        String HEADING_ON = "heading_on";
        String HEAT_MAP = "heat_map";
        String HIGHLIGHT = "highlight";
        String HOME = "home";
        String HOME_TOP_BANNER = "home_top_banner";
        String IMAGE = "image";
        String INDENT = "indent";
        String INDENTATION = "indentation";
        String INVITE = "invite";
        String ITALIC = "italic";
        String LEVEL1 = "level1";
        String LEVEL2 = "level2";
        String LEVEL3 = "level3";
        String LIGHT = "light";
        String LIKE = "like";
        String LINK = "link";
        String LINK_IN_EDITOR = "link_in_editor";
        String LINK_ITEM = "link_item";
        String LOCK = "lock";
        String LOGIN = "login";
        String LOGOUT = "logout";
        String MAIN_PAGE = "mainPage";
        String MANAGE_FOR_PERMISSION = "manage_for_permission";
        String MESSAGE = "message";
        String MINDMAP = "mindmap";
        String MINDMAP_PREVIEW = "mindmap_preview";
        /**
         * MINDMAP_UPPERCASE and OUTLINE_UPPERCASE sit alongside lower-case MINDMAP and OUTLINE.
         * Both spellings are kept as separate values, and each must be matched exactly.
         */
        String MINDMAP_UPPERCASE = "MINDMAP";
        String MODIFY = "modify";
        String MOMENT = "moment";
        String MORE = "more";
        /**
         * These three strings keep capitalised words joined by underscores, unlike the lower-case
         * bulk, and must be matched exactly as written.
         */
        String MUBU_EXPLORE_EXQUISITE_ARTICLE_RECOMMENDATION = "Mubu_Explore_Exquisite_Article_Recommendation";
        String MUBU_OPERATION_EVENT_NOTIFICATION = "Mubu_Operation_Event_Notification";
        String MUBU_OPERATION_EXQUISITE_TEMPLATE_RECOMMENDATION = "Mubu_Operation_Exquisite_Template_Recommendation";
        String MUBU_RECOMMAND = "mubu_recommand";
        String MULTI_SELECT = "multiSelect";
        String MY_TEMPLATE = "my_template";
        String NATIVE_CONNECT_RN = "nativeConnectRN";
        String NETWORK = "network";
        String NEW = "new";
        String NEWCOMER_TUTORIAL = "newcomer_tutorial";
        String NEW_BUTTON = "new_button";
        String NEW_FOLD = "new_fold";
        String NEW_ITEM = "new_item";
        String NEW_MORE = "new_more";
        String NEW_UNFOLD = "new_unfold";
        String NODE_MULTISELECT_COPY = "node-multiSelect-copy";
        String NORMAL = "normal";
        String NOTE = "note";
        String NOTIFICATION_SETTING = "notification_setting";
        int NOT_FIRST_LAUNCH = 2;
        String NOVICE_REWARD = "novice_reward";
        /**
         * OFF and ON are title-cased ("Off", "On"), while TURN_OFF, TURN_ON, SHARE_ON and similar
         * are lower case. "on" and "On" are different values.
         */
        String OFF = "Off";
        String OK = "ok";
        String ON = "On";
        String OPEN = "open";
        String OPEN_URL = "open_url";
        String OPERATION_TEMPLATE = "operation_template";
        String OTHERS = "others";
        String OTHER_SIDE_BAR = "other_side_bar";
        String OUTDENT = "outdent";
        String OUTLINE = "outline";
        String OUTLINE_PREVIEW = "outline_preview";
        String OUTLINE_UPPERCASE = "OUTLINE";
        String PAN = "pan";
        String PAN_UP = "pan_up";
        String PHYSICAL_BTN = "physical_btn";
        String PREMIUM = "premium";
        String PRESS = "press";
        String PRESS_MOVE = "press_move";
        String PREVIEW_MORE = "preview_more";
        String PRO = "pro";
        String PROFILE = "profile";
        String PRO_LIMIT = "pro_limit";
        String PURPLE = "purple";
        String QQ = "qq";
        String QQ_BINDING = "qq_binding";
        String QUIT = "quit";
        String READ_MODE = "read_mode";
        String RECENT = "recent";
        String RECYCLE_BIN = "recycle_bin";
        String RED = "red";
        String REDO = "redo";
        /**
         * Rencently_used keeps its capital R and spelling, and a value compared against it has to
         * match character for character.
         */
        String RENCENTLY_USED = "Rencently_used";
        String RENEW = "renew";
        String RN_TO_NATIVE = "rnToNative";
        String SAVE = "save";
        String SEARCH = "search";
        String SELECTION = "selection";
        String SETTING = "setting";
        String SETTING_LOGIN_PASSWORD = "setting_login_password";
        String SHARE = "share";
        String SHARE_OFF = "share_off";
        String SHARE_ON = "share_on";
        String SHORTCUT = "shortcut";
        String SHORTCUT_ALL = "shortcut_all";
        String SHOW = "show";
        String SIDEBAR = "sidebar";
        String SIDE_BAR_TREE_VIEW = "side_bar_tree_view";
        String SLIDE_UP = "slide_up";
        String SORT_BY_CREATE_TIME = "sort_by_create_time";
        /**
         * Unlike the other SORT_BY_ values, its string has no sort_by_ prefix and equals
         * ParamKey.CUSTOM ("custom"). Code that recognised sort values by that prefix would miss
         * it.
         */
        String SORT_BY_CUSTOM = "custom";
        String SORT_BY_EDIT_TIME = "sort_by_edit_time";
        String SORT_BY_TITLE = "sort_by_title";
        String SPLIT_OUTLINE_PREVIEW = "split_outline_preview";
        String START = "start";
        String STAY_ON = "stay_on";
        String STILL_OFF = "still_off";
        String STORAGE = "storage";
        String STRIKE_THROUGH = "strikethrough";
        String STUDENT_ACTIVE = "student_active";
        String STUDENT_OPERATION = "student_operation";
        String SYSTEM = "system";
        String TAP = "tap";
        String TEMPLATE = "template";
        String TEMPLATE_CENTER = "template_center";
        String TERMS_OF_SERVICE = "terms_of_service";
        String TEXT = "text";
        String THIRD_PARTY_LIST_OF_SDK = "third_party_list_of_sdk";
        String TIPS_FOR_USE = "tips_for_use";
        String TOPBAR_M_SIDE_BAR_OPEN = "topbar_m_side_bar_open";
        String TO_SPLIT = "to_split";
        String TO_WHOLE = "to_whole";
        String TRASH = "trash";
        int TRUE_INT = 1;
        String TURN_OFF = "turn_off";
        String TURN_ON = "turn_on";
        String UNDERLINE = "underline";
        String UNDO = "undo";
        String UNFOLD = "unfold";
        String UNKNOWN = "unknown";
        String UNLOCK = "unlock";
        String UPGRADE = "upgrade";
        String USER_NAME = "user_name";
        String VIDEO = "video";
        String VIDEO_TUTORIAL = "video_tutorial";
        String VIEW_SPLIT_IMAGE = "view_split_image";
        /**
         * Same string as ParamKey.WAY, here used as a value rather than a key.
         */
        String WAY = "way";
        String WECHAT_BINDING = "wechat_binding";
        String WEIXIN = "weixin";
        String YELLOW = "yellow";

        /**
         * With SOURCE retention, javac drops this annotation from class files, so any marking made
         * with it matters only at compile time. Its constant fields are still emitted and inlined.
         * EXIT here has the same string as ParamValue.EXIT.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface PreviewActionType {

            /**
             * 点击删除
             */
            String DELETE = "delete";

            /**
             * 点击下载
             */
            String DOWNLOAD = "download";

            /**
             * 退出图片预览
             */
            String EXIT = "exit";

            /**
             * 向左滑动查看图片
             */
            String SWIPE_LEFT = "swipe_left";

            /**
             * 向右滑动查看图片
             */
            String SWIPE_RIGHT = "swipe_right";
        }

        /**
         * Also source-retained. Its four strings describe what happened to past versions after a
         * delete, and they are separate from ParamKey.DELETE_TYPE, which is the key they can go
         * under.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface DeleteType {

            /**
             * 所有历史版本都删除
             */
            String DELETE_ALL_PAST = "delete_all_past";

            /**
             * 某些天的版本被删除,不是所有天都被删除了
             */
            String LESS_REMAINDER = "less_remainder";

            /**
             * 没有历史版本
             */
            String NO_PAST = "no_past";

            /**
             * Like LESS_REMAINDER, its string ends in _remainder, but the two differ in full and
             * each must be compared whole.
             */
            String ONLY_SAVE_REMAINDER = "only_save_remainder";
        }

        /**
         * CANCEL, FAILED and SUCCESS hold the same strings as in Result below, so values from
         * either group compare equal with String.equals. TIMEOUT exists only here.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface OpenDocResult {
            String CANCEL = "cancel";
            String FAILED = "failed";
            String SUCCESS = "success";
            String TIMEOUT = "timeout";
        }

        /**
         * As plain strings, these stages carry no ordinal. Any ordering of stages has to come from
         * the code that reports them, not from the position of these lines.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface OpenDocStage {
            String CREATE_UI = "create_ui";
            String LOAD_DATA = "load_data";
            String LOAD_WEB = "load_web";
            String WAIT_PRELOAD = "wait_preload";
            String WEB_RENDER = "web_render";
        }

        /**
         * The type is named FROM, the same spelling as the ParamKey.FROM field. One is a nested
         * type and the other a constant in a different type, so the names do not clash. It lists
         * four source strings.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface FROM {
            String GLIDE_CACHE = "glide_cache";
            String GLIDE_EXCEPTION = "glide_exception";
            String REMOTE = "remote";
            String ROOM_CACHE = "room_cache";
        }

        /**
         * A three-way outcome without the timeout case that OpenDocResult adds. Its strings are
         * equal to that group's matching entries.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface Result {
            String CANCEL = "cancel";
            String FAILED = "failed";
            String SUCCESS = "success";
        }
    }
}
