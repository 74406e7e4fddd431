/*
 * Shows a one-page onboarding overlay with two circular highlights, one over the indent control
 * and one over the outdent control. Each highlight is resized toward highLightSize around the
 * caller's rectangle. Tapping a highlight vibrates, sends the matching "indent" or "outdent"
 * action to the bridge web view and closes the guide; only the indent highlight adjusts its tip
 * layout and margins. The object registers itself as a keyboard-height observer in the
 * constructor. It closes the guide when the reported height drops to zero or below and unregisters
 * itself once the overlay is removed. show also reports the indentation coach-mark event.
 */
package com.evtedor.app.editor.plugin.guide;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.contract.webview.AbstractBridgeWebView;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.analytic.EditDocAnalytic;
import com.evtedor.app.guide.NewbieGuide;
import com.evtedor.app.guide.core.Controller;
import com.evtedor.app.guide.listener.OnGuideChangedListener;
import com.evtedor.app.guide.model.GuidePage;
import com.evtedor.app.guide.model.HighLight;
import com.evtedor.app.guide.model.HighlightOptions;
import com.evtedor.app.guide.model.RelativeGuide;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.StatusBarUtil;
import com.evtedor.app.util.VibratorUtil;
import com.evtedor.app.util.keyboard.KeyboardHeightObserver;
import com.evtedor.app.util.keyboard.KeyboardHeightProvider;

/**
 * 缩进的新手引导类
 *
 */
public class EditorIDentGuideManager implements KeyboardHeightObserver
{
    private static final String TAG  = "editor->EditorIDentGuideManager";
    /**
     * Loaded from the relative-guide margin dimension and added to the tip's bottom margin in
     * offsetMargin.
     */
    private              int    relativeGuidePadding;
    private              int    highLightSize;
    private              int    mBgColor;
    private              Controller mController;
    private              FragmentActivity mFragmentActivity;
    private              AbstractBridgeWebView mBridgeWebView;
    private AppSkinService mAppSkinService;
    private EditDocAnalytic mEditDocAnalytic;

    private void removeKeyboardListener()
    {
        KeyboardHeightProvider.Companion.getInstance(mFragmentActivity).removeKeyboardHeightObserver(this);
    }

    private void initKeyboardListener()
    {
        KeyboardHeightProvider.Companion.getInstance(mFragmentActivity).addKeyboardHeightObserver(this);
    }

    @Override
    public void onKeyboardHeightChanged(KeyboardHeightProvider provider, int
            keyboardHeight, int orientation)
    {
        Log.i(TAG, "keyboardHeight: " + keyboardHeight + " orientation: " + orientation);
        // A height of zero or less closes the guide. mController is still null between
        // registration in the constructor and the end of initGuide, which the null check covers.
        if (mController != null && keyboardHeight <= 0)
        {
            mController.remove();
        }
    }

    public EditorIDentGuideManager(EditDocAnalytic editDocAnalytic,
                                   FragmentActivity fragmentActivity,
                                   AppSkinService appSkinService,
                                   AbstractBridgeWebView webView, RectF indentRectF, RectF
                                           outdentRectF)
    {
        this.mEditDocAnalytic = editDocAnalytic;
        this.mFragmentActivity = fragmentActivity;
        this.mBridgeWebView = webView;
        this.mAppSkinService = appSkinService;
        this.mBgColor = fragmentActivity.getResources().getColor(R.color.editor_guide_color);
        this.relativeGuidePadding = mFragmentActivity.getResources().getDimensionPixelOffset(R.dimen.editor_relative_guide_margin);
        this.highLightSize = mFragmentActivity.getResources().getDimensionPixelSize(R.dimen.editor_highlight_size);
        // Registration happens before initGuide and is undone only in onRemoved, so the observer
        // stays registered until the overlay has been removed.
        initKeyboardListener();
        initGuide(indentRectF, outdentRectF);
    }

    private void initGuide(RectF indentRectF, RectF outdentRectF)
    {
        // Signed half of the gap between the indent width and highLightSize, truncated toward
        // zero. Width 100 with size 80 gives 10 and shrinks both rectangles by 10 per edge; width
        // 60 gives -10 and grows them by 10. The outdent rectangle gets the same amount, taken
        // from the indent rectangle alone, and both rectangles are changed in place.
        int diff = ((int) (indentRectF.right - indentRectF.left) - highLightSize) / 2;
        int realDiff = Math.abs(diff);
        if (diff >= 0)
        {
            indentRectF.set(new RectF(indentRectF.left + realDiff,
                    indentRectF.top + realDiff,
                    indentRectF.right - realDiff,
                    indentRectF.bottom - realDiff)
            );

            outdentRectF.set(new RectF(outdentRectF.left + realDiff,
                    outdentRectF.top + realDiff,
                    outdentRectF.right - realDiff,
                    outdentRectF.bottom - realDiff)
            );
        }
        else
        {
            indentRectF.set(new RectF(indentRectF.left - realDiff,
                    indentRectF.top - realDiff,
                    indentRectF.right + realDiff,
                    indentRectF.bottom + realDiff)
            );

            outdentRectF.set(new RectF(outdentRectF.left - realDiff,
                    outdentRectF.top - realDiff,
                    outdentRectF.right + realDiff,
                    outdentRectF.bottom + realDiff)
            );
        }

        HighlightOptions options1 = new HighlightOptions.Builder()
                .setOnClickListener(v -> {
                    VibratorUtil.vibrator(mFragmentActivity, 25);
                    mBridgeWebView.execJSWithAction("indent");
                    if (mController != null) mController.remove();
                })
                .setRelativeGuide(new RelativeGuide(R.layout.editor_guide_ident_layout, Gravity.TOP, 0)
                {
                    @Override
                    protected void onLayoutInflated(View view)
                    {
                        ImageView imageView = view.findViewById(R.id.edit_guide_direction);
                        // Measuring with 0, an unspecified MeasureSpec, gives the arrow's natural
                        // width before layout so that the margin below can use it.
                        imageView.measure(0, 0);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        // The cast covers the whole sum before halving, and since realDiff is
                        // never negative the conditional always adds -realDiff. With margin 0,
                        // realDiff 10, adjusted width 80, indent margin 16 and arrow width 24, the
                        // result is (0 - 10 + 80 + 16 - 24) / 2 = 31.
                        params.rightMargin = (int) (params.rightMargin + (realDiff > 0 ? -realDiff : realDiff) +
                                (indentRectF.right - indentRectF.left +
                                        mFragmentActivity.getResources()
                                                .getDimensionPixelOffset(R.dimen.editor_indent_margin_left) - imageView.getMeasuredWidth())) / 2;

                        imageView.requestLayout();
                    }

                    @Override
                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup container, View
                            self)
                    {
                        // Sets the right margin to the distance from the window's right edge to
                        // the highlight's centre: window 1080, right edge 1000 and width 80 give
                        // 80 + 40 = 120.
                        marginInfo.rightMargin = (int) (ScreenUtil.getDisplayWindowWidth
                                (mFragmentActivity) - indentRectF.right + (indentRectF.right -
                                indentRectF.left) / 2f);
                        marginInfo.leftMargin = 0;
                        marginInfo.bottomMargin += relativeGuidePadding;
                    }
                })
                .build();

        HighlightOptions options2 = new HighlightOptions.Builder()
                .setOnClickListener(v -> {
                    // The outdent circle behaves like the indent one but uses a separate layout
                    // resource and has no onLayoutInflated or offsetMargin overrides.
                    VibratorUtil.vibrator(mFragmentActivity, 25);
                    mBridgeWebView.execJSWithAction("outdent");
                    if (mController != null) mController.remove();
                })
                .setRelativeGuide(new RelativeGuide(R.layout.editor_placeholder, Gravity.TOP, 0))
                .build();

        mController = NewbieGuide.with(mFragmentActivity)
                .setLabel(TAG)
                .setOnGuideChangedListener(new OnGuideChangedListener()
                {
                    @Override
                    public void onShowed(Controller controller)
                    {
                        // The status bar takes the overlay colour while the guide is shown. On
                        // removal the editor colour returns and the keyboard observer is dropped.
                        StatusBarUtil.setColor(mFragmentActivity, mBgColor, true);
                    }

                    @Override
                    public void onRemoved(Controller controller)
                    {
                        StatusBarUtil.setColor(
                                mFragmentActivity, ContextCompat.getColor(mFragmentActivity, R.color.editor_statusbar_color),
                                mAppSkinService.isDefaultAppTheme(mFragmentActivity));
                        removeKeyboardListener();
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .setBackgroundColor(mBgColor)
                        .addHighLightWithOptions(indentRectF, HighLight.Shape.CIRCLE, options1)
                        .addHighLightWithOptions(outdentRectF, HighLight.Shape.CIRCLE, options2)
                        .setEverywhereCancelable(true))
                .alwaysShow(false)
                .build();
    }

    public void show()
    {
        if (mController != null)
        {
            mController.show();
            // Fires on every call that finds a controller, right after show is requested.
            mEditDocAnalytic.reportIndentationShowCoachMarks();
        }
    }

     public void remove()
    {
        if (mController != null) mController.remove();
    }

}
