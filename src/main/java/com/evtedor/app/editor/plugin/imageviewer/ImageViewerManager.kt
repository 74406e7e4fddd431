/*
 * Shows a full-screen image viewer over the activity's content view when the web page sends a
 * preview-image bridge message, and handles closing, deleting and saving images from it. onVisible
 * registers PreviewImageHandler on the web view's native bridge; the handler builds an ImageData
 * and calls showImageViewer, which inflates the layout, wires the buttons and pager listeners,
 * adds the view and starts the open animation. setWebPluginHost must run before any of this, since
 * the host and the reporter are read later. isShowing blocks a second viewer while one is open and
 * is cleared by exitViewer.
 */
package com.evtedor.app.editor.plugin.imageviewer

import android.Manifest
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.contract.webview.NativeBridge
import com.evtedor.app.editor.R
import com.evtedor.app.editor.bean.ImageData
import com.evtedor.app.util.ImageSaver
import com.evtedor.app.util.StatusBarUtil
import com.evtedor.app.util.ViewUtils
import io.reactivex.disposables.CompositeDisposable
import com.evtedor.app.contract.permission.PermissionCheckService
import app.editor.plugin.WebPlugin
import app.editor.plugin.WebPluginHost
import app.widgets.CommonAlertDialog
import app.widgets.CustomToast
import java.io.File
import java.io.FileInputStream

class ImageViewerManager : WebPlugin {

    /**
     * Holds the save pipelines started by the download button; onDestroy disposes them, which
     * cancels any save still in progress.
     */
    private val disposables = CompositeDisposable()
    /**
     * True from the end of showImageViewer until exitViewer; while it is true, new preview
     * requests are logged and ignored.
     */
    private var isShowing: Boolean = false
    /**
     * Null until the first viewer opens, so saveLocalImage and the button handlers throw
     * NullPointerException through activity!! if called earlier.
     */
    private var activity: FragmentActivity? = null
    private var contentView: ViewGroup? = null
    private lateinit var skinService: AppSkinService
    /**
     * These views are assigned in showImageViewer; exitViewer, setBackgroundAlpha and
     * updateIndicator read them and throw UninitializedPropertyAccessException if no viewer has
     * been shown yet.
     */
    private lateinit var viewerView: View
    private lateinit var viewerController: AnimateHelper
    private lateinit var viewPager: ImageViewPager
    private lateinit var topView: View
    private lateinit var bottomView: View
    private lateinit var closeButton: AppCompatImageView
    private lateinit var deleteView: View
    private lateinit var downloadView: View
    private lateinit var indicator: TextView
    /**
     * Rebuilt as a one-element list each time the viewer opens; the delete button reads only index
     * 0.
     */
    private lateinit var imageDataList: MutableList<ImageData>
    /**
     * Page the viewer opened at; exitViewer compares currPosition with it.
     */
    private var initPosition: Int = 0
    @JvmField
    var currPosition: Int = 0
    /**
     * Number of images in the current preview, shown as the indicator's denominator.
     */
    private var pageCount: Int = 0
    private lateinit var adapter: GlideImageLoader
    private lateinit var webPluginHost: WebPluginHost

    lateinit var operationLog: ImagePreviewReporter

    override fun onDestroy() {
        disposables.dispose()
    }

    /**
     * If the host has no web view yet, no handler is registered.
     */
    override fun onVisible() {
        webPluginHost.webView?.let {
            it.nativeBridge.registerHandler("preview-image", PreviewImageHandler())
        }
    }

    /**
     * Builds the reporter from the host's StatisticsService and editor view model.
     */
    override fun setWebPluginHost(iWebPluginHost: WebPluginHost) {
        webPluginHost = iWebPluginHost
        operationLog = ImagePreviewReporter(
            iWebPluginHost.getService(StatisticsService::class.java),
            iWebPluginHost.editorViewModel
        )
    }

    /**
     * Called on an RxJava io thread by the download pipeline. It copies only when permission was
     * granted and the path names an existing readable file, otherwise it logs a warning and
     * returns. The url is used as a local file path and the gallery copy keeps the file's name;
     * use closes the stream even if saveToGallery throws.
     */
    fun saveLocalImage(url: String, granted: Boolean) {
        if (granted) {
            val file = File(url)
            val context = activity!!
            val fileName = file.name
            if (file.canRead() && file.exists()) {
                FileInputStream(file).use { stream ->
                    ImageSaver.saveToGallery(stream, context, fileName, "NoteBox")
                }
            } else {
                Log.w("ImageExt", "check: read file error: $file")
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // The viewer counts as open while viewerView is still a child of contentView; then the
        // back press closes it and returns true, otherwise false.
        if (contentView != null && contentView?.indexOfChild(viewerView)!! >= 0) {
            exitViewer()
            return true
        }
        return false
    }

    inner class PreviewImageHandler : NativeBridge.AsyncBridgeHandler<PreviewImageMessage>() {

        /**
         * Returns null as the bridge result, after the viewer has been asked to open.
         */
        override fun buildResult(o: PreviewImageMessage): JsonObject? {
            val message = o
            val imageData = ImageData().apply {
                curIndex = message.curIndex
                list = message.list
            }
            // The tapped image's rect is copied only for a valid curIndex; e.g. curIndex 3 with
            // two images skips the copy.
            if (!imageData.list.isNullOrEmpty()) {
                if (imageData.curIndex in 0 until imageData.list.size) {
                    imageData.rect = imageData.list[imageData.curIndex].rect
                }
            }
            showImageViewer(imageData)
            return null
        }


    }

    // 黑色背景，透明度随 f 变化
    fun setBackgroundAlpha(f: Float) {
        // The alpha byte is 255 * f, rounded by the 0.5f offset and shifted into the top 8 bits
        // over black; e.g. f = 0.5 gives 128 shl 24, about half-opaque black, and f = 1 gives 255.
        viewerView.setBackgroundColor((0.5f + 255 * f).toInt() shl 24 or 0x00000000)
        // The top and bottom bars show only at full opacity; any f below 1 hides them.
        if (f == 1f) {
            topView.visibility = View.VISIBLE
            bottomView.visibility = View.VISIBLE
        } else {
            topView.visibility = View.INVISIBLE
            bottomView.visibility = View.INVISIBLE
        }
    }

    fun updateIndicator() {
        // currPosition is zero-based, so the first of five images reads "1/5".
        val indexStr = String.format("%d/%d", currPosition + 1, pageCount)
        indicator.text = indexStr
    }

    /**
     * Does nothing visible when the host has no web view, the list is null or empty, or a viewer
     * is already open. Every view, listener and the animation helper is rebuilt on each opening.
     */
    private fun showImageViewer(data: ImageData) {
        if (webPluginHost.webView != null) {
            // The web view's global visible rect goes to viewerController.prepare together with
            // the tapped image's rect.
            val rect = Rect()
            webPluginHost.webView!!.getGlobalVisibleRect(rect)
            if (!data.list.isNullOrEmpty() && !isShowing) {
                activity = webPluginHost.activity
                contentView = activity!!.findViewById(android.R.id.content)
                skinService = webPluginHost.getService(AppSkinService::class.java)
                // Inflated with a null root, so layout params on the layout's root element are not
                // applied when it is added to contentView.
                viewerView = LayoutInflater.from(activity)
                    .inflate(R.layout.editor_imageviewer_layout, null)
                viewPager = viewerView.findViewById(R.id.image_view_pager)
                topView = viewerView.findViewById(R.id.top_view)
                bottomView = viewerView.findViewById(R.id.bottom_view)
                closeButton = viewerView.findViewById(R.id.close_image_viewer)
                deleteView = viewerView.findViewById(R.id.ll_delete_image)
                downloadView = viewerView.findViewById(R.id.ll_download_image)
                indicator = viewerView.findViewById(R.id.tv_indicator)
                val onlyRead = webPluginHost.editorViewModel.docPermission().isReadOnly()
                // Read-only documents get neither delete nor download; editable ones get both.
                deleteView.visibility = if (onlyRead) View.GONE else View.VISIBLE
                downloadView.visibility = if (!onlyRead) View.VISIBLE else View.GONE
                adapter = GlideImageLoader()
                viewPager.initAdapter()
                viewerController = AnimateHelper(
                    contentView,
                    topView,
                    bottomView,
                    viewPager,
                    activity,
                    viewerView,
                    skinService
                )
                closeButton.setOnClickListener { exitViewer() }
                deleteView.setOnClickListener {
                    // bean is the entry at the pager's current page, so it is the image on screen
                    // rather than the one first tapped.
                    val imageData = imageDataList[0]
                    if (!imageData.list.isNullOrEmpty()) {
                        val bean = imageData.list[viewPager.currentItem]
                        val builder = CommonAlertDialog.Builder(activity!!)
                            .setTitle(activity!!.getString(R.string.MubuNative_Editor_ConfirmToDeletePic))
                            .setLeftText(activity!!.getString(R.string.MubuNative_Editor_Cancel))
                            .setRightText(activity!!.getString(R.string.MubuNative_Editor_Confirm))
                            .setRightListener {
                                // On confirm the viewer closes first, then the page is asked over
                                // the bridge to delete the image by node and image id; with no web
                                // view the request is not sent.
                                viewerController.resetTransform()
                                exitViewer()
                                val param = JsonObject().apply {
                                    addProperty("nodeId", bean.nodeId)
                                    addProperty("imageId", bean.imageId)
                                }
                                if(webPluginHost.webView != null) {
                                    webPluginHost.webView!!.callBridge(param, "delete-image")
                                }
                            }
                        builder.create().show()
                    }
                    // Reported on every tap, whether or not the dialog is confirmed or the list is
                    // empty.
                    operationLog.reportPreviewAction("delete")
                }
                downloadView.setOnClickListener {
                    // A null or empty URL skips the save, but the download is still reported
                    // below.
                    val url = viewPager.getCurrentShowImageUrl()

                    if (!TextUtils.isEmpty(url)) {
                        // Requests write storage permission, saves on an io thread, converts the
                        // stream with a BUFFER strategy and handles the result on the main thread,
                        // where the toasts are shown. The disposable is kept so onDestroy can
                        // cancel it.
                        disposables.add(webPluginHost.getService(PermissionCheckService::class.java)
                            .checkPermission(
                                activity!!,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                activity!!.getString(R.string.MubuNative_Common_PermissionStorage)
                            )
                            .observeOn(io.reactivex.schedulers.Schedulers.io())
                            .map { granted -> saveLocalImage(url!!, granted); granted && File(url!!).canRead() }
                            .toFlowable(io.reactivex.BackpressureStrategy.BUFFER)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe({ result ->
                                Log.i(TAG, "doCopyLocalImageToSd()... accept, result = $result")
                                // The result is the permission grant and a readable file, so false
                                // means storage access was refused or the file could not be read.
                                if (result) {
                                    Log.i(TAG, "onSaveImageDataSucceed...")
                                    // Success, failure and error all call closePage before showing
                                    // their toast.
                                    webPluginHost.closePage()
                                    CustomToast.showSuccess(
                                        activity!!,
                                        activity!!.getString(R.string.MubuNative_Editor_PicHasSaveToSysGallery),
                                        3000
                                    )
                                } else {
                                    webPluginHost.closePage()
                                    CustomToast.showFailed(
                                        activity!!,
                                        activity!!.getString(R.string.MubuNative_Editor_SaveFailedCannotOperateSysGallery)
                                    )
                                }
                            }, { e ->
                                Log.e(TAG, "doCopyLocalImageToSd()... error", e)
                                webPluginHost.closePage()
                                CustomToast.showFailed(
                                    activity!!,
                                    activity!!.getString(R.string.MubuNative_Editor_SaveFailedCannotOperateSysGallery)
                                )
                            })
                        )
                    }
                    operationLog.reportPreviewAction("download")
                }
                viewPager.setDragListener(ManagerCallback(this))
                viewPager.addOnPageChangeListener(PageChangeListener(this))
                Log.i(TAG, "show...$data")
                viewerController.prepare(rect, data.rect)
                // viewerView is freshly inflated, so removeView finds nothing; addView appends it
                // as the last child, which the ViewGroup draws over the earlier children by
                // default.
                contentView!!.removeView(viewerView)
                contentView!!.addView(viewerView)
                imageDataList = ArrayList<ImageData>(3).apply {
                    add(data)
                }
                viewPager.setPreviewData(data.list, adapter)
                // smoothScroll false jumps straight to the tapped image with no scroll animation.
                viewPager.setCurrentItem(data.curIndex, false)
                isShowing = true
                // For example, curIndex 2 of 5 images sets initPosition and currPosition to 2 and
                // pageCount to 5, so the indicator reads "3/5".
                initPosition = data.curIndex
                currPosition = initPosition
                pageCount = data.list.size
                updateIndicator()
                StatusBarUtil.setStatusBarColor2(activity, Color.BLACK, false)
                // The navigation bar is turned black, and the light setting is turned off to match
                // the dark viewer.
                ViewUtils.setNavigationBarColor(activity, Color.BLACK)
                ViewUtils.setLightNavigationBar(activity, false)
                // Starts at full opacity, which also makes the top and bottom bars visible.
                setBackgroundAlpha(1f)
                viewerController.startOpenAnimation()
                operationLog.reportPreview()
            } else {
                Log.w(TAG, "list is empty or is Showing")
            }
        }
        // Runs whether or not a viewer opened, so an ignored request also clears the pending flag.
        webPluginHost.editorViewModel.setPreviewImagePending(false)
    }

    fun exitViewer() {
        // resetTransform runs only when the shown page differs from the opening one, e.g. opened
        // at 0 and swiped to 2.
        if (currPosition != initPosition) {
            viewerController.resetTransform()
        }


        viewerController.startCloseAnimation()
        // Cleared as soon as the close animation starts, so a new preview request is accepted from
        // this point on.
        isShowing = false
        Log.d(TAG, "mInitPosition:${initPosition}mCurrPosition:$currPosition getCurrentItem:${viewPager.currentItem}")
        operationLog.reportPreviewAction("exit")
    }

    @Keep
    class PreviewImageMessage {
        var list: List<PreviewImageBean>? = null
        var curIndex: Int = 0

        @Keep
        class PreviewImageBean {
            @JvmField
            var nodeId: String? = null
            @JvmField
            var url: String? = null
            @JvmField
            var imageId: String? = null
            @JvmField
            var fileId: String? = null
            /**
             * The tapped entry's rect becomes ImageData.rect, which showImageViewer passes to
             * viewerController.prepare.
             */
            @JvmField
            var rect: RectData? = null

            @Keep
            class RectData {
                @JvmField
                var top: Float = 0F
                @JvmField
                var left: Float = 0F
                @JvmField
                var width: Float = 0F
                @JvmField
                var height: Float = 0F

                /**
                 * '}'.toString() turns the brace into a String, so a default instance prints
                 * "RectData{top=0.0, left=0.0, width=0.0, height=0.0}".
                 */
                override fun toString(): String {
                    return "RectData{" +
                            "top=" + top +
                            ", left=" + left +
                            ", width=" + width +
                            ", height=" + height +
                            '}'.toString()
                }
            }
        }
    }

    companion object {

        /**
         * Evaluates to "editor->ImageViewerManager" and prefixes every log line from this class.
         */
        internal val TAG = "editor->" + ImageViewerManager::class.java.simpleName
    }
}
