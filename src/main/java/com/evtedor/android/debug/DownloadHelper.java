/*
 * Downloads an editor resource archive for a version over HTTP and installs the unpacked files as
 * the editor resource directory, with a loading dialog shown meanwhile. download builds the URL,
 * clears the old archive and enqueues an OkHttp call. The callback saves the body to disk, checks
 * its size against Content-Length, untars it beside the archive and stores the new path through
 * the engineering mode service. UI work is posted to the main thread, and on success the process
 * is killed one second later.
 */
package com.evtedor.android.debug;

import android.content.Context;
import android.text.TextUtils;

import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.util.CloseUtil;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.MainLooper;
import com.evtedor.app.util.ZipUtil;
import com.evtedor.app.widgets.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class DownloadHelper {

    private static final String TAG = "DownloadHelper";

    private static final String EDITOR_DOWNLOAD_URL_FORMAT = "http://***/api/download/ceph:mubu.front.mobile_1.0.0.%s.tar.gz";

    private Context mContext;

    private OkHttpClient mOkDownload;

    private EnginneringModeService mEnginneringModeService;

    DownloadHelper(Context context, EnginneringModeService enginneringModeService) {
        mContext = context;
        mEnginneringModeService = enginneringModeService;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only retry and the write timeout are configured; connect and read timeouts keep OkHttp's
        // defaults.
        builder.retryOnConnectionFailure(true);
        builder.writeTimeout(2, TimeUnit.MINUTES);
        mOkDownload = builder.build();
    }

    public void download(String version){
        // A null or empty version does nothing: no dialog is shown and no request is sent.
        if(TextUtils.isEmpty(version)) {
            return;
        }
        // The version fills the single %s, so version "2.3" gives a URL ending in ".2.3.tar.gz".
        String url = String.format(EDITOR_DOWNLOAD_URL_FORMAT, version);
        // Prefers the app-specific external files directory and falls back to internal storage
        // when getExternalFilesDir returns null.
        File tempDir = mContext.getExternalFilesDir(null);
        if (tempDir == null) {
            tempDir = mContext.getFilesDir();
        }
        if (tempDir == null) {
            return;
        }
        final File downloadDestFile = new File(tempDir, "editor.tar.gz");
        // Every version is saved under the same fixed name, so an archive from an earlier run is
        // deleted first.
        if (downloadDestFile.exists()) {
            downloadDestFile.delete();
        }
        final DebugLoadingDialog debugLoadingDialog = new DebugLoadingDialog(mContext, mContext.getString(R.string.debug_downloading));
        final Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        // The dialog is shown before the call is enqueued, and both callbacks close it from the
        // main thread.
        debugLoadingDialog.show();
        mOkDownload.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, e);
                // OkHttp runs callbacks on a background thread, so the dialog and toast work is
                // posted to the main looper.
                MainLooper.post(new Runnable() {
                    @Override
                    public void run() {
                        debugLoadingDialog.close();
                        Toast.showFailureText(mContext, mContext.getString(R.string.debug_download_failure));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean isSuccess = false;
                if(response.code() == 200) {
                    String contentLengthStr = response.header("Content-Length");
                    // A missing header becomes -1, which fails the contentLength > 0 test below,
                    // so a response without Content-Length is never installed.
                    long contentLength = Long.parseLong(contentLengthStr != null ? contentLengthStr : "-1");
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(downloadDestFile);
                        is = response.body().byteStream();
                        int len = -1;
                        byte[] buffer = new byte[1024];
                        // Copies the body in chunks of at most 1024 bytes until read returns -1 at
                        // end of stream.
                        while ((len = is.read(buffer, 0, 1024)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                    } catch (Exception e) {
                        // A failed copy is only logged, and the size check below then reports it
                        // as a failure.
                        Log.e(TAG, e);
                    } finally {
                        CloseUtil.closeQuietly(is);
                        CloseUtil.closeQuietly(fos);
                    }
                    // Install requires an exact size match. For example, a Content-Length of 5000
                    // with 4096 bytes written skips install and shows the failure toast.
                    if(contentLength > 0 && downloadDestFile.length() == contentLength) {
                        // Unpacks into an editorRes folder beside the archive, then sets
                        // resourceDir on the info read from the service and writes that object
                        // back.
                        File unzipPath = new File(downloadDestFile.getParentFile(), "editorRes");
                        ZipUtil.untarGZip(downloadDestFile, unzipPath);
                        EnginneringModeService.EnginneringResourceInfo info = mEnginneringModeService.getEditorResourceInfo();
                        info.resourceDir = unzipPath.getAbsolutePath();
                        mEnginneringModeService.setEditorResourceInfo(info);
                        isSuccess = true;
                    }
                } else {
                    // For any status other than 200 the body is not read and isSuccess stays
                    // false.
                    Log.w(TAG, "response code: " + response.code());
                }
                // Copied to a final local so the posted Runnable can read it.
                final boolean finalIsSuccess = isSuccess;
                MainLooper.post(new Runnable() {
                    @Override
                    public void run() {
                        if(finalIsSuccess) {
                            // The kill is only scheduled here. The success toast and the dialog
                            // close run right away, and the process ends one second later.
                            MainLooper.postDelayed(() -> android.os.Process.killProcess(android.os.Process.myPid()), 1000);
                            Toast.showSuccessText(mContext, mContext.getString(R.string.debug_download_success));
                        } else {
                            Toast.showFailureText(mContext, mContext.getString(R.string.debug_download_failure));
                        }
                        debugLoadingDialog.close();
                    }
                });
            }
        });
    }
}
