/*
 * Defines integer error codes and turns a code into a failure toast. Internal codes -1000 to -1003
 * show the given message, and network codes -2000 to -2003 show one network message. SUCCESS shows
 * nothing, and any other code goes to ServerErrorCodeKt.showErrorTips.
 */
package com.evtedor.app.facade.rn;

import android.content.Context;
import android.text.TextUtils;

import com.evtedor.app.facade.R;
import com.evtedor.app.facade.net.ServerErrorCodeKt;
import com.evtedor.app.widgets.Toast;

/**
 * 主要是记录RN的错误码，与服务器无交互<br>
 * 错误码起始定义为-1000，与服务器有交互的均定义为2000，与服务器交互的网络错误码统一在这里添加，具体的报错加在对应逻辑处即可。请不要复用这里面的code<br>
 * 注意 请务必遵循错误码的写法，不要写重复的值进去！
 */
public final class RNErrorCode {

  public static final int SUCCESS = 0;
  public static final int INNER_ERROR = -1000;
  public static final int UNKNOWN_ERROR = -1001;
  public static final int BRIDGE_ERROR = -1002;
  public static final int JSON_ERROR = -1003;

  public static final int NET_ERROR = -2000;
  public static final int SOCKET_ERROR = -2001;
  public static final int NOT_NET_ERROR = -2002;
  public static final int HTTP_NET_ERROR = -2003;

  private RNErrorCode() {
  }

  /**
   * @param context   上下文
   * @param errorCode 错误码
   * @param message   如果是{@link #INNER_ERROR},请传正确的Message，如果传了null，会显示未知错误
   *                  如果是{@link #JSON_ERROR}，请传需要的Message,如果传了null,会显示未知错误
   *                  其他错误码由App自己内部决定，传不传message均无所谓
   */
  public static void showRNErrorTips(Context context, int errorCode, String message) {
    switch (errorCode) {
      case INNER_ERROR:
      case UNKNOWN_ERROR:
      case BRIDGE_ERROR:
      case JSON_ERROR:
        // A null or empty message falls back to the unknown-error string; for example, JSON_ERROR
        // with null shows that generic text.
        Toast.showFailureText(context, TextUtils.isEmpty(message) ? context.getText(R.string.MubuNative_Exception_UnknownError) : message);
        break;

      case NET_ERROR:
      case HTTP_NET_ERROR:
      case NOT_NET_ERROR:
      case SOCKET_ERROR:
        // All four network codes ignore the message argument and show the same fixed string.
        Toast.showFailureText(context, context.getText(R.string.MubuNative_Common_RequestFailedPleaseCheckNetOrTryLater));
        break;

      case SUCCESS:
        break;

      // Codes outside both ranges, such as a server code 5, reach the shared server handler with
      // the message unchanged.
      default:
        ServerErrorCodeKt.showErrorTips(context, errorCode, message);
        break;
    }
  }

  /**
   * Matches exactly the four codes of the first switch group, so network codes and SUCCESS return
   * false.
   */
  public static boolean isRNInnerError(int errorCode) {
    return errorCode == RNErrorCode.INNER_ERROR
        || errorCode == RNErrorCode.UNKNOWN_ERROR
        || errorCode == RNErrorCode.BRIDGE_ERROR
        || errorCode == RNErrorCode.JSON_ERROR;
  }
}
