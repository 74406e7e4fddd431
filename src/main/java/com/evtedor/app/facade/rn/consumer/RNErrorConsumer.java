/*
 * Handles a Throwable from an RxJava chain by choosing an RNErrorCode, passing it to the
 * overridable showError hook and then to the abstract acceptError. An RNRutimeException keeps its
 * own code, and an RNBridgeException becomes BRIDGE_ERROR. Anything else becomes UNKNOWN_ERROR.
 */
package com.evtedor.app.facade.rn.consumer;

import com.evtedor.app.facade.rn.RNErrorCode;
import com.evtedor.app.facade.rn.RNRutimeException;
import com.evtedor.rn.common_business.RNBridgeException;

import io.reactivex.functions.Consumer;

/**
 * Description: 收发RN侧的错误，并按通用方式展示，同时会自动调用{@link RNErrorConsumer#acceptError(Throwable)}方法;<br>
 * 如需自定义方式展示，则覆写{@link RNErrorConsumer#showError(int, Throwable, String)}方法，并将此Consumer丢弃即可
 */
public abstract class RNErrorConsumer implements Consumer<Throwable> {
  @Override
  public final void accept(Throwable throwable) throws Exception {
    if (throwable instanceof RNRutimeException) {
      RNRutimeException rnRutimeException = ((RNRutimeException) throwable);
      showError(rnRutimeException.errorCode,
          throwable, null);
    } else if (throwable instanceof RNBridgeException) {
      // The wrapper, not the original, then reaches both showError and acceptError, so handlers
      // see only RNRutimeException for bridge failures.
      throwable = new RNRutimeException(RNErrorCode.BRIDGE_ERROR, throwable.getMessage());
      showError(RNErrorCode.BRIDGE_ERROR,
          throwable, null);
    } else {
      // Any other Throwable is reported as UNKNOWN_ERROR and reaches acceptError unwrapped.
      showError(RNErrorCode.UNKNOWN_ERROR, throwable, null);
    }
    acceptError(throwable);
  }

  public abstract void acceptError(Throwable throwable);


  /**
   *
   * @param errorCode {@link RNErrorCode}中错误码
   * @param throwable 原错误{@code throwable}，{@link RNBridgeException}也会被转化成{@link RNRutimeException}
   * @param defaultRNErrorMessage 提供的默认错误信息，用在{@link RNErrorCode#INNER_ERROR}和{@link RNErrorCode#BRIDGE_ERROR}中
   */
  protected void showError(int errorCode, Throwable throwable, String defaultRNErrorMessage) {

  }
}
