/*
 * Builds and drives an onboarding overlay for the editor with a first page showing the drag
 * tutorial layout. A second page that spotlights a circle over the caller's rectangle is added
 * only while the KEY_MIND_GUIDE setting reads false. The constructor takes the activity, analytics
 * and skin services from the plugin host and loads colours and sizes, then initGuide builds the
 * one Controller that show, remove and isShowing delegate to. The status bar takes the guide
 * background colour while the overlay is up and goes back to the editor colour once it is removed.
 * Each page change fires an analytics event: page 0 reports the edit coach mark and any other page
 * reports the mind-map one.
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginmanage.IWebPluginHost;
import com.evtedor.app.guide.NewbieGuide;
import com.evtedor.app.guide.core.Builder;
import com.evtedor.app.guide.core.Controller;
import com.evtedor.app.guide.listener.OnGuideChangedListener;
import com.evtedor.app.guide.model.GuidePage;
import com.evtedor.app.guide.model.HighLight;
import com.evtedor.app.guide.model.HighlightOptions;
import com.evtedor.app.guide.model.RelativeGuide;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.StatusBarUtil;
import com.evtedor.app.util.UIUtils;
import com.evtedor.app.util.appconfig.AppSettingsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 拖拽的新手引导类
 *
 */
public class EditorDragGuideManager
{
    private static final String TAG = "editor->EditorDragGuideManager";
    private              int    mHighLightColor;
    private              int    mBgColor;
    /**
     * Diameter in pixels of the painted circle; initGuide also resizes the target rectangle toward
     * this width.
     */
    private              int    highLightSize;
    private              int    highLightPadding;
    private              int    relativeGuideMargin;
    /**
     * Assigned once at the end of initGuide; the click handlers and the public methods go through
     * it.
     */
    private              Controller mController;
    private              IWebPluginHost mIWebPluginHost;
    private              FragmentActivity mFragmentActivity;
    private final AnalyticService mAnalyticService;
    private AppSkinService mAppSkinService;
    /**
     * Settings key read by getMindShown; when it is true the mind-map page is left out. This class
     * only reads it.
     */
    public static final String  KEY_MIND_GUIDE = "KEY_MIND_GUIDE";

    public EditorDragGuideManager(IWebPluginHost iWebPluginHost, RectF mindRectF)
    {
        mIWebPluginHost = iWebPluginHost;
        mFragmentActivity = mIWebPluginHost.getActivityHost();
        mAnalyticService = mIWebPluginHost.getService(AnalyticService.class);
        mAppSkinService = mIWebPluginHost.getService(AppSkinService.class);
        mBgColor = ContextCompat.getColor(mFragmentActivity, R.color.editor_guide_color);
        mHighLightColor = ContextCompat.getColor(mFragmentActivity, R.color.editor_guide_mind_color);
        highLightSize = mFragmentActivity.getResources().getDimensionPixelSize(R.dimen.editor_highlight_size);
        highLightPadding = mFragmentActivity.getResources().getDimensionPixelSize(R.dimen.editor_highlight_padding);
        relativeGuideMargin = mFragmentActivity.getResources().getDimensionPixelSize(R.dimen.editor_relative_guide_margin);
        initGuide(mindRectF);
    }

    private void initGuide(RectF mindRectF)
    {
        // Moves every edge of the caller's rectangle, in place, by half the gap between its width
        // and highLightSize. Width 120 with size 80 moves each edge in by 20, and width 60 moves
        // each edge out by 10. Top and bottom move by the same width-based amount, and integer
        // halving leaves a 1-pixel gap untouched.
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

        // Paints a filled circle of diameter highLightSize at the centre of the highlight
        // rectangle.
        final HighlightOptions options = new HighlightOptions.Builder().setOnHighlightDrewListener((canvas, rectF) -> {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mHighLightColor);
            paint.setAntiAlias(true);
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), highLightSize / 2, paint);
        })
                .setOnClickListener(view -> {
                    // A tap clears web focus and sends the "mind" action. With no web view the
                    // action is skipped, but the guide still closes.
                    if(mIWebPluginHost.getWebView()!=null) {
                        mIWebPluginHost.getWebView().clearWebFocus();
                        mIWebPluginHost.getWebView().execJSWithAction("mind");
                    }
                    if (mController != null)
                    {
                        mController.remove();
                    }
                })
                .setRelativeGuide(new RelativeGuide(R.layout.editor_guide_mind_layout, Gravity.BOTTOM | Gravity.LEFT, 0)
                {
                    @Override
                    protected void onLayoutInflated(View view)
                    {
                        Button btn = view.findViewById(R.id.edit_guide_btn);
                        btn.setOnClickListener(v -> {
                            if (mController != null) mController.remove();
                        });
                        ImageView imageView = view.findViewById(R.id.edit_guide_direction);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        // Sets the arrow's right margin to the window width minus the highlight's
                        // right edge minus half of UIUtils.getWidth for the arrow: 1080, 1000 and
                        // 40 give 60.
                        params.rightMargin = (int) (ScreenUtil.getDisplayWindowWidth(mFragmentActivity) - mindRectF.right - UIUtils.getWidth(imageView) / 2);
                        imageView.requestLayout();
                    }

                    @Override
                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup container, View self)
                    {
                        // Pushes the tip below the highlight by its height, padding on both sides
                        // and the extra margin: height 80, padding 8 and margin 12 add 108.
                        marginInfo.topMargin += mindRectF.bottom - mindRectF.top + highLightPadding * 2 + relativeGuideMargin;
                    }
                })
                .build();
        Builder builder = NewbieGuide.with(mFragmentActivity)
                .setLabel(TAG)
                .setOnGuideChangedListener(new OnGuideChangedListener()
                {
                    @Override
                    public void onShowed(Controller controller)
                    {
                        // onRemoved below restores the editor colour and passes whether the
                        // default app theme is active as the third argument.
                        StatusBarUtil.setColor(mFragmentActivity, mBgColor, true);
                    }

                    @Override
                    public void onRemoved(Controller controller)
                    {
                        StatusBarUtil.setColor(
                                mFragmentActivity, ContextCompat.getColor(mFragmentActivity, R.color.editor_statusbar_color),
                                mAppSkinService.isDefaultAppTheme(mFragmentActivity));
                    }
                })
                .setOnPageChangedListener(page -> {
                    if (page == 0)
                    {
                        reportEditShowCoachMarks();
                    }
                    else
                    {
                        reportMindMapShowCoachMarks();
                    }
                })
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.editor_guide_drag_layout, R.id.edit_guide_btn)
                        .setEverywhereCancelable(false)
                        .setBackgroundColor(mBgColor));
        // A true setting builds the drag page alone. Otherwise the mind-map highlight becomes a
        // second page, which is the only way page 1 and the mind-map report can occur.
        if (getMindShown())
        {
            mController = builder.build();
        }
        else
        {
            mController = builder
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLightWithOptions(mindRectF, HighLight.Shape.CIRCLE, options)
                            .setEverywhereCancelable(false)
                            .setBackgroundColor(mBgColor))
                    .build();
        }
    }

    public void show()
    {
        if (mController != null) mController.show();
    }

    /**
     * Creates a fresh AppSettingsManager on each call and passes false as the default value.
     */
    public static boolean getMindShown()
    {
        return (new AppSettingsManager()).get(KEY_MIND_GUIDE, false);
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

    /**
     * Sends the document id from the host's editor view model with type "edit".
     * reportMindMapShowCoachMarks differs only in the type value.
     */
    public void reportEditShowCoachMarks() {
        Map<String, Object> args = new HashMap<>();
        args.put("document_id", mIWebPluginHost.getEditorViewModel().getDocData().getDocId());
        args.put("type", "edit");
        mAnalyticService.trackEventExt("client_show_coach_marks", args);
    }

    public void reportMindMapShowCoachMarks() {
        Map<String, Object> args = new HashMap<>();
        args.put("document_id", mIWebPluginHost.getEditorViewModel().getDocData().getDocId());
        args.put("type", "mindmap");
        mAnalyticService.trackEventExt("client_show_coach_marks", args);
    }
}
