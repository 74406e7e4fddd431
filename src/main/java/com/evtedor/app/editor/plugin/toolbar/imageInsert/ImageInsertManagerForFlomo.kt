/*
 * Opens an image picker from the editor, shows a short explanation popup while storage or camera
 * permission is requested, sends a picked image to an in-app editor when editing is chosen, and
 * hands the resulting files to the image insert view model for insertion into the document. Both
 * view models come from the hosting activity and the insert executor is installed in the
 * constructor, so everything is wired before insertImg builds a fresh picker configuration. A
 * result and a cancellation end the same way: the keyboard is hidden, the editor toolbar is marked
 * hidden and the insert view model is set to state 1. A helper also maps content Uris back to file
 * Uris through the media store's data column.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert

import android.Manifest
import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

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
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.NetService
import com.evtedor.app.editor.analytic.EditDocAnalytic
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import com.evtedor.app.facade.R
import app.analytics2.ChannelUtil
import com.evtedor.app.util.Log
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.keyboard.KeyBoardUtils

import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

import me.minetsh.imaging.IMGEditActivity

import org.koin.java.KoinJavaComponent.get

/**
 * Bound to one FragmentActivity. Its view models are obtained through the activity's
 * ViewModelProvider, so they are the same instances any other code scoped to that activity
 * receives, not copies made per manager.
 */
class ImageInsertManagerForFlomo(private val mFragmentActivity: FragmentActivity) {

    private val TAG = "editor->ImageInsertManagerForFlomo"
    private val mImageInsertViewModel: ImageInsertViewModel = ViewModelProvider(mFragmentActivity).get(ImageInsertViewModel::class.java)
    private val mEditorViewModel: EditorViewModel = ViewModelProvider(mFragmentActivity).get(EditorViewModel::class.java)
    /**
     * The analytics helper reads the document data from the editor view model at construction, and
     * its doc id is the one the executor below is tied to.
     */
    private val mEditDocAnalytic = EditDocAnalytic(mEditorViewModel.docData, get(AnalyticService::class.java))

    /**
     * Kept as a field so the storage-permission callback, which runs later, can dismiss the popup
     * it created; each storage request replaces the previous reference.
     */
    var permissionDescToast: PopupWindow? = null

    /**
     * Runs once per manager. It builds the executor from the application context, the editor's web
     * view and services resolved from Koin, then hands it to the insert view model before any
     * picking can happen.
     */
    init {
        val imageInsertExecutor = ImageInsertExecutor(
                mFragmentActivity.applicationContext,
                get(AnalyticService::class.java),
                mEditorViewModel.webPluginHost.webView,
                get(ConnectionService::class.java),
                get(NetService::class.java),
                mEditDocAnalytic.doc.docId
        )
        mImageInsertViewModel.initModel(imageInsertExecutor)
    }

    fun insertImg() {
        // The camera tile in the gallery is shown only on devices without the television feature,
        // and is forced off for one channel value whatever the device type; a phone on any other
        // channel gets the camera tile.
        val isNotTv = !DeviceUtils.hasTelevisionFeature(mFragmentActivity)
        val isDisplayCamera = if ("maxhub" == ChannelUtil.getChannel(mFragmentActivity)) false else isNotTv
        PictureSelector.create(mFragmentActivity)
                .openGallery(SelectMimeType.ofImage())
                .isGif(false)
                .isDisplayCamera(isDisplayCamera)
                .isOriginalControl(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine { context, srcPath, mineType, call ->
                    call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
                }
                .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                    // Scans the requested permissions to choose one of three branches. Storage
                    // (write external storage present) is tested first, camera next, and anything
                    // else goes straight to the checker. For example, an array holding both CAMERA
                    // and WRITE_EXTERNAL_STORAGE takes the storage branch because that case comes
                    // first in the when.
                    override fun requestPermission(fragment: Fragment?, permissionArray: Array<String>?, call: OnRequestPermissionListener?) {
                        var currentPermissionsCamera = false
                        var currentPermissionsReadWriter = false
                        if (permissionArray != null) {
                            for (p in permissionArray) {
                                if (p == Manifest.permission.CAMERA) {
                                    currentPermissionsCamera = true
                                    // A CAMERA entry cannot also be the storage permission, so the
                                    // second check is skipped for it.
                                    continue
                                }
                                if (p == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                                    currentPermissionsReadWriter = true
                                }
                            }
                        }
                        when {
                            // 存储权限
                            currentPermissionsReadWriter -> {
                                // The popup takes the fragment's context but its view is inflated
                                // with the activity's layout inflater.
                                permissionDescToast = PopupWindow(fragment?.context)
                                val popupView: View = mFragmentActivity.layoutInflater.inflate(R.layout.facade_snackbar, null)
                                val title: TextView = popupView.findViewById(R.id.title)
                                val desc: TextView = popupView.findViewById(R.id.desc)
                                title.text = "幕布权限申请说明，您可根据需要进行授权："
                                desc.text = "访问媒体及存储：新建或编辑文档内容时，允许从相册添加图片，或编辑完图片进行保存；\n"
                                // A background drawable is set together with outside-touchable, so
                                // touches outside the popup close it.
                                permissionDescToast?.setBackgroundDrawable(BitmapDrawable())
                                permissionDescToast?.contentView = popupView
                                permissionDescToast?.isOutsideTouchable = true
                                // The storage popup appears 400 ms after the request starts, 200
                                // pixels down from the top of the window. If the grant arrives
                                // first, removeCallbacksAndMessages in onGranted cancels the
                                // pending show, so the popup never appears.
                                val handler = Handler()
                                handler.postDelayed({
                                    permissionDescToast?.showAtLocation(fragment!!.activity?.window?.decorView, Gravity.TOP, 0, 200)
                                }, 400)
                                PermissionChecker.getInstance().requestPermissions(fragment, permissionArray, object : PermissionResultCallback {
                                    override fun onGranted() {
                                        handler.removeCallbacksAndMessages(null)
                                        // Dismissed only if it is showing; a request granted
                                        // before the delay leaves nothing to dismiss.
                                        if (permissionDescToast != null && permissionDescToast!!.isShowing) {
                                            permissionDescToast?.dismiss()
                                        }
                                        // The picker is told of the grant only when the requesting
                                        // fragment is the picker's own fragment type.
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
                                })
                            }
                            //相机权限
                            currentPermissionsCamera -> {
                                // Unlike the storage branch, this popup is a local and is shown at
                                // once. A failure to show is logged rather than thrown, so the
                                // permission request below still goes ahead.
                                val cameraDescToast = PopupWindow(fragment?.context)
                                val popupView: View = fragment!!.layoutInflater.inflate(R.layout.facade_snackbar, null)
                                val title: TextView = popupView.findViewById(R.id.title)
                                val desc: TextView = popupView.findViewById(R.id.desc)
                                title.text = "幕布权限申请说明，您可根据需要进行授权："
                                desc.text = "相机：新建、编辑文档，或更换头像时，允许拍摄照片；"
                                cameraDescToast.contentView = popupView
                                cameraDescToast.isOutsideTouchable = true
                                cameraDescToast.setBackgroundDrawable(BitmapDrawable())
                                try {
                                    cameraDescToast.showAtLocation(fragment.activity?.window?.decorView, Gravity.TOP, 0, 200)
                                } catch (e: Exception) {
                                    Log.e(TAG, "showAtLocation error")
                                }
                                PermissionChecker.getInstance().requestPermissions(fragment, permissionArray, object : PermissionResultCallback {
                                    override fun onGranted() {
                                        if (cameraDescToast.isShowing) {
                                            cameraDescToast.dismiss()
                                        }
                                        // On a grant, the camera is opened directly. The picker
                                        // fragment's declared startCameraImageCapture is looked up
                                        // by reflection, made accessible and invoked; a missing or
                                        // failing method is only printed, and the permission
                                        // callback is not called.
                                        if (fragment is PictureCommonFragment) {
                                            try {
                                                // 创建反射方法
                                                val methodCamera: Method = PictureCommonFragment::class.java.getDeclaredMethod("startCameraImageCapture")
                                                // 暴力访问，忽略掉访问修饰符
                                                methodCamera.isAccessible = true
                                                // 执行方法
                                                methodCamera.invoke(fragment)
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
                                })
                            }
                            else -> {
                                // Any other permission set is requested with no explanation popup,
                                // and the picker is told of the grant directly.
                                PermissionChecker.getInstance().requestPermissions(fragment, permissionArray, object : PermissionResultCallback {
                                    override fun onGranted() {
                                        call?.onCall(permissionArray, true)
                                    }

                                    override fun onDenied() {

                                    }

                                })
                            }
                        }
                    }

                    override fun hasPermissions(fragment: Fragment?, permissionArray: Array<String>?): Boolean {
                        return false
                    }
                })
                .setEditMediaInterceptListener(object : OnMediaEditInterceptListener {
                    // Replaces the picker's built-in editor. The selected image goes to
                    // IMGEditActivity together with the path where it must write its output, and
                    // the edit result comes back to the picker fragment under the picker's own
                    // request code.
                    override fun onStartMediaEdit(fragment: Fragment, currentLocalMedia: LocalMedia, requestCode: Int) {
                        val availablePath = currentLocalMedia.availablePath
                        val sourcePathUri: Uri
                        sourcePathUri = if (PictureMimeType.isContent(availablePath)) {
                            Uri.parse(availablePath)
                        } else {
                            Uri.fromFile(File(availablePath))
                        }
                        // Output goes to the app's external Pictures directory under a generated
                        // name with a CROP_ prefix and a .jpeg suffix.
                        val destinationFile = File(
                                mFragmentActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                DateUtils.getCreateFileName("CROP_") + ".jpeg"
                        )
                        val destinationUri = Uri.fromFile(destinationFile)
                        val imageEditIntent = Intent(mFragmentActivity, IMGEditActivity::class.java)
                                .putExtra("IMAGE_URI", sourcePathUri)
                                .putExtra("IMAGE_SAVE_PATH", destinationUri.toString())
                        // Started from the fragment rather than the activity, so the result is
                        // delivered to the picker fragment.
                        fragment.startActivityForResult(imageEditIntent, requestCode)
                    }
                })
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    // Builds a list of file and original-flag pairs, skipping null entries, then
                    // inserts them and reports the count to analytics. A null or empty result
                    // skips both steps but still resets the UI state below.
                    override fun onResult(result: ArrayList<LocalMedia?>?) {
                        Log.i(TAG, "medias medias size= ${result?.size}")

                        if (result != null && result.size > 0) {
                            val imagesToUpload: ArrayList<Pair<File, Boolean>> = ArrayList()
                            for (image in result) {
                                image ?: continue
                                // The sandbox copy is preferred; the plain path is used only when
                                // no sandbox path was recorded.
                                if (image.sandboxPath != null) {
                                    imagesToUpload.add(Pair(File(image.sandboxPath), image.isOriginal))
                                } else {
                                    imagesToUpload.add(Pair(File(image.path), image.isOriginal))
                                }
                            }
                            mImageInsertViewModel.insertImages(imagesToUpload, mFragmentActivity)
                            // The reported count is the number of pairs built, which excludes null
                            // entries; a result of three with one null reports 2.
                            mEditDocAnalytic.reportAddImages(imagesToUpload.size)
                        }
                        // The same reset as in onCancel, so the editor ends in one state whether
                        // images were picked or not.
                        KeyBoardUtils.hideKeyboard(mFragmentActivity)
                        mEditorViewModel.toolBarShowState = false
                        mImageInsertViewModel.setState(1)
                    }

                    override fun onCancel() {
                        KeyBoardUtils.hideKeyboard(mFragmentActivity)
                        mEditorViewModel.toolBarShowState = false
                        mImageInsertViewModel.setState(1)
                    }
                })
    }

    // Looks up the file path of a content Uri in its data column and returns it as a file Uri.
    fun contentUriToFileUri(contentUri: Uri): Uri? {
        // Only the DATA column is queried. The cursor is closed in finally even when the query or
        // the column lookup throws, and that exception then propagates to the caller.
        val filePathColumn = arrayOf(android.provider.MediaStore.Images.Media.DATA)
        var cursor: Cursor? = null
        var filePath: String? = null
        try {
            cursor = mFragmentActivity.contentResolver.query(contentUri, filePathColumn, null, null, null)
            // A null or empty cursor leaves filePath null, so the method returns null.
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA)
                filePath = cursor.getString(columnIndex)
            }
        } finally {
            cursor?.close()
        }

        return if (filePath != null) {
            val fileUriString = "file://$filePath"
            val fileUri = Uri.parse(fileUriString)
            if (fileUri.scheme == null) {
                Uri.fromFile(File(filePath))
            } else {
                fileUri
            }
        } else {
            null
        }
    }
}
