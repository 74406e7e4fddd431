/*
 * Builds property maps for editor interactions and sends them to StatisticsService.trackPage under
 * fixed event names. Each report method first calls fillCommonParams, which empties the one shared
 * params map and puts the document name under document_id, and then adds its own keys. Because the
 * same map instance is cleared and refilled on every call, anything that keeps a reference to a
 * map passed to trackPage will see the next report's values, and calls from several threads would
 * interleave on it.
 */
package analytics;

import android.text.TextUtils;

import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑器埋点事件
 */
public class EditorEventReporter {

    private EditorViewModel.DocumentInfo editor;

    private StatisticsService analytics;

    /**
     * One map reused by every report method rather than a new map per event.
     */
    private Map<String, Object> params;

    public EditorEventReporter(EditorViewModel.DocumentInfo editor, StatisticsService analytics) {
        this.editor = editor;
        this.analytics = analytics;
        this.params = new HashMap<>();
    }

    /**
     * Clearing first stops keys from an earlier event leaking into this one; for example, "status"
     * from reportHeadingClick would otherwise appear in a later toolbar event.
     */
    private void fillCommonParams() {
        params.clear();
        params.put("document_id", editor.getName());
    }

    public EditorViewModel.DocumentInfo getEditor() {
        return editor;
    }

    /**
     *  点击添加图片完成
     *
     * @param imageCount 选中图片数量
     */
    public void reportAddImageFinish(int imageCount) {
        fillCommonParams();
        // The count is sent as a string, so 3 becomes "3".
        params.put("image_count", imageCount + "");
        analytics.trackPage("client_click_add_image_finish", params);
    }

    /**
     * 点击标题
     */
    public void reportHeadingClick(String heading, boolean apply, boolean click) {
        fillCommonParams();
        params.put("heading", heading);
        // apply true gives "apply" and false gives "cancel"; click true gives "tap" and false
        // gives "press".
        params.put("status", apply ? "apply" : "cancel");
        params.put("action", click ? "tap" : "press");
        analytics.trackPage("client_click_heading", params);
    }

    public void reportToolbarClick(String buttonName) {
        fillCommonParams();
        params.put("button_name", buttonName);
        analytics.trackPage("client_click_toolbar", params);
    }

    public void reportDragAddImageFinish(String targetName) {
        fillCommonParams();
        // A drag always adds one image, sent as the string "1".
        params.put("image_count", 1 + "");
        params.put("target_name", targetName);
        analytics.trackPage("client_drag_add_image_finish", params);
    }

    public void reportEditorOpt(String action, String trigger, String component, String type) {
        // A null extra means only the four optional fields and document_id are sent.
        reportEditorOptExtra(action, trigger, component, type, null);
    }

    /**
     * Null or empty strings are skipped by TextUtils.isEmpty. The extra map is copied last, so its
     * keys override action, trigger, component, type or even document_id.
     */
    public void reportEditorOptExtra(String action, String trigger, String component, String type, Map<String, Object> extra) {
        fillCommonParams();
        if (!TextUtils.isEmpty(action)) {
            params.put("action", action);
        }
        if (!TextUtils.isEmpty(trigger)) {
            params.put("trigger", trigger);
        }
        if (!TextUtils.isEmpty(component)) {
            params.put("component", component);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if (extra != null) {
            params.putAll(extra);
        }
        analytics.trackPage("client_exec_m_editor_opt", params);
    }

    public void reportCoachMarksShown() {
        fillCommonParams();
        params.put("type", "indentation");
        analytics.trackPage("client_show_coach_marks", params);
    }

    public void reportBottomTabClick(String bottomType) {
        fillCommonParams();
        params.put("level", bottomType);
        analytics.trackPage("client_click_bottom_tab_exp_coll", params);
    }
}
