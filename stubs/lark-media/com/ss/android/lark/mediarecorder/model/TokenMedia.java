// Stand-in for Lark's media picker and recorder (com.ss.android.lark, not served by any registry): only what the tree calls.
package com.ss.android.lark.mediarecorder.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Result of the camera recorder: a media file the recorder made. */
public class TokenMedia implements Parcelable {
    private final String mPath;

    public TokenMedia(String path) {
        mPath = path;
    }

    protected TokenMedia(Parcel in) {
        mPath = in.readString();
    }

    public String getPath() {
        return mPath;
    }

    public static final Creator<TokenMedia> CREATOR = new Creator<TokenMedia>() {
        @Override
        public TokenMedia createFromParcel(Parcel in) {
            return new TokenMedia(in);
        }

        @Override
        public TokenMedia[] newArray(int size) {
            return new TokenMedia[size];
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
