/*
 * Settings sent to the preview page as JSON. They extend the shared web settings with the
 * template's author, avatar, description, use count and source.
 */
package com.evtedor.app.list.template.preview;

import android.app.Activity;

import androidx.annotation.Keep;

import com.evtedor.app.contract.webview.WebSettingParams;

@Keep
public class TemplateWebSettingParams extends WebSettingParams {
    /**
     * Null until onTemplateLoaded fills it in.
     */
    public TemplateInfo templateInfo;

    public TemplateWebSettingParams(Activity activity) {
        super(activity);
    }

    @Keep
    static class TemplateInfo {
        public String author;
        public String avatar;
        public String description;
        public long useCount;
        public long source;
    }
}
