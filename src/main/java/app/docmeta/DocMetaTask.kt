/*
 * Lets one Runnable class stand for several DocMetaServiceImpl actions, choosing which one to run
 * from the kind fixed at construction.
 */
package app.docmeta

import android.util.Log
import app.account.ActionHandler
import app.database2.DatabaseManager
import consumers.IgnoringErrorConsumer
import java.lang.Runnable

/**
 * Runs the [DocMetaServiceImpl] action selected by [kind].
 */
class DocMetaTask: Runnable {
    val owner: DocMetaServiceImpl
    val kind: Int
    
    constructor(owner: DocMetaServiceImpl, kind: Int) {
        this.kind = kind
        this.owner = owner
    }
    
    override fun run() {
        when (kind) {
            3 -> this.owner.cancelSyncTimers()
            2 -> this.owner.onSyncMetaTimer()
            1 -> {
                    Log.d("DocMeta->DocMetaServiceImpl", "mSyncModificationTimer come")
                    // Kind 1 runs an ActionHandler query for the owner on the database thread;
                    // RightsClickListener receives the result and errors go to
                    // IgnoringErrorConsumer.
                    DatabaseManager.queryOnDatabaseThread(ActionHandler(this.owner)).subscribe(RightsClickListener, IgnoringErrorConsumer)
                }
            // Any kind outside 0 to 3 calls notifyObservers.
            0 -> this.owner.resetSyncTimers()
            else -> this.owner.notifyObservers()
        }
    }
}
