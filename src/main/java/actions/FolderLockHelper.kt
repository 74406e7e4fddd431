/*
 * Decides whether the user may act on a folder and reports the answer through a Boolean
 * SingleEmitter. A folder counts as locked when it or any ancestor has folderType 1, found by
 * walking parent ids in Realm up to the root id "0". For a locked folder, a dialog asks for the
 * account's encryption password, and the dialog's confirm and cancel listeners complete the
 * emitter. For an unlocked folder, the emitter gets true at once or, when the encrypted-content
 * check is requested, a database query on the target parent runs first and its Boolean result goes
 * to ActivityCallback. checkFolderAccessWithFlag reads the password and passes everything to
 * DispatchAction inside Single.create.
 */
package actions

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import app.callback.EmptyStringListener
import com.evtedor.app.database.filemeta.model.Folder
import app.database2.DatabaseManager
import app.document2.DocumentTask
import app.dispatch.RealmHelper
import app.locator.ServiceLocator
import app.widgets.ConfirmNameDialog
import app.widgets.EnterNameDialog
import com.evtedor.app.contract.AccountService
import com.evtedor.app.facade.R
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

object FolderLockHelper {

    /**
     * 检查文件夹是否需要密码保护
     */
    @JvmStatic
    fun isFolderLocked(
        folderId: String, realm: Realm
    ): Any {
        // Returns the Boolean from the ancestor walk boxed as Any, so callers have to cast it.
        return hasLockedAncestor(realm, folderId)
    }

    /**
     * 需要密码检查的界面
     *
     * @param isLocked 文件夹是否被锁住
     * @param activity Activity
     * @param encryptPassword 加密密码
     */
    @JvmStatic
    fun requirePasswordThen(
        isLocked: Boolean,
        activity: Activity,
        encryptPassword: String?,
        checkEncrypt: Boolean,
        parentId: String,
        emitter: SingleEmitter<Boolean>
    ) {
        // When the folder is locked, only the password dialog decides the emitted value, and the
        // encrypted-content check is skipped.
        if (isLocked) {
            showPasswordDialog(activity, encryptPassword, emitter)
        } else {
            // 需要检查内容加密的功能才检查，否则返回完成
            if (checkEncrypt) {
                // The query result arrives on the main thread and goes to ActivityCallback with
                // mode 1. Query errors go to RxJava's global error handler.
                checkEncryptedFolder(parentId).subscribe(
                    ActivityCallback(
                        activity,
                        encryptPassword, emitter, 1
                    ), Functions.ON_ERROR_MISSING
                )
            } else {
                // There is nothing to check, so access is granted immediately.
                emitter.onSuccess(true)
            }
        }
    }

    /**
     * 需要密码检查的界面
     *
     * @param isLocked 文件夹是否被锁住
     * @param parentId 文件需要移入的父id
     */
    @JvmStatic
    fun requirePasswordWithDialog(
        isLocked: Boolean,
        activity: Activity,
        encryptPassword: String?,
        checkEncrypt: Boolean,
        parentId: String,
        emitter: SingleEmitter<Boolean>
    ) {
        // Unlike showPasswordDialog, this dialog has no cancel button and cannot be dismissed by
        // touching outside or by back, so the user has to confirm. Its listeners use mode 1.
        if (isLocked) {
            val dialog = ConfirmNameDialog.Builder(activity)
            dialog.setTitle(activity.getString(R.string.MubuNative_List_PleaseCheckPwd))
            dialog.setHint(activity.getString(R.string.MubuNative_List_PleaseEnterPwd))
            dialog.setPasswordMode()
            dialog.setGravity(Gravity.CENTER)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.setOnCancelListener(
                CancelEmitterListener(
                    emitter, 1
                )
            )
            dialog.setConfirmButton(
                activity.getString(R.string.MubuNative_Common_Confirm),
                PasswordCheckListener(
                    encryptPassword,
                    emitter,
                    activity, 1
                )
            )
            dialog.create()
        } else {
            // Same query path as requirePasswordThen, except ActivityCallback gets mode 0.
            if (checkEncrypt) {
                checkEncryptedFolder(parentId).subscribe(
                    ActivityCallback(
                        activity,
                        encryptPassword, emitter, 0
                    ), Functions.ON_ERROR_MISSING
                )
            } else {
                emitter.onSuccess(true)
            }
        }
    }

    /**
     * @param activity Activity
     * @param encryptPassword 加密密码
     * @param emitter emitter
     * @param isLocked 是否被锁住
     */
    @JvmStatic
    fun requirePasswordIfLocked(
        activity: Activity,
        encryptPassword: String?,
        emitter: SingleEmitter<Boolean>,
        isLocked: Boolean
    ) {
        // There is no encrypted-content check here, so an unlocked folder succeeds immediately.
        if (isLocked) {
            showPasswordDialog(activity, encryptPassword, emitter)
        } else {
            emitter.onSuccess(true)
        }
    }

    /**
     * @param activity Activity
     * @param encryptPassword 加密密码
     * @param emitter emitter
     * @param currentFolderLocked 是否被锁住
     */
    @JvmStatic
    fun verifyPasswordIfNeeded(
        activity: Activity,
        encryptPassword: String?,
        emitter: SingleEmitter<Boolean>,
        currentFolderLocked: Boolean
    ) {
        // Behaves the same as requirePasswordIfLocked.
        if (currentFolderLocked) {
            showPasswordDialog(activity, encryptPassword, emitter)
        } else {
            emitter.onSuccess(true)
        }
    }

    /**
     * 检查加密列表是否需要密码
     * @param activity    Activity
     * @param parentFolderId 目标文件夹ID
     * @return 是否通过验证的Single链
     */
    @JvmStatic
    fun checkFolderAccess(
        activity: Activity,
        isFolderLocked: Boolean,
        parentFolderId: String
    ): Single<Boolean> {
        // Always asks for the encrypted-content check by passing checkFlag as true.
        return checkFolderAccessWithFlag(activity, isFolderLocked, parentFolderId, true)
    }

    /**
     * 检查加密列表是否需要密码
     * @param activity    Activity
     * @param parentFolderId 目标ID
     * @param checkFlag 是否检查内容是否加密
     * @return 是否通过验证的Single链
     */
    @JvmStatic
    fun checkFolderAccessWithFlag(
        activity: Activity,
        isFolderLocked: Boolean,
        parentFolderId: String,
        checkFlag: Boolean
    ): Single<Boolean> {
        // Null when there is no account or no password. A null later fails TextUtils.equals
        // against any typed String, so every entered password is rejected.
        val encryptPassword =
            ServiceLocator.get(AccountService::class.java).account?.encryptPassword
        // The password is read when this method is called, but Single.create runs DispatchAction
        // only when the Single is subscribed.
        return Single.create(
            DispatchAction(
                isFolderLocked,
                activity,
                encryptPassword, checkFlag, parentFolderId, 0
            )
        )

    }

    private fun checkEncryptedFolder(parentId: String): Single<Boolean> {
        // Runs DocumentTask in mode 3 for parentId through the database-thread helper and
        // subscribes on the io scheduler. It observes on the main thread so the callback runs on
        // the UI thread, then unwraps the result with BooleanExtractor.
        return DatabaseManager.queryOnDatabaseThread<Any>(
            DocumentTask(
                parentId, 3
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).map(
                BooleanExtractor
            )
    }

    private fun hasLockedAncestor(realm: Realm, folderId: String): Boolean {
        // Id "0" is the root and ends the walk as unlocked.
        if (TextUtils.equals(folderId, "0")) {
            return false
        }
        // A folder that is not found also ends the walk as unlocked.
        val folder = RealmHelper.findFirst(realm, Folder::class.java, "id", folderId)
        // folderType 1 marks a locked folder; otherwise the walk recurses on the parent id held in
        // folderId. Example: in the chain 5 → 4 → 0 where folder 4 has type 1, the walk returns
        // true at 4. Recursion depth equals nesting depth.
        return folder != null && if (folder.folderType == null || folder.folderType != 1) hasLockedAncestor(
            realm,
            folder.folderId
        ) else true
    }

    /**
     * Password prompt that ignores touches outside. A cancel event emits false through
     * CancelEmitterListener mode 0, and confirm compares the typed text with encryptPassword in
     * PasswordCheckListener.
     */
    private fun showPasswordDialog(
        activity: Activity,
        encryptPassword: String?,
        emitter: SingleEmitter<Boolean>
    ) {
        val dialog = EnterNameDialog.Builder(activity)
        dialog.setTitle(activity.getString(R.string.MubuNative_List_PleaseCheckPwd))
        dialog.setHint(activity.getString(R.string.MubuNative_List_PleaseEnterPwd))
        dialog.setPasswordMode()
        dialog.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelButton(
            activity.getString(R.string.MubuNative_Common_Cancel),
            EmptyStringListener.INSTANCE
        )
        dialog.setOnCancelListener(
            CancelEmitterListener(
                emitter, 0
            )
        )
        dialog.setConfirmButton(
            activity.getString(R.string.MubuNative_Common_Confirm),
            PasswordCheckListener(encryptPassword, emitter, activity, 0)
        )
        // Called after every listener is set, so the built dialog carries them all.
        dialog.create()
    }
}
