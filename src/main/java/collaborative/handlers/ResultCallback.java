/*
 * Turns the outcome of a bridge request into a reply on an RNMessageResponse, choosing the
 * handling by the fixed kind given at construction. Kinds 1, 4 and 6 reply with a success
 * response. Kind 0, 2, 3, 5 and every other value treat the result as a Throwable and reply with
 * its message, some of them logging first.
 */
package collaborative.handlers;

import android.util.Log;

import com.evtedor.app.contract.rnbridge.NativeResponse;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.util.LogUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Rn端请求的结果回调，按 kind 区分各请求的成功与失败处理
 *
 **/
public final class ResultCallback implements Consumer<Object> {
    /**
     * May be null: every branch checks it before replying, while the logging still runs.
     */
    public final RNBridgeService.RNMessageResponse callback;
    public ResultCallback(RNBridgeService.RNMessageResponse callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void accept(Object result) {
        // The branch depends only on kind, not on the runtime type of result, so a non-Throwable
        // reaching an error branch throws ClassCastException.
        switch (kind) {
            case 0:
                // Error subclasses are reported through LogUtil; other Throwables are only logged.
                if(result instanceof Error){
                    LogUtil.reportException("getData Error", (Throwable) result,"");
                } else {
                    Log.e("CollaborativeGetDataRequestHandler", "getData Error", ((Throwable) result));
                }
                if (callback != null) {
                    callback.onError(((Throwable) result).getMessage());
                }
                break;
            case 1:
                if (callback != null) {
                    // Kinds 1 and 6 both reply with the fixed string "success" and ignore the
                    // result.
                    callback.onSuccess(new NativeResponse("success"));
                }
                break;
            case 2:
                Log.e("", "DeleteOrderData", (Throwable) result);
                if (callback != null) {
                    callback.onError(((Throwable) result).getMessage());
                }
                break;
            case 3:
                if (callback != null) {
                    callback.onError(((Throwable) result).getMessage());
                }
                break;
            case 4:
                if (callback != null) {
                    // The result is passed through as the response list; an empty list still gets
                    // a success reply.
                    callback.onSuccess(new NativeResponse((List) result));
                }
                break;
            case 5:
                Log.e("", "GetOrderDataHandler", (Throwable) result);
                if (callback != null) {
                    callback.onError(((Throwable) result).getMessage());
                }
                break;
            case 6:
                if (callback != null) {
                    callback.onSuccess(new NativeResponse("success"));
                }
                break;
            // Covers kind 7 and any other value without its own case.
            default:
                Log.e("", "SaveOrderDataHandler", (Throwable) result);
                if (callback != null) {
                    callback.onError(((Throwable) result).getMessage());
                }
                break;
        }
    }

    /**
     * Set once in the constructor; values 0 to 6 each have their own branch.
     */
    public final int kind;

}
