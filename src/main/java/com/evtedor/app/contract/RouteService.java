/*
 * A caller asks build for a PostCard by path and checks it for null. It then sets extras, flags,
 * transition or request code through chained calls, and calls navigation() to make the jump. The
 * service also holds a current Activity, set through setCurActivity and read back through
 * getCurrentActivity.
 */
package com.evtedor.app.contract;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 路由服务：按路径取得 PostCard，再由 PostCard 带参数跳转
 */
public interface RouteService {

    /**
     * 路径未注册时返回 null
     */
    PostCard build(String path);

    Activity getCurrentActivity();

    void setCurActivity(Activity activity);

    /**
     * 一次跳转的参数
     */
    interface PostCard {

        /**
         * Gives the target Activity class name, as a String, for the path the card was built from.
         */
        String getAimActivityClassName();

        /**
         * Ends a chain. Each with*, flag and option method returns a PostCard, so they can be
         * called one after another before this.
         */
        void navigation();

        PostCard withFlags(int flag);

        PostCard addFlags(int flag);

        PostCard withString(String key, String v);

        PostCard withBoolean(String key, boolean v);

        PostCard withShort(String key, short v);

        PostCard withInt(String key, int v);

        PostCard withLong(String key, long v);

        PostCard withDouble(String key, double v);

        PostCard withByte(String key, byte v);

        PostCard withChar(String key, char v);

        PostCard withFloat(String key, float v);

        PostCard withCharSequence(String key, CharSequence v);

        PostCard withParcelable(String key, Parcelable v);

        PostCard withParcelableArray(String key, Parcelable[] value);

        PostCard withParcelableArrayList(String key, ArrayList<? extends Parcelable> value);

        PostCard withIntegerArrayList(String key, ArrayList<Integer> value);

        PostCard withStringArrayList(String key, ArrayList<String> value);

        PostCard withCharSequenceArrayList(String key, ArrayList<CharSequence> value);

        PostCard withSerializable(String key, Serializable value);

        PostCard withByteArray(String key, byte[] value);

        PostCard withShortArray(String key, short[] value);

        PostCard withCharArray(String key, char[] value);

        PostCard withFloatArray(String key, float[] value);

        PostCard withStringArray(String key, String[] value);

        PostCard withCharSequenceArray(String key, CharSequence[] value);

        PostCard withBundle(String key, Bundle value);

        /**
         * Unlike withBundle, which takes a key along with its Bundle, setExtras takes a Bundle
         * with no key.
         */
        PostCard setExtras(Bundle value);

        PostCard withTransition(int enterAnim, int exitAnim);

        PostCard withRequestCode(int requestCode);

        PostCard needFinishCurrent(boolean needFinishCurrent);

        PostCard withData(Uri data);
    }
}
