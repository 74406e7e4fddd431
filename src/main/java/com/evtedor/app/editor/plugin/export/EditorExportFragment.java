/*
 * Runs the editor's image export screen: it reads export type and mode from the shared
 * EditorViewModel, then, once the activity exists, registers two web-view bridge handlers and has
 * the presenter ask the page to prepare. The page replies either that it is ready, which starts a
 * presenter screenshot, or with image data for the presenter to handle. The presenter answers
 * through onGetImageFile or onExportFailed. Results show as one long image or a three-column grid,
 * and share and save go through the presenter. The exportFinished flag makes leaving early report
 * a cancel.
 */
package com.evtedor.app.editor.plugin.export;

import android.content.res.Configuration;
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
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.facade.web.BridgeWebView;
import com.evtedor.app.contract.webview.NativeBridge.WebViewBridgeHandler;
import com.evtedor.app.contract.webview.WebViewBridgeService;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.plugin.export.adapter.ExportImageAdapter;
import com.evtedor.app.editor.plugin.export.adapter.ExportItemDecoration;
import com.evtedor.app.editor.plugin.export.popup.ExportMorePopup;
import com.evtedor.app.editor.plugin.export.simpleimageviewer.SimpleImageViewer;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;
import com.evtedor.app.facade.mvp.BaseMvpFragment;
import com.evtedor.app.facade.mvp.BaseMvpPresenter;
import com.evtedor.app.util.FastClickChecker;
import com.evtedor.app.util.FileUtil;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.widgets.CommonDialog.AlertDialogBuilder;
import com.evtedor.app.widgets.ToastUtil;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 描述：编辑页-Export-导图图片分享/保存
 */
public class EditorExportFragment extends BaseMvpFragment implements View.OnClickListener, EditorExportView {

    /**
     * Robust hot-patch hook: each method first passes its arguments and its own id to
     * PatchProxy.proxy, and when the result says isSupported the patched code has run and its
     * result is returned instead of the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    //ViewModel
    private EditorViewModel viewModel;
    //View
    //返回按钮
    private ImageView backView;
    //更多按钮
    private ImageView moreView;
    //长图描述文案
    private TextView descriptionView;
    //列表展示视图
    private RecyclerView recyclerView;
    //加载中视图
    private FrameLayout loadingView;
    //分享按钮
    private LinearLayout shareView;
    //保存按钮
    private LinearLayout saveView;
    //适配器
    private ExportImageAdapter adapter;
    //Common
    private ExportItemDecoration itemDecoration;
    /**
     * Full-screen viewer for a single split image, opened from grid clicks; onBackPressed lets it
     * consume back presses first.
     */
    private SimpleImageViewer imageViewer;
    /**
     * Gap between the share and save buttons, sized from the screen width by adjustSpaceWidth.
     */
    private Space shareSaveSpace;
    //相关埋点
    private ExportAnalytic analytic;
    //数据
    private WebViewBridgeService bridgeService;
    /**
     * Page whose native bridge carries the export messages; it stays null if onActivityCreated
     * found no web view, which is why onDestroy checks it.
     */
    private BridgeWebView webView;

    //已生成的导出图文件
    File imageFile;
    /**
     * Split images for grid mode, while imageFile holds the single long image; both are null until
     * onGetImageFile runs.
     */
    List<File> imageFiles;

    //本次导出的类型（思维导图...）
    private String exportType;
    //导出的图片数量
    private int imageCount;
    /**
     * 1 shows imageFile as one long image and 2 shows imageFiles in a grid; showImage rewrites
     * this when the user switches views, so share and save act on what is on screen.
     */
    private int exportMode; //导出模式
    /**
     * Ratio handed over by the presenter, forwarded to the adapter for sizing and to the export
     * result report.
     */
    private float imageRatio;
    /**
     * Set only through setPageInfo and read only by reportExport, which passes it to analytics.
     */
    private int pageIndex; //截图内容宽度
    private int pageCount; //截图内容高度
    /**
     * True once the export has either succeeded or failed; while false, leaving the page reports a
     * cancel.
     */
    private boolean exportFinished;

    /**
     * The presenter built here is cast to EditorExportPresenter at each use below, so both must
     * stay in step.
     */
    @NonNull
    @Override
    public final BaseMvpPresenter createPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},
                this, patchRedirect, false, 646);
        if (proxyResult.isSupported) {
            return (EditorExportPresenter) proxyResult.result;
        }
        return new EditorExportPresenter();
    }

    /**
     * Takes no arguments because the export settings are read from the shared view model in
     * onCreate, not from fragment arguments.
     */
    @NotNull
    public static EditorExportFragment newInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},
                null, patchRedirect, true, 645);
        if (proxyResult.isSupported) {
            return (EditorExportFragment) proxyResult.result;
        }
        return new EditorExportFragment();
    }

    /**
     * The view model is scoped to the activity, so this fragment sees the export params set by
     * whoever opened the page.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState},
                this, patchRedirect, false, 647);
        if (proxyResult.isSupported) {
            return;
        }
        LogUtil.i("EditorExportFragment", "onCreate()...");
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // viewModel
            viewModel = ViewModelProviders.of(getActivity()).get(EditorViewModel.class);
            // Export mode and type taken here decide the title, the layout and which files share
            // and save use; initView may replace them from saved state.
            EditorViewModel.EditorExportParams exportParams = viewModel.exportParamsData.getValue();
            //预览图片的View
            imageViewer = new SimpleImageViewer(getActivity(), getService(AppSkinService.class));
            //导图框架/思维导图
            exportMode = exportParams.exportMode;
            exportType = exportParams.exportType;
            //Common
            analytic = new ExportAnalytic(viewModel.getDocumentInfo().documentId, getService(AnalyticService.class));
        } else {
            closePage();
        }
    }

    /**
     * Inflates without attaching; the framework adds the view to the container.
     */
    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState},
                this, patchRedirect, false, 648);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        LogUtil.i("EditorExportFragment", "onCreateView()...");
        return inflater.inflate(R.layout.editor_export_fragment_layout, container, false);
    }

    /**
     * initView must run before initEvent, since the listeners are set on the views it looks up.
     */
    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, savedInstanceState},
                this, patchRedirect, false, 649);
        if (proxyResult.isSupported) {
            return;
        }
        LogUtil.i("EditorExportFragment", "onViewCreated()...");
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        initEvent();
    }

    /**
     * Rotation keeps this fragment, so the button gap is resized here to the new screen width.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{newConfig},
                this, patchRedirect, false, 650);
        if (proxyResult.isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        LogUtil.i("EditorExportFragment", "onConfigurationChanged orientation : " + newConfig.orientation);
        adjustSpaceWidth();
    }

    /**
     * 调整联合按钮间的间距，随屏幕宽度改变而变化
     */
    private void adjustSpaceWidth() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},
                this, patchRedirect, false, 651);
        if (proxyResult.isSupported) {
            return;
        }
        if (shareSaveSpace.getLayoutParams() != null && getContext() != null) {
            // The gap is 14.4% of the screen width cast down to int, e.g. 1080 px gives 155.52,
            // stored as 155 px.
            shareSaveSpace.getLayoutParams().width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.144);
        }
    }

    /**
     * Binds views, restores type and mode after recreation, sets the title and wires the adapter;
     * the layout manager is chosen later by showImage.
     */
    private void initView(View rootView, Bundle savedInstanceState) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView, savedInstanceState},
                this, patchRedirect, false, 652);
        if (proxyResult.isSupported) {
            return;
        }
        //title
        TextView titleView = rootView.findViewById(R.id.tv_title);
        //返回按钮
        backView = rootView.findViewById(R.id.iv_back);
        //更多按钮
        moreView = rootView.findViewById(R.id.iv_more);
        //长图描述文案
        descriptionView = rootView.findViewById(R.id.tv_description);
        //列表展示视图
        recyclerView = rootView.findViewById(R.id.rv_image);
        //加载中视图
        loadingView = rootView.findViewById(R.id.fl_loading);
        //分享按钮
        shareView = rootView.findViewById(R.id.ll_share);
        //保存按钮
        saveView = rootView.findViewById(R.id.ll_save);
        //联合按钮间距
        shareSaveSpace = rootView.findViewById(R.id.share_and_save_space);
        adjustSpaceWidth();

        // The buttons stay disabled until onGetImageFile supplies the files they act on.
        shareView.setEnabled(false);
        saveView.setEnabled(false);
        moreView.setEnabled(false);

        //横竖切换重建Fragment，重新绘制，数据恢复
        if (savedInstanceState != null) {
            exportType = savedInstanceState.getString("export_type");
            exportMode = savedInstanceState.getInt("export_mode");
        }
        //标题
        if (TextUtils.equals(exportType, "outline")) {
            titleView.setText(R.string.MubuNative_Editor_OutlineImage);
            moreView.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(exportType, "mindmap")) {
            titleView.setText(R.string.MubuNative_Editor_MindMapImage);
            moreView.setVisibility(View.INVISIBLE);
        }
        //适配器
        adapter = new ExportImageAdapter(this);
        //Common
        itemDecoration = new ExportItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.space_kit_len_12),
                getResources().getDimensionPixelSize(R.dimen.space_kit_len_4));
        // Fixed size lets the list skip relayout of itself when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * All four buttons share onClick, which tells them apart by view id.
     */
    private void initEvent() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},
                this, patchRedirect, false, 653);
        if (proxyResult.isSupported) {
            return;
        }
        backView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    /**
     * The bridge service and its web view are only looked up here, after the activity is created.
     */
    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState},
                this, patchRedirect, false, 654);
        if (proxyResult.isSupported) {
            return;
        }

        LogUtil.i("EditorExportFragment", "onActivityCreated()...");
        super.onActivityCreated(savedInstanceState);
        bridgeService = getService(WebViewBridgeService.class);
        webView = bridgeService.getWebView();
        // Both handlers are registered before the page is told to prepare, so its reply has
        // somewhere to land.
        if (webView != null) {
            //注册监听器
            webView.getNativeBridge().registerHandler("export-image-ready", new ExportImageReadyHandler());
            webView.getNativeBridge().registerHandler("export-image", new ExportImageHandler());
            //赋值当前高度
            adapter.webViewHeight = webView.getHeight();
            ((EditorExportPresenter) getPresenter()).notifyJSExportPrepare(bridgeService, exportType);
            analytic.markExportBegin();
            // Stage 0 marks the front-end step as started; stage 1 is reported when a handler
            // receives success.
            analytic.reportFrontendStage(0, exportType, imageCount);
            exportFinished = false;
        } else {
            // With no web view the export cannot run, so the page is closed right away.
            LogUtil.i("EditorExportFragment", "mWebView = null!");
            closePage();
        }
    }

    /**
     * Handles back, more, share and save by view id.
     */
    @Override
    public void onClick(View view) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view},
                this, patchRedirect, false, 655);
        if (proxyResult.isSupported) {
            return;
        }
        // Passes the click to the ClickAgent instrumentation before any handling.
        ClickAgent.onClick(view);
        // Clicks are acted on only when isThrottled returns true.
        if (FastClickChecker.isThrottled()) {
            if (view.getId() == R.id.iv_back) {
                // A back press before success or failure counts as a cancel; after either, nothing
                // more is reported.
                if (!exportFinished) {
                    reportExport("cancel", "0", "");
                }
                closePage();
            } else if (view.getId() == R.id.iv_more) {
                // The more popup lets the user switch between long and split views of the finished
                // images.
                showExportMorePopupWindow();
                //记录更多按钮点击埋点
                analytic.reportClick("preview_more", "", exportType, exportMode);
            } else if (view.getId() == R.id.ll_share) {
                //分享按钮点击
                if (exportMode == 1) {
                    ((EditorExportPresenter) getPresenter()).shareImages(Collections.singletonList(imageFile));
                } else if (exportMode == 2) {
                    ((EditorExportPresenter) getPresenter()).shareImages(imageFiles);
                }
                //记录分享按钮点击埋点
                analytic.reportClick("share", "", exportType, exportMode);
            } else if (view.getId() == R.id.ll_save) {
                //保存按钮点击
                if (exportMode == 1) {
                    ((EditorExportPresenter) getPresenter()).saveImages(Collections.singletonList(imageFile));
                } else if (exportMode == 2) {
                    ((EditorExportPresenter) getPresenter()).saveImages(imageFiles);
                }
                //记录保存按钮点击埋点
                analytic.reportClick("save", "", exportType, exportMode);
            }
        }
    }

    /**
     * Builds the more popup for the current mode and shares the analytic with it for its own
     * reporting.
     */
    private void showExportMorePopupWindow() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},
                this, patchRedirect, false, 656);
        if (proxyResult.isSupported) {
            return;
        }
        ExportMorePopup.ExportMorePopupBuilder exportMorePopupBuilder = new ExportMorePopup.ExportMorePopupBuilder(getContext(), exportMode);
        exportMorePopupBuilder.analytic = analytic;
        exportMorePopupBuilder.listener = new ExportMorePopup.ExportMoreListener() {

            // Robust hook of the anonymous listener, used the same way as in the fragment.
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onLongImageSelected() {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},
                        this, patchRedirect, false, 675);
                if (proxyResult.isSupported) {
                    return;
                }
                // Switching views calls showImage, which also rewrites exportMode, so later share
                // and save follow the chosen view.
                showImage(1, Collections.singletonList(imageFile));
            }

            @Override
            public void onSplitImagesSelected() {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},
                        this, patchRedirect, false, 676);
                if (proxyResult.isSupported) {
                    return;
                }
                showImage(2, imageFiles);
            }
        };
        ExportMorePopup exportMorePopup = exportMorePopupBuilder.build();
        exportMorePopup.showAsDropDown(moreView);
    }

    /**
     * Handles "export-image-ready", the page's signal that its export content is laid out; on
     * success the presenter takes a web view screenshot, otherwise the user sees the page's
     * message.
     */
    final class ExportImageReadyHandler extends WebViewBridgeHandler<ExportImageReadyHandler.ExportImageReadyMessage, JsonObject> {

        public static ChangeQuickRedirect patchRedirect;

        /**
         * Private, so only this fragment creates it when registering with the bridge.
         */
        private ExportImageReadyHandler() {
            super();
        }

        @Override
        public JsonObject handleMessage(ExportImageReadyMessage message) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message},
                    this, patchRedirect, false, 678);
            if (proxyResult.isSupported) {
                return (JsonObject) proxyResult.result;
            }
            //run on ui thread
            LogUtil.i("EditorExportFragment", "ExportImageReadyHandler handleMessageInUIThread()... success = " + message.success + " msg = " + message.message);
            // A message arriving after the fragment is detached is dropped, since getContext and
            // the presenter would no longer serve it.
            if (isAdded()) {
                // A successful ready message ends the front-end stage and opens the screenshot
                // stage before the screenshot starts.
                if (message.success) {
                    //H5版本提示：图片已生成
                    analytic.reportFrontendStage(1, exportType, imageCount);
                    //开始WebView截图操作
                    analytic.reportScreenshotStage(0, exportType, imageCount);
                    ((EditorExportPresenter) getPresenter()).startScreenShot(webView, analytic);
                } else {
                    // The failure is final, so exportFinished is set first and a later back press
                    // does not add a cancel report.
                    exportFinished = true;
                    reportExport("failed", "200", message.message);
                    AlertDialogBuilder commonDialogBuilder = new AlertDialogBuilder(getContext());
                    commonDialogBuilder.title = getContext().getString(R.string.MubuNative_Common_Tip);
                    commonDialogBuilder.message = message.message;
                    commonDialogBuilder.confirmText = getContext().getString(R.string.MubuNative_Common_Confirm);
                    commonDialogBuilder.confirmListener = () -> closePage();
                    // The dialog cannot be dismissed, so its confirm button, which closes the
                    // page, is the only way out.
                    commonDialogBuilder.cancelable = false;
                    commonDialogBuilder.build().show();
                }
            }
            // No response object is sent back to the page.
            return null;
        }

        /**
         * Keep stops shrinking from removing or renaming these fields, whose names the incoming
         * message is mapped onto.
         */
        @Keep
        class ExportImageReadyMessage {

            boolean success;
            String message;
        }
    }

    /**
     * Handles "export-image", where the page sends finished image data itself instead of asking
     * for a screenshot; failure goes through onExportFailed, which shows a toast and closes the
     * page.
     */
    final class ExportImageHandler extends WebViewBridgeHandler<ExportImageHandler.ExportImageMessage, JsonObject> {

        public static ChangeQuickRedirect patchRedirect;

        private ExportImageHandler() {
            super();
        }

        @Override
        public JsonObject handleMessage(ExportImageMessage message) {
            //run on ui thread
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message},
                    this, patchRedirect, false, 677);
            if (proxyResult.isSupported) {
                return (JsonObject) proxyResult.result;
            }
            // Logs the whole image data string at debug level.
            LogUtil.d("EditorExportFragment", "export-image... image data = " + message.imageData);
            // Messages that arrive once the fragment is detached are ignored, as in the ready
            // handler.
            if (isAdded()) {
                if (message.success) {
                    //H5版本提示：图片已生成
                    analytic.reportFrontendStage(1, exportType, imageCount);
                    // The screenshot stage is opened here too, so onGetImageFile can close it with
                    // stage 1 on both paths.
                    analytic.reportScreenshotStage(0, exportType, imageCount);
                    onExportMindMapSucceed(message.imageData);
                } else {
                    // Uses the same "200" failure code as the ready handler's failure path.
                    onExportFailed("200", message.msg);
                }
            }
            return null;
        }

        @Keep
        class ExportImageMessage {

            boolean success;
            String msg;
            String imageData;
            String type;
        }
    }

    /**
     * 接收到"export-image"消息：导图生成成功
     *
     * @param imageData 图片数据
     */
    private void onExportMindMapSucceed(String imageData) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageData},
                this, patchRedirect, false, 657);
        if (proxyResult.isSupported) {
            return;
        }
        // Hands the raw string to the presenter; the fragment learns the outcome only through
        // onGetImageFile or onExportFailed.
        LogUtil.i("EditorExportFragment", "onExportMindMapSucceed()...");
        ((EditorExportPresenter) getPresenter()).handleMindMapImageData(imageData);
    }

    @Override
    public final void setImageCount(int imageCount) {
        // Feeds the plural description text and every analytics report.
        this.imageCount = imageCount;
    }

    @Override
    public final void setPageInfo(int pageIndex, int pageCount) {
        // Both values are stored only for the export result report.
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
    }

    @Override
    public final void onGetImageFile(File imageFile, List<File> imageFiles, float imageRatio) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageFile, imageFiles, imageRatio},
                this, patchRedirect, false, 659);
        if (proxyResult.isSupported) {
            return;
        }
        // Final step of a successful export: stores the files, reveals the list, unlocks the
        // buttons, shows the images in the current mode and reports success.
        LogUtil.i("EditorExportFragment", "onGetImageFile()...");
        this.imageFile = imageFile;
        this.imageFiles = imageFiles;
        this.imageRatio = imageRatio;
        // The adapter needs ratio and type before showImage calls setImages, which gives it its
        // items.
        adapter.imageRatio = imageRatio;
        adapter.exportType = exportType; //导图框架/思维导图
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        shareView.setEnabled(true);
        saveView.setEnabled(true);
        moreView.setEnabled(true);
        //展示
        if (exportMode == 1) {
            showImage(exportMode, Collections.singletonList(imageFile));
        } else if (exportMode == 2) {
            showImage(exportMode, imageFiles);
        }
        // Set before reportExport, so a back press after success does not report a cancel.
        exportFinished = true;
        analytic.reportScreenshotStage(1, exportType, imageCount);
        reportExport("success", "0", "");
    }

    /**
     * Lays out the list for the given mode and updates exportMode to match; the images passed in
     * become the adapter's items.
     */
    private void showImage(int exportMode, List<File> images) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{exportMode, images},
                this, patchRedirect, false, 660);
        if (proxyResult.isSupported) {
            return;
        }
        LogUtil.i("EditorExportFragment", "showImage()...");
        if (exportMode == 1) {
            // Only outline long images show the count and size line.
            if (TextUtils.equals(exportType, "outline")) {
                descriptionView.setVisibility(View.VISIBLE);
                updateDescription();
            } else {
                descriptionView.setVisibility(View.GONE);
            }
            // Long view removes the grid padding and decoration, which may still be set after
            // switching from the grid, and turns off item clicks.
            recyclerView.setPadding(0, 0, 0, 0);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.removeItemDecoration(itemDecoration);
            adapter.onItemClickListener = null;
            this.exportMode = 1;
        } else if (exportMode == 2) {
            descriptionView.setVisibility(View.GONE);
            recyclerView.setPadding(getResources().getDimensionPixelSize(R.dimen.space_kit_len_6),
                    getResources().getDimensionPixelSize(R.dimen.space_kit_len_14),
                    getResources().getDimensionPixelSize(R.dimen.space_kit_len_18),
                    getResources().getDimensionPixelSize(R.dimen.space_kit_len_14));
            // Grid view uses three columns with spacing from itemDecoration, and a tap opens the
            // item in the image viewer.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.addItemDecoration(itemDecoration);
            adapter.onItemClickListener = (file, position) -> showImageViewer(file, position);
            this.exportMode = 2;
        }
        // For a mode other than 1 or 2 the layout is left unchanged, but the adapter still gets
        // the mode and images.
        adapter.exportMode = exportMode;
        adapter.setImages(images);
    }

    /**
     * Opens the tapped split image alone and reports which one was viewed.
     */
    private void showImageViewer(File file, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file, position},
                this, patchRedirect, false, 670);
        if (proxyResult.isSupported) {
            return;
        }
        imageViewer.show(Collections.singletonList(file));
        // Position is zero-based in the adapter; the report counts from 1, so the first image
        // gives "1".
        analytic.reportAction("view_split_image", String.valueOf(position + 1), "split_outline_preview");
    }

    /**
     * Builds the long-image caption from the image count and the long image's file size.
     */
    private void updateDescription() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},
                this, patchRedirect, false, 661);
        if (proxyResult.isSupported) {
            return;
        }
        // The two parts are joined by two spaces; the plural form is chosen by imageCount, e.g. 1
        // picks the "one" form and 3 the "other" form in English.
        String longImageDescription = String.format("%s  %s",
                getResources().getQuantityString(R.plurals.MubuNative_Editor_LongImageDescription, imageCount, imageCount),
                FileUtil.getFileSizeText(imageFile.getAbsolutePath()));
        descriptionView.setText(longImageDescription);
    }

    @Override
    public final void showSaveSuccess() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},
                this, patchRedirect, false, 662);
        if (proxyResult.isSupported) {
            return;
        }
        // The toast needs a context, so nothing is shown once the fragment is detached.
        if (getContext() != null) {
            ToastUtil.showSuccess(getContext(), getContext().getString(R.string.MubuNative_Common_SaveSuccess));
        }
    }

    @Override
    public final void showSaveFailed() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},
                this, patchRedirect, false, 663);
        if (proxyResult.isSupported) {
            return;
        }
        // Same context check as the success toast.
        if (getContext() != null) {
            ToastUtil.showFailure(getContext(), getContext().getString(R.string.MubuNative_Common_SaveFailed));
        }
    }

    /**
     * Common failure path for the presenter and the export-image handler: marks the export
     * finished, reports the failure, shows a toast and closes.
     */
    @Override
    public final void onExportFailed(String failedType, String stack) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{failedType, stack},
                this, patchRedirect, false, 658);
        if (proxyResult.isSupported) {
            return;
        }
        exportFinished = true;
        reportExport("failed", failedType, stack);
        if (getContext() != null) {
            ToastUtil.showFailure(getContext(), getContext().getString(R.string.MubuNative_Editor_ExportFailed));
        }
        // The page is closed even when there is no context to show the toast.
        closePage();
    }

    /**
     * Keeps type and mode across recreation; initView reads them back under the same keys.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{outState},
                this, patchRedirect, false, 664);
        if (proxyResult.isSupported) {
            return;
        }
        // The base state is saved first, then the two export values are added.
        super.onSaveInstanceState(outState);
        LogUtil.i("EditorExportFragment", "onSaveInstanceState()...");
        //保存本次导出的类型
        outState.putString("export_type", exportType);
        //保持导出模式
        outState.putInt("export_mode", exportMode);
    }

    /**
     * Only logs; the export values are read back in initView.
     */
    @Override
    public void onViewStateRestored(@androidx.annotation.Nullable Bundle savedInstanceState) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState},
                this, patchRedirect, false, 665);
        if (proxyResult.isSupported) {
            return;
        }
        super.onViewStateRestored(savedInstanceState);
        LogUtil.i("EditorExportFragment", "onViewStateRestored()...");
    }

    /**
     * Leaving the page is done by clearing the export params in the shared view model; this
     * fragment removes nothing itself.
     */
    private void closePage() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},
                this, patchRedirect, false, 666);
        if (proxyResult.isSupported) {
            return;
        }
        //页面退出，重设viewModel的导出参数
        viewModel.setExportParams((EditorViewModel.EditorExportParams) null);
    }

    /**
     * Always consumes the back press; an open image viewer closes first, otherwise the page
     * closes.
     */
    @Override
    public final boolean onBackPressed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},
                this, patchRedirect, false, 667);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        LogUtil.i("EditorExportFragment", "onBackPressed()...");

        if (imageViewer != null && imageViewer.handleBackPressed()) {
            return true;
        }
        // Same rule as the back button: only an unfinished export reports a cancel.
        if (!exportFinished) {
            reportExport("cancel", "0", "");
        }
        closePage();
        return true;
    }

    @Override
    public void onDestroy() {

        // Runs even when the export never started, so the presenter calls here receive whatever
        // bridge service was found.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},
                this, patchRedirect, false, 668);
        if (proxyResult.isSupported) {
            return;
        }
        LogUtil.i("EditorExportFragment", "onDestroy()...");
        ((EditorExportPresenter) getPresenter()).cancelExport();
        ((EditorExportPresenter) getPresenter()).notifyJSExportEnd(bridgeService, exportType);
        // The names match those registered in onActivityCreated; the check covers the case where
        // no web view was found.
        if (webView != null) {
            webView.getNativeBridge().unregisterHandler("export-image-ready");
            webView.getNativeBridge().unregisterHandler("export-image");
        }
        super.onDestroy();
    }

    /**
     * 导出结果上报
     *
     * @param result    success、failed、cancel
     * @param errorCode 错误码
     * @param remark    结果描述
     */
    private void reportExport(String result, String errorCode, String remark) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, errorCode, remark},
                this, patchRedirect, false, 669);
        if (proxyResult.isSupported) {
            return;
        }
        switch (result) {
            case "success":
                analytic.reportExportResult(exportType, FileUtil.getFileSize(imageFile), imageCount, pageIndex, pageCount, imageRatio, "success", errorCode, remark);
                break;
            case "cancel":
                analytic.reportExportResult(exportType, 0L, imageCount, pageIndex, pageCount, imageRatio, "cancel", errorCode, remark);
                break;
            // Any result other than "success" or "cancel" is reported as "failed".
            default:
                analytic.reportExportResult(exportType, 0L, imageCount, pageIndex, pageCount, imageRatio, "failed", errorCode, remark);
        }
    }
}
