/*
 * Singleton engine for the picture selector library that copies the given source path into the app
 * sandbox through SandboxTransformUtils and reports the result to the listener, keyed by the
 * original uri.
 */
package account.setting;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

// 沙盒访问
public final class SandboxUriToFileEngine implements UriToFileTransformEngine {
  public static final SandboxUriToFileEngine INSTANCE = new SandboxUriToFileEngine();

  private SandboxUriToFileEngine() {
  }

  @Override
  public final void onUriToFileAsyncTransform(Context context, String call_uri, String source_path,
      OnKeyValueResultCallbackListener call) {
    call.onCallback(call_uri, SandboxTransformUtils.copyPathToSandbox(context, call_uri, source_path));
  }
}
