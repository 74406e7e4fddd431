/*
 * Popup menu offering sync, multi-select, four sort orders and list or grid view. Builder creates
 * the menu and then a ListMenuController, which registers itself as the menu's listener. While
 * inflating, the menu reads the stored sort name from MetaDataHelper and the view mode from
 * AppSettingsManager to mark the current choices. A click goes to the listener unless it picks the
 * choice already current, and every click then dismisses the popup.
 */
package com.evtedor.app.list.listsetting;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtedor.app.facade.docmeta.MetaDataHelper;
import com.evtedor.app.list.R;
import com.evtedor.app.list.constants.ListConstants;
import com.evtedor.app.util.PopupWindowUtil;
import com.evtedor.app.util.appconfig.AppSettingsManager;

public class SettingListMenu extends PopupWindow implements View.OnClickListener {

    private static final String TAG = "ListMenu";

    private LinearLayout mLlSynchronization;
    private LinearLayout mLlMultiSelect;
    private TextView mTvSortByTime;
    private TextView mTvSortByTitle;
    private TextView mTvCustomSort;
    private TextView mTvSortByCreated;
    private LinearLayout mLlListMode;
    private LinearLayout mLlGridMode;
    private Builder mBuilder;
    private AppSettingsManager mAppConfigManager;
    private ImageView mIvIcListMode;
    private ImageView mIvIcGridMode;
    /**
     * Read once in showCurrentConfig and never updated afterwards; onClick compares each click
     * against these values.
     */
    private String mCurrentListSort;
    private String mCurrentListViewMode;
    private ImageView mIvShadow;

    /**
     * onClick calls this without a null check, so it must be set before any option is clicked.
     * Builder.build sets it through ListMenuController's constructor.
     */
    private ListSettingListener mListSettingListener;

    void setListSettingListener(ListSettingListener listener) {
        mListSettingListener = listener;
    }

    interface ListSettingListener {
        void synchronize();

        void multiSelect();

        void sortByEditTime();

        void sortByCreateTime();

        void sortByTitle();

        void customSort();

        void setListMode();

        void setGridMode();
    }

    /**
     * mBuilder is assigned before init because initView reads the builder's tab.
     */
    private SettingListMenu(Context context, Builder builder) {
        super(context);
        mBuilder = builder;
        init(context);
    }

    /**
     * The AttributeSet constructors do not call init, so no content view is inflated and the view
     * fields and listener stay null.
     */
    public SettingListMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingListMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SettingListMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context) {
        mAppConfigManager = new AppSettingsManager();
        // Inflated with a null root, so the layout's root params are not applied, and the popup
        // size comes from the WRAP_CONTENT calls below.
        View view = LayoutInflater.from(context).inflate(R.layout.list_setting_menu, null);
        initView(view);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable plus focusable lets a touch outside the popup, or the back key,
        // dismiss it.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // A background drawable is set, here a transparent color, because older platform versions
        // dismiss a PopupWindow on outside touch only when it has a background.
        ColorDrawable dw = new ColorDrawable(
                ContextCompat.getColor(context, R.color.list_transparent));
        this.setBackgroundDrawable(dw);
    }

    @Override
    public void showAsDropDown(View parent) {
        // Replaces the default drop-down placement with PopupWindowUtil's top-right alignment,
        // passing the layout's ll_real_container id. The other showAsDropDown overloads keep
        // PopupWindow's behavior.
        PopupWindowUtil.showAlignTopRight(this, parent, R.id.ll_real_container);
    }

    private void initView(View view) {
        mLlSynchronization = (LinearLayout) view.findViewById(R.id.ll_synchronization);
        mTvSortByTime = (TextView) view.findViewById(R.id.tv_sort_by_time);
        mTvSortByCreated = (TextView) view.findViewById(R.id.tv_sort_by_created);
        mTvSortByTitle = (TextView) view.findViewById(R.id.tv_sort_by_title);
        mLlListMode = (LinearLayout) view.findViewById(R.id.ll_list_mode);
        mLlGridMode = (LinearLayout) view.findViewById(R.id.ll_grid_mode);
        mIvIcListMode = (ImageView) view.findViewById(R.id.iv_ic_list_mode);
        mIvIcGridMode = (ImageView) view.findViewById(R.id.iv_ic_grid_mode);
        mIvShadow = view.findViewById(R.id.iv_shadow);
        mLlMultiSelect = (LinearLayout) view.findViewById(R.id.ll_multi_select);
        mTvCustomSort = (TextView) view.findViewById(R.id.tv_custom_sort);

        LinearLayout sortLayout = (LinearLayout) view.findViewById(R.id.ll_sort_way);
        // A null or any other tab shows both sections; only the shortcut tab hides sorting and
        // multi-select.
        if (TextUtils.equals(ListConstants.TAB_TYPE.SHORTCUT, mBuilder.mTab)) {
            sortLayout.setVisibility(View.GONE);
            mLlMultiSelect.setVisibility(View.GONE);
        } else {
            sortLayout.setVisibility(View.VISIBLE);
            mLlMultiSelect.setVisibility(View.VISIBLE);
        }
        showCurrentConfig();

        initListener();
    }

    private void showCurrentConfig() {
        // 排序配置从表中取
        mCurrentListSort = MetaDataHelper.INSTANCE.getDocListSortType();
        mCurrentListViewMode = mAppConfigManager.get("listView", "grid");

        // Switching on a String throws NullPointerException when it is null, so getDocListSortType
        // must return a value. An unknown name hits default and leaves the selection states as
        // inflated.
        switch (mCurrentListSort) {
            case "updateTime":
                mTvSortByTime.setSelected(true);
                mTvSortByTitle.setSelected(false);
                mTvCustomSort.setSelected(false);
                mTvCustomSort.setSelected(false);
                break;
            case "createTime":
                mTvSortByTime.setSelected(false);
                mTvSortByTitle.setSelected(false);
                mTvCustomSort.setSelected(false);
                mTvSortByCreated.setSelected(true);
                break;
            case "name":
                mTvSortByTime.setSelected(false);
                mTvSortByTitle.setSelected(true);
                mTvCustomSort.setSelected(false);
                mTvCustomSort.setSelected(false);
                break;
            case "customSort":
                mTvSortByTime.setSelected(false);
                mTvSortByTitle.setSelected(false);
                mTvCustomSort.setSelected(true);
                mTvSortByCreated.setSelected(false);
                break;
            default:
                break;
        }
        // Any value other than "list", including the "grid" default for a missing key, selects
        // grid mode.
        boolean isListMode = TextUtils.equals(mCurrentListViewMode, "list");
        if (isListMode) {
            mLlListMode.setSelected(true);
            mIvIcListMode.setSelected(true);
            mLlGridMode.setSelected(false);
            mIvIcGridMode.setSelected(false);
        } else {
            mLlListMode.setSelected(false);
            mIvIcListMode.setSelected(false);
            mLlGridMode.setSelected(true);
            mIvIcGridMode.setSelected(true);
        }
    }

    /**
     * All nine clickable views share onClick, which tells them apart by id.
     */
    private void initListener() {
        mLlSynchronization.setOnClickListener(this);
        mLlMultiSelect.setOnClickListener(this);
        mTvSortByTime.setOnClickListener(this);
        mTvSortByCreated.setOnClickListener(this);
        mTvSortByTitle.setOnClickListener(this);
        mLlListMode.setOnClickListener(this);
        mLlGridMode.setOnClickListener(this);
        mIvShadow.setOnClickListener(this);
        mTvCustomSort.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_synchronization) {
            mListSettingListener.synchronize();
        } else if (v.getId() == R.id.ll_multi_select) {
            mListSettingListener.multiSelect();
        } else if (v.getId() == R.id.tv_sort_by_time) {
            // 已是当前配置时不重复触发
            if (!TextUtils.equals(mCurrentListSort, "updateTime")) {
                mListSettingListener.sortByEditTime();
            }
        } else if (v.getId() == R.id.tv_sort_by_created) {
            if (!TextUtils.equals(mCurrentListSort, "createTime")) {
                mListSettingListener.sortByCreateTime();
            }
        } else if (v.getId() == R.id.tv_sort_by_title) {
            if (!TextUtils.equals(mCurrentListSort, "name")) {
                mListSettingListener.sortByTitle();
            }
        } else if (v.getId() == R.id.tv_custom_sort) {
            if (!TextUtils.equals(mCurrentListSort, "customSort")) {
                mListSettingListener.customSort();
            }
        } else if (v.getId() == R.id.ll_list_mode) {
            // View-mode clicks follow the same rule as sorting: picking the mode already shown
            // only dismisses the popup.
            if (!TextUtils.equals(mCurrentListViewMode, "list")) {
                mListSettingListener.setListMode();
            }
        } else if (v.getId() == R.id.ll_grid_mode) {
            if (!TextUtils.equals(mCurrentListViewMode, "grid")) {
                mListSettingListener.setGridMode();
            }
        } else if (v.getId() == R.id.iv_shadow) {
            dismiss();
        }
        // Runs for every click, including ones that skip the listener because the choice is
        // already current.
        dismiss();
    }

    /**
     * setTab returns the builder for chaining. The tab decides whether sorting is shown and tags
     * the controller's analytics events.
     */
    public static class Builder {
        private Context mContext;
        private String mTab;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTab(String tab) {
            mTab = tab;
            return this;
        }

        public SettingListMenu build() {
            // The controller is created after the menu so it can register its listener on it. The
            // menu's listener reference is what keeps the controller reachable.
            SettingListMenu listMenu = new SettingListMenu(mContext, this);
            new ListMenuController(mContext, listMenu, mTab);
            return listMenu;
        }
    }
}
