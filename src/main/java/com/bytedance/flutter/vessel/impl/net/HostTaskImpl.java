/*
 * Runs file downloads and image or video uploads requested from Flutter and reports their progress
 * as bridge events on the given View. Downloads go through Downloader and must stay inside the
 * app's files directory. Each upload builds a TTImageUploader or TTVideoUploader, gives it an
 * IdGen id and keeps it in a per-type map, so cancelUpload can find it later. Both upload
 * listeners pass their notifications to handleNotify, which turns notify types into Flutter
 * events. Integer.MIN_VALUE is returned instead of an id when a task cannot be started.
 */
package com.bytedance.flutter.vessel.impl.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.host.api.network.IHostTaskService;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.flutter.vessel.utils.IdGen;
import com.bytedance.flutter.vessel.utils.Utils;
import com.google.gson.JsonObject;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.ttuploader.TTImageInfo;
import com.ss.ttuploader.TTImageUploader;
import com.ss.ttuploader.TTImageUploaderListener;
import com.ss.ttuploader.TTVideoInfo;
import com.ss.ttuploader.TTVideoUploader;
import com.ss.ttuploader.TTVideoUploaderListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HostTaskImpl implements IHostTaskService {

    private Context context;
    /**
     * Base directory for every download. doDownloadFile rejects any target that resolves outside
     * it.
     */
    private File fileDir;
    /**
     * Live uploaders keyed by the id returned to the caller. Only cancelUpload removes entries, so
     * uploads that completed or failed stay in the map.
     */
    private Map<Long, TTImageUploader> imageUploaderMap;
    private Map<Long, TTVideoUploader> videoUploaderMap;

    /**
     * Used when Utils.getDomainFromUrl gives a null or empty domain for the upload url.
     */
    private static final String UPLOAD_DEFAULT_DOMAIN = "upload-host.example";

    /**
     * Notify types from the uploader listeners. handleNotify handles 1 to 3; 4 has no case there,
     * so a cancel notification produces no event.
     */
    private static final int UPLOAD_COMPLETE = 1;
    private static final int UPLOAD_FAIL = 2;
    private static final int UPLOAD_PROGRESS_UPDATE = 3;
    private static final int UPLOAD_CANCEL = 4;

    public HostTaskImpl(Context context){
        this.context = context;
        fileDir = context.getFilesDir();
        imageUploaderMap = new HashMap<>();
        videoUploaderMap = new HashMap<>();
    }

    @Override
    public void cancelDownload(int taskId) {
        Downloader.getInstance(context).cancel(taskId);
    }

    @Override
    public void cancelUpload(long taskId) {
        // The video map is checked first and returns early, so the image map is only searched when
        // no video uploader has this id. An unknown id does nothing.
        TTVideoUploader videoUploader = videoUploaderMap.get(taskId);
        if(videoUploader != null){
            // The uploader is stopped, then closed, then removed, so it cannot be looked up again
            // after cancellation.
            videoUploader.stop();
            videoUploader.close();
            videoUploaderMap.remove(taskId);
            return;
        }
        TTImageUploader imageUploader = imageUploaderMap.get(taskId);
        if(imageUploader != null){
            imageUploader.stop();
            imageUploader.close();
            imageUploaderMap.remove(taskId);
        }
    }

    /**
     * 拆分文件路径，返回 (文件名, 目录)
     */
    private Pair<String, String> generateFileName(String filePath){
        // Returns (name, directory). "a/b/c.txt" gives ("c.txt", "a/b/"), "c.txt" gives ("c.txt",
        // ""), "dir/" gives ("", "dir/"), and null or "" gives (current millis + ".tmp", "").
        String name = "";
        String path = "";
        if(!TextUtils.isEmpty(filePath)){
            // Group 1 is greedy and takes everything up to the last slash, and group 2 takes the
            // rest. Any path with a slash matches, because group 2 may be empty.
            Pattern reg = Pattern.compile("(.*\\/)([^\\/]*)$");
            Matcher matcher = reg.matcher(filePath);
            // A bare name skips the regex result and is saved directly in the base directory.
            if(!filePath.contains("/")){
                return new Pair<>(filePath, "");
            } else if(matcher.find()){
                path = matcher.group(1);
                name = matcher.group(2);
            }
        } else {
            name = System.currentTimeMillis() + ".tmp";
        }
        return new Pair<>(name, path);
    }

    /**
     * fileType defaults to video. Any value other than "image", including unknown ones, is
     * uploaded as video.
     */
    public long doUploadFile(final View view, JsonObject arguments) {
        String fileType = "video";
        if(GsonUtils.isNotNull(arguments.get("fileType"))){
            fileType = arguments.get("fileType").getAsString();
        }
        switch (fileType){
            case "image" : return uploadImage(view, arguments);
            default: return uploadVideo(view, arguments);
        }

    }

    /**
     * Returns Integer.MIN_VALUE, widened to long, when the uploader cannot be created. url and
     * filePath must be present, because Gson's get returns null for a missing member and
     * getAsString would then throw.
     */
    private long uploadImage(final View view, JsonObject arguments) {
        TTImageUploader imageUploader;
        try {
            imageUploader = new TTImageUploader();
        } catch (Exception e) {
            e.printStackTrace();
            return Integer.MIN_VALUE;
        }
        String url = arguments.get("url").getAsString();
        String domain = Utils.getDomainFromUrl(url);
        if(TextUtils.isEmpty(domain))
            domain = UPLOAD_DEFAULT_DOMAIN;
        String filePath = arguments.get("filePath").getAsString();
        // header is optional and only its userKey and authorization entries are used. Both stay ""
        // when the header does not parse to a map.
        Map<String, String> header = GsonUtils.fromJsonToMap(arguments.get("header"));
        String userKey = "";
        String authorization = "";
        if (header != null) {
            userKey = Utils.getSafeStringFromMap("userKey", header);
            authorization = Utils.getSafeStringFromMap("authorization", header);
        }
        imageUploader.setFilePath(1, new String[]{filePath});
        imageUploader.setUserKey(userKey);
        imageUploader.setAuthorization(authorization);
        imageUploader.setImageUploadDomain(domain);
        // The id is fixed before the listener is set, so every notification from this uploader
        // carries the same task_id the caller receives.
        final long id = IdGen.get().nextId();
        imageUploader.setListener(new TTImageUploaderListener() {
            public void onNotify(int notifyType, long code, TTImageInfo imageInfo) {
                handleNotify(view, id, notifyType,code);
            }
        });
        // The uploader is registered before start(), so cancelUpload can reach it by id as soon as
        // it runs.
        imageUploaderMap.put(id, imageUploader);
        imageUploader.start();
        return id;
    }

    /**
     * Same steps as uploadImage, but with a single video path and a listener that also supplies
     * the extra video callbacks.
     */
    private long uploadVideo(final View view, JsonObject arguments) {
        TTVideoUploader videoUploader;
        try {
            videoUploader = new TTVideoUploader();
        } catch (Exception e) {
            e.printStackTrace();
            return Integer.MIN_VALUE;
        }
        String url = arguments.get("url").getAsString();
        String domain = Utils.getDomainFromUrl(url);
        if(TextUtils.isEmpty(domain))
            domain = UPLOAD_DEFAULT_DOMAIN;
        String videoPath = arguments.get("filePath").getAsString();
        Map<String, String> header = GsonUtils.fromJsonToMap(arguments.get("header"));
        String userKey = "";
        String authorization = "";
        if (header != null) {
            userKey = Utils.getSafeStringFromMap("userKey", header);
            authorization = Utils.getSafeStringFromMap("authorization", header);
        }

        videoUploader.setPathName(videoPath);
        videoUploader.setUserKey(userKey);
        videoUploader.setAuthorization(authorization);
        videoUploader.setVideoUploadDomain(domain);
        final long id = IdGen.get().nextId();
        // The network-state check returns 0, the external-string lookup returns null and log lines
        // are dropped. Only onNotify reaches Flutter.
        videoUploader.setListener(new TTVideoUploaderListenerInVessel() {
            public void onNotify(int notifyType, long code, TTVideoInfo videoInfo) {
                handleNotify(view, id, notifyType,code);
            }

            public int videoUploadCheckNetState(int errorCode, int tryCount) {
                return 0;
            }

            public String getStringFromExtern(int key) {
                return null;
            }

            public void onLog(int what, int code, String info) {

            }
        });
        videoUploaderMap.put(id, videoUploader);
        videoUploader.start();
        return id;
    }

    /**
     * Supplies an empty onUploadVideoStage, so the anonymous listener in uploadVideo need not
     * implement it. Stage updates are ignored.
     */
    abstract class TTVideoUploaderListenerInVessel implements TTVideoUploaderListener {
        public void onUploadVideoStage(int stage, long timestamp) {

        }
    }

    /**
     * url is required; filePath and header are optional. Without a filePath the file gets a
     * timestamped .tmp name directly in fileDir.
     */
    public int doDownloadFile(final View view, JsonObject arguments) {
        String url = arguments.get("url").getAsString();
        String certainFilePath = GsonUtils.isNotNull(arguments.get("filePath")) ? arguments.get("filePath").getAsString() : "";
        Pair<String, String> pathItem = generateFileName(certainFilePath);
        // Each header entry becomes one HttpHeader. With no header, null is passed to
        // extraHeaders.
        Map<String, String> headerMap = GsonUtils.isNotNull(arguments.get("header")) ? GsonUtils.fromJsonToMap(arguments.get("header")): null;
        List<HttpHeader> headers = null;
        if(headerMap != null){
            headers = new LinkedList<>();
            for (Map.Entry<String, String> entry: headerMap.entrySet()) {
                headers.add(new HttpHeader(entry.getKey(), entry.getValue()));
            }
        }

        // The directory, and the final file when there is a name, must resolve inside fileDir. For
        // example, "../x.bin" gives the directory "../", which resolves to the parent of fileDir,
        // so the method returns Integer.MIN_VALUE without downloading.
        File saveDir = new File(fileDir, pathItem.second);
        if (!isWithinDir(fileDir, saveDir)
                || (!TextUtils.isEmpty(pathItem.first) && !isWithinDir(fileDir, new File(saveDir, pathItem.first)))) {
            return Integer.MIN_VALUE;
        }

        // Returns the id produced by download(). The listener tags each event it posts to Flutter
        // with DownloadInfo.getId().
        return Downloader.with(context)
                .url(url)
                .name(pathItem.first)
                .savePath(saveDir.getAbsolutePath())
                .extraHeaders(headers)
                .mainThreadListener(new AbsDownloadListener(){
                    @Override
                    public void onSuccessed(DownloadInfo info) {
                        super.onSuccessed(info);
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("task_id", info.getId());
                        // status_code is the fixed 200 and is not read from any response.
                        jsonObject.addProperty("status_code", 200);
                        jsonObject.addProperty("file_path", info.getTargetFilePath());
                        VesselBridgeManager.postEventToFlutter(view, "download_complete", jsonObject);
                    }

                    public void onProgress(DownloadInfo info) {
                        if(info == null){
                            return;
                        }
                        // No progress event is sent when current equals total; completion is
                        // reported by onSuccessed instead. For example, 250 of 1000 bytes gives
                        // progress 25.0.
                        if(info.getCurBytes() == info.getTotalBytes()){
                            return;
                        }
                        JsonObject jsonObject = new JsonObject();
                        double progress = ((double) info.getCurBytes()/info.getTotalBytes()) * 100.0;
                        jsonObject.addProperty("task_id", info.getId());
                        jsonObject.addProperty("progress", progress);
                        jsonObject.addProperty("total_bytes_done", info.getCurBytes());
                        jsonObject.addProperty("total_bytes_expected", info.getTotalBytes());
                        VesselBridgeManager.postEventToFlutter(view, "download_progress_update", jsonObject);
                    }

                    @Override
                    public void onFailed(DownloadInfo downloadInfo, BaseException e) {
                        super.onFailed(downloadInfo, e);
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("task_id", downloadInfo.getId());
                        // Only the exception's message is sent on failure; the event has no status
                        // code.
                        jsonObject.addProperty("err_msg", e.getErrorMessage());
                        VesselBridgeManager.postEventToFlutter(view, "download_fail", jsonObject);
                    }
                })
                .download();
    }


    /**
     * Canonical paths resolve ".", ".." and symbolic links before the comparison. The base gets a
     * trailing separator so that "/files2" is not treated as inside "/files". The base itself
     * counts as inside, and an IOException counts as outside.
     */
    private static boolean isWithinDir(File baseDir, File file) {
        try {
            String base = baseDir.getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Maps an uploader notify type to a Flutter event with task_id. For a progress update, code is
     * sent as the progress value, so code 40 gives progress 40. Any other type sends nothing.
     */
    private void handleNotify(View view,long id,int notifyType, long code){
        switch (notifyType) {
            case UPLOAD_COMPLETE: {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("task_id", id);
                VesselBridgeManager.postEventToFlutter(view, "upload_complete", jsonObject);
                break;
            }
            case UPLOAD_FAIL:{
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("task_id", id);
                VesselBridgeManager.postEventToFlutter(view, "upload_fail", jsonObject);
                break;
            }
            case UPLOAD_PROGRESS_UPDATE: {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("task_id", id);
                jsonObject.addProperty("progress", code);
                VesselBridgeManager.postEventToFlutter(view, "upload_progress_update", jsonObject);
                break;
            }
        }
    }
}
