/*
 * Shows a bottom sheet of share targets and sends the shared page data to the chosen one. The
 * constructor inflates the layout and wires every button at once. setShareData only stores fields,
 * which each click reads at the moment it happens. Every target button first reports an analytics
 * event, then runs a share, copy, mail, message or system-share action. Each of those actions is
 * gated by checkData, and all but copy hand the stored data to ShareService.
 */
package com.evtedor.app.facade.web.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evtedor.app.basewidgets.dialog.AvoidLeakBottomSheetDialog;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.ShareService;
import com.evtedor.app.facade.R;
import com.evtedor.app.util.ClipboardUtil;
import com.evtedor.app.widgets.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * Bottom sheet offering share targets for a web page; setShareData must be called before a button
 * is pressed, or the buttons only show the share-failed message.
 */
public class WebShareDialog extends AvoidLeakBottomSheetDialog {

    /**
     * Collaborators are passed in; only share() uses mActivity, while the other actions pass
     * getContext().
     */
    private final ShareService mShareService;
    /**
     * These button views are kept only so initView can attach listeners.
     */
    private View mBtnCancel;
    private View mBtnQQ;
    private View mBtnQzone;
    private View mBtnWechat;
    private View mBtnWechatMoments;
    private View mBtnCopy;
    private View mBtnEmail;
    private View mBtnSms;
    private View mBtnMore;
    /**
     * The share fields stay null until setShareData runs; calling it again while the dialog is
     * open makes the next click use the new values.
     */
    private String mTitle;
    private String mUrl;
    private String mMsg;
    private String mIcon;
    private String mContentType;
    private AnalyticService mAnalyticService;
    private Activity mActivity;

    public WebShareDialog(Activity activity, ShareService shareService, AnalyticService analyticService) {
        super(activity, R.style.ShareBottomDialog);
        mActivity = activity;
        mShareService = shareService;
        mAnalyticService = analyticService;
        // Buttons are wired in the constructor, so the dialog is usable as soon as it is built and
        // only the data has to follow.
        initView();
    }


    public void setShareData(String title, String msg, String url, String imageUrl, String contentType) {
        mTitle = title;
        mMsg = msg;
        mUrl = url;
        mIcon = imageUrl;
        mContentType = contentType;
    }

    private void initView() {
        // findViewById works only after setContentView, and each id must exist in this layout, or
        // the listener calls below throw.
        setContentView(R.layout.web_share_dialog_layout);

        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnQQ = findViewById(R.id.btn_qq);
        mBtnQzone = findViewById(R.id.btn_qzone);
        mBtnWechat = findViewById(R.id.btn_wechat);
        mBtnWechatMoments = findViewById(R.id.btn_wechat_moments);
        mBtnCopy = findViewById(R.id.btn_copy);
        mBtnEmail = findViewById(R.id.btn_email);
        mBtnSms = findViewById(R.id.btn_sms);
        mBtnMore = findViewById(R.id.btn_more);

        // Each target is reported to analytics before the share action runs, so the event is sent
        // even when checkData then finds no data.
        mBtnCancel.setOnClickListener(v -> cancel());
        // The channel code given to ShareService differs from the name sent to analytics for the
        // same button.
        mBtnQQ.setOnClickListener(v -> {
            report("qq");
            share("QQ");
        });
        mBtnQzone.setOnClickListener(v -> {
            report("qzone");
            share("QZONE");
        });
        mBtnWechat.setOnClickListener(v -> {
            report("weixin");
            share("WX");
        });
        mBtnWechatMoments.setOnClickListener(v -> {
            report("moment");
            share("WX_TIMELINE");
        });
        mBtnCopy.setOnClickListener(v -> {
            report("copy_link");
            copy();
        });
        mBtnEmail.setOnClickListener(v -> {
            report("email");
            email();
        });
        mBtnSms.setOnClickListener(v -> {
            report("sms");
            sms();
        });
        mBtnMore.setOnClickListener(v -> {
            report("more");
            more();
        });
    }

    private void share(String sharePlatform) {
        if (!checkData()) return;
        // Only this path passes the image url; the text-based actions below ignore mIcon.
        mShareService.shareLinkByChannelType(mActivity, sharePlatform, mTitle, mMsg, mUrl, mIcon);
    }

    private void copy() {
        if (!checkData()) return;
        // The fields are joined with spaces, and a null field prints as "null": title "T", message
        // null and url "u" copy as "T null u".
        boolean copy = ClipboardUtil.copyString(getContext(), mTitle + " " + mMsg + " " + mUrl);
        if (copy) {
            Toast.showSuccessText(getContext(), getContext().getString(R.string.MubuNative_Common_CopySuccessfully));
        } else {
            Toast.showFailureText(getContext(), getContext().getString(R.string.MubuNative_Common_CopyFailed));
        }
    }

    private void email() {
        if (!checkData()) return;
        // The callback shows the hint to install a mail app whenever ShareService invokes it.
        mShareService.shareTextByEmail(getContext(), mTitle, mMsg, mUrl, () -> {
            Toast.showFailureText(getContext(), getContext().getString(R.string.MubuNative_Setting_InstallMailHint));
        });
    }

    private void sms() {
        if (!checkData()) return;
        // Unlike email, a failure here shows the generic share-failed message.
        mShareService.shareTextBySms(getContext(), mTitle, mMsg, mUrl, () -> {
            Toast.showFailureText(getContext(), getContext().getString(R.string.MubuNative_Share_ShareFailed));

        });
    }

    private void more() {
        if (!checkData()) return;
        // No failure callback is given, so nothing is shown if the system share cannot proceed.
        mShareService.shareTextBySystem(getContext(), mTitle, mMsg, mUrl);
    }

    private boolean checkData() {
        // Fails only when all three of title, url and message are empty; one non-empty field is
        // enough to share. A failure shows the share-failed message.
        if (TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(mUrl) && TextUtils.isEmpty(mMsg)) {
            Toast.showFailureText(getContext(), getContext().getString(R.string.MubuNative_Share_ShareFailed));
            return false;
        }
        return true;
    }

    private void report(String target) {
        Map<String, Object> params = new HashMap<>();
        params.put("target_name", target);
        // An unset or empty content type is reported as "others".
        params.put("content_type", TextUtils.isEmpty(mContentType) ? "others" : mContentType);
        // The event name is the same for every button; only target_name tells the buttons apart.
        mAnalyticService.trackEventExt("client_exec_editor_share", params);
    }
}
