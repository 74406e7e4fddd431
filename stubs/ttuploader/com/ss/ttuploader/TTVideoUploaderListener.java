// Stand-in for the maker's ttuploader SDK (not served by any registry): only what the tree calls. No upload service is reachable here, so every upload reports failure.
package com.ss.ttuploader;

public interface TTVideoUploaderListener {
    void onNotify(int notifyType, long code, TTVideoInfo videoInfo);

    void onUploadVideoStage(int stage, long timestamp);

    int videoUploadCheckNetState(int errorCode, int tryCount);

    String getStringFromExtern(int key);

    void onLog(int what, int code, String info);
}
