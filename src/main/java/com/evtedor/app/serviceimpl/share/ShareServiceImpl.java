/*
 * Sends links and local images to WeChat chat or timeline and to QQ or Qzone, choosing the target
 * from a channel type string. The public methods turn each channel into either a WeChat request or
 * a QQ bundle. Both paths end in a send helper that lazily initialises the matching SDK handle,
 * checks that it can be used, and shows a failure toast if it cannot. A WeChat link share first
 * loads a thumbnail with Glide and sends only once that load succeeds or fails, so the call
 * returns before anything is sent. Each SDK handle is cached in a field once it has been obtained.
 */
package com.evtedor.app.serviceimpl.share;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.reactnative.modules.wx.WeChatModule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evtedor.app.R;
import com.evtedor.app.util.BitmapUtil;
import com.evtedor.app.util.DebugChecker;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.ShareUtils;
import com.evtedor.app.util.glide.CommonGlideUrl;
import com.evtedor.app.widgets.Toast;
import com.evtedor.common_app_lib.serviceimpl.BaseShareServiceImpl;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.lang.reflect.Field;

/**
 * 描述：分享业务
 */
public class ShareServiceImpl extends BaseShareServiceImpl {

    private static final String TAG = "ShareServiceImpl";
    /**
     * Thumbnail side in dp before conversion to pixels; the converted value is then capped by
     * THUMB_SIZE_MAX.
     */
    private static final int THUMB_SIZE_DP = 50;
    /**
     * Upper bound in pixels for the thumbnail side, so a converted size of 200 is cut to 180.
     */
    private static final int THUMB_SIZE_MAX = 180;
    /**
     * WeChat API handle filled by initWechat; it stays null until that reflective read returns a
     * value, and each WeChat send tries again.
     */
    private IWXAPI sWeChatApi;
    /**
     * QQ SDK instance created lazily by initQQ; it stays null for as long as the manifest lookup
     * keeps failing.
     */
    private Tencent sTencentApi;
    /**
     * Application context kept for the debug-build check on unknown channel types.
     */
    private Context mContext;

    public ShareServiceImpl(Application application) {
        super(application);
        mContext = application;

    }

    @Override
    public void shareLinkByChannelType(@NonNull Activity activity, @NonNull String channelType,
        @NonNull String title, @NonNull String description, @NonNull String link) {
        // Passes a null icon, so the overload below falls back to the default thumbnail URL.
        shareLinkByChannelType(activity, channelType, title, description, link, null);
    }

    @Override
    public void shareLinkByChannelType(@NonNull Activity activity, @NonNull String channelType,
        String title, String description, String link, String iconUrl) {

        // Only http or https URLs are used as the thumbnail; null, empty or local paths fall back
        // to the fixed default image.
        String thumbUrl;

        // 分享图片
        if (URLUtil.isNetworkUrl(iconUrl)) {
            thumbUrl = iconUrl;
        } else {
            //使用默认链接
            thumbUrl = "https://img.evtedor.com/static/wechat-share-icon.png";
        }

        // Channel strings are matched exactly: WX and WX_TIMELINE choose the WeChat scene, QQ
        // passes cflag 2 and QZONE passes cflag 1.
        switch (channelType) {
            case "WX":
                shareLinkToWeChat(activity, title, description, link, thumbUrl, SendMessageToWX.Req.WXSceneSession);
                break;
            case "WX_TIMELINE":
                shareLinkToWeChat(activity, title, description, link, thumbUrl, SendMessageToWX.Req.WXSceneTimeline);
                break;
            case "QQ":
                shareLinkToQQ(activity, title, description, link, thumbUrl, 2);
                break;
            case "QZONE":
                shareLinkToQQ(activity, title, description, link, thumbUrl, 1);
                break;
            // Unknown channels throw only in debug builds; release builds fall through and nothing
            // is shared.
            default:
                if (DebugChecker.isApkInDebug(mContext)) {
                    throw new IllegalArgumentException("Unexpected value: " + channelType);
                }
                break;
        }
    }

    @Override
    public void shareImageByChannelType(@NonNull Activity activity,
        @NonNull String channelType, @NonNull File imageFile) {
        // Uses the same channel mapping as link sharing, but sends a local file instead of a web
        // page.
        switch (channelType) {
            case "WX":
                shareImgToWeChat(activity, imageFile, SendMessageToWX.Req.WXSceneSession);
                break;
            case "WX_TIMELINE":
                shareImgToWeChat(activity, imageFile, SendMessageToWX.Req.WXSceneTimeline);
                break;
            case "QQ":
                shareImgToQQ(activity, imageFile, 2);
                break;
            case "QZONE":
                shareImgToQQ(activity, imageFile, 1);
                break;
            default:
                if (DebugChecker.isApkInDebug(mContext)) {
                    throw new IllegalArgumentException("Unexpected value: " + channelType);
                }
                break;
        }
    }

    /**
     * Builds the QQ link bundle with request type 1 and the thumbnail URL; it returns true even
     * when shareToQQ fails and shows a toast.
     */
    private boolean shareLinkToQQ(@Nullable Activity activity, @NonNull String title,
        String description, String link, String imageUrl, int qqScene) {
        // 链接类型分享
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", description);
        bundle.putString("targetUrl", link);
        bundle.putString("imageUrl", imageUrl);
        bundle.putInt("cflag", qqScene);

        shareToQQ(activity, bundle);
        return true;
    }

    private boolean shareImgToQQ(@NonNull Activity activity, @NonNull File file, int qqScene) {
        // 图片类型分享
        Bundle bundle = new Bundle();
        // Request type 5 together with an absolute local path marks an image share, unlike the
        // link bundle, which uses type 1.
        bundle.putInt("req_type", 5);
        bundle.putString("imageLocalUrl", file.getAbsolutePath());
        bundle.putInt("cflag", qqScene);

        shareToQQ(activity, bundle);
        return true;
    }

    private boolean shareLinkToWeChat(@NonNull final Activity activity,
        @Nullable final String title, @Nullable String description, String link,
        @Nullable String thumbUrl, int weChatScene) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = link;

        // The message wraps the web page object, so the title and description travel with the link
        // URL.
        final WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = title;
        msg.description = description;

        // 构造一个Req
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is the prefix followed by the current millisecond count, e.g.
        // webpage plus 1234 gives webpage1234.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = weChatScene;

        // 缩略图边长不超过THUMB_SIZE_MAX像素
        int size = ScreenUtil.dip2px(THUMB_SIZE_DP);
        // Caps the thumbnail target at 180 px: a size of 150 stays 150, while 200 becomes 180.
        if (size > THUMB_SIZE_MAX) {
            size = THUMB_SIZE_MAX;
        }

        // Loads the thumbnail asynchronously through the application context; the request is sent
        // from the callbacks, so this method returns true before anything reaches WeChat.
        Glide.with(mApplication).asBitmap().load(new CommonGlideUrl(thumbUrl))
                .into(new CustomTarget<Bitmap>(size, size) {
                    // No view holds the bitmap after use, so there is nothing to release when the
                    // load is cleared.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(
                            @NonNull Bitmap resource,
                            @Nullable Transition<? super Bitmap> transition) {
                        // The thumbnail bytes are attached before sending; the message and request
                        // are final so the callback can fill in and send them.
                        msg.thumbData = BitmapUtil.bitmap2Byte(resource);
                        shareToWeChat(activity, req);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the share still goes out, only without thumbData.
                        super.onLoadFailed(errorDrawable);
                        shareToWeChat(activity, req);
                    }
                });
        return true;
    }

    private boolean shareImgToWeChat(@NonNull Activity activity, @NonNull final File file,
        int weChatScene) {
        // Turns the file into a content URI that another app can read; a null URI stops the share
        // with a failure toast and a false return.
        Uri uri = ShareUtils.getFileContentUri(activity, file, 2);
        if (uri == null) {
            Toast.showFailureText(activity,
                activity.getString(R.string.MubuNative_Share_ShareFailed));
            Log.e(TAG, "fileContentUri is null");
            return false;
        }

        // 授予微信读取该uri的权限
        activity.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        WXImageObject wxImageObject = new WXImageObject();
        // The image path is the content URI string rather than the file path, matching the read
        // permission granted just above.
        wxImageObject.setImagePath(uri.toString());

        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImageObject;

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Image transactions use the img prefix, which keeps them apart from webpage ones.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = weChatScene;
        shareToWeChat(activity, req);
        return true;
    }


    private boolean shareToQQ(Activity activity, Bundle bundle) {
        // Initialises the SDK on first use; if that fails, the handle stays null and the user sees
        // a generic failure toast.
        this.initQQ();
        if (sTencentApi == null) {
            Toast.showFailureText(activity, activity.getString(R.string.MubuNative_Share_ShareFailed));
            Log.e(TAG, "QQModule is not init");
            return false;
        }

        // 判断QQ是否安装
        if (!sTencentApi.isSupportSSOLogin(activity)) {
            Toast.showFailureText(activity, activity.getString(R.string.MubuNative_Share_QQIsNotInstalled));
            return false;
        }
        // A null listener means share results are not reported back here.
        sTencentApi.shareToQQ(activity, bundle, null);
        return true;
    }

    private boolean shareToWeChat(Activity activity, SendMessageToWX.Req req) {
        // Follows the same lazy init as QQ, with checks in this order: handle present, app
        // installed, API supported; only then is the request sent.
        this.initWechat();
        if (sWeChatApi == null) {
            // Toasts are shown with the application context, while their strings are read from the
            // activity.
            Toast.showFailureText(mApplication, activity.getString(R.string.MubuNative_Share_ShareFailed));
            Log.e(TAG, "WeChatModule is not init");
            return false;
        }
        if (!sWeChatApi.isWXAppInstalled()) {
            Toast.showFailureText(mApplication,
                activity.getString(R.string.MubuNative_Share_WeChatIsNotInstalled));
            return false;
        } else if (!sWeChatApi.isWXAppSupportAPI()) {
            Toast.showFailureText(mApplication,
                activity.getString(R.string.MubuNative_Share_WeChatIsNotSupport));
            return false;
        }
        sWeChatApi.sendReq(req);
        return true;
    }

    /**
     * A null type yields only the millisecond count, e.g. 1234; otherwise the type is prefixed,
     * e.g. img1234.
     */
    private static String buildTransaction(@Nullable final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis())
            : type + System.currentTimeMillis();
    }

    //----------------------------------------------------------------------------------
    // 以下为微信、QQ sdk初始化逻辑
    //----------------------------------------------------------------------------------

    private void initQQ() {
        try {
            // Creates the instance only once; later calls reuse it.
            if (sTencentApi == null) {
                ApplicationInfo appInfo;
                try {
                    appInfo = mApplication.getPackageManager().getApplicationInfo(
                            mApplication.getPackageName(),
                            PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    // Wrapping the error lets the outer catch log the missing-package case like
                    // any other failure.
                    throw new Exception(e);
                }
                Bundle metaData = appInfo.metaData;
                if (metaData.containsKey("QQ_APPID")) {
                    // Calling get plus toString accepts the value whatever type the manifest
                    // parser stored it as.
                    String appId = metaData.get("QQ_APPID").toString();
                    // The authority passed is the package name followed by .provider, e.g. a.b
                    // becomes a.b.provider.
                    sTencentApi = Tencent.createInstance(appId, mApplication.getApplicationContext(), mApplication.getPackageName() + ".provider");
                }else {
                    throw new Exception("meta-data QQ_APPID not found in AndroidManifest.xml");
                }
            }
        } catch (Exception err) {
            // Any failure is only logged; callers detect it because the handle is still null.
            Log.e(TAG, err);
        }
    }

    private void initWechat() {
        try {
            if (sWeChatApi == null) {
                // WeChatModule未公开api实例，通过反射获取
                Field field = WeChatModule.class.getDeclaredField("api");
                field.setAccessible(true);
                sWeChatApi = (IWXAPI) field.get(null);
            }
        } catch (Exception err) {
            Log.e(TAG, err);
        }
    }
}
