// Stand-in for Lark's internal service and thread libraries (com.bytedance.ee, not served by any registry): only what the tree calls.
package com.bytedance.ee.bear.service.remote;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A subscription sent to a remote flow: what to subscribe to and its arguments. */
public class SubscribeRequest implements Parcelable {
    public final String name;
    public final Bundle args;

    public SubscribeRequest(String name, Bundle args) {
        this.name = name;
        this.args = args;
    }

    protected SubscribeRequest(Parcel in) {
        name = in.readString();
        args = in.readBundle(getClass().getClassLoader());
    }

    public static final Creator<SubscribeRequest> CREATOR = new Creator<SubscribeRequest>() {
        @Override
        public SubscribeRequest createFromParcel(Parcel in) {
            return new SubscribeRequest(in);
        }

        @Override
        public SubscribeRequest[] newArray(int size) {
            return new SubscribeRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeBundle(args);
    }
}
