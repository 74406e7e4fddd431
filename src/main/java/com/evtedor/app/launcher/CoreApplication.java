/*
 * Host Application that reads a provider class name from an XML resource, gets child Application
 * objects from it, attaches its own application context to each and forwards onCreate and later
 * lifecycle callbacks to them. onCreate first resolves the process name, from /proc/self/cmdline
 * or else from ActivityManager, and stores it in ProcessUtil before loading children. Children sit
 * in a copy-on-write list, so each forwarding loop walks a snapshot in attach order. Launch timing
 * is marked at construction and recorded around onCreate.
 */
package com.evtedor.app.launcher;

import base.ObjectContextStore;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;
import android.util.Log;

import com.evtedor.app.R;
import com.evtedor.app.util.LaunchTimer;
import com.evtedor.app.util.ProcessUtil;

import debug.DebugChecker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CoreApplication extends ObjectContextStore {

    public ApplicationProvider provider;
    private String tag = "CoreApplication";
    private CopyOnWriteArrayList<Application> applications = new CopyOnWriteArrayList<>();

    public CoreApplication() {
        super(0);
        // Marks the start time at construction, before onCreate's own startRecord/stopRecord pair
        // runs.
        LaunchTimer.markStartTime();
    }

    private void attachApplications(Application[] apps) {
        // A null or empty array attaches nothing, but the loop below still runs onCreate on
        // children already in the list.
        if (apps != null && apps.length > 0) {
            for (Application application : apps) {
                applications.add(application);
                // Each child is added even if attaching its context fails, so it still receives
                // onCreate and later callbacks.
                attachApplication(application, this.getApplicationContext());
            }
        }
        // dispatch onCreate to the attached applications
        for (Application application : applications) {
            application.onCreate();
        }
    }

    // attachBaseContext is protected, so it is invoked reflectively
    private void attachApplication(Application application, Context applicationContext) {
        try {
            Method declaredMethod = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            if (declaredMethod != null) {
                declaredMethod.setAccessible(true);
                // Gives the child the host's application context as its base context, so its
                // Context calls resolve through the host.
                declaredMethod.invoke(application, applicationContext);
            }
        } catch (NoSuchMethodException e) {
            Log.e(tag, "attachBaseContext error", e);
        } catch (Throwable e) {
            Log.e(tag, "attachBaseContext error", e);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // super runs first, then each child in attach order.
        for (Application application : applications) {
            application.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate() {
        LaunchTimer.startRecord(getClass().getSimpleName(), "onCreate");
        super.onCreate();
        DebugChecker.init(getApplicationContext());

        // resolve the current process name
        String processName = null;
        {
            File fileCmd = new File("/proc/self/cmdline");
            if (fileCmd.exists() && !fileCmd.isDirectory()) {
                BufferedReader bufferedReader = null;
                try {
                    bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(fileCmd)));
                    String temp = bufferedReader.readLine();
                    if (!TextUtils.isEmpty(temp)) {
                        // The cmdline entries are NUL-separated. trim removes trailing NUL
                        // characters because it strips every char at or below U+0020.
                        processName = temp.trim();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (processName == null) {
                // Defaults to an empty string, so ProcessUtil never receives null even when no
                // running process matches.
                processName = "";
                ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                if (mActivityManager != null) {
                    List<ActivityManager.RunningAppProcessInfo> processInfos = mActivityManager.getRunningAppProcesses();
                    if (processInfos != null) {
                        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processInfos) {
                            // If several entries share this pid, the last match wins.
                            if (runningAppProcessInfo.pid == android.os.Process.myPid()) {
                                processName = runningAppProcessInfo.processName.trim();
                            }
                        }
                    }
                }
            }
        }

        ProcessUtil.setProcessName(processName);
        Log.i(tag, "onCreate processName: " + ProcessUtil.getProcessName());
        //read config app class
        Application[] apps;
        try {
            XmlResourceParser xmlResourceParser = getResources().getXml(R.xml.apps_config);
            String appName = "";
            if (xmlResourceParser != null) {
                // Scans events until the first start tag named item, then reads its provider
                // attribute and stops.
                while (xmlResourceParser.getEventType() != XmlResourceParser.END_DOCUMENT) {
                    if (xmlResourceParser.getEventType() == XmlResourceParser.START_TAG
                            && "item".equals(xmlResourceParser.getName())) {
                        appName = xmlResourceParser.getAttributeValue(null, "provider");
                        break;
                    }
                    xmlResourceParser.next();
                }
                xmlResourceParser.close();
            }
            // The provider class needs a public no-argument constructor and must implement
            // ApplicationProvider; a failed lookup, instantiation or cast falls into the catch.
            provider = (ApplicationProvider) Class.forName(appName).newInstance();
            apps = provider.provideApplications();
        } catch (Exception e) {
            Log.e(tag, "onCreate: parse app config error", e);
            // On any configuration failure no children are created, but startup goes on.
            apps = new Application[0];
        }
        if (ProcessUtil.isMainProcess()) {
            attachApplications(apps);
        } else {
            attachApplications(apps);
        }
        LaunchTimer.stopRecord(getClass().getSimpleName(), "onCreate");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.i(tag, "onLowMemory");
        // Forwarded to every child after the host's own handling.
        for (Application application : applications) {
            application.onLowMemory();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (Application application : applications) {
            application.onTerminate();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.i(tag, "onTrimMemory level: " + level);
        // Each child receives the same trim level the host received.
        for (Application application : applications) {
            application.onTrimMemory(level);
        }
    }

}
