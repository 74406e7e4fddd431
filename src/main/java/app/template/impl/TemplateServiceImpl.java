/*
 * Implements TemplateService on top of a local Realm template store, the remote TemplateApi and
 * the React Native bridge. Main-thread public methods build Single chains that read or write the
 * template Realm through DatabaseManager.queryOnTemplateRealm, call the network, and hand results
 * back with AndroidSchedulers.mainThread(). The public static methods each take the service
 * instance as their first argument and act as single steps: Realm queries and writes, forwards to
 * uploadLocalData, getTemplatesListFromNetwork or loadLocalTemplateGroups, and completion handlers
 * that touch the service's state. That state is the cached network group list, the loadingData and
 * uploadingLocalData flags that keep one load and one upload running at a time, the
 * pendingCallbacks emitters that onLoadSuccess or onLoadError complete together, and the listeners
 * told when local templates change.
 */
package app.template.impl;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;

import app.account.ActionHandler;
import app.database2.DatabaseManager;
import app.dispatch.RealmHelper;
import app.document2.DocumentTask;
import app.locator.ServiceLocator;
import bj.Single;
import bj.SingleEmitter;
import bj.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.google.gson.Gson;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.ConnectionService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.ListService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.rnbridge.NativeMessage;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.contract.template.bean.CateGory;
import com.evtedor.app.contract.template.bean.CreateFileJSBody;
import com.evtedor.app.contract.template.bean.CreateFileParam;
import com.evtedor.app.contract.template.bean.CreateTemplateParams;
import com.evtedor.app.contract.template.bean.GetDefJSBody;
import com.evtedor.app.contract.template.bean.GetDefParam;
import com.evtedor.app.contract.template.bean.SetDocByTemplateParams;
import com.evtedor.app.contract.template.bean.SetDocByTemplateResponse;
import com.evtedor.app.contract.template.bean.Template;
import com.evtedor.app.contract.template.bean.TemplateCategories;
import com.evtedor.app.contract.template.bean.TemplateEventParam;
import com.evtedor.app.contract.template.bean.TemplateGroupList;
import com.evtedor.app.contract.template.bean.TemplatePreviewParams;
import com.evtedor.app.contract.template.bean.TemplatePreviewResponse;
import com.evtedor.app.contract.template.bean.TemplatecateGory;
import com.evtedor.app.contract.template.bean.UseTemplateParam;
import com.evtedor.app.editor.plugin.toolbar.imageInsert.ImageInsertTransforms;
import com.evtedor.app.util.LogUtil;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import kj.EventBus;
import m1.ExceptionCodeUtil;
import template.cache.TemplateDefinition;
import template.cache.TemplateOperation;
import template.cache.TemplateRecord;
import template.mapper.CreateFileResultMapper;
import template.mapper.GroupListFallbackMapper;
import template.mapper.TemplateUseRecorder;
import template2.TemplateService;
import webview.preload.WebViewLoadCanceller;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class TemplateServiceImpl implements TemplateService {

    private static final String TAG = "TemplateServiceImpl";

    /**
     * Remote endpoints, built in the constructor through EnvironmentProvider.createService; used
     * for previews, the template list, template creation, event upload and setDocByTemplate.
     */
    private TemplateApi templateApi;
    private DocMetaService docMetaService;
    private RNBridgeService rnBridgeService;
    private ListService listService;

    private ConnectionService connectionService;

    /**
     * Last network group list whose recommend list was non-empty; only cacheGroupList sets it.
     * findTemplate searches it before the Realm, and loadTemplateGroups returns it instead of
     * starting an upload. Null until the first such list arrives.
     */
    private TemplateGroupList cachedGroupList;
    /**
     * Set by loadData and cleared only by onLoadSuccess or onLoadError, so while it is true
     * further loadData calls return without starting a second chain.
     */
    private boolean loadingData = false;
    /**
     * Emitters waiting for the running load; addPendingCallback adds them, removePendingCallback
     * removes them, and onLoadSuccess or onLoadError complete the whole list at once with the same
     * result or error.
     */
    private ArrayList<SingleEmitter<TemplateCategories>> pendingCallbacks = new ArrayList<>();
    /**
     * Holds the subscription made by loadData.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set by uploadLocalData and cleared by onUploadFinished; while set, uploadLocalData answers
     * FALSE at once instead of starting another upload.
     */
    private boolean uploadingLocalData = false;

    /**
     * Notified by notifyLocalDataChanged. Duplicates are kept, so a listener added twice is called
     * twice per change.
     */
    private List<TemplateService.TemplateListener> listeners = new ArrayList<>();

    /**
     * Resolves every collaborator from ServiceLocator once; the service holds no other setup, so
     * all methods depend on these lookups succeeding here.
     */
    public TemplateServiceImpl(){
        templateApi = ServiceLocator.get(EnvironmentProvider.class).createService(TemplateApi.class);
        docMetaService = ServiceLocator.get(DocMetaService.class);
        connectionService = ServiceLocator.get(ConnectionService.class);
        rnBridgeService = ServiceLocator.get(RNBridgeService.class);
        listService = ServiceLocator.get(ListService.class);
    }

    @MainThread
    @Override
    public void addListener(TemplateService.TemplateListener templateListener) {
        listeners.add(templateListener);
    }

    @MainThread
    @Override
    public void removeListener(TemplateService.TemplateListener templateListener) {
        // ArrayList.remove(Object) drops only the first equal entry, so a listener registered
        // twice must be removed twice.
        listeners.remove(templateListener);
    }

    @MainThread
    @Override
    public Single<TemplatePreviewResponse> fetchTemplatePreview(final String templateId) {
        // The preview is first read from the template Realm by a TemplatePreviewTask, then passed
        // through TemplateChainMapper steps 0 and 1 with EventBus.computation() and later
        // AndroidSchedulers.mainThread() given to the chain; success and failure are logged.
        Log.i(TAG, "begin fetchTemplatePreview");
        //主线程操作回调
        return DatabaseManager.queryOnTemplateRealm(new TemplatePreviewTask(this, templateId, 1))
                .k(EventBus.computation())
                .h(new TemplateChainMapper(this, templateId, 0))
                .h(new TemplateChainMapper(this, templateId, 1))
                .k(AndroidSchedulers.mainThread())
                .f(templatePreviewResponse -> {
                    // Logs an empty string instead of "null" when the response has no view
                    // definition.
                    Log.i(TAG,"fetchTemplatePreview put NO."+(templatePreviewResponse.getViewDefinition()==null?"":templatePreviewResponse.getViewDefinition()));
                })
                .e(throwable -> {
                    Log.e(TAG,"fetchTemplatePreview err:"+throwable.getMessage());
                });
    }

    /**
     * Picks the preview source from the database result produced for fetchTemplatePreview.
     */
    public static SingleSource handlePreviewResult(TemplateServiceImpl service, String templateId, DatabaseManager.DatabaseResult dbResult) {
        TemplatePreviewResponse localPreviewBundle = (TemplatePreviewResponse)dbResult.getValue();  //返回本地数据

        // No local preview: the preview comes from the network and goes on through mapper step 3.
        // With a local preview, that response is wrapped as is and mapped by step 2, so the caller
        // gets the stored data without waiting for the network.
        if(localPreviewBundle == null){
            TemplatePreviewParams params = new TemplatePreviewParams();
            params.setUuid(templateId);
            return service.getTemplatePreviewFromNetwork(templateId) //查询模版预览
                    .h(new TemplateChainMapper(service, templateId, 3));
        }else {
            return Single.i(localPreviewBundle)
                    .j(new TemplateChainMapper(service, templateId, 2));
        }
    }

    /**
     * Builds a preview purely from local data by merging the stored TemplateDefinition for
     * templateId with the Template found by findTemplate.
     */
    public static TemplatePreviewResponse buildPreviewResponse(TemplateServiceImpl service, final String templateId, Realm realm) {
        // 查询本地TemplateDefinition和Template
        RealmQuery<TemplateDefinition> localDefinitionRealmQuery = realm.F0(TemplateDefinition.class);
        localDefinitionRealmQuery.k("templateId", templateId);
        TemplateDefinition localTemplateDefinition = localDefinitionRealmQuery.p();
        Template template = service.findTemplate(templateId, realm);

        // Both parts are required; if either is missing the result is null, which
        // handlePreviewResult treats as "no local preview" and answers from the network.
        if (localTemplateDefinition == null || template == null) {
            return null;
        }else {
            TemplatePreviewResponse previewBundle = new TemplatePreviewResponse();
            previewBundle.setViewDefinition(localTemplateDefinition.getViewDefinition());
            previewBundle.setMainDefinition(localTemplateDefinition.getMainDefinition());
            previewBundle.setName(template.getName());
            previewBundle.setRemark(template.getRemark());
            previewBundle.setUseCount(template.getUseCount());
            previewBundle.setSource(template.getSource());
            // Author name and photo come from the definition record, while name, remark, use count
            // and source come from the template.
            TemplatePreviewResponse.User user = new TemplatePreviewResponse.User();
            user.setName(localTemplateDefinition.getUserName());
            user.setPhoto(localTemplateDefinition.getUserPhoto());
            previewBundle.setUser(user);
            return previewBundle;
        }
    }

    // Refreshes the preview from the network in the background and hands back the given response right away.
    public static TemplatePreviewResponse reloadDefIfChanged(TemplateServiceImpl service, final String templateId, TemplatePreviewResponse localPreviewBundle) {
        service.getTemplatePreviewFromNetwork(templateId)
                .h(new TemplateChainMapper(service, templateId, 5))
                .m(viewDefinition -> {
                    Log.i(TAG,"getTemplateDefinitionFromNetwork succ");
                }, throwable -> {
                    Log.e(TAG,"getTemplateDefinitionFromNetwork err");
                });
        // The caller receives the local bundle unchanged; whatever step 5 does with the network
        // preview happens after this return.
        return localPreviewBundle;
    }

    @MainThread
    @Override
    public Single<Boolean> delete(final String templateId) {
        Log.i(TAG, "begin delete");
        // Runs a DocumentTask of kind 10 for the template on the template Realm and maps its
        // result with TemplateMapper step 8 on the main thread; the Boolean it yields is logged
        // before reaching the caller.
        return DatabaseManager.queryOnTemplateRealm(new DocumentTask(
                        templateId,
                        10))
                .k(AndroidSchedulers.mainThread())
                .j(new TemplateMapper(this, 8))
                .f(Boolean -> {
                    Log.i(TAG,"delete done:"+Boolean);
                })
                .e(throwable -> {
                    Log.e(TAG,"delete err:"+throwable.getMessage());
                });
    }

    @MainThread
    @Override
    public Single<Boolean> rename(String templateId, String templateName) {
        Log.i(TAG, "begin rename");
        // Same shape as delete: a RenameTemplateTask carrying the new name runs on the template
        // Realm, and TemplateMapper step 12 turns its result into the Boolean returned.
        return DatabaseManager.queryOnTemplateRealm(new RenameTemplateTask(
                        templateId,
                        templateName,
                        0))
                .k(AndroidSchedulers.mainThread())
                .j(new TemplateMapper(this, 12))
                .f(Boolean -> {
                    Log.i(TAG,"rename done:"+Boolean);
                }).e(throwable -> {
                    Log.e(TAG,"rename err:"+throwable.getMessage());
                });
    }

    @MainThread
    @Override
    public Single<String> createTemplate(String docId, String name, AccountService.Account account) {
        Log.i(TAG, "begin createTemplate");
        // Asks the React Native side for the document data with a "getData" message for docId,
        // parsed as GetDefJSBody.
        Single<GetDefJSBody> fileJsonDataSingle = rnBridgeService.callForResult(
                new NativeMessage<>("getData", new GetDefParam(docId)), GetDefJSBody.class)
                .m();

        Single<String> rootFolderId = docMetaService.getRootFolderId();

        // Joins the document data, the root folder id and an ActionHandler built from the account,
        // then hands the result to TemplateChainMapper step 4 with the template name; the Single
        // yields the new template id, which is logged.
        return Single.q(fileJsonDataSingle, rootFolderId, new ActionHandler(account))
                .h(new TemplateChainMapper(this, name, 4))
                .k(AndroidSchedulers.mainThread())
                .f(tempId-> {
                    Log.i(TAG, "createTemplate done. tempId:" + tempId);
                })
                .e(throwable -> {
                    Log.e(TAG, "createTemplate error:" + throwable.getMessage());
                });
    }

    @Override
    public Single<SetDocByTemplateResponse> setDocByTemplate(String templateId, String documentId, String folderId, String name) {
        // The request carries templateId as uuid and documentId as docId, with folderId set to
        // "0".
        SetDocByTemplateParams params = new SetDocByTemplateParams();
        params.uuid = templateId;
        params.folderId = "0";
        params.docId = documentId;
        // The API call is wrapped by ImageInsertTransforms.wrap with false and given
        // EventBus.io(), the same pattern every network call here uses.
        return ImageInsertTransforms.wrap(false, templateApi.setDocByTemplate(params))
                .t(EventBus.io())
                .m();
    }

    @MainThread
    @Override
    public void preloadData() {
        Log.i(TAG, "preloadData ");
        // Warms the cache ahead of getTemplatesList; if a load is already running, loadData
        // returns without doing anything.
        loadData();
    }

    @MainThread
    @Override
    public Single<ArrayList<Template>> getRecentTemplates() {
        // A fresh list per call, filled by queryRecentTemplates inside TemplateListTask mode 0, so
        // results never accumulate across calls.
        ArrayList<Template> packTemplateList = new ArrayList<>();

        return DatabaseManager.queryOnTemplateRealm(new TemplateListTask(
                this,
                packTemplateList,
                0))
                .j(DatabaseManager.DatabaseResult::getValue)
                .k(AndroidSchedulers.mainThread());
    }

    @MainThread
    @Override
    public Single<String> createDocByTemplate(String templateId, String docName, String folderUuid) {

        Log.i(TAG, "begin createDocByTemplate");

        // A DocumentTask of kind 9 reads the template, CreateFileParamMapper turns it into request
        // data, and CreateFileMapper carries the target name and folder into
        // createFileFromTemplate; the resulting document id is logged.
        return DatabaseManager.queryOnTemplateRealm(new DocumentTask(templateId, 9))
                .j(CreateFileParamMapper.instance)
                .h(new CreateFileMapper(this, templateId, docName, folderUuid))
                .k(AndroidSchedulers.mainThread())
                .f(docId-> {
                    Log.i(TAG, "createDocByTemplate done:" + docId);
                })
                .e(throwable -> {
                    Log.e(TAG, "createDocByTemplate error:" + throwable.getMessage());
                });
    }

    @MainThread
    @Override
    public Single<ArrayList<Template>> getPersonalTemplates() {
        // Fresh list per call, filled by queryPersonalTemplates through TemplateListTask mode 1.
        ArrayList<Template> packTemplateList = new ArrayList<>();

        return DatabaseManager.queryOnTemplateRealm(new TemplateListTask(
                this,
                packTemplateList,
                1))
                .j(DatabaseManager.DatabaseResult::getValue)
                .k(AndroidSchedulers.mainThread());
    }

    @MainThread
    @Override
    public Single<TemplateCategories> getTemplatesList() {
        Log.i(TAG, "begin getTemplatesList");
        // The Single does nothing until subscribed; its result arrives only when a load completes
        // the emitters held in pendingCallbacks.
        ActionHandler action = new ActionHandler(this);
        return new SingleCreate<TemplateCategories>(action);
    }

    @MainThread
    private void loadData() {
        Log.i(TAG, "loadData isLoading:" + loadingData);
        // Only one load chain runs at a time; extra callers rely on their emitters already being
        // in pendingCallbacks, which the running load completes.
        if (loadingData) {
            return;
        }
        loadingData = true;
        // The chain starts from a Single of TRUE passed to TemplateSteps.next with step 0;
        // TemplateResultHandler 0 and 1 receive success and failure, and those paths reach
        // onLoadSuccess and onLoadError, which clear loadingData.
        Disposable disposable = TemplateSteps.next(this, 0, Single.i(Boolean.TRUE))
                .k(AndroidSchedulers.mainThread())
                .m(new TemplateResultHandler(this, 0),
                        new TemplateResultHandler(this, 1));
        disposables.b(disposable);
    }

    private Single<Boolean> loadLocalTemplateGroups() {
        final TemplateGroupList packTemplateGroups = new TemplateGroupList();
        // GroupSaveTransaction fills a new TemplateGroupList on the template Realm; TemplateMapper
        // step 13 then turns that list into the Boolean returned, on the main thread.
        Single<Boolean> observable = DatabaseManager.queryOnTemplateRealm(new GroupSaveTransaction(this, packTemplateGroups, 0))
                .j(DatabaseManager.DatabaseResult::getValue)
                .k(AndroidSchedulers.mainThread())
                .j(new TemplateMapper(this, 13));
        return observable;
    }

    // Looks in the cached recommendations first, then in the local records.
    private Template findTemplate(String templateId, Realm realm) {
        // Reads the field once so the whole scan works on one list even if cacheGroupList replaces
        // it meanwhile.
        TemplateGroupList groupList = cachedGroupList;
        Template template = null;
        ArrayList<TemplatecateGory> recommend;
        Template found;
        if (groupList != null && (recommend = groupList.getRecommend()) != null) {
            found = null;
            for (int i = 0; i < recommend.size(); i++) {
                ArrayList<Template> items = recommend.get(i).getItems();
                if (items != null) {
                    for (int j = 0; j < items.size(); j++) {
                        Template item = items.get(j);
                        // TextUtils.equals accepts nulls, so items without a uuid are simply
                        // skipped rather than failing.
                        if (TextUtils.equals(item.getUuid(), templateId)) {
                            found = item;
                            break;
                        }
                    }
                }
            }
        } else {
            found = null;
        }
        // Falls back to the TemplateRecord with this templateId and converts it; if there is no
        // record either, the result is null.
        if (found == null) {
            TemplateRecord record = (TemplateRecord) RealmHelper.findFirst(realm, TemplateRecord.class, "templateId", templateId);
            found = record != null ? toTemplate(record) : template;
        }
        return found;
    }

    private Single<TemplatePreviewResponse> getTemplatePreviewFromNetwork(String templateId) {
        // Request keyed by the template uuid; the answer is a TemplatePreviewResponse.
        TemplatePreviewParams params = new TemplatePreviewParams();
        params.setUuid(templateId);
        return ImageInsertTransforms.wrap(false, templateApi.viewTemplate(params))
                .t(EventBus.io())
                .m();
    }

    //调用网络接口
    private Single<TemplateGroupList> getTemplatesListFromNetwork() {
        Log.i(TAG, "getTemplatesListFromNetwork ");
        // Network list wrapped in step 7; TemplateResultHandler 3 sees each result on the main
        // thread before it is passed on.
        return TemplateSteps.next(this, 7, ImageInsertTransforms.wrap(false, templateApi.getTemplateList())
                        .t(EventBus.io())
                        .m())
                .k(AndroidSchedulers.mainThread())
                .f(new TemplateResultHandler(this,3)); //网络请求结果返回时处理
    }

    /**
     * Copies a stored record into a Template field by field; the reverse of toTemplateRecord.
     */
    private Template toTemplate(TemplateRecord record) {
        Template template = new Template();
        template.setUuid(record.getTemplateId());
        template.setName(record.getName());
        template.setRemark(record.getRemark());
        template.setDefaultImage(record.getDefaultImage());
        template.setDarkImage(record.getDarkImage());
        template.setTag(record.getTag());
        template.setPublish(record.getPublish());
        // A user is attached only when the record has a non-empty userId, so a record with just a
        // name or photo yields a Template without a user.
        if (!TextUtils.isEmpty(record.getUserId())) {
            Template.User user = new Template.User(record.getUserId(),record.getUserName(),record.getUserPhoto());
            template.setUser(user);
        }
        template.setSource(record.getSource());
        template.setUseCount(record.getUseCount());
        template.setViewCount(record.getViewCount());
        template.setCreateTime(record.getCreateTime());
        template.setUpdateTime(record.getUpdateTime());
        template.setDeleted(record.getDeleted());
        template.setUseTime(record.getUseTime());
        // A null dataChanged counts as false.
        template.setDataChanged(record.getDataChanged() == Boolean.TRUE);
        return template;
    }

    /**
     * Builds a new record for a Template; callers hand it to Realm transactions to store.
     */
    private TemplateRecord toTemplateRecord(Template template) {
        TemplateRecord record = new TemplateRecord();
        record.setTemplateId(template.getUuid());
        record.setName(template.getName());
        record.setRemark(template.getRemark());
        record.setDefaultImage(template.getDefaultImage());
        record.setDarkImage(template.getDarkImage());
        record.setTag(template.getTag());
        record.setPublish(template.getPublish());
        // Without a user on the template, the record's user id, name and photo stay unset.
        if (template.getUser()!=null) {
            record.setUserId(template.getUser().getUserId());
            record.setUserName(template.getUser().getName());
            record.setUserPhoto(template.getUser().getPhoto());
        }
        record.setSource(template.getSource());
        record.setUseCount(template.getUseCount());
        record.setViewCount(template.getViewCount());
        record.setCreateTime(template.getCreateTime());
        record.setUpdateTime(template.getUpdateTime());
        record.setDeleted(template.getDeleted());
        record.setUseTime(template.getUseTime());
        record.setDataChanged(template.isDataChanged());
        return record;
    }

    @MainThread
    private Single<Boolean> uploadLocalData() {
        Log.i(TAG,"begin uploadLocalData isUploading:" + uploadingLocalData);
        // A second call while an upload runs yields FALSE immediately; the flag is only reset by
        // onUploadFinished.
        if (uploadingLocalData) {
            return Single.i(Boolean.FALSE);
        }
        uploadingLocalData = true;
        ArrayList<TemplateOperation> packList = new ArrayList<>();
        // TemplateListTask mode 2 fills packList with pending TemplateOperation entries, and
        // UploadResultMapper 0 starts the upload from them; the whole chain is wrapped in step 6.
        Single single = TemplateSteps.next(this, 6, DatabaseManager.queryOnTemplateRealm(
                new TemplateListTask(this, packList, 2))
                .h(new UploadResultMapper(this, packList, 0)));
        // Errors are replaced through UploadErrorFallback so the caller's chain does not fail on
        // an upload error; TemplateResultHandler 2 then runs on the main thread.
        return new SingleOnErrorReturn<>(single, UploadErrorFallback.instance, null)
                .k(AndroidSchedulers.mainThread())
                .f(new TemplateResultHandler(this, 2));
    }

    /**
     * Forwards to uploadLocalData; the incoming result is not used.
     */
    public static SingleSource uploadAfterLocalRefresh(TemplateServiceImpl service, Boolean result) {
        return service.uploadLocalData();
    }

    // Starts a background resync and passes the database result through.
    public static Boolean syncThenReturnBoolean(TemplateServiceImpl service, DatabaseManager.DatabaseResult result) {
        // Reloads the local groups and wraps them in steps 18, 19 and 20, passing
        // BooleanSyncSuccess and BooleanSyncError as handlers.
        TemplateSteps.next(service, 20, TemplateSteps.next(service, 19, TemplateSteps.next(service, 18, service.loadLocalTemplateGroups())))
                .m(BooleanSyncSuccess.instance, BooleanSyncError.instance);
        // The cast fails with ClassCastException if the task produced anything other than a
        // Boolean.
        return (Boolean) result.getValue();
    }

    /**
     * Forwards to getTemplatesListFromNetwork; the upload result is not used.
     */
    public static SingleSource fetchListAfterUpload(TemplateServiceImpl service, Boolean result) {
        return service.getTemplatesListFromNetwork();
    }

    public static SingleSource fetchListAfterUploadDone(TemplateServiceImpl service, Boolean result) {
        return service.getTemplatesListFromNetwork();
    }

    public static SingleSource createFileFromTemplate(TemplateServiceImpl service, CreateFileParam param, String name, String folderId, String templateId, DatabaseManager.DatabaseResult result) {
        // The template read from the Realm travels with the chain so TemplateUseRecorder can store
        // it after the file exists.
        Template template = (Template) result.getValue();
        // Asks the React Native side to create the file; CreateFileResultMapper adds the name and
        // folder, CreateFileResultCheck validates the answer, TemplateUseRecorder records the use,
        // and TemplateMapper step 3 produces the final value.
        return service.rnBridgeService.callForResult(new NativeMessage<>("createFile", param), CreateFileJSBody.class).m()
                .j(new CreateFileResultMapper(name, folderId))
                .h(CreateFileResultCheck.instance)
                .h(new TemplateUseRecorder(service, template, templateId))
                .j(new TemplateMapper(service, 3));
    }

    public static SingleSource loadTemplateGroups(TemplateServiceImpl service, Boolean result) {
        TemplateGroupList groupList = service.cachedGroupList;
        // With a cached list, that list is reused through TemplateMapper step 1 and no upload
        // starts; without one, local changes are uploaded first, wrapped in step 2.
        return groupList != null
                ? Single.i(groupList).j(new TemplateMapper(service, 1))
                : TemplateSteps.next(service, 2, service.uploadLocalData());
    }

    public static TemplateGroupList syncCachedGroupList(TemplateServiceImpl service, TemplateGroupList groupList) {
        // Starts an upload wrapped in steps 4 and 5 with CachedSyncSuccess and CachedSyncError as
        // handlers, then returns the given list unchanged without waiting.
        TemplateSteps.next(service, 5, TemplateSteps.next(service, 4, service.uploadLocalData()))
                .m(CachedSyncSuccess.instance, CachedSyncError.instance);
        return groupList;
    }

    /**
     * Fills groupList with two lists built from TemplateRecord: recent ones queried on useTime
     * against 0L and sorted by useTime descending, and personal ones queried on source with 3 and
     * sorted by createTime descending; both use deleted with 0.
     */
    public static TemplateGroupList queryLocalTemplateGroups(TemplateServiceImpl service, TemplateGroupList groupList, Realm realm) {
        RealmQuery<TemplateRecord> recentQuery = realm.F0(TemplateRecord.class);
        recentQuery.y("useTime", 0L);
        Integer notDeleted = 0;
        recentQuery.i("deleted", notDeleted);
        recentQuery.A("useTime", Sort.DESCENDING);
        RealmResults<TemplateRecord> recentRecords = recentQuery.n();
        // New lists replace any earlier ones, so a reused TemplateGroupList never holds stale
        // entries.
        groupList.setRecent(new ArrayList<>());
        for (int i = 0; i < recentRecords.size(); i++) {
            TemplateRecord record = recentRecords.get(i);
            if (record != null) {
                groupList.getRecent().add(service.toTemplate(record));
            }
        }
        RealmQuery<TemplateRecord> personalQuery = realm.F0(TemplateRecord.class);
        personalQuery.i("source", 3);
        personalQuery.i("deleted", notDeleted);
        personalQuery.A("createTime", Sort.DESCENDING);
        RealmResults<TemplateRecord> personalRecords = personalQuery.n();
        groupList.setPersonal(new ArrayList<>());
        for (int i = 0; i < personalRecords.size(); i++) {
            TemplateRecord record = personalRecords.get(i);
            if (record != null) {
                groupList.getPersonal().add(service.toTemplate(record));
            }
        }
        return groupList;
    }

    public static SingleSource uploadAfterLocalReload(TemplateServiceImpl service, Boolean result) {
        return service.uploadLocalData();
    }

    public static SingleSource fetchListAfterUploadResult(TemplateServiceImpl service, Boolean result) {
        return service.getTemplatesListFromNetwork();
    }

    // Starts a background resync and passes the database result through.
    public static String syncThenReturnString(TemplateServiceImpl service, DatabaseManager.DatabaseResult result) {
        TemplateSteps.next(service, 11, TemplateSteps.next(service, 10, TemplateSteps.next(service, 9, service.loadLocalTemplateGroups())))
                .m(StringSyncSuccess.instance, StringSyncError.instance);
        return (String) result.getValue();
    }

    /**
     * Reached when an upload chain ends; clearing the flag lets the next uploadLocalData start a
     * new upload.
     */
    public static void onUploadFinished(TemplateServiceImpl service, Boolean result) {
        Log.i(TAG, "upload uploadLocalData ret:" + result);
        service.uploadingLocalData = false;
    }

    public static SingleSource fetchListAfterSync(TemplateServiceImpl service, Boolean result) {
        return service.getTemplatesListFromNetwork();
    }

    public static SingleSource useNetworkResultOrReload(TemplateServiceImpl service, Boolean fetched, TemplateGroupList groupList) {
        Single single;
        // A null fetched value would fail on unboxing here.
        if (fetched) {
            // A successful fetch must carry a list; a null one throws NullPointerException with
            // "value is null".
            Objects.requireNonNull(groupList, "value is null");
            single = new SingleJust<>(groupList);
        } else {
            // Without a fetched list, the local groups are reloaded and GroupListFallbackMapper
            // combines that with the given list.
            single = service.loadLocalTemplateGroups().j(new GroupListFallbackMapper(groupList));
        }
        return single;
    }

    /**
     * Forwards to loadLocalTemplateGroups; the network list itself is not used here.
     */
    public static SingleSource reloadLocalAfterFetch(TemplateServiceImpl service, TemplateGroupList groupList) {
        return service.loadLocalTemplateGroups();
    }

    // Replaces the unchanged local records with the network ones; locally changed records are kept.
    public static void saveTemplateGroups(TemplateServiceImpl service, TemplateGroupList groupList, Realm realm) {
        // Records queried on dataChanged against TRUE are removed in one step, clearing room for
        // the network copies.
        RealmQuery<TemplateRecord> unchangedQuery = realm.F0(TemplateRecord.class);
        Boolean changed = Boolean.TRUE;
        unchangedQuery.x("dataChanged", changed);
        unchangedQuery.n().b();
        RealmQuery<TemplateRecord> changedQuery = realm.F0(TemplateRecord.class);
        // The records left over are the ones edited locally; their ids are collected so network
        // data cannot overwrite them.
        changedQuery.h("dataChanged", changed);
        RealmResults<TemplateRecord> changedRecords = changedQuery.n();
        HashSet<String> changedIds = new HashSet<>();
        for (int i = 0; i < changedRecords.size(); i++) {
            TemplateRecord record = changedRecords.get(i);
            if (record != null) {
                changedIds.add(record.getTemplateId());
            }
        }
        ArrayList<TemplateRecord> records = new ArrayList<>();
        // personal and recent must both be non-null, as they are iterated without a check.
        List<Template> personal = groupList.getPersonal();
        for (int i = 0; i < personal.size(); i++) {
            Template template = personal.get(i);
            if (!changedIds.contains(template.getUuid())) {
                records.add(service.toTemplateRecord(template));
            }
        }
        List<Template> recent = groupList.getRecent();
        for (int i = 0; i < recent.size(); i++) {
            // A template listed in both personal and recent yields two records with the same
            // templateId in records.
            if (!changedIds.contains(recent.get(i).getUuid())) {
                records.add(service.toTemplateRecord(recent.get(i)));
            }
        }
        // All surviving network templates are handed to the Realm together as the last step of the
        // transaction.
        realm.D0(records);
    }

    public static Boolean notifyLocalDataChanged(TemplateServiceImpl service, TemplateGroupList groupList) {
        Log.i(TAG, "notifyLocalDataChanged");
        List<TemplateService.TemplateListener> listeners = service.listeners;
        // Each listener receives the recent and personal lists of this group list; the method
        // always reports TRUE.
        if (listeners != null) {
            for (TemplateService.TemplateListener listener : listeners) {
                listener.onLocalTemplatesChanged(groupList.getRecent(), groupList.getPersonal());
            }
        }
        return Boolean.TRUE;
    }

    public static SingleSource reloadLocalAfterFetchDone(TemplateServiceImpl service, TemplateGroupList groupList) {
        return service.loadLocalTemplateGroups();
    }

    public static SingleSource uploadAfterLocalQuery(TemplateServiceImpl service, Boolean result) {
        return service.uploadLocalData();
    }

    /**
     * Appends personal templates (source with 3, deleted with 0, newest createTime first) to the
     * caller's list and returns that same list.
     */
    public static ArrayList queryPersonalTemplates(TemplateServiceImpl service, ArrayList templates, Realm realm) {
        RealmQuery<TemplateRecord> query = realm.F0(TemplateRecord.class);
        query.i("source", 3);
        query.i("deleted", 0);
        query.A("createTime", Sort.DESCENDING);
        RealmResults<TemplateRecord> records = query.n();
        for (int i = 0; i < records.size(); i++) {
            TemplateRecord record = records.get(i);
            if (record != null) {
                templates.add(service.toTemplate(record));
            }
        }
        return templates;
    }

    public static SingleSource uploadAfterLocalRead(TemplateServiceImpl service, Boolean result) {
        return service.uploadLocalData();
    }

    public static SingleSource reloadLocalAfterFetchResult(TemplateServiceImpl service, TemplateGroupList groupList) {
        return service.loadLocalTemplateGroups();
    }

    public static SingleSource reloadLocalAfterNetwork(TemplateServiceImpl service, TemplateGroupList groupList) {
        return service.loadLocalTemplateGroups();
    }

    /**
     * Uploads locally created templates read by the database task. With no value or an empty list
     * nothing is sent and the step yields FALSE.
     */
    public static SingleSource uploadCreatedTemplates(TemplateServiceImpl service, ArrayList operations, DatabaseManager.DatabaseResult result) {
        Single single;
        if (result.getValue() != null && !((ArrayList) result.getValue()).isEmpty()) {
            CreateTemplateParams params = new CreateTemplateParams();
            params.templates = (List) result.getValue();
            // After a successful createTemplates call, UploadSuccessHandler 0 handles the sent
            // data and UploadContinuation 0 goes on with the remaining operations.
            single = ImageInsertTransforms.wrap(false, service.templateApi.createTemplates(params)).t(EventBus.io()).m()
                    .f(new UploadSuccessHandler(service, result, 0))
                    .h(new UploadContinuation(operations, 0));
        } else {
            single = Single.i(Boolean.FALSE);
        }
        return single;
    }

    public static void onLoadSuccess(TemplateServiceImpl service, TemplateGroupList groupList) {
        // Cleared first so a callback that starts a new load is not blocked by this one.
        service.loadingData = false;
        Log.i(TAG, "load data succ");
        // One TemplateCategories built from the category and recommend lists is shared by every
        // waiting emitter.
        TemplateCategories categories = new TemplateCategories(groupList.getCategoryList(),
                groupList.getRecommend());
        // Each emitter removes itself from the list once it has been completed.
        while (service.pendingCallbacks.size() > 0) {
            // When the first category's name equals the fixed literal it is replaced by another
            // literal; after the first pass the check no longer matches, so the rename happens
            // once.
            if (categories.getCategoryList() != null && categories.getCategoryList().size() > 0) {
                CateGory gory = (CateGory) categories.getCategoryList().get(0);
                if ("\u63a8\u8350\u6a21\u677f".equals(gory.getName())) {
                    gory.setName("\u7f16\u8f91\u7cbe\u9009");
                }
            }
            // The loop ends only because completing the head emitter shrinks pendingCallbacks; it
            // always reads index 0 again.
            service.pendingCallbacks.get(0).onSuccess(categories);
        }
    }

    // Starts a background resync and passes the database result through.
    public static String syncThenReturnStringValue(TemplateServiceImpl service, DatabaseManager.DatabaseResult result) {
        // Same resync as syncThenReturnString but wrapped in steps 15, 16 and 17 with the
        // StringValue handlers.
        TemplateSteps.next(service, 17, TemplateSteps.next(service, 16, TemplateSteps.next(service, 15, service.loadLocalTemplateGroups())))
                .m(StringValueSyncSuccess.instance, StringValueSyncError.instance);
        return (String) result.getValue();
    }

    public static void onLoadError(TemplateServiceImpl service, Throwable error) {
        // Network errors are only logged locally; any other error is also sent through
        // LogUtil.reportError.
        if (!ExceptionCodeUtil.isNetworkError(error)) {
            LogUtil.reportError("load data err", error, "");
        } else {
            Log.e(TAG, "load data err", error);
        }
        // Cleared before the emitters are failed so a retry from an error callback can start a new
        // load.
        service.loadingData = false;
        // Each emitter removes itself from the list once it has been completed.
        while (service.pendingCallbacks.size() > 0) {
            service.pendingCallbacks.get(0).onError(error);
        }
    }

    /**
     * Appends recently used templates (useTime against 0L, deleted with 0, newest useTime first)
     * to the caller's list and returns it.
     */
    public static ArrayList queryRecentTemplates(TemplateServiceImpl service, ArrayList templates, Realm realm) {
        RealmQuery<TemplateRecord> query = realm.F0(TemplateRecord.class);
        query.y("useTime", 0L);
        query.i("deleted", 0);
        query.A("useTime", Sort.DESCENDING);
        RealmResults<TemplateRecord> records = query.n();
        for (int i = 0; i < records.size(); i++) {
            TemplateRecord record = records.get(i);
            if (record != null) {
                templates.add(service.toTemplate(record));
            }
        }
        return templates;
    }

    /**
     * Same shape as uploadCreatedTemplates but sends template events; an empty or missing list
     * yields FALSE without a call, and success goes through UploadSuccessHandler 1 and
     * UploadContinuation 1.
     */
    public static SingleSource uploadTemplateEvents(TemplateServiceImpl service, ArrayList operations, DatabaseManager.DatabaseResult result) {
        Single single;
        if (result.getValue() != null && !((ArrayList) result.getValue()).isEmpty()) {
            TemplateEventParam param = new TemplateEventParam();
            param.events = (List) result.getValue();
            single = ImageInsertTransforms.wrap(false, service.templateApi.uploadEvents(param)).t(EventBus.io()).m()
                    .f(new UploadSuccessHandler(service, result, 1))
                    .h(new UploadContinuation(operations, 1));
        } else {
            single = Single.i(Boolean.FALSE);
        }
        return single;
    }

    /**
     * Lets a waiting emitter leave the list; onLoadSuccess and onLoadError need their emitters to
     * leave it, or their loops would not end.
     */
    public static void removePendingCallback(TemplateServiceImpl service, SingleEmitter emitter) {
        service.pendingCallbacks.remove(emitter);
    }

    public static SingleSource reloadLocalAfterNetworkDone(TemplateServiceImpl service, TemplateGroupList groupList) {
        return service.loadLocalTemplateGroups();
    }

    /**
     * An empty or missing recommend list leaves the previous cache in place instead of clearing
     * it.
     */
    public static void cacheGroupList(TemplateServiceImpl service, TemplateGroupList groupList) {
        if (groupList.getRecommend() != null && groupList.getRecommend().size() > 0) {
            service.cachedGroupList = groupList;
        }
    }

    public static Template findTemplateForCreate(TemplateServiceImpl service, String templateId, Realm realm) {
        Template template = service.findTemplate(templateId, realm);
        // A missing template is only logged; the null goes on down the chain and recordTemplateUse
        // then skips the local record.
        if (template == null) {
            Log.w(TAG, "createDocByTemplate Template is null");
        }
        return template;
    }

    // Starts a background resync and passes the database result through.
    public static Boolean syncThenReturnBooleanValue(TemplateServiceImpl service, DatabaseManager.DatabaseResult result) {
        // Same resync as syncThenReturnBoolean wrapped in steps 21, 22 and 23 with the
        // BooleanValue handlers.
        TemplateSteps.next(service, 23, TemplateSteps.next(service, 22, TemplateSteps.next(service, 21, service.loadLocalTemplateGroups())))
                .m(BooleanValueSyncSuccess.instance, BooleanValueSyncError.instance);
        return (Boolean) result.getValue();
    }

    // Stores the used template locally and queues a "use" operation for upload.
    public static String recordTemplateUse(TemplateServiceImpl service, Template template, String templateUuid, String docId, Realm realm) {
        if (template != null) {
            RealmQuery<TemplateRecord> query = realm.F0(TemplateRecord.class);
            query.k("templateId", template.getUuid());
            TemplateRecord record = query.p();
            // An existing record is updated through RecordUseTransaction mode 0; otherwise a new
            // record built from the template is stored with mode 1.
            if (record != null) {
                realm.n0(new RecordUseTransaction(record, 0));
            } else {
                TemplateRecord newRecord = service.toTemplateRecord(template);
                realm.n0(new RecordUseTransaction(newRecord, 1));
            }
        }
        // The use operation is queued even when template is null, keyed by templateUuid rather
        // than the template's own uuid.
        TemplateOperation operation = new TemplateOperation();
        operation.setCreateTime(System.currentTimeMillis());
        operation.setTemplateId(templateUuid);
        operation.setOperationType("use");
        // A random UUID gives each queued operation its own id, so repeated uses of one template
        // stay distinct.
        operation.setId(UUID.randomUUID().toString());
        UseTemplateParam param = new UseTemplateParam();
        param.templateUuid = templateUuid;
        param.docId = docId;
        param.createTime = System.currentTimeMillis();
        // The content is the string Gson produces for UseTemplateParam; its createTime is read
        // separately and can differ slightly from the operation's.
        operation.setContent(new Gson().h(param));
        realm.n0(new OperationInsertTransaction(operation, 2));
        // Returns the document id so the create-document chain keeps yielding it.
        return docId;
    }

    public static SingleSource fetchNetworkWithUploadResult(TemplateServiceImpl service, Boolean result) {
        // Fetches the network list and lets NetworkResultMapper 0 combine it with the upload
        // result.
        return service.getTemplatesListFromNetwork().h(new NetworkResultMapper(service, result, 0));
    }

    public static void addPendingCallback(TemplateServiceImpl service, SingleEmitter emitter) {
        // Registers the subscriber, gives it a WebViewLoadCanceller for cancellation, and then
        // starts or joins the load; the emitter must be in the list before loadData so a load
        // finishing at once still reaches it.
        service.pendingCallbacks.add(emitter);
        emitter.setCancellable(new WebViewLoadCanceller(service, emitter));
        service.loadData();
    }

    /**
     * Another forward to getTemplatesListFromNetwork; the Boolean argument is not used.
     */
    public static SingleSource fetchListAfterSyncDone(TemplateServiceImpl service, Boolean result) {
        return service.getTemplatesListFromNetwork();
    }

}
