/*
 * Routes navigation requests by a string type. build looks up a registered IntentProvider and
 * wraps the Intent it returns in a PostCard. The PostCard collects extras, flags, transition,
 * request code and a finish option until navigation starts it. The current Activity is tracked
 * through a WeakReference: it is updated on every resume, cleared when that Activity is destroyed,
 * and can also be set through setCurActivity. navigation launches from that Activity, or from the
 * Application with FLAG_ACTIVITY_NEW_TASK when there is none. Intents of the RNIntent kind get a
 * PostCard that hands the location and extras to RouteJS instead of starting an Activity.
 */
package com.evtedor.common_app_lib.serviceimpl.route;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.evtedor.app.contract.RouteService;
import com.evtedor.app.util.Log;
import com.evtedor.rn.common_business.route.RouteJS;
import com.evtedor.rn.common_business.route.RoutePageActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RouteServiceImp implements RouteService {


    private static final String TAG = "RouteServiceImp";

    /**
     * Holds the last resumed or explicitly set Activity weakly, so a destroyed screen is not kept
     * alive. It is null until the first resume or setCurActivity, and is replaced with an empty
     * reference rather than null on destroy.
     */
    private WeakReference<Activity> mReference;
    private Application mApplication;

    /**
     * Entries are copied from the constructor map, so later changes to the caller's map do not
     * reach the router. Keys are the type strings passed to build.
     */
    private final HashMap<String, IntentProvider> mIntentProviders = new HashMap<>();

    public RouteServiceImp(Map<String, IntentProvider> intentProviders, Application application) {
        mIntentProviders.putAll(intentProviders);
        mApplication = application;
        // Tracking starts at construction. Only the resume and destroy callbacks change state; the
        // others are empty.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Every resume overwrites the reference, so the most recently resumed Activity
                // counts as current.
                mReference = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only when the destroyed Activity is still the tracked one. If another
                // Activity resumed in between, the reference already points there and is left
                // alone.
                if (mReference != null && activity == mReference.get()) {
                    mReference = new WeakReference<Activity>(null);
                }
            }
        });
    }

    @Override
    public Activity getCurrentActivity() {
        // Returns null both before any Activity was tracked and after the tracked one was
        // destroyed or garbage collected.
        return mReference != null ? mReference.get() : null;
    }

    @Override
    public PostCard build(String type) {
        // An unknown type yields null, so callers must check before chaining. Each call asks the
        // provider for a fresh Intent.
        if (mIntentProviders.get(type) != null) {
            Intent intent = mIntentProviders.get(type).provideIntent();
            // RNIntent is private to RNIntentProvider, so only Intents from that provider take the
            // RN branch.
            if (intent instanceof RNIntentProvider.RNIntent) {
                return new RNIntentPostCard((RNIntentProvider.RNIntent) intent);
            } else {
                return new IntentPostCard(intent);
            }
        } else {
            return null;
        }
    }

    @Override
    public void setCurActivity(Activity activity) {
        // Null or finishing activities are ignored, and the previous reference stays in place.
        if (activity != null && !activity.isFinishing()) {
            mReference = new WeakReference<>(activity);
        }
    }

    /**
     * Builder over one Intent: each with/add method mutates mIntent or a field and returns this,
     * so calls chain, and navigation reads the accumulated state. Nothing is reset afterwards, so
     * calling navigation twice reuses every setting.
     */
    private class IntentPostCard implements PostCard {

        /**
         * -1 means no custom transition. Both enter and exit must be set for
         * overridePendingTransition to run.
         */
        private int mEnterAnim = -1;
        private int mExitAnim = -1;
        /**
         * 0, the default, means start without expecting a result.
         */
        private int mRequestCode;
        protected Intent mIntent;
        private boolean mFinishCurrent = false;

        public IntentPostCard(Intent intent) {
            mIntent = intent;
        }

        @Override
        public String getAimActivityClassName() {
            // Returns null when the Intent has no explicit component, for example one built only
            // from an action or data Uri.
            ComponentName componentName = mIntent.getComponent();
            if (componentName != null && componentName.getClassName() != null) {
                return componentName.getClassName();
            } else {
                return null;
            }
        }

        @Override
        public void navigation() {
            Activity activity = null;
            if (mReference != null) {
                activity = mReference.get();
            }
            Context context;
            // A finishing Activity is handled like a missing one, and the Application is used
            // instead.
            if (activity != null && !activity.isFinishing()) {
                context = activity;
            } else {
                Log.d(TAG, "Activity is null when navigate.");
                context = mApplication;
                // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The flag is
                // added to mIntent itself, so it stays for any later navigation call.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // The request code only takes effect with an Activity context. Example:
            // withRequestCode(5) with no live Activity falls through to startActivity, and no
            // result comes back.
            if (mRequestCode != 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(mIntent, mRequestCode);
            } else {
                context.startActivity(mIntent);
            }

            if (mEnterAnim != -1 && mExitAnim != -1 && activity != null) {
                activity.overridePendingTransition(mEnterAnim, mExitAnim);
            }

            // Finishing runs after the start call, so the new screen is already launched when the
            // current one closes.
            if (mFinishCurrent && activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }

        @Override
        public PostCard withFlags(int flag) {
            // setFlags replaces all existing flags, including ones set earlier by addFlags or the
            // NEW_TASK fallback. addFlags ORs into them instead.
            mIntent.setFlags(flag);
            return this;
        }

        @Override
        public PostCard addFlags(int flag) {
            mIntent.addFlags(flag);
            return this;
        }

        @Override
        public PostCard withString(String key, String v) {
            mIntent.putExtra(key, v);
            return this;
        }

        @Override
        public PostCard withBoolean(String key, boolean v) {
            mIntent.putExtra(key, v);
            return this;
        }

        @Override
        public PostCard withShort(String key, short v) {
            mIntent.putExtra(key, v);
            return this;
        }

        @Override
        public PostCard withInt(String key, int v) {
            mIntent.putExtra(key, v);
            return this;
        }

        @Override
        public PostCard withLong(String key, long v) {
            mIntent.putExtra(key, v);
            return this;
        }

        @Override
        public PostCard withDouble(String key, double v) {
            mIntent.putExtra(key, v);
            return this;
        }

        @Override
        public PostCard withByte(String key, byte v) {
            mIntent.putExtra(key, v);
            return this;
        }

        @Override
        public PostCard withChar(String key, char v) {
            mIntent.putExtra(key, v);
            return this;
        }

        @Override
        public PostCard withFloat(String key, float v) {
            mIntent.putExtra(key, v);
            return this;
        }

        @Override
        public PostCard withCharSequence(String key, CharSequence v) {
            mIntent.putExtra(key, v);
            return this;
        }

        @Override
        public PostCard withParcelable(String key, Parcelable v) {
            mIntent.putExtra(key, v);
            return this;
        }

        @Override
        public PostCard withParcelableArray(String key, Parcelable[] value) {
            mIntent.putExtra(key, value);
            return this;
        }

        @Override
        public PostCard withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
            mIntent.putExtra(key, value);
            return this;
        }

        @Override
        public PostCard withIntegerArrayList(String key, ArrayList<Integer> value) {
            mIntent.putExtra(key, value);
            return this;
        }

        @Override
        public PostCard withStringArrayList(String key, ArrayList<String> value) {
            mIntent.putExtra(key, value);
            return this;
        }

        @Override
        public PostCard withCharSequenceArrayList(String key, ArrayList<CharSequence> value) {
            mIntent.putExtra(key, value);
            return this;
        }

        @Override
        public PostCard withSerializable(String key, Serializable value) {
            mIntent.putExtra(key, value);
            return this;
        }

        @Override
        public PostCard withByteArray(String key, byte[] value) {
            mIntent.putExtra(key, value);
            return this;
        }

        @Override
        public PostCard withShortArray(String key, short[] value) {
            mIntent.putExtra(key, value);
            return this;
        }

        @Override
        public PostCard withCharArray(String key, char[] value) {
            mIntent.putExtra(key, value);
            return this;
        }

        @Override
        public PostCard withFloatArray(String key, float[] value) {
            mIntent.putExtra(key, value);
            return this;
        }

        @Override
        public PostCard withStringArray(String key, String[] value) {
            mIntent.putExtra(key, value);
            return this;
        }

        @Override
        public PostCard withCharSequenceArray(String key, CharSequence[] value) {
            mIntent.putExtra(key, value);
            return this;
        }

        @Override
        public PostCard withBundle(String key, Bundle value) {
            mIntent.putExtra(key, value);
            return this;
        }

        @Override
        public PostCard setExtras(Bundle value) {
            // putExtras merges the bundle into the existing extras; where a key is in both, the
            // bundle's value wins.
            mIntent.putExtras(value);
            return this;
        }

        @Override
        public PostCard withTransition(int enterAnim, int exitAnim) {
            this.mEnterAnim = enterAnim;
            this.mExitAnim = exitAnim;
            return this;
        }

        @Override
        public PostCard withRequestCode(int requestCode) {
            this.mRequestCode = requestCode;
            return this;
        }

        @Override
        public PostCard needFinishCurrent(boolean needFinishCurrent) {
            this.mFinishCurrent = needFinishCurrent;
            return this;
        }

        @Override
        public PostCard withData(Uri data) {
            // Replaces the Intent's data Uri.
            mIntent.setData(data);
            return this;
        }
    }

    /**
     * PostCard for RN pages. Extras and flags set through the inherited builders are forwarded to
     * RouteJS. Request code, transition and finish-current are stored but are not read by this
     * navigation.
     */
    private class RNIntentPostCard extends IntentPostCard {

        private final String mLocation;

        @Override
        public String getAimActivityClassName() {
            // Reports RoutePageActivity whatever the location, since the target is a page hosted
            // by that Activity rather than its own Activity.
            return RoutePageActivity.class.getName();
        }

        public RNIntentPostCard(RNIntentProvider.RNIntent intent) {
            super(intent);
            // The location comes from the RNIntent field, not from any extra.
            mLocation = intent.mLocation;
        }

        @Override
        public void navigation() {
            // Always launches with mApplication as the context and the Intent's current flags; the
            // tracked Activity is not consulted.
            RouteJS.Builder mBuilder = new RouteJS.Builder();
            mBuilder.location(mLocation);
            mBuilder.routeParams(mIntent.getExtras());
            mBuilder.build().routeJsPage(mApplication, mIntent.getFlags());
        }
    }

    public interface IntentProvider {
        /**
         * provide intent
         *
         * @return intent
         */
        Intent provideIntent();
    }

    /**
     * Builds an explicit Intent for one Activity class on each call. "show_env_switch" is always
     * put, and it is false when the two-argument constructor is used.
     */
    public static class SimpleIntentProvider implements IntentProvider {

        private Class<? extends Activity> mActivityCls;
        private Context mContext;
        private boolean mNeedEnvSwitch;

        public SimpleIntentProvider(Context context, Class<? extends Activity> activityCls) {
            mContext = context;
            mActivityCls = activityCls;
        }

        public SimpleIntentProvider(Context context, Class<? extends Activity> activityCls, boolean needEnvSwitch) {
            mContext = context;
            mActivityCls = activityCls;
            mNeedEnvSwitch = needEnvSwitch;
        }

        @Override
        public Intent provideIntent() {
            Intent intent = new Intent(mContext, mActivityCls);
            intent.putExtra("show_env_switch", mNeedEnvSwitch);
            return intent;
        }

    }

    /**
     * A single Intent is made once and each call returns a new copy of it, so extras and flags set
     * on one PostCard do not carry over into later builds of the same type.
     */
    public static class RNIntentProvider implements IntentProvider {

        private final Intent mIntent;

        public RNIntentProvider(String location) {
            mIntent = new RNIntent(location);
        }

        public RNIntentProvider(String location, boolean needEnvSwitch) {
            mIntent = new RNIntent(location);
            // The flag is stored on the template Intent and copied into every Intent that
            // provideIntent returns.
            mIntent.putExtra("show_env_switch", needEnvSwitch);
        }

        @Override
        public Intent provideIntent() {
            // putExtras(Intent) copies only the extras, so the copy has the template's location
            // and extras but none of its flags or data.
            RNIntent intent = new RNIntent(((RNIntent) mIntent).mLocation);
            intent.putExtras(mIntent);
            return intent;
        }

        /**
         * Marker subclass carrying the location; build checks for it with instanceof to choose
         * RNIntentPostCard.
         */
        private static class RNIntent extends Intent {
            private final String mLocation;

            private RNIntent(String location) {
                mLocation = location;
            }
        }
    }
}
