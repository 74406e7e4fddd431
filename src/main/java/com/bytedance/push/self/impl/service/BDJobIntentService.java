/*
 * A JobIntentService subclass whose static helper gives each service class a stable job id and
 * enqueues work for it. Ids are handed out in order from a base value and kept in a static map, so
 * repeat calls for the same class reuse the same id. The class's own onHandleWork only logs.
 */
package com.bytedance.push.self.impl.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.bytedance.push.PushServiceLocator;

import java.util.HashMap;

public class BDJobIntentService extends JobIntentService {
    /**
     * Maps each service class to its job id; entries are never removed, so an id stays fixed for
     * the life of the process.
     */
    private static HashMap<Class, Integer> jobIdByClass = new HashMap<>();
    private static int baseJobId = 40000;
    /**
     * Guards jobIdByClass and baseJobId, so two threads cannot give the same id to different
     * classes.
     */
    private static final Object lock = new Object();

    public BDJobIntentService() {
    }

    public static void enqueueWorkForClass(Context context, Class<? extends BDJobIntentService> clz, Intent work) {
        synchronized(lock) {
            PushServiceLocator.getLogger().log("JobIntent", "BDJobIntentService enqueueWork, className is " + clz);
            // A null context is logged above but no work is enqueued.
            if (context != null) {
                // Each service class gets its own job id, allocated sequentially from the base id
                int jobID;
                if (!jobIdByClass.containsKey(clz)) {
                    // The id is the base plus the number of classes seen so far: the first class
                    // gets 40000 and the second gets 40001.
                    jobID = baseJobId + jobIdByClass.size();
                    jobIdByClass.put(clz, jobID);
                } else {
                    jobID = jobIdByClass.get(clz);
                }

                PushServiceLocator.getLogger().log("JobIntent", "UMJobIntentService cls jobId is " + jobID);
                ComponentName cn = new ComponentName(context, clz);
                // Taken as well as lock, so that getting the enqueuer and adding work do not
                // interleave with other enqueue calls that hold JobIntentService.sLock.
                synchronized (JobIntentService.sLock) {
                    JobIntentService.WorkEnqueuer workEnqueuer = JobIntentService.getWorkEnqueuer(context, cn, true, jobID);
                    // Checks the enqueuer against this class's id before the work is added.
                    workEnqueuer.ensureJobId(jobID);
                    workEnqueuer.enqueueWork(work);
                }
            }

        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        PushServiceLocator.getLogger().log("JobIntent", "BDJobIntentService onHandleWork");
    }
}
