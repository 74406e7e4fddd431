// Stand-in for Lark's media picker and recorder (com.ss.android.lark, not served by any registry): only what the tree calls.
package com.ss.android.lark.mediarecorder.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Result of the camera recorder: the file the recorder made. */
public class MediaRecordResult implements Parcelable {
    private final String mPath;

    public MediaRecordResult(String path) {
        mPath = path;
    }

    protected MediaRecordResult(Parcel in) {
        mPath = in.readString();
    }

    public String getPath() {
        return mPath;
    }

    public static final Creator<MediaRecordResult> CREATOR = new Creator<MediaRecordResult>() {
        @Override
        public MediaRecordResult createFromParcel(Parcel in) {
            return new MediaRecordResult(in);
        }

        @Override
        public MediaRecordResult[] newArray(int size) {
            return new MediaRecordResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPath);
    }
}
