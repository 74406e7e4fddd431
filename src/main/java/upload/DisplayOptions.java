/*
 * Parcelable display flags plus a count limit, defaulting to not muted, visible, unlocked and a
 * maxCount of 9. Only maxCount and locked have getters here; muted and visible are carried through
 * the parcel but cannot be read back. The parcel holds the three flag bytes in field order,
 * followed by the int.
 */
package upload;

import android.os.Parcel;
import android.os.Parcelable;

public class DisplayOptions implements Parcelable {

    private boolean muted   = false;
    private boolean visible = true;
    private boolean locked  = false;

    private int maxCount = 9;

    public DisplayOptions() {
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isLocked() {
        return locked;
    }

    ////////////////////////////////-> Parcelable <-/////////////////////////////////////

    public static final Creator<DisplayOptions> CREATOR = new Creator<DisplayOptions>() {
        @Override
        public DisplayOptions createFromParcel(Parcel in) {
            return new DisplayOptions(in);
        }

        @Override
        public DisplayOptions[] newArray(int size) {
            return new DisplayOptions[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.muted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxCount);
    }

    protected DisplayOptions(Parcel in) {
        this.muted = in.readByte() != 0;
        this.visible = in.readByte() != 0;
        this.locked = in.readByte() != 0;
        // Reads must follow writeToParcel's order exactly, or the flags land in the wrong fields
        // and maxCount reads bytes that belong to something else.
        this.maxCount = in.readInt();
    }

    public int describeContents() {
        return 0;
    }
}
