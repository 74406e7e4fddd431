/*
 * Bottom-sheet dialog for choosing a mind-map theme and layout structure, talking to the page only
 * through bridge actions on the web view. setData takes the page's current state and highlights
 * the matching structure icon and theme tile. Taps send "themeUpdateEmit" with either a "struct"
 * or a "theme" key and change nothing locally, so the highlight moves only when a new message
 * comes through setData. show sizes the sheet to half the window height and reports it to the page
 * with "onThemePanelChanged", and dismiss reports a height of zero with the panel closed.
 */
package com.evtedor.app.editor.plugin.mindnote;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evtedor.app.basewidgets.dialog.AvoidLeakBottomSheetDialog;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.contract.webview.AbstractBridgeWebView;
import com.evtedor.app.editor.R;
import com.evtedor.app.util.DeviceUtils;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.StatusBarUtil;
import com.evtedor.app.util.UIUtils;

public class MindStyleSelectDialog extends AvoidLeakBottomSheetDialog {

    /**
     * themeIcons and themeName are parallel arrays of 15 entries; the adapter indexes both by
     * position, so their order and length must stay in step.
     */
    private static final int[] themeIcons = new int[]{R.drawable.editor_theme_colorless_ic,
            R.drawable.editor_theme_printwhite_ic, R.drawable.editor_theme_printblack_ic,
            R.drawable.editor_theme_default_ic_1, R.drawable.editor_theme_green_ic,
            R.drawable.editor_theme_classic_ic_2, R.drawable.editor_theme_blueprint_ic_3,
            R.drawable.editor_theme_f1_ic_4, R.drawable.editor_theme_fresh_ic_5,
            R.drawable.editor_theme_fruit_ic_6, R.drawable.editor_theme_nature_ic_7,
            R.drawable.editor_theme_vanilla_ic_8, R.drawable.editor_theme_pro_ic_9,
            R.drawable.editor_theme_rose_ic_10, R.drawable.editor_theme_summer_ic};

    private static final String[] themeName = new String[]{"colorless", "printWhite", "printBlack", "default", "green",
            "classic", "blueprint", "f1", "fresh", "fruit", "nature", "vanilla", "pro", "rose", "summer"};

    /**
     * structName, structIcons and structIconsEnable are parallel by index, and setData also uses
     * that index into mStructIv, so all four must keep the same order and length of 4.
     */
    private static final String[] structName = new String[]{"default", "right", "left", "org"};

    private static final int[] structIcons = new int[]{
            R.drawable.editor_ic_structmap,
            R.drawable.editor_ic_structright,
            R.drawable.editor_ic_structleft,
            R.drawable.editor_ic_structtreedown
    };

    /**
     * Icon variants used for the structure that matches the page's selectStruct.
     */
    private static final int[] structIconsEnable = new int[]{
            R.drawable.editor_ic_structmap_enable,
            R.drawable.editor_ic_structright_enable,
            R.drawable.editor_ic_structleft_enable,
            R.drawable.editor_ic_structtreedown_enable
    };

    private final AbstractBridgeWebView mBridgeWebView;
    /**
     * Sheet height in pixels, recomputed on each show.
     */
    private int mDialogHeight;
    private final AppSkinService mAppSkinService;
    /**
     * Null until the first non-null setData; meanwhile the adapter reports zero items.
     */
    private MindNoteManager.MindStyleUpdateHandler.UpdateMessage mUpdateMessage;
    private ImageView[] mStructIv;
    private RecyclerView mRvStructLayout;
    private StructAdapter mStructAdapter;

    public MindStyleSelectDialog(@NonNull Context context, int theme, AbstractBridgeWebView bridgeWebView,
                                 AppSkinService appSkinService) {
        super(context, theme);
        this.mBridgeWebView = bridgeWebView;
        this.mAppSkinService = appSkinService;
        initView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Height 0 with isThemePanelOpen false tells the page that the panel has closed.
        notifyDialogHeightToWeb(0, false);
    }

    @Override
    public void show() {
        // Example: a 2400px window gives a 1200px sheet; the height is set on the sheet's layout
        // params before super.show so the first layout already uses it.
        mDialogHeight = ScreenUtil.getDisplayWindowHeight(getContext()) / 2;
        View childAt = findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams params = childAt.getLayoutParams();
        params.height = mDialogHeight;

        super.show();
        // The pixel height is converted with ScreenUtil.px2sp before it is sent; the bar colours
        // are applied after super.show so they act on the shown window.
        notifyDialogHeightToWeb(ScreenUtil.px2sp(mDialogHeight), true);
        setNavigationColorByTheme();
        setStatusBarBySkinTheme();
    }

    /**
     * The status-bar colour depends only on whether the default app theme is active.
     */
    protected final void setStatusBarBySkinTheme() {
        final boolean isNormalTheme = mAppSkinService.isDefaultAppTheme(getContext());
        final int defaultStatusColor = ContextCompat.getColor(getContext(),
                com.evtedor.app.facade.R.color.base_default_status_bar_color);
        StatusBarUtil.setColor(getWindow(), isNormalTheme);
    }

    /**
     * The navigation bar gets the default colour in every theme; its icons are dark only under the
     * default app theme.
     */
    protected final void setNavigationColorByTheme() {
        final boolean isNormalTheme = mAppSkinService.isDefaultAppTheme(getContext());
        int defaultColor = ContextCompat.getColor(getContext(),
                com.evtedor.app.facade.R.color.base_default_navigation_bar_color);
        UIUtils.setNavigationColor(getWindow(), defaultColor);
        UIUtils.setDarkNavigationIcon(getWindow(), isNormalTheme);
    }

    /**
     * Runs once from the constructor, so every view lookup and listener is in place before show or
     * setData.
     */
    private void initView() {
        setContentView(R.layout.editor_mind_style_select_layout);

        mStructIv = new ImageView[4];
        mStructIv[0] = findViewById(R.id.iv_struct_right);
        mStructIv[1] = findViewById(R.id.iv_struct_left);
        mStructIv[2] = findViewById(R.id.iv_struct_map);
        mStructIv[3] = findViewById(R.id.iv_struct_treedown);

        mRvStructLayout = findViewById(R.id.rv_struct_layout);
        // The theme grid has 2 columns on phones and 4 on devices that DeviceUtils.isPad reports
        // as pads.
        int spanCount = 2;
        if (DeviceUtils.isPad(getContext())) {
            spanCount = 4;
        }
        mRvStructLayout.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        mStructAdapter = new StructAdapter();

        mRvStructLayout.setAdapter(mStructAdapter);

        // Each structure icon sends the structName entry at its own index.
        mStructIv[0].setOnClickListener(view -> setStruct(structName[0]));
        mStructIv[1].setOnClickListener(view -> setStruct(structName[1]));
        mStructIv[2].setOnClickListener(view -> setStruct(structName[2]));
        mStructIv[3].setOnClickListener(view -> setStruct(structName[3]));
        View view = findViewById(com.google.android.material.R.id.design_bottom_sheet);

        // Skipped when the sheet container is not found; the layout's own background then stays
        // hidden behind the default sheet background.
        if (view != null) {
            //设置view背景为透明色
            view.setBackgroundResource(R.color.ps_color_transparent);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
            // Opens the sheet fully rather than at a peek height.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            //跳过折叠状态
            behavior.setSkipCollapsed(true);
        }
    }

    /**
     * Sends {"struct": struct} with the action "themeUpdateEmit".
     */
    private void setStruct(String struct) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("struct", struct);
        mBridgeWebView.execJSWithAction(jsonObject, "themeUpdateEmit");
    }

    /**
     * Example: show sends webHidingHeight as px2sp of the sheet height with isThemePanelOpen true;
     * dismiss sends 0 and false.
     */
    private void notifyDialogHeightToWeb(int dialogHeight, boolean isThemePanelOpen) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("webHidingHeight", dialogHeight);
        jsonObject.addProperty("isThemePanelOpen", isThemePanelOpen);
        mBridgeWebView.execJSWithAction(jsonObject, "onThemePanelChanged");
    }

    /**
     * Same action as setStruct, with the key "theme" instead.
     */
    private void setTheme(String theme) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("theme", theme);
        mBridgeWebView.execJSWithAction(jsonObject, "themeUpdateEmit");
    }

    /**
     * A null message is ignored and the previous state kept. Example: selectStruct "left" matches
     * j = 2, so mStructIv[2] gets the enabled icon and the other three get normal ones; a struct
     * matching no name leaves all four normal.
     */
    public void setData(MindNoteManager.MindStyleUpdateHandler.UpdateMessage message) {
        if (message == null) {
            return;
        }
        mUpdateMessage = message;
        for (int j = 0; j < structName.length; j++) {
            if (TextUtils.equals(mUpdateMessage.selectStruct, structName[j])) {
                mStructIv[j].setImageResource(structIconsEnable[j]);
            } else {
                mStructIv[j].setImageResource(structIcons[j]);
            }
        }
        // Rebinds every tile; the first non-null message raises the item count from 0 to 15.
        mStructAdapter.notifyDataSetChanged();
    }

    /**
     * Theme grid with one tile per themeIcons entry, bound from the cached mUpdateMessage.
     */
    class StructAdapter extends RecyclerView.Adapter<StructAdapter.StructViewHolder> {

        @NonNull
        @Override
        public StructViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StructViewHolder(View.inflate(parent.getContext(), R.layout.editor_mind_theme_item_layout,null));
        }

        @Override
        public void onBindViewHolder(@NonNull StructViewHolder holder, int position) {
            holder.mIvContent.setImageResource(themeIcons[position]);

            // The VIP badge shows when the page's vipTheme list contains this tile's theme name.
            holder.mIvVip.setVisibility(mUpdateMessage.vipTheme.contains(themeName[position]) ? View.VISIBLE : View.GONE);

            // Only the tile whose name equals selectTheme gets the selected background and no
            // border.
            if (TextUtils.equals(mUpdateMessage.selectTheme, themeName[position])) {
                holder.mBgContent.setBackgroundResource(R.drawable.editor_bg_mind_item_selected);
                holder.mIvContent.setBorderWidth(0f);
            } else {
                holder.mIvContent.setBorderWidth(R.dimen.space_kit_len_1);
                holder.mBgContent.setBackgroundResource(0);
            }

            // Tapping a tile sends that tile's theme name to the page.
            holder.itemView.setOnClickListener(view -> setTheme(themeName[position]));
        }

        @Override
        public int getItemCount() {
            // Zero until data arrives, which also keeps onBindViewHolder from reading a null
            // message.
            return mUpdateMessage == null ? 0 : themeIcons.length;
        }

        /**
         * Holds the badge, rounded theme image and background view of one tile.
         */
        class StructViewHolder extends RecyclerView.ViewHolder {

            private final View mIvVip;
            private final RoundedImageView mIvContent;
            private final View mBgContent;

            public StructViewHolder(@NonNull View itemView) {
                super(itemView);

                mIvVip = itemView.findViewById(R.id.iv_vip);
                mIvContent = itemView.findViewById(R.id.iv_content);
                mBgContent = itemView.findViewById(R.id.background_content);
            }
        }
    }
}
