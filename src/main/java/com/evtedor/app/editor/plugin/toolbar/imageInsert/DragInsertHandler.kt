/*
 * Handles images and plain text dropped onto the editor's WebView. enable() builds the
 * ImageInsertDelegate once and installs the drag listener. On a drop, onDrag() copies an image URI
 * into a local file, queries the account's storage quota on an IO thread, and lets
 * onStorageChecked() either queue the upload or show a dialog. Dropped text is committed straight
 * into the WebView's input connection. release() clears the delegate and returns any held
 * drag-and-drop permissions, so it belongs in the host's teardown.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert

import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.DragAndDropPermissions
import android.view.DragEvent
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import analytics.EditorEventReporter
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import com.evtedor.app.contract.webview.BaseWebView
import com.evtedor.app.editor.R
import com.evtedor.app.facade.net.NetBooleanResponse
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.FileUtil
import com.evtedor.setting.cloudconfig.CloudStorageConfigBean
import com.evtedor.setting.profile.ProActivity2
import com.evtedor.setting.cloudconfig.CloudStorageConfigDesc
import app.locator.ServiceLocator
import app.editor.plugin.WebPluginHost
import app.settings.AppPreferences
import app.setting.api.AccountApi
import app.widgets.CommonAlertDialog
import app.widgets.CustomToast
import java.io.File

class DragInsertHandler {
    /**
     * Created lazily in enable() and cleared in release(). While it is null, the ?. calls on it do
     * nothing.
     */
    private var uploader: ImageInsertDelegate? = null
    /**
     * Set only by enable(). onDrag returns it, so drag events are claimed only after enabling.
     */
    private var enabled: Boolean = false
    /**
     * Held from the latest image drop until the next drop or release().
     */
    private var dragPermissions: DragAndDropPermissions? = null
    private var host: WebPluginHost
    private var reporter: EditorEventReporter

    constructor(host: WebPluginHost) {
        this.host = host
        // The reporter is bound to the document info available at construction time.
        reporter = EditorEventReporter(host.editorViewModel.documentInfo, host.getService(StatisticsService::class.java))
    }

    /**
     * Error path of the quota request: the throwable is not inspected, and a generic network toast
     * is shown.
     */
    fun showNetworkError(throwable: Throwable) {
        CustomToast.showFailed(host.activityHost, host.activityHost.getString(R.string.MubuNative_Editor_PleaseCheckNetworkOrTryLater))
    }

    // A response whose data is false means there is still cloud storage left for the image
    private fun onStorageChecked(filePath: String, uploadOriginal: Boolean, response: NetBooleanResponse?) {
        // A null response falls through to the dialog branches. On success, the file is queued as
        // a single (file, uploadOriginal) pair.
        if (response != null && !response.data) {
            uploader?.insertImages(mutableListOf(File(filePath) to uploadOriginal), host.activityHost.applicationContext)
        } else if (!ServiceLocator.get(AccountService::class.java)!!.isLogin) {
            val builder = CommonAlertDialog.Builder(host.activityHost)
            builder.setTitle("\u63d0\u793a")
            builder.setMessage("\u4e91\u7a7a\u95f4\u4f7f\u7528\u91cf\u5df2\u8fbe\u666e\u901a\u7248 1G \u4e0a\u9650\uff0c\u5f00\u901a\u9ad8\u7ea7\u7248\u540e\u53ef\u7ee7\u7eed\u4e0a\u4f20\u9ad8\u6e05\u539f\u56fe\u3001\u6587\u6863\u9644\u4ef6\u7b49")
            builder.setRightText("\u7acb\u5373\u5f00\u901a")
            builder.setLeftText("\u53d6\u6d88")
            builder.setRightListener { openProPage() }
            builder.setMessageGravity(Gravity.CENTER)
            builder.setCancelable(true)
            builder.create().show()
        } else {
            val builder = CommonAlertDialog.Builder(host.activityHost)
            builder.setTitle("\u63d0\u793a")
            builder.setMessage("\u4e91\u7a7a\u95f4\u4f7f\u7528\u91cf\u5df2\u8d85\u9ad8\u7ea7\u7248 50G \u4e0a\u9650\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\u5904\u7406")
            builder.setRightText("\u8054\u7cfb\u5ba2\u670d")
            builder.setLeftText("\u53d6\u6d88")
            builder.setRightListener(ImageInsertJumpListener.instance)
            builder.setMessageGravity(Gravity.CENTER)
            builder.setCancelable(true)
            builder.create().show()
        }
    }

    private fun onDrag(view: View, dragEvent: DragEvent): Boolean {
        // Only the drop does work. For other drag actions, returning true (enabled) is what keeps
        // later events, including the drop, arriving.
        if (enabled && dragEvent.action == DragEvent.ACTION_DROP) {
            // Only JPEG and PNG images take this path.
            if (dragEvent.clipDescription != null && (dragEvent.clipDescription.hasMimeType("image/jpeg")
                        || dragEvent.clipDescription.hasMimeType("image/png"))) {
                Log.i(TAG, "do dragInsertImage")
                // Drag permissions need API 24. The previous grant is released first, so at most
                // one grant is held.
                if (Build.VERSION.SDK_INT >= 24) {
                    if (dragPermissions != null) {
                        dragPermissions!!.release()
                    }
                    dragPermissions = host.activityHost.requestDragAndDropPermissions(dragEvent)
                }
                val activity: FragmentActivity = host.activityHost
                // Only the first clip item is read, and any extra dropped items are ignored.
                val uri: Uri? = dragEvent.clipData?.getItemAt(0)?.uri
                val imageFilePath: String?
                if (uri == null) {
                    Log.w("FileUtil", "uri is null")
                    imageFilePath = null
                } else {
                    val fileName = FileUtil.getFileName(activity, uri)
                    // With no usable name, the file is named "image-name-" plus the current
                    // milliseconds.
                    val targetName = if (TextUtils.isEmpty(fileName)) "image-name-" + System.currentTimeMillis() else fileName
                    // A failed copy yields null, which the empty check below treats like a missing
                    // URI.
                    imageFilePath = try {
                        FileUtil.saveUriToFile(activity, uri, targetName)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                if (!TextUtils.isEmpty(imageFilePath)) {
                    reporter.reportDragAddImageFinish("pic")
                    // The dragging flag is cleared only after an image was copied successfully.
                    host.editorViewModel.isDragging = false
                    val configBean: CloudStorageConfigBean = ServiceLocator.get(AppCloudConfigService::class.java)!!.getConfig(CloudStorageConfigDesc())
                    val isProUser = ServiceLocator.get(AccountService::class.java)!!.isLogin
                    // uploadOriginal follows the saved preference (default true) only when the
                    // storage config is enabled and isLogin is true. For example, a disabled
                    // config gives false whatever the preference says.
                    val uploadOriginal = if (configBean.enabled && isProUser) {
                        AppPreferences.getInstance().get("key_upload_original_image", true) ?: true
                    } else {
                        false
                    }

                    // The request runs on io() and its result arrives on the main thread, because
                    // onStorageChecked shows dialogs. imageFilePath is non-null here because the
                    // empty check passed.
                    ServiceLocator.get(EnvironmentProvider::class.java)!!.createService(AccountApi::class.java)
                        .isStorageSpaceExceeded()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({ response -> onStorageChecked(imageFilePath!!, uploadOriginal, response) },
                            { throwable -> showNetworkError(throwable) })
                } else {
                    Log.i(TAG, "imageFilePath is empty")
                }
            }
            // Checked separately from the image branch, so a drop advertising both an image type
            // and text/plain runs both branches.
            if (dragEvent.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                Log.i(TAG, "do dragInsertText")
                val dragText = if (dragEvent.clipData != null && dragEvent.clipData.getItemAt(0) != null) dragEvent.clipData.getItemAt(0).text else null
                if (!TextUtils.isEmpty(dragText)) {
                    reporter.reportDragAddImageFinish("text")
                    val webView: BaseWebView? = host.webView
                    // If the WebView or its input connection is null, the text is silently
                    // dropped.
                    webView?.inputConnection?.commitText(dragText, dragText!!.length)
                } else {
                    Log.i(TAG, "drag text is empty")
                }
            }
        }
        // When disabled, returning false leaves the event unclaimed.
        return enabled
    }

    private fun openProPage() {
        val context: Context = host.activityHost
        val intent = Intent(context, ProActivity2::class.java)
        // The extra tells the Pro page that it was opened from the storage-limit dialog.
        intent.putExtra("from", "storage_limit")
        context.startActivity(intent)
    }

    fun release() {
        // The delegate is cleared but kept, so a later enable() reuses it.
        uploader?.clear()
        if (Build.VERSION.SDK_INT >= 24) {
            dragPermissions?.release()
        }
    }

    fun enable() {
        // When isPad is false, enabled stays false and no listener is installed.
        if (!DeviceUtils.isPad(host.activityHost)) {
            return
        }
        // Created once, so repeated enable() calls reuse the same delegate and document id.
        if (uploader == null) {
            uploader = ImageInsertDelegate(host.activityHost.applicationContext, host.getService(StatisticsService::class.java), host.webView, host.getService(
                ConnectionService::class.java), host.getService(EnvironmentProvider::class.java), host.editorViewModel.documentInfo.documentId)
        }
        Log.i(TAG, "enable")
        enabled = true
        val webView: WebView? = host.webView
        // This replaces any drag listener previously set on the WebView.
        webView?.setOnDragListener { v, event -> onDrag(v, event) }
    }

    companion object {
        private const val TAG = "DragInsertImageOrTextInPad"
    }
}
