/*
 * Bridge body returning a single id string, which is null until assigned.
 */
package com.evtedor.app.list.beans;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.JSBody;

@Keep
public class NewIdResponse extends JSBody {
    public String id;

}
