/*
 * Plain mutable holder of three string fields plus a generically typed payload.
 */
package com.evtedor.app.facade.web;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming these fields.
 */
@Keep
public class WebJSMessage<DATA> {
    public String type;
    public String requestId;
    public String action;
    public DATA data;
}
