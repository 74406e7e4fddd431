/*
 * Shows a preview of an exported outline or mind-map image, either as one long image or as a set
 * of split images, and lets the user share or save it. onCreate takes the web view from the
 * hosting ExportHost activity and registers an "export-image-ready" bridge handler. It reads the
 * image mode and document type from an ExportViewModel that is shared with the editor at activity
 * scope. Images come from one of two paths: a JS reply that triggers the presenter's screenshot,
 * or base64 data observed on the view model's mindMapImage. The presenter then calls
 * onImageFileReady, which enables the buttons and lays out the list through showImage2. onDestroy
 * cancels the export, tells JS it ended, detaches from the view model and unregisters the handler.
 */
package com.evtedor.app.editor.export;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.facade.web.BridgeWebView;
import com.evtedor.app.editor.EditorDocViewModel;
import com.evtedor.app.editor.ExportHost;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.analytic.ExportAnalytics;
import com.evtedor.app.editor.export.adapter.ExportImageAdapter;
import com.evtedor.app.editor.export.adapter.ExportItemDecoration;
import com.evtedor.app.editor.export.popup.ExportMenuPopup;
import com.evtedor.app.editor.export.simpleimageviewer.SimpleImageViewPager;
import com.evtedor.app.editor.export.simpleimageviewer.SimpleImageViewer;
import com.evtedor.app.facade.mvp.BaseFragment;
import com.evtedor.app.facade.mvp.BasePresenter;
import com.evtedor.app.facade.web.handler.BaseWebHandler;
import com.evtedor.app.util.FastClickChecker;
import com.evtedor.app.util.DensityUtils;
import com.evtedor.app.util.FileUtil;
import com.evtedor.app.util.Logger;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.ViewUtils;
import com.evtedor.app.widgets.CommonDialog;
import com.evtedor.app.widgets.ToastUtil;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Brief:导图 or 大纲导出页面，支持导出分享长图或图片集，支持分享与保存图片
 */
public class EditorExportFragment extends BaseFragment implements View.OnClickListener, ExportView {

    private TextView descriptionView;
    private FrameLayout loadingView;
    private RecyclerView imageRecyclerView;

    // 长图文件
    File singleImageFile;
    // 切分后的图片文件
    List<File> imageFiles;
    /**
     * Set by the presenter through setImageCount and used only as the quantity for the plural
     * long-image description.
     */
    private int imageCount;

    /**
     * @see com.evtedor.app.editor.export.popup.ExportMenuPopup.ExportMenuListener
     * 导出的图片类型，1为长图，2为图片集
     */
    private int exportType;
    /**
     * Holds "outline" or "mindmap" from the view model's docType and drives the title, the
     * visibility of the more button, the description and the analytics event names; a null value
     * makes onViewCreated close the fragment.
     */
    private String exportTypeName;

    /**
     * Activity-scoped, so it is the same instance the editor uses; isExporting stays true from
     * onCreate until onDestroy.
     */
    private ExportViewModel viewModel;

    private ExportImageAdapter imageAdapter;
    private ExportItemDecoration itemDecoration;

    private ImageView backView;
    private ImageView moreView;

    private LinearLayout shareView;
    private LinearLayout saveView;

    /**
     * 是否从导图页面导出
     */
    private boolean isFromMindMap;

    /**
     * Created in onCreate; its rootView is attached to parentView only while a split image is
     * being viewed, which onBackPressed2 checks.
     */
    private SimpleImageViewer splitImageViewer;
    private ExportAnalytics analytics;

    /**
     * host and webView are set only when the activity implements ExportHost; a null webView means
     * the fragment has already asked to close and later setup is skipped.
     */
    private ExportHost host;
    private BridgeWebView webView;

    @NotNull
    public static EditorExportFragment newInstance(boolean isFromMindMap) {
        // The boolean is stored under "is_from_mind_map" and read back in onCreate, so it survives
        // fragment recreation through the arguments bundle.
        EditorExportFragment fragment = new EditorExportFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_mind_map", isFromMindMap);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.info("EditorExportFragment", "onCreate()...");
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof ExportHost) {
            host = (ExportHost) getActivity();
            this.webView = host.getWebView();
            // Returning here skips handler registration and view-model setup, which leaves
            // viewModel null; onDestroy guards against that null and against a null webView.
            if (webView == null) {
                closeSelf();
                return;
            }
            // 获取JS侧传递过来的图片导出信息
            webView.getNativeBridge()
                    .registerHandler("export-image-ready", new ExportImageReadyHandler());
            // 是否从导图页面打开导出页面
            isFromMindMap = getArguments().getBoolean("is_from_mind_map", false);
            splitImageViewer = new SimpleImageViewer(getActivity(), getService(AppSkinService.class));

            // 获取编辑页的 ViewModel
            EditorDocViewModel editorDocViewModel = ViewModelProviders.of(getActivity()).get(EditorDocViewModel.class);
            // 导出页的 ViewModel 与编辑页共用
            viewModel = ViewModelProviders.of(getActivity()).get(ExportViewModel.class);
            // 设置正在导出
            viewModel.isExporting = true;
            // The starting mode is taken from the view model only once; later switches made
            // through the menu are kept only in this field.
            exportType = viewModel.imageType;
            exportTypeName = viewModel.docType;

            // Every click event reported by this page is tied to the editor's current document id.
            analytics = new ExportAnalytics(editorDocViewModel.getDocId(), getService(StatisticsService.class));
        } else {
            closeSelf();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.info("EditorExportFragment", "onCreateView()...");
        return inflater.inflate(R.layout.editor_export_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger.info("EditorExportFragment", "onViewCreated()...");
        super.onViewCreated(view, savedInstanceState);
        // A null web view means onCreate already called closeSelf, so none of the views or
        // listeners are wired.
        if (webView == null) {
            return;
        }

        TextView titleView = view.findViewById(R.id.tv_title);

        backView = view.findViewById(R.id.iv_back);
        moreView = view.findViewById(R.id.iv_more);
        descriptionView = view.findViewById(R.id.tv_description);
        imageRecyclerView = view.findViewById(R.id.rv_image);
        loadingView = view.findViewById(R.id.fl_loading);

        shareView = view.findViewById(R.id.ll_share);
        saveView = view.findViewById(R.id.ll_save);

        Space shareAndSaveSpace = view.findViewById(R.id.share_and_save_space);
        // The gap is 14.4% of the screen width; for example, 1080 px gives 155.52, which the int
        // cast truncates to 155 px.
        shareAndSaveSpace.getLayoutParams().width = (int) (ScreenUtil.getSystemScreenWidth() * 0.144);

        // These stay disabled until onImageFileReady supplies the files, so share, save and the
        // menu cannot run with null files.
        shareView.setEnabled(false);
        saveView.setEnabled(false);
        moreView.setEnabled(false);

        // Any other non-null value keeps the layout's default title and the more button's
        // visibility from the layout.
        if (exportTypeName == null) {
            Logger.error("EditorExportFragment", "initView()... ", new NullPointerException("ExportType is null"), true,
                    true);
            closeSelf();
        } else if (TextUtils.equals(exportTypeName, "outline")) {
            titleView.setText(R.string.MubuNative_Editor_OutlineImage);
            moreView.setVisibility(View.VISIBLE);

        } else if (TextUtils.equals(exportTypeName, "mindmap")) {
            titleView.setText(R.string.MubuNative_Editor_MindMapImage);
            moreView.setVisibility(View.GONE);
        }

        // The adapter receives the web view's current height at the moment the view is created.
        imageAdapter = new ExportImageAdapter(this, webView.getHeight());
        itemDecoration = new ExportItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.space_kit_len_12),
                getResources().getDimensionPixelSize(R.dimen.space_kit_len_4)
        );
        imageRecyclerView.setHasFixedSize(true);
        imageRecyclerView.setAdapter(imageAdapter);

        backView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        shareView.setOnClickListener(this);

        // The observer is bound to this fragment's lifecycle, and exportMindMap ignores null or
        // empty values, so only real base64 data starts the mind-map export.
        viewModel.mindMapImage.observe(this, this::exportMindMap);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Logger.info("EditorExportFragment", "onActivityCreated()...");
        super.onActivityCreated(savedInstanceState);
        // In the mind-map case the screen state is switched off here and restored in onDestroy. In
        // the other case JS is asked to prepare, and its reply arrives through
        // ExportImageReadyHandler.
        if (isFromMindMap) {
            if (getActivity() != null) {
                DensityUtils.updateScreenState(getActivity(), false);
            }
        } else {
            // 非导图页面打开时，需要通知JS进行截图准备
            ((ExportPresenter) getPresenter()).notifyJSExportPrepare(host, exportTypeName);
        }
    }

    private void exportMindMap(String mindMapBase64Data) {
        Logger.debug("EditorExportFragment", "onChanged()... value = " + mindMapBase64Data);

        if (!TextUtils.isEmpty(mindMapBase64Data)) {
            Logger.info("EditorExportFragment", "onExportMindMapSucceed()...");
            ((ExportPresenter) getPresenter()).exportMindMapImage(mindMapBase64Data);
        }
    }

    @Override
    public void onClick(View v) {
        ClickAgent.onClick(v);
        // Handling continues only when FastClickChecker.isThrottled() returns true; any other
        // result drops the click.
        if (!FastClickChecker.isThrottled()) {
            return;
        }

        if (v.getId() == R.id.iv_back) {
            closeSelf();

        } else if (v.getId() == R.id.iv_more) {
            // 这里只有大纲导出数据了，导图导出一张图，moreView是不可见的
            ExportMenuPopup.Builder builder = new ExportMenuPopup.Builder(getContext(), exportType);
            // The listener switches the display through showImage2, which also updates exportType,
            // so later share and save calls use the files of the mode that was picked.
            builder.analytics = analytics;
            builder.listener = new ExportMenuPopup.ExportMenuListener() {
                // 以长图展示
                @Override
                public void singleImage() { showImage2(1, Collections.singletonList(singleImageFile)); }

                // 以图片集展示
                @Override
                public void multiImages() { showImage2(2, imageFiles); }
            };
            ExportMenuPopup exportMenuPopup = new ExportMenuPopup(builder.context, builder);

            exportMenuPopup.showAsDropDown(moreView);
            analytics.reportClick("preview_more", "", getPreviewEventName());

        } else if (v.getId() == R.id.ll_share) {
            // Mode 1 sends the long image as a one-element list and mode 2 sends the split set;
            // for any other mode nothing is shared, but the click is still reported.
            if (exportType == 1) {
                ((ExportPresenter) getPresenter()).shareImages(Collections.singletonList(singleImageFile));
            } else if (exportType == 2) {
                ((ExportPresenter) getPresenter()).shareImages(imageFiles);
            }
            analytics.reportClick("share", "", getPreviewEventName());

        } else if (v.getId() == R.id.ll_save) {
            if (exportType == 1) {
                ((ExportPresenter) getPresenter()).saveImages(Collections.singletonList(singleImageFile));
            } else if (exportType == 2) {
                ((ExportPresenter) getPresenter()).saveImages(imageFiles);
            }
            analytics.reportClick("save", "", getPreviewEventName());
        }
    }

    /**
     * For example, outline with mode 1 gives "outline_preview" and outline with mode 2 gives
     * "split_outline_preview"; every non-outline type, including null, gives "mindmap_preview".
     */
    private String getPreviewEventName() {
        // 大纲切图{页}预览，大纲长图预览，思维导图预览;
        if (TextUtils.equals(exportTypeName, "outline")) {
            return exportType == 1
                    ? "outline_preview"
                    : "split_outline_preview";
        }

        return "mindmap_preview";
    }

    @Override
    public final void showExportFailed() {
        // Any failure ends the page after the toast, so the user never stays on an empty preview.
        ToastUtil.showFailure(getContext(), getContext().getString(R.string.MubuNative_Editor_ExportFailed));
        closeSelf();
    }

    @Override
    public final void setImageCount(int imageCount) { this.imageCount = imageCount; }

    @Override
    public final void onImageFileReady(File singleImage, List<File> imageFiles, float imageScale) {
        Logger.info("EditorExportFragment", "onGetImageFile()...");
        this.singleImageFile = singleImage;
        this.imageFiles = imageFiles;

        imageAdapter.imageScale = imageScale;

        loadingView.setVisibility(View.GONE);
        imageRecyclerView.setVisibility(View.VISIBLE);

        shareView.setEnabled(true);
        saveView.setEnabled(true);
        moreView.setEnabled(true);

        // 保留最后一次设置的显示模式
        if (exportType == 1) {
            showImage2(exportType, Collections.singletonList(singleImageFile));
        } else if (exportType == 2) {
            showImage2(exportType, this.imageFiles);
        }
    }

    /**
     * Mode 1 shows a vertical list with no padding, and the size description appears only for
     * outlines. Mode 2 shows a three-column grid with padding whose items open the viewer. Either
     * branch writes exportType so the last chosen mode is kept; any other value only updates the
     * adapter's type and images.
     */
    private void showImage2(int imageType, List<File> imageFiles) {
        Logger.info("EditorExportFragment", "showImage()...");
        if (imageType == 1) {
            if (TextUtils.equals(exportTypeName, "outline")) {
                descriptionView.setVisibility(View.VISIBLE);
                // This depends on singleImageFile already being set, which holds because
                // showImage2 only runs after onImageFileReady.
                updateDescription();
            } else {
                descriptionView.setVisibility(View.GONE);
            }

            imageRecyclerView.setPadding(0, 0, 0, 0);
            imageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            imageRecyclerView.c(itemDecoration);
            // Clearing the listener means taps on the long image do nothing, while grid mode
            // restores the viewer on tap.
            imageAdapter.onItemClickListener = null;
            exportType = 1;

        } else if (imageType == 2) {
            descriptionView.setVisibility(View.GONE);

            imageRecyclerView.setPadding(
                    getResources().getDimensionPixelSize(R.dimen.space_kit_len_6),
                    getResources().getDimensionPixelSize(R.dimen.space_kit_len_14),
                    getResources().getDimensionPixelSize(R.dimen.space_kit_len_18),
                    getResources().getDimensionPixelSize(R.dimen.space_kit_len_14)
            );
            imageRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            imageRecyclerView.a(itemDecoration);
            imageAdapter.onItemClickListener = this::showSplitImage;
            exportType = 2;
        }

        // The type is set before the images so that binding uses the new mode's layout.
        imageAdapter.imageType = imageType;
        imageAdapter.setImages(imageFiles);
    }

    /**
     * Only the tapped file is loaded into the pager as a one-element list, so the viewer shows a
     * single split image and not the whole set. The zero-based position is reported one-based; for
     * example, position 0 is sent as "1".
     */
    private void showSplitImage(File file, int position) {
        SimpleImageViewer viewer = splitImageViewer;
        List<File> files = Collections.singletonList(file);
        // 将查看器重新挂到容器最上层并显示所点击的切图
        viewer.parentView.removeView(viewer.rootView);
        viewer.parentView.addView(viewer.rootView);
        SimpleImageViewPager viewPager = viewer.viewPager;
        viewPager.imagePaths.clear();
        for (File imageFile : files) {
            viewPager.imagePaths.add(imageFile.getAbsolutePath());
        }
        viewPager.adapter.notifyDataSetChanged();
        // The status and navigation bars are turned black with light content off so they match the
        // viewer's fully opaque black background.
        ViewUtils.setStatusBarColor(viewer.activity, Color.BLACK, false);
        DensityUtils.setNavigationBarColor(viewer.activity, Color.BLACK);
        DensityUtils.setNavigationBarLight(viewer.activity, false);
        viewer.setBackgroundAlpha(1.0F);
        viewer.showWithAnimation();
        analytics.reportClick(
                "view_split_image",
                String.valueOf(position + 1),
                "split_outline_preview"
        );
    }

    /**
     * The description joins the plural count text and the file size text with two spaces; for
     * example, with imageCount 3 it is the plural string for 3 followed by the size of the long
     * image file.
     */
    private void updateDescription() {
        String description = String.format(
                "%s  %s",
                getResources().getQuantityString(
                        R.plurals.MubuNative_Editor_LongImageDescription, imageCount, imageCount
                ),
                FileUtil.getFileSizeText(singleImageFile.getAbsolutePath())
        );
        descriptionView.setText(description);
    }

    @Override
    public final void showSaveSuccess() {
        ToastUtil.showSuccess(getContext(), getContext().getString(R.string.MubuNative_Common_SaveSuccess));
    }

    @Override
    public final void showSaveFailed() {
        ToastUtil.showFailure(getContext(), getContext().getString(R.string.MubuNative_Common_SaveFailed));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.info("EditorExportFragment", "onSaveInstanceState()...");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Logger.info("EditorExportFragment", "onViewStateRestored()...");
    }

    /**
     * Payload type for the "export-image-ready" bridge message, carrying the JS result flag and an
     * optional message to show on failure.
     */
    @Keep
    class ExportImageReadyMessage {
        boolean success;
        String message;
    }

    /**
     * On success the presenter captures the web view. On failure a dialog shows the JS message,
     * and its confirm button closes the page.
     */
    final class ExportImageReadyHandler extends BaseWebHandler<ExportImageReadyMessage> {
        @Override
        public final void handleMessageInUIThread2(ExportImageReadyMessage msg) {
            Logger.info("EditorExportFragment",
                    "ExportImageReadyHandler handleMessageInUIThread()... success = "
                            + msg.success + " msg = " + msg.message);

            if (msg.success) {
                // 传递 webView，通知presenter开始截图
                ((ExportPresenter) getPresenter()).startScreenShot(webView);
            } else {
                CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(getContext());
                builder.title = getContext().getString(R.string.MubuNative_Common_Tip);
                builder.content = msg.message;
                builder.approveText = getContext().getString(R.string.MubuNative_Common_Confirm);
                builder.approveEvent = () -> dismissFragment(EditorExportFragment.this);
                // Because the dialog cannot be cancelled, confirming is the only way out, and
                // confirming always closes the fragment.
                builder.cancelable = false;
                builder.build().show();
            }
        }

        private void dismissFragment(EditorExportFragment fragment) {
            fragment.closeSelf();
        }
    }

    /**
     * When the fragment is no longer attached to an activity, this does nothing.
     */
    private void closeSelf() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager()
                    .a()
                    .a(this)
                    .c();
        }
    }

    /**
     * Always consumes the back press: the first press closes the viewer if it is attached, and a
     * press with no viewer showing closes the whole page.
     */
    @Override
    public final boolean onBackPressed2() {
        Logger.info("EditorExportFragment", "onBackPressed()...");
        // 查看器正在显示时，先关闭查看器
        if (splitImageViewer != null
                && splitImageViewer.parentView.indexOfChild(splitImageViewer.rootView) >= 0) {
            splitImageViewer.dismiss();
            return true;
        }
        closeSelf();
        return true;
    }

    /**
     * Any export still in progress is cancelled first, and JS is then told the export ended for
     * this document type, whichever path started it.
     */
    @Override
    public void onDestroy() {
        Logger.info("EditorExportFragment", "onDestroy()...");
        ((ExportPresenter) getPresenter()).cancelExport();
        ((ExportPresenter) getPresenter()).notifyJSExportEnd(host, exportTypeName);
        if (viewModel != null) {
            // Observers are removed and isExporting is reset so the shared view model no longer
            // reports an export in progress for this page.
            viewModel.mindMapImage.removeObservers(this);
            viewModel.mindMapImage.b((String) null);
            viewModel.isExporting = false;
        }
        if (isFromMindMap && getActivity() != null) {
            DensityUtils.updateScreenState(getActivity(), true);
        }
        // webView is null when onCreate closed early, in which case no handler was registered and
        // there is nothing to unregister.
        if (webView != null) {
            webView.getNativeBridge().unregisterHandler("export-image-ready");
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    public final BasePresenter createPresenter() {
        // Every getPresenter() call in this class casts to ExportPresenter, which relies on this
        // factory returning that type.
        return new ExportPresenter();
    }
}
