/*
 * Sends editor usage events through an AnalyticService, each tagged with the current document's
 * id. Every report method first calls addDocIdParam, which empties the one shared map and puts
 * document_id back. It then adds its own keys and calls trackEventExt with a fixed event name.
 * Exit and title-bar reports go through the generic editor-operation method instead of building
 * the map themselves.
 */
package com.evtedor.app.editor.analytic;

import android.text.TextUtils;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;

import java.util.HashMap;
import java.util.Map;

public class EditDocAnalytic {

    private EditorViewModel.DocumentInfo mDoc;
    private AnalyticService mAnalyticService;
    /**
     * Parameter map shared by every report and refilled in place, not allocated per event.
     */
    private Map<String, Object> maps;

    public EditDocAnalytic(EditorViewModel.DocumentInfo doc, AnalyticService analyticService) {
        mDoc = doc;
        mAnalyticService = analyticService;
        maps = new HashMap<>();
    }

    public void reportClientUpgradePageShow() {
        addDocIdParam();
        maps.put("from", "pro_limit");
        mAnalyticService.trackEventExt("client_upgrade_page_show", maps);
    }

    public void reportIndentationShowCoachMarks(){
        addDocIdParam();
        maps.put("type", "indentation");
        mAnalyticService.trackEventExt("client_show_coach_marks", maps);
    }

    /**
     * 点击工具栏添加完图片时
     */
    public void reportAddImages(int addSize) {
        addDocIdParam();
        // The count is sent as a string, so 3 becomes "3".
        maps.put("image_count", addSize + "");
        mAnalyticService.trackEventExt("client_click_add_image_finish", maps);
    }

    /**
     * 拖拽添加完一张图片时
     */
    public void reportDragAddImages(String target_name) {
        addDocIdParam();
        maps.put("image_count", "1");
        maps.put("target_name", target_name);
        mAnalyticService.trackEventExt("client_drag_add_image_finish", maps);
    }

    /**
     * 点击底部tab展开收缩
     */
    public void reportTabExpColl(String level) {
        addDocIdParam();
        maps.put("level", level);
        mAnalyticService.trackEventExt("client_click_bottom_tab_exp_coll", maps);
    }

    /**
     * 退出文档
     */
    public void reportExitDoc(String trigger) {
        // Delegates with an empty type, which the generic overload leaves out of the map.
        reportEditorEexecMEditorOpt("exit_doc", trigger, "editor", "");
    }

    /**
     * 点击底部工具栏item
     */
    public void reportClickToolbarItem(String buttonName) {
        addDocIdParam();
        maps.put("button_name", buttonName);
        mAnalyticService.trackEventExt("client_click_toolbar", maps);
    }

    /**
     * 点击底部标题item
     */
    public void reportClickToolbarHeading(String heading, boolean isSelect, boolean isClick) {
        addDocIdParam();
        maps.put("heading", heading);
        // Two flags map to fixed labels: isSelect true gives status=apply and isClick false gives
        // action=press.
        maps.put("status", isSelect ? "apply" : "cancel");
        maps.put("action", isClick ? "tap" : "press");
        mAnalyticService.trackEventExt("client_click_heading", maps);
    }

    /**
     * 点击titleBar展开关闭侧边栏
     */
    public void reportClickTitleBarSideBar() {
        reportEditorEexecMEditorOpt("topbar_m_side_bar_open", "click", "editor", "");
    }

    public void reportEditorEexecMEditorOpt(String action, String trigger, String component,
            String type) {
        // With null params, only the four named fields and the document id are sent.
        reportEditorEexecMEditorOpt(action, trigger, component, type, null);
    }

    /**
     * 编辑器操作上报
     */
    public void reportEditorEexecMEditorOpt(String action, String trigger, String component,
            String type, Map<String, Object> params) {
        addDocIdParam();
        // Empty or null values are skipped. For example, reportExitDoc("back") sends document_id,
        // action=exit_doc, trigger=back and component=editor, but no type.
        if (!TextUtils.isEmpty(action)) {
            maps.put("action", action);
        }
        if (!TextUtils.isEmpty(trigger)) {
            maps.put("trigger", trigger);
        }
        if (!TextUtils.isEmpty(component)) {
            maps.put("component", component);
        }
        if (!TextUtils.isEmpty(type)) {
            maps.put("type", type);
        }
        if (params != null) {
            // Extra params go in last, so any key they share with the named fields, even
            // document_id, replaces the earlier value.
            maps.putAll(params);
        }
        mAnalyticService.trackEventExt("client_exec_m_editor_opt", maps);
    }

    private void addDocIdParam() {
        // Clearing first removes keys left by the previous report, such as heading or status, so
        // they are not sent again with an unrelated event.
        maps.clear();
        // mDoc must be non-null here, because every report method reaches this line.
        maps.put("document_id", mDoc.getDocId());
    }

    public EditorViewModel.DocumentInfo getDoc() {
        return mDoc;
    }
}
