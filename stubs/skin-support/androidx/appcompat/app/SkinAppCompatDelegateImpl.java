// Stand-in for skin-support's delegate (androidx.appcompat.app.SkinAppCompatDelegateImpl), which no reachable registry serves: it gives each activity one plain AppCompat delegate.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class SkinAppCompatDelegateImpl {
    private static final Map<Context, AppCompatDelegate> sDelegateMap = new WeakHashMap<>();

    /** The delegate of this activity, made once and kept while the activity lives. */
    public static AppCompatDelegate get(Context context, AppCompatCallback callback) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("SkinAppCompatDelegateImpl needs an Activity");
        }
        synchronized (sDelegateMap) {
            AppCompatDelegate delegate = sDelegateMap.get(context);
            if (delegate == null) {
                delegate = AppCompatDelegate.create((Activity) context, callback);
                sDelegateMap.put(context, delegate);
            }
            return delegate;
        }
    }
}
