/*
 * Drives the editor's bottom toolbar. It maps button views to string keys so that status maps from
 * the toolbar view model can show, hide, dim or select them. It routes image, mention, tag, undo
 * and redo clicks either to the image-insert view model or to JS actions on the bridged web view.
 * Keyboard height callbacks close the toolbar when the soft keyboard drops while the image panel
 * is closed, and show an indent guide when the keyboard rises outside mind-map mode. The view
 * models and the keyboard observer are wired in onActivityCreated, after onAttach has cached the
 * activity and orientation, and are unregistered in onDestroyView; the activity's ON_STOP also
 * closes the toolbar.
 */
package com.evtedor.app.editor.plugin.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.permission.PermissionCheckService;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.contract.webview.AbstractBridgeWebView;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.plugin.guide.EditorIDentGuideManager;
import com.evtedor.app.editor.plugin.guide.TutorialIDentGuideManager;
import com.evtedor.app.editor.plugin.toolbar.imageInsert.ImageInsertViewModel;
import com.evtedor.app.facade.common.BackPressHandler;
import com.evtedor.app.facade.common.BaseActivity;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.MainLooper;
import com.evtedor.app.util.UIUtils;
import com.evtedor.app.util.keyboard.KeyBoardUtils;
import com.evtedor.app.util.keyboard.KeyboardHeightObserver;
import com.evtedor.app.util.keyboard.KeyboardHeightProvider;
import com.evtedor.app.widgets.Toast;

import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;

public class ToolbarFragment extends BaseToolbarFragment<IToolbarView, ToolbarPresenter> implements
        KeyboardHeightObserver, IToolbarView, BackPressHandler {

    private static final String TAG = "editor->ToolbarFragment";

    /**
     * Obtained from the activity in initKeyboardListener; this fragment registers itself as an
     * observer and unregisters in onDestroyView.
     */
    private KeyboardHeightProvider mKeyboardHeightProvider;

    /**
     * Shared with the activity: state 1 means the image panel is closed and any other value, in
     * practice 2, means open, as both the state observer and toggleImageSelect treat them.
     */
    private ImageInsertViewModel mImageInsertViewModel;

    private FragmentActivity mFragmentActivity;

    private TutorialIDentGuideManager mTutorialIDentGuideManager;

    private EditorIDentGuideManager mEditorIDentGuideManager;

    /**
     * Keys are the item type strings sent in the toolbar view model's status map; an item whose
     * type has no entry here is logged and skipped.
     */
    private HashMap<String, View> btnCollection = new HashMap<>();

    /**
     * Held so onDestroyView can remove this same instance from the activity lifecycle; otherwise
     * the activity would still call destroyToolbar after this view is gone.
     */
    private LifecycleObserver mOnStopLifecycleObserver;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The guide is placed from indent and outdent rectangles measured when it was built, so it
        // is removed before a rotation moves those buttons.
        if (mEditorIDentGuideManager != null) {
            mEditorIDentGuideManager.remove();
        }
        super.onConfigurationChanged(newConfig);
    }

    public static ToolbarFragment newInstance() {
        return new ToolbarFragment();
    }

    @NonNull
    @Override
    protected ToolbarPresenter createPresenter() {
        return new ToolbarPresenter();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Seeds mOrientation so a keyboard callback in the same orientation is not taken for a
        // rotation by onKeyboardHeightChanged.
        mOrientation = getResources().getConfiguration().orientation;
        mFragmentActivity = getActivity();

    }

    private void destroyToolbar() {
        // Resetting the mention panel and clearing focus need the web view, so both are skipped
        // when it is null, but the show state is cleared in every case.
        if (mEditorDocViewModel.getWebPluginHost().getWebView() != null) {
            resetAtTagPanel();
            mEditorDocViewModel.getWebPluginHost().getWebView().clearWebFocus();
        }
        mEditorViewModel.setToolBarShowState(false);

    }

    @Override
    public boolean onBackPressed() {
        Log.i(TAG, "onBackPressed");
        destroyToolbar();
        // Always reports the press as handled after closing the toolbar.
        return true;
    }

    @Override
    protected void initView(@NonNull View view) {
        super.initView(view);
        // The button fields are read here, after super.initView, so they must already be assigned
        // by then.
        btnCollection.put("addPeerNode", mFlAddAfterNode);
        btnCollection.put("addSubNode", mFlAddSubNode);
        btnCollection.put("font", mFlFontStyle);
        btnCollection.put("editNote", mFlNote);
        btnCollection.put("insertImage", mFlImage);
        btnCollection.put("finish", mFlFinish);
        btnCollection.put("delete", mFlDelete);
        btnCollection.put("duplicate", mFlCopy);
        btnCollection.put("indent", mFlIndent);
        btnCollection.put("outdent", mFlOutdent);
        btnCollection.put("at", mFlAt);
        btnCollection.put("hash", mFlHash);
        btnCollection.put("undo", mFlUndo);
        btnCollection.put("redo", mFlRedo);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // View models are wired before the keyboard listener, since later height callbacks read
        // mImageInsertViewModel.
        initViewModel();
        initKeyboardListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    private void initViewModel() {
        // IMAGE INSERT status
        mImageInsertViewModel = new ViewModelProvider(getActivity()).get(
                ImageInsertViewModel.class);
        // Bound to the fragment's lifecycle. State 1 deactivates the button, restores the
        // placeholder height, reopens the keyboard only if the editor had focus, and hides the
        // panel. Any other state activates the button, passes the placeholder's current layout
        // height to updatePlaceholder, shows the panel and hides the keyboard.
        mImageInsertViewModel.getState().observe(this, state -> {
            Log.i(TAG, "insert image state : " + state);
            if (state == 1) {
                mFlImage.setActivated(false);
                mKeyboardPlaceholderLayout.restoreHeight();
                if (shouldShowKeyboard()) {
                    KeyBoardUtils.showKeyboard(mFragmentActivity);
                }

                mToolbarViewManager.hideImageInsert();

            } else {
                boolean isBaseActivity = mFragmentActivity instanceof BaseActivity;
                mFlImage.setActivated(true);
                Integer orientation = mEditorViewModel.getOrientation().getValue();
                if (orientation == null) {
                    orientation = Configuration.ORIENTATION_PORTRAIT;
                }
                mKeyboardPlaceholderLayout.updatePlaceholder(true, mKeyboardPlaceholderLayout.getLayoutParams().height);
                mToolbarViewManager.showImageInsert();
                //关闭键盘
                KeyBoardUtils.hideKeyboard(mFragmentActivity);
            }
        });

        // Only the items present in the map are touched; buttons absent from it keep their last
        // look.
        mToolbarViewModel.getItems().observe(this, statusMap -> {
            Log.i(TAG, "toolbarItemStatus: " + statusMap);
            if (statusMap == null) {
                return;
            }
            Collection<ToolbarViewModel.ToolbarItem> items = statusMap.values();
            for (ToolbarViewModel.ToolbarItem item : items) {
                View view = btnCollection.get(item.type);
                if (view == null) {
                    Log.e(TAG, "unknown type btn");
                    continue;
                }
                // Any status other than the three below leaves visibility and alpha as they were,
                // while the selected state is still applied. Example: type "undo", status
                // "disable", selected false gives mFlUndo visible at 0.3 alpha and not selected.
                switch (item.status) {
                    case "show":
                        view.setAlpha(1f);
                        view.setVisibility(View.VISIBLE);
                        break;
                    case "hide":
                        view.setAlpha(0.3f);
                        view.setVisibility(View.GONE);
                        break;
                    case "disable":
                        view.setAlpha(0.3f);
                        view.setVisibility(View.VISIBLE);
                        break;
                }
                view.setSelected(item.selected);
            }
        });

        mToolbarViewModel.getPanelStatus().observe(this, status -> {
            // At most one of the two buttons is activated, for AT or HASH; any other status,
            // including null, deactivates both.
            mFlAt.setActivated(ToolbarViewModel.AtPanelStatus.AT.equals(status));
            mFlHash.setActivated(ToolbarViewModel.AtPanelStatus.HASH.equals(status));
        });

        // Keyed to the activity's ON_STOP, not the fragment's, so the toolbar closes whenever the
        // host activity stops.
        mOnStopLifecycleObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            void onStop() {
                Log.i(TAG, "onStop");
                destroyToolbar();
            }
        };
        getActivity().getLifecycle().addObserver(mOnStopLifecycleObserver);
    }

    private void requirePermission(@NonNull PermissionCheckService mPermissionCheckService, HashMap<String, String> permissionMap) {
        if (mFragmentActivity instanceof BaseActivity) {
            ((BaseActivity) mFragmentActivity).showTopToast("幕布权限申请说明，您可根据需要进行授权：",
                    "访问媒体及存储：新建或编辑文档内容时，允许从相册添加图片，或编辑完图片进行保存；\n");
        }
    }

    private void initKeyboardListener() {
        // requireNonNull throws if the fragment has no context, and the cast requires that context
        // to be an Activity.
        this.mKeyboardHeightProvider =
                KeyboardHeightProvider.Companion.getInstance((Activity) Objects.requireNonNull(getContext()));
        this.mKeyboardHeightProvider.addKeyboardHeightObserver(this);
        // If keyboard is already showing, check whether the indent guide should be shown
        if (this.mKeyboardHeightProvider.isKeyboardShowing() && !mEditorViewModel.isInMind()) {
            // Regular documents get the presenter's delayed edit guide and tutorial documents get
            // the tutorial guide, the same choice as the keyboard-up branch of
            // onKeyboardHeightChanged.
            if (!mEditorViewModel.getDocData().isTutorial()) {
                getPresenter().showIdentGuideDelayed();
            } else {
                showTutorialDentGuide();
            }
        }
    }

    private boolean shouldShowKeyboard() {
        // True only when the focused view is the editor web view, so closing the image panel
        // reopens the keyboard only if the editor held focus.
        return mFragmentActivity != null && mFragmentActivity.getCurrentFocus() != null
                && mEditorDocViewModel.getWebPluginHost().getWebView() != null &&
                mFragmentActivity.getCurrentFocus() ==
                        mEditorViewModel.getWebPluginHost().getWebView();
    }

    @Override
    protected boolean processClick(View v) {
        // Clicks that the base class handles are consumed before any of the checks below.
        if (super.processClick(v)) {
            return true;
        }
        if (v.getId() == R.id.fl_image) {
            // Anonymous users get a sign-up prompt, and the click is consumed without toggling the
            // panel.
            if (AccountService.Account.isMubuAnonymUser(getService(InfoProvideService.class),
                    getService(AccountService.class).findLoginUserBlocked())) {
                Toast.showText(getContext(), getString(R.string.MubuNative_Editor_PleaseSignUpOrLoginFirst));
                return true;
            }
            // Any open mention or tag panel is reset before the image panel toggles.
            resetAtTagPanel();
            mEditDocAnalytic.reportEditorEexecMEditorOpt("add_image", "click",
                    getComponent(), "");
            toggleImageSelect();
            return true;
        }
        if (v.getId() == R.id.fl_at) {
            toggleAtPanel();
            HashMap<String, Object> extInfo = new HashMap<>();
            // The analytics mode is OUTLINE unless the document is in mind-map mode.
            extInfo.put("mode", !mEditorDocViewModel.isInMind() ? "OUTLINE" : "MINDMAP");
            mEditDocAnalytic.reportEditorEexecMEditorOpt("at", "click",
                    getComponent(), "", extInfo);
            return true;
        }
        if (v.getId() == R.id.fl_hash) {
            toggleTagPanel();
            HashMap<String, Object> extInfo = new HashMap<>();
            extInfo.put("mode", !mEditorDocViewModel.isInMind() ? "OUTLINE" : "MINDMAP");
            mEditDocAnalytic.reportEditorEexecMEditorOpt("hashtag", "click",
                    getComponent(), "", extInfo);
            return true;
        }
        if (v.getId() == R.id.fl_undo) {
            // Without a web view the undo is not sent, yet the click is still reported and
            // consumed.
            if (mEditorDocViewModel.getWebPluginHost().getWebView() != null) {
                mEditorDocViewModel.getWebPluginHost().getWebView().execJSWithAction("undo");
            }
            mEditDocAnalytic.reportEditorEexecMEditorOpt("undo", "click",
                    getComponent(), "");
            return true;
        }

        if (v.getId() == R.id.fl_redo) {
            if (mEditorDocViewModel.getWebPluginHost().getWebView() != null) {
                mEditorDocViewModel.getWebPluginHost().getWebView().execJSWithAction("redo");
            }
            mEditDocAnalytic.reportEditorEexecMEditorOpt("redo", "click",
                    getComponent(), "");
            return true;
        }
        // Ids not matched here return false so the caller sees the click as not consumed.
        return false;
    }

    private void toggleImageSelect() {
        // A null state counts as closed: null or 1 becomes 2 (open), and 2 becomes 1. The state
        // observer then updates the panel and the keyboard.
        Integer state = mImageInsertViewModel.getState().getValue();
        if (state != null && state == 2) {
            mImageInsertViewModel.setState(1);
        } else {
            mImageInsertViewModel.setState(2);
        }
    }

    private void toggleAtPanel() {
        // Font bar views are cleared in all three branches, even when the web view is null and no
        // JS is sent.
        removeFontBarContainerAllViews();

        AbstractBridgeWebView webView = mEditorViewModel.getWebPluginHost().getWebView();
        // The panel status is only read here; each branch asks the page to stop or start a
        // mention. For example, when HASH is showing, one tap stops hash and then starts at.
        if (ToolbarViewModel.AtPanelStatus.AT.equals(mToolbarViewModel.getPanelStatus().getValue())) {
            Log.i(TAG, "toggleAtPanel: stop");
            if (webView != null) {
                JsonObject param = new JsonObject();
                param.addProperty("type", "at");
                param.addProperty("action", "stop");
                webView.execJSWithAction(param, "operateMention");
            }
        } else if (ToolbarViewModel.AtPanelStatus.HASH.equals(mToolbarViewModel.getPanelStatus().getValue())) {
            Log.i(TAG, "toggleAtPanel: is hash");
            if (webView != null) {
                JsonObject paramHash = new JsonObject();
                paramHash.addProperty("type", "hash");
                paramHash.addProperty("action", "stop");
                webView.execJSWithAction(paramHash, "operateMention");

                JsonObject param = new JsonObject();
                param.addProperty("type", "at");
                param.addProperty("action", "start");
                webView.execJSWithAction(param, "operateMention");
            }
        } else {
            Log.i(TAG, "toggleAtPanel: start");
            if (webView != null) {
                JsonObject param = new JsonObject();
                param.addProperty("type", "at");
                param.addProperty("action", "start");
                webView.execJSWithAction(param, "operateMention");
            }
        }
    }

    private void toggleTagPanel() {
        removeFontBarContainerAllViews();

        AbstractBridgeWebView webView = mEditorViewModel.getWebPluginHost().getWebView();
        // Mirrors toggleAtPanel with the roles swapped: HASH is stopped, AT is stopped and then
        // hash is started, and any other status, including null, starts hash.
        if (ToolbarViewModel.AtPanelStatus.HASH.equals(mToolbarViewModel.getPanelStatus().getValue())) {
            Log.i(TAG, "toggleTagPanel: stop");
            if (webView != null) {
                JsonObject param = new JsonObject();
                param.addProperty("type", "hash");
                param.addProperty("action", "stop");
                webView.execJSWithAction(param, "operateMention");
            }
        } else if (ToolbarViewModel.AtPanelStatus.AT.equals(mToolbarViewModel.getPanelStatus().getValue())) {
            Log.i(TAG, "toggleTagPanel: is at");
            if (webView != null) {
                JsonObject paramAt = new JsonObject();
                paramAt.addProperty("type", "at");
                paramAt.addProperty("action", "stop");
                webView.execJSWithAction(paramAt, "operateMention");

                JsonObject param = new JsonObject();
                param.addProperty("type", "hash");
                param.addProperty("action", "start");
                webView.execJSWithAction(param, "operateMention");
            }
        } else {
            Log.i(TAG, "toggleTagPanel: start");
            if (webView != null) {
                JsonObject param = new JsonObject();
                param.addProperty("type", "hash");
                param.addProperty("action", "start");
                webView.execJSWithAction(param, "operateMention");
            }
        }
    }

    @Override
    public void onKeyboardHeightChanged(KeyboardHeightProvider khp, int keyboardHeight,
            int orientation) {
        Log.i(TAG,
                "onKeyboardHeightChanged keyboardHeight: " + keyboardHeight + " orientation: " +
                        orientation);
        // 判断横竖屏切换
        if (mOrientation != orientation) {
            // A rotation only records the new orientation and returns, so the height reported with
            // it neither closes the toolbar nor shows a guide.
            mOrientation = orientation;
            return;
        }

        // 手机键盘收起逻辑
        if (keyboardHeight <= 0) {
            // A null image state counts as 0, which is not 1, so the toolbar stays open.
            int imageState = 0;
            if (mImageInsertViewModel.getState().getValue() != null) {
                imageState = mImageInsertViewModel.getState().getValue();
            }
            boolean isHardKeyboardShown =
                    mFragmentActivity.getResources().getConfiguration().hardKeyboardHidden ==
                            Configuration.HARDKEYBOARDHIDDEN_NO;
            Log.i(TAG, "imageState:" + imageState);
            // Closes only when the image panel is closed (state 1) and no hardware keyboard is
            // attached. Opening the image panel hides the keyboard through the state observer, and
            // that drop must not close the toolbar.
            if (imageState == 1 && !isHardKeyboardShown) {
                View view = getView();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                destroyToolbar();
            }
        }
        // 键盘弹出逻辑
        else {
            // Any positive height counts as the keyboard showing, and mind-map mode gets no indent
            // guide.
            if (!mEditorViewModel.isInMind()) {
                if (!mEditorViewModel.getDocData().isTutorial()) {
                    getPresenter().showIdentGuideDelayed();
                } else {
                    showTutorialDentGuide();
                }
            }
        }
    }

    @Override
    public void showDentGuide() {
        showEditDentGuide();
    }

    public void showEditDentGuide() {
        Log.i(TAG, "showEditDentGuide");
        // The guide targets are the indent and outdent rectangles measured now, which is why
        // onConfigurationChanged removes this guide on rotation.
        mEditorIDentGuideManager = new EditorIDentGuideManager(mEditDocAnalytic, getActivity(),
                getService(AppSkinService.class),
                mEditorViewModel.getWebPluginHost().getWebView(),
                UIUtils.getRectInFrame(mFlIndent), UIUtils.getRectInFrame(mFlOutdent));
        mEditorIDentGuideManager.show();
    }

    public void showTutorialDentGuide() {
        Log.i(TAG, "showTutorialDentGuide");
        // Returns before scheduling anything once the tutorial guide is finished.
        if (TutorialIDentGuideManager.isFinish()) {
            return;
        }

        // Button rectangles are measured when the 200 ms delay runs, not when this is called; the
        // activity is re-checked because the fragment may have detached in between.
        MainLooper.postDelayed(() -> {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            this.mTutorialIDentGuideManager = new TutorialIDentGuideManager(mEditDocAnalytic,
                    getService(AppCloudConfigService.class), activity, mEditorViewModel.getWebPluginHost().getWebView(),
                    UIUtils.getRectInFrame(mFlIndent, UIUtils.isFullScreenActivity(mEditorViewModel.getWebPluginHost().getActivityHost())),
                    UIUtils.getRectInFrame(mFlOutdent, UIUtils.isFullScreenActivity(mEditorViewModel.getWebPluginHost().getActivityHost())),
                    () -> {
                        // 还原当前的 alpha 值
                        mFlImage.setAlpha(1.0f);
                        mFlNote.setAlpha(1.0f);
                        mFlFontStyle.setAlpha(1.0f);
                        mFlFinish.setAlpha(1.0f);
                        mFlDelete.setAlpha(1.0f);
                        mFlCopy.setAlpha(1.0f);
                        mFlAt.setAlpha(1.0f);
                        mFlHash.setAlpha(1.0f);
                        mFlUndo.setAlpha(1.0f);
                        mFlRedo.setAlpha(1.0f);
                    });
            // The ten other buttons are dimmed to 0.3 after show and set back to full alpha by the
            // completion callback; indent and outdent are left untouched.
            this.mTutorialIDentGuideManager.show();

            // 引导显示期间将其他按钮变暗
            mFlImage.setAlpha(0.3f);
            mFlNote.setAlpha(0.3f);
            mFlFontStyle.setAlpha(0.3f);
            mFlFinish.setAlpha(0.3f);
            mFlDelete.setAlpha(0.3f);
            mFlCopy.setAlpha(0.3f);
            mFlAt.setAlpha(0.3f);
            mFlHash.setAlpha(0.3f);
            mFlUndo.setAlpha(0.3f);
            mFlRedo.setAlpha(0.3f);
        }, 200);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets shared state: the show state becomes false and the image state 1, so a new
        // toolbar starts with the image panel closed.
        mEditorViewModel.setToolBarShowState(false);
        mImageInsertViewModel.setState(1);
        // The provider is held by the activity and can outlive this view, so this observer and the
        // ON_STOP observer are both removed here.
        mKeyboardHeightProvider.removeKeyboardHeightObserver(this);
        if (getActivity() != null) {
            getActivity().getLifecycle().removeObserver(mOnStopLifecycleObserver);
        }
        resetAtTagPanel();
        Log.i(TAG, "onDestroyView");
    }

    @Override
    public String getComponent() {
        // Component id passed with each analytics report sent from processClick.
        return "ol_m_edit_toolbar";
    }
}
