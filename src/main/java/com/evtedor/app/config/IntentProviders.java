/*
 * Maps route paths to intent providers that build launches for app screens. Every path except
 * login wraps an Activity class in a SimpleIntentProvider bound to the stored context. The login
 * path uses an RNIntentProvider for the "/login" route, and the welcome path passes an extra true
 * flag. provide fills the instance map and returns it, and callers look up a path string to get
 * its provider.
 */
package com.evtedor.app.config;

import android.content.Context;

import com.evtedor.android.debug.DebugActivity;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.editor.pluginhost.RecoveryArchiveActivity;
import com.evtedor.app.facade.applink.AppLinkActivity;
import com.evtedor.app.facade.web.CommonWebActivity;
import com.evtedor.app.list.template.center.AllTemplatesActivity;
import com.evtedor.app.list.template.preview.TemplatePreViewActivity;
import com.evtedor.app.list.trash.view.TrashActivity;
import com.evtedor.app.login.view.AnonymousBindAccountActivity;
import com.evtedor.app.main.MainTabActivity;
import com.evtedor.app.share.docshare.ShareDocumentActivity;
import com.evtedor.app.share.invite.InviteFriendsActivity;
import com.evtedor.app.share.widget.ShareWidgetActivity;
import com.evtedor.app.tutorial.TutorialDocumentHostActivity;
import com.evtedor.common_app_lib.serviceimpl.route.RouteServiceImp;
import com.evtedor.rn.business.WelcomeActivity;
import com.evtedor.setting.QrPayWebActivity;
import com.evtedor.setting.account.modifypassword.ModifyPasswordActivity;
import com.evtedor.setting.profile.ProfileSettingActivity;
import com.evtedor.splash.MubuTermsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The map stays empty until provide is called.
 */
public class IntentProviders {

  private static final String TAG = "IntentProviders";

  /**
   * Held for the object's lifetime and handed to each SimpleIntentProvider created in provide.
   */
  private Context mContext;

  /**
   * Keyed by route path. A later put with the same key replaces the earlier provider, so each path
   * resolves to exactly one provider.
   */
  private final Map<String, RouteServiceImp.IntentProvider> mProviders = new HashMap<>();

  public IntentProviders(final Context context) {
    mContext = context;
  }

  /**
   * Rebuilds every entry on each call. The new provider objects replace those from a previous call
   * under the same keys, and nothing is removed.
   */
  public Map<String, RouteServiceImp.IntentProvider> provide() {
    // 主页
    mProviders.put("/main/activity", new RouteServiceImp.SimpleIntentProvider(mContext,
            MainTabActivity.class));
    // 回收站
    mProviders.put("/list/trash/activity", new RouteServiceImp.SimpleIntentProvider(mContext,
            TrashActivity.class));

    // 模板 - 模板预览页
    mProviders.put("/list/template/preview/activity", new RouteServiceImp.SimpleIntentProvider(mContext,
            TemplatePreViewActivity.class));
    // 模板 - 全部模板页
    mProviders.put("/list/template/all/activity", new RouteServiceImp.SimpleIntentProvider(mContext,
            AllTemplatesActivity.class));

    //文档编辑页
    mProviders.put("/editor/activity", new RouteServiceImp.SimpleIntentProvider(mContext,
        EditorDocumentHostActivity.class));
    // Both "/editor/activity" and this path resolve to EditorDocumentHostActivity, so either route
    // opens the same screen through separate provider objects.
    mProviders.put("/editor/newActivity", new RouteServiceImp.SimpleIntentProvider(mContext,
        EditorDocumentHostActivity.class));
    // 账号恢复等待页
    mProviders.put("/main/recovery/archive/activity", new RouteServiceImp.SimpleIntentProvider(mContext,
        RecoveryArchiveActivity.class));
    //教程编辑页
    mProviders.put("/tutorial/activity", new RouteServiceImp.SimpleIntentProvider(mContext,
            TutorialDocumentHostActivity.class));
    // 打开通用网页
    mProviders.put("/common/web/activity", new RouteServiceImp.SimpleIntentProvider(mContext,
            CommonWebActivity.class));
    // 调试页
    mProviders.put("/debug/activity", new RouteServiceImp.SimpleIntentProvider(mContext,
            DebugActivity.class));
    // 修改密码页
    mProviders.put("/setting/account/modifypassword/activity",
        new RouteServiceImp.SimpleIntentProvider(mContext, ModifyPasswordActivity.class));

    // 个人资料页
    mProviders.put("/setting/profilesetting/activity",
        new RouteServiceImp.SimpleIntentProvider(mContext, ProfileSettingActivity.class));
    // 登录页
    mProviders.put("/login/activity", new RouteServiceImp.RNIntentProvider("/login", true));
    // 欢迎页
    mProviders.put("/welcome/activity",
            new RouteServiceImp.SimpleIntentProvider(mContext, WelcomeActivity.class, true));
    //分享页
    mProviders.put("/share/share/activity", new RouteServiceImp.SimpleIntentProvider(mContext,
        ShareDocumentActivity.class));
    //分享到小组件
    mProviders.put("/share/widget/activity",
            new RouteServiceImp.SimpleIntentProvider(mContext, ShareWidgetActivity.class));
    //邀请好友页
    mProviders.put("/share/invite/activity",
            new RouteServiceImp.SimpleIntentProvider(mContext, InviteFriendsActivity.class));
    // 协议页
    mProviders.put("/splash/splash/MubuTermsActivity",
            new RouteServiceImp.SimpleIntentProvider(mContext, MubuTermsActivity.class));
    // AppLinkActivity
    mProviders.put("/applink/AppLinkActivity", new RouteServiceImp.SimpleIntentProvider(mContext, AppLinkActivity.class));
    // 匿名账号绑定页
    mProviders.put("/anonymousbindaccount/activity",
            new RouteServiceImp.SimpleIntentProvider(mContext, AnonymousBindAccountActivity.class));
    // 扫码支付网页
    mProviders.put("/common/web/qrCodeActivity",
            new RouteServiceImp.SimpleIntentProvider(mContext, QrPayWebActivity.class));
    // Returns the field itself, so a caller's changes land in this object's map. Those changes
    // persist across later provide calls unless the same key is put again.
    return mProviders;
  }
}
