/*
 * On tablets, makes the editor web view accept dropped JPEG or PNG images and plain text. A
 * dropped image's URI is resolved to a file path and handed to ImageInsertExecutor, and dropped
 * text is committed through the web view's input connection. enable() must run before anything
 * happens: it builds the executor once and installs the drag listener. disable() only clears the
 * flag that listener reads, and destroy() clears the executor and releases the last held drop
 * permission. Every drop runs both handlers, and each acts only when the clip carries its own MIME
 * type.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert

import android.content.ClipDescription
import android.os.Build
import android.text.TextUtils
import android.view.DragAndDropPermissions
import android.view.DragEvent

import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.NetService
import com.evtedor.app.editor.analytic.EditDocAnalytic
import com.evtedor.app.editor.pluginmanage.IWebPluginHost
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.FileUtil
import com.evtedor.app.util.Log

import java.io.File

private const val TAG = "DragInsertImageOrTextInPad"

class DragInsertImageOrTextInPad(private val iWebPluginHost: IWebPluginHost) {
    /**
     * Read by the listener on every drag event, so disable() takes effect without removing the
     * listener.
     */
    private var isEnableDragInsert = false
    private var imageInsertExecutor: ImageInsertExecutor? = null
    private val editDocAnalytic: EditDocAnalytic =
        EditDocAnalytic(
            iWebPluginHost.getEditorViewModel().docData,
            iWebPluginHost.getService(AnalyticService::class.java)
        )

    /**
     * Holds read access to the last dropped image's content URI. It is released before a new one
     * is requested and again in destroy().
     */
    private var dragAndDropPermission: DragAndDropPermissions? = null

    fun enable() {
        // On non-tablet devices no listener is installed and the flag stays false.
        if (!DeviceUtils.isPad(iWebPluginHost.activityHost)) {
            return
        }
        // Created only on the first enable, so the docId captured here stays fixed for later
        // calls.
        if (imageInsertExecutor == null) {
            imageInsertExecutor = ImageInsertExecutor(
                iWebPluginHost.activityHost.applicationContext,
                iWebPluginHost.getService(AnalyticService::class.java),
                iWebPluginHost.webView,
                iWebPluginHost.getService(ConnectionService::class.java),
                iWebPluginHost.getService(NetService::class.java),
                iWebPluginHost.getEditorViewModel().docData.docId
            )
        }
        Log.i(TAG, "enable")
        isEnableDragInsert = true
        iWebPluginHost.webView?.setOnDragListener { _, event ->
            if (isEnableDragInsert && event.action == DragEvent.ACTION_DROP) {
                dragInsertImage(event)
                dragInsertText(event)
            }
            // Returning false while disabled declines a drag when it starts, so the view gets no
            // further events for that drag.
            isEnableDragInsert
        }
    }

    private fun dragInsertText(event: DragEvent) {
        if (event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            Log.i(TAG, "do dragInsertText")
            // Only the first clip item is used; the rest of a multi-item drop is ignored.
            val item = event.clipData?.getItemAt(0)
            val text = item?.text
            if (!TextUtils.isEmpty(text)) {
                editDocAnalytic.reportDragAddImages("text")
                val inputConnection = iWebPluginHost.webView?.inputConnection
                inputConnection?.commitText(text, text?.length ?: -1)
            } else {
                Log.i(TAG, "drag text is empty")
            }
        }
    }

    private fun dragInsertImage(event: DragEvent) {
        if (event.clipDescription.hasMimeType("image/jpeg") ||
            event.clipDescription.hasMimeType("image/png")
        ) {
            Log.i(TAG, "do dragInsertImage")
            // DragAndDropPermissions exists only from API 24, so older devices skip the request.
            if (Build.VERSION.SDK_INT >= 24) {
                dragAndDropPermission?.release()
                dragAndDropPermission =
                    iWebPluginHost.activityHost.requestDragAndDropPermissions(event)
            }

            val item = event.clipData?.getItemAt(0)
            val imageUri = item?.uri
            // A null URI or an unresolvable one yields an empty path, which is logged below and
            // inserts nothing.
            val imageFilePath = FileUtil.getImagePathByUri(iWebPluginHost.activityHost, imageUri)
            if (!TextUtils.isEmpty(imageFilePath)) {
                editDocAnalytic.reportDragAddImages("image")
                // The toolbar is hidden before the image is handed off for insertion.
                iWebPluginHost.getEditorViewModel().setToolBarShowState(false)
                imageInsertExecutor?.insertImages(
                    mutableListOf(Pair(File(imageFilePath), false)),
                    iWebPluginHost.activityHost.applicationContext
                )
            } else {
                Log.i(TAG, "imageFilePath is empty")
            }
        }
    }

    fun disable() {
        isEnableDragInsert = false
    }

    fun destroy() {
        imageInsertExecutor?.clear()
        if (Build.VERSION.SDK_INT >= 24) {
            dragAndDropPermission?.release()
        }
    }
}
