/*
 * Runs the invite-friends screen. onDoCreate binds the views, renders the localized titles and the
 * reward hint, then asks the presenter for the account and the invite count. The account reply
 * builds the personal invite link and enables the exchange button; the count reply fills the count
 * text, and a failed count hides both texts through hideLoading. Clicks copy the link, pass it to
 * the share service, or open the exchange page with the account token, and they are handled only
 * when FastClickChecker.isThrottled() returns true.
 */
package com.evtedor.app.share.invite;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtedor.app.basewidgets.CommonTitleBar;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.contract.ShareService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.mubupro.MubuProRewardBean;
import com.evtedor.app.facade.fragmentation.BaseFragmentationMvpActivity;
import com.evtedor.app.share.beans.GetInviteCountResponse;
import com.evtedor.app.share.docshare.R;
import com.evtedor.app.util.FastClickChecker;
import com.evtedor.app.util.LogUtil;

import java.util.HashMap;

import com.evtedor.app.util.ClipboardUtil;

import invitation.InvitationTracker;

import share.invite.InviteFriendsView;

import mvp.Presenter;

import template.RosettaHelper;

import app.widgets.CustomToast;

public class InviteFriendsActivity extends BaseFragmentationMvpActivity
        implements InviteFriendsView, View.OnClickListener {

    public static final int NO_FLAG = 0;
    private TextView INVITE_REWARD_TIP_TEXT;
    private TextView linkText;
    private ImageView copyLinkButton;
    private TextView exchangeVipText;
    private ImageView sendEmailButton;
    private ImageView moreButton;
    private CommonTitleBar titleBar;
    private TextView shareLinkText;
    /**
     * Null until updateAccount runs; onClick reads its token, which is why the exchange button
     * starts disabled.
     */
    private AccountService.Account account;
    private TextView inviteCountText;
    private String inviteMessage; //rosetta 邀请文案
    private String inviteTitle;
    private InvitationTracker inviteTracker;
    private ShareService shareHelper;

    @Override
    protected boolean needStartOtherActivityAnimation() {
        return false;
    }

    /**
     * Copies whatever the link text shows, which is the invite link once updateAccount has run;
     * the toast reflects whether the clipboard copy succeeded.
     */
    private void copyInviteLink() {
        inviteTracker.reportInvitationClick("link");
        if (ClipboardUtil.copyString(this, linkText.getText().toString())) {
            CustomToast.showSuccess(this, getString(R.string.MubuNative_Document_LinkHasCopied), 3000);
        } else {
            CustomToast.showFailed(this, getString(R.string.MubuNative_Common_CopyFailed));
        }
    }

    @Override
    public void showInviteCount(GetInviteCountResponse response) {
        String text;
        // Visibility is set here because hideLoading makes these texts invisible when the count
        // fails.
        inviteCountText.setVisibility(View.VISIBLE);
        exchangeVipText.setVisibility(View.VISIBLE);

        // Quantity 1 is forced for zero, so the lookup picks the quantity-1 form while the shown
        // number stays 0: count 0 calls getQuantityString(id, 1, 0), and count 3 calls
        // getQuantityString(id, 3, 3).
        if (response.getInviteCount() == 0) {
            text = getResources()
                    .getQuantityString(R.plurals.MubuNative_Invite_UHaveInvite, 1,
                            response.getInviteCount());
        } else {
            text = getResources()
                    .getQuantityString(R.plurals.MubuNative_Invite_UHaveInvite, response.getInviteCount(),
                            response.getInviteCount());
        }
        inviteCountText.setText(text);
    }

    @NonNull
    @Override
    protected Presenter createPresenter() {
        return new InviteFriendsPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void updateAccount(AccountService.Account account) {
        // A null account closes the screen, since both the invite link and the exchange page
        // depend on it.
        if (account == null) {
            int logFlag = LogUtil.flag;
            Log.i("InviteFriendsActivity", "onGetAccount()... account = null!");
            finish();
        } else {
            this.account = account;
            // Enabled only in this branch, because the exchange click reads account.token.
            exchangeVipText.setEnabled(true);
            long currentAccountId = this.account.id;
            // The link is the current H5 base URL, then /inv/, then the account id; for id 42 it
            // is the base URL followed by /inv/42.
            linkText.setText(String.format("%s%s%s", getService(H5PageJumpService.class).getCurrentUrl(), "/inv/", currentAccountId));
        }
    }

    @Override
    public void onClick(View view) {
        // The handler continues only when isThrottled() returns true; otherwise the tap is
        // ignored.
        if (!FastClickChecker.isThrottled()) {
            return;
        }
        if (view.getId() == R.id.tv_link) {
            copyInviteLink();
        } else if (view.getId() == R.id.iv_copy_link_overseas) {
            copyInviteLink();
        } else if (view.getId() == R.id.iv_send_email) {
            inviteTracker.reportInvitationClick("email");
            // The lambda is the failure path given to shareSilently; it shows the install-mail
            // hint string.
            shareHelper.shareSilently(this, inviteTitle, inviteMessage,
                    getString(R.string.MubuNative_Common_Address) + linkText.getText(), 
                    () -> CustomToast.showFailed(this, getString(R.string.MubuNative_Setting_InstallMailHint)));
        } else if (view.getId() == R.id.iv_more_overseas) {
            inviteTracker.reportInvitationClick("way");
            // Sends the same title, message and address-prefixed link as the email path, but
            // through the share service's text share.
            shareHelper.shareText(this, inviteTitle, inviteMessage,
                    getString(R.string.MubuNative_Common_Address) + linkText.getText());
        } else if (view.getId() == R.id.tv_exchange_vip) {
            // account is non-null here, because this button is enabled only in the non-null branch
            // of updateAccount, and a disabled view does not deliver clicks.
            String token = account.token;
            getService(H5PageJumpService.class)
                    .setPageUrl(
                            getService(H5PageJumpService.class).getCurrentUrl() + "/client_redirect/new?token=" + token + "&next=/exchange/app");
        }
    }

    @Override
    protected void onDoCreate(@Nullable Bundle savedInstanceState) {
        super.onDoCreate(savedInstanceState);
        setContentView(R.layout.share_activity_invite_friends);
        shareHelper = getService(ShareService.class);
        inviteTracker = new InvitationTracker(getService(StatisticsService.class));
        int templateFlag = RosettaHelper.DEFAULT_VALUE;
        // Title and message fill the appName placeholder with the app name string; both are reused
        // by the email and share clicks.
        inviteTitle = RosettaHelper.renderTemplate(this,
                R.string.MubuNative_Invite_AppRecommendMubu, "appName", getString(com.evtedor.app.resource.R.string.MubuNative_Common_Mubu));
        inviteMessage = RosettaHelper.renderTemplate(this,
                R.string.MubuNative_Invite_MubuRecommendText, "appName" ,getString(com.evtedor.app.resource.R.string.MubuNative_Common_Mubu));

        titleBar = findViewById(R.id.common_title_bar);
        titleBar.setTitlePadding(getResources().getInteger(R.integer.base_title_left_padding), NO_FLAG, NO_FLAG, NO_FLAG);
        String title = RosettaHelper.renderTemplate(this, R.string.MubuNative_Invite_InviteFriends,
                "appName" ,getString(com.evtedor.app.resource.R.string.MubuNative_Common_Mubu));
        titleBar.setTitle(title);
        linkText = findViewById(R.id.tv_link);
        sendEmailButton = findViewById(R.id.iv_send_email);
        moreButton = findViewById(R.id.iv_more_overseas);
        inviteCountText = findViewById(R.id.tv_invite_count);
        INVITE_REWARD_TIP_TEXT = findViewById(R.id.tv_invite_reward_tip);
        //可见链接复制按钮
        copyLinkButton = findViewById(R.id.iv_copy_link_overseas);
        exchangeVipText = findViewById(R.id.tv_exchange_vip);
        shareLinkText = findViewById(R.id.tv_share_link_to_friends);
        // Stays disabled until an account arrives, because its click needs the token.
        exchangeVipText.setEnabled(false);
        //请求account
        ((InviteFriendsPresenter) getPresenter()).requestAccount();
        exchangeVipText.setVisibility(View.VISIBLE);
        sendEmailButton.setVisibility(View.GONE);

        //获取Mubu Pro 邀请用户可得的Pro月数配置
        MubuProRewardBean value = getService(AppCloudConfigService.class)
                .getConfigValue("donor_pro_months", new MubuProRewardBean());
        // The reward count from the config bean fills the inviteRewardMonth placeholder of the
        // bold-key string.
        int inviteRewardNumber = value.getInviteDonor();
        String hintStr = getString(R.string.MubuNative_Invite_UserInvitedHintBoldKey);
        HashMap<String, String> values = new HashMap<>();
        values.put("inviteRewardMonth", String.valueOf(inviteRewardNumber));
        values.put("appName", getString(com.evtedor.app.resource.R.string.MubuNative_Common_Mubu));
        String highlightString = RosettaHelper.renderTemplateMap(this, R.string.MubuNative_Invite_RewardHintBoldKey, values);
        // The bold-key string is rendered first and then substituted whole into the full hint, so
        // indexOf can find it again below.
        String countString = RosettaHelper.renderTemplate(this, R.string.MubuNative_Invite_UserInvitedWillGetVipForFree, "inviteRewardStr", highlightString);

        //设置部分文字高亮加粗
        int highLightYPosition = (countString).indexOf(highlightString);
        SpannableStringBuilder builder = new SpannableStringBuilder(countString);
        // A negative index means the rendered hint lacks the key text, and then no styling is
        // applied at all; for example, a 6-character key found at 12 gets the second span from 12
        // to 18.
        if (highLightYPosition >= 0) {
            // The first span styles the start of the hint for as many characters as the separate
            // hintStr string has.
            builder.setSpan(new TextAppearanceSpan(this,
                            R.style.ShareHighLightTipStyle), 0, hintStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(new TextAppearanceSpan(this, R.style.ShareHighLightTipStyle),
                    highLightYPosition,
                    highLightYPosition + highlightString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        INVITE_REWARD_TIP_TEXT.setText(builder);
        shareLinkText.setText(RosettaHelper.renderTemplate(this, R.string.MubuNative_Invite_ShareYourLinkAndInviteFriends,
                "appName",
                getString(com.evtedor.app.resource.R.string.MubuNative_Common_Mubu)));
        ((InviteFriendsPresenter) getPresenter()).requestInviteCount();
        // Listeners are attached last, once every field the click paths use is set.
        linkText.setOnClickListener(this);
        copyLinkButton.setOnClickListener(this);
        sendEmailButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        exchangeVipText.setOnClickListener(this);
    }

    /**
     * Called by the presenter when the count request fails; the texts become invisible but keep
     * their layout space.
     */
    @Override
    public void hideLoading() {
        inviteCountText.setVisibility(View.INVISIBLE);
        exchangeVipText.setVisibility(View.INVISIBLE);
    }
}
