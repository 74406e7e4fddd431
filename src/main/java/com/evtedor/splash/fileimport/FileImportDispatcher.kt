/*
 * Turns an incoming VIEW or SEND intent that carries a file into navigation to the main activity.
 * handleRequest filters by action and MIME type, takes a Uri from the data, stream extra or clip
 * data, and validates it with uriCheckIsValid. If the Uri passes, openMainPage routes to
 * "/main/activity" with it attached. The Boolean result tells the caller whether the intent was
 * handled.
 */
package com.evtedor.splash.fileimport

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.import_.ImportConstant
import com.evtedor.app.util.Log

class FileImportDispatcher(private val context: Context, private val routeService: RouteService, private val infoProvideService: InfoProvideService) {

    /**
     * @param needClearTask 为 true 时打开首页会清理 task
     */
    fun handleRequest(intent: Intent?, needClearTask: Boolean = false): Boolean {
        val action = intent?.action
        // Since && binds tighter than ||, this rejects a null intent, a missing MIME type, or an
        // action that is neither ACTION_VIEW nor ACTION_SEND.
        if (intent == null || intent.type == null
                || !TextUtils.equals(Intent.ACTION_VIEW, action) && !TextUtils.equals(Intent.ACTION_SEND, action)) {
            return false
        }

        // 获取文件类型的Uri
        var u: Uri? = intent.data
        // Uri sources are tried in order: intent data, then EXTRA_STREAM, then the first ClipData
        // item; the first non-null one wins.
        if (u == null) {
            u = intent.getParcelableExtra(Intent.EXTRA_STREAM)
        }
        if (u == null) {
            u = intent.clipData?.getItemAt(0)?.uri
        }

        if (!uriCheckIsValid(u)) {
            return false
        }
        openMainPage(u, u?.host, needClearTask)

        return true
    }


    private fun openMainPage(filePath: Uri?, host: String?, needClearTask: Boolean): Boolean {
        // The read-URI grant is OR-ed onto both cases; CLEAR_TASK only takes effect together with
        // NEW_TASK, which both branches include.
        val flag = if (needClearTask) {
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        } else {
            Intent.FLAG_ACTIVITY_NEW_TASK
        } or Intent.FLAG_GRANT_READ_URI_PERMISSION
        routeService.build("/main/activity")
                .withFlags(flag)
                .withData(filePath)
                .withParcelable("importFilePath", filePath)
                .withString("importFileUriHost", host)
                .navigation()
        return true
    }

    private fun uriCheckIsValid(uri: Uri?): Boolean {
        val path = uri?.path
        if (TextUtils.isEmpty(uri?.scheme)) {
            Log.i(TAG, "invalid scheme")
            return false
        }
        if (TextUtils.isEmpty(path)) {
            Log.i(TAG, "invalid path")
            return false
        }
        // Splits on "." and treats the last piece as the suffix, e.g. "/files/report.pdf" gives
        // ["/files/report", "pdf"]; a path with no dot leaves the whole path as the last piece.
        val pathList = uri?.path?.split(PATH_SEPARATOR_CHAR)
        if (pathList.isNullOrEmpty()) {
            Log.i(TAG, "invalid pathList is empty")
            return false
        }
        if (!ImportConstant.SUPPORT_FILE_SUFFIX.contains(pathList.last())) {
            Log.i(TAG, "not support file type")
            return false
        }

        return true
    }

    companion object {
        private const val TAG = "FileImportDispatcher"
        const val PATH_SEPARATOR_CHAR = "."
    }
}
