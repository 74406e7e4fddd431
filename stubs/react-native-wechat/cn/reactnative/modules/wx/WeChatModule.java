// Stand-in for the react-native-wechat module (cn.reactnative.modules.wx.WeChatModule), not the
// real library: it keeps the app's pay and bind callbacks; no WeChat API is registered here.
package cn.reactnative.modules.wx;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WeChatModule extends ReactContextBaseJavaModule {

    /** Read by the app through reflection; stays null while no app id was registered. */
    private static IWXAPI api;
    private static PayCallback payCallback;
    private static BindCallback bindCallback;

    /** Told of the result of a WeChat payment. */
    public interface PayCallback {
        void onPayResp(PayResp resp);
    }

    /** Told of the result of a WeChat sign-in request made to bind the account. */
    public interface BindCallback {
        void onAuthResp(SendAuth.Resp resp);
    }

    public WeChatModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "RCTWeChat";
    }

    public static void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }

    public static void removePayCallback() {
        payCallback = null;
    }

    public static void setBindCallback(BindCallback callback) {
        bindCallback = callback;
    }

    public static void removeBindCallback() {
        bindCallback = null;
    }

    /** Hands a response from WeChat to the callback waiting for its kind. */
    public static void onResp(BaseResp resp) {
        if (resp instanceof PayResp && payCallback != null) {
            payCallback.onPayResp((PayResp) resp);
        } else if (resp instanceof SendAuth.Resp && bindCallback != null) {
            bindCallback.onAuthResp((SendAuth.Resp) resp);
        }
    }
}
