/*
 * Adapts okdownload's DownloadListener callbacks onto a TransferController: the constructor builds
 * one controller per listener and registers this object as its TransferListener, and the download
 * callbacks then forward task data into that controller. Six callbacks forward (task end, task
 * start, fetch progress, download from beginning, connect end, download from breakpoint) and the
 * other five are empty.
 */
package app.download.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import transfer.TransferController;

public abstract class BaseDownloadListener implements DownloadListener, TransferController.TransferListener {
  /**
   * Created in the constructor and never replaced, so whatever state the controller keeps is not
   * shared between listener instances.
   */
  final TransferController dispatcher;

  public BaseDownloadListener() {
    dispatcher = new TransferController();
    dispatcher.setListener(this);
  }

  /**
   * Final so subclasses cannot route around the controller; cause and realCause are passed to
   * onError unchanged.
   */
  @Override
  public final void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                      @Nullable Exception realCause) {
    dispatcher.onError(task, cause, realCause);
  }


  @Override
  public final void taskStart(@NonNull DownloadTask task) {
    dispatcher.onCancel(task);
  }


  @Override
  public void fetchStart(@NonNull DownloadTask task, int infoReady, long totalLength) {

  }

  @Override
  public void connectTrialEnd(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> responseHeaderFields) {

  }

  @Override
  public void fetchProgress(@NonNull DownloadTask task, int blockIndex, long currentOffset) {
    dispatcher.onProgress(task, currentOffset);
  }


  @Override
  public void fetchEnd(@NonNull DownloadTask task, int blockIndex, long increaseBytes) {

  }

  @Override
  public void connectTrialStart(@NonNull DownloadTask task, @NonNull Map<String, List<String>> requestHeaderFields) {

  }

  @Override
  public void downloadFromBeginning(@NonNull DownloadTask task, @NonNull BreakpointInfo info,
                 @NonNull ResumeFailedCause cause) {
    dispatcher.onInfo(task, info, cause);
  }

  @Override
  public void connectStart(@NonNull DownloadTask task, int blockIndex,
                                @NonNull Map<String, List<String>> requestHeaderFields) {

  }

  @Override
  public void connectEnd(@NonNull DownloadTask task, int blockCount, int currentBlock, @NonNull Map<String, List<String>> blockInfo) {
    dispatcher.onStart(task);
  }

  @Override
  public void downloadFromBreakpoint(@NonNull DownloadTask task, @NonNull BreakpointInfo info) {
    dispatcher.onPaused(task, info);
  }
}
