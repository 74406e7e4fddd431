/*
 * Runs the editor's top-bar popup menu as a web plugin: it opens the menu, fills a word-count row
 * from the web editor, and turns menu taps into web actions, screens or sub-menus.
 * setWebPluginHost must come first, since it resolves services, builds the menu analytics helper,
 * inflates the popup and subscribes to the view model's menu show state. onWebViewReady later
 * supplies the bridge web view used for the word count and the note render mode. The show state
 * drives the popup both ways: true opens it through showPopupMenu, and closing the popup writes
 * false back from the dismiss listener.
 */
package com.evtedor.app.editor.plugin.menu;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.permission.PermissionCheckService;
import com.evtedor.app.contract.webview.AbstractBridgeWebView;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.plugin.export.menu.ExportSelectMenu;
import com.evtedor.app.editor.pluginmanage.IWebPlugin;
import com.evtedor.app.editor.pluginmanage.IWebPluginHost;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.app.util.keyboard.KeyBoardUtils;
import com.evtedor.app.widgets.Toast;

import org.json.JSONObject;

public class PopupMenuManager implements View.OnClickListener, IWebPlugin {

    private static final String TAG = "editor->PopupMenuManager";

    private IWebPluginHost            mIWebPluginHost;
    private AbstractBridgeWebView     mBridgeWebView;
    private FragmentActivity          mContext;
    private RouteService              mRouteService;
    private AnalyticService           mAnalyticService;
    private PermissionCheckService    mPermissionCheckService;
    private MenuAnalytic              mMenuAnalytic;
    private View                      mAnchorView;
    private PopupWindow               mPopupWindow;
    private LinearLayout              mLlShareDoc;
    private LinearLayout              mLlExportImg;
    private LinearLayout              mLlExportTemplate;
    private LinearLayout              mLlWordCount;
    private ImageView                 mIvUndo;
    private ImageView                 mIvRedo;
    private ImageView                 mIvShadow;
    private LinearLayout              mLLSetting;
    private View                      mLlPopContainer;
    private AppSettingsManager        mAppSettingsManager;
    private View                      mDividerWordCount;
    private View                      mDividerExportImg;
    private View                      mDividerExportTemplate;
    private View                      mDividerRedo;
    private LinearLayout              mLlUndoRedoContainer;
    private TextView                  mTvTotalWord;
    private TextView                  mTvTotalTopic;
    private TextView                  mTvExport;

    /**
     * Snapshot of the view model's mind map flag, taken by setState each time the menu opens;
     * export, share and settings taps read this copy instead of asking the view model again.
     */
    private boolean mIsInMind;


    public PopupMenuManager(View anchorView){
        this.mAnchorView = anchorView;
    }

    @Override
    public void setWebPluginHost(IWebPluginHost webPluginHost) {
        mIWebPluginHost = webPluginHost;
        mContext = webPluginHost.getActivityHost();
        mRouteService = mIWebPluginHost.getService(RouteService.class);
        mAnalyticService = mIWebPluginHost.getService(AnalyticService.class);
        mPermissionCheckService = mIWebPluginHost.getService(PermissionCheckService.class);
        mMenuAnalytic =  new MenuAnalytic(webPluginHost.getEditorViewModel().getDocData(),mAnalyticService);
        mAppSettingsManager = new AppSettingsManager();

        // A value of true opens the menu at the anchor given to the constructor; any other value,
        // including the false written by the dismiss listener, calls dismiss().
        mIWebPluginHost.getEditorViewModel().getPopMenuShowState().observe(mContext, show -> {
            if (Boolean.TRUE.equals(show)) {
                showPopupMenu(mAnchorView);
            } else {
                dismiss();
            }
        });
        initPopupWindow();
    }

    private void dismiss() { mPopupWindow.dismiss(); }

    private void initPopupWindow(){

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.editor_menus_popupwindow,null);
        initView(contentView);
        initListener();
        // The focusable and outside-touchable settings below let a tap outside the popup close it,
        // and INPUT_METHOD_NOT_NEEDED keeps the keyboard from being shown for it.
        mPopupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(mContext.getDrawable(R.color.space_kit_trans));
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setClippingEnabled(false); // 允许超出屏幕范围显示
    }

    private void initView(View popView){
        mLlPopContainer = popView;
        mLlShareDoc = popView.findViewById(R.id.ll_share_doc);
        mLlExportImg = popView.findViewById(R.id.ll_export_img);
        mLlExportTemplate = popView.findViewById(R.id.ll_export_template);
        mDividerExportTemplate = popView.findViewById(R.id.divider_export_template);
        mIvUndo = popView.findViewById(R.id.iv_undo);
        mIvRedo = popView.findViewById(R.id.iv_redo);
        mLLSetting = popView.findViewById(R.id.ll_setting);
        mDividerExportImg = popView.findViewById(R.id.divider_export_img);
        mDividerRedo = popView.findViewById(R.id.divider_undo_redo);
        mLlUndoRedoContainer = popView.findViewById(R.id.ll_redo_undo_container);
        mIvShadow = popView.findViewById(R.id.iv_shadow);
        mTvExport  = popView.findViewById(R.id.tv_export);
        mTvTotalTopic = popView.findViewById(R.id.tv_total_topic);
        mTvTotalWord = popView.findViewById(R.id.tv_total_word);
        mDividerWordCount = popView.findViewById(R.id.divider_word_count);
        mLlWordCount = popView.findViewById(R.id.ll_word_count);
    }

    /**
     * Only these seven views handle clicks, and the word count row is display only. A tap on the
     * shadow image matches no branch in onClick, so it only dismisses the popup.
     */
    private void initListener(){
        this.mLlShareDoc.setOnClickListener(this);
        this.mLlExportImg.setOnClickListener(this);
        this.mIvUndo.setOnClickListener(this);
        this.mIvRedo.setOnClickListener(this);
        this.mLLSetting.setOnClickListener(this);
        this.mLlExportTemplate.setOnClickListener(this);
        this.mIvShadow.setOnClickListener(this);
    }

    /**
     * Does nothing if the popup is already open. Otherwise it sends the word count request, hides
     * the word count row, captures the mind map state and hides the keyboard before the window
     * appears. The row becomes visible again only when updateWordCountNum handles the reply.
     */
    public void showPopupMenu(final View anchor){
        Log.d(TAG, "showOrDismissPopupMenu");
        if (!this.isShowing()) {
            fetchWordCount();
            resetWordCountLayout();
            setState(mIWebPluginHost.getEditorViewModel().isInMind());
            KeyBoardUtils.hideKeyboard(mContext);
            show(anchor);
        }
    }

    private void fetchWordCount() {
        // The reply arrives in a callback and is parsed as a JSON object. Missing keys read as
        // false or 0 through optBoolean and optInt, and a reply that is not valid JSON is only
        // logged, which leaves the row hidden.
        mBridgeWebView.execJSWithActionAndTypeWithCallback(null, "get-word-count", "action", "", s -> {
            Log.d(TAG, "fetchWordCount:" + s);
            try {
                JSONObject jsonObject = new JSONObject(s);
                //是否是根节点
                boolean root = jsonObject.optBoolean("root");
                //主题数
                int topic = jsonObject.optInt("topic");
                //文字数
                int word = jsonObject.optInt("word");
                updateWordCountNum(root, topic, word);
            } catch (Exception e) {
                Log.w(TAG, "fetchWordCount", e);
            }
        });
    }

    /**
     * Places the window at the top end corner of the anchor's window with no offset. The dismiss
     * listener is set again on every show and replaces the earlier one.
     */
    private void show(final View anchor) {
        this.mPopupWindow.showAtLocation(anchor, Gravity.END|Gravity.TOP,0,0);
        this.mMenuAnalytic.reportEditorTopbarMenu("open");
        this.mPopupWindow.setOnDismissListener(() -> {
            Log.d(TAG, "setOnDismissListener");
            // Writing false keeps the view model in step with a popup closed by an outside tap,
            // the back key or a menu item. The next line clears the undo flag that the undo button
            // sets while the menu is open.
            mIWebPluginHost.getEditorViewModel().setPopMenuShowState(false);
            mAppSettingsManager.put("editor_key_editor_menus_has_do_undo", false);
            mMenuAnalytic.reportEditorTopbarMenu("close");
            mLlPopContainer.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        });
    }

    public boolean isShowing() {

        // The field stays null until setWebPluginHost builds the window, so before then the menu
        // counts as not showing.
        if (this.mPopupWindow != null) {
            return this.mPopupWindow.isShowing();
        }
        return false;
    }

    /**
     * Undo, redo and a blocked template export return early and leave the menu open. Every other
     * tap ends at the dismiss call at the bottom.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_share_doc) {
            this.jumpToShareDoc();
            this.mMenuAnalytic.reportEditorMenuShare();
        } else if (id == R.id.ll_export_img) {
            // Chooses the mind map or outline export type from the state captured when the menu
            // opened.
            if (mIsInMind) {
                new ExportSelectMenu.Builder(this.mContext,
                        this.mAnalyticService,
                        this.mPermissionCheckService,
                        mIWebPluginHost.getEditorViewModel(), ExportSelectMenu.Type.MINDMAP)
                        .build()
                        .show();
            } else {
                new ExportSelectMenu.Builder(this.mContext,
                        this.mAnalyticService,
                        this.mPermissionCheckService,
                        mIWebPluginHost.getEditorViewModel(), ExportSelectMenu.Type.OUTLINE)
                        .build()
                        .show();
            }
            this.mMenuAnalytic.reportEditorMenuExportImage();
        } else if (id == R.id.iv_undo) {
            // Records in app settings that undo was used while this menu was open; the dismiss
            // listener resets it to false.
            if (!mAppSettingsManager.get("editor_key_editor_menus_has_do_undo", false)) {
                mAppSettingsManager.put("editor_key_editor_menus_has_do_undo", true);
            }
            if (mIWebPluginHost.getWebView() != null) {
                mIWebPluginHost.getWebView().execJSWithAction("undo");
            }
            this.mMenuAnalytic.reportEditorMenuUndo();
            return;
        } else if (id == R.id.iv_redo) {
            if (mIWebPluginHost.getWebView() != null) {
                mIWebPluginHost.getWebView().execJSWithAction("redo");
            }
            this.mMenuAnalytic.reportEditorMenuRedo();
            return;
        } else if (id == R.id.ll_setting) {
            this.showSetting();
            this.mMenuAnalytic.reportEditorMenuSettings();
        } else if (id == R.id.ll_export_template) {
            //模版导出 : 判断匿名
            if (AccountService.Account.isMubuAnonymUser(
                    mIWebPluginHost.getService(InfoProvideService.class),
                    mIWebPluginHost.getService(AccountService.class).findLoginUserBlocked())) {
                // Anonymous users get a sign-up prompt and the menu stays open. Signed-in users
                // set the export template show state to true, and the menu then closes.
                Toast.showText(mContext,mContext.getString(R.string.MubuNative_Editor_PleaseSignUpOrLoginFirst));
                return;
            }
            mIWebPluginHost.getEditorViewModel().getExportTemplateShowState().setValue(true);

        }

        this.mPopupWindow.dismiss();
    }

    private void jumpToShareDoc() {
        // One share tap fires two events: the share page show here, then the menu share click in
        // onClick after navigation is requested.
        this.mMenuAnalytic.reportClientSharePageShow();
        this.mRouteService.build("/share/share/activity")
                          .withString("document_id", this.mMenuAnalytic.getDoc().getDocId())
                          .withString("document_title", this.mMenuAnalytic.getDoc().getDocName())
                          .withBoolean("is_from_editor", true)
                          .withBoolean("is_from_mind_map", this.mIsInMind)
                          .withTransition(R.anim.widgets_activity_slide_in_up, R.anim.widgets_activity_slide_out_bottom)
                          .withRequestCode(256)
                          .navigation();
    }


    private void showSetting() {

        String noteRenderMode = "";
        if (this.mIsInMind) {
            noteRenderMode = this.mAppSettingsManager.get("mind_map_note_render_mode", "one_line");
        } else {
            noteRenderMode = this.mAppSettingsManager.get("outline_note_render_mode", "");
        }

        // Outline mode stores no default, so an empty value falls back to the noteCollapsable
        // flag, which defaults to true: true gives one_line and false gives expand. In mind map
        // mode this fallback runs only if an empty string was stored, because the lookup defaults
        // to one_line.
        if (TextUtils.isEmpty(noteRenderMode)) {
            boolean notCollapsable = this.mAppSettingsManager.get("noteCollapsable", true);
            if (!notCollapsable) {
                noteRenderMode = "expand";
            } else {
                noteRenderMode = "one_line";
            }
        }

        SettingPopupWindow popupWindow = new SettingPopupWindow(this.mContext, noteRenderMode, this.mIsInMind, this.mMenuAnalytic);
        popupWindow.showAtLocation(mAnchorView, Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
        // Sends the chosen mode to the web editor as a note-render-mode action and saves it under
        // the mind map or outline key, so the next showSetting reads it back. The key comes from
        // the isInMind value the settings window passes back, not from mIsInMind.
        popupWindow.setOnSettingClickListener((String noteRenderMode1, boolean isInMind) -> {
            Log.d(TAG, "showSetting()... noteRenderMode = " + noteRenderMode1 + ", isInMind = " + isInMind);
            JsonObject params = new JsonObject();
            params.addProperty("mode", noteRenderMode1);
            params.addProperty("type", isInMind ? "mindmap" : "outline");
            mBridgeWebView.execJSWithAction(params, "note-render-mode");
            String key = isInMind ? "mind_map_note_render_mode" : "outline_note_render_mode";
            mAppSettingsManager.put(key, noteRenderMode1);
        });
    }

    /**
     * The quantity passed to getQuantityString is 2 when the count is above 1 and 1 otherwise, so
     * 0 and 1 both pick the singular form while the real count is still formatted in. For example,
     * topic 0 gives quantity 1 and the text shows 0. Root and node use separate plural resources.
     */
    private void updateWordCountNum(final boolean isRoot, final int totalTopic, final int totalWord) {
        this.mDividerWordCount.setVisibility(View.VISIBLE);
        this.mLlWordCount.setVisibility(View.VISIBLE);
        if (isRoot) {
            this.mTvTotalTopic.setText(this.mContext.getResources().getQuantityString(R.plurals.MubuNative_Editor_Root_Topic_Num,
                    totalTopic > 1 ? 2 : 1,
                    totalTopic));
            this.mTvTotalWord.setText(this.mContext.getResources().getQuantityString(R.plurals.MubuNative_Editor_Root_Word_Num,
                    totalWord > 1 ? 2 : 1,
                    totalWord));
        } else {
            this.mTvTotalTopic.setText(this.mContext.getResources().getQuantityString(R.plurals.MubuNative_Editor_Node_Topic_Num,
                    totalTopic > 1 ? 2 : 1,
                    totalTopic));
            this.mTvTotalWord.setText(this.mContext.getResources().getQuantityString(R.plurals.MubuNative_Editor_Node_Word_Num,
                    totalWord > 1 ? 2 : 1,
                    totalWord));
        }
    }

    private void resetWordCountLayout() {

        this.mDividerWordCount.setVisibility(View.GONE);
        this.mLlWordCount.setVisibility(View.GONE);
    }

    /**
     * Template export and its divider are hidden in mind map mode and shown in outline mode; the
     * export label is the same in both.
     */
    private void setState(boolean isInMind) {

        this.mIsInMind = isInMind;
        if (isInMind) {
            mLlExportTemplate.setVisibility(View.GONE);
            mDividerExportTemplate.setVisibility(View.GONE);
            mTvExport.setText(R.string.MubuNative_Common_Export);
        } else {
            mLlExportTemplate.setVisibility(View.VISIBLE);
            mDividerExportTemplate.setVisibility(View.VISIBLE);
            mTvExport.setText(R.string.MubuNative_Common_Export);
        }

    }

    /**
     * mBridgeWebView is assigned only here, so fetchWordCount and the settings listener need this
     * to have run before the menu opens.
     */
    @Override
    public void onWebViewReady() {
        mBridgeWebView = mIWebPluginHost.getWebView();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Consumes the back press only while the menu is open, closing it; otherwise it returns false
     * so the host handles the press.
     */
    @Override
    public boolean onBackPressed() {
        if (isShowing()) {
            dismiss();
            return true;

        } else {
            return false;
        }
    }
}
