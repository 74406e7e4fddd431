package com.evtedor.app.list.template.center.my;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evtedor.app.list.R;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.appconfig.AppSettingsManager;

/**
 * Sort-choice popup that offers two options, creation time and title. It reads the stored choice
 * to mark the selected row, and on a click it saves the new choice, reports its index to the
 * listener, and dismisses itself.
 */
public class TemplateSortWayPopupWindow extends PopupWindow implements View.OnClickListener {

    private LinearLayout mSortTime;
    private LinearLayout mSortTitle;
    private AppSettingsManager mAppSettingsManager;

    private SelectSortWayListener mSelectSortWayListener;
    private Context mContext;

    public TemplateSortWayPopupWindow(Context context, SelectSortWayListener selectSortWayListener) {
        super(context);
        mContext = context;
        this.mSelectSortWayListener = selectSortWayListener;
        mAppSettingsManager = new AppSettingsManager();
        // mContext must be assigned before initPopWindow reads it, and the settings manager must
        // exist before initView reads the stored mode.
        initPopWindow();
        initView(context);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // Every drop-down placement is shifted 5dp further to the right than requested.
        super.showAsDropDown(anchor, xoff + ScreenUtil.dip2px(5), yoff, gravity);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_template_sort_by_popupwindow, null);
        setContentView(view);
        mSortTime = view.findViewById(R.id.ll_create_time_mode);
        mSortTime.setOnClickListener(this);
        mSortTitle = view.findViewById(R.id.ll_title_mode);
        mSortTitle.setOnClickListener(this);
        // Defaults to "createTime" when nothing is stored; any stored value other than
        // "createTime" marks the title row.
        String mode = mAppSettingsManager.get("templateSort", "createTime");
        if (TextUtils.equals(mode, "createTime")) {
            mSortTime.setSelected(true);
        }else{
            mSortTitle.setSelected(true);
        }
    }

    private void initPopWindow() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(mContext.getDrawable(R.color.space_kit_trans));
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.ll_create_time_mode) {
            mSortTime.setSelected(true);
            mSortTitle.setSelected(false);
            mAppSettingsManager.put("templateSort", "createTime");
            // Index 0 means creation time and 1 means title; MyTemplatesFragment maps them back to
            // the same two strings.
            mSelectSortWayListener.onClick(0);

        } else if (id == R.id.ll_title_mode) {
            mSortTitle.setSelected(true);
            mSortTime.setSelected(false);
            mAppSettingsManager.put("templateSort", "title");
            mSelectSortWayListener.onClick(1);
        }

        // Runs for every click, so any tap on the content closes the popup.
        dismiss();
    }

    public interface SelectSortWayListener {
        void onClick(int index);
    }
}
