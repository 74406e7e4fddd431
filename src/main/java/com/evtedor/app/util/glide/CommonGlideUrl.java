/*
 * Subclass of GlideUrl whose constructors all pass straight to GlideUrl; as its own model type,
 * OkHttpUrlLoader can be registered to load it.
 */
package com.evtedor.app.util.glide;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

import java.net.URL;

public class CommonGlideUrl extends GlideUrl {

    public CommonGlideUrl(URL url) {
        super(url);
    }

    public CommonGlideUrl(String url) {
        super(url);
    }

    public CommonGlideUrl(URL url, Headers headers) {
        super(url, headers);
    }

    public CommonGlideUrl(String url, Headers headers) {
        super(url, headers);
    }
}
