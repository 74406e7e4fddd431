package docmeta.ops

import com.evtedor.common_app_lib.serviceimpl.docmeta.op.BaseDeleteOrRestoreOp
import app.database2.DatabaseManager
import function.ClearForeverFunction
import io.reactivex.Single
import java.util.ArrayList

class ClearFoldersOp : BaseDeleteOrRestoreOp() {

    override fun revert(): Single<Boolean> {
        // Always fails; this operation offers no undo or precheck.
        return Single.error(IllegalAccessException("not support operation"))
    }

    override fun execute(): Single<ArrayList<String>> {
        // Collects ids to delete, maps them to a string list, then hands them to the forever-clear
        // step.
        return DatabaseManager.queryOnDatabaseThread(DeleteForeverTask(this, 1))
            .map(StringListResultMapper)
            .flatMap(ClearForeverFunction(this))
    }
}
