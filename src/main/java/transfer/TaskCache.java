/*
 * Per-task transfer state store keyed by download task id. One state sits in the current slot and
 * any others wait in a sparse array. take adds a fresh state, peek finds one without removing it,
 * and release removes one or builds a new one. Changes to the current slot happen under the
 * object's lock.
 */
package transfer;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.DownloadTask;

public class TaskCache<T extends TaskCache.Keyed> {

    private final Factory<T> factory;
    /**
     * States registered while the current slot is already taken, keyed by task id.
     */
    final SparseArray<T> pending = new SparseArray<>();
    volatile T current;

    TaskCache(Factory<T> factory) {
        this.factory = factory;
    }

    @NonNull
    T take(@NonNull DownloadTask task, @Nullable BreakpointInfo info) {
        int id = task.getId();
        // The factory must be the TransferController; any other factory makes this cast throw.
        Objects.requireNonNull((TransferController) factory);
        T current = (T) new TransferController.TransferState(id);
        synchronized (this) {
            // The first state goes to the current slot. Later ones, even for the same id, replace
            // any pending entry with that id.
            if (this.current == null) {
                this.current = current;
            } else {
                pending.put(task.getId(), current);
            }
        }
        return current;
    }

    @Nullable
    T peek(@NonNull final DownloadTask task, @Nullable final BreakpointInfo currentLocalInfo) {
        final int id = task.getId();
        T fetch;
        synchronized (this) {
            fetch = null;
            if (current != null && current.id() == id) {
                fetch = current;
            }
        }
        //不在当前，直接去pending查找
        if (fetch == null) {
            fetch = pending.get(id);
        }
        return fetch;
    }

    @NonNull
    T release(@NonNull final DownloadTask task, @Nullable final BreakpointInfo currentLocalInfo) {
        final int id = task.getId();
        T retCache = null;
        //废弃当前任务传输状态
        synchronized (this) {
            if (current != null && current.id() == id) {
                retCache = current;
                current = null;
            } else {
                retCache = pending.get(id);
                pending.remove(id);
            }
        }
        //没有缓存时新建
        if (retCache == null) {
            Objects.requireNonNull((TransferController) factory);
            TransferController.TransferState state = new TransferController.TransferState(id);
            retCache = (T) state;
            if (currentLocalInfo != null) {
                state.update(currentLocalInfo);
            }
        }
        return retCache;
    }

    interface Keyed {

        int id();
    }

    public interface Factory<T extends Keyed> {

    }
}
