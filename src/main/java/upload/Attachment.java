/*
 * Snapshot of a media item's byte size, width, height, cached flag and Uri, taken from an
 * AttachmentBuilder and passable between Android components as a Parcelable. Any attachment built
 * from a builder starts as not uploaded, and nothing here changes that flag. writeToParcel and the
 * Parcel constructor must keep the same field order: a long, two ints, two flag bytes, then the
 * Uri.
 */
package upload;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 对外部调用者的不透明对象
 */
public class Attachment implements Parcelable {

    private long    sizeBytes;
    private int     width;
    private int     height;
    private boolean cached;
    private boolean uploaded;
    private Uri     uri;

    public Attachment(AttachmentBuilder builder) {

        this.sizeBytes = builder.getSizeBytes();
        this.width = builder.getWidth();
        this.height = builder.getHeight();

        this.cached = builder.isCached();
        this.uploaded = false;
        this.uri = builder.getUri();
    }

    ////////////////////////////////-> Parcelable <-/////////////////////////////////////

    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.sizeBytes);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        // Booleans travel as single bytes, 1 or 0, and are read back as true for any nonzero
        // value.
        dest.writeByte(this.cached ? (byte) 1 : (byte) 0);
        dest.writeByte(this.uploaded ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.uri, flags);
    }

    protected Attachment(Parcel in) {
        this.sizeBytes = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.cached = in.readByte() != 0;
        this.uploaded = in.readByte() != 0;
        // The Uri is read with its own class loader, last, mirroring writeToParcel; reading out of
        // order would shift every later field.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
    }

}
