/*
 * Supplies the toast form of showError by passing the stored Context, the code and the default
 * message to RNErrorCode.showRNErrorTips. Implementing acceptError is still left to subclasses.
 */
package com.evtedor.app.facade.rn.consumer;

import android.content.Context;

import com.evtedor.app.facade.rn.RNErrorCode;

/**
 * Description: 按照Toast方式展示RN<br>
 * <summary>
 * <h1>Summary:</h1>
 * <p>在{@link RNErrorConsumer}的基础上，本类实现了{@link RNErrorToastConsumer#showError(int, Throwable, String)}的展示方式，即Toast样式</p>
 * </summary>
 */
public abstract class RNErrorToastConsumer extends RNErrorConsumer{
  private Context mContext;

  public RNErrorToastConsumer(Context context) {
    mContext = context;
  }

  @Override
  protected void showError(int errorCode, Throwable throwable, String defaultRNErrorMessage) {
    // RNErrorConsumer.accept passes null as the message, so internal codes show the unknown-error
    // text.
    RNErrorCode.showRNErrorTips(mContext, errorCode, defaultRNErrorMessage);
  }
}
