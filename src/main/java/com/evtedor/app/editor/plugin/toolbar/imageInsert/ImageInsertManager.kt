/*
 * Opens the editor's image picker, explains and requests the permissions the picker asks for,
 * sends image edits to a separate edit screen, and passes the chosen files to the image-insert
 * view model for upload. Construction installs an ImageInsertDelegate on the activity-scoped
 * ImageInsertViewModel before any picker opens, so uploads started from a result already have a
 * delegate. openImagePicker builds one picker session, and its listeners run later in this order.
 * The permission listener shows an explanation popup and hands the grant back to the picker. The
 * edit listener launches IMGEditActivity. The result listener builds file/flag pairs, starts the
 * upload, reports the count, and resets the panel and state.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert

import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.analytics2.ChannelUtil
import kotlin.Pair as Pair2
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.permissions.PermissionResultCallback
import com.luck.picture.lib.utils.DateUtils
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import com.evtedor.app.facade.R
import com.evtedor.app.util.DeviceUtils
import analytics.EditorEventReporter
import loading.LoadingDialogHelper
import app.locator.ServiceLocator
import me.minetsh.imaging.IMGEditActivity
import app.settings.AppPreferences
import com.evtedor.setting.cloudconfig.CloudStorageConfigDesc
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Both view models come from the activity's ViewModelProvider, so this class shares one instance
 * of each with every other user of that activity's store.
 */
class ImageInsertManager(private val activity: FragmentActivity) {

    private val imageInsertViewModel = ViewModelProvider(activity).get(ImageInsertViewModel::class.java)
    private val editorViewModel = ViewModelProvider(activity).get(EditorViewModel::class.java)
    private val tag = "editor->ImageInsertManagerForFlomo"
    /**
     * The reporter is given the document returned by getCurrentDocument at construction; it is not
     * looked up again for each report.
     */
    private val imageStore = EditorEventReporter(editorViewModel.getCurrentDocument(),
        ServiceLocator.get(StatisticsService::class.java),)
    /**
     * Reassigned on every storage-permission request. The storage callbacks read this field when
     * they run, so they act on whichever popup was created most recently.
     */
    var popupWindow: PopupWindow? = null

    init {
        // The delegate receives the application context rather than the activity, plus the host
        // WebView and the current document id, so uploads are bound to this document.
        imageInsertViewModel.setDelegate(
            ImageInsertDelegate(
                activity.applicationContext,
                ServiceLocator.get(StatisticsService::class.java),
                editorViewModel.host.webView,
                ServiceLocator.get(ConnectionService::class.java),
                ServiceLocator.get(EnvironmentProvider::class.java),
                editorViewModel.documentInfo.documentId
            )
        )
    }

    /**
     * isOriginal only feeds the upload flag computed in onResult; it does not change the picker's
     * own options.
     */
    fun openImagePicker(isOriginal: Boolean) {
        // The camera entry is hidden on devices reporting the television feature, and also for the
        // channel checked below, even on phones.
        var isDisplayCamera = !DeviceUtils.hasTelevisionFeature(activity)
        if ("maxhub" == ChannelUtil.getChannel(activity)) {
            // maxhub 渠道不显示拍照入口
            isDisplayCamera = false
        }
        // The chain only configures the session; forResult opens it, and every listener below runs
        // later on picker events.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .isGif(false)
            .isDisplayCamera(isDisplayCamera)
            .isOriginalControl(false)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSandboxFileEngine(UriToSandboxTransformEngine.INSTANCE)
            .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                override fun requestPermission(
                    fragment: Fragment?,
                    permissionArray: Array<out String>?,
                    call: OnRequestPermissionListener?
                ) {
                    // When permissionArray is null, both flags stay false and the request falls
                    // through to the final branch.
                    var isCamera = false
                    var isStorage = false
                    permissionArray?.forEach {
                        when (it) {
                            Manifest.permission.CAMERA -> isCamera = true
                            Manifest.permission.WRITE_EXTERNAL_STORAGE -> isStorage = true
                        }
                    }
                    when {
                        // Storage is checked before camera, so a request naming both CAMERA and
                        // WRITE_EXTERNAL_STORAGE shows only the storage text and resumes through
                        // onCall, not through the camera capture path.
                        isStorage -> { //存储权限
                            popupWindow = PopupWindow(fragment?.context)
                            var view =
                                activity.layoutInflater.inflate(R.layout.facade_snackbar, null)
                            val title = view.findViewById<TextView>(R.id.title)
                            val content = view.findViewById<TextView>(R.id.desc)
                            title.text = "星笺权限申请说明，您可根据需要进行授权："
                            content.text =
                                "访问媒体及存储：新建或编辑文档内容时，允许从相册添加图片，或编辑完图片进行保存\n"
                            // Setting a background together with outside touch lets a tap outside
                            // the popup close it.
                            popupWindow?.setBackgroundDrawable(BitmapDrawable())
                            popupWindow?.contentView = view
                            popupWindow?.isOutsideTouchable = true
                            // 延迟显示权限说明弹窗
                            val handler = Handler()
                            handler.postDelayed({
                                val decorView = fragment?.activity?.window?.decorView
                                // The decor view is read when the delayed task runs, and the popup
                                // is placed 200 pixels below the top edge.
                                popupWindow?.showAtLocation(decorView, Gravity.TOP, 0, 200)
                            }, 400)
                            // The storage branch shows its explanation popup 400 ms after starting
                            // the request, so the system dialog can appear first; onGranted
                            // cancels the pending show and dismisses it if it is already showing.
                            PermissionChecker.getInstance().requestPermissions(
                                fragment,
                                permissionArray,
                                object : PermissionResultCallback {
                                    override fun onGranted() {
                                        // Clearing the handler stops a grant that arrives within
                                        // 400 ms from showing the popup after the dialog has
                                        // closed.
                                        handler.removeCallbacksAndMessages(null)
                                        popupWindow?.let {
                                            if (it.isShowing) {
                                                it.dismiss()
                                            }
                                        }
                                        // The grant is forwarded to the picker only when the
                                        // requesting fragment is a PictureCommonFragment;
                                        // otherwise the popup is just closed.
                                        if (fragment is PictureCommonFragment) {
                                            try {
                                                call?.onCall(permissionArray, true)
                                            } catch (e: NoSuchMethodException) {
                                                e.printStackTrace()
                                            } catch (e: IllegalAccessException) {
                                                e.printStackTrace()
                                            } catch (e: InvocationTargetException) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }

                                    override fun onDenied() {

                                    }
                                }
                            )
                        }
                        // Unlike the storage branch, the camera popup is shown at once, and only
                        // while the fragment's activity is neither destroyed nor finishing.
                        isCamera -> {//相机
                            val popup = PopupWindow(fragment?.context)
                            val view =
                                fragment!!.layoutInflater.inflate(R.layout.facade_snackbar, null)
                            val title = view.findViewById<TextView>(R.id.title)
                            val content = view.findViewById<TextView>(R.id.desc)
                            title.text = "星笺权限申请说明，您可根据需要进行授权："
                            content.text = "相机：新建、编辑文档，或更换头像时，允许拍摄照片；"
                            popup.contentView = view
                            popup.isOutsideTouchable = true
                            popup.setBackgroundDrawable(BitmapDrawable())
                            try {
                                if (fragment.activity != null && !fragment.activity!!.isDestroyed && !fragment.activity!!.isFinishing) {
                                    popup.showAtLocation(fragment.activity?.window?.decorView, Gravity.TOP, 0, 200)
                                }
                            } catch (e: java.lang.Exception) {
                                // A failed show is logged, and the permission request below still
                                // proceeds without the explanation.
                                Log.e(tag, "showAtLocation error", null)
                            }
                            PermissionChecker.getInstance().requestPermissions(
                                fragment, permissionArray,
                                object : PermissionResultCallback {
                                    // The popup is a local here, so only the popup from this
                                    // request is dismissed.
                                    override fun onGranted() {
                                        if (popup.isShowing) {
                                            popup.dismiss()
                                        }
                                        if (fragment is PictureCommonFragment) {
                                            try {
                                                // Rather than calling call?.onCall, the grant path
                                                // calls PictureCommonFragment's declared
                                                // startCameraImageCapture through reflection, so the
                                                // camera opens straight after the grant. Reflection
                                                // failures are printed and leave the picker as it
                                                // was.
                                                val method =
                                                    PictureCommonFragment::class.java.getDeclaredMethod(
                                                        "startCameraImageCapture"
                                                    )
                                                method.isAccessible = true
                                                method.invoke(fragment)
                                            } catch (e: NoSuchMethodException) {
                                                e.printStackTrace()
                                            } catch (e: IllegalAccessException) {
                                                e.printStackTrace()
                                            } catch (e: InvocationTargetException) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }

                                    override fun onDenied() {}
                                })
                        }
                        else -> {
                            // Covers any other permission set, including a null array. The grant
                            // is forwarded without checking the fragment type and without showing
                            // a popup.
                            PermissionChecker.getInstance().requestPermissions(
                                fragment, permissionArray,
                                object : PermissionResultCallback {
                                    override fun onGranted() {
                                        call?.onCall(permissionArray, true)
                                    }

                                    override fun onDenied() {}
                                })
                        }
                    }

                }

                // Always answers false, so this listener never reports a permission as already
                // held.
                override fun hasPermissions(
                    fragment: Fragment?,
                    permissionArray: Array<out String>?
                ): Boolean {
                    return false
                }
            })
            .setEditMediaInterceptListener(object : OnMediaEditInterceptListener {
                // Edits go to IMGEditActivity instead of the picker's own editor; the media's
                // available path is the input.
                override fun onStartMediaEdit(
                    fragment: Fragment, currentLocalMedia: LocalMedia, requestCode: Int
                ) {
                    val currentEditPath = currentLocalMedia.availablePath
                    // A content scheme path is parsed as is; any other path is treated as a local
                    // file and wrapped in a file URI.
                    val inputUri = if (PictureMimeType.isContent(currentEditPath)) {
                        Uri.parse(currentEditPath)
                    } else {
                        Uri.fromFile(File(currentEditPath))
                    }
                    // The edited copy goes into the app's external "Pictures" directory under a
                    // "CROP_"-prefixed name from DateUtils, with ".jpeg" appended.
                    val destinationUri = Uri.fromFile(
                        File(
                            activity.getExternalFilesDir("Pictures"), DateUtils.getCreateFileName("CROP_") + ".jpeg"
                        )
                    )
                    val intent = Intent(activity, IMGEditActivity::class.java)
                        .putExtra("IMAGE_URI", inputUri)
                        .putExtra("IMAGE_SAVE_PATH", destinationUri.toString())
                    // Starting from the picker's fragment with its requestCode sends the edit
                    // result back to that fragment under the code it passed in.
                    fragment.startActivityForResult(intent, requestCode)
                }
            })
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                // Cancelling resets the same three things onResult resets at its end, so the
                // loading dialog and panel close either way.
                override fun onCancel() {
                    LoadingDialogHelper.dismissLoading(activity)
                    editorViewModel.setPanelVisible(false)
                    imageInsertViewModel.setState(1)
                }

                override fun onResult(medias: ArrayList<LocalMedia?>?) {
                    Log.i(tag, "medias medias size= ${medias?.size}")
                    // Original images are uploaded only when the cloud storage config is enabled,
                    // isOriginal is true, and the "key_upload_original_image" preference is not
                    // false (an unset preference or a null read counts as true). For example, with
                    // the config enabled and the preference unset, isOriginal true gives true.
                    // With isOriginal false, the result is false whatever the config says.
                    var isUpLoadOriginalImage = ServiceLocator.get(AppCloudConfigService::class.java)
                                .getConfig(CloudStorageConfigDesc()).enabled &&
                            isOriginal &&
                            (AppPreferences.getPreferences()
                                .get(
                                    "key_upload_original_image",
                                    true
                                ) ?: true)

                    // A null or empty result skips both the upload and the report but still runs
                    // the reset below.
                    if (!medias.isNullOrEmpty()) {
                        // Every pair carries the same flag; the flag is decided once per result,
                        // not per image.
                        val map = ArrayList<Pair2<File, Boolean>>()
                        for (media in medias) {
                            // Null entries are dropped. For example, [a, null, b] yields two
                            // pairs, and 2 is reported.
                            if (media != null) {
                                // The sandbox copy is preferred when present; otherwise the
                                // media's own path is used.
                                if (media.sandboxPath != null) {
                                    map.add(
                                        Pair2(
                                            File(media.sandboxPath),
                                            isUpLoadOriginalImage
                                        )
                                    )
                                } else {
                                    map.add(Pair2(File(media.path), isUpLoadOriginalImage))
                                }
                            }
                        }
                        // Only starts the upload; the reset below runs without waiting for it.
                        imageInsertViewModel.uploadImages(map, activity)
                        // report upload Image Count
                        imageStore.reportAddImageFinish(map.size)
                    }
                    // Runs after every non-cancelled result, whether or not anything was uploaded.
                    LoadingDialogHelper.dismissLoading(activity)
                    editorViewModel.setPanelVisible(false)
                    imageInsertViewModel.setState(1)
                }
            })
    }

}
