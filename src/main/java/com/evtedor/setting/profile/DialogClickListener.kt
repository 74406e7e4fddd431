/*
 * Routes a click to one of several dialogs or screens, chosen by which constructor built the
 * listener. Each public constructor pairs one target type with a private type code, and onClick
 * casts target back to that same type, so the code and the object always agree. The possible
 * actions are: dismiss a dialog, forward the click to a ProfileFragment or AccountInfoView
 * handler, open ProActivity2 from CloudStorageActivity, or pass a back click to MubuTermsActivity.
 */
package com.evtedor.setting.profile

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.evtedor.setting.storage.CloudStorageActivity
import com.evtedor.setting.view.AccountInfoView
import com.evtedor.splash.MubuTermsActivity
import payback.dialog.QrCodeDialog
import payback.dialog.SubscribeResultDialog

/**
 * 按 type 分发点击事件的 View.OnClickListener，type 由构造时传入的目标类型决定。
 */
class DialogClickListener private constructor(
    val type: Int,
    val target: Any
) : View.OnClickListener {

    constructor(target: AlertDialog) : this(TYPE_DIALOG_DISMISS, target)

    constructor(target: ExploreDialog) : this(TYPE_DISMISS, target)

    constructor(target: ProfileFragment) : this(TYPE_QUIT_PAY, target)

    constructor(target: CloudStorageActivity) : this(TYPE_OPEN_PRO, target)

    constructor(target: AccountInfoView) : this(TYPE_ACCOUNT_INFO, target)

    constructor(target: MubuTermsActivity) : this(TYPE_TERMS, target)

    constructor(target: QrCodeDialog) : this(TYPE_QR_DISMISS, target)

    constructor(target: SubscribeResultDialog) : this(TYPE_RESULT_DISMISS, target)

    /**
     * TYPE_TERMS has no branch of its own and is reached through else. Any new type code therefore
     * needs an explicit branch before else, or its target will be cast to MubuTermsActivity.
     * Branches that use v!! throw if the click arrives with a null view.
     */
    override fun onClick(v: View?) {
        when (type) {
            TYPE_DISMISS -> (target as ExploreDialog).dismiss()
            TYPE_QUIT_PAY -> ProfileFragment.onQuitPayBubbleClick(target as ProfileFragment, v)
            TYPE_DIALOG_DISMISS -> (target as AlertDialog).dismiss()
            TYPE_OPEN_PRO -> {
                val ctx = target as CloudStorageActivity
                val intent = Intent(ctx, ProActivity2::class.java)
                // Tags the intent with its entry point under the "from" key, then starts
                // ProActivity2 from the activity's own context.
                intent.putExtra("from", "storage_limit")
                ctx.startActivity(intent)
            }
            TYPE_ACCOUNT_INFO -> (target as AccountInfoView).onAccountInfoClick(v!!)
            TYPE_QR_DISMISS -> (target as QrCodeDialog).dismiss()
            TYPE_RESULT_DISMISS -> (target as SubscribeResultDialog).dismiss()
            else -> (target as MubuTermsActivity).handleBackClick(v!!)
        }
    }

    private companion object {
        const val TYPE_DISMISS = 0
        const val TYPE_QUIT_PAY = 1
        const val TYPE_DIALOG_DISMISS = 2
        const val TYPE_OPEN_PRO = 3
        const val TYPE_ACCOUNT_INFO = 4
        const val TYPE_QR_DISMISS = 5
        const val TYPE_RESULT_DISMISS = 6
        const val TYPE_TERMS = 7
    }
}
