package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

@Keep
public class SetPhotoBase64Response {
    private String photo;
    private String url;
}
