/*
 * Marker parameter type extending NativeParam, with no fields of its own.
 */
package com.evtedor.app.editor.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.NativeParam;

@Keep
public class PushChangeEventsParam extends NativeParam {
}
