/*
 * Implements the three flatMap stages of the cleanup chain that
 * DataBaseSizeManager.checkConditional builds, choosing its behavior by step. Step 0 takes the
 * trigger flag and, when it is true, purges the collaborative rows of documents marked deleted,
 * then emits TRUE. Step 1 turns that flag into the list of stale file ids, or into an empty list.
 * Any other step trims those ids and emits whether a deletion ran. A FALSE trigger therefore flows
 * through as FALSE, then an empty list, then FALSE.
 */
package database.cleanup;

import android.util.Log;

import com.evtedor.app.database.DataBaseManage;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.ArrayList;
import java.util.List;

public final class CleanupStepFunction implements Function {
    public final int step;
    public final DataBaseSizeManager manager;

    @Override
    public final Object apply(Object obj) {
        switch (this.step) {
            case 0:
                boolean shouldClean = ((Boolean) obj).booleanValue();
                // Even when no deleted documents exist, EmptyCheckFunction emits FALSE but
                // ConstantTrueFunction turns it into TRUE, so step 1 still collects stale files.
                if (shouldClean) {
                    Log.i("DataBaseSizeControlManage", "deleteHasDeleteForeverFileDetail");
                    return new SingleMap(
                            new SingleFlatMap(
                                    new SingleMap(DataBaseManage.createSingle(CollectDeletedFilesTransaction.INSTANCE),
                                            (Function<DataBaseManage.Optional<List>, List>) DataBaseManage.Optional::getValue),
                                    EmptyCheckFunction.INSTANCE),
                            ConstantTrueFunction.INSTANCE);
                }
                return Single.just(Boolean.FALSE);

            case 1:
                boolean shouldDelete = ((Boolean) obj).booleanValue();
                // Collection runs on the database thread.
                if (shouldDelete) {
                    DataBaseManage.Callable<List<String>> collectOperation = realm -> DataBaseSizeManager.collectFileIds(manager, realm);
                    return new SingleMap(DataBaseManage.createSingle(collectOperation),
                            (Function<DataBaseManage.Optional<List>, List>) DataBaseManage.Optional::getValue);
                }
                // An empty list makes the final step emit FALSE without touching the database.
                List<String> empty = new ArrayList<>();
                return new SingleJust(empty);

            default:
                // Every step other than 0 and 1 expects a List here; a Boolean would fail this
                // cast.
                List<String> fileIds = (List) obj;
                if (fileIds.isEmpty()) {
                    return Single.just(Boolean.FALSE);
                } else {
                    Log.i("DataBaseSizeControlManage", "deleteFileDetailOut");
                    return new SingleMap(DataBaseManage.createFileDetailRealmNoCloseSingle(new FileDetailTransaction(manager, fileIds, 0)),
                            (Function<DataBaseManage.Optional<Boolean>, Boolean>) DataBaseManage.Optional::getValue);
                }
        }
    }

    public CleanupStepFunction(DataBaseSizeManager manager, int type) {
        this.step = type;
        this.manager = manager;
    }
}
