/*
 * Lets Glide load CustomGlideUrl models over OkHttp: the Factory keeps a Call.Factory and hands it
 * to each loader it builds, and the loader wraps every URL in an OkHttpStreamFetcher that streams
 * the response body.
 */
package app.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

public final class OkHttpUrlLoader implements ModelLoader<CustomGlideUrl, InputStream> {

    private final Call.Factory callFactory;

    public OkHttpUrlLoader(@NonNull Call.Factory client) {
        this.callFactory = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull CustomGlideUrl glideUrl, int width,
            int height, @NonNull Options options) {
        // The URL object itself serves as the load key, and width, height and options do not
        // affect the request.
        return new LoadData<>(glideUrl, new OkHttpStreamFetcher(callFactory, glideUrl));
    }

    @Override
    public boolean handles(@NonNull CustomGlideUrl customGlideUrl) {
        // Accepts every CustomGlideUrl whatever its address or headers.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<CustomGlideUrl, InputStream> {

        private final Call.Factory callFactory;

        public Factory(@NonNull Call.Factory client) {
            this.callFactory = client;
        }

        @NonNull
        @Override
        public ModelLoader<CustomGlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(callFactory);
        }

        /**
         * Releases nothing, so the Call.Factory passed in stays usable after teardown.
         */
        @Override
        public void teardown() {
            
        }
    }
}
