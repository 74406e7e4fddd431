/*
 * Stateless singleton Consumer2 that ignores its argument and only writes an info log line
 * recording that saveOriginPictureSwitch succeeded.
 */
package account.setting;

import android.util.Log;

import functional.Consumer2;

public final class PictureSwitchSuccessConsumer implements Consumer2 {
  public static final PictureSwitchSuccessConsumer INSTANCE = new PictureSwitchSuccessConsumer();

  private PictureSwitchSuccessConsumer() {
  }

  @Override
  public final void accept(Object result) {
    Log.i("AccountSettingPresenter", "saveOriginPictureSwitch()... success");
  }
}
