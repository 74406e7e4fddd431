/*
 * Carries a one-shot callback, either a result of type T or an error string, across a Binder
 * boundary. A Stub subclass implements onResult and onError and receives them through onTransact.
 * asInterface gives callers either the in-process Stub itself or a Proxy that writes each call
 * into a Parcel and transacts it to the remote binder. Both sides build their descriptor from a
 * fixed prefix plus a tag, so a Proxy reaches a Stub only when both were created with the same
 * tag.
 */
package com.bytedance.ee.bear.service.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IConsumer<T> extends IInterface {
    abstract class Stub<T> extends Binder implements IConsumer<T> {

        private static final String DESCRIPTOR = "com.bytedance.ee.bear.service.remote.IConsumer";

        /**
         * These codes are the contract between Proxy, which sends them, and onTransact, which
         * switches on them; onResult is the first call code and onError the one after it.
         */
        static final int TRANSACTION_onResult = FIRST_CALL_TRANSACTION;

        static final int TRANSACTION_onError = FIRST_CALL_TRANSACTION + 1;

        private String mTag;

        /**
         * For example, tag "search" gives the prefix followed by ".search". That one string is the
         * attach key, the token Proxy writes and the token enforceInterface checks.
         */
        static String getDescriptor(String tag) {
            return DESCRIPTOR + "." + tag;
        }

        public Stub(String tag) {
            this.mTag = tag;
            // Registering under the tagged descriptor lets asInterface with the same tag find this
            // object in-process and skip parceling.
            this.attachInterface(this, getDescriptor(mTag));
        }

        @SuppressWarnings("unchecked")
        public static <T> IConsumer<T> asInterface(IBinder obj, String tag) {
            if (obj == null) {
                return null;
            }
            // A remote binder, or a local one attached under another tag, returns null here and
            // falls through to a Proxy.
            IInterface iin = obj.queryLocalInterface(getDescriptor(tag));
            if (iin != null && (iin instanceof IConsumer)) {
                return (IConsumer) iin;
            }
            return new Proxy<>(obj, tag);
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
                case TRANSACTION_onResult: {
                    // This throws if the Parcel's token was written with a different descriptor,
                    // so the call is never dispatched.
                    data.enforceInterface(getDescriptor(this.mTag));
                    T _arg0;
                    // The leading int is the null flag written by Proxy.onResult: 0 means null,
                    // and any other value means the codec reads the encoded value from the same
                    // Parcel.
                    if (0 != data.readInt()) {
                        @SuppressWarnings("unchecked")
                        ParcelValueCodec<T> codec = new ParcelValueCodec(data);
                        _arg0 = codec.read();
                    } else {
                        _arg0 = null;
                    }
                    this.onResult(_arg0);
                    // This writes the success marker that Proxy's readException consumes after the
                    // transaction.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(getDescriptor(this.mTag));
                    String _arg0;
                    _arg0 = data.readString();
                    this.onError(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy<T> implements IConsumer<T> {
            private String mTag;
            private IBinder mRemote;

            Proxy(IBinder remote, String tag) {
                this.mTag = tag;
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.getDescriptor(this.mTag);
            }

            /**
             * The Parcel is written as token, then null flag, then the encoded value when the
             * value is non-null. With flags 0 the caller blocks until the Stub replies, and
             * readException rethrows an exception the receiver reported.
             */
            @Override
            public void onResult(T _arg0) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getDescriptor(this.mTag));
                    if (_arg0 != null) {
                        _data.writeInt(1);
                        @SuppressWarnings("unchecked")
                        ParcelValueCodec<T> codec = new ParcelValueCodec(_data);
                        codec.write(_arg0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(String _arg0) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getDescriptor(this.mTag));
                    _data.writeString(_arg0);
                    mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void onResult(T result) throws RemoteException;
    void onError(String error) throws RemoteException;
}
