/*
 * Adds private photo and url fields to ResponseBaseData, with no accessors.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

@Keep
public class SetPhotoBase64Response extends ResponseBaseData {
    private String photo;
    private String url;
}
