/*
 * The activity only hosts a bottom-sheet dialog, and closing that dialog finishes it. On create it
 * reads the document id, title and source flags from the intent, builds the dialog, then asks the
 * presenter for the share state and the community status. Each success callback that returns
 * ShareData stores it and redraws all share views from it; calls that return nothing read the
 * state again. Whether sharing is on rests on a non-empty share id, and whether a password is set
 * on a non-empty password, both taken from that one field.
 */
package com.evtedor.app.share.docshare;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.contract.ShareService;
import com.evtedor.app.facade.mvp.BaseMvpActivity;
import com.evtedor.app.share.report.ShareAnalysisReport;
import com.evtedor.app.util.ClipboardUtil;
import com.evtedor.app.widgets.CommonAlertDialog;
import com.evtedor.app.widgets.Toast;

import app.share.ShareDocumentCallback;

import document.ShareData;

import mvp.Presenter;

/**
 * The share page of a document, shown as a bottom sheet over the page that opened it: turns the
 * share link on or off, protects it with a password, renews it, copies it, sends it to a channel
 * and submits the document to the community. Opened by the route /share/share/activity with
 * document_id, document_title, is_from_editor and is_from_mind_map.
 */
public class ShareDocumentActivity extends BaseMvpActivity implements IShareDocumentView {

    private static final String TAG = "ShareDocumentActivity";

    /**
     * Built in onDoCreate; the click handlers and the static helpers report through it.
     */
    ShareAnalysisReport shareTracker;

    private String docId;
    private String docTitle;
    private boolean isFromEditor;
    private boolean isFromMindMap;

    /**
     * The share state last read or changed; null until the first read returns.
     */
    private ShareData shareData;

    private ShareService shareService;
    private BottomSheetDialog shareDialog;
    /**
     * Set only while the copy popup is open; its dismiss listener clears it again.
     */
    private CopyPopupWindow copyPopupWindow;

    private CompoundButton shareSwitch;
    private View shareOpenContainer;
    private TextView linkText;
    private CompoundButton encryptedSwitch;
    private View encryptedLayout;
    private EditText passwordInput;
    private TextView savePasswordText;
    private TextView communityStatusText;

    @NonNull
    @Override
    protected Presenter createPresenter() {
        return new ShareDocumentPresenter();
    }

    private ShareDocumentPresenter presenter() {
        return (ShareDocumentPresenter) getPresenter();
    }

    @Override
    protected void onDoCreate(@Nullable Bundle savedInstanceState) {
        super.onDoCreate(savedInstanceState);
        docId = getIntent().getStringExtra("document_id");
        docTitle = getIntent().getStringExtra("document_title");
        isFromEditor = getIntent().getBooleanExtra("is_from_editor", false);
        isFromMindMap = getIntent().getBooleanExtra("is_from_mind_map", false);
        shareService = getService(ShareService.class);
        // A missing id becomes an empty string for reporting only; the presenter calls below still
        // get the null.
        shareTracker = new ShareAnalysisReport(getService(AnalyticService.class), docId == null ? "" : docId);
        // The dialog and its views are built before the requests go out, because every reply
        // writes to those views.
        initDialog();
        presenter().requestDocShareData(docId);
        presenter().requestShareCommunityStatus(docId);
        shareDialog.show();
    }

    private void initDialog() {
        shareDialog = new BottomSheetDialog(this);
        shareDialog.setContentView(R.layout.share_document_layout);
        shareDialog.setOnCancelListener(dialog -> onCancelDialog(this, dialog));
        shareDialog.setOnDismissListener(dialog -> {
            // Dismiss can come during teardown; finishing twice is avoided.
            if (!isDestroyed()) {
                finish();
            }
        });
        // design_bottom_sheet is the material library's id for the sheet container; the callback
        // is attached only when it is found.
        View bottomSheet = shareDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet)
                    .addBottomSheetCallback(new ShareDocumentActivityBottomSheetCallback(this));
        }

        shareSwitch = shareDialog.findViewById(R.id.switch_share);
        shareOpenContainer = shareDialog.findViewById(R.id.ll_share_open_container);
        linkText = shareDialog.findViewById(R.id.tv_link);
        encryptedSwitch = shareDialog.findViewById(R.id.switch_encrypted);
        encryptedLayout = shareDialog.findViewById(R.id.rl_share_encrypted_layout);
        passwordInput = shareDialog.findViewById(R.id.et_share_password);
        savePasswordText = shareDialog.findViewById(R.id.tv_share_save_password);
        communityStatusText = shareDialog.findViewById(R.id.tv_selection_community_pre);

        // Click listeners rather than checked-change ones: the setChecked calls in
        // updateShareViews do not fire them, so a redraw never sends a request.
        shareSwitch.setOnClickListener(v -> onShareSwitchClick());
        encryptedSwitch.setOnClickListener(v -> onEncryptedSwitchClick());
        savePasswordText.setOnClickListener(v -> {
            shareTracker.reportSharePageAction("set_password", "click");
            // The password is sent as typed, without trimming; an empty one makes the same request
            // that clears the password.
            presenter().setSharePassword(docId, passwordInput.getText().toString());
        });
        passwordInput.setOnFocusChangeListener((v, hasFocus) -> onInputFocusChanged(this, v, hasFocus));
        // Returning true consumes the long press, so no ordinary click follows it.
        linkText.setOnLongClickListener(v -> {
            handleLongClick(this, v);
            return true;
        });
        // Kind 1 selects the link renewal in showConfirmDialog.
        shareDialog.findViewById(R.id.tv_refresh_link).setOnClickListener(v -> showConfirmDialog(1,
                getString(R.string.MubuNative_Share_ChangeShareLink),
                getString(R.string.MubuNative_Common_RefreshShareLinkHint)));
        shareDialog.findViewById(R.id.btn_copy).setOnClickListener(v -> {
            shareTracker.reportSharePageEvent("copy_link", "click");
            copyLink();
        });
        // Each channel button reports its own target name, then shares only when sharing is on.
        shareDialog.findViewById(R.id.btn_wechat).setOnClickListener(v -> shareToChannel("weixin", ShareService.WX));
        shareDialog.findViewById(R.id.btn_wechat_moments).setOnClickListener(v -> shareToChannel("moment", ShareService.WX_TIMELINE));
        shareDialog.findViewById(R.id.btn_qq).setOnClickListener(v -> shareToChannel("qq", ShareService.QQ));
        shareDialog.findViewById(R.id.iv_share_qzone).setOnClickListener(v -> shareToChannel("qzone", ShareService.QZONE));
        shareDialog.findViewById(R.id.btn_email).setOnClickListener(v -> {
            shareTracker.reportSharePageEvent("email", "click");
            // There is no isShared check here: the text is whatever shareContent gives at that
            // moment.
            shareService.shareTextByEmail(this, docTitle, shareContent(), "",
                    new ShareDocumentCallback(this, 0));
        });
        shareDialog.findViewById(R.id.btn_sms).setOnClickListener(v -> {
            shareTracker.reportSharePageEvent("sms", "click");
            shareService.shareTextBySms(this, docTitle, shareContent(), "",
                    () -> Toast.showFailureText(this, getString(R.string.MubuNative_Share_ShareFailed)));
        });
        shareDialog.findViewById(R.id.btn_more).setOnClickListener(v -> {
            shareTracker.reportSharePageEvent("more", "click");
            shareService.shareTextBySystem(this, docTitle, shareContent(), "");
        });
        shareDialog.findViewById(R.id.tv_selection_community_click).setOnClickListener(v -> {
            shareTracker.reportSharePageAction("submit_community", "click");
            presenter().syncDoc2Community2(docId);
        });
        // Only the editor takes an exported image back; its result starts the export.
        TextView exportImageText = shareDialog.findViewById(R.id.tv_share_export_image);
        exportImageText.setVisibility(isFromEditor ? View.VISIBLE : View.GONE);
        exportImageText.setText(isFromMindMap ? R.string.MubuNative_Share_MindnoteImage
                : R.string.MubuNative_Share_ExportNoteImage);
        exportImageText.setOnClickListener(v -> {
            shareTracker.reportSharePageEvent("image", "click");
            setResult(RESULT_OK);
            finish();
        });
        shareDialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            shareTracker.reportSharePageAction("close_panel", "click");
            shareDialog.dismiss();
            finish();
        });
        // This first redraw runs with no share data yet, so the page starts with sharing shown as
        // off until the first reply.
        updateShareViews();
    }

    private boolean isShared() {
        // Null data, before the first reply, counts as off, the same as an empty share id.
        return shareData != null && !TextUtils.isEmpty(shareData.getShareId());
    }

    private boolean hasPassword() {
        return shareData != null && !TextUtils.isEmpty(shareData.getSharePassword());
    }

    private String shareLink() {
        if (!isShared()) {
            return "";
        }
        // A host H and share id abc123 give H/doc/abc123.
        return getService(H5PageJumpService.class).getShareHost() + "/doc/" + shareData.getShareId();
    }

    /**
     * The link, and the password when the link has one.
     */
    private String shareContent() {
        if (hasPassword()) {
            // With password p the text is the link, a space, the localized encrypted-sharing
            // label, a colon, a space and p.
            return shareLink() + " " + getString(R.string.MubuNative_Share_EncryptedSharing) + ": "
                    + shareData.getSharePassword();
        }
        return shareLink();
    }

    private void updateShareViews() {
        boolean shared = isShared();
        shareSwitch.setChecked(shared);
        shareOpenContainer.setVisibility(shared ? View.VISIBLE : View.GONE);
        linkText.setText(shareLink());
        encryptedSwitch.setChecked(hasPassword());
        encryptedLayout.setVisibility(hasPassword() ? View.VISIBLE : View.GONE);
        // The field is refilled from the data on every redraw, so anything typed but not saved is
        // replaced.
        passwordInput.setText(hasPassword() ? shareData.getSharePassword() : "");
        // Each redraw hides the save button; it comes back only when the field gets focus.
        savePasswordText.setVisibility(View.GONE);
    }

    private void onShareSwitchClick() {
        // The switch has already flipped when the click listener runs, so checked means the user
        // is turning sharing on.
        if (shareSwitch.isChecked()) {
            shareTracker.reportSharePageAction("open_share", "click");
            // The switch stays on as flipped; the views are redrawn from the data when the reply
            // succeeds.
            presenter().requestOpenShare(docId);
        } else {
            // The switch shows its state again until the close is confirmed.
            shareSwitch.setChecked(true);
            showConfirmDialog(0, getString(R.string.MubuNative_Share_Switch),
                    getString(R.string.MubuNative_Document_HaveNotShareCanOnlyViewForYourself));
        }
    }

    private void onEncryptedSwitchClick() {
        if (encryptedSwitch.isChecked()) {
            // Turning the password on only opens the field; nothing is sent until save is tapped.
            encryptedLayout.setVisibility(View.VISIBLE);
            passwordInput.requestFocus();
        } else {
            shareTracker.reportSharePageAction("clear_password", "click");
            // Turning it off sends an empty password at once, without asking; the views follow
            // once the share data is read again.
            presenter().setSharePassword(docId, "");
        }
    }

    /**
     * kind 0 asks to close the share, any other kind to renew the link.
     */
    private void showConfirmDialog(int kind, String title, String message) {
        new CommonAlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setLeftBtnText(getString(R.string.MubuNative_Common_Cancel))
                .setRightBtnText(getString(R.string.MubuNative_Common_Confirm))
                .setRightBtnListener(new ShareDocumentCallback(this, kind))
                .build()
                .show();
    }

    private void shareToChannel(String targetName, String channel) {
        shareTracker.reportSharePageEvent(targetName, "click");
        // When sharing is off the channel is not called and a toast asks to turn it on; the click
        // has already been reported.
        if (!isShared()) {
            Toast.showFailureText(this, getString(R.string.MubuNative_Share_TurnOnSwitchTip));
            return;
        }
        shareService.shareLinkByChannelType(this, channel, docTitle, shareContent(), shareLink());
    }

    private void copyLink() {
        if (!isShared()) {
            Toast.showFailureText(this, getString(R.string.MubuNative_Share_TurnOnSwitchTip));
            return;
        }
        // The result of copyString picks the toast; the copied text carries the password part when
        // one is set.
        if (ClipboardUtil.copyString(this, shareContent())) {
            Toast.showSuccessText(this, getString(R.string.MubuNative_Document_LinkHasCopied));
        } else {
            Toast.showFailureText(this, getString(R.string.MubuNative_Common_CopyFailed));
        }
    }

    @Override
    public void onGetDocShareDataSucceed(ShareData shareData) {
        this.shareData = shareData;
        updateShareViews();
    }

    @Override
    public void onOpenShareSucceed(ShareData shareData) {
        this.shareData = shareData;
        updateShareViews();
    }

    @Override
    public void onRefreshLinkSucceed(ShareData shareData) {
        this.shareData = shareData;
        // Renewing gives a new share id, so the link shown changes with this redraw.
        updateShareViews();
        Toast.showSuccessText(this, getString(R.string.MubuNative_Share_ChangeShareLink));
    }

    @Override
    public void onSetSharePasswordSucceed(String password) {
        // Clearing focus hides the save button; the share data is read again instead of being
        // patched with the returned password.
        passwordInput.clearFocus();
        presenter().requestDocShareData(docId);
    }

    @Override
    public void onCloseShareSucceed() {
        // Closing returns no data, so the state is read again; the redraw then shows sharing as
        // off if the new data has no share id.
        presenter().requestDocShareData(docId);
    }

    @Override
    public void onRefreshShareCommunityStatus(boolean isHasSubmit) {
        // Only the label changes; the submit button stays clickable either way.
        communityStatusText.setText(isHasSubmit ? R.string.Mobile_Explore_Share_Contribute_Successfully
                : R.string.Mobile_Explore_Share_2_Submit);
    }

    @Override
    public void onSyncSuccess() {
        Toast.showSuccessText(this, getString(R.string.Mobile_Explore_Share_Contribute_Successfully));
        // The community status is asked for again so the label follows the server.
        presenter().requestShareCommunityStatus(docId);
    }

    @Override
    public void onSyncFailed() {
        Toast.showFailureText(this, getString(R.string.MubuNative_Share_ShareFailed));
    }

    @Override
    protected void onDestroy() {
        // The copy popup is dismissed before the activity goes, so it does not outlive the window
        // it sits on.
        if (copyPopupWindow != null) {
            copyPopupWindow.dismiss();
        }
        if (shareDialog != null) {
            // The dismiss listener is removed first, so this dismiss does not call finish again
            // during teardown.
            shareDialog.setOnDismissListener(null);
            shareDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * A long press on the link offers to copy it.
     */
    public static void handleLongClick(ShareDocumentActivity activity, View view) {
        // A new popup is made for each long press; the field keeps only the latest.
        CopyPopupWindow popupWindow = new CopyPopupWindow(activity);
        popupWindow.getContentView().setOnClickListener(v -> onCopyPopupClick(activity, popupWindow, v));
        popupWindow.setOnDismissListener(() -> onSharePopupDismiss(activity));
        activity.copyPopupWindow = popupWindow;
        popupWindow.showAtCenterTop(view);
    }

    public static void onCopyPopupClick(ShareDocumentActivity activity, CopyPopupWindow popupWindow, View view) {
        activity.shareTracker.reportSharePageEvent("copy_link", "press");
        activity.copyLink();
        // The dismiss runs the popup's dismiss listener, which clears the activity's field.
        popupWindow.dismiss();
    }

    public static void onSharePopupDismiss(ShareDocumentActivity activity) {
        activity.copyPopupWindow = null;
    }

    /**
     * The close of the share was confirmed.
     */
    public static void confirmDialogAction(ShareDocumentActivity activity) {
        activity.shareTracker.reportSharePageAction("close_share", "click");
        // The switch was set back to on before the dialog; it turns off only when the re-read
        // share data has no share id.
        activity.presenter().requestCloseShare(activity.docId);
    }

    /**
     * The renewal of the link was confirmed.
     */
    public static void confirmOtherDialogAction(ShareDocumentActivity activity) {
        activity.shareTracker.reportSharePageAction("refresh_link", "click");
        activity.presenter().requestRefreshShareLink(activity.docId);
    }

    /**
     * The save button shows while the password is being typed.
     */
    public static void onInputFocusChanged(ShareDocumentActivity activity, View view, boolean hasFocus) {
        // Losing focus hides the save button again, even when the typed password was never saved.
        activity.savePasswordText.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    /**
     * A tap outside the sheet or the back key closes the page.
     */
    public static void onCancelDialog(ShareDocumentActivity activity, DialogInterface dialogInterface) {
        // The cancel is reported with "blank" to tell it apart from the close button's "click".
        activity.shareTracker.reportSharePageAction("close_panel", "blank");
        activity.finish();
    }
}
