/*
 * Stateless singleton Function2 that wraps a String input in a new SetPhotoBase64Params via
 * setData; a non-String input throws ClassCastException.
 */
package account.setting;

import com.evtedor.setting.account.model.SetPhotoBase64Params;

import functional.Function2;

public final class PhotoParamsMapper implements Function2 {
  public static final PhotoParamsMapper INSTANCE = new PhotoParamsMapper();

  private PhotoParamsMapper() {
  }

  @Override
  public final Object apply(Object data) {
    SetPhotoBase64Params params = new SetPhotoBase64Params();
    params.setData((String) data);
    return params;
  }
}
