/*
 * Subclasses Glide's URL model only to create a separate model type that loaders can be registered
 * for.
 */
package app.glide;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

/**
 * 自定义glideUrl
 */
public class CustomGlideUrl extends GlideUrl {

    public CustomGlideUrl(String url) {
        super(url);
    }

    public CustomGlideUrl(String url, Headers headers) {
        super(url, headers);
    }
}
