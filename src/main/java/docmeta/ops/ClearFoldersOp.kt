package docmeta.ops

import com.evtedor.common_app_lib.serviceimpl.docmeta.op.BaseDeleteOrRestoreOp
import app.database2.DatabaseManager
import app.dispatch3.SwitchFunction
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.Single
import java.util.ArrayList

class ClearFoldersOp : BaseDeleteOrRestoreOp() {

    override fun revert(): Single<Boolean> {
        // Always fails; this operation offers no undo or precheck.
        return Single.error(IllegalAccessException("not support operation"))
    }

    override fun execute(): Single<ArrayList<String>> {
        // Clears the folders in the bin first; SwitchFunction's branch for this op then clears the
        // documents and returns their ids.
        return DatabaseManager.queryOnDatabaseThread(StarQueryCallable(this, 1))
            .map(BooleanResultUnwrapper)
            .flatMap(SwitchFunction(this) as Function<Boolean, SingleSource<ArrayList<String>>>)
    }
}
