/*
 * Second half of step 0: an empty id list yields FALSE without opening the database. Otherwise the
 * ids go to a DeleteFilesTransaction run through createFileDetailRealmNoCloseSingle, and its
 * Optional is unwrapped.
 */
package database.cleanup;

import com.evtedor.app.database.DataBaseManage;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

public final class EmptyCheckFunction implements Function {
    public static final EmptyCheckFunction INSTANCE = new EmptyCheckFunction();

    private EmptyCheckFunction() { }

    @Override
    public final Object apply(Object fileIds) {
        List<String> fileIdList = (List) fileIds;
        if (fileIdList.isEmpty()) {
            return Single.just(Boolean.FALSE);
        }
        return DataBaseManage.createFileDetailRealmNoCloseSingle(new DeleteFilesTransaction(fileIdList, 0)).map(DataBaseManage.Optional::getValue);
    }
}
