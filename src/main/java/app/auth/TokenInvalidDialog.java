/*
 * Builds and shows the alert for an invalid login token, and reports show, confirm and appeal
 * actions under one tracking event name with different action values. show turns optional error
 * info into a localized message and makes the appeal link text inside it clickable through
 * AppealSpan. It then displays a non-cancelable dialog, or only a toast if the activity is going
 * away. The confirm button leads to reportConfirm, and a tap on the link leads to appeal, which
 * also opens an H5 page through the injected jump service.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.Nullable;

import app.widgets.CenterAlertDialog;
import com.evtedor.app.widgets.Toast;
import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.contract.bean.ResponseBaseData;
import com.evtedor.app.facade.R;
import com.evtedor.app.base.resource.RosettaHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class TokenInvalidDialog {

    private final H5PageJumpService h5PageJumpService;
    private final com.evtedor.app.contract.StatisticsService eventTracker;

    public TokenInvalidDialog(H5PageJumpService h5PageJumpService, com.evtedor.app.contract.StatisticsService eventTracker) {
        this.h5PageJumpService = h5PageJumpService;
        this.eventTracker = eventTracker;
    }

    public static void reportConfirm(TokenInvalidDialog tokenInvalidDialog, View view) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "confirm");
        tokenInvalidDialog.eventTracker.trackPage("client_click_token_invalid", params);
    }

    /**
     * In the shown code this is reached only through AppealSpan.onClick. It records the appeal
     * action first and then asks the jump service to open the page, passing 6.
     */
    static void appeal(TokenInvalidDialog tokenInvalidDialog) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "appeal");
        tokenInvalidDialog.eventTracker.trackPage("client_click_token_invalid", params);
        tokenInvalidDialog.h5PageJumpService.openH5Page(6);
    }

    /**
     * A null errorInfo selects the default hint directly. Otherwise the message is built from the
     * operation code, the operation type and the time.
     */
    public void show(@Nullable ResponseBaseData.ErrorInfo errorInfo, Activity activity) {
        String message;
        if (errorInfo == null) {
            message = activity.getString(R.string.MubuNative_Exception_TokenInvalidDefaultHint);
        } else {
            long operateTime = errorInfo.getOperateTime();
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd HH:mm");
            // new Date takes epoch milliseconds, so operateTime is read as milliseconds. It is
            // printed as month/day and 24-hour time in the device's default time zone and locale.
            String time = formatter.format(new Date(operateTime));
            String operationType = errorInfo.getOperationType();
            // A Java switch on a null String throws NullPointerException, so a missing type is
            // mapped to the empty string first. The empty string then matches no case and adds
            // nothing to the reason.
            if (operationType == null) {
                operationType = "";
            }
            // Only the two known types are replaced by localized labels. Any other value is kept
            // as the raw string and appended to the reason unchanged.
            switch (operationType) {
                case "mobile":
                    operationType = activity.getString(R.string.MubuNative_Setting_PhoneNum);
                    break;
                case "weixin":
                    operationType = activity.getString(R.string.MubuNative_Setting_Wechat);
                    break;
            }
            String reason;
            // Codes 2 and 3 append the type label to their text, while codes 0 and 1 ignore the
            // type. For example, operation 2 with type mobile gives the unbind text followed by
            // the phone-number label.
            switch (errorInfo.getOperation()) {
                case 0:
                    reason = activity.getString(R.string.MubuNative_Exception_AccountBlocked);
                    break;
                case 1:
                    reason = activity.getString(R.string.MubuNative_Exception_ChangePassword);
                    break;
                case 2:
                    reason = activity.getString(R.string.MubuNative_Exception_Unbind) + operationType;
                    break;
                case 3:
                    reason = activity.getString(R.string.MubuNative_Exception_Replace) + operationType;
                    break;
                default:
                    reason = null;
                    break;
            }
            // An unknown operation falls back to the plain default hint
            if (reason == null) {
                message = activity.getString(R.string.MubuNative_Exception_TokenInvalidDefaultHint);
            } else {
                // The localized template is filled from three values keyed time, reason and
                // userId, with the user id first converted to text.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("time", time);
                hashMap.put("reason", reason);
                hashMap.put("userId", String.valueOf(errorInfo.getUserId()));
                message = RosettaHelper.mustacheFormat(activity, R.string.MubuNative_Exception_TokenInvalidHint, hashMap);
            }
        }
        SpannableString spannableString = new SpannableString(message);
        String appealText = activity.getString(R.string.MubuNative_Exception_TokenInvalidAppealLinkText);
        // The link text is made clickable only when indexOf returns a position greater than zero.
        // Otherwise the message is shown as plain text without an appeal span.
        int indexOf = message.indexOf(appealText);
        if (indexOf > 0) {
            spannableString.setSpan(new AppealSpan(this), indexOf, indexOf + appealText.length(), 33);
        }
        // A finishing or destroyed activity cannot host the dialog, so the default hint is toasted
        // instead. This path ignores the message built above and tracks no show event.
        if (activity.isFinishing() || activity.isDestroyed()) {
            Toast.showFailureText(activity, activity.getString(R.string.MubuNative_Exception_TokenInvalidDefaultHint));
            return;
        }
        CenterAlertDialog.Builder builder = new CenterAlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setMessage(spannableString);
        builder.setMovementEnabled(true);
        builder.setButton(activity.getString(R.string.MubuNative_Common_Confirm), view -> reportConfirm(this, view));
        builder.build().show();
        // The show event is tracked only after build().show() returns, so the early toast path
        // never reports it.
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "show");
        eventTracker.trackPage("client_click_token_invalid", params);
    }
}
