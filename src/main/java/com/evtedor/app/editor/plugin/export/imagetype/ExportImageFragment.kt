/*
 * Runs the preview screen for exporting the current document as an image or PDF, and lets the user
 * share or save the result. onCreate reads the chosen style from the activity-scoped
 * EditorViewModel. From it, onCreate picks exportMode (1 for a single image, 2 for segmented
 * images) and decides whether the partitioned mind-map export applies. onActivityCreated registers
 * three bridge handlers on the host web view and asks ExportImagePresenter to start the export in
 * the page. Page replies flow through those handlers into the presenter, and onExportFinished or
 * showError then update the list and buttons. isExportDone decides whether leaving reports a
 * cancel, and exit paths call resetViewModel, which clears the style options.
 */
package com.evtedor.app.editor.plugin.export.imagetype

import android.os.Bundle
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import com.evtedor.app.contract.export.EditorExportConfig
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.contract.webview.BaseWebView
import com.evtedor.app.contract.webview.NativeBridge
import com.evtedor.app.editor.R
import com.evtedor.app.editor.plugin.export.ExportAnalytic
import com.evtedor.app.editor.plugin.export.simpleimageviewer.SimpleImageViewerManager
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import com.evtedor.app.editor.widgets.VisualProgressbar
import com.evtedor.app.util.FastClickChecker
import com.evtedor.app.util.FileUtil
import com.evtedor.app.util.ThreadUtils
import com.evtedor.app.widgets.skin.PressImageView
import com.evtedor.app.facade.web.CallbackAdapter
import image.ImageAdapter
import image.ItemOffsetDecoration
import app.locator.ServiceLocator
import mvp.MvpActivity
import mvp.MvpView
import mvp.Presenter
import app.widgets.CommonAlertDialog
import app.widgets.CustomToast
import java.io.File
import java.text.DecimalFormat

class ExportImageFragment : MvpActivity<MvpView, Presenter<MvpView>>(),
    ExportImageView, View.OnClickListener {
    /**
     * 0 until onCreate matches a known style. 1 shows imageFile in a vertical list, and 2 shows
     * segmentedImages in a three-column grid. The value also picks which files share and save use,
     * and it is saved across recreation.
     */
    private var exportMode = 0
    private var imageWidth = 0
    private var imageHeight = 0
    /**
     * Set from the page's export info divided by the screen density, or from the scale passed to
     * onExportFinished.
     */
    private var scale = 0f
    private var exportType: String? = null
    /**
     * False while an export is running. Back, the back icon and onBackPressed report a "cancel"
     * event only while it is false, so finishing or failing must set it first.
     */
    private var isExportDone = false
    private var webView: BaseWebView? = null
    private var imageAdapter: ImageAdapter? = null
    private var spaceDecoration: ItemOffsetDecoration? = null
    private var simpleImageViewer: SimpleImageViewerManager? = null
    private var analytic: ExportAnalytic? = null
    /**
     * Internal because share, save and the size description read it, and it is set only by
     * onExportFinished.
     */
    internal var imageFile: File? = null
    internal var segmentedImages: List<File>? = null
    private var viewModel: EditorViewModel? = null
    private var exportParams: EditorViewModel.StyleOption? = null
    /**
     * Computed once in onCreate. Later read by onActivityCreated (passed to the page) and
     * onViewCreated (choosing the progress bar).
     */
    private var isPartitionEnabled = false

    /**
     * Comes from onFormatChanged or from rowCount of the first segmented row. It feeds analytics
     * and the plural page text.
     */
    private var pageCount: Int = 0

    /**
     * Maps the status to one of three reportExportFinish calls. Only "success" sends the real file
     * size, and the other two send 0. Any status other than "success" or "cancel" is reported as
     * "failed". Nothing is reported while analytic is null.
     */
    private fun reportExportEvent(status: String, code: String?, msg: String?) {
        if (TextUtils.equals(status, "success")) {
            if (analytic != null) {
                analytic!!.reportExportFinish(
                    exportType,
                    FileUtil.getFileSize(imageFile), pageCount, imageWidth,
                    imageHeight, scale, "success", code, msg
                )
            }
        } else if (TextUtils.equals(status, "cancel")) {
            if (analytic != null) {
                analytic!!.reportExportFinish(
                    exportType, 0, pageCount, imageWidth,
                    imageHeight, scale, "cancel", code, msg
                )
            }
        } else {
            if (analytic != null) {
                analytic!!.reportExportFinish(
                    exportType, 0, pageCount, imageWidth,
                    imageHeight, scale, "failed", code, msg
                )
            }
        }
    }

    /**
     * Clears the style options in the shared view model. Exit paths such as back, the dialog
     * confirm, an error and the PDF share rely on this. It does nothing if onCreate never obtained
     * the view model.
     */
    internal fun resetViewModel() {
        if (viewModel != null) {
            viewModel!!.setStyleOptions(null)
        }
    }

    /**
     * Mode 1 and mode 2 each reconfigure the RecyclerView before the files are handed to the
     * adapter. Any other mode skips the layout changes and only sets the view type and items.
     * spaceDecoration must exist, so this may only run after onViewCreated.
     */
    internal fun showImage(mode: Int, files: List<File>?) {
        Log.i(TAG, "showImage()...")
        when (mode) {
            1 -> {
                // The page-count and size line is shown only for outline exports. Mind-map images
                // take the else branch and hide it.
                if (TextUtils.equals(exportType, "outline_long_image")
                    || TextUtils.equals(exportType, "outline_segmented_image")
                ) {
                    requireView().findViewById<TextView>(R.id.tv_description)
                        .setVisibility(View.VISIBLE)
                    // imageFile must already be set; onExportFinished assigns it before calling
                    // here.
                    val file = File(imageFile!!.absolutePath)
                    // A directory is measured by its total content size. Any exception while
                    // measuring is logged and the size is shown as zero.
                    val fileSize = try {
                        if (file.isDirectory) FileUtil.getDirSize(file) else FileUtil.getFileSize(file)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("\u83b7\u53d6\u6587\u4ef6\u5927\u5c0f", "\u83b7\u53d6\u5931\u8d25!", null)
                        0L
                    }
                    val format = DecimalFormat("#.00")
                    // Each band divides by its unit and formats with two decimals. For example,
                    // 1536 bytes gives 1536 / 1024 = 1.5, shown as "1.50 KB". 300 bytes gives
                    // "300.00B", with no space before the B.
                    val sizeStr = when {
                        fileSize == 0L -> "0B"
                        fileSize < 1024L -> format.format(fileSize.toDouble()) + "B"
                        fileSize < 1048576L -> format.format(fileSize / 1024.0) + " KB"
                        fileSize < 1073741824L -> format.format(fileSize / 1048576.0) + " MB"
                        else -> format.format(fileSize / 1073741824.0) + " GB"
                    }
                    // Joins the plural page-count text and the size string with two spaces. The
                    // quantity and the format argument are both pageCount.
                    requireView().findViewById<TextView>(R.id.tv_description).text =
                        String.format(
                            "%s  %s", resources
                                .getQuantityString(
                                    R.plurals.MubuNative_Editor_LongImageDescription,
                                    pageCount,
                                    pageCount
                                ), sizeStr
                        )
                } else {
                    requireView().findViewById<TextView>(R.id.tv_description).visibility = View.GONE
                }
                // Single-image layout: no padding, a vertical list, no grid spacing, and no item
                // click, so tapping the long image does nothing.
                requireView().findViewById<RecyclerView>(R.id.rv_image).setPadding(0, 0, 0, 0)
                requireView().findViewById<RecyclerView>(R.id.rv_image).layoutManager = LinearLayoutManager(
                    context
                )
                requireView().findViewById<RecyclerView>(R.id.rv_image)
                    .removeItemDecoration(spaceDecoration!!)
                if (imageAdapter != null) {
                    imageAdapter!!.setOnItemClickListener(null)
                }
                exportMode = 1
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tv_description).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rv_image)
                    .setPadding(
                        resources.getDimensionPixelSize(R.dimen.space_kit_len_6),
                        resources.getDimensionPixelSize(R.dimen.space_kit_len_14),
                        resources.getDimensionPixelSize(R.dimen.space_kit_len_18),
                        resources.getDimensionPixelSize(R.dimen.space_kit_len_14)
                    )
                // Segmented layout: a three-column grid with padded edges and spacing between
                // items. Taps go to ExportImageCallback with code 1.
                requireView().findViewById<RecyclerView>(R.id.rv_image).layoutManager = GridLayoutManager(
                    context, 3
                )
                requireView().findViewById<RecyclerView>(R.id.rv_image)
                    .addItemDecoration(spaceDecoration!!)
                if (imageAdapter != null) {
                    imageAdapter!!.setOnItemClickListener(ExportImageCallback(this, 1))
                }
                exportMode = 2
            }
        }
        // The view type is set before the items so the new rows bind with the layout for this
        // mode.
        if (imageAdapter != null) {
            imageAdapter!!.setViewType(mode)
        }
        if (imageAdapter != null) {
            imageAdapter!!.setItems(files)
        }
    }

    /**
     * 分享、保存按钮间隔宽度设为屏幕宽度的 14.4%
     */
    private fun adjustShareSpaceWidth() {
        // Runs only when both the view and a context exist. It sets the gap to 14.4% of the
        // current screen width, so a 1080 px wide screen gives (1080 * 0.144).toInt() = 155 px.
        if (view?.findViewById<Space>(R.id.share_and_save_space)?.layoutParams != null &&
            context != null
        ) {
            val params = view!!.findViewById<Space>(R.id.share_and_save_space).layoutParams
            params.width =
                (context!!.resources.displayMetrics.widthPixels * 0.144).toInt()
        }
    }

    /**
     * Stores the reported image size. It is later sent to analytics and passed to the segmented
     * save.
     */
    override fun updateProgress(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
    }

    /**
     * Hands the page's base64 image and its density-adjusted scale to the presenter. Nothing
     * happens without a presenter.
     */
    fun onMindMapExportSucceed(base64: String, imageDensity: Float) {
        Log.i(TAG, "onExportMindMapSucceed()")
        if (presenter != null) {
            val mindMapPresenter = presenter as ExportImagePresenter
            mindMapPresenter.saveTemporaryMindMapImage2(base64, imageDensity)
        }
    }

    /**
     * Shows the save-failed toast when a context is still attached.
     */
    override fun onCancel() {
        if (context != null) {
            CustomToast.showFailed(
                context!!,
                context!!.getString(R.string.MubuNative_Common_SaveFailed)
            )
        }
    }

    /**
     * Shows the save-success toast with a duration argument of 3000 when a context is attached.
     */
    override fun onRetry() {
        if (context != null) {
            CustomToast.showSuccess(
                context!!,
                context!!.getString(R.string.MubuNative_Common_SaveSuccess), 3000
            )
        }
    }

    override fun onFormatChanged(pageCount: Int) {
        this.pageCount = pageCount
    }

    /**
     * Starts the export once the host activity exists. viewModel from onCreate supplies the web
     * view, so onCreate must have run first.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Log.i(TAG, "onActivityCreated()...")
        super.onActivityCreated(savedInstanceState)
        webView = if (viewModel != null) viewModel!!.host?.webView else null
        if (webView != null) {
            // Outline image exports first make the document read-only and reset the mask status in
            // the page before the export starts.
            if (exportParams != null && exportParams!!.isSelected &&
                (exportParams!!.imageStyle ==
                        "outline_long_image"
                        || (exportParams!!.imageStyle == "outline_segmented_image"))
            ) {
                var arg = JsonObject()
                arg.addProperty("editable", false)
                webView!!.callBridge(arg, "set-editable")
                arg = JsonObject()
                arg.addProperty("status", false)
                webView!!.callBridge(arg, "resetMaskStatus")
            }
            (webView!!.nativeBridge as com.evtedor.app.facade.web.NativeBridge).registerHandler(
                "export-image-ready",
                ExportImageReadyHandler()
            )
            (webView!!.nativeBridge as com.evtedor.app.facade.web.NativeBridge).registerHandler("export-image", ExportImageHandler())
            (webView!!.nativeBridge as com.evtedor.app.facade.web.NativeBridge).registerHandler(
                "export-image-segmented",
                ExportImageSegmentedHandler()
            )
            // The adapter was created in onViewCreated. It caps image height at the current height
            // of the web view.
            if (imageAdapter != null) {
                imageAdapter!!.setMaxHeight(webView!!.height)
            }
            // Asks the page to prepare the export. The page later answers through the handlers
            // registered above.
            if (presenter != null) {
                val mindMapPresenter = presenter as ExportImagePresenter
                mindMapPresenter.notifyJsExportPrepare(
                    webView, exportType,
                    isPartitionEnabled
                )
            }
            // The timing mark is set before web stage 0 is reported, so later stages measure from
            // this point.
            if (analytic != null) {
                analytic!!.markBeginning()
            }
            if (analytic != null) {
                analytic!!.reportWebExportStage(0, exportType, pageCount)
            }
            isExportDone = false
        } else {
            Log.i(TAG, "mWebView = null!")
            resetViewModel()
        }
    }

    /**
     * Always returns true, so the host never handles back itself. An open image viewer consumes
     * back first and the screen stays. Otherwise an unfinished export is reported as cancelled
     * before leaving.
     */
    fun onBackPressed(): Boolean {
        Log.i(TAG, "onBackPressed()...")
        if (simpleImageViewer != null && simpleImageViewer!!.handleBackPressed()) {
            return true
        } else if (!isExportDone) {
            reportExportEvent("cancel", "0", "")
        }
        resetViewModel()
        return true
    }

    /**
     * Handles the back, more, share and save views registered in onViewCreated. Share, save and
     * more stay disabled until onExportFinished enables them.
     */
    override fun onClick(view: View) {
        // The click goes on only when FastClickChecker.isThrottled() returns true.
        if (!FastClickChecker.isThrottled()) {
            return
        }
        if (view.id == R.id.iv_back) {
            if (!isExportDone) {
                reportExportEvent("cancel", "0", "")
            }
            resetViewModel()
        } else if (view.id == R.id.iv_more) {
            // The menu is built with the current exportMode, so it can tell single from segmented
            // output.
            val builder = ExportImageSettingMenu.Builder(context, exportMode)
            builder.setExportAnalytic(analytic)
            builder.setExportSettingMenuListener(ExportImageShareCallback(this))
            builder.build().showAsDropDown(requireView().findViewById<PressImageView>(R.id.iv_more))
            if (analytic != null) {
                analytic!!.reportPreviewClick("preview_more", "", exportType)
            }
        } else if (view.id == R.id.ll_share) { // 分享
            // With exportMode still 0, nothing is shared, but the "share" click is still reported.
            if (exportMode == 1) { // 整张图片
                if (presenter != null) {
                    val longImagePresenter =
                        presenter as ExportImagePresenter
                    longImagePresenter.shareImages2(listOf(imageFile))
                }
            } else if (exportMode == 2) { // 拆分图片
                if (presenter != null) {
                    val segmentedImagePresenter =
                        presenter as ExportImagePresenter
                    segmentedImagePresenter.shareImages2(segmentedImages)
                }
            }
            if (analytic != null) {
                analytic!!.reportPreviewClick("share", "", exportType)
            }
        } else if (view.id == R.id.ll_save) { // 保存
            // Save follows the same mode rule as share: one whole image, or the list of segments.
            if (exportMode == 1) { // 整张图片
                if (presenter != null) {
                    (presenter as ExportImagePresenter).saveImages2(
                        listOf(imageFile)
                    )
                }
            } else if (exportMode == 2) { // 拆分图片
                if (presenter != null) {
                    (presenter as ExportImagePresenter).saveImages2(segmentedImages)
                }
            }
            if (analytic != null) {
                analytic!!.reportPreviewClick("save", "", exportType)
            }
        }
    }

    /**
     * The screen width changes with orientation, so the gap between share and save is recomputed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.i(TAG, "onConfigurationChanged orientation : " + newConfig.orientation)
        adjustShareSpaceWidth()
    }

    /**
     * Every value here comes from the activity-scoped EditorViewModel. Without an activity the
     * screen leaves at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate()...")
        super.onCreate(savedInstanceState)
        if (activity != null) {
            viewModel = ViewModelProvider(activity!!).get(EditorViewModel::class.java)
            val styleOptions =
                if (viewModel != null) viewModel!!.getStyleOptions() else null
            exportParams = styleOptions?.value

            simpleImageViewer = SimpleImageViewerManager(activity, ServiceLocator.get(
                AppSkinService::class.java))
            // Throws if the view model holds no style option value, so a style must be chosen
            // before this screen opens.
            exportType = exportParams!!.imageStyle
            // Long outline, mind-map image and mind-map PDF all preview as one image (mode 1).
            // Segmented outline uses mode 2, and any other style leaves the mode at 0.
            if (TextUtils.equals(exportType, "outline_long_image") or
                TextUtils.equals(exportType, "mind_map_image") or
                TextUtils.equals(exportType, "mind_map_pdf")
            ) {
                exportMode = 1
            } else if (TextUtils.equals(exportType, "outline_segmented_image")) {
                exportMode = 2
            }

            // 判断是否走思维导图分屏导出
            val isSupportTurbo = ServiceLocator.get(
                AppCloudConfigService::class.java
            )
                .getConfig(EditorExportConfig()) as EditorExportConfig.ConfigValue
            val isEnableTurboPng = isSupportTurbo.isEnableTurboPng
            val isEnableMindmapPartition = isSupportTurbo.isEnableMindmapPartition
            // True only if both config flags are on and the style is a mind-map image or PDF. For
            // example, "outline_long_image" stays false even with both flags on.
            isPartitionEnabled = (
                    isEnableTurboPng && isEnableMindmapPartition
                            && (
                            TextUtils.equals(exportType, "mind_map_image")
                                    || TextUtils
                                .equals(exportType, "mind_map_pdf")
                            )
                    )

            // Analytics are keyed by the current document's ID. The same object goes to the
            // presenter so both report into one session.
            val documentId = viewModel!!.currentDocument.documentId
            analytic =
                ExportAnalytic(documentId, ServiceLocator.get(StatisticsService::class.java))
            analytic!!.setSegmented(isPartitionEnabled)
            if (presenter != null) {
                (presenter as ExportImagePresenter).setExportAnalytic(
                    analytic!!
                )
            }
        } else {
            resetViewModel()
        }
    }

    /**
     * Inflates without attaching, since the container attaches the returned view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "onCreateView()...")
        return inflater.inflate(R.layout.editor_export_fragment_layout, container, false)
    }

    /**
     * Cancels any running export before telling the page the export ended. It then removes the
     * same three handler names that onActivityCreated registered.
     */
    override fun onDestroy() {
        Log.i(TAG, "onDestroy()...")
        if (presenter != null) {
            (presenter as ExportImagePresenter).cancelExport2()
        }
        if (webView != null) {
            if (presenter != null) {
                (presenter as ExportImagePresenter)
                    .notifyJsExportEnd(webView, exportType)
            }
            (webView!!.nativeBridge as com.evtedor.app.facade.web.NativeBridge).unregisterHandler("export-image-ready")
            (webView!!.nativeBridge as com.evtedor.app.facade.web.NativeBridge).unregisterHandler("export-image")
            (webView!!.nativeBridge as com.evtedor.app.facade.web.NativeBridge).unregisterHandler("export-image-segmented")
        }
        super.onDestroy()
    }

    /**
     * Only the style and mode are saved; onViewCreated reads them back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.i(TAG, "onSaveInstanceState()...")
        outState.putString("export_type", exportType)
        outState.putInt("export_mode", exportMode)
    }

    /**
     * Builds the preview UI. share, save and more start disabled so nothing can act before the
     * result files exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.i(TAG, "onViewCreated()...")
        super.onViewCreated(view, savedInstanceState)
        adjustShareSpaceWidth() // 初始化调一次
        requireView().findViewById<LinearLayout>(R.id.ll_share).isEnabled = false
        requireView().findViewById<LinearLayout>(R.id.ll_save).isEnabled = false
        requireView().findViewById<PressImageView>(R.id.iv_more).isEnabled = false
        // After recreation, the saved style and mode replace the values set in onCreate.
        if (savedInstanceState != null) {
            exportType = savedInstanceState.getString("export_type")
            exportMode = savedInstanceState.getInt("export_mode")
        }
        // Outline exports show the more menu. Mind-map exports hide it with INVISIBLE, so the icon
        // still takes up its space in the layout.
        if (TextUtils.equals(exportType, "outline_segmented_image") ||
            TextUtils.equals(exportType, "outline_long_image")
        ) {
            requireView().findViewById<TextView>(R.id.tv_title)
                .setText(R.string.MubuNative_Editor_OutlineImage)
            requireView().findViewById<PressImageView>(R.id.iv_more).visibility = View.VISIBLE
        } else if (TextUtils.equals(exportType, "mind_map_image")) {
            requireView().findViewById<TextView>(R.id.tv_title)
                .setText(R.string.MubuNative_Editor_MindMapImage)
            requireView().findViewById<PressImageView>(R.id.iv_more).visibility = View.INVISIBLE
        } else if (TextUtils.equals(exportType, "mind_map_pdf")) {
            requireView().findViewById<TextView>(R.id.tv_title).text = "\u601d\u7ef4\u5bfc\u56fePDF"
            requireView().findViewById<PressImageView>(R.id.iv_more).visibility = View.INVISIBLE
        }
        // The grid spacing decoration is created here but is added only when showImage runs in
        // mode 2.
        imageAdapter = ImageAdapter(this)
        spaceDecoration = ItemOffsetDecoration(
            resources.getDimensionPixelSize(R.dimen.space_kit_len_12),
            resources.getDimensionPixelSize(R.dimen.space_kit_len_4)
        )
        requireView().findViewById<RecyclerView>(R.id.rv_image).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_image).adapter = imageAdapter
        // The partitioned export swaps the spinner for a horizontal bar. The bar animates toward
        // 30 and then follows per-row progress from updateSegmentProgress.
        if (isPartitionEnabled) {
            requireView().findViewById<View>(R.id.circle_progress_bar).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.horizontal_progress_bar_layout)
                .visibility = View.VISIBLE
            requireView().findViewById<VisualProgressbar>(R.id.horizontal_progress_bar)
                .animateToProgress(30, 4000)
            requireView().findViewById<VisualProgressbar>(R.id.horizontal_progress_bar)
                .setOnProgressChangedListener(
                    ExportImageCallback(this, 2)
                )
        }

        // The same listener (this) serves all four views, and onClick branches on view.id.
        var clickView: View? = requireView().findViewById<PressImageView>(R.id.iv_back)
        if (clickView != null) {
            clickView.setOnClickListener(this)
        }
        clickView = requireView().findViewById<PressImageView>(R.id.iv_more)
        if (clickView != null) {
            clickView.setOnClickListener(this)
        }
        clickView = requireView().findViewById<LinearLayout>(R.id.ll_save)
        if (clickView != null) {
            clickView.setOnClickListener(this)
        }
        clickView = requireView().findViewById<LinearLayout>(R.id.ll_share)
        if (clickView != null) {
            clickView.setOnClickListener(this)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Log.i(TAG, "onViewStateRestored()...")
    }

    /**
     * Receives the finished files. Scale and image type go to the adapter before showImage fills
     * it, so rows bind with both values.
     */
    override fun onExportFinished(
        longImage: File,
        segmentedImages: List<File>,
        scale: Float
    ) {
        Log.i(TAG, "onGetImageFile()...")
        this.imageFile = longImage
        this.segmentedImages = segmentedImages
        this.scale = scale
        if (imageAdapter != null) {
            imageAdapter!!.setScale(scale)
        }
        if (imageAdapter != null) {
            imageAdapter!!.setImageType(exportType)
        }

        // 思维导图PDF直接分享
        if (TextUtils.equals("mind_map_pdf", exportType)) {
            if (presenter != null) {
                (presenter as ExportImagePresenter).sharePdf(
                    imageFile, viewModel!!.currentDocument.documentName
                )
            }
            resetViewModel()
            return
        }

        // Hides the loading frame, shows the list and unlocks share, save and the more menu.
        requireView().findViewById<FrameLayout>(R.id.fl_loading).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_image).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_share).isEnabled = true
        requireView().findViewById<LinearLayout>(R.id.ll_save).isEnabled = true
        requireView().findViewById<PressImageView>(R.id.iv_more).isEnabled = true

        // Mode 1 shows the single file. Mode 2 shows every segment.
        if (exportMode == 1) {
            showImage(exportMode, listOf(imageFile!!))
        } else if (exportMode == 2) {
            showImage(exportMode, segmentedImages)
        }
        // Set before the success report, so a later back press does not also report a cancel.
        isExportDone = true
        if (analytic != null) {
            analytic!!.reportClientExportStage(1, exportType, pageCount)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_share_and_save).visibility = View.VISIBLE
        reportExportEvent("success", "0", "")
    }

    /**
     * Marks the export done so leaving does not add a cancel report. It then reports the failure
     * with the given code, shows a toast and leaves.
     */
    override fun showError(errorCode: String, errorMessage: String) {
        isExportDone = true
        reportExportEvent("failed", errorCode, errorMessage)
        if (context != null) {
            CustomToast.showFailed(
                context!!,
                context!!.getString(R.string.MubuNative_Editor_ExportFailed)
            )
        }
        resetViewModel()
    }

    /**
     * ExportImagePresenter is the concrete presenter. Every presenter cast in this class assumes
     * this type.
     */
    override fun createPresenter(): Presenter<MvpView>? {
        return ExportImagePresenter(activity)
    }

    /**
     * Handles the page's "export-image-ready" signal. Every path returns null.
     */
    private inner class ExportImageReadyHandler :
        NativeBridge.AsyncBridgeHandler<ExportImageReadyHandler.ExportImageReadyMessage?>() {

        override fun buildResult(data: ExportImageReadyMessage?): JsonObject? {
            Log.i(
                TAG, "ExportImageReadyHandler handleMessageInUIThread()... " +
                        "success = " + data?.success
                        + " msg = " + data?.message
            )
            // Messages that arrive after the fragment is detached are ignored.
            if (!isAdded) {
                return null
            }
            // On success it records web stage 1 and client stage 0, then asks the presenter to
            // capture the web view.
            if (data != null && data.success) {
                if (analytic != null) {
                    analytic!!.reportWebExportStage(1, exportType, pageCount)
                }
                if (analytic != null) {
                    analytic!!.reportClientExportStage(0, exportType, pageCount)
                }
                if (presenter != null) {
                    val longImagePresenter = presenter as ExportImagePresenter
                    longImagePresenter.startScreenShot2(webView)
                }
            } else {
                // On failure it marks the export done, reports code "200" and shows a dialog that
                // cannot be dismissed. The dialog's confirm goes to ExportImageCallback with code
                // 0.
                isExportDone = true
                reportExportEvent("failed", "200", data?.message)
                val builder = CommonAlertDialog.Builder(context)
                builder.setTitle(context!!.getString(R.string.MubuNative_Common_Tip))
                builder.setMessage(data?.message)
                builder.setRightText(context!!.getString(R.string.MubuNative_Common_Confirm))
                builder.setRightListener(ExportImageCallback(this@ExportImageFragment, 0))
                builder.setCancelable(false)
                builder.create()
                    .show()
            }
            return null
        }

        @Keep
        inner class ExportImageReadyMessage {
            var success: Boolean = false
            var message: String? = null
        }
    }

    /**
     * Handles "export-image", which delivers one whole image as base64 data. Every path returns
     * null.
     */
    private inner class ExportImageHandler : NativeBridge.AsyncBridgeHandler<ExportImageMessage?>() {
        override fun buildResult(data: ExportImageMessage?): JsonObject? {
            Log.d(TAG, "export-image... image data = " + data?.imageData)
            if (!isAdded) {
                return null
            }
            // Size and scale are recorded even when the export failed. For example, a page scale
            // of 6 on a screen density of 3.0 gives scale 2.0.
            if (data?.exportInfo != null) {
                imageHeight = data.exportInfo!!.imageHeight.toInt()
                imageWidth = data.exportInfo!!.imageWidth.toInt()
                if (data.exportInfo!!.scale != null) {
                    scale = data.exportInfo!!.scale!! / resources.displayMetrics.density
                }
            }
            // A successful message must carry imageData, because it is asserted non-null when
            // passed on.
            if (data != null && data.success) {
                if (analytic != null) {
                    analytic!!.reportWebExportStage(1, exportType, pageCount)
                }
                if (analytic != null) {
                    analytic!!.reportClientExportStage(0, exportType, pageCount)
                }
                onMindMapExportSucceed(data.imageData!!, scale)
            } else {
                showExportFailed(this@ExportImageFragment, data)
            }
            return null
        }
    }

    @Keep
    class ExportImageMessage {
        var imageData: String? = null
        var type: String? = null
        var success: Boolean = false
        var msg: String? = null
        /**
         * Defaults to "200" when the page sends no code. showExportFailed passes it on to the
         * failure report.
         */
        var errorCode: String = "200"
        var exportInfo: ExportInfo? = null
        var segmentedImageInfo: SegmentedImageInfo? = null

        /**
         * Logs only the length of imageData, so large base64 payloads never reach the log.
         */
        override fun toString(): String {
            return "ExportImageMessage(success=" + success + ", imageData=" +
                    (imageData?.length) + ", type=" + type +
                    ", msg=" + msg + ", exportInfo=" + exportInfo +
                    ", segmentedImageInfo=" + segmentedImageInfo + ", errorCode='" + errorCode + "')"
        }
    }

    /**
     * Sizes arrive as floats and are cut to whole pixels with toInt when stored.
     */
    @Keep
    class ExportInfo {
        var imageWidth: Float = 0.toFloat()
        var imageHeight: Float = 0.toFloat()
        var scale: Float? = null

        override fun toString(): String {
            return "ExportInfo(imageWidth=" + imageWidth + ", imageHeight=" + imageHeight +
                    ", scale=" + scale + ")"
        }
    }

    /**
     * The default rowIndex of -1 fails the range check in updateSegmentProgress, so no progress is
     * drawn when the page sends no index.
     */
    @Keep
    class SegmentedImageInfo {
        var rowIndex = -1
        var columnIndex = -1
        var rowCount: Int = 0
        var columnCount: Int = 0
        var height: Int = 0
        var width: Int = 0

        override fun toString(): String {
            return "SegmentedImageInfo(rowIndex=" + rowIndex +
                    ", columnIndex=" + columnIndex +
                    ", rowCount=" + rowCount + ", columnCount=" + columnCount + ", " +
                    "height=" + height + ", width=" + width + ')'.toString()
        }
    }

    /**
     * Handles "export-image-segmented", which is called once per segment. Each call answers the
     * page through its callback with a code: -1 for rejection, DEFAULT_INDEX after the segment is
     * saved.
     */
    inner class ExportImageSegmentedHandler : NativeBridge.BridgeMethod<ExportImageMessage?> {
        /**
         * Running total of time spent saving segments. It is reported as the web wait time when
         * the last row arrives.
         */
        private var totalElapsedMillis: Long = 0

        override fun invoke(data: ExportImageMessage?, callback: NativeBridge.BridgeCallback?) {
            val msg = data
            Log.i(TAG, "export-image-segmented... image data = $msg")
            val result = JsonObject()

            // A detached fragment rejects the segment at once with code -1.
            if (!isAdded) {
                result.addProperty("code", -1)
                val adapter = callback as CallbackAdapter
                com.evtedor.app.facade.web.NativeBridge.respond(
                    adapter.bridge as com.evtedor.app.facade.web.NativeBridge,
                    adapter.callbackId as String,
                    result
                )
                return
            }

            // Each segment updates the shared size and scale. The background save reads them when
            // it runs.
            if (msg?.exportInfo != null) {
                imageHeight = msg.exportInfo!!.imageHeight.toInt()
                imageWidth = msg.exportInfo!!.imageWidth.toInt()
                if (msg.exportInfo!!.scale != null) {
                    scale = msg.exportInfo!!.scale!! / resources.displayMetrics.density
                }
            }

            // A missing message, a failure flag or empty data rejects the segment.
            // ExportImageRunnable is queued on the UI thread and the page gets code -1.
            if (msg == null || !msg.success || TextUtils.isEmpty(msg.imageData)) {
                ThreadUtils.runOnUiThread(ExportImageRunnable(this@ExportImageFragment, msg))
                result.addProperty("code", -1)
                val adapter = callback as CallbackAdapter
                com.evtedor.app.facade.web.NativeBridge.respond(
                    adapter.bridge as com.evtedor.app.facade.web.NativeBridge,
                    adapter.callbackId as String,
                    result
                )
                return
            }

            // ExportTask runs on the UI thread with this message and handler.
            ThreadUtils.runOnUiThread(
                ExportTask(
                    msg,
                    this@ExportImageFragment,
                    this
                )
            )

            // The segment is saved on a background thread, and the page gets its answer only after
            // that save. startTime lets the save time be added to totalElapsedMillis.
            val startTime = System.currentTimeMillis()
            ThreadUtils.execute {
                sendSegmentedResponse(
                    this@ExportImageFragment,
                    msg,
                    result,
                    callback,
                    this@ExportImageSegmentedHandler,
                    startTime
                )
            }
        }

        /**
         * Runs on the background thread. The segment is saved with the fragment's current size and
         * scale before the page gets code DEFAULT_INDEX (0). No response is sent when callback is
         * null.
         */
        fun sendSegmentedResponse(
            fragment: ExportImageFragment,
            msg: ExportImageMessage?,
            result: JsonObject,
            callback: NativeBridge.BridgeCallback?,
            handler: ExportImageSegmentedHandler,
            startTime: Long
        ) {
            if (fragment.presenter != null) {
                val presenter =
                    fragment.presenter as ExportImagePresenter
                presenter.saveTemporaryMindMapSegmentedImage2(
                    msg!!.imageData,
                    fragment.imageWidth,
                    fragment.imageHeight,
                    fragment.scale
                )
            }
            result.addProperty("code", DEFAULT_INDEX)
            if (callback != null) {
                val adapter = callback as CallbackAdapter
                com.evtedor.app.facade.web.NativeBridge.respond(
                    adapter.bridge as com.evtedor.app.facade.web.NativeBridge,
                    adapter.callbackId as String,
                    result
                )
            }
            handler.totalElapsedMillis +=
                System.currentTimeMillis() - startTime
        }

        /**
         * msg must be non-null because it is asserted at the start. The first row sets pageCount
         * and reports client stage 0. The last row reports the accumulated wait time and web stage
         * 1.
         */
        fun updateSegmentProgress(
            msg: ExportImageMessage?,
            fragment: ExportImageFragment,
            handler: ExportImageSegmentedHandler
        ) {
            if (msg!!.segmentedImageInfo != null && msg.segmentedImageInfo!!.rowIndex == 0) {
                fragment.pageCount = msg.segmentedImageInfo!!.rowCount
                if (fragment.analytic != null) {
                    fragment.analytic!!.reportClientExportStage(
                        DEFAULT_INDEX, fragment.exportType,
                        fragment.pageCount
                    )
                }
            }
            if (msg.segmentedImageInfo?.rowIndex == msg.segmentedImageInfo?.rowCount?.minus(1)) {
                fragment.analytic?.setWebWaitTime(handler.totalElapsedMillis)
                if (fragment.analytic != null) {
                    fragment.analytic!!.reportWebExportStage(
                        1,
                        fragment.exportType,
                        fragment.pageCount
                    )
                }
            }
            // The row index must lie in [0, rowCount). The bar shows the row's midpoint: row 1 of
            // 4 gives (1.5 / 4 * 100).toInt() = 37, and row 0 of 4 gives 12.
            if (msg.segmentedImageInfo != null &&
                msg.segmentedImageInfo!!.rowIndex >= 0 &&
                msg.segmentedImageInfo!!.rowIndex < msg.segmentedImageInfo?.rowCount!!
            ) {
                // 进度取当前行的中点
                val progress = ((msg.segmentedImageInfo!!.rowIndex + 0.5f) /
                        msg.segmentedImageInfo!!.rowCount * 100).toInt()
                fragment.requireView().findViewById<VisualProgressbar>(R.id.horizontal_progress_bar)
                    .setProgress(progress)
            }
        }
    }

    companion object {
        /**
         * Used both as the success code sent back to the page and as the client stage index.
         */
        const val DEFAULT_INDEX = 0
        private const val TAG = "EditorExportFragment"

        /**
         * Opens the image viewer on the tapped segment. Analytics get a 1-based position, so item
         * 0 is reported as "1".
         */
        @JvmStatic
        fun onSplitItemClick(fragment: ExportImageFragment, file: File, position: Int) {
            if (fragment.simpleImageViewer != null) {
                fragment.simpleImageViewer!!.show(listOf(file))
            }
            if (fragment.analytic != null) {
                fragment.analytic!!.reportClick(
                    "view_split_image",
                    (position + 1).toString(), "split_outline_preview"
                )
            }
        }

        /**
         * Leaves the screen by clearing the style options.
         */
        fun onAlertConfirm(fragment: ExportImageFragment) {
            fragment.resetViewModel()
        }

        /**
         * A null message falls back to showError with code "200" and an empty message. Otherwise
         * the export is marked done and a dialog that cannot be dismissed shows the page's
         * message, with confirm going to ExportImageCallback code 3. The failure is reported after
         * the dialog is shown.
         */
        fun showExportFailed(
            fragment: ExportImageFragment,
            message: ExportImageMessage?
        ) {
            if (message == null) {
                fragment.showError("200", "")
                return
            }
            fragment.isExportDone = true
            val builder = CommonAlertDialog.Builder(fragment.context)
            builder.setTitle(fragment.context!!.getString(R.string.MubuNative_Common_Tip))
            builder.setMessage(message.msg)
            builder.setRightText(fragment.context!!.getString(R.string.MubuNative_Common_Confirm))
            builder.setRightListener(
                ExportImageCallback(
                    fragment,
                    3
                )
            )
            builder.setCancelable(false)
            builder.create().show()
            fragment.reportExportEvent("failed", message.errorCode, message.msg)
        }
    }
}
