/*
 * Copies a picked media source path into the app sandbox for the picture selector, then passes
 * both the original and the sandbox path to the callback. With a null callback nothing is copied.
 * The single shared INSTANCE is the only way to obtain the engine.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

public final class UriToSandboxTransformEngine implements UriToFileTransformEngine {

    public final static UriToSandboxTransformEngine INSTANCE = new UriToSandboxTransformEngine();

    private UriToSandboxTransformEngine() {
    }

    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath,
        String mineType, OnKeyValueResultCallbackListener call) {
        if (call != null) {
            String newFilePath = SandboxTransformUtils
                    .copyPathToSandbox(context, srcPath, mineType);
            call.onCallback(srcPath, newFilePath);
        }
    }
}
