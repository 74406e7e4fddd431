/*
 * Tracks download progress per task, fed by download lifecycle callbacks, and keeps each task's
 * TransferState in a TaskCache. onCancel is the only call that adds state. onStart, onInfo,
 * onPaused and onProgress act only on a state already registered, and onError removes it. The
 * listener receives progress and end events, and onCancel needs it to be a StatusDownloadListener.
 */
package transfer;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.DownloadTask;
import app.download.listener.StatusDownloadListener;

public class TransferController implements TaskCache.Factory<TransferController.TransferState> {

    private final TaskCache<TransferState> cache = new TaskCache<>(this);
    /**
     * Optional; with no listener set, state is still updated but no events are sent.
     */
    private TransferListener listener;

    public void onStart(final DownloadTask task) {
        final TransferState fetch = cache.peek(task, task.getInfo());
        if (fetch == null) {
            return;
        }
        // Canceled is cleared only when both paused and canceled are TRUE; if either flag is null
        // or FALSE, it stays as is.
        if (Boolean.TRUE.equals(fetch.paused) && Boolean.TRUE.equals(fetch.canceled)) {
            fetch.canceled = false;
        }
        if (listener != null) {
            fetch.bytesDone.get();
            Objects.requireNonNull(listener);
        }
    }

    public void onInfo(final DownloadTask task, @NonNull final BreakpointInfo currentLocalInfo,
            final ResumeFailedCause cause) {
        final TransferState state = cache.peek(task, currentLocalInfo);
        if (state == null) {
            return;
        }
        // Lengths come from the info first; the flag assignments below then overwrite any defaults
        // that update set.
        state.update(currentLocalInfo);
        if (state.completed) {
            if (this.listener != null) {
                Objects.requireNonNull(this.listener);
            }
        }
        // Whatever update chose, an info callback ends with the task marked completed, not paused,
        // and canceled.
        state.completed = Boolean.TRUE;
        state.paused = Boolean.FALSE;
        state.canceled = Boolean.TRUE;
    }

    public void onPaused(DownloadTask task, @NonNull final BreakpointInfo currentLocalInfo) {
        final TransferState state = cache.peek(task, currentLocalInfo);
        if (state == null) {
            return;
        }
        state.update(currentLocalInfo);
        // A pause marks all three flags TRUE after the lengths are synced from the info.
        state.completed = Boolean.TRUE;
        state.paused = Boolean.TRUE;
        state.canceled = Boolean.TRUE;
    }

    public void onProgress(final DownloadTask task, final long increaseBytes) {
        final TransferState fetch = cache.peek(task, task.getInfo());
        if (fetch == null) {
            return;
        }
        // Bytes accumulate from increments; for example, 400 done plus 100 more reports 500, with
        // lastLength as the total.
        fetch.bytesDone.addAndGet(increaseBytes);
        if (this.listener != null) {
            this.listener.onProgressUpdate(task, fetch.bytesDone.get(), fetch.lastLength);
        }
    }

    public void setListener(@NonNull TransferListener listener) {
        this.listener = listener;
    }

    public void onError(final DownloadTask task, EndCause cause,
            @Nullable Exception realCause) {
        // release takes the state out of the cache, or builds one from the task's info, so the
        // listener always gets a non-null state.
        TransferState state = cache.release(task, task.getInfo());
        if (this.listener != null) {
            this.listener.onTaskEnd(task, cause, realCause, state);
        }
    }


    public void onCancel(DownloadTask task) {
        // A fresh state replaces any earlier one for this task. The listener must be a
        // StatusDownloadListener, or the cast throws.
        TransferState state = cache.take(task, null);
        if (this.listener != null) {
            ((StatusDownloadListener) this.listener).onRetry(task, state);
        }
    }

    public interface TransferListener {

        void onProgressUpdate(@NonNull DownloadTask task, @IntRange(from = 0) final long current,
                @IntRange(from = 0) final long total);

        void onTaskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause,
                @NonNull TransferState state);
    }

    /**
     * 单个task的传输状态缓存类
     */
    public static class TransferState implements TaskCache.Keyed {

        final int id;
        /**
         * Total length taken from the last info update and sent as the progress total.
         */
        long lastLength;
        /**
         * 已经传输的字节数
         */
        final AtomicLong bytesDone = new AtomicLong();
        /**
         * 是否暂停
         */
        Boolean paused;
        /**
         * 是否完成
         */
        Boolean completed;
        /**
         * 是否被取消或者终止
         */
        volatile Boolean canceled;

        TransferState(int id) {
            this.id = id;
        }

        @Override
        public int id() {
            return this.id;
        }

        /**
         * Pulls total length and offset from the info; flags are only defaulted when
         * still null, so values set earlier survive.
         */
        public void update(@NonNull BreakpointInfo info) {
            this.lastLength = info.getTotalLength();
            this.bytesDone.set(info.getTotalOffset());
            if (completed == null) {
                completed = Boolean.FALSE;
            }
            if (paused == null) {
                // Paused defaults from the offset: a total of 1000 with offset 400 gives bytesDone
                // 400 and paused true, while offset 0 gives false.
                paused = bytesDone.get() > 0;
            }
            if (canceled == null) {
                // Canceled defaults to TRUE only when it was never set.
                canceled = Boolean.TRUE;
            }
        }
    }

}
