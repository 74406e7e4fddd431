/*
 * Serves template lists and template-based document creation by keeping a local Realm store of
 * template items, definitions and queued operations in step with the template server. User actions
 * (creating a template, creating a document from one, renaming, deleting, previewing) write
 * locally first and append a TemplateOperation row. They then start a background chain that
 * refreshes personal-data listeners, uploads queued creates and then queued events, fetches the
 * server list, merges it into the store and notifies listeners again. The dataChanged flag marks
 * items whose local edits the server has not yet accepted, so the merge keeps them instead of
 * taking the server copy. The isLoading and isUploading flags stop overlapping loads and uploads,
 * and callers of getRecommendTemplatesList wait in a shared emitter list until the next load
 * finishes.
 */
package com.evtedor.common_app_lib.serviceimpl.template;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.ConnectionService;
import com.evtedor.app.contract.ListService;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.contract.rnbridge.NativeMessage;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.contract.template.TemplateService;
import com.evtedor.app.contract.template.bean.CateGory;
import com.evtedor.app.contract.template.bean.CreateDocParam;
import com.evtedor.app.contract.template.bean.CreateFileJSBody;
import com.evtedor.app.contract.template.bean.CreateFileParam;
import com.evtedor.app.contract.template.bean.CreateTemplateParams;
import com.evtedor.app.contract.template.bean.GetDefJSBody;
import com.evtedor.app.contract.template.bean.GetDefParam;
import com.evtedor.app.contract.template.bean.RecommendData;
import com.evtedor.app.contract.template.bean.SetDocByTemplateParams;
import com.evtedor.app.contract.template.bean.SetDocByTemplateResponse;
import com.evtedor.app.contract.template.bean.Template;
import com.evtedor.app.contract.template.bean.TemplateEventParam;
import com.evtedor.app.contract.template.bean.TemplateGroupList;
import com.evtedor.app.contract.template.bean.TemplatePreviewParams;
import com.evtedor.app.contract.template.bean.TemplatePreviewResponse;
import com.evtedor.app.contract.template.bean.TemplatecateGory;
import com.evtedor.app.contract.template.bean.UploadResultResponse;
import com.evtedor.app.contract.template.bean.UseTemplateParam;
import com.evtedor.app.database.DataBaseManage;
import com.evtedor.app.database.template.model.TemplateDefinition;
import com.evtedor.app.database.template.model.TemplateItem;
import com.evtedor.app.database.template.model.TemplateOperation;
import com.evtedor.app.facade.net.transformer.NetDataTransformer;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.NetErrorCode;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.koin.java.KoinJavaComponent;

/**
 * Holds state shared by every call: the last server list with recommendations, the loading and
 * uploading guards, the pending recommend emitters and the personal-data listeners. None of these
 * are locked; the guards are reset inside callbacks that run on the main thread.
 */
public class TemplateServiceImpl implements TemplateService {

    private final static String TAG = "TemplateServiceImpl";

    /**
     * Only the subscription made by loadRecommendData is added here; the background chains
     * subscribed inside other methods are held by no field.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * True from the start of loadRecommendData until its result or error reaches the main thread.
     * While it is set, further calls return at once, and their callers are served by the running
     * load through the emitter list.
     */
    private boolean isLoading = false;
    /**
     * Set when uploadLocalData builds its chain and cleared in its doOnSuccess. While it is set,
     * another call gets false immediately without reading or sending any queued operations.
     */
    private boolean isUploading = false;

    /**
     * Last server list whose recommend section was non-empty. getTemplatesListFromNetwork replaces
     * it, loadRecommendData answers from it at once, and getTemplateFromDbAndCache searches its
     * recommend categories before the database.
     */
    private TemplateGroupList mTemplateGroupListCache;

    /**
     * Network API for template calls, built by NetService.createApi. Each call below passes its
     * result through NetDataTransformer and subscribes on the io scheduler.
     */
    private TemplateNetService mTemplateNetService = KoinJavaComponent.get(NetService.class).createApi(
            TemplateNetService.class);
    private DocMetaService mDocMetaService = KoinJavaComponent.get(DocMetaService.class);
    private ConnectionService mConnectionService = KoinJavaComponent.get(ConnectionService.class);
    private RNBridgeService mRnBridgeService = KoinJavaComponent.get(RNBridgeService.class);
    private ListService mListService = KoinJavaComponent.get(ListService.class);

    /**
     * Emitters of getRecommendTemplatesList still waiting for a load result. Each one removes
     * itself through the cancellable set at registration, and that removal is what empties the
     * list as emitters are completed.
     */
    private ArrayList<SingleEmitter<RecommendData>> mGetRecommendTemplatesListEmitters = new ArrayList<>();

    /**
     * Receivers of the recent and personal lists each time getLocalDataAndNotify reads them from
     * the store.
     */
    private List<PersonalDataChangedListener> mPersonalDataChangedListeners = new ArrayList<>();

    @Override
    public void registerPersonalDataChangedListener(PersonalDataChangedListener listener) {
        mPersonalDataChangedListeners.add(listener);
    }

    /**
     * Starts at most one recommend load and hands its result or error to every waiting emitter.
     * With a cached server list the cache is emitted at once and the upload-fetch-notify chain
     * runs separately. Without a cache the caller waits for the upload and the server fetch.
     */
    private void loadRecommendData() {
        Log.i(TAG, "loadData isLoading:" + isLoading);
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Wrapping the work in Single.just(true).flatMap puts the cache check at subscription time
        // rather than at the time the chain is built.
        Disposable loadData = Single.just(true).flatMap(aBoolean -> {
            // A cached list exists only after a server response with a non-empty recommend
            // section.
            if (mTemplateGroupListCache != null) {
                // The map emits the cache unchanged. Its only side effect is subscribing the
                // background chain, whose result never reaches the waiting emitters.
                return Single.just(mTemplateGroupListCache).map(cache -> {
                    //async do other work sequence
                    uploadLocalData()
                            .flatMap(aBoolean1 -> getTemplatesListFromNetwork())
                            .flatMap(templateGroupList -> getLocalDataAndNotify())
                            .subscribe(aBoolean1 -> {
                                Log.i(TAG, "loadData:uploadLocal and getList succ");
                            }, throwable -> {
                                if (!NetErrorCode.isNetError(throwable)) {
                                    Log.reportException("loadData:uploadLocal and getList error", throwable);
                                } else {
                                    Log.e(TAG, "loadData:uploadLocal and getList error", throwable);
                                }
                            });
                    return cache;
                });
            } else {
                // No cache yet: the server list is fetched after the local upload. If the upload
                // fails, uploadLocalData still yields false, so the fetch runs anyway.
                return uploadLocalData()
                        .flatMap(aBoolean1 -> getTemplatesListFromNetwork()
                                .flatMap(templateGroupList -> {
                                    // uploadLocalData returns true only when queued events were
                                    // sent; in that case the list is emitted without a local read.
                                    // False first refreshes listeners from the store.
                                    if (aBoolean1) {
                                        return Single.just(templateGroupList);
                                    } else {
                                        // Listeners are refreshed from the store before the server
                                        // list is emitted; by this point the store already holds
                                        // the merged data from getTemplatesListFromNetwork.
                                        return getLocalDataAndNotify()
                                                .map(aBoolean2 -> templateGroupList);
                                    }
                                }));
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(templateGroupList -> {
                    // Cleared before the emitters are completed, on both the success and the error
                    // path, so the next getRecommendTemplatesList call can start a new load.
                    isLoading = false;
                    Log.i(TAG, "load data succ");
                    // Only the category list and the recommend section reach callers; the recent
                    // and personal lists go out through the listeners instead.
                    recommendTemplatesListEmitterData(
                            new RecommendData(templateGroupList.getCategoryList(), templateGroupList.getRecommend()));
                }, throwable -> {
                    if (!NetErrorCode.isNetError(throwable)) {
                        Log.reportException("load data err", throwable);
                    } else {
                        Log.e(TAG, "load data err", throwable);
                    }
                    isLoading = false;
                    recommendTemplatesListEmitterError(throwable);
                });
        mCompositeDisposable.add(loadData);
    }

    @Override
    public void preloadData() {
        Log.i(TAG, "preloadData ");
        loadRecommendData();
    }

    /**
     * Completes waiting emitters one at a time from the head of the list. The loop ends because
     * onSuccess runs the cancellable set in getRecommendTemplatesList, which removes that emitter;
     * for example, three waiting emitters take three passes.
     */
    private void recommendTemplatesListEmitterData(RecommendData result) {
        while (mGetRecommendTemplatesListEmitters.size() > 0) {
            if (result != null && result.getCategoryList() != null && result.getCategoryList().size() > 0) {
                CateGory cateGory =
                        result.getCategoryList().get(0);
                // The first category is renamed only when its name equals this exact label. The
                // check repeats for every emitter but takes effect once, since the new name no
                // longer matches.
                if ("推荐模板".equals(cateGory.getName())) {
                    cateGory.setName("编辑精选");
                }
            }
            mGetRecommendTemplatesListEmitters.get(0).onSuccess(result);
        }
    }

    /**
     * Same draining as the success path: onError runs each emitter's cancellable, which removes it
     * from the list before the next pass.
     */
    private void recommendTemplatesListEmitterError(Throwable e) {
        while (mGetRecommendTemplatesListEmitters.size() > 0) {
            mGetRecommendTemplatesListEmitters.get(0).onError(e);
        }
    }

    /**
     * Fetches the server list, writes it into the store through mergeLocalListFromResponse and
     * returns the same list object on the main thread. singleOrError turns the transformed stream
     * into one value and fails if it yields none or more than one.
     */
    private Single<TemplateGroupList> getTemplatesListFromNetwork() {
        Log.i(TAG, "getTemplatesListFromNetwork ");
        return mTemplateNetService.fetchTemplateList()
                .compose(new NetDataTransformer<>(false))
                .subscribeOn(Schedulers.io())
                .singleOrError()
                .flatMap(list -> mergeLocalListFromResponse(list))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(templateGroupList -> {
                    // An empty or missing recommend section leaves the previous cache in place, so
                    // a response carrying only recent and personal lists does not blank out the
                    // cached recommendations.
                    if (templateGroupList.getRecommend() != null && templateGroupList.getRecommend().size() > 0) {
                        mTemplateGroupListCache = templateGroupList;
                    }
                });
    }

    /**
     * Each subscriber is queued before loadRecommendData runs. If a load is already in flight,
     * that call returns early and the subscriber receives the in-flight load's result.
     */
    @Override
    public Single<RecommendData> getRecommendTemplatesList() {
        Log.i(TAG, "begin getTemplatesList");
        return Single.create(emitter -> {
            mGetRecommendTemplatesListEmitters.add(emitter);
            // Runs on disposal and after onSuccess or onError. A subscriber that goes away is
            // therefore never completed later, and completed ones leave the list.
            emitter.setCancellable(() -> mGetRecommendTemplatesListEmitters.remove(emitter));
            loadRecommendData();
        });

    }

    /**
     * Static access to the emitter list for code that holds a service instance; removing an
     * emitter that is not queued changes nothing.
     */
    public static void removePendingCallback(TemplateServiceImpl service, SingleEmitter emitter) {
        service.mGetRecommendTemplatesListEmitters.remove(emitter);
    }

    /**
     * Recent templates: items with a non-zero useTime that are not soft-deleted, newest use first,
     * unwrapped from the database task's Optional.
     */
    @Override
    public Single<ArrayList<Template>> getRecentList() {
        ArrayList<Template> recentList = new ArrayList<>();
        // Items are copied into plain Template objects inside the database task, so the returned
        // list holds no Realm objects.
        return DataBaseManage.createTemplateSingle(realm -> {
            RealmResults<TemplateItem> items =
                    realm.where(TemplateItem.class).notEqualTo("useTime", 0L)
                            .equalTo("deleted", 0)
                            .sort("useTime",
                                    Sort.DESCENDING)
                            .findAll();
            for (int i = 0; i < items.size(); i++) {
                TemplateItem item = items.get(i);
                if (item != null) {
                    recentList.add(mapDatabaseTemplate(item));
                }
            }
            return recentList;
        }).map(DataBaseManage.Optional::getValue).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Personal templates are items with source 3, the value createTemplate writes, that are not
     * soft-deleted, newest created first.
     */
    @Override
    public Single<ArrayList<Template>> getPersonalList() {

        ArrayList<Template> recentList = new ArrayList<>();
        return DataBaseManage.createTemplateSingle(realm -> {
            RealmResults<TemplateItem> items =
                    realm.where(TemplateItem.class).equalTo("source",
                            3)
                            .equalTo("deleted", 0)
                            .sort("createTime", Sort.DESCENDING)
                            .findAll();
            for (int i = 0; i < items.size(); i++) {
                TemplateItem item = items.get(i);
                if (item != null) {
                    recentList.add(mapDatabaseTemplate(item));
                }
            }
            return recentList;
        }).map(DataBaseManage.Optional::getValue).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public void unregisterPersonalDataChangedListener(PersonalDataChangedListener listener) {
        mPersonalDataChangedListeners.remove(listener);
    }

    /**
     * Answers from the stored definition when both it and the template entry exist, and refreshes
     * the stored definition from the server in the background. Otherwise it waits for the server
     * response and stores it before answering. Either way the view is counted locally and queued
     * for upload before the response is emitted on the main thread.
     */
    @Override
    public Single<TemplatePreviewResponse> fetchTemplatePreview(final String id) {

        Log.i(TAG, "begin fetchTemplatePreview");
        // The local read runs in a database task; the steps after it move to the computation
        // scheduler.
        return DataBaseManage.createTemplateSingle(realm -> getTemplatePreviewDefFromLocal(id, realm))
                .observeOn(Schedulers.computation())
                .flatMap(localData -> {
                    // Local hit: the response is emitted right away, and the server copy later
                    // overwrites the stored definition through saveDef. A failure there is only
                    // logged.
                    if (localData.getValue() != null) {
                        return Single.just(localData.getValue())
                                .map(response -> {
                                    getTemplatePreviewDefFromNetWork(id)
                                            .flatMap(response1 -> saveDef(id, response1))
                                            .subscribe(aBoolean -> {
                                                Log.i(TAG, "reloadDef succ");
                                            }, throwable -> {
                                                // Failures that NetErrorCode classifies as network
                                                // errors are only logged; other failures are
                                                // reported as exceptions.
                                                if (!NetErrorCode.isNetError(throwable)) {
                                                    Log.reportException("reloadDef error", throwable);
                                                } else {
                                                    Log.e(TAG, "reloadDef error", throwable);
                                                }
                                            });
                                    return response;
                                });
                    } else {
                        final TemplatePreviewParams params = new TemplatePreviewParams();
                        params.setUuid(id);
                        // Local miss: the server response is saved before the Single succeeds, so
                        // a later createDocByTemplate for this id finds a main definition in the
                        // store.
                        return getTemplatePreviewDefFromNetWork(id)
                                .flatMap(templatePreviewResponse -> {
                                    return saveDef(id, templatePreviewResponse)
                                            .map(aBoolean -> templatePreviewResponse);
                                });
                    }
                }).flatMap(response -> increasePreviewTime(id).map(aBoolean -> response))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(
                        response -> Log.i(TAG, " fetchTemplatePreview suc"))
                .doOnError(throwable -> {
                    if (!NetErrorCode.isNetError(throwable)) {
                        Log.reportException("fetchTemplatePreview error", throwable);
                    } else {
                        Log.e(TAG, "fetchTemplatePreview error", throwable);
                    }
                });
    }

    /**
     * Creates a document from a template whose main definition is already stored, which saveDef
     * (after a preview) or createTemplate provides. The definition goes over the bridge as a
     * createFile message, and the returned file id becomes a document through DocMetaService. The
     * use is then recorded locally and queued before the document id is emitted.
     */
    @Override
    public Single<String> createDocByTemplate(String id, String docName, String folderId) {
        Log.i(TAG, "begin createDocByTemplate");
        return getTemplateMainDefFromLocal(id).map(localData -> {
            String def = localData.getValue();
            // Without a stored main definition the chain fails with a NullPointerException here,
            // before any message is sent or any document is created.
            if (def == null) {
                Log.e(TAG, "createDocByTemplate def is null");
                throw new NullPointerException("createDocByTemplate def is null");
            }
            return new CreateFileParam(def);
        }).flatMap(createFileParam -> {
            return DataBaseManage.createTemplateSingle(
                    realm -> {
                        // Looked up first in the cached recommend list and then in the database.
                        // The result only decides whether increaseUseTime runs later.
                        Template template = getTemplateFromDbAndCache(id, realm);
                        // A missing template is only logged. The document is still created and the
                        // use operation still queued, but no local use count changes.
                        if (template == null) {
                            Log.w(TAG, "createDocByTemplate Template is null");
                        }
                        return template;
                    })
                    .flatMap(
                            localTemplate -> {
                                Template template = localTemplate.getValue();
                                // The bridge reply's fileId names the new file; singleOrError
                                // needs exactly one reply from the Flowable.
                                return mRnBridgeService
                                        .sendMessageWithFlowable(new NativeMessage<>("createFile", createFileParam),
                                                CreateFileJSBody.class)
                                        .singleOrError()
                                        .map(
                                                createFileJsBody -> {
                                                    return new CreateDocParam(docName, folderId, createFileJsBody.fileId);
                                                })
                                        .flatMap(
                                                createDocParam -> {
                                                    // The document is created with type document and the
                                                    // create-by-template marker; the id it returns is
                                                    // what the method finally emits.
                                                    DocMetaService docMetaService = KoinJavaComponent.get(DocMetaService.class);
                                                    return docMetaService.createDoc(
                                                            "document",
                                                            createDocParam.getFileId(),
                                                            createDocParam.getDocName(),
                                                            createDocParam.getFolderId(),
                                                            MetaFieldDefine.DocCreateType.Companion.getCREATE_BY_TEMPLATE());
                                                })
                                        .flatMap(
                                                docId -> {
                                                    // The counters and the use operation are written
                                                    // only after the document exists, so a failed
                                                    // creation leaves no use recorded.
                                                    return DataBaseManage
                                                            .createTemplateSingle(realm -> {
                                                                if (template != null) {
                                                                    increaseUseTime(template, realm);
                                                                }
                                                                // The use operation is queued even when no template
                                                                // was found, keyed by the template id and carrying
                                                                // the new document id.
                                                                increaseUseTimeOp(id, realm, docId);
                                                                return docId;
                                                            });
                                                });
                            }).map(optional -> {
                        //async do other work sequence
                        getLocalDataAndNotify()
                                .flatMap(aBoolean -> uploadLocalData())
                                .flatMap(aBoolean -> getTemplatesListFromNetwork())
                                .flatMap(templateGroupList -> getLocalDataAndNotify())
                                .subscribe(aBoolean -> {
                                    Log.i(TAG, "createDocByTemplate:uploadLocal and getList succ");
                                }, throwable -> {
                                    if (!NetErrorCode.isNetError(throwable)) {
                                        Log.reportException("createDocByTemplate:uploadLocal and getList error", throwable);
                                    } else {
                                        Log.e(TAG, "createDocByTemplate:uploadLocal and getList error", throwable);
                                    }
                                });
                        // Emits the document id without waiting for the background sync started
                        // above.
                        return optional.getValue();
                    });
        }).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(
                s -> Log.i(TAG, " createDocByTemplate suc")).doOnError(throwable -> {
            if (!NetErrorCode.isNetError(throwable)) {
                Log.reportException("createDocByTemplate error", throwable);
            } else {
                Log.e(TAG, "createDocByTemplate error", throwable);
            }
        });
    }

    private void notifyLocalDataChanged(TemplateGroupList groupList) {
        Log.i(TAG, "notifyLocalDataChanged");
        if (mPersonalDataChangedListeners != null) {
            for (PersonalDataChangedListener listener : mPersonalDataChangedListeners) {
                listener.onPersonalDataChange(groupList.getRecent(), groupList.getPersonal());
            }
        }
    }

    /**
     * Saves the content of an existing document as a new personal template. The bridge getData
     * reply and a newly generated unique id are zipped together. The definition, item and create
     * operation are then written in one transaction, the new template id is emitted, and the
     * server sync starts in the background.
     */
    @Override
    public Single<String> createTemplate(final String docId, final String name, AccountService.Account account) {
        Log.i(TAG, "begin createTemplate");
        return Single.zip(mRnBridgeService
                        .sendMessageWithFlowable(new NativeMessage<>("getData", new GetDefParam(docId)),
                                GetDefJSBody.class)
                        .singleOrError(),
                mDocMetaService.generateDocumentUniqueId(), (getDefJSBody, s) -> {
                    // An empty generated id fails the chain with a NullPointerException, so
                    // nothing is written locally.
                    if (!TextUtils.isEmpty(s)) {
                        TemplateDefinition definition = new TemplateDefinition();
                        // Without an account the template is still created, only without an author
                        // name and photo; the missing account is reported.
                        if (account != null) {
                            definition.setUserName(account.name);
                            definition.setUserAvatarURL(account.photo);
                        } else {
                            Log.reportException("createTemplate account == null", new NullPointerException("account == null"));
                        }
                        // The main definition is the document content returned by the bridge; no
                        // preview definition is stored for a new template.
                        definition.setMainDefinition(getDefJSBody.content);
                        definition.setTemplateId(s);
                        return definition;
                    } else {
                        throw new NullPointerException("getNewId null");
                    }

                }).flatMap(definition -> {
            return DataBaseManage.createTemplateSingle(realm -> {
                TemplateItem item = new TemplateItem();
                // dataChanged true keeps the item through mergeLocalListFromResponse until
                // updateDataChangedFlag finds no create or rename operation left for it.
                item.setDataChanged(true);
                item.setName(name);
                item.setTemplateId(definition.getTemplateId());
                // Source 3 is what the personal queries select on, so the new item shows in the
                // personal list at once. Its useTime stays 0, which keeps it out of the recent
                // list.
                item.setSource(3L);
                item.setCreateTime(System.currentTimeMillis());
                TemplateOperation op = new TemplateOperation();
                op.setCreateTime(System.currentTimeMillis());
                op.setTemplateId(definition.getTemplateId());
                op.setOperationType("create");
                op.setId(UUID.randomUUID().toString());
                // Definition, item and create operation share one transaction, so they are stored
                // together or not at all.
                realm.executeTransaction(realm1 -> {
                    realm1.insertOrUpdate(definition);
                    realm1.insertOrUpdate(item);
                    realm1.insertOrUpdate(op);
                });
                // The generated id serves as both the template id and the value emitted to the
                // caller.
                return definition.getTemplateId();
            }).map(optional -> {
                //async do other work sequence
                getLocalDataAndNotify()
                        .flatMap(aBoolean -> uploadLocalData())
                        .flatMap(aBoolean -> getTemplatesListFromNetwork())
                        .flatMap(templateGroupList -> getLocalDataAndNotify())
                        .subscribe(aBoolean -> {
                            Log.i(TAG, "createTemplate:uploadLocal and getList succ");

                        }, throwable -> {
                            if (!NetErrorCode.isNetError(throwable)) {
                                Log.reportException("createTemplate:uploadLocal and getList error", throwable);
                            } else {
                                Log.e(TAG, "createTemplate:uploadLocal and getList error", throwable);
                            }
                        });
                return optional.getValue();
            });
        }).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(s -> Log.i(TAG, " createTemplate suc"))
                .doOnError(throwable -> {
                    if (!NetErrorCode.isNetError(throwable)) {
                        Log.reportException("createTemplate error", throwable);
                    } else {
                        Log.e(TAG, "createTemplate error", throwable);
                    }
                });
    }

    /**
     * Renames locally, marks the item changed and queues a rename operation carrying the new name.
     * The Single fails when no item has this template id.
     */
    @Override
    public Single<Boolean> rename(String id, String name) {
        Log.i(TAG, "begin rename");
        return DataBaseManage.createTemplateSingle(realm -> {
            TemplateItem item = realm.where(TemplateItem.class)
                    .equalTo("templateId", id)
                    .findFirst();
            if (item != null) {
                realm.executeTransaction(realm1 -> {
                    item.setName(name);
                    item.setDataChanged(true);
                });
            } else {
                throw new NullPointerException("rename local not exist template:" + id);
            }
            // The operation content holds the new name, which uploadChangeOperation sends as the
            // name parameter.
            TemplateOperation op = new TemplateOperation();
            op.setCreateTime(System.currentTimeMillis());
            op.setTemplateId(id);
            op.setOperationType("rename");
            op.setOperationContent(name);
            op.setId(UUID.randomUUID().toString());
            realm.executeTransaction(realm1 -> {
                realm1.insertOrUpdate(op);

            });
            return true;
        }).observeOn(AndroidSchedulers.mainThread())
                .map(optional -> {
                    //async do other work sequence
                    getLocalDataAndNotify()
                            .flatMap(aBoolean -> uploadLocalData())
                            .flatMap(aBoolean -> getTemplatesListFromNetwork())
                            .flatMap(templateGroupList -> getLocalDataAndNotify())
                            .subscribe(aBoolean -> {
                                Log.i(TAG, "rename:uploadLocal and getList succ");

                            }, throwable -> {
                                if (!NetErrorCode.isNetError(throwable)) {
                                    Log.reportException("rename:uploadLocal and getList error", throwable);
                                } else {
                                    Log.e(TAG, "rename:uploadLocal and getList error", throwable);
                                }
                            });
                    // The rename result is emitted at once; the map only starts the background
                    // sync on the main thread as a side effect.
                    return optional.getValue();
                })
                .doOnSuccess(aBoolean -> Log.i(TAG, " rename suc"))
                .doOnError(throwable -> {
                    if (!NetErrorCode.isNetError(throwable)) {
                        Log.reportException("rename error", throwable);
                    } else {
                        Log.e(TAG, "rename error", throwable);
                    }
                });
    }

    /**
     * Soft-deletes the template: deleted becomes 1, which every list query here filters out, and a
     * delete operation is queued in the same transaction.
     */
    @Override
    public Single<Boolean> delete(String id) {
        Log.i(TAG, "begin delete");
        return DataBaseManage.createTemplateSingle(realm -> {
            realm.executeTransaction(realm1 -> {
                TemplateItem item = realm1.where(TemplateItem.class)
                        .equalTo("templateId", id)
                        .findFirst();
                if (item != null) {
                    item.setDeleted(1L);
                    item.setDataChanged(true);
                    TemplateOperation op = new TemplateOperation();
                    op.setCreateTime(System.currentTimeMillis());
                    op.setTemplateId(id);
                    op.setOperationType("delete");
                    op.setId(UUID.randomUUID().toString());
                    realm1.insertOrUpdate(op);
                } else {
                    // Throwing inside executeTransaction makes Realm cancel the transaction and
                    // rethrow, so the Single fails with nothing written.
                    throw new NullPointerException("delete local not exist template:" + id);
                }
            });
            return true;
        }).observeOn(AndroidSchedulers.mainThread())
                .map(optional -> {
                    //async do other work sequence
                    getLocalDataAndNotify()
                            .flatMap(aBoolean -> uploadLocalData())
                            .flatMap(aBoolean -> getTemplatesListFromNetwork())
                            .flatMap(templateGroupList -> getLocalDataAndNotify())
                            .subscribe(aBoolean -> {
                                Log.i(TAG, "delete:uploadLocal and getList succ");

                            }, throwable -> {
                                if (!NetErrorCode.isNetError(throwable)) {
                                    Log.reportException("delete:uploadLocal and getList error", throwable);
                                } else {
                                    Log.e(TAG, "delete:uploadLocal and getList error", throwable);
                                }
                            });
                    return optional.getValue();
                })
                .doOnSuccess(aBoolean -> Log.i(TAG, " delete suc"))
                .doOnError(throwable -> {
                    if (!NetErrorCode.isNetError(throwable)) {
                        Log.reportException("delete error", throwable);
                    } else {
                        Log.e(TAG, "delete error", throwable);
                    }
                });
    }

    /**
     * Replaces the stored recent and personal items with the server's while keeping local edits.
     * Example: the store holds A (dataChanged) and B (not), and the server returns A and C. B is
     * deleted, A keeps its local version because its id is skipped, and C is inserted. The
     * recommend section is not stored, and the server list is passed through unchanged.
     */
    private Single<TemplateGroupList> mergeLocalListFromResponse(final TemplateGroupList list) {
        return DataBaseManage.createTemplateSingle(realm -> {
            // Step 1 removes every item not marked dataChanged, soft-deleted ones included, so
            // only local edits remain until the server entries are added back.
            realm.executeTransaction(realm1 -> {
                //execute  1.使用服务端数据替换掉本地的 删除本地需要同步服务器的数据 recent 和 personal
                realm1.where(TemplateItem.class).notEqualTo("dataChanged",
                        Boolean.TRUE).findAll().deleteAllFromRealm();
                RealmResults<TemplateItem> localItems =
                        realm1.where(TemplateItem.class)
                                .equalTo("dataChanged",
                                        Boolean.TRUE)
                                .findAll();
                //2.获取哪些是本地新增、本地需要修改数据的uuid
                Set<String> dbDataChangeUuids = new HashSet<>();
                for (int i = 0; i < localItems.size(); i++) {
                    TemplateItem item = localItems.get(i);
                    if (item != null) {
                        dbDataChangeUuids.add(item.getTemplateId());
                    }
                }
                // 3、把本地新增、修改的数据，合并到服务器返回的数据中，生成新列表，并插入到本地
                List<TemplateItem> mergedAdditionalItems = new ArrayList<>();
                List<Template> personal = list.getPersonal();
                for (int i = 0; i < personal.size(); i++) {
                    Template template = personal.get(i);
                    // Server entries whose id matches a locally changed item are skipped. The
                    // local name or deletion state is therefore not overwritten before its
                    // operation is uploaded.
                    if (!dbDataChangeUuids.contains(template.getUuid())) {
                        mergedAdditionalItems.add(mapResponseTemplate(template));
                    }
                }
                List<Template> recent = list.getRecent();
                for (int i = 0; i < recent.size(); i++) {
                    if (!dbDataChangeUuids.contains(recent.get(i).getUuid())) {
                        mergedAdditionalItems.add(mapResponseTemplate(recent.get(i)));
                    }
                }
                // The kept server entries are written in the same transaction as the deletion, so
                // readers see either the old set or the merged one.
                realm1.insertOrUpdate(mergedAdditionalItems);
            });
            return list;
        }).map(DataBaseManage.Optional::getValue);
    }

    /**
     * Reads the recent and personal lists with the same filters as getRecentList and
     * getPersonalList into one group list, which getLocalDataAndNotify hands to listeners.
     */
    private Single<TemplateGroupList> getRecentPersonalListFromLocal() {
        final TemplateGroupList result = new TemplateGroupList();
        return DataBaseManage.createTemplateSingle(realm -> {
            RealmResults<TemplateItem> recentItems =
                    realm.where(TemplateItem.class).notEqualTo("useTime", 0L)
                            .equalTo("deleted", 0)
                            .sort("useTime", Sort.DESCENDING)
                            .findAll();
            result.setRecent(new ArrayList<>());
            for (int i = 0; i < recentItems.size(); i++) {
                TemplateItem item = recentItems.get(i);
                if (item != null) {
                    result.getRecent().add(mapDatabaseTemplate(item));
                }
            }
            RealmResults<TemplateItem> personalItems =
                    realm.where(TemplateItem.class).equalTo("source",
                            3)
                            .equalTo("deleted", 0)
                            .sort("createTime", Sort.DESCENDING)
                            .findAll();

            result.setPersonal(new ArrayList<>());
            for (int i = 0; i < personalItems.size(); i++) {
                TemplateItem item = personalItems.get(i);
                if (item != null) {
                    result.getPersonal().add(mapDatabaseTemplate(item));
                }
            }
            return result;
        }).map(localData -> localData.getValue());
    }

    private Template getTemplateFromDb(String id, Realm realm) {
        TemplateItem item = realm.where(TemplateItem.class)
                .equalTo("templateId",
                        id)
                .findFirst();
        if (item == null) {
            return null;
        } else {
            return mapDatabaseTemplate(item);
        }
    }

    /**
     * Resolves a template by id from the cached recommend categories and falls back to the
     * database. The break leaves only the inner loop, so later categories are still scanned and a
     * later match replaces an earlier one.
     */
    private Template getTemplateFromDbAndCache(String id, Realm realm) {
        Template temp = null;
        if (mTemplateGroupListCache != null) {
            ArrayList<TemplatecateGory> categories = mTemplateGroupListCache.getRecommend();
            if (categories != null) {
                for (int i = 0; i < categories.size(); i++) {
                    TemplatecateGory category = categories.get(i);
                    ArrayList<Template> templates = category.getItems();
                    if (templates != null) {
                        for (int j = 0; j < templates.size(); j++) {
                            Template template = templates.get(j);
                            if (TextUtils.equals(template.getUuid(), id)) {
                                temp = template;
                                break;
                            }
                        }
                    }
                }

            }
        }
        // The database is asked only when no cached recommendation matches; the result is null
        // when neither source has the id.
        if (temp == null) {
            temp = getTemplateFromDb(id, realm);

        }
        return temp;

    }

    /**
     * Builds a preview response from the stored definition plus the template fields. It returns
     * null unless both exist, which fetchTemplatePreview treats as a cache miss.
     */
    private TemplatePreviewResponse getTemplatePreviewDefFromLocal(String id, Realm realm) {
        TemplateDefinition definition = realm.where(TemplateDefinition.class)
                .equalTo("templateId",
                        id)
                .findFirst();

        Template template = getTemplateFromDbAndCache(id, realm);
        if (definition != null && template != null) {
            TemplatePreviewResponse response = new TemplatePreviewResponse();
            response.setViewDefinition(definition.getPreviewDefinition());
            response.setMainDefinition(definition.getMainDefinition());
            response.setName(template.getName());
            response.setRemark(template.getRemark());
            response.setUseCount(template.getUseCount());
            response.setSource(template.getSource());
            TemplatePreviewResponse.User user = new TemplatePreviewResponse.User();
            user.setName(definition.getUserName());
            user.setPhoto(definition.getUserAvatarURL());
            response.setUser(user);
            return response;
        }
        return null;
    }

    /**
     * Emits an Optional whose value is null when no definition is stored for the id;
     * createDocByTemplate turns that into an error.
     */
    private Single<DataBaseManage.Optional<String>> getTemplateMainDefFromLocal(final String id) {
        return DataBaseManage.createTemplateSingle(realm -> {
            TemplateDefinition definition = realm.where(TemplateDefinition.class)
                    .equalTo("templateId",
                            id)
                    .findFirst();
            if (definition != null) {
                return definition.getMainDefinition();
            } else {
                return null;
            }
        });
    }

    /**
     * Server-only call: the template, document and folder ids are sent as given, and the local
     * store is not touched.
     */
    @Override
    public Single<SetDocByTemplateResponse> setDocByTemplate(String templateId, String docId, String title,
            String folderId) {
        final SetDocByTemplateParams params = new SetDocByTemplateParams();
        params.uuid = templateId;
        params.docId = docId;
        params.folderId = folderId;
        return mTemplateNetService.setDocByTemplate(params)
                .compose(new NetDataTransformer<>(false))
                .subscribeOn(Schedulers.io())
                .singleOrError();
    }

    /**
     * Fetches one template's preview and main definitions from the server by uuid, subscribed on
     * the io scheduler.
     */
    private Single<TemplatePreviewResponse> getTemplatePreviewDefFromNetWork(String id) {
        final TemplatePreviewParams params = new TemplatePreviewParams();
        params.setUuid(id);
        return mTemplateNetService.fetchTemplatePreView(params)
                .compose(new NetDataTransformer<>(false))
                .subscribeOn(Schedulers.io())
                .singleOrError();
    }

    /**
     * Sends queued create operations, then queued events, and resets the dataChanged flags if
     * either step sent anything. The Single emits the event-upload result, not the combined one:
     * creates sent with no events gives changed true, flags updated, result false. Errors are
     * logged and turned into false, so steps chained after it continue even when the upload fails.
     */
    private Single<Boolean> uploadLocalData() {
        Log.i(TAG, "begin uploadLocalData isUploading:" + isUploading);
        // A concurrent caller gets false here, which makes loadRecommendData read and notify from
        // the store rather than skip that step.
        if (isUploading) {
            return Single.just(false);
        }
        isUploading = true;
        // Creates go first. If that request fails, the chain errors before uploadChangeOperation,
        // so no events are sent in that round.
        return uploadCreateOperation()
                .flatMap(
                        aBoolean -> uploadChangeOperation().flatMap(aBoolean1 -> {
                            boolean changed = aBoolean || aBoolean1;
                            if (changed) {
                                // updateDataChangedFlag runs after both uploads because it reads
                                // the operations still queued. It runs whenever either upload sent
                                // something.
                                return updateDataChangedFlag().map(aBoolean2 -> aBoolean1);
                            } else {
                                return Single.just(changed);
                            }
                        }))
                .onErrorReturn(throwable -> {
                    Log.e(TAG, "upload uploadLocalData error", throwable);
                    return false;
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(aBoolean -> {
                    // isUploading is cleared only here. The onErrorReturn above turns failures
                    // into success, so an error also reaches this point.
                    Log.i(TAG, "upload uploadLocalData ret:" + aBoolean);
                    isUploading = false;
                });

    }

    /**
     * Reads the recent and personal lists and hands them to listeners on the main thread; emits
     * true once the read succeeds.
     */
    private Single<Boolean> getLocalDataAndNotify() {
        return getRecentPersonalListFromLocal()
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> {
                    notifyLocalDataChanged(list);
                    return true;
                });
    }

    /**
     * Turns every queued delete, rename, use and view operation into a server event, oldest first,
     * and pushes them in one request. Other operation types, such as create, are neither sent nor
     * removed. The ids gathered in opIdList during the read are the ones deleted once the push
     * succeeds.
     */
    private Single<Boolean> uploadChangeOperation() {
        // Filled inside the read below and read by the delete after the push, so both steps depend
        // on running in this order within one subscription.
        final ArrayList<String> opIdList = new ArrayList<>();
        return DataBaseManage.createTemplateSingle(realm -> {

            RealmResults<TemplateOperation> allOperations =
                    realm.where(TemplateOperation.class)
                            .sort("createTime")
                            .findAll();
            ArrayList<TemplateEventParam.Event> eventList = new ArrayList<>();
            for (int i = 0; i < allOperations.size(); i++) {
                TemplateOperation op = allOperations.get(i);
                if (op == null) {
                    continue;
                }
                TemplateEventParam.Event event = new TemplateEventParam.Event();
                // Each handled case sets the event type and parameters and records the operation
                // id. An event's index in eventList matches its position in the server's result
                // list.
                switch (op.getOperationType()) {
                    case "delete":
                        event.type = "delete";
                        event.param = new HashMap<String, Object>();
                        event.param.put("uuid", op.getTemplateId());
                        opIdList.add(op.getId());
                        eventList.add(event);
                        break;
                    case "rename":
                        event.type = "rename";
                        event.param = new HashMap<String, Object>();
                        event.param.put("uuid", op.getTemplateId());
                        event.param.put("name", op.getOperationContent());
                        eventList.add(event);
                        opIdList.add(op.getId());
                        break;
                    case "use":
                        event.type = "addUserTemplateRecord";
                        // A use operation's content is the JSON written by increaseUseTimeOp; it
                        // is parsed back, and its map is sent as the event parameters.
                        UseTemplateParam use =
                                new Gson().fromJson(op.getOperationContent(), UseTemplateParam.class);
                        event.param = use.toMap();
                        opIdList.add(op.getId());
                        eventList.add(event);
                        break;
                    case "view":
                        event.type = "addViewCount";
                        event.param = new HashMap<String, Object>();
                        event.param.put("uuid", op.getTemplateId());
                        // A view operation carries a count only when its content is all digits.
                        // increasePreviewTimeOp sets no content, so those operations send 1.
                        if (!TextUtils.isEmpty(op.getOperationContent()) &&
                                TextUtils.isDigitsOnly(op.getOperationContent())) {
                            event.param.put("count", Integer.valueOf(op.getOperationContent()));
                        } else {
                            event.param.put("count", 1);
                        }
                        opIdList.add(op.getId());
                        eventList.add(event);
                        break;
                    default:
                        break;
                }
            }
            return eventList;
        }).flatMap(opList -> {
            // With nothing queued, no request is made and false is emitted; the value therefore
            // tells uploadLocalData whether events were sent.
            if (opList.getValue() != null && !opList.getValue().isEmpty()) {

                final TemplateEventParam param = new TemplateEventParam();
                param.events = opList.getValue();
                // All events go in one request. If the request fails, the operations stay queued
                // and the error passes up to uploadLocalData.
                return mTemplateNetService.pushTemplateEvent(param)
                        .compose(new NetDataTransformer<>(false))
                        .subscribeOn(Schedulers.io())
                        .singleOrError()
                        .doOnSuccess(uploadResultResponse -> checkUploadEventResult(uploadResultResponse,
                                opList.getValue()))
                        .flatMap(
                                uploadResultResponse -> DataBaseManage
                                        .createTemplateSingle(realm -> {
                                            // Removes exactly the operations included in this
                                            // request; operations queued after the read remain for
                                            // the next upload. Per-event codes are only checked
                                            // for reporting and do not change what is removed.
                                            realm.executeTransaction(r -> {
                                                String[] opIdArray = new String[opIdList.size()];
                                                opIdList.toArray(opIdArray);
                                                r.where(TemplateOperation.class)
                                                        .in("id", opIdArray)
                                                        .findAll().deleteAllFromRealm();
                                            });
                                            return true;
                                        }).map(optional -> optional.getValue()));

            } else {
                return Single.just(false);
            }

        });
    }

    /**
     * Compares the server's per-event results with the sent events by index and reports any
     * mismatch. Example: three events with result codes 0, 5, 0 report code 5 with the second
     * event's type and uuid. A size difference is added to the message. Any exception while
     * building the message is dropped, and whatever was collected is still reported.
     */
    private void checkUploadEventResult(UploadResultResponse response, List<TemplateEventParam.Event> events) {
        StringBuilder errorMsg = new StringBuilder();
        try {
            if (response.getResult() != null) {
                List<UploadResultResponse.ResultBean> results = response.getResult();
                if (results.size() != events.size()) {
                    errorMsg.append("size does not equal");
                }
                for (int i = 0; i < results.size(); i++) {
                    UploadResultResponse.ResultBean result = results.get(i);
                    if (result.getCode() != 0) {
                        // The index guard skips results beyond the number of events sent.
                        if (events.size() > i) {
                            TemplateEventParam.Event event = events.get(i);
                            errorMsg.append("**code:").append(result.getCode()).append(" type:").append(event.type);
                            if (event.param.containsKey("uuid")) {
                                errorMsg.append("uuid:").append(event.param.get("uuid"));
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
        }
        // A report is raised only when something was appended, so a result list of matching size
        // with every code 0 reports nothing.
        if (errorMsg.length() > 0) {
            Log.reportException("Template UploadEventResult error", new IllegalStateException("upload error"),
                    errorMsg.toString());
        }
    }

    /**
     * Same index-based check for a create upload, naming each failed template by uuid.
     */
    private void checkUploadCreateResult(UploadResultResponse response, ArrayList<CreateTemplateParams.Template> list) {
        StringBuilder errorMsg = new StringBuilder();
        try {
            if (response.getResult() != null) {
                List<UploadResultResponse.ResultBean> results = response.getResult();
                if (results.size() != list.size()) {
                    errorMsg.append("size does not equal");
                }
                for (int i = 0; i < results.size(); i++) {
                    UploadResultResponse.ResultBean result = results.get(i);
                    if (result.getCode() != 0) {
                        if (list.size() > i) {
                            CreateTemplateParams.Template event = list.get(i);
                            errorMsg.append("**code:").append(result.getCode())
                                    .append(" uuid:").append(event.uuid);
                        }
                    }

                }
            }
        } catch (Exception e) {
        }
        if (errorMsg.length() > 0) {
            Log.reportException("Template UploadCreateResult error", new IllegalStateException("create error"),
                    errorMsg.toString());
        }
    }

    /**
     * Recomputes every item's dataChanged flag: it is true only when a rename or create operation
     * is still queued for that template. After a successful upload both kinds are gone, so every
     * item becomes false and the next merge replaces it with the server copy. An unsent rename
     * keeps its item marked.
     */
    private Single<DataBaseManage.Optional<Boolean>> updateDataChangedFlag() {
        return DataBaseManage.createTemplateSingle(realm -> {
            Set<String> changedIds = new HashSet<>();
            //add new changed uuid
            RealmResults<TemplateOperation> changedOps =
                    realm.where(TemplateOperation.class)
                            .in("operationType",
                                    new String[]{"rename", "create"})
                            .findAll();
            for (int i = 0; i < changedOps.size(); i++) {
                TemplateOperation item = changedOps.get(i);
                if (item != null) {
                    changedIds.add(item.getTemplateId());
                }
            }
            // All items are updated in one transaction, including those never edited locally.
            RealmResults<TemplateItem> allItems =
                    realm.where(TemplateItem.class).findAll();
            realm.executeTransaction(realm1 -> {
                //update changed flag
                for (int i = 0; i < allItems.size(); i++) {
                    TemplateItem item = allItems.get(i);
                    if (item != null) {
                        item.setDataChanged(changedIds.contains(item.getTemplateId()));
                    }
                }
            });
            return true;
        });
    }

    private Single<Boolean> uploadCreateOperation() {
        return uploadCreate();
    }

    /**
     * Sends queued create operations, oldest first, as one addTemplate request built from each
     * item's name, remark and stored main definition. An operation whose item is gone is neither
     * sent nor removed. Emits false without a request when nothing qualifies, and true after the
     * sent operations are deleted.
     */
    private Single<Boolean> uploadCreate() {
        // Filled during the read and used by the delete after the request, in the same way as in
        // uploadChangeOperation.
        final ArrayList<String> opIdList = new ArrayList<>();
        return DataBaseManage.createTemplateSingle(realm -> {
            RealmResults<TemplateOperation> localItems =
                    realm.where(TemplateOperation.class)
                            .equalTo("operationType",
                                    "create")
                            .sort("createTime")
                            .findAll();

            ArrayList<CreateTemplateParams.Template> uploadItems = new ArrayList<>();
            for (int i = 0; i < localItems.size(); i++) {
                TemplateOperation op = localItems.get(i);
                if (op != null) {
                    TemplateItem item = realm.where(TemplateItem.class).equalTo(
                            "templateId", op.getTemplateId()).findFirst();
                    if (item != null) {
                        // mapDatabaseTemplateToCreate throws when the definition is missing, which
                        // fails the whole read and so the whole upload round.
                        uploadItems.add(mapDatabaseTemplateToCreate(item, realm));
                        opIdList.add(op.getId());
                    }
                }
            }
            return uploadItems;
        }).flatMap(uploadItems -> {
            if (uploadItems.getValue() != null && !uploadItems.getValue().isEmpty()) {

                CreateTemplateParams param = new CreateTemplateParams();
                param.templates = uploadItems.getValue();

                return mTemplateNetService.addTemplate(param)
                        .compose(new NetDataTransformer<>(false))
                        .subscribeOn(Schedulers.io())
                        .singleOrError()
                        .doOnSuccess(uploadResultResponse -> checkUploadCreateResult(uploadResultResponse,
                                uploadItems.getValue()))
                        .flatMap(
                                uploadResultResponse -> DataBaseManage
                                        .createTemplateSingle(realm -> {
                                            // Deletes only the create operations gathered above;
                                            // the result codes checked before do not change which
                                            // ones are removed.
                                            realm.executeTransaction(r -> {
                                                String[] opIdArray = new String[opIdList.size()];
                                                opIdList.toArray(opIdArray);
                                                r.where(TemplateOperation.class)
                                                        .in("id", opIdArray)
                                                        .findAll().deleteAllFromRealm();
                                            });
                                            return true;
                                        }).map(optional -> optional.getValue()));

            } else {
                return Single.just(false);
            }

        });
    }

    /**
     * Local view counter only; nothing happens when the template has no item in the store.
     */
    private void increasePreviewTime(String id, Realm realm) {
        TemplateItem item = realm.where(TemplateItem.class)
                .equalTo("templateId",
                        id)
                .findFirst();
        if (item != null) {
            realm.executeTransaction(realm1 -> {
                item.setViewCount(item.getViewCount() + 1);
            });
        }
    }

    /**
     * Records a use. An existing item gets useCount plus one and the current time as useTime.
     * Otherwise the template found in the cache is inserted as a new item; for example, a cached
     * template with useCount 10 is stored with 11, and its non-zero useTime puts it in the recent
     * list.
     */
    private void increaseUseTime(Template template, Realm realm) {
        TemplateItem item = realm.where(TemplateItem.class)
                .equalTo("templateId", template.getUuid())
                .findFirst();
        if (item != null) {
            realm.executeTransaction(realm1 -> {
                item.setUseCount(item.getUseCount() + 1);
                item.setUseTime(System.currentTimeMillis());
            });
        } else {
            TemplateItem templateItem = mapResponseTemplate(template);
            realm.executeTransaction(realm1 -> {
                templateItem.setUseCount(templateItem.getUseCount() + 1);
                templateItem.setUseTime(System.currentTimeMillis());
                realm1.insertOrUpdate(templateItem);
            });
        }
    }

    /**
     * Queues a view operation with no content, which uploadChangeOperation sends as a count of 1.
     */
    private void increasePreviewTimeOp(String id, Realm realm) {
        TemplateOperation op = new TemplateOperation();
        op.setCreateTime(System.currentTimeMillis());
        op.setTemplateId(id);
        op.setOperationType("view");
        op.setId(UUID.randomUUID().toString());
        realm.executeTransaction(realm1 -> {
            realm1.insertOrUpdate(op);
        });
    }


    /**
     * Queues a use operation whose content is a JSON UseTemplateParam holding the template id, the
     * document id and the time; uploadChangeOperation reads it back.
     */
    private void increaseUseTimeOp(String id, Realm realm, String docId) {
        TemplateOperation op = new TemplateOperation();
        op.setCreateTime(System.currentTimeMillis());
        op.setTemplateId(id);
        op.setOperationType("use");
        op.setId(UUID.randomUUID().toString());
        final UseTemplateParam param = new UseTemplateParam();
        param.templateUuid = id;
        param.docId = docId;
        param.createTime = System.currentTimeMillis();
        op.setOperationContent(new Gson().toJson(param));
        realm.executeTransaction(realm1 -> {
            realm1.insertOrUpdate(op);
        });
    }

    /**
     * Stores a server preview response as the template's definition, with main and preview
     * definitions plus the author name and photo read from response.getUser().
     */
    private Single<Boolean> saveDef(String id, TemplatePreviewResponse response) {
        return DataBaseManage.createTemplateSingle(realm -> {
            TemplateDefinition definition = new TemplateDefinition();
            definition.setTemplateId(id);
            definition.setMainDefinition(response.getMainDefinition());
            definition.setPreviewDefinition(response.getViewDefinition());
            definition.setUserAvatarURL(response.getUser().getPhoto());
            definition.setUserName(response.getUser().getName());
            realm.executeTransaction(realm1 -> {
                realm1.insertOrUpdate(definition);
            });
            return true;
        }).map(optional -> optional.getValue());
    }

    /**
     * The local view count and the queued view operation are written in one database task, each in
     * its own transaction.
     */
    private Single<Boolean> increasePreviewTime(final String id) {
        return DataBaseManage.createTemplateSingle(realm -> {
            increasePreviewTime(id, realm);
            increasePreviewTimeOp(id, realm);
            return true;
        }).map(optional -> optional.getValue());
    }


    /**
     * Copies a server template into a new store item field by field; user id, name and photo stay
     * unset when the template has no user.
     */
    private TemplateItem mapResponseTemplate(Template template) {
        TemplateItem item = new TemplateItem();
        item.setTemplateId(template.getUuid());
        item.setName(template.getName());
        item.setRemark(template.getRemark());
        item.setDefaultImage(template.getDefaultImage());
        item.setDarkImage(template.getDarkImage());
        item.setTag(template.getTag());
        item.setPublish(template.getPublish());
        if (template.getUser() != null) {
            item.setUserId(template.getUser().getUserId());
            item.setUserName(template.getUser().getName());
            item.setUserPhoto(template.getUser().getPhoto());
        }
        item.setSource(template.getSource());
        item.setUseCount(template.getUseCount());
        item.setViewCount(template.getViewCount());
        item.setCreateTime(template.getCreateTime());
        item.setUpdateTime(template.getUpdateTime());
        item.setDeleted(template.getDeleted());
        item.setUseTime(template.getUseTime());
        item.setDataChanged(template.isDataChanged());
        return item;
    }

    /**
     * Copies a stored item back into a Template. A user is attached only when the stored user name
     * is non-empty, so items from createTemplate, which sets no user fields on the item, have
     * none.
     */
    private Template mapDatabaseTemplate(TemplateItem item) {
        Template template = new Template();
        template.setUuid(item.getTemplateId());
        template.setName(item.getName());
        template.setRemark(item.getRemark());
        template.setDefaultImage(item.getDefaultImage());
        template.setDarkImage(item.getDarkImage());
        template.setTag(item.getTag());
        template.setPublish(item.getPublish());
        if (!TextUtils.isEmpty(item.getUserName())) {
            template.setUser(
                    new Template.User(item.getUserName(), item.getUserPhoto(), item.getUserId()));
        }
        template.setSource(item.getSource());
        template.setUseCount(item.getUseCount());
        template.setViewCount(item.getViewCount());
        template.setCreateTime(item.getCreateTime());
        template.setUpdateTime(item.getUpdateTime());
        template.setDeleted(item.getDeleted());
        template.setUseTime(item.getUseTime());
        template.setDataChanged(item.isDataChanged() == Boolean.TRUE);
        return template;
    }

    /**
     * Builds one create-request entry. The stored definition for the template must exist,
     * otherwise requireNonNull throws a NullPointerException that fails uploadCreate.
     */
    private CreateTemplateParams.Template mapDatabaseTemplateToCreate(TemplateItem item, Realm realm) {
        CreateTemplateParams.Template param = new CreateTemplateParams.Template();
        param.name = item.getName();
        param.remark = item.getRemark();
        param.uuid = item.getTemplateId();
        TemplateDefinition definition = realm.where(TemplateDefinition.class)
                .equalTo("templateId", param.uuid).findFirst();
        Objects.requireNonNull(definition);
        param.definition = definition.getMainDefinition();
        return param;
    }

}
