/*
 * Builds and shows a centered export dialog for the open document, picks which export rows are
 * visible from the menu Type, and turns each row click into a call on an ExportMenuListener. Only
 * the nested Builder creates it. build() constructs the dialog, whose constructors inflate and
 * wire the layout at once, and then creates an ExportSelectMenuCtr that installs the listener. A
 * click is first filtered by FastClickChecker and then gated on storage-write permission through
 * PermissionCheckService. The dialog dismisses itself once the permission callback returns,
 * whether or not access was granted.
 */
package com.evtedor.app.editor.plugin.export.menu;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.base.resource.RosettaHelper;
import com.evtedor.app.basewidgets.dialog.AvoidLeakDialog;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.permission.PermissionCheckService;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;
import com.evtedor.app.util.FastClickChecker;
import com.evtedor.app.util.Log;

/**
 * Registers itself as the click listener for all six export rows, so one onClick handles every
 * option by view id.
 */
public class ExportSelectMenu extends AvoidLeakDialog implements View.OnClickListener {

    private static final String TAG = "ExportSelectMenu";
    private ExportMenuListener mExportMenuListener;
    private LinearLayout mLlOutlineImage;
    private LinearLayout mLlSegmentedImage;
    private LinearLayout mLlMindMapImage;
    private LinearLayout mLlMindMapPdf;
    private LinearLayout mLlDoc;
    private LinearLayout mLlPdf;
    private TextView mTvTitle;
    private TextView mTvTitleFile;
    private TextView mTvTitleImage;
    /**
     * Kept after construction because onClick reads the permission service and the activity from
     * it.
     */
    private Builder mBuilder;
    private View mLlMindMapPdfDivider;// 思维导图导出图片和pdf直接的分割线
    private TextView mTvMindmapImage;// 思维导图导出图片的标题
    private View mLlMindMapExportContainer;// 思维导图导出item的容器
    /**
     * 菜单类型
     */
    private Type mType;

    /**
     * All constructors are private and lead into the themed one, so the view is inflated and its
     * listeners set during construction, before onCreate runs.
     */
    private ExportSelectMenu(Context context, Builder builder) {
        this(context, R.style.EditorCenterDialogStyle, builder);
    }

    private ExportSelectMenu(Context context, int theme, Builder builder) {
        super(context, theme);
        init(builder);
    }

    private ExportSelectMenu(Builder builder) {
        this(builder.mContext, builder);
    }

    /**
     * Window sizing happens when the dialog is created. The width fills the screen and the height
     * wraps the inflated content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                  WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            Log.e(TAG, "getWindow() == null");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Order matters: initView assigns the row fields that initListener then attaches click
     * handlers to.
     */
    private void init(Builder builder) {
        mBuilder = builder;
        initView();
        initListener();
    }

    private void initView() {
        mType = mBuilder.mType;
        // Inflated without a parent; the view becomes the dialog content only at the end of this
        // method, after every row is configured.
        View view = getLayoutInflater().inflate(R.layout.editor_export_select_menu, null);
        mLlOutlineImage = view.findViewById(R.id.ll_long_image);
        mLlSegmentedImage = view.findViewById(R.id.ll_multiple_images);
        mLlMindMapImage = view.findViewById(R.id.ll_mindmap_image);
        mLlMindMapPdf = view.findViewById(R.id.ll_mindmap_pdf);
        mLlDoc = view.findViewById(R.id.ll_doc);
        mLlPdf = view.findViewById(R.id.ll_pdf);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvTitleFile = view.findViewById(R.id.tv_title_file);
        mTvTitleImage = view.findViewById(R.id.tv_title_image);
        mLlMindMapPdfDivider = view.findViewById(R.id.ll_mindmap_pdf_divider);
        mTvMindmapImage = view.findViewById(R.id.tv_mindmap_image);
        mLlMindMapExportContainer = view.findViewById(R.id.ll_mindmap_export_container);
        String docName =
                mBuilder.mEditorViewModel.getDocData().getDisplayDocName(mBuilder.mContext);
        // The display name is substituted into the localized template under the key title.
        mTvTitle.setText(
                RosettaHelper.formatByKey(getContext(), R.string.MubuNative_Editor_ExportDocAs,
                                          "title", docName));
        // Only OUTLINE and MINDMAP are handled; with any other value, including null, every row
        // keeps its visibility from the layout. OUTLINE does not touch the outline image rows, and
        // MINDMAP does not touch the mind map image row, so those follow the layout file.
        if (mType == Type.OUTLINE) {
            mLlDoc.setVisibility(View.VISIBLE);
            mLlPdf.setVisibility(View.VISIBLE);
            mTvTitleFile.setVisibility(View.VISIBLE);
            mTvTitleImage.setVisibility(View.VISIBLE);
            mLlMindMapPdf.setVisibility(View.GONE);
            mLlMindMapPdfDivider.setVisibility(View.GONE);
            mTvMindmapImage.setText(R.string.MubuNative_Editor_MindMapImage);
            // Adds a 10dp top gap above the mind map rows in the outline menu, converted to pixels
            // for the current screen density.
            mLlMindMapExportContainer.setPadding(0, dp2px(10), 0, 0);
        } else if (mType == Type.MINDMAP) {
            mLlOutlineImage.setVisibility(View.GONE);
            mLlSegmentedImage.setVisibility(View.GONE);
            mLlDoc.setVisibility(View.GONE);
            mLlPdf.setVisibility(View.GONE);
            mTvTitleFile.setVisibility(View.GONE);
            mTvTitleImage.setVisibility(View.GONE);
            mLlMindMapPdf.setVisibility(View.VISIBLE);
            mLlMindMapPdfDivider.setVisibility(View.VISIBLE);
            mTvMindmapImage.setText("图片");
            mLlMindMapExportContainer.setPadding(0, 0, 0, 0);
        }
        setContentView(view);
    }

    public int dp2px(int dpValue) {
        return dp2px(getContext(), dpValue);
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds to the
     * nearest pixel for non-negative input. For example, 10dp at density 2.75 gives 27.5 + 0.5 =
     * 28, and at density 1.5 gives 15.5, truncated to 15.
     */
    public int dp2px(Context context, int dpValue) {
        return (int) (dpValue * context.getResources()
                              .getDisplayMetrics().density + 0.5f);
    }

    private void initListener() {
        mLlOutlineImage.setOnClickListener(this);
        mLlSegmentedImage.setOnClickListener(this);
        mLlMindMapImage.setOnClickListener(this);
        mLlMindMapPdf.setOnClickListener(this);
        mLlDoc.setOnClickListener(this);
        mLlPdf.setOnClickListener(this);
    }

    /**
     * Package-private, so code in this package, such as ExportSelectMenuCtr, installs the
     * listener. onClick relies on this having been called, which Builder.build does.
     */
    void setExportMenuListener(ExportMenuListener exportMenuListener) {
        this.mExportMenuListener = exportMenuListener;
    }

    /**
     * Holds everything the menu and its controller need. The context is a FragmentActivity because
     * both the permission check and the controller take one.
     */
    public static class Builder {

        private FragmentActivity mContext;
        private AnalyticService mAnalyticService;
        private EditorViewModel mEditorViewModel;
        private PermissionCheckService mPermissionCheckService;
        /**
         * 菜单类型
         */
        private Type mType;

        public Builder(FragmentActivity context,
                       AnalyticService analyticService,
                       PermissionCheckService permissionCheckService,
                       EditorViewModel editorViewModel,
                       Type type) {
            mContext = context;
            mAnalyticService = analyticService;
            mEditorViewModel = editorViewModel;
            mPermissionCheckService = permissionCheckService;
            mType = type;
        }

        /**
         * The controller is not stored here. It stays reachable through the listener it registers
         * on the menu, so returning the menu keeps both alive.
         */
        public ExportSelectMenu build() {
            ExportSelectMenu exportSelectMenu = new ExportSelectMenu(this);
            new ExportSelectMenuCtr(mContext, exportSelectMenu, mAnalyticService,
                                    mEditorViewModel);
            return exportSelectMenu;
        }
    }

    /**
     * Every click goes through the permission check before the matching listener method runs, so
     * no export starts without storage write access.
     */
    @Override
    public void onClick(View v) {
        // When the checker returns false, the click is dropped entirely, with no permission prompt
        // and no dismissal.
        if (!FastClickChecker.isThrottled()) {
            return;
        }
        //检查sdcard权限
        mBuilder.mPermissionCheckService.checkPermission(mBuilder.mContext,
                                                         Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                         mBuilder.mContext.getString(
                                                                 R.string.MubuNative_Common_PermissionStorage),
                                                         granted -> {
                                                             // The view id decides which export runs; a denied
                                                             // permission skips straight to dismissal.
                                                             if (granted) {
                                                                 if (v.getId() == R.id.ll_long_image) {
                                                                     mExportMenuListener.exportOutlineLongImage();
                                                                 } else if (v.getId() == R.id.ll_multiple_images) {
                                                                     mExportMenuListener.exportOutlineSegmentedImage();
                                                                 } else if (v.getId() == R.id.ll_mindmap_image) {
                                                                     mExportMenuListener.exportMindMapImage();
                                                                 } else if (v.getId() == R.id.ll_mindmap_pdf) {
                                                                     mExportMenuListener.exportMindMapPdf();
                                                                 } else if (v.getId() == R.id.ll_doc) {
                                                                     mExportMenuListener.exportDoc();
                                                                 } else if (v.getId() == R.id.ll_pdf) {
                                                                     mExportMenuListener.exportPdf();
                                                                 }
                                                             }
                                                             // Runs on both paths, so the menu closes after the
                                                             // permission answer whether or not an export was
                                                             // triggered.
                                                             dismiss();
                                                         });
    }

    /**
     * 导出菜单
     */
    interface ExportMenuListener {
        void exportOutlineLongImage(); //大纲长图
        void exportOutlineSegmentedImage(); //大纲分段图片
        void exportMindMapImage(); //思维导图图片
        void exportMindMapPdf(); //思维导图pdf
        void exportDoc();//导出doc
        void exportPdf();//导出pdf
    }

    /**
     * Selects the row set in initView: OUTLINE shows the file rows and their titles, while MINDMAP
     * hides the outline image and file rows and shows the mind map PDF row with its divider.
     */
    public enum Type {
        /**
         * 大纲导出菜单
         */
        OUTLINE,
        /**
         * 思维导图导出菜单
         */
        MINDMAP
    }
}
