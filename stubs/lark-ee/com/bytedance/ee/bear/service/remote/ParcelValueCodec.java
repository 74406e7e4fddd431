// Stand-in for Lark's internal service and thread libraries (com.bytedance.ee, not served by any registry): only what the tree calls.
package com.bytedance.ee.bear.service.remote;

import android.os.Parcel;

/** Reads and writes one value of a remote call through a parcel. */
public class ParcelValueCodec<T> {
    private final Parcel mParcel;

    public ParcelValueCodec(Parcel parcel) {
        mParcel = parcel;
    }

    @SuppressWarnings("unchecked")
    public T read() {
        return (T) mParcel.readValue(getClass().getClassLoader());
    }

    public void write(T value) {
        mParcel.writeValue(value);
    }
}
