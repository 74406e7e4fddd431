/*
 * Connects the "more" menu of one list item, either a document or a folder, to its actions:
 * multi-select, rename, move, copy, share, encrypt, star, delete, restore, permanent delete,
 * backup and folder cover. The constructor resolves its services from Koin and then registers a
 * single MoreListener whose callbacks report an analytics click, apply account or password gates
 * and hand off to a resolve or jump method. Encrypted items pass through showVerifyPasswordDialog,
 * which checks the account's encrypt password and then dispatches on an operation code.
 * Meta-service results are passed to doOperationResult, which shows the toasts. Every pending
 * subscription lives in one CompositeDisposable, which is cleared when the user cancels or an
 * account lookup fails.
 */
package com.evtedor.app.list.more;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.base.resource.RosettaHelper;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.ListService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.param.DeleteOrRestoreOpInfo;
import com.evtedor.app.contract.document.DocumentLocalBackupService;
import com.evtedor.app.contract.list.bean.BaseListItemBean;
import com.evtedor.app.contract.rnbridge.JSBody;
import com.evtedor.app.contract.rnbridge.NativeMessage;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.facade.rn.consumer.RNErrorToastConsumer;
import com.evtedor.app.list.R;
import com.evtedor.app.list.backup.BackupListActivityKt;
import com.evtedor.app.list.beans.DocumentBean;
import com.evtedor.app.list.beans.FolderBean;
import com.evtedor.app.list.foldercover.FolderCoverFragment;
import com.evtedor.app.list.folderselect.view.FolderSelectorActivityKt;
import com.evtedor.app.list.util.FileManagerAnalysisReportKt;
import com.evtedor.app.util.Log;
import com.evtedor.app.widgets.CommonAlertDialog;
import com.evtedor.app.widgets.EnterNameDialog;
import com.evtedor.app.widgets.Toast;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

/**
 * Each controller is bound to one item; the item, its folder flag and its backup flag are fixed at
 * construction and reused by every action.
 */
class MoreMenuController {
    private static final String TAG = "MoreMenuController";

    /**
     * Operation codes are only compared with each other, in showVerifyPasswordDialog and
     * doOperationResult, so their values only need to be distinct.
     */
    private static final int RENAME = 1;
    private static final int MOVE_TO = 2;
    private static final int COPY = 3;
    private static final int SHARE = 4;
    private static final int ENCRYPT = 5;
    private static final int STAR = 6;
    private static final int DELETE = 7;
    private static final int RESTORE = 8;
    private static final int DELETE_DOC_FOREVER = 9;
    private static final int BACKUP = 10;
    private FragmentActivity mContext;
    private BaseListItemBean mItemBean;
    private boolean mIsFolder;
    private MoreMenu mMoreMenu;
    /**
     * Holds every pending meta-service and account subscription; clear() disposes all of them but
     * leaves the container usable for later adds.
     */
    private CompositeDisposable mCompositeDisposable;
    private RNBridgeService mRNBridgeService;
    private DocMetaService mDocMetaService;
    private ListService mListService;
    private AccountService mAccountService;
    private MoreMenu.ItemOperationListener mItemOperationListener;
    private RouteService mRouteService;
    private AnalyticService mAnalyticService;
    /**
     * When true, move skips its analytics event, the folder selector gets backup arguments, and
     * the backup list is never opened.
     */
    private boolean mIsBackup;
    private final DocumentLocalBackupService mDocumentLocalBackupService;
    private InfoProvideService mInfoProvideService;

    /**
     * Koin must already be started, because every service is looked up here. The listener is
     * registered last, so its callbacks run with all fields assigned.
     */
    MoreMenuController(FragmentActivity context, BaseListItemBean itemBean,
            boolean isFolder, MoreMenu moreMenu, MoreMenu.ItemOperationListener listener,
            boolean isBackup) {
        mContext = context;
        mItemBean = itemBean;
        mIsFolder = isFolder;
        mMoreMenu = moreMenu;
        mRNBridgeService = KoinJavaComponent.get(RNBridgeService.class);
        mDocMetaService = KoinJavaComponent.get(DocMetaService.class);
        mListService = KoinJavaComponent.get(ListService.class);
        mAccountService = KoinJavaComponent.get(AccountService.class);
        mInfoProvideService = KoinJavaComponent.get(InfoProvideService.class);
        mRouteService = KoinJavaComponent.get(RouteService.class);
        mDocumentLocalBackupService = KoinJavaComponent.get(DocumentLocalBackupService.class);
        mAnalyticService = KoinJavaComponent.get(AnalyticService.class);
        mIsBackup = isBackup;

        mCompositeDisposable = new CompositeDisposable();
        mItemOperationListener = listener;
        initListener();
    }

    /**
     * Each callback follows the same pattern: report the click, apply any gate such as anonymous
     * user or encrypted item, then run or defer the action.
     */
    private void initListener() {
        mMoreMenu.setMoreListener(new MoreMenu.MoreListener() {
            @Override
            public void multiSelect() {
                Log.i(TAG, "multiSelect");
                // Multi-select is handed to ListService with the item, so it becomes the first
                // selection.
                mListService.enterMultiSelect(mItemBean);
                reportClickEvent("multi_select");
            }

            @Override
            public void rename() {
                Log.d(TAG, "rename");
                reportClickEvent("rename");
                // Encrypted items need the password first; the RENAME code makes the verify dialog
                // open the rename dialog after a match.
                if (mItemBean.getEncryptedBoolean()) {
                    showVerifyPasswordDialog(RENAME, null);
                } else {
                    showRenameDialog();
                }
            }

            @Override
            public void move() {
                Log.d(TAG, "move");
                // In backup mode no click event is reported, but the password gate still applies.
                if (!mIsBackup) {
                    reportClickEvent("move");
                }
                if (mItemBean.getEncryptedBoolean()) {
                    showVerifyPasswordDialog(MOVE_TO, null);
                } else {
                    jumpToFolderSelectActivity(mItemBean);
                }
            }

            @Override
            public void encrypt(boolean encrypt) {
                // Anonymous users get a sign-up toast and nothing else; they are rejected before
                // any analytics event is sent.
                if (mAccountService.findLoginUserBlocked().isAnonymUser()) {
                    Toast.showText(mContext,
                            mContext.getString(R.string.MubuNative_Editor_PleaseSignUpOrLoginFirst));
                    return;
                }
                reportClickEvent("encrypt");
                Log.d(TAG, "encrypt");
                // A false argument means removing encryption, which needs the current password and
                // then calls resolveEncrypt(false) through the ENCRYPT dispatch.
                if (!encrypt) {
                    showVerifyPasswordDialog(ENCRYPT, null);
                } else {
                    Disposable disposable = getAccount().subscribe(account -> {
                        // Encrypting needs an encrypt password on the account. If none is set, a
                        // dialog offers to open the password settings page; otherwise the item is
                        // encrypted without asking for a password.
                        if (TextUtils.isEmpty(account.encryptPassword)) {
                            new CommonAlertDialog.Builder(mContext)
                                    .setTitle(mContext.getString(
                                        R.string.MubuNative_List_PleaseSetPwdFirst))
                                    .setMessage(
                                        mContext.getString(R.string.MubuNative_List_EncryptedFileFeature))
                                    .setLeftBtnText(mContext.getString(R.string.MubuNative_List_Cancel))
                                    .setRightBtnText(
                                        mContext.getString(R.string.MubuNative_List_SettingNow))
                                    .setRightBtnListener(() -> jumpToEncryptSettingPage())
                                    .build()
                                    .show();
                        } else {
                            resolveEncrypt(true);
                        }

                    }, throwable -> {
                        Log.e(TAG, throwable);
                        // A failed account lookup disposes every pending subscription, including
                        // unrelated in-flight operations.
                        mCompositeDisposable.clear();
                    });
                    mCompositeDisposable.add(disposable);
                }
            }

            @Override
            public void star(boolean quickAccess) {
                reportClickEvent("star");
                Log.d(TAG, "star");
                resolveStar(quickAccess);
            }

            @Override
            public void delete() {
                reportClickEvent("delete");
                Log.d(TAG, "delete");
                // The account is loaded first, because its level selects the dialog text. For
                // example, level 0 gives the 7-day recycle-bin notice plus the upgrade hint on a
                // second line, while level 1 gives only the recycle-bin restore message.
                Disposable disposable = getAccount().subscribe(account -> {
                    Log.i(TAG, "account level :" + account.level);
                    CommonAlertDialog dialog = new CommonAlertDialog.Builder(mContext)
                            .setTitle(mIsFolder ? mContext
                                .getString(R.string.MubuNative_List_ConfirmDeleteThisFolder) : mContext
                                .getString(R.string.MubuNative_List_ConfirmDeleteThisDoc))
                            .setMessage(
                                (account.level > 0 ? mContext
                                    .getString(R.string.MubuNative_List_CanRestoreFromRecycleBinAfterDelete) : mContext
                                    .getString(R.string.MubuNative_List_CanRestoreFromBinWithin7Day) + "\n" +
                                    mContext.getString(R.string.MubuNative_List_UpgradeToAdvanceVersionToKeepRecycleBin)))
                            .setLeftBtnText(mContext.getString(R.string.MubuNative_List_Cancel))
                            .setRightBtnText(mContext.getString(R.string.MubuNative_List_Confirm))
                            .setLeftBtnListener(() -> mCompositeDisposable.clear())
                            .setRightBtnListener(() -> resolveDelete())
                            .setCancelable(true)
                            .build();
                    // The dialog is built before the password check so that
                    // showVerifyPasswordDialog can show it after a correct password is entered.
                    if (mItemBean.getEncryptedBoolean()) {
                        showVerifyPasswordDialog(DELETE, dialog);
                    } else {
                        dialog.show();
                    }
                }, throwable -> {
                    Log.e(TAG, throwable);
                    mCompositeDisposable.clear();
                });
                mCompositeDisposable.add(disposable);
            }

            @Override
            public void copy() {
                reportClickEvent("duplicate");
                Log.d(TAG, "copy");
                // This anonymous check also consults InfoProvideService, unlike the plain
                // isAnonymUser check used for encrypt.
                if (AccountService.Account.isMubuAnonymUser(mInfoProvideService, mAccountService.findLoginUserBlocked())) {
                    Toast.showText(mContext,
                            mContext.getString(R.string.MubuNative_Editor_PleaseSignUpOrLoginFirst));
                    return;
                }
                if (mItemBean.getEncryptedBoolean()) {
                    showVerifyPasswordDialog(COPY, null);
                } else {
                    resolveCopy();
                }
            }

            @Override
            public void share() {
                reportClickEvent("share");
                Log.d(TAG, "share");
                if (mItemBean.getEncryptedBoolean()) {
                    showVerifyPasswordDialog(SHARE, null);
                } else {
                    jumpToSharePage();
                }
            }

            @Override
            public void restore() {
                reportClickEvent("recovery");
                Log.d(TAG, "restore");
                resolveRestore();
            }

            @Override
            public void deleteForever() {
                reportClickEvent("permanent_delete");
                Log.d(TAG, "deleteForever");
                // Permanent deletion has no password gate and no account lookup; only the confirm
                // button triggers resolveDeleteForever.
                new CommonAlertDialog.Builder(mContext)
                        .setTitle(mIsFolder ? mContext.getString(R.string.MubuNative_List_ConfirmDeleteFolderCompletely) : mContext
                            .getString(R.string.MubuNative_List_ConfirmDeleteDocCompletely))
                        .setMessage(
                            mContext.getString(R.string.MubuNative_List_CannotRestoreAfterDelete))
                        .setLeftBtnText(mContext.getString(R.string.MubuNative_List_Cancel))
                        .setRightBtnText(mContext.getString(R.string.MubuNative_List_Confirm))
                        .setRightBtnListener(() -> resolveDeleteForever())
                        .setCancelable(true)
                        .build()
                        .show();

            }

            @Override
            public void backup() {
                // Backup reports no click event; jumpToBackupListActivity applies its own
                // document, backup-mode and deleted checks.
                if (mItemBean.getEncryptedBoolean()) {
                    showVerifyPasswordDialog(BACKUP, null);
                } else {
                    jumpToBackupListActivity();
                }
            }

            @Override
            public void replaceFolderCover() {
                reportClickEvent("cover");
                showFolderCoverListDialog();
            }
        });

    }

    /**
     * The entity type sent with each click is "folder" or "doc", taken from mIsFolder rather than
     * the bean's class.
     */
    private void reportClickEvent(String targetName) {
        FileManagerAnalysisReportKt.reportClickPanelEntityMore(mAnalyticService,
                targetName, mIsFolder ? "folder" : "doc");
    }

    private void showFolderCoverListDialog() {
        // The cover fragment gets a map from the folder id to its background image id, as a
        // string. Non-folder beans only log an error.
        if (mItemBean instanceof FolderBean) {
            HashMap<String, String> parentInfo = new HashMap<>();
            parentInfo.put(mItemBean.getId(),
                    String.valueOf(((FolderBean) mItemBean).getBgImgId()));
            FolderCoverFragment.Companion.newInstance(parentInfo, false)
                    .show(mContext.getSupportFragmentManager(), "FolderCoverFragment");
        } else {
            Log.e(TAG,
                    "showFolderCoverListDialog illegal argument， mItemBean is not instanceof FolderBean");
        }
    }

    private void resolveRestore() {
        // The type string is "folder" or "document" from mIsFolder. Any error is mapped to false,
        // which shows the unknown-error toast.
        mCompositeDisposable.add(mDocMetaService.restoreDoc(
            new DeleteOrRestoreOpInfo(mIsFolder ? "folder" : "document", mItemBean.getId()))
            .subscribe(metaOpResult -> doOperationResult(RESTORE, metaOpResult),
                throwable -> doOperationResult(RESTORE, false)));
    }

    private void resolveDeleteForever() {
        mCompositeDisposable.add(mDocMetaService.deleteDocForever(
            new DeleteOrRestoreOpInfo(mIsFolder ? "folder" : "document", mItemBean.getId()))
            .subscribe(metaOpResult -> {
                doOperationResult(DELETE_DOC_FOREVER, metaOpResult);
                // For documents, the local backups stored under this id are also deleted; that
                // outcome is only logged and never toasted.
                if (!mIsFolder) {
                    mDocumentLocalBackupService.deleteDocumentBackup(mItemBean.getId())
                            .subscribe(aBoolean -> Log.i(TAG, "deleteDocumentBackup success")
                                    , throwable -> Log.e(TAG, "deleteDocumentBackup err", throwable));
                }
            }, throwable -> doOperationResult(DELETE_DOC_FOREVER, false)));
    }

    private void resolveRename(String name) {
        mCompositeDisposable.add(
            mDocMetaService.renameDoc(mIsFolder ? "folder" : "document", name, mItemBean.getId())
                .subscribe(metaOpResult -> {
                    doOperationResult(RENAME, metaOpResult);
                }, throwable -> doOperationResult(RENAME, false)));
    }

    private void resolveCopy() {
        // The copy's name comes from a resource template whose "name" placeholder is filled with
        // the item's current name.
        mCompositeDisposable.add(mDocMetaService.copyDocument(mItemBean.getId(),
            RosettaHelper.formatByKey(mContext, R.string.MubuNative_List_GarriRo, "name",
                mItemBean.getName())).subscribe(
            metaOpResult -> doOperationResult(COPY, metaOpResult),
            metaOpResult -> doOperationResult(COPY, false)));
        // The "create_new_objs" event is tracked as soon as the request is subscribed, before the
        // copy result arrives.
        Map<String, String> map = new HashMap<>();
        map.put("source", "copy_from_myself");
        mAnalyticService.trackEventExt("create_new_objs", map);
    }

    private void resolveEncrypt(boolean encrypt) {
        mCompositeDisposable.add(
            mDocMetaService.setEncrypt(mIsFolder ? "folder" : "document", mItemBean.getId(),
                encrypt).subscribe(metaOpResult -> doOperationResult(ENCRYPT, metaOpResult),
                metaOpResult -> doOperationResult(ENCRYPT, false)));
    }

    /**
     * doOperationResult shows nothing for a successful STAR, so the add or remove quick-access
     * toast is shown here, and only on success.
     */
    private void resolveStar(boolean stared) {
        mCompositeDisposable.add(
            mDocMetaService.setStared(mIsFolder ? "folder" : "document", mItemBean.getId(), stared)
                .subscribe(isOperatedSuccess -> {
                    doOperationResult(STAR, isOperatedSuccess);
                    if (isOperatedSuccess) {
                        if (stared) {//添加快捷访问
                            Toast.showSuccessText(mContext,
                                mContext.getString(R.string.MubuNative_List_AddToQuickAccessHint));
                        } else {//移除快捷访问
                            Toast.showSuccessText(mContext,
                                mContext.getString(R.string.MubuNative_List_RemoveFromQuickAccessHint));
                        }
                    }
                }, throwable -> doOperationResult(STAR, false))
        );
    }

    private void resolveDelete() {
        // The listener is told about the deletion before the request is sent, so it fires even if
        // the deletion later fails.
        if (mItemOperationListener != null) {
            mItemOperationListener.onItemDeleted();
        }
        mCompositeDisposable.add(
            mDocMetaService
                .deleteDoc(new DeleteOrRestoreOpInfo(mIsFolder ? "folder" : "document", mItemBean
                    .getId()))
                .subscribe(metaOpResult -> doOperationResult(DELETE, true),
                    metaOpResult -> doOperationResult(DELETE, false)));
    }

    /**
     * The typed text is compared with the account's encrypt password using TextUtils.equals, which
     * also handles null. For DELETE, dialog must be the prepared confirm dialog; callers pass null
     * for every other code. Codes with no branch below, such as STAR, do nothing after a correct
     * password.
     */
    private void showVerifyPasswordDialog(final int operation, final CommonAlertDialog dialog) {
        new EnterNameDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.MubuNative_List_PleaseCheckPwd))
                .setHint(mContext.getString(R.string.MubuNative_List_PleaseEnterPwd))
                .setInputPassword()
                .setNegativeButton(mContext.getString(R.string.MubuNative_List_Cancel),
                        s -> mCompositeDisposable.clear())
                .setPositiveButton(mContext.getString(R.string.MubuNative_List_Confirm), name -> {
                    // The account is fetched again on each confirm, so the check uses the stored
                    // password at that moment.
                    Disposable disposable = getAccount().subscribe(account -> {
                        if (TextUtils.equals(account.encryptPassword, name)) {
                            if (operation == COPY) {
                                resolveCopy();
                            } else if (operation == ENCRYPT) {
                                resolveEncrypt(false);
                            } else if (operation == DELETE) {
                                dialog.show();
                            } else if (operation == SHARE) {
                                jumpToSharePage();
                            } else if (operation == BACKUP) {
                                jumpToBackupListActivity();
                            } else if (operation == RENAME) {
                                showRenameDialog();
                            } else if (operation == MOVE_TO) {
                                jumpToFolderSelectActivity(mItemBean);
                            }
                        } else {
                            // A wrong password only shows a failure toast; the action is not run
                            // and there is no retry count.
                            Toast.showFailureText(mContext,
                                mContext.getString(R.string.MubuNative_List_PwdIncorrect));
                        }
                    }, throwable -> {
                        Log.e(TAG, throwable);
                        mCompositeDisposable.clear();
                    });
                    mCompositeDisposable.add(disposable);
                })
                .setGravity(Gravity.CENTER)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * The dialog is pre-filled with the current name, and the confirmed text is passed to
     * resolveRename as entered.
     */
    private void showRenameDialog() {
        new EnterNameDialog.Builder(mContext)
                .setTitle(mIsFolder ? mContext.getString(R.string.MubuNative_List_RenameFolder) : mContext
                    .getString(R.string.MubuNative_List_RenameDoc))
                .setOriginName(mItemBean.getName())
                .setHint(mContext.getString(R.string.MubuNative_List_InputTitle))
                .setNegativeButton(mContext.getString(R.string.MubuNative_List_Cancel), null)
                .setPositiveButton(mContext.getString(R.string.MubuNative_List_Confirm), name -> {
                    resolveRename(name);
                })
                .setGravity(Gravity.CENTER)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * The account is delivered on the main thread because every subscriber shows dialogs, toasts
     * or activities.
     */
    private Single<AccountService.Account> getAccount() {
        return mAccountService.findLoginUserSingle().observeOn(AndroidSchedulers.mainThread());
    }

    private void jumpToFolderSelectActivity(BaseListItemBean item) {
        HashMap<String, String> selectInfo = new HashMap<>();
        // The type is taken from the bean's class: DocumentBean maps to "document" and anything
        // else to "folder". It is keyed by the item id, with "0" passed as the starting folder.
        selectInfo.put(item.getId(), item instanceof DocumentBean ? "document" : "folder");
        Intent intent;
        // In backup mode the selector also gets a true flag and the item's creation time.
        if (!mIsBackup) {
            intent = FolderSelectorActivityKt
                    .newFolderSelectorActivityIntent(mContext, selectInfo, "0", "", false);
        } else {
            intent = FolderSelectorActivityKt
                    .newFolderSelectorActivityIntent(mContext, selectInfo, "0", "", false, true,
                            item.getCreateTime());
        }
        mContext.startActivity(intent);
    }

    private void jumpToBackupListActivity() {
        // Only non-deleted documents outside backup mode open the backup list; in every other case
        // the call silently does nothing.
        if (mItemBean instanceof DocumentBean && !mIsBackup && !mItemBean.getDeletedBoolean()) {
            Intent intent = BackupListActivityKt.newBackupListActivityKtIntent(mContext, this.mItemBean.getId());
            mContext.startActivity(intent);
        }
    }

    private void jumpToEncryptSettingPage() {
        // The password settings route is opened with page type 2.
        mRouteService.build("/setting/account/modifypassword/activity")
                .withInt("KEY_PAGE_TYPE", 2)
                .navigation();
    }

    private void jumpToSharePage() {
        // An empty-attribute "client_share_page_show" event is tracked before navigation.
        HashMap<String, String> map = new HashMap<>();
        mAnalyticService.trackEventExt("client_share_page_show", map);
        // The share page gets the item id and name, with is_from_editor set to false so it knows
        // the request came from the list, and slides up from the bottom.
        mRouteService.build("/share/share/activity")
                .withString("document_id", mItemBean.getId())
                .withString("document_title", mItemBean.getName())
                .withBoolean("is_from_editor", false)
                .withTransition(R.anim.widgets_activity_slide_in_up, R.anim.widgets_activity_slide_out_bottom)
                .navigation();

    }

    /**
     * On success, only COPY and RESTORE show a toast; RENAME, ENCRYPT, DELETE and others stay
     * silent. Any failure, for any operation, shows the generic unknown-error text. For example,
     * (RESTORE, true) shows the restored-to-root toast, while (STAR, false) shows the error toast.
     */
    private void doOperationResult(final int operation, boolean isSuccess) {
        // "success" is logged on both branches, before isSuccess is checked.
        Log.i(TAG, "success");
        if (isSuccess) {
            if (operation == COPY) {
                Toast.showSuccessText(mContext,
                        mContext.getString(R.string.MubuNative_List_CopySuccessfully));
            } else if (operation == RESTORE) {
                Toast.showSuccessText(mContext,
                        mContext.getString(R.string.MubuNative_List_HasRestoreToRoot));
            }
        } else {
            Toast.showFailureText(mContext, mContext.getText(R.string.MubuNative_Exception_UnknownError));
        }
    }

    @SuppressWarnings("unused")
    private void execOperation(final NativeMessage nativeMessage, final int operation) {
        Disposable disposable = mRNBridgeService.sendMessageWithFlowable(nativeMessage, JSBody.class)
                .subscribe(jsBody -> {
                    Log.i(TAG, "success");
                    if (operation == COPY) {
                        Toast.showSuccessText(mContext,
                                mContext.getString(R.string.MubuNative_List_CopySuccessfully));
                    } else if (operation == RESTORE) {
                        Toast.showSuccessText(mContext,
                                mContext.getString(R.string.MubuNative_List_HasRestoreToRoot));
                    }
                    mCompositeDisposable.clear();
                }, new RNErrorToastConsumer(mContext) {
                    @Override
                    public void acceptError(Throwable throwable) {
                        Log.e(TAG, "accept: error", throwable);
                        mCompositeDisposable.clear();
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
