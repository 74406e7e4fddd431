/*
 * Defines a two-call Binder interface for reporting and querying initialization across processes.
 * The service side extends Stub, whose onTransact maps incoming transaction codes to hasInit or
 * onInit. Callers get an IInitCallback from asInterface, which returns a Proxy when the binder
 * lives in another process. The Proxy writes the descriptor token, sends the matching code and
 * reads the reply. Codes 1 (onInit) and 2 (hasInit) must agree on both sides.
 */
package com.bytedance.ee.bear.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IInitCallback extends IInterface {
  public abstract boolean hasInit() throws RemoteException;
  
  public abstract void onInit() throws RemoteException;
  
  public static abstract class Stub extends Binder implements IInitCallback {
    /**
     * Each Proxy call writes this token and onTransact checks it with enforceInterface, so the
     * strings must be identical.
     */
    private static final String DESCRIPTOR = "com.bytedance.ee.bear.service.IInitCallback";
    
    static final int TRANSACTION_hasInit = 2;
    
    static final int TRANSACTION_onInit = 1;
    
    public Stub() {
      // Registering the descriptor here is what lets queryLocalInterface return this object to
      // callers in the same process.
      attachInterface(this, "com.bytedance.ee.bear.service.IInitCallback");
    }
    
    public static IInitCallback asInterface(IBinder binder) {
      if (binder == null)
        return null; 
      IInterface localInterface = binder.queryLocalInterface("com.bytedance.ee.bear.service.IInitCallback");
      // A same-process caller gets the implementation itself and skips parceling; any other binder
      // is wrapped in a Proxy.
      return (localInterface != null && localInterface instanceof IInitCallback) ? (IInitCallback)localInterface : new IInitCallback.Stub.Proxy(binder);
    }
    
    public IBinder asBinder() {
      return (IBinder)this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
        if (code != 2) {
          // 1598968902 is the interface descriptor query transaction
          if (code != 1598968902)
            return super.onTransact(code, data, reply, flags); 
          reply.writeString("com.bytedance.ee.bear.service.IInitCallback");
          return true;
        } 
        data.enforceInterface("com.bytedance.ee.bear.service.IInitCallback");
        boolean result = hasInit();
        // The no-exception header goes before the result because the Proxy calls readException
        // before reading the int.
        reply.writeNoException();
        // The boolean travels as an int: true becomes 1, and the Proxy treats any nonzero value as
        // true.
        reply.writeInt(result ? 1 : 0);
        return true;
      } 
      data.enforceInterface("com.bytedance.ee.bear.service.IInitCallback");
      onInit();
      reply.writeNoException();
      return true;
    }
    
    private static class Proxy implements IInitCallback {
      private IBinder mRemote;
      
      Proxy(IBinder mRemote) {
        this.mRemote = mRemote;
      }
      
      public IBinder asBinder() {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor() {
        return "com.bytedance.ee.bear.service.IInitCallback";
      }
      
      public boolean hasInit() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.bytedance.ee.bear.service.IInitCallback");
          // Flag 0 makes this a blocking two-way call, so the reply is filled when transact
          // returns.
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
          boolean result = true;
          if (reply.readInt() == 0)
            result = false; 
          return result;
        } finally {
          // The finally block returns both parcels to the pool even when transact or readException
          // throws.
          reply.recycle();
          data.recycle();
        } 
      }
      
      public void onInit() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.bytedance.ee.bear.service.IInitCallback");
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
    }
  }
}
