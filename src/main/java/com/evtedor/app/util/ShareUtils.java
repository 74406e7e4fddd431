package com.evtedor.app.util;

import android.content.ContentValues;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.bytedance.ee.log.EeLog;
import com.evtedor.app.util.CloseUtil;

import io.reactivex.annotations.Nullable;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享：获取文件对应的URI
 */
public final class ShareUtils {

    private static final String TAG = "ShareUtils";

    /** The kind of file a content Uri is asked for. */
    @interface MIME_TYPE{
        /**
         * FILE takes only the plain file Uri or FileProvider route; IMAGE goes through the media
         * store chain.
         */
        int FILE = 1;
        int IMAGE = 2;
    }

    /**
     * Returns null for a null context or a missing file; each later step runs only when the one
     * before gave null.
     */
    public static @Nullable
    Uri getFileContentUri(Context context,  File file){
        if (context == null) {
            EeLog.e(TAG,"getFileContentUri context is null");
            return null;
        }
        if (file == null || !file.exists()) {
            EeLog.e(TAG,"getFileContentUri file is null or not exists.");
            return null;
        }
        Uri uri = null;
        // Below API 24 a file Uri can be handed to other apps directly; from 24 the platform
        // rejects one, hence the content Uri routes.
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(file);
        } else {
            uri = queryImageUriFromMediaStore(context, file.getAbsolutePath());
            if (uri == null) {
                EeLog.e(TAG,"getFileContentUri URI force get is failure");
                uri = getFileProviderUri(context, file);
            }
            if (uri == null) {
                EeLog.e(TAG,"getFileContentUri URI insert is failure");
                uri = getFileUriLegacy(file);
            }
        }
        return uri;
    }

    private static Uri getFileProviderUri(Context context, File file) {
        Uri uri = null;
        try {
            // The authority must match a provider the app declares; a file outside its configured
            // paths makes this throw, which is logged and yields null.
            uri = FileProvider.getUriForFile(context,
                context.getPackageName() + ".provider",
                file);
        } catch (Exception e) {
            EeLog.exception(TAG,e);
        }
        return uri;
    }

    private static Uri queryImageUriFromMediaStore(Context context, String file) {
        String[] IMAGES_KEYS_FILE = new String[] { MediaStore.Images.Media._ID, };
        String IMAGES_MEDIA_Select = MediaStore.Images.Media.DATA + "=? ";
        Cursor cursor = null;
        Uri uri = null;
        try {
            cursor = context.getContentResolver()
                            .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                IMAGES_KEYS_FILE,
                                IMAGES_MEDIA_Select,
                                new String[] { file }, null);

            if (cursor == null) {
                return null;
            }
            if (cursor.moveToFirst()) {
                // The row id becomes the last path segment: an _ID of 42 gives
                // EXTERNAL_CONTENT_URI followed by /42.
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));// 获取媒体Id.
                uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
            // The inserted row's Uri is returned at once, null if the insert fails.
            if (uri == null) {
                // 未查到时插入到媒体库
                EeLog.e(TAG,"queryImageFileUriFromMediaStore URI query is null");
                ContentValues value = new ContentValues();
                value.put(MediaStore.Images.Media.DATA, file);
                uri = context.getContentResolver()
                             .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, value);
                return uri;
            }
        } catch (Exception e) {
            // Any failure is logged and the Uri built so far is returned, which is null if none
            // was built.
            EeLog.exception(TAG,e);
        } finally {
            // The finally block also runs on the early returns, so an opened cursor is closed on
            // every path.
            CloseUtil.closeQuietly(cursor);
        }
        return uri;
    }

    /**
     * Returns null below API 24, where getFileContentUri never calls it, and also when the
     * reflective call fails.
     */
    private static Uri getFileUriLegacy(File mFile) {
        if (Build.VERSION.SDK_INT >= 24) {
            // 反射关闭 file:// URI 暴露检查
            try {
                Method m = StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
                return Uri.parse("file://" + mFile.getAbsolutePath());
            } catch (Exception e) {
                EeLog.exception(TAG,e);
            }
        }
        return null;
    }

    /** A content Uri for the file; {@link MIME_TYPE#IMAGE} files go through the media store. */
    public static @Nullable
    Uri getFileContentUri(Context context, File file, @MIME_TYPE int type) {
        if (type == MIME_TYPE.IMAGE) {
            return getFileContentUri(context, file);
        }
        if (context == null || file == null || !file.exists()) {
            return null;
        }
        return Build.VERSION.SDK_INT < 24 ? Uri.fromFile(file) : getFileProviderUri(context, file);
    }

    /** Offers the images to other apps, as one share of several files. */
    public static void shareFiles(Activity activity, List<File> files, String title) {
        ArrayList<Uri> uris = new ArrayList<>();
        // Files without a Uri are dropped: three files with one failing share two Uris.
        for (File file : files) {
            Uri uri = getFileContentUri(activity, file, MIME_TYPE.FILE);
            if (uri != null) {
                uris.add(uri);
            }
        }
        if (uris.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Grants the receiving app read access to the Uris in the intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static void sharePDF(Context context, File file, String title) {
        shareFile(context, file, "application/pdf", title);
    }

    public static void shareDoc(Context context, File file, String title) {
        shareFile(context, file, "application/msword", title);
    }

    private static void shareFile(Context context, File file, String mimeType, String title) {
        // A missing file or a failed lookup gives null, and the share is then skipped without
        // notice.
        Uri uri = getFileContentUri(context, file, MIME_TYPE.FILE);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, title);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
