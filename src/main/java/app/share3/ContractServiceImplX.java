/*
 * Shares local images and web links to QQ, QZone, WeChat chat and WeChat timeline. shareImage and
 * shareWebpageWithImage map a channel key to a cflag or scene value and build the platform
 * request, which shareToQq or shareToWeChat then sends. The Tencent and IWXAPI clients are
 * obtained lazily on first use and kept in fields once obtained; the WeChat client is read by
 * reflection from a static field of WeChatModule. Each send path first checks that the client
 * exists and that the target app can take the request, and otherwise shows a failure toast and
 * returns false. Unknown keys throw only in debug builds.
 */
package app.share3;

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
import android.util.Log;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.BaseShareServiceImpl;
import app.glide.CustomGlideUrl;
import app.widgets.CustomToast;

import cn.reactnative.modules.wx.WeChatModule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evtedor.app.util.ShareUtils;
import com.evtedor.app.util.ScreenUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import debug.DebugChecker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;

/**
 * 分享服务的实现
 */
public class ContractServiceImplX extends BaseShareServiceImpl {
    /**
     * Application context, used only for the debug check on unknown keys.
     */
    private Context context;
    /**
     * Stays null until shareToWeChat reads it successfully; while it is null, every WeChat share
     * retries the lookup.
     */
    private IWXAPI wxApi;
    /**
     * Created by the first shareToQq call that finds the QQ_APPID meta-data; while it is null,
     * every QQ share retries.
     */
    private Tencent qqApi;

    public ContractServiceImplX(Application application) {
        super(application);
        context = application;
    }

    /**
     * Appends the current time in milliseconds to the prefix; for example, "img" at time 12345
     * gives "img12345". Two requests with the same prefix in the same millisecond get equal ids.
     */
    private static String createTransactionId(String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * 分享本地图片文件到QQ
     */
    private boolean shareImageToQq(Activity activity, File file, int cflag) {
        // Request type 5 carries the absolute local path. The method returns true whatever
        // shareToQq reports.
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", file.getAbsolutePath());
        params.putInt("cflag", cflag);    //1 表示分享到QZone; 2 表示分享到QQ
        shareToQq(activity, params);
        return true;
    }

    /**
     * 分享本地图片文件到微信
     */
    private boolean shareImageToWeChat(Activity activity, File file, int scene) {


        // WeChat receives the image as a content Uri instead of a file path, so the Uri's string
        // form is what goes into the image object.
        Uri fileContentUri = ShareUtils.getFileContentUri(activity, file, 2);

        if (fileContentUri == null) {
            CustomToast.showFailed(activity,
                    activity.getString(2131886886));
            Log.e("ShareServiceImpl", "fileContentUri is null", null);
            return false;
        }

        // Grants read access on this Uri to the com.tencent.mm package, so that package can open
        // the content Uri.
        activity.grantUriPermission("com.tencent.mm", fileContentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(fileContentUri.toString());

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("img");
        req.message = msg;
        req.scene = scene;

        shareToWeChat(activity, req);
        return true;
    }

    /**
     * 分享网页链接到QQ
     */
    private boolean shareWebpageToQq(Activity activity, String title, String description, String targetUrl,
                                     String imageUrl, int cflag) {

        // Request type 1 carries the title, summary, link and thumbnail URL. The caller sets cflag
        // from the key: QQ passes 2 and QZONE passes 1.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        params.putInt("cflag", cflag);    //1 表示分享到QZone; 2 表示分享到QQ
        shareToQq(activity, params);
        return true;
    }

    /**
     * 分享网页链接到微信内部
     */
    private boolean shareWebpageToWeChat(final Activity activity, String title, String description, String webpageUrl,
                                         String imageUrl, int scene) {


        // The message text and the request are built first; sending waits for the thumbnail load
        // below.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("webpage");
        req.message = msg;
        req.scene = scene;

        // The thumbnail side is ScreenUtil's pixel value for 50, capped at 180, so the square
        // target is at most 180 by 180.
        int width = ScreenUtil.dp2px(50);
        if (width > 180) {
            width = 180;
        }
        int height = width;


        // shareToWeChat runs from the Glide callbacks, so the request is sent after the image
        // loads or fails, and this method returns true before that happens.
        Glide.with(application)
             .asBitmap()
             .load(new CustomGlideUrl(imageUrl))
             .into(new CustomTarget<Bitmap>(width, height) {
                 @Override
                 public void onResourceReady(@NonNull Bitmap resource,
                                             @Nullable Transition<? super Bitmap> transition) {
                     Bitmap bitmap = resource;
                     byte[] thumbData;
                     try {
                         ByteArrayOutputStream stream = new ByteArrayOutputStream();
                         // PNG is lossless, so the quality value 80 does not change the output. On
                         // any exception the thumbnail becomes an empty array and the share still
                         // goes ahead.
                         bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
                         thumbData = stream.toByteArray();
                         stream.flush();
                         stream.close();
                     } catch (Exception e) {
                         Log.e("BitmapUtil", "bitmap2Byte..." + e.toString(), null);
                         thumbData = new byte[0];
                     }
                     msg.thumbData = thumbData;
                     shareToWeChat(activity, req);
                 }

                 @Override
                 public void onLoadFailed(@Nullable Drawable errorDrawable) {
                     // A failed thumbnail load still sends the share, only without thumbData.
                     super.onLoadFailed(errorDrawable);
                     shareToWeChat(activity, req);
                 }

                 // Nothing needs releasing here, because the bitmap is used only inside
                 // onResourceReady.
                 @Override
                 public void onLoadCleared(@Nullable Drawable placeholder) {

                 }
             });
        return true;
    }

    /**
     * 分享内容到QQ
     */
    private boolean shareToQq(final Activity activity, Bundle params) {
        // The client is built from the QQ_APPID manifest meta-data and the app's ".provider"
        // authority. Any failure is logged and leaves qqApi null.
        if (qqApi == null) {
            try {
                ApplicationInfo ai;
                try {
                    ai = application.getPackageManager().getApplicationInfo(application.getPackageName(),
                            PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    // Wraps the checked lookup failure so that the outer catch handles it the same
                    // way as a missing key.
                    throw new Exception(e);
                }
                if (ai.metaData.containsKey("QQ_APPID")) {
                    String QQ_APPID = ai.metaData.get("QQ_APPID").toString();
                    qqApi = Tencent.createInstance(QQ_APPID, application.getApplicationContext(),
                            application.getPackageName() + ".provider");
                } else {
                    throw new Exception("meta-data QQ_APPID not found in AndroidManifest.xml");
                }
            } catch (Exception e) {
                Log.e("", "ShareServiceImpl", e);
            }
        }
        // Checked again because the block above may have logged a failure without creating the
        // client.
        if (qqApi == null) {
            CustomToast.showFailed(activity, activity.getString(2131886886));

            Log.e("ShareServiceImpl", "QQModule is not init", null);
            return false;
        }
        // The QQ client must report SSO support for this activity before shareToQQ is called;
        // otherwise a different failure toast is shown.
        if (!qqApi.isSupportSSOLogin(activity)) {
            CustomToast.showFailed(activity,
                    activity.getString(2131886883));
            return false;
        }
        // No listener is passed, so the result of the share is not reported back here.
        qqApi.shareToQQ(activity, params, null);
        return true;
    }

    /**
     * 分享内容到微信
     */
    private boolean shareToWeChat(Activity activity, SendMessageToWX.Req req) {
        if (wxApi == null) {
            try {
                // Reads WeChatModule's static api field by reflection with access checks
                // suppressed. If the module has not set that field, wxApi stays null and the share
                // fails below.
                Class weChatModuleClass = WeChatModule.class;
                Field fieldApi = weChatModuleClass.getDeclaredField("api");
                fieldApi.setAccessible(true);
                wxApi = (IWXAPI) fieldApi.get(null);
            } catch (Exception e) {
                Log.e("", "ShareServiceImpl", e);
            }
        }
        if (wxApi == null) {
            // Failure toasts on the WeChat path are shown with the application context rather than
            // the activity.
            CustomToast.showFailed(application,
                    activity.getString(2131886886));
            Log.e("ShareServiceImpl", "WeChatModule is not init", null);
            return false;
        }

        if (!wxApi.isWXAppInstalled()) {
            CustomToast.showFailed(application, activity.getString(2131886894));
            return false;
        }

        // 判断微信支持的 API 版本是否过低
        if (wxApi.getWXAppSupportAPI() < 0x21020001) {
            CustomToast.showFailed(application,
                    activity.getString(2131886895));
            return false;
        }

        // The result of sendReq is not checked; true only means the request was handed over.
        wxApi.sendReq(req);
        return true;
    }

    @Override
    public void shareImage(Activity activity, String key, File file) {
        // QQ maps to cflag 2, QZONE to cflag 1, WX to the chat scene and WX_TIMELINE to the
        // timeline scene. A null key throws NullPointerException from the String switch itself.
        switch (key) {
            case "QQ":
                shareImageToQq(activity, file, 2);
                break;
            case "QZONE":
                shareImageToQq(activity, file, 1);
                break;
            case "WX":
                shareImageToWeChat(activity, file, SendMessageToWX.Req.WXSceneSession);
                break;
            case "WX_TIMELINE":
                shareImageToWeChat(activity, file, SendMessageToWX.Req.WXSceneTimeline);
                break;
            default:
                // An unknown key throws in debug builds and is silently ignored otherwise.
                if (DebugChecker.isDebug(context)) {
                    throw new IllegalArgumentException("Unexpected value: " + key);
                } else {
                    return;
                }
        }
    }

    @Override
    public void shareWebpage(Activity activity, String key, String title, String content, String url) {
        // Passing null makes shareWebpageWithImage substitute its default icon URL.
        shareWebpageWithImage(activity, key, title, content, url, null);
    }

    @Override
    public void shareWebpageWithImage(Activity activity, String key, String title, String content, String url, String imageUrl) {

        // Any image URL that is not http or https, including null, is replaced by a fixed default
        // icon, so every share has a thumbnail URL.
        if (!URLUtil.isNetworkUrl(imageUrl)) {
            imageUrl = "https://img.notes-app.example/static/wechat-share-icon.png";
        }

        switch (key) {
            case "QQ":
                shareWebpageToQq(activity, title, content, url, imageUrl, 2);
                break;
            case "QZONE":
                shareWebpageToQq(activity, title, content, url, imageUrl, 1);
                break;
            case "WX":
                shareWebpageToWeChat(activity, title, content, url, imageUrl, SendMessageToWX.Req.WXSceneSession);
                break;
            case "WX_TIMELINE":
                shareWebpageToWeChat(activity, title, content, url, imageUrl, SendMessageToWX.Req.WXSceneTimeline);
                break;
            default:
                if (DebugChecker.isDebug(context)) {
                    throw new IllegalArgumentException("Unexpected value: " + key);
                } else {
                    return;
                }
        }
    }
}
