/*
 * Reads device identifiers through a platform class that is looked up by reflection. The nested
 * Api class resolves that class, one shared instance of it and four lookup methods once, in its
 * static initializer. Each new Api calls all four methods with the given context and keeps the
 * results. support tells whether the class and instance were found, and getOaid builds an Api and
 * returns its OAID.
 */
package com.ss.android.deviceregister.base;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ss.android.deviceregister.LogUtils;

import java.lang.reflect.Method;

final class OaidXiaomiOppo {
  static boolean support() {
    return Api.isSupported();
  }

  static String getOaid(Context context) {
    Api api = new Api(context);
    return api.mOaid;
  }

  @SuppressLint("PrivateApi")
  static final class Api {
    private static Class<?> sClass;
    private static Object sIdProviderImpl;
    private static Method sGetUDID;
    private static Method sGetOAID;
    private static Method sGetVAID;
    private static Method sGetAAID;

    static {
      try {
        sClass = Class.forName("com.android.id.impl.IdProviderImpl");
        // If any step throws, that field and every later one stay null. isSupported checks only
        // the class and the instance, so a missing method gives null for that identifier alone.
        sIdProviderImpl = sClass.newInstance();
        sGetUDID = sClass.getMethod("getUDID", Context.class);
        sGetOAID = sClass.getMethod("getOAID", Context.class);
        sGetVAID = sClass.getMethod("getVAID", Context.class);
        sGetAAID = sClass.getMethod("getAAID", Context.class);
        LogUtils.d(LogUtils.TAG, "Api#static oaid=" + sGetOAID + " udid=" + sGetUDID);
      } catch (Exception e) {
        LogUtils.e(LogUtils.TAG, "Api#static reflect exception! " + e.getMessage());
      }
    }

    final String mUdid;
    final String mOaid;
    final String mVaid;
    final String mAaid;

    Api(Context context) {
      mUdid = invokeMethod(context, sGetUDID);
      mOaid = invokeMethod(context, sGetOAID);
      mVaid = invokeMethod(context, sGetVAID);
      mAaid = invokeMethod(context, sGetAAID);
      LogUtils.d(LogUtils.TAG, "Api#constructor mOaid=" + mOaid + " mUdid=" + mUdid);
    }

    static boolean isSupported() {
      return sClass != null && sIdProviderImpl != null;
    }

    /**
     * Returns null when the instance or method is absent, when the call throws or returns null, or
     * when the result is not a String, since the failing cast is caught too.
     */
    private static String invokeMethod(Context context, Method method) {
      if (sIdProviderImpl != null && method != null) {
        try {
          Object invokeRet = method.invoke(sIdProviderImpl, context);
          if (invokeRet != null) {
            return (String) invokeRet;
          }
        } catch (Exception e) {
          // ignored
        }
      }
      return null;
    }
  }
}
