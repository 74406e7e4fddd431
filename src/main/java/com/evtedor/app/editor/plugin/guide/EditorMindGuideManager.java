/*
 * Builds a one-page onboarding overlay that spotlights a filled circle over the caller's rectangle
 * and points a tip at it, with the tip text set to the back-to-outline string. Tapping the circle
 * clears web focus, sends the "close-mind" action to the bridge web view and closes the guide. The
 * tip's button closes the guide without sending anything. The constructor resolves colours and
 * sizes from the activity, then initGuide creates the controller that show, remove and isShowing
 * delegate to. The status bar follows the overlay colour while the guide is up and returns to the
 * editor colour afterwards.
 */
package com.evtedor.app.editor.plugin.guide;

import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.contract.webview.AbstractBridgeWebView;
import com.evtedor.app.editor.R;
import com.evtedor.app.guide.NewbieGuide;
import com.evtedor.app.guide.core.Controller;
import com.evtedor.app.guide.listener.OnGuideChangedListener;
import com.evtedor.app.guide.model.GuidePage;
import com.evtedor.app.guide.model.HighLight;
import com.evtedor.app.guide.model.HighlightOptions;
import com.evtedor.app.guide.model.RelativeGuide;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.StatusBarUtil;
import com.evtedor.app.util.UIUtils;

/**
 * 脑图切回大纲时的新手引导类
 *
 */
public class EditorMindGuideManager
{
    private static final String TAG = "editor->EditorMindGuideManager";
    /**
     * Fill colour of the circle painted over the highlight.
     */
    private              int    mHighLightColor;
    private              int    mBgColor;
    /**
     * Target diameter of the circle; initGuide also resizes the rectangle toward this width.
     */
    private              int    highLightSize;
    private              int    highLightPadding;
    private              int    relativeGuideMargin;
    private              Controller mController;
    private              FragmentActivity mFragmentActivity;
    private              AbstractBridgeWebView mBridgeWebView;
    private AppSkinService mAppSkinService;

    public EditorMindGuideManager(FragmentActivity fragmentActivity, AppSkinService appSkinService,
            AbstractBridgeWebView webView, RectF mindRectF)
    {
        this.mFragmentActivity = fragmentActivity;
        this.mBridgeWebView = webView;
        this.mAppSkinService = appSkinService;
        this.mBgColor = ContextCompat.getColor(mFragmentActivity, R.color.editor_guide_color);
        this.mHighLightColor = ContextCompat.getColor(mFragmentActivity, R.color.editor_guide_mind_color);
        this.highLightSize = mFragmentActivity.getResources().getDimensionPixelSize(R.dimen.editor_highlight_size);
        this.highLightPadding = mFragmentActivity.getResources().getDimensionPixelSize(R.dimen.editor_highlight_padding);
        this.relativeGuideMargin = mFragmentActivity.getResources().getDimensionPixelSize(R.dimen.editor_relative_guide_margin);
        initGuide(mindRectF);
    }

    private void initGuide(RectF mindRectF)
    {
        // Moves each edge of the caller's rectangle, in place, by half the gap between its width
        // and highLightSize. Width 100 with size 80 moves the edges in by 10, and width 50 moves
        // them out by 15. Top and bottom move by the same width-based amount.
        int mindWidth = (int) (mindRectF.right - mindRectF.left);
        int mindDiff = Math.abs(mindWidth - highLightSize) / 2;

        if (mindWidth > highLightSize)
        {
            mindRectF.set(new RectF(mindRectF.left + mindDiff,
                    mindRectF.top + mindDiff,
                    mindRectF.right - mindDiff,
                    mindRectF.bottom - mindDiff)
            );
        }
        else
        {
            mindRectF.set(new RectF(mindRectF.left - mindDiff,
                    mindRectF.top - mindDiff,
                    mindRectF.right + mindDiff,
                    mindRectF.bottom + mindDiff)
            );
        }

        final HighlightOptions options = new HighlightOptions.Builder().setOnHighlightDrewListener((canvas, rectF) -> {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mHighLightColor);
            paint.setAntiAlias(true);
            // The shift by one halves the size to get the radius, the same as dividing by 2 for a
            // non-negative dimension.
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), highLightSize >> 1, paint);
        })
                .setOnClickListener(v -> {
                    mBridgeWebView.clearWebFocus();
                    mBridgeWebView.execJSWithAction("close-mind");
                    if (mController != null) mController.remove();
                })
                .setRelativeGuide(new RelativeGuide(R.layout.editor_guide_mind_layout, Gravity.BOTTOM | Gravity.START, 0)
                {
                    @Override
                    protected void onLayoutInflated(View view, Controller controller)
                    {
                        Button btn = view.findViewById(R.id.edit_guide_btn);
                        // This overload receives the controller, so the button closes the overlay
                        // through it rather than through mController.
                        btn.setOnClickListener(v -> controller.remove());
                        ImageView imageView = view.findViewById(R.id.edit_guide_direction);
                        TextView textView = view.findViewById(R.id.edit_guide_tv1);
                        textView.setText(mFragmentActivity.getString(R.string.MubuNative_Editor_GuideBackToOutline));
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        // Sets the right margin to the window width minus the highlight's right
                        // edge minus half of UIUtils.getWidth for the arrow: 1080, 1000 and 40
                        // give 60.
                        params.rightMargin = (int) (ScreenUtil.getDisplayWindowWidth(mFragmentActivity) - mindRectF.right - UIUtils.getWidth(imageView) / 2);
                        imageView.requestLayout();
                    }

                    @Override
                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup container, View
                            self)
                    {
                        // Drops the tip below the circle by the rectangle's height plus padding on
                        // both sides plus the margin: height 80, padding 8 and margin 12 add 108.
                        marginInfo.topMargin += mindRectF.bottom - mindRectF.top + highLightPadding * 2 + relativeGuideMargin;
                    }
                })
                .build();

        // A single page with the adjusted rectangle as its only highlight, drawn over the guide
        // background colour.
        mController = NewbieGuide.with(mFragmentActivity)
                .setLabel(TAG)
                .setOnGuideChangedListener(new OnGuideChangedListener()
                {
                    @Override
                    public void onShowed(Controller controller)
                    {
                        StatusBarUtil.setColor(mFragmentActivity, mBgColor, true);
                    }

                    @Override
                    public void onRemoved(Controller controller)
                    {
                        // Restores the editor status-bar colour and passes whether the default app
                        // theme is active as the third argument.
                        StatusBarUtil.setColor(
                                mFragmentActivity, ContextCompat.getColor(mFragmentActivity, R.color.editor_statusbar_color),
                                mAppSkinService.isDefaultAppTheme(mFragmentActivity));
                    }
                })
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(mindRectF, HighLight.Shape.CIRCLE, options)
                        .setEverywhereCancelable(false)
                        .setBackgroundColor(mBgColor))
                .build();
    }

    public void show()
    {
        if (mController != null) mController.show();
    }

    public void remove()
    {
        if (mController != null)
        {
            mController.remove();
        }
    }

    public boolean isShowing()
    {
        return mController != null && mController.isShowing();
    }
}
