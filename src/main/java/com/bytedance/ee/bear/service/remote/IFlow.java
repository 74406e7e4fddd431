/*
 * Carries a single subscribe call with a Parcelable SubscribeRequest across Binder, using the same
 * tagged-descriptor scheme as IConsumer. A Stub subclass implements subscribe and receives it
 * through onTransact. asInterface returns the local Stub when the tag matches in-process, and
 * otherwise wraps the binder in a Proxy that parcels the request and transacts it synchronously.
 */
package com.bytedance.ee.bear.service.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IFlow extends IInterface {
    abstract class Stub extends Binder implements IFlow {

        private static final String DESCRIPTOR = "com.bytedance.ee.bear.service.remote.IFlow";

        static final int TRANSACTION_subscribe = FIRST_CALL_TRANSACTION;

        private final String mTag;

        public Stub(String tag) {
            this.mTag = tag;
            // Attaching under the tagged descriptor is what lets asInterface with the same tag
            // return this object directly.
            this.attachInterface(this, getDescriptor(mTag));
        }

        static String getDescriptor(String tag) {
            return DESCRIPTOR + "." + tag;
        }

        public static IFlow asInterface(IBinder obj, String tag) {
            if (obj == null) {
                return null;
            }
            // On a tag mismatch this lookup misses, so even an in-process Stub gets wrapped in a
            // Proxy. That Proxy's calls then fail enforceInterface.
            IInterface iin = obj.queryLocalInterface(getDescriptor(tag));
            if (iin != null && (iin instanceof IFlow)) {
                return (IFlow) iin;
            }
            return new Proxy(obj, tag);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(getDescriptor(this.mTag));
                    return true;
                case TRANSACTION_subscribe: {
                    data.enforceInterface(getDescriptor(this.mTag));
                    SubscribeRequest _arg0;
                    // A non-zero presence flag means SubscribeRequest.CREATOR decodes the fields
                    // that Proxy.subscribe wrote with writeToParcel, right after the flag.
                    if (0 != data.readInt()) {
                        _arg0 = SubscribeRequest.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.subscribe(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IFlow {
            private IBinder mRemote;
            private String mTag;

            Proxy(IBinder remote, String tag) {
                this.mRemote = remote;
                this.mTag = tag;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.getDescriptor(this.mTag);
            }

            @Override
            public void subscribe(SubscribeRequest _arg0) throws RemoteException {
                android.os.Parcel _data = Parcel.obtain();
                android.os.Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getDescriptor(this.mTag));
                    if ((_arg0 != null)) {
                        _data.writeInt(1);
                        _arg0.writeToParcel(_data, 0);
                    }
                    // Flags 0 make this a blocking call: the caller waits until subscribe returns
                    // on the receiving side, and readException rethrows whatever the Stub
                    // reported.
                    mRemote.transact(Stub.TRANSACTION_subscribe, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void subscribe(SubscribeRequest request) throws RemoteException;
}
