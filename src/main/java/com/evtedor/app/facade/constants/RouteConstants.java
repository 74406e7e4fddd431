/*
 * Collects route paths and the parameter names that go with them, one nested interface per screen
 * area, so that code building a navigation request and code reading it share the same strings.
 * Path constants carry the URL_ prefix and look like /area/screen, the string constants beside
 * them are key names or value strings, and the int constants are numeric codes. As interface
 * fields all are implicitly public static final and inlined into callers at compile time, so
 * editing a value means rebuilding everything that uses it.
 */
package com.evtedor.app.facade.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface RouteConstants {
    /**
     * INIT_STATUS and LOGIN_TYPE are key names, while LOGIN_TYPE_PASSWORD is a value string rather
     * than a key.
     */
    interface Login {
        String URL_LOGIN_ACTIVITY = "/login/activity";
        String LOGIN_TYPE = "login_type";
        String LOGIN_TYPE_PASSWORD = "password";
        String INIT_STATUS = "init_status";

        // 匿名用户绑定账号
        String URL_ANONYMOUS_BIND_ACCOUNT_ACTIVITY = "/anonymousbindaccount/activity";
        String ANONYMOUS_BIND_ACCOUNT_JUMP_MAINLIST = "anonymous_bind_account_jump_mainlist";
        String ANONYMOUS_BIND_ACCOUNT_GUIDE_FLAG = "anonymous_bind_account_guide_flag";
    }

    /**
     * KEY_TITLE here has the text title, the same as List.KEY_TITLE, so the two constants are
     * interchangeable as strings even though they sit in different groups.
     */
    interface Share {
        String URL_SHARE_WIDGET_ACTIVITY = "/share/widget/activity";
        String URL_SHARE_ACTIVITY = "/share/share/activity";
        // 邀请协作者
        String URL_INVITE_ACTIVITY = "/share/invite/activity";

        String USER_ID = "user_id";
        String KEY_TITLE = "title";
        String KEY_MSG = "msg";
        String KEY_URL = "url";
        String KEY_DOCUMENT_TITLE = "document_title";
        String KEY_DOCUMENT_ID = "document_id";
        String KEY_ICON = "icon";
        /** 内容类别 */
        String KEY_CONTENT_TYPE = "content_type";
        String KEY_IS_FROM_EDITOR = "is_from_editor";
        // 用于标识是不是思维导图导出图
        String KEY_IS_FROM_MIND_MAP = "is_from_mind_map";
        String KEY_RESULT_EXPORT_IMG = "result_export_img";
    }

    /**
     * EXPORT_REQUEST_CODE, written 0x000100, is 256 in decimal, the same number as
     * Main.RequestCode.PREVIEW_TEMPLATE.
     */
    interface Editor {

        /*编辑器框架*/

        /**
         * 打开后进入编辑页面
         */
        @Deprecated
        String URL_EDITOR_ACTIVITY = "/editor/activity";
        String URL_TUTORIAL_ACTIVITY = "/tutorial/activity";


        /*编辑内容*/

        String KEY_ID = "id";
        @Deprecated
        String KEY_DELETED = "deleted";
        //编辑模式
        String KEY_MODE = "mode";
        //节点ID
        String KEY_NODE_ID = "node_id";
        // 文档名称
        String KEY_NAME = "name";
        /**
         * KEY_TO_SYNC_DEFINITION and OPEN_SOURCE use camelCase text while most neighbouring keys
         * use snake_case, so match the exact strings.
         */
        String KEY_TO_SYNC_DEFINITION = "toSyncDefinition";

        // 导出登录跳转的Request Code
        int EXPORT_REQUEST_CODE = 0x000100;


        String OPEN_SOURCE = "openSource";
        String ENTER_DOC_FLAG = "enter_doc_flag";
        String KEY_TUTORIAL = "tutorial_data";

        /**
         * Value strings grouped under OPEN_SOURCE; matching is by exact text, SIDE_BAR is the only
         * camelCase value (sideBar), and only some values end in _page.
         */
        interface OpenSource {
            /**文档*/
            String DOCUMENT = "document";
            /**h5*/
            String H5 = "h5";
            /**备份*/
            String BACKUP = "backup";
            /**教程*/
            String TUTORIAL = "tutorial";
            /**文件夹详情页*/
            String LIST = "list_page";
            /**首页列表*/
            String STAR = "star_page";
            /**美化设置页*/
            String CUSTOMIZE = "customize_page";
            /**创建页*/
            String CREATE = "create";
            /**最近过的页面*/
            String RECENT = "recent_page";
            /**搜索页*/
            String SEARCH = "search_page";
            /**回收站*/
            String TRASH = "trash_page";
            /**首页 创建或侧边栏*/
            String SIDE_BAR = "sideBar";
            /**首页 文档收藏列表*/
            String STAR_LIST = "star_list_page";
        }

        /**
         * Retention SOURCE means javac discards uses of this annotation, so nothing can read it by
         * reflection at run time; its fields are still ordinary String constants that code can
         * compare against directly.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface DocMode {
            /** 普通模式 */
            String NORMAL = "normal";
            /** 回收站模式，以只读模式打开 */
            String TRASH = "trash";
            /** 模板模式，允许在保存为模板，新建，分享为模板等操作 */
            String TEMPLATE = "template";
            /** 预览备份文档，应该只读，只读取历史文档列表的快照 */
            String BACKUP = "backup";
            /**新人教程模式*/
            String TUTORIAL = "tutorial";
        }
    }

    /**
     * Inside RouteConstants, and in the body of any class that implements it, the simple name List
     * refers to this interface and hides an imported java.util.List.
     */
    interface List {

        /**
         * 顶层   大纲文件列表界面
         */
        String URL_FOLDER_ACTIVITY = "/list/folder/activity";

        /**
         * 回收站列表界面
         */
        String URL_TRASH_ACTIVITY = "/list/trash/activity";


        /**模板预览*/
        String URL_TEMPLATE_PREVIEW_ACTIVITY = "/list/template/preview/activity";
        /**模板更多*/
        String URL_TEMPLATE_ALL_ACTIVITY = "/list/template/all/activity";

        interface TemplateCategoryType {
            // 最近使用
            String USED = "used";
            // 推荐模板
            String RECOMMEND = "recommend";
            // 我的模板
            String MINE = "mine";
        }

        /**
         * The root folder id is the string 0, not a number, so compare it with equals rather than
         * as an int.
         */
        String ROOT_FOLDER_ID = "0";

        String KEY_FOLDER_ID = "folder_id";
        String KEY_STATUS = "status";
        String KEY_CATEGORY_ID = "key_category_id";
        String KEY_FROM = "folder_from";
        String KEY_TITLE = "title";
        // 父文件夹的等级
        String KEY_FOLDER_LEVEL = "folder_level";
        /**
         * These keys use their own upper-case constant name as the string value, unlike the
         * lower-case keys above.
         */
        String KEY_ITEM_BEAN = "KEY_ITEM_BEAN";
        String KEY_IS_BATCH_OPERATION = "KEY_IS_BATCH_OPERATION";
        /**移动的－文件－文档Id列表和对应文档的放置类型*/
        String KEY_MOVE_SOURCE_FILES_ID_AND_TYPE = "KEY_MOVE_SOURCE_FILES_ID_AND_TYPE";
        /**移动的文件夹类型*/
        String TYPE_FOLDER = "folder";
        /**移动的文档类型*/
        String TYPE_DOC = "document";
        /*选择文档*/
        String KEY_IS_FOR_BACKUP = "KEY_IS_FOR_BACKUP";
        String KEY_CREATE_BACKUP_TIME = "KEY_CREATE_BACKUP_TIME";

        /*模板*/
        @Deprecated
        String KEY_TEMPLATE = "KEY_TEMPLATE";
        String KEY_TEMPLATE_ID = "KEY_TEMPLATE_ID";
        String KEY_STRATEGY_ID = "strategy_id";
        String KEY_TEMPLATE_CATEGORY = "key_template_category";
    }

    interface Personal {
        /**
         * 个人信息界面
         */
        String URL_PERSONAL_ACTIVITY = "/personal/activity";
    }



    interface AppLink {
        /**
         * applinkActivity
         */
        String URL_APPLINK_ACTIVITY = "/applink/AppLinkActivity";
    }

    interface Splash {
        /**
         * Mubu选项界面
         */
        String URL_MUBU_TERMS_ACTIVITY = "/splash/splash/MubuTermsActivity";
        /**
         * Splash.KEY_PAGE_TYPE has the text page_type while Setting.KEY_PAGE_TYPE has
         * KEY_PAGE_TYPE, so the bare constant name does not pick one key; qualify it with its
         * interface.
         */
        String KEY_PAGE_TYPE = "page_type";
        /**
         * TERMS_OF_SERVICE and TERMS_OF_PRIVACY are 1 and 2, written in hex.
         */
        int TERMS_OF_SERVICE = 0x01;
        int TERMS_OF_PRIVACY = 0x02;


    }

    /**
     * Shares the simple name Setting with ConfigConstants.Setting; in a class implementing both
     * interfaces an unqualified Setting is ambiguous and will not compile, so qualify it.
     */
    interface Setting {
        /**
         * 个人设置主界面
         */
        String URL_PROFILE_SETTING_ACTIVITY = "/setting/profilesetting/activity";
        String KEY_PROFILE_PAGE = "KEY_PROFILE_PAGE";

        /**
         * Page name values; MANAGE_PERMISSION_PAGE is the only one starting with a capital letter,
         * so compare the exact text.
         */
        interface ProfilePage {
            String GENERAL_SETTING_PAGE = "generalSettingPage";
            String APPEARANCE_SETTING_PAGE = "appearanceSettingPage";
            String ENTER_TOPIC_SETTING_PAGE = "enterTopicPage";
            String MANAGE_PERMISSION_PAGE = "ManagePermissionPage";
            String HELP_MANUAL_PAGE = "helpManualPage";
            String PUSH_MESSAGE_SETTING_PAGE = "pushMessageSettingPage";
        }

        /**
         * 设置密码界面
         */
        String URL_MODIFY_PASSWORD_ACTIVITY = "/setting/account/modifypassword/activity";

        /**
         * 绑定邮箱界面
         */
        String URL_BIND_EMAIL_ACTIVITY = "/setting/account/bindemail/activity";

        String KEY_PAGE_TYPE = "KEY_PAGE_TYPE";
    }

    interface Welcome {
        /**
         * 启动页
         */
        String URL_WELCOME_ACTIVITY = "/welcome/activity";

        /**
         * 开启预约页面
         */
        @Deprecated
        String SHOW_GIVE_ADVANCE = "showGiveAdvance";
    }

    /**
     * NAVIGATE_TO holds the text navigateTo, and each NAVIGATE_TO_ constant extends that text with
     * a target name, for example navigateToEditor.
     */
    interface Main {
        /** 主界面 */
        String URL_MAIN_TAB_ACTIVITY = "/main/activity";
        String NAVIGATE_TO = "navigateTo";
        String NAVIGATE_TO_COLLECTION = "navigateToCollection";
        String NAVIGATE_TO_EDITOR = "navigateToEditor";
        String NAVIGATE_TO_TEMPLATE_PREVIEW = "navigateToTemplatePreview";
        String NAVIGATE_TO_EXPLORE_DETAIL = "navigateToExploreDetail";
        String NAVIGATE_TO_H5_PAGE = "navigateToH5Page";
        String DOC_ID = "docId";
        String TEMPLATE_ID = "templateId";
        String TEMPLATE_STRATEGY_ID = "templateStrategyId";
        String EXPLORE_ID = "exploreId";
        String H5_URL = "h5Url";
        String SOURCE = "source";
        String IMPORT_FILE_PATH = "importFilePath";
        String IMPORT_FILE_URI_HOST = "importFileUriHost";
        /**
         * The request codes are 256 and 257, one apart, and the result code below is 333, distinct
         * from both.
         */
        interface RequestCode {
            int PREVIEW_TEMPLATE = 256;
            int IMPORT_FILE = 257;
        }

        interface ResultCode{
            int RESULT_EXPLORE = 333;
        }
    }

    interface Debug {
        /**
         * 打开内部调试的页面
         */
        String URL_COMMON_DEBUG_ACTIVITY = "/debug/activity";
    }

    interface Web {
        /**
         * 打开web页面
         */
        String URL_COMMON_WEB_ACTIVITY = "/common/web/activity";
        String WEB_URL = "web_url";
        String WEB_TITLE = "web_title";
    }
}
