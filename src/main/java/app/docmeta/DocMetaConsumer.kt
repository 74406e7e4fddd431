/*
 * Lets one Consumer class serve many RxJava streams: the integer kind, fixed at construction,
 * picks which DocMetaServiceImpl callback gets each value. Every branch casts the value to the
 * type its callback takes. So an instance built with a kind that does not match its stream fails
 * with ClassCastException, and a null value fails any of these casts.
 */
package app.docmeta

import app.docmeta3.MetaSyncResult
import com.evtedor.app.contract.docmeta.MetaOpResult
import com.evtedor.app.contract.AccountService
import document.DocumentDataChange
import document.ShareData
import io.reactivex.functions.Consumer
import java.util.ArrayList

/**
 * Passes each received value to the [DocMetaServiceImpl] handler selected by [kind].
 */
class DocMetaConsumer: Consumer<Any?> {
    val owner: DocMetaServiceImpl
    /**
     * Values 0 through 20 each pick a specific callback; every other value, negatives included,
     * falls through to onDelayedRefresh.
     */
    val kind: Int
    
    constructor(owner: DocMetaServiceImpl, kind: Int) {
        this.kind = kind
        this.owner = owner
    }
    
    override fun accept(value: Any?) {
        when (kind) {
            20 -> this.owner.onOpResultRefresh(value as MetaOpResult)
            19 -> this.owner.onSettingRefresh(value as Boolean)
            18 -> this.owner.onDocMetaRefresh(value as MetaOpResult)
            17 -> this.owner.onUpdateRefresh(value as Boolean)
            16 -> this.owner.onLoginRefresh(value as Boolean)
            15 -> this.owner.onBoolRefresh(value as Boolean)
            14 -> this.owner.onMoveRefresh(value as MetaOpResult)
            13 -> this.owner.onRenameRefresh(value as MetaOpResult)
            12 -> this.owner.onFolderRefresh(value as String)
            11 -> this.owner.onTrashRefresh(value as Boolean)
            10 -> this.owner.onListRefresh(value as ArrayList<*>)
            9 -> this.owner.onMetaUpdated(value as DocumentDataChange)
            8 -> this.owner.onSortRefresh(value as ShareData)
            // Kind 7 has no callback of its own: a successful QueryResult calls scheduleSync(0,
            // 1), and an unsuccessful one is dropped.
            7 -> if ((value as QueryResult).success) {
                    this.owner.scheduleSync(0, 1)
                }
            6 -> this.owner.onClearRefresh(value as Boolean)
            5 -> this.owner.onRecoverRefresh(value as Boolean)
            4 -> this.owner.onRestoreRefresh(value as MetaOpResult)
            3 -> this.owner.onFolderSorted(value as ShareData)
            2 -> this.owner.onSyncResult(value as MetaSyncResult)
            1 -> this.owner.onAccountSyncCheck(value as AccountService.Account)
            0 -> this.owner.onRefreshRequested(value as Boolean)
            else -> this.owner.onDelayedRefresh(value as Boolean)
        }
    }
}
