/*
 * Decides whether a document needs its password before opening, and asks for it when it does. A
 * Single first works out whether a password is needed: at once for an encrypted document,
 * otherwise by walking the folder chain in Realm. The result moves to the main thread, where false
 * becomes true directly and true opens the password dialog. The dialog compares the input with the
 * logged-in account's stored password and emits whether they match.
 */
package com.evtedor.app.facade.encrypt

import android.app.Activity
import android.text.TextUtils
import com.evtedor.app.contract.AccountService
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Folder
import com.evtedor.app.facade.R
import com.evtedor.app.widgets.EnterNameDialog
import com.evtedor.app.widgets.Toast
import app.locator.ServiceLocator
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm

/**
 * 打开加密文档（或位于加密文件夹中的文档）前校验文档密码。
 * 不需要密码时直接给出 true；需要时弹出密码框，输入与账号的文档密码一致给出 true，取消或不一致给出 false。
 */
fun checkAndVerifyDocPwd(activity: Activity, encrypted: Boolean, folderId: String?): Single<Boolean> {
    val needPwd: Single<Boolean> = if (encrypted) {
        Single.just(true)
    } else {
        // A null value from the query counts as no encrypted folder.
        DataBaseManage.createSingle { realm -> hasEncryptedFolder(realm, folderId) }.map { it.value == true }
    }
    return needPwd
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap { need ->
            if (!need) {
                Single.just(true)
            } else {
                showPwdDialog(activity)
            }
        }
}

/**
 * 文件夹自身或其上级任一文件夹加密
 */
private fun hasEncryptedFolder(realm: Realm, folderId: String?): Boolean {
    var id = folderId
    // An empty id or the root folder ends the walk with false, and each step moves to the parent
    // through folderId.
    while (!TextUtils.isEmpty(id) && id != Folder.ROOT_FOLDER_ID) {
        // A folder missing from Realm also gives false, and a null encrypted field below counts as
        // 0.
        val folder = realm.where(Folder::class.java).equalTo(Folder.ID, id).findFirst() ?: return false
        if ((folder.encrypted ?: 0L) != 0L) {
            return true
        }
        id = folder.folderId
    }
    return false
}

private fun showPwdDialog(activity: Activity): Single<Boolean> {
    return Single.create { emitter ->
        val password = ServiceLocator.get(AccountService::class.java).findLoginUserBlocked()?.encryptPassword
        EnterNameDialog.Builder(activity)
            .setTitle(activity.getString(R.string.MubuNative_List_PleaseCheckPwd))
            .setHint(activity.getString(R.string.MubuNative_List_PleaseEnterPwd))
            .setInputPassword()
            .setOnCancelListener { emitter.onSuccess(false) }
            .setNegativeButton(activity.getString(R.string.MubuNative_List_Cancel)) { emitter.onSuccess(false) }
            .setPositiveButton(activity.getString(R.string.MubuNative_List_Confirm)) { input ->
                val match = TextUtils.equals(password, input)
                if (!match) {
                    Toast.showFailureText(activity, activity.getString(R.string.MubuNative_List_PwdIncorrect))
                }
                // Single.create keeps only the first result, so a cancel or button callback that
                // comes later cannot change it.
                emitter.onSuccess(match)
            }
            .show()
    }
}
