// Stand-in for the Flutter embedding (io.flutter.view.AndroidImageLoader): a plain stand-in without a Flutter engine, not the real library.
package io.flutter.view;

/** Holds the image loader the host registered; with no engine nothing asks it for images. */
public class AndroidImageLoader {

    private ImageLoader imageLoader;

    public interface ImageLoader {
        void load(String url, int width, int height, float scale, NativeLoadCallback callback, String key);

        void getNextFrame(int repeat, Object codec, NativeLoadCallback callback, String key);

        void release(String key);
    }

    public void registerImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
