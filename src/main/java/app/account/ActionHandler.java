/*
 * Adapts many unrelated callbacks onto one class: RxJava single and flowable subscriptions,
 * database operations, dialog clicks, route and pay results, TOS client options and template
 * building. Each constructor records a fixed kind code with its target, and each interface method
 * switches on that code to forward to the target. A method can only serve the kinds it handles: it
 * casts target to the type its branch expects, so calling it on a handler built for another kind
 * ends in ClassCastException. Nothing changes after construction, so one instance can be reused.
 */
package app.account;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.reactnative.modules.wx.WeChatModule;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.template.bean.GetDefJSBody;
import com.evtedor.app.util.LogUtil;
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.OrderDataEntity;
import com.evtedor.rn.runtime.rnmodule.route.RouteModule;
import com.evtedor.setting.PayWebActivity;
import com.evtedor.setting.account.bindphone.BindPhoneActivity;
import com.evtedor.setting.account.modifypassword.ModifyPasswordActivity;
import com.evtedor.setting.notification.UserNotificationActivity;
import com.evtedor.setting.profile.ProActivity2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.volcengine.tos.ClientOptions;
import com.volcengine.tos.ClientOptionsBuilder;
import com.volcengine.tos.TOSClient;
import com.volcengine.tos.auth.Credentials;
import com.volcengine.tos.internal.Transport;

import io.realm.RealmQuery;
import io.realm.g0_2;
import io.realm.t_2;

import java.util.ArrayList;

import database.cleanup.DataBaseSizeManager;
import app.database2.DatabaseManager;
import app.docmeta.DocMetaServiceImpl;
import docmeta.ops.ChangeContentOp;
import docmeta.ops.ChangeCoverListOp;
import docmeta.ops.CopyDocOp;
import docmeta.ops.GetDocsFromFolderOp;
import docmeta.ops.LockKeyboardOperation;
import docmeta.ops.RefreshShareLinkOp;
import docmeta.ops.ShareOp;
import docmeta.ops.SharePasswordOperation;
import docmeta.ops.SortFolderOp;
import docmeta.ops.UpdateDataSyncStatusOp;
import docmeta.ops.UpdateShowTimeOp;
import app.docmeta3.DocMetaSync;
import events.EventHandler;
import functional.BiFunction2;
import lang.Unit;
import app.data.model.IapTransaction;
import webview.preload.PreloadedWebViewProvider;
import app.rn.callback.RNBridgeServiceImpl;
import rn.runtime.RnRuntimeEngine;
import template.cache.TemplateDefinition;
import app.template.impl.TemplateServiceImpl;
import app.widgets.CommonAlertDialog;

import org.json.JSONException;

public final class ActionHandler implements SingleOnSubscribe, DatabaseManager.DatabaseOperation, FlowableOnSubscribe, CommonAlertDialog.ActionListener, BiFunction2, t_2.a_2, RouteModule.RouteListener, WeChatModule.c_2, EventHandler, ClientOptionsBuilder {
    /**
     * Set once by whichever constructor was used; every interface method switches on it, so it
     * decides which cast of target is attempted.
     */
    public final int kind;
    /**
     * The single wrapped object; each cast below relies on its runtime type matching the kind
     * stored beside it.
     */
    public final Object target;

    public ActionHandler(Activity target) {
        this.kind = 16;
        this.target = target;
    }

    public ActionHandler(TemplateDefinition target) {
        this.kind = 21;
        this.target = target;
    }

    public ActionHandler(TemplateServiceImpl target) {
        this.kind = 19;
        this.target = target;
    }

    public ActionHandler(AccountService.Account target) {
        this.kind = 20;
        this.target = target;
    }

    public ActionHandler(OrderDataEntity target) {
        this.kind = 18;
        this.target = target;
    }

    public ActionHandler(PayWebActivity target) {
        this.kind = 23;
        this.target = target;
    }

    public ActionHandler(BindPhoneActivity target) {
        this.kind = 24;
        this.target = target;
    }

    public ActionHandler(ModifyPasswordActivity target) {
        this.kind = 25;
        this.target = target;
    }

    public ActionHandler(UserNotificationActivity target) {
        this.kind = 26;
        this.target = target;
    }

    public ActionHandler(ProActivity2 target) {
        this.kind = 27;
        this.target = target;
    }

    public ActionHandler(Credentials target) {
        this.kind = 28;
        this.target = target;
    }

    public ActionHandler(Transport target) {
        this.kind = 29;
        this.target = target;
    }

    public ActionHandler(ListServiceImpl target) {
        this.kind = 0;
        this.target = target;
    }

    public ActionHandler(DocMetaServiceImpl target) {
        this.kind = 1;
        this.target = target;
    }

    public ActionHandler(ShareOp target) {
        this.kind = 8;
        this.target = target;
    }

    public ActionHandler(ChangeCoverListOp target) {
        this.kind = 2;
        this.target = target;
    }

    public ActionHandler(SortFolderOp target) {
        this.kind = 9;
        this.target = target;
    }

    public ActionHandler(UpdateDataSyncStatusOp target) {
        this.kind = 10;
        this.target = target;
    }

    public ActionHandler(GetDocsFromFolderOp target) {
        this.kind = 4;
        this.target = target;
    }

    public ActionHandler(ChangeContentOp target) {
        this.kind = 11;
        this.target = target;
    }

    public ActionHandler(CopyDocOp target) {
        this.kind = 3;
        this.target = target;
    }

    public ActionHandler(RefreshShareLinkOp target) {
        this.kind = 5;
        this.target = target;
    }

    public ActionHandler(UpdateShowTimeOp target) {
        this.kind = 12;
        this.target = target;
    }

    public ActionHandler(LockKeyboardOperation target) {
        this.kind = 6;
        this.target = target;
    }

    public ActionHandler(SharePasswordOperation target) {
        this.kind = 7;
        this.target = target;
    }

    public ActionHandler(DocMetaSync target) {
        this.kind = 13;
        this.target = target;
    }

    public ActionHandler(DataBaseSizeManager target) {
        this.kind = 14;
        this.target = target;
    }

    public ActionHandler(PreloadedWebViewProvider target) {
        this.kind = 15;
        this.target = target;
    }

    public ActionHandler(RnRuntimeEngine target) {
        this.kind = 22;
        this.target = target;
    }

    public ActionHandler(RNBridgeServiceImpl target) {
        this.kind = 17;
        this.target = target;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        // Kinds 0 and 15 have their own branches, and kind 19 (TemplateServiceImpl) is served by
        // the default branch. A handler of any other kind would fail the cast there.
        switch(this.kind) {
        case 0:
            ListServiceImpl.loadCoverResponse((ListServiceImpl)this.target, emitter);
            break;
        case 15:
            PreloadedWebViewProvider.addLoadListener((PreloadedWebViewProvider)this.target, emitter);
            break;
        default:
            TemplateServiceImpl.addCallback((TemplateServiceImpl)this.target, emitter);
        }
    }

    @Override
    public Object run2(t_2 realm) throws JSONException {
        // Kinds 1 to 12 and 14 forward the target and realm to the matching operation and return
        // its result. Kind 1 returns Unit because onRealmChanged yields nothing. Kind 18
        // (OrderDataEntity) is served by the default branch below.
        switch(this.kind) {
        case 1:
            DocMetaServiceImpl.onRealmChanged((DocMetaServiceImpl)this.target, realm);
            return Unit.INSTANCE;
        case 2:
            return ChangeCoverListOp.prepareRevertOp((ChangeCoverListOp)this.target, realm);
        case 3:
            return CopyDocOp.buildCopyParam((CopyDocOp)this.target, realm);
        case 4:
            return GetDocsFromFolderOp.queryDocsWithRelation((GetDocsFromFolderOp)this.target, realm);
        case 5:
            return RefreshShareLinkOp.refreshShareLink((RefreshShareLinkOp)this.target, realm);
        case 6:
            return LockKeyboardOperation.prepareLockDocument((LockKeyboardOperation)this.target, realm);
        case 7:
            return SharePasswordOperation.prepareSharePassword((SharePasswordOperation)this.target, realm);
        case 8:
            return ShareOp.shareInRealm((ShareOp)this.target, realm);
        case 9:
            return SortFolderOp.sortChildFolders((SortFolderOp)this.target, realm);
        case 10:
            return UpdateDataSyncStatusOp.updateSyncStatuses((UpdateDataSyncStatusOp)this.target, realm);
        case 11:
            return ChangeContentOp.changeContent((ChangeContentOp)this.target, realm);
        case 12:
            return UpdateShowTimeOp.updateShowTime((UpdateShowTimeOp)this.target, realm);
        case 14:
            return DataBaseSizeManager.collectFileIds((DataBaseSizeManager)this.target, realm);
        default:
            // Builds the returned ArrayList from new OrderDataEntity objects carrying each row's
            // order id, product id and receipt data, not from the IapTransaction rows themselves.
            OrderDataEntity entity = (OrderDataEntity)this.target;
            ArrayList list = new ArrayList<>();
            g0_2 results;
            // A null order id skips the "orderId" step, so every result of the unfiltered query is
            // copied. Otherwise the query also receives that field name and the entity's id before
            // results are taken.
            if(entity.getOrderId() == null) {
                results = realm.F0(IapTransaction.class).n();
            } else {
                RealmQuery query = realm.F0(IapTransaction.class);
                query.k("orderId", entity.getOrderId());
                results = query.n();
            }
            // An empty result gives an empty list, never null.
            for (Object item : results) {
                IapTransaction transaction = (IapTransaction)item;
                list.add(new OrderDataEntity(transaction.getOrderId(), transaction.getProductId(), transaction.getReceiptData()));
            }
            return list;
        }
    }

    /**
     * Route callback for kind 22; the RnRuntimeEngine target handles the intent itself.
     */
    @Override
    public void onRoute(Intent intent) {
        ((RnRuntimeEngine)this.target).onRoute(intent);
    }

    /**
     * Only the TemplateDefinition constructor (kind 21) gives a target this cast accepts; the
     * template is passed to realm.C0 unchanged.
     */
    @Override
    public void l(t_2 realm) {
        realm.C0((TemplateDefinition)this.target);
    }

    /**
     * Combines a template body (first) and a freshly issued id (second) into a new
     * TemplateDefinition, taking the author from the account held by kind 20.
     */
    @Override
    public Object apply(Object first, Object second) {
        AccountService.Account account = (AccountService.Account)this.target;
        GetDefJSBody body = (GetDefJSBody)first;
        String newId = (String)second;
        // A null or empty id throws NullPointerException with message "getNewId null", so no
        // template is ever built without an id.
        if(TextUtils.isEmpty(newId)) {
            throw new NullPointerException("getNewId null");
        } else {
            TemplateDefinition template = new TemplateDefinition();
            // A null account is reported through LogUtil but does not stop creation. Example: with
            // account null and id "t1", the result has id t1 and the body's content, but no author
            // name or avatar.
            if(account != null) {
                template.setAuthorName(account.name);
                template.setAuthorAvatar(account.photo);
            } else {
                LogUtil.reportException("createTemplate account == null", new NullPointerException("account == null"), "");
            }
            template.setContent(body.content);
            template.setTemplateId(newId);
            return template;
        }
    }

    @Override
    public void clientOption(TOSClient client) {
        // Kind 28 forwards the credentials and the client to ClientOptions.d. Every other kind,
        // meant for the Transport of kind 29, goes to ClientOptions.b.
        switch(this.kind) {
            case 28:
                ClientOptions.d((Credentials)this.target, client);
                break;
            default:
                ClientOptions.b((Transport)this.target, client);
        }
    }

    /**
     * Flowable subscription meant for kind 13; any other target fails the DocMetaSync cast.
     */
    @Override
    public void subscribe(FlowableEmitter emitter) {
        DocMetaSync.enqueueSync((DocMetaSync)this.target, emitter);
    }

    @Override
    public void d(PayResp resp) {
        // WeChat pay response: kind 23 goes to the pay web page's handler, and the default branch
        // expects the ProActivity2 of kind 27.
        switch(this.kind) {
            case 23:
                PayWebActivity.handleWxPayResponse((PayWebActivity)this.target, resp);
                break;
            default:
                ProActivity2.onWxPayResult((ProActivity2)this.target, resp);
        }
    }

    @Override
    public void onClick2() {
        // Dialog click: kind 16 opens the system app-details settings screen for the target
        // activity's own package, and kind 24 acts as a back press on the bind-phone screen. The
        // default branch expects the ModifyPasswordActivity of kind 25.
        switch(this.kind) {
            case 16:
                Activity activity = (Activity)this.target;
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addFlags(268435456);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                } catch (Exception ex) {
                    int noErrorCode = LogUtil.noErrorCode;
                    Log.e("", "NavigationUtils", ex);
                }
                break;
            case 24:
                ((BindPhoneActivity)this.target).onBackPressed();
                break;
            default:
                ModifyPasswordActivity.onSuccessConfirmed((ModifyPasswordActivity)this.target);
        }
    }
}
