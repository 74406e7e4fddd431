/*
 * Consumer2 that writes a syncMeta failure to the error log under the AccountSettingPresenter tag,
 * including the stack of the throwable captured at construction.
 */
package account.setting;

import android.util.Log;

import functional.Consumer2;

public final class ErrorLogConsumer implements Consumer2 {
  public final int kind;
  public final Throwable error;

  // 记录的是构造时传入的异常，而不是 accept 收到的参数
  @Override
  public final void accept(Object value) {
    // Each call writes one entry, whichever kind was given.
    switch (kind) {
      case 0:
        Log.e("AccountSettingPresenter", "syncMeta()... failed", error);
        return;
      default:
        Log.e("AccountSettingPresenter", "syncMeta()... failed", error);
        return;
    }
  }

  public ErrorLogConsumer(Throwable throwable, int kind) {
    this.kind = kind;
    this.error = throwable;
  }
}
