/*
 * Carries an array of tag ids as a NativeParam, kept by @Keep.
 */
package com.evtedor.app.personal.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.NativeParam;

@Keep
public class CreateDocByTagIdsParam extends NativeParam {
  public int[] tagIds;
}
