// Stand-in for the maker's push SDK (not served by any registry): only what the tree calls.
package com.bytedance.push.self.impl.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;

/**
 * Service that handles queued work intents one by one on a background thread and stops itself
 * when the queue is empty.
 */
public abstract class JobIntentService extends Service {
    public static final Object sLock = new Object();
    private static final HashMap<ComponentName, WorkEnqueuer> sEnqueuers = new HashMap<>();

    private final Object mQueueLock = new Object();
    private final java.util.ArrayDeque<Intent> mQueue = new java.util.ArrayDeque<>();
    private Thread mWorker;

    /** Hands work to the service of one component. */
    public static class WorkEnqueuer {
        private final Context mContext;
        private final ComponentName mComponentName;
        private int mJobId;
        private boolean mHasJobId;

        WorkEnqueuer(Context context, ComponentName componentName) {
            mContext = context.getApplicationContext();
            mComponentName = componentName;
        }

        public void ensureJobId(int jobId) {
            if (!mHasJobId) {
                mHasJobId = true;
                mJobId = jobId;
            } else if (mJobId != jobId) {
                throw new IllegalArgumentException("Given job ID " + jobId + " is different than previous " + mJobId);
            }
        }

        public void enqueueWork(Intent work) {
            Intent intent = new Intent(work);
            intent.setComponent(mComponentName);
            mContext.startService(intent);
        }
    }

    public static WorkEnqueuer getWorkEnqueuer(Context context, ComponentName cn, boolean hasJobId, int jobId) {
        WorkEnqueuer enqueuer = sEnqueuers.get(cn);
        if (enqueuer == null) {
            enqueuer = new WorkEnqueuer(context, cn);
            sEnqueuers.put(cn, enqueuer);
        }
        if (hasJobId) {
            enqueuer.ensureJobId(jobId);
        }
        return enqueuer;
    }

    protected abstract void onHandleWork(Intent intent);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        synchronized (mQueueLock) {
            mQueue.add(intent != null ? intent : new Intent());
            if (mWorker == null) {
                mWorker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        drain();
                    }
                }, getClass().getSimpleName());
                mWorker.start();
            }
        }
        return START_REDELIVER_INTENT;
    }

    private void drain() {
        while (true) {
            Intent work;
            synchronized (mQueueLock) {
                work = mQueue.poll();
                if (work == null) {
                    mWorker = null;
                    stopSelf();
                    return;
                }
            }
            onHandleWork(work);
        }
    }
}
