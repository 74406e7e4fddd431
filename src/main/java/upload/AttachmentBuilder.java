/*
 * Mutable staging object for an Attachment. The Uri is fixed at construction, while size, width,
 * height and cached default to zero or false and are set one by one. Attachment's constructor then
 * copies these values out. toggleCached flips the flag, so two calls restore it.
 */
package upload;

import android.net.Uri;

public class AttachmentBuilder {

    private long sizeBytes;
    private int  width;
    private int  height;

    private boolean cached;

    private Uri uri;

    public AttachmentBuilder(Uri uri) {this.uri = uri;}

    public int getHeight() {
        return height;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public Uri getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public boolean isCached() {
        return cached;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void toggleCached() {
        this.cached = !this.cached;
    }
}
