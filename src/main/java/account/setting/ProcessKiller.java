/*
 * Singleton Runnable that, when run, kills the current app process by its own pid.
 */
package account.setting;

import android.os.Process;

public final class ProcessKiller implements Runnable {
  public static final ProcessKiller INSTANCE = new ProcessKiller();

  private ProcessKiller() {
  }

  @Override
  public final void run() {
    Process.killProcess(Process.myPid());
  }
}
