/*
 * Reduces the controller's end callback to four abstract hooks, started, completed, canceled and
 * failed, chosen by the okdownload EndCause. Subclasses implement those hooks and inherit the
 * callback forwarding from BaseDownloadListener.
 */
package app.download.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.DownloadTask;
import transfer.TransferController;

public abstract class StatusDownloadListener extends BaseDownloadListener {

  @Override
  public void onTaskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause,
                 @NonNull TransferController.TransferState state) {
    // SAME_TASK_BUSY and FILE_BUSY fire no hook, so such a task ends with no callback to the
    // subclass.
    switch (cause) {
      case COMPLETED:
        onCompleted(task);
        break;
      case SAME_TASK_BUSY:
      case FILE_BUSY:
        break;
      case CANCELED:
        onCanceled(task);
        break;
      case ERROR:
      case PRE_ALLOCATE_FAILED:
        onFailed(task, realCause);
        break;
      default:
        cause.toString();
        break;
    }
  }

  public final void onRetry(@NonNull DownloadTask task,
                            @NonNull TransferController.TransferState state) {
    onStarted(task);
  }

  protected abstract void onStarted(@NonNull DownloadTask task);

  protected abstract void onCompleted(@NonNull DownloadTask task);

  protected abstract void onCanceled(@NonNull DownloadTask task);

  /**
   * Receives realCause from the end callback exactly as it was passed in.
   */
  protected abstract void onFailed(@NonNull DownloadTask task, @NonNull Exception e);
}
