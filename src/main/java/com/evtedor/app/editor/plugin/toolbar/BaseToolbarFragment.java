/*
 * Base toolbar fragment for an editor: it turns button taps and swipe gestures into named actions
 * sent to the editor's web view, and reports each one to analytics. onViewCreated finds the views,
 * wires listeners and builds the toolbar view manager; onActivityCreated then fetches
 * activity-scoped view models and keeps the font-style button's activated state in step with the
 * font bar show state. Taps go through processClick, which returns true for ids it handles so
 * subclasses can handle the rest. The four swipe buttons report through TouchSwipeListener
 * callbacks that show undo or redo popups in the font bar container. That container is shared by
 * the popups and the font bar, and removeFontBarContainerAllViews clears both.
 */
package com.evtedor.app.editor.plugin.toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.webview.AbstractBridgeWebView;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.analytic.EditDocAnalytic;
import com.evtedor.app.editor.pluginhost.BaseToolbarViewManager;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;
import com.evtedor.app.editor.widgets.GuideDialog;
import com.evtedor.app.editor.widgets.TouchSwipeFrameLayout;
import com.evtedor.app.facade.mvp.BaseMvpFragment;
import com.evtedor.app.facade.mvp.MvpPresenter;
import com.evtedor.app.facade.mvp.MvpView;
import com.evtedor.app.util.Log;
import com.evtedor.app.widgets.CommonAlertDialog;
import com.evtedor.app.widgets.KeyboardPlaceholderLayout;

import java.util.Objects;

/**
 * V and P are the MVP view and presenter types passed to BaseMvpFragment; subclasses supply
 * getComponent and may override processClick, initView and initListener to add buttons.
 */
public abstract class BaseToolbarFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpFragment<V, P> implements View.OnClickListener,
        TouchSwipeFrameLayout.TouchSwipeListener {

    private static final String TAG = "BaseToolFragment";
    /**
     * A button counts as disabled only when its alpha equals this value exactly; processClick and
     * onSingleClick then show a tip instead of acting.
     */
    protected static final float DISABLE_BTN_ALPHA = 0.3f;

    protected ToolbarViewModel mToolbarViewModel;
    /**
     * Filled in onActivityCreated, so it is null during onViewCreated; it comes from the same
     * activity provider and class as mEditorDocViewModel, so both resolve to the same ViewModel
     * instance.
     */
    protected EditorViewModel mEditorViewModel;
    /**
     * Filled in initData during onViewCreated, early enough for mEditDocAnalytic to be built from
     * its doc data.
     */
    protected EditorViewModel mEditorDocViewModel;

    /**
     * Holds either the font bar or a floating undo/redo popup; clearing it removes whichever is
     * shown.
     */
    protected FrameLayout mFontBarContainer;
    protected KeyboardPlaceholderLayout mKeyboardPlaceholderLayout;
    /**
     * Indent and add-sub-node swipes map to the redo popup, and outdent and add-after-node swipes
     * map to the undo popup.
     */
    protected TouchSwipeFrameLayout mFlIndent;
    protected TouchSwipeFrameLayout mFlOutdent;
    protected FrameLayout mFlImage;
    protected FrameLayout mFlNote;
    protected TouchSwipeFrameLayout mFlAddAfterNode;
    protected TouchSwipeFrameLayout mFlAddSubNode;
    protected FrameLayout mFlFontStyle;
    protected FrameLayout mFlCopy;
    protected FrameLayout mFlCopyMultiselect;
    protected FrameLayout mFlDelete;
    protected FrameLayout mFlFinish;
    protected FrameLayout mFlAt;
    protected FrameLayout mFlHash;
    protected FrameLayout mFlUndo;
    protected FrameLayout mFlRedo;
    private View mAddNodeLine;
    private View mIndentIutdentLine;

    protected FragmentActivity mFragmentActivity;
    protected BaseToolbarViewManager mToolbarViewManager;
    protected EditDocAnalytic mEditDocAnalytic;

    /**
     * Undo/redo popup views are created lazily by showUndo/showRedo and replaced on each new
     * inflation; the Item views carry the click that runs the action, and the Operation views are
     * shown only while activated.
     */
    protected View mSwipeUndoViewItem;
    protected View mSwipeUndoOperation;
    protected View mSwipeRedoOperation;
    protected View mSwipeRedoViewItem;
    /**
     * Orientation captured once at attach; onConfigurationChanged only logs and does not update
     * it.
     */
    protected int mOrientation;

    protected int getLayoutRes() {
        return R.layout.editor_tool_bar_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mOrientation = getResources().getConfiguration().orientation;
        mFragmentActivity = getActivity();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i(TAG, "onConfigurationChanged: " + newConfig.orientation);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView must run before initListener because the listeners are set on
        // the views it finds.
        initData();
        initView(view);
        initListener();
        // The manager is created after the listeners are set, but no callback can run before this
        // method returns.
        mToolbarViewManager = new BaseToolbarViewManager(getChildFragmentManager(), getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so mEditorViewModel and mToolbarViewModel are null until this
        // point.
        initViewModel();
    }

    private void initData() {
        mEditorDocViewModel = new ViewModelProvider(getActivity()).get(EditorViewModel.class);
        // The analytic object is bound to the doc data read at this moment.
        mEditDocAnalytic = new EditDocAnalytic(mEditorDocViewModel.getDocData(), getService(AnalyticService.class));
    }

    private void initViewModel() {
        mEditorViewModel = new ViewModelProvider(Objects.requireNonNull(getActivity())).get(EditorViewModel.class);
        mToolbarViewModel = new ViewModelProvider(Objects.requireNonNull(getActivity())).get(ToolbarViewModel.class);
        // Observed with the fragment as lifecycle owner, so updates stop when the fragment is
        // destroyed.
        mEditorViewModel.getFontBarShowState().observe(this, state -> {
            if (state == null) {
                // A null state is treated as hidden.
                state = false;
            }
            mFlFontStyle.setActivated(state);
        });
    }

    protected void initListener() {
        mFlIndent.setTouchSwipeListener(this);
        mFlOutdent.setTouchSwipeListener(this);
        mFlAddAfterNode.setTouchSwipeListener(this);
        mFlAddSubNode.setTouchSwipeListener(this);

        mFlFontStyle.setOnClickListener(this);
        mFlFinish.setOnClickListener(this);
        mFlAt.setOnClickListener(this);
        mFlHash.setOnClickListener(this);
        mFlDelete.setOnClickListener(this);
        mFlCopy.setOnClickListener(this);
        mFlCopyMultiselect.setOnClickListener(this);
        mFlNote.setOnClickListener(this);
        mFlImage.setOnClickListener(this);
        // Each divider line copies the visibility of the button next to it, so hiding that button
        // also hides its divider.
        mFlAddAfterNode.setOnVisibilityChangeListener(visibility -> mAddNodeLine.setVisibility(visibility));
        mFlIndent.setOnVisibilityChangeListener(visibility -> mIndentIutdentLine.setVisibility(visibility));
        mFlUndo.setOnClickListener(this);
        mFlRedo.setOnClickListener(this);
    }

    protected void initView(View root) {
        mFontBarContainer = root.findViewById(R.id.editor_font_bar_container);
        mKeyboardPlaceholderLayout = root.findViewById(R.id.editor_keyboard_placeholder_layout);
        mFlIndent = root.findViewById(R.id.fl_indent);
        mFlOutdent = root.findViewById(R.id.fl_outdent);
        mFlImage = root.findViewById(R.id.fl_image);
        mFlNote = root.findViewById(R.id.fl_note);
        mFlAddAfterNode = root.findViewById(R.id.fl_add_after_node);
        mFlAddSubNode = root.findViewById(R.id.fl_add_sub_node);
        mAddNodeLine = root.findViewById(R.id.add_node_line);
        mIndentIutdentLine = root.findViewById(R.id.indent_outdent_line);
        mFlFontStyle = root.findViewById(R.id.fl_font_style);
        mFlCopy = root.findViewById(R.id.fl_copy);
        mFlCopyMultiselect = root.findViewById(R.id.fl_copy_multiselect);
        mFlDelete = root.findViewById(R.id.fl_delete);
        mFlFinish = root.findViewById(R.id.fl_finish);
        mFlAt = root.findViewById(R.id.fl_at);
        mFlHash = root.findViewById(R.id.fl_hash);
        mFlUndo = root.findViewById(R.id.fl_undo);
        mFlRedo = root.findViewById(R.id.fl_redo);
    }


    @Override
    public void onClick(View view) {
        processClick(view);
    }

    protected boolean processClick(View view) {
        // The disabled check comes first, so a disabled button never sends an action or an
        // analytics event.
        if (view.getAlpha() == DISABLE_BTN_ALPHA) {
            com.evtedor.app.widgets.Toast.showText(getContext(), getString(R.string.MubuNative_Common_DisableTip));
            return true;
        }
        // Returns true for each id handled here and false otherwise, which lets an overriding
        // subclass handle its own ids after calling this one.
        if (view.getId() == R.id.fl_font_style) {
            // Most actions first close an open at/hash mention panel; multiselect copy and finish
            // do not.
            resetAtTagPanel();
            toggleFontBar();
            // Reports format on or off based on the button's activated state, which the font bar
            // state observer sets.
            if (mFlFontStyle.isActivated()) {
                mEditDocAnalytic.reportEditorEexecMEditorOpt("A_format_on", "click", getComponent(), "");
            } else {
                mEditDocAnalytic.reportEditorEexecMEditorOpt("A_format_off", "click", getComponent(), "");
            }

            return true;
        } else if (view.getId() == R.id.fl_finish) {
            // The finish guide is shown only when the document is not a tutorial; the finish
            // action is sent either way.
            if (!mEditorDocViewModel.getDocData().isTutorial()) {
                // 引导气泡图
                GuideDialog.showFinishGuide(getContext());
            }
            if (mEditorDocViewModel.getWebPluginHost().getWebView() != null) {
                mEditorDocViewModel.getWebPluginHost().getWebView().execJSWithAction("finish");
            }
            mEditDocAnalytic.reportEditorEexecMEditorOpt("complete", "click", getComponent(), "");
            return true;
        } else if (view.getId() == R.id.fl_delete) {
            resetAtTagPanel();
            checkNodeDelete();
            mEditDocAnalytic.reportEditorEexecMEditorOpt("delete_item", "click", getComponent(), "");
            return true;
        } else if (view.getId() == R.id.fl_note) {
            resetAtTagPanel();
            mEditDocAnalytic.reportClickToolbarItem("note");
            BaseWebView webView = mEditorViewModel.getWebPluginHost().getWebView();
            if(webView != null){
                if (!mEditorViewModel.getDocData().isTutorial()) {
                    // 引导气泡图
                    if(!GuideDialog.showDescGuide(getContext(), webView)){
                        webView.execJSWithAction("note");
                    }
                }else{
                    webView.execJSWithAction("note");
                }
            }
            mEditDocAnalytic.reportEditorEexecMEditorOpt("description", "click", getComponent(), "");
            return true;
        } else if (view.getId() == R.id.fl_copy) {
            resetAtTagPanel();
            AbstractBridgeWebView webView = mEditorViewModel.getWebPluginHost().getWebView();
            if (webView != null) {
                webView.execJSWithAction("duplicate-node");
            }
            mEditDocAnalytic.reportEditorEexecMEditorOpt("duplicate", "click", getComponent(), "");
            return true;
        } else if (view.getId() == R.id.fl_copy_multiselect) {
            mEditDocAnalytic.reportClickToolbarItem("node-multiSelect-copy");
            AbstractBridgeWebView webView = mEditorViewModel.getWebPluginHost().getWebView();
            if (webView != null) {
                webView.execJSWithAction("node-multiSelect-copy");
            }
            mEditDocAnalytic.reportEditorEexecMEditorOpt("copy_item", "click", getComponent(), "");
            return true;
        }
        return false;
    }

    protected void resetAtTagPanel() {
        // Acts only when the panel status is AT or HASH; for example AT sends
        // {"type":"at","action":"stop"} with action name operateMention.
        if (ToolbarViewModel.AtPanelStatus.AT.equals(mToolbarViewModel.getPanelStatus().getValue()) ||
                ToolbarViewModel.AtPanelStatus.HASH.equals(mToolbarViewModel.getPanelStatus().getValue())) {
            AbstractBridgeWebView webView = mEditorViewModel.getWebPluginHost().getWebView();
            if (webView != null) {
                JsonObject jsonObject = new JsonObject();
                if (ToolbarViewModel.AtPanelStatus.AT.equals(mToolbarViewModel.getPanelStatus().getValue())) {
                    jsonObject.addProperty("type", "at");
                } else if (ToolbarViewModel.AtPanelStatus.HASH.equals(mToolbarViewModel.getPanelStatus().getValue())) {
                    jsonObject.addProperty("type", "hash");
                }
                jsonObject.addProperty("action", "stop");
                webView.execJSWithAction(jsonObject, "operateMention");
            }
        }
    }

    /**
     * Name of the hosting component, passed to every analytics report and to showFontbar.
     */
    abstract public String getComponent();

    private void toggleFontBar() {
        Log.i(TAG, "toggleFontBar:" + mFlFontStyle.isActivated());
        // Clearing first means a shown font bar is removed; it is shown again only when the state
        // is not TRUE, so each tap flips it.
        removeFontBarContainerAllViews();
        if (mEditorViewModel.getFontBarShowState().getValue() != Boolean.TRUE) {
            mToolbarViewManager.showFontbar(getComponent());
        }
    }

    protected void checkNodeDelete() {
        // Cancel sends other-focus and confirm sends delete to the web view; both report
        // delete_item, tagged cancel or ok.
        new CommonAlertDialog.Builder(getContext())
                .setWindowFlags(new int[]{WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM})
                .setTitle(getString(R.string.MubuNative_Editor_ConfirmToDeleteSubject))
                .setLeftBtnText(getString(R.string.MubuNative_Editor_Cancel))
                .setRightBtnText(getString(R.string.MubuNative_Editor_Confirm))
                .setLeftBtnListener(() -> {
                    if (mEditorDocViewModel.getWebPluginHost().getWebView() != null) {
                        mEditorDocViewModel.getWebPluginHost().getWebView().execJSWithAction("other-focus");
                    }
                    mEditDocAnalytic.reportEditorEexecMEditorOpt("delete_item", "click", getComponent(), "cancel");
                })
                .setRightBtnListener(() -> {
                    if (mEditorDocViewModel.getWebPluginHost().getWebView() != null) {
                        mEditorDocViewModel.getWebPluginHost().getWebView().execJSWithAction("delete");
                    }
                    mEditDocAnalytic.reportEditorEexecMEditorOpt("delete_item", "click", getComponent(), "ok");

                })
                .build().show();
    }

    /**
     * A swipe has reached its target: the matching popup is activated if already attached,
     * otherwise inflated in the activated state.
     */
    @Override
    public void onPointViewSelected(View view) {
        Log.i(TAG, "onPointViewSelected");
        // Clears the container before the popup is reused or shown, so no font bar stays under it.
        removeFontBarContainerAllViews();
        if (view.getId() == R.id.fl_indent || view.getId() == R.id.fl_add_sub_node) {
            // Reuses the attached popup instead of inflating a second one, since showRedo would
            // return early anyway.
            if (mSwipeRedoViewItem != null && mSwipeRedoViewItem.isAttachedToWindow()) {
                setRedoOperationVisibility(true);
            } else {
                showRedo(view, true);
            }
        } else if (view.getId() == R.id.fl_outdent || view.getId() == R.id.fl_add_after_node) {
            if (mSwipeUndoViewItem != null && mSwipeUndoViewItem.isAttachedToWindow()) {
                setUndoOperationVisibility(true);
            } else {
                showUndo(view, true);
            }
        }
    }

    @Override
    public void onPointViewUnSelected(View view) {
        Log.i(TAG, "onPointViewUnSelected");
        // Deactivation only touches a popup that is attached; a missing popup needs nothing.
        if (view.getId() == R.id.fl_indent || view.getId() == R.id.fl_add_sub_node) {
            if (mSwipeRedoViewItem != null && mSwipeRedoViewItem.isAttachedToWindow()) {
                setRedoOperationVisibility(false);
            }
        } else if (view.getId() == R.id.fl_outdent || view.getId() == R.id.fl_add_after_node) {
            if (mSwipeUndoViewItem != null && mSwipeUndoViewItem.isAttachedToWindow()) {
                setUndoOperationVisibility(false);
            }

        }
    }

    @Override
    public void onPointViewClicked(View view) {
        Log.i(TAG, "onPointViewClicked");
        // showRedo is a no-op if the popup is attached, and then the popup is activated and its
        // click run, which sends redo and clears the container.
        if (view.getId() == R.id.fl_indent || view.getId() == R.id.fl_add_sub_node) {
            showRedo(view, true);
            setRedoOperationVisibility(true);
            // The null check covers the case where no popup has been created.
            if (mSwipeRedoViewItem != null) {
                mSwipeRedoViewItem.performClick();
            }
        } else if (view.getId() == R.id.fl_outdent || view.getId() == R.id.fl_add_after_node) {
            showUndo(view, true);
            setUndoOperationVisibility(true);
            if (mSwipeUndoViewItem != null) {
                mSwipeUndoViewItem.performClick();
            }
        }
    }

    @Override
    public void onLongClick(View view) {
        Log.i(TAG, "onLongClick");
        removeFontBarContainerAllViews();
        if (view.getId() == R.id.fl_indent || view.getId() == R.id.fl_add_sub_node) {
            showRedo(view, false);
        } else if (view.getId() == R.id.fl_outdent || view.getId() == R.id.fl_add_after_node) {
            showUndo(view, false);
        }

    }

    /**
     * The null check guards calls made before initView has found the container.
     */
    protected void removeFontBarContainerAllViews() {
        if (mFontBarContainer != null) {
            mFontBarContainer.removeAllViews();
            mToolbarViewManager.hideAllFragment();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onSingleClick(View view) {
        Log.i(TAG, "onSingleClick");
        // Detaching both popups here means the next gesture inflates fresh ones, since
        // showUndo/showRedo skip only when the old ones are still attached.
        if (mSwipeUndoViewItem != null && mSwipeUndoViewItem.getParent() != null) {
            ((ViewGroup) mSwipeUndoViewItem.getParent()).removeView(mSwipeUndoViewItem);
        }
        if (mSwipeRedoViewItem != null && mSwipeRedoViewItem.getParent() != null) {
            ((ViewGroup) mSwipeRedoViewItem.getParent()).removeView(mSwipeRedoViewItem);
        }
        // Popups are detached before the disabled check, so a tap on a disabled button still
        // closes them.
        if (view.getAlpha() == DISABLE_BTN_ALPHA) {
            com.evtedor.app.widgets.Toast.showText(getContext(), getString(R.string.MubuNative_Common_DisableTip));
            return;
        }
        if (view.getId() == R.id.fl_outdent) {
            if (mEditorDocViewModel.getWebPluginHost().getWebView() != null) {
                mEditorDocViewModel.getWebPluginHost().getWebView().execJSWithAction("outdent");
            }
            // Haptic feedback ignores the view's haptic setting because of
            // FLAG_IGNORE_VIEW_SETTING.
            mFlOutdent.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            mEditDocAnalytic.reportEditorEexecMEditorOpt("outdent", "click", getComponent(), "");
        } else if (view.getId() == R.id.fl_indent) {
            if (mEditorDocViewModel.getWebPluginHost().getWebView() != null) {
                mEditorDocViewModel.getWebPluginHost().getWebView().execJSWithAction("indent");
            }
            mFlIndent.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            mEditDocAnalytic.reportEditorEexecMEditorOpt("indent", "click", getComponent(), "");
        } else if (view.getId() == R.id.fl_add_after_node) {
            // Both add-node variants send the same action name and differ only in the type field:
            // after-node or sub-node.
            AbstractBridgeWebView webView = mEditorViewModel.getWebPluginHost().getWebView();
            if (webView != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("type", "after-node");
                webView.execJSWithAction(jsonObject, "add-node");
            }
            mEditDocAnalytic.reportEditorEexecMEditorOpt("new_item", "click", getComponent(), "");
        } else if (view.getId() == R.id.fl_add_sub_node) {
            AbstractBridgeWebView webView = mEditorViewModel.getWebPluginHost().getWebView();
            if (webView != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("type", "sub-node");
                webView.execJSWithAction(jsonObject, "add-node");
            }
            mEditDocAnalytic.reportEditorEexecMEditorOpt("create_new_subitem", "click", getComponent(), "");
        }
    }

    @Override
    public void onCancel(View view) {
        Log.i(TAG, "onCancel");
        // Only the four swipe buttons clear the container on cancel.
        if (view.getId() == R.id.fl_indent || view.getId() == R.id.fl_outdent || view.getId() == R.id.fl_add_after_node || view.getId() == R.id.fl_add_sub_node) {
            removeFontBarContainerAllViews();
        }
    }

    /**
     * Needs mSwipeRedoViewItem and mSwipeRedoOperation to be set by an earlier showRedo; callers
     * check attachment or call showRedo first.
     */
    private void setRedoOperationVisibility(boolean isActivated) {
        Log.i(TAG, "setRedoOperationVisibility: " + isActivated);
        if (isActivated) {
            mSwipeRedoOperation.setVisibility(View.VISIBLE);
            mSwipeRedoViewItem.setActivated(true);
        } else {
            mSwipeRedoOperation.setVisibility(View.GONE);
            mSwipeRedoViewItem.setActivated(false);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setUndoOperationVisibility(boolean isActivated) {
        Log.i(TAG, "setUndoOperationVisibility: " + isActivated);
        if (isActivated) {
            mSwipeUndoOperation.setVisibility(View.VISIBLE);
            mSwipeUndoViewItem.setActivated(true);
        } else {
            mSwipeUndoOperation.setVisibility(View.GONE);
            mSwipeUndoViewItem.setActivated(false);
        }
    }

    /**
     * @param anchor       影响Redo View位置的参照View
     * @param isActivated 是否处于选定状态
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showRedo(View anchor, boolean isActivated) {
        Log.i(TAG, "showRedo:" + isActivated);
        // Skipping while attached keeps a second redo popup from stacking in the container.
        if (null != mSwipeRedoViewItem && mSwipeRedoViewItem.isAttachedToWindow()) {
            return;
        }
        // Inflated with no parent, so the layout params are supplied to addView below.
        View redoView = LayoutInflater.from(getContext()).inflate(R.layout.editor_redo_layout, null);
        int measuredWidth = getResources().getDimensionPixelOffset(R.dimen.space_kit_len_45);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Centers the popup over the anchor's midpoint in window coordinates; for example anchor x
        // 300, width 100 and popup width 90 give 300 - 45 + 50 = 305, and odd widths lose half a
        // pixel to integer division.
        layoutParams.leftMargin = location[0] - measuredWidth / 2 + anchor.getWidth() / 2;
        mSwipeRedoViewItem = redoView.findViewById(R.id.edit_redo_item);
        mSwipeRedoOperation = redoView.findViewById(R.id.editor_redo_operation);

        mSwipeRedoViewItem.setActivated(isActivated);
        mSwipeRedoOperation.setVisibility(isActivated ? View.VISIBLE : View.GONE);
        // The click clears the container after sending redo, which also removes this popup.
        mSwipeRedoViewItem.setOnClickListener(v -> {
            if (mEditorDocViewModel.getWebPluginHost().getWebView() != null) {
                mEditorDocViewModel.getWebPluginHost().getWebView().execJSWithAction("redo");
            }
            removeFontBarContainerAllViews();
            mEditDocAnalytic.reportEditorEexecMEditorOpt("redo", "pan_up", getComponent(), "");
        });

        // Popup fields are assigned before the view is attached, so later attachment checks see
        // the new instance.
        mFontBarContainer.addView(redoView, layoutParams);
    }


    /**
     * @param anchor       影响Undo View位置的参照View
     * @param isActivated 是否处于选定状态
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showUndo(View anchor, boolean isActivated) {
        Log.i(TAG, "showUndo:" + isActivated);
        // Skipping while attached keeps a second undo popup from stacking in the container.
        if (null != mSwipeUndoViewItem && mSwipeUndoViewItem.isAttachedToWindow()) {
            return;
        }
        View undoView = LayoutInflater.from(getContext()).inflate(R.layout.editor_undo_layout, null);
        int measuredWidth = getResources().getDimensionPixelOffset(R.dimen.space_kit_len_45);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Same centering as the redo popup: anchor x minus half the popup width plus half the
        // anchor width.
        layoutParams.leftMargin = location[0] - measuredWidth / 2 + anchor.getWidth() / 2;
        mSwipeUndoViewItem = undoView.findViewById(R.id.edit_undo_item);
        mSwipeUndoOperation = undoView.findViewById(R.id.editor_undo_operation);

        mSwipeUndoViewItem.setActivated(isActivated);
        mSwipeUndoOperation.setVisibility(isActivated ? View.VISIBLE : View.GONE);

        // The click sends undo, then clears the container and reports a pan_up undo.
        mSwipeUndoViewItem.setOnClickListener(v -> {
            if (mEditorDocViewModel.getWebPluginHost().getWebView() != null) {
                mEditorDocViewModel.getWebPluginHost().getWebView().execJSWithAction("undo");
            }
            removeFontBarContainerAllViews();
            mEditDocAnalytic.reportEditorEexecMEditorOpt("undo", "pan_up", getComponent(), "");
        });

        mFontBarContainer.addView(undoView, layoutParams);
    }

}
