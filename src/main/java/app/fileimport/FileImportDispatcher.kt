/*
 * Validates an incoming VIEW or SEND intent that carries a file, then routes it to the main
 * activity as an import. The uri is taken from the intent data, then EXTRA_STREAM, then the first
 * clip item. It must have a scheme, a path and an extension in the supported file types. Uris that
 * resolve into this app's own data directory, or to one of its own content providers, are rejected
 * before navigation. handleIntent returns true only when it has navigated.
 */
package app.fileimport

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import app.collections.CollectionUtils
import app.export.DocFormats
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.RouteService
import java.io.File
import java.io.IOException

class FileImportDispatcher {

    private val context: Context
    private val routeService: RouteService
    private val infoProvideService: InfoProvideService

    constructor(
        context: Context,
        routeService: RouteService,
        infoProvideService: InfoProvideService
    ) {
        this.context = context
        this.routeService = routeService
        this.infoProvideService = infoProvideService
    }

    fun handleIntent(intent: Intent?, clearTask: Boolean): Boolean {
        val action = intent?.action
        // An intent with no MIME type is rejected even when it carries data.
        if (intent == null || intent.type == null) {
            return false
        }
        // Only ACTION_VIEW and ACTION_SEND pass. Any other action returns false.
        if (!TextUtils.equals(Intent.ACTION_VIEW, action)) {
            if (!TextUtils.equals(Intent.ACTION_SEND, action)) {
                return false
            }
        }
        // The first non-null source wins, so intent data takes priority over EXTRA_STREAM, and
        // EXTRA_STREAM over clip data.
        var uri: Uri? = intent.data
        if (uri == null) {
            uri = intent.getParcelableExtra(Intent.EXTRA_STREAM)
        }
        if (uri == null) {
            uri = intent.clipData?.getItemAt(0)?.uri
        }
        val path = uri?.path
        val valid: Boolean
        if (TextUtils.isEmpty(uri?.scheme)) {
            Log.i("FileImportDispatcher", "invalid scheme")
            valid = false
        } else if (TextUtils.isEmpty(path)) {
            Log.i("FileImportDispatcher", "invalid path")
            valid = false
        } else {
            // The extension is the last dot-separated segment of the whole path. For example,
            // "/docs/report.final.opml" gives "opml". A path with no dot yields the whole path as
            // the last segment, which must then match a supported type itself.
            var pathList = uri?.path?.split(".")
            if (pathList != null && !pathList.isEmpty()) {
                // The part after the last dot must be a supported file type
                if (DocFormats.supportedFileTypes().contains(CollectionUtils.last(pathList))) {
                    valid = true
                } else {
                    Log.i("FileImportDispatcher", "not support file type")
                    valid = false
                }
            } else {
                Log.i("FileImportDispatcher", "invalid pathList is empty")
                valid = false
            }
        }
        if (!valid) {
            return false
        }
        // Runs only after the format checks. Any uri it flags is refused, even if its type is
        // supported.
        if (uri == null || pointsToPrivateData(uri)) {
            Log.i("FileImportDispatcher", "uri points to app private data")
            return false
        }
        var host: String? = uri?.host
        // Always grant read access to the imported uri; optionally clear the existing task
        val flag: Int = (if (clearTask) {
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        } else {
            Intent.FLAG_ACTIVITY_NEW_TASK
        }) or Intent.FLAG_GRANT_READ_URI_PERMISSION
        val card: RouteService.PostCard = routeService.build("/main/activity")
        card.withFlags(flag)
        card.withData(uri)
        // The uri travels both as the navigation data and as the "importFilePath" extra, and its
        // host goes along separately.
        card.withParcelable("importFilePath", uri)
        card.withString("importFileUriHost", host)
        card.navigation()
        return true
    }

    /**
     * For file uris, both paths are canonicalized so that ".." segments and symlinks resolve
     * before comparison. Adding the separator stops a sibling directory that shares the data dir's
     * name prefix from matching. A missing path, or an IOException while canonicalizing, counts as
     * private. For content uris, the result is private only when the authority resolves to a
     * provider in this app's package. Other schemes return false.
     */
    private fun pointsToPrivateData(uri: Uri): Boolean {
        val scheme = uri.scheme
        if (ContentResolver.SCHEME_FILE.equals(scheme, ignoreCase = true)) {
            val path = uri.path ?: return true
            return try {
                val target = File(path).canonicalPath
                val dataDir = File(context.applicationInfo.dataDir).canonicalPath
                target == dataDir || target.startsWith(dataDir + File.separator)
            } catch (e: IOException) {
                true
            }
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme, ignoreCase = true)) {
            val authority = uri.authority ?: return false
            val provider = context.packageManager.resolveContentProvider(authority, 0)
            return provider != null && provider.packageName == context.packageName
        }
        return false
    }
}
