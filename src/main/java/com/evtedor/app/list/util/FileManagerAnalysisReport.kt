/*
 * Holds the string values used as analytics parameters, plus one reporting function per event.
 * Each function puts its arguments under fixed keys in a small map and sends the map through
 * AnalyticService.trackEventExt under an event name written into that function. Apart from the
 * service, nothing is shared between calls, and the functions can be called in any order.
 */
package com.evtedor.app.list.util

import com.evtedor.app.contract.AnalyticService

//点击 点击不同位置，在select中点击
const val TRIGGER_CLICK = "click"
/**
 * Trigger values go under the "trigger" key in reportClientFileManagerEvent and
 * reportExitMultipleChoice. TRIGGER_DRAG has the same string as ACTION_DRAG, so only the key shows
 * which meaning is sent.
 */
const val TRIGGER_PRESS = "press"
const val TRIGGER_PAN = "pan"
const val TRIGGER_DRAG = "drag"

//文件类型
const val COMPONENT_DOC = "doc"
/**
 * Values for the "component" key of reportClickPanelEntityMore.
 */
const val COMPONENT_FOLDER = "folder"

//状态，逻辑下，面板选择的doc或folder的个数
const val STATUS_SINGLE = "single"
/**
 * reportMoveMultipleItem's KDoc lists these same strings for its action argument.
 */
const val STATUS_MULTIPLE = "multiple"

//文件操作动作名称
const val ACTION_OPEN_TEMPLATE = "open_template"
/**
 * Values a caller passes as an action argument. Nothing in this file ties a particular value to a
 * particular event.
 */
const val ACTION_TEMPLATE_CENTER = "template_center"
const val ACTION_CLOSE = "close"
const val ACTION_CLICK_CLOSE = "click_close"
const val ACTION_BACK_CLOSE = "back_close"
const val ACTION_SLIDE_CLOSE = "slide_close"
const val ACTION_FULL_SCREEN = "full_screen"
const val ACTION_DOC_MORE = "doc_more"
const val ACTION_FOLDER_MORE = "folder_more"
const val ACTION_MULTI_SELECT = "multi_select"
const val ACTION_VIEW_GRID = "view_grid"
const val ACTION_VIEW_LIST = "view_list"
const val ACTION_SEARCH = "search"
const val ACTION_SYNC = "sync"
const val ACTION_NORMAL = "normal"
const val ACTION_DRAG = "drag"
const val ACTION_SORT_BY_EDIT_TIME = "sort_by_edit_time"
const val ACTION_SORT_BY_TITLE = "sort_by_title"
const val ACTION_SORT_BY_CUSTOM = "sort_by_custom"

//菜单动作
const val TARGET_NAME_MULTI_SELECT = "multi_select"
const val TARGET_NAME_MOVE = "move"
const val TARGET_NAME_STAR = "star"
const val TARGET_NAME_CANCEL_STAR = "cancel_star"
const val TARGET_NAME_DUPLICATE = "duplicate"
const val TARGET_NAME_COVER = "cover"
const val TARGET_NAME_ENCRYPT = "encrypt"

/**
 * Values a caller passes as a targetName, which is sent under "target_name".
 * TARGET_NAME_MULTI_SELECT has the same string as ACTION_MULTI_SELECT.
 */
const val TARGET_NAME_RENAME = "rename"
const val TARGET_NAME_SHARE = "share"
const val TARGET_NAME_DELETE = "delete"
const val TARGET_NAME_PERMANENT_DELETE = "permanent_delete"
const val TARGET_NAME_RECOVERY = "recovery"
const val TEMPLATE_ID = "template_id"


/**
 * 统计events
 *
 * @param analyticService 分析服务
 * @param action 对应多个动作 ：close/click_close/back_close/slide_close/full_screen/doc_more/folder_more/
 *                  multi_select/view_grid/view_list/search/sync/normal/drag
 * @param trigger 对应点击不同位置 ：click/press/pan/drag
 * @param tab 对应tab
 */
fun reportClientFileManagerEvent(
    analyticService: AnalyticService,
    action: String,
    trigger: String,
    tab: String
) {
    // linkedMapOf keeps insertion order, so the map iterates as action, trigger, tab.
    val kvParams = linkedMapOf<String, String>()
    kvParams["action"] = action
    kvParams["trigger"] = trigger
    kvParams["tab"] = tab
    // The three values are sent exactly as given, and none of them is checked against the
    // constants above.
    analyticService.trackEventExt("client_exec_file_manager", kvParams)
}

/**
 * 统计events 点击更换封面面板
 *
 * @param analyticService 分析服务
 * @param targetName 点击的目标
 */
fun reportClickPanelChangeCoverEvent(
    analyticService: AnalyticService,
    targetName: String
) {
    // Single-entry map, keyed "target_name" like reportClickPanelEntityMore and
    // reportClearTrashDialogClick.
    val kvParams = linkedMapOf<String, String>()
    kvParams["target_name"] = targetName
    analyticService.trackEventExt("client_click_panel_change_cover", kvParams)
}

/**
 * 统计events 修改背景图交互事件
 *
 * @param action 对应交互
 */
fun reportExecPanelChangeCover(
    analyticService: AnalyticService,
    action: String
) {
    val kvParams = linkedMapOf<String, String>()
    kvParams["action"] = action
    analyticService.trackEventExt("client_exec_panel_change_cover", kvParams)
}

/**
 * 统计events 点击菜单埋点 前置菜单
 *
 * @param analyticService 分析服务
 * @param targetName 点击的菜单
 * @param component  对应: doc/folder 点击的item是文档还是文件夹
 */
fun reportClickPanelEntityMore(
    analyticService: AnalyticService,
    targetName: String,
    component: String
) {
    val kvParams = linkedMapOf<String, String>()
    kvParams["target_name"] = targetName
    kvParams["component"] = component
    analyticService.trackEventExt("client_click_panel_entity_more", kvParams)
}

/**
 * 统计events 移动多选文档事件
 *
 * @param action 对应动作 single/multiple
 */
fun reportMoveMultipleItem(
    analyticService: AnalyticService,
    action: String
) {
    // The action here is free text, with no check that it is single or multiple.
    val kvParams = linkedMapOf<String, String>()
    kvParams["action"] = action
    analyticService.trackEventExt("client_move_multiple_item", kvParams)
}

/**
 * 统计events 删除多选文档
 */
fun reportDeleteMultipleItem(
    analyticService: AnalyticService
) {
    // An empty map is sent, so this event carries only its name. reportClearTrashClick,
    // reportChangeMultipleCover and reportEnterMultiSelectByLeftSlides do the same.
    val kvParams = linkedMapOf<String, String>()
    analyticService.trackEventExt("client_delete_multiple_item", kvParams)
}

/**
 * 统计events 退出多选
 * @param trigger 触发方式
 */
fun reportExitMultipleChoice(
    analyticService: AnalyticService,
    trigger: String
) {
    val kvParams = linkedMapOf<String, String>()
    kvParams["trigger"] = trigger
    analyticService.trackEventExt("client_click_exit_multiple_choice", kvParams)
}

/**
 * 统计events 清空垃圾桶点击事件
 */
fun reportClearTrashClick(
    analyticService: AnalyticService
) {
    val kvParams = linkedMapOf<String, String>()
    analyticService.trackEventExt("client_mobile_emptybin_click", kvParams)
}

/**
 * 统计events 清空垃圾桶弹窗交互内容
 *
 * @param targetName 点击的目标
 */
fun reportClearTrashDialogClick(
    analyticService: AnalyticService,
    targetName: String
) {
    val kvParams = linkedMapOf<String, String>()
    kvParams["target_name"] = targetName
    analyticService.trackEventExt("client_mobile_emptybin_dialog", kvParams)
}

/**
 * 统计events 点击批量更换封面
 */
fun reportChangeMultipleCover(
    analyticService: AnalyticService
) {
    val kvParams = linkedMapOf<String, String>()
    analyticService.trackEventExt("client_click_change_multiple_cover", kvParams)
}

/**
 * 统计events  排序卡片
 */
fun reportSortCustomly(
    analyticService: AnalyticService, status: String
) {
    // status is sent under the "status" key, which this file uses only for this event.
    val kvParams = linkedMapOf<String, String>()
    kvParams["status"] = status
    analyticService.trackEventExt("client_sort_customly", kvParams)
}

/**
 * 左滑进入多选埋点
 */
fun reportEnterMultiSelectByLeftSlides(
    analyticService: AnalyticService
) {
    val kvParams = linkedMapOf<String, String>()
    analyticService.trackEventExt("client_enter_multi_select_by_left_slides", kvParams)
}

/**
 * 点击新建的关闭按钮
 */
fun reportClientClickCreateClose(analyticService: AnalyticService) {
    // This one builds its map with hashMapOf and a literal "close" that equals ACTION_CLOSE. With
    // a single entry, iteration order does not matter.
    val params = hashMapOf<String, String>()
    params["action"] = "close"
    analyticService.trackEventExt("client_click_create_new", params)
}
