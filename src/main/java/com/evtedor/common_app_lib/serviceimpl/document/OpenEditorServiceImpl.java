/*
 * Tracks open editor pages in an insertion-ordered map from document id to a weak reference to the
 * page's activity. Opening a tracked id finishes every page registered after it; otherwise the
 * editor route is launched and a placeholder entry is added. Once more than five pages are
 * tracked, the activity of the oldest entry is finished. Entries leave the map only through
 * onEditorPageClose.
 */
package com.evtedor.common_app_lib.serviceimpl.document;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.document.OpenEditorService;
import com.evtedor.app.util.Log;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class OpenEditorServiceImpl implements OpenEditorService {

    private static final String TAG = "OpenEditorServiceImpl";

    /**最多打开页面数*/
    private static final int MAX_PAGE = 5;

    /**
     * Iteration order is the order ids were first added; put on an existing key replaces the value
     * without moving the entry.
     */
    private LinkedHashMap<String, WeakReference<Activity>> mEditorPageMap = new LinkedHashMap<>();
    
    @Override
    public void openEditorPage(Bundle bundle) {
        checkExistAndOpen(bundle);
    }

    @Override
    public void onEditorPageOpen(String docId, Activity activity) {
        // Replaces the placeholder added at launch with the real activity, keeping its original
        // position in the order.
        mEditorPageMap.put(docId, new WeakReference<>(activity));
    }

    @Override
    public void onEditorPageClose(String docId, Activity activity) {
        mEditorPageMap.remove(docId);
    }

    @Override
    public int getOpenedPageNum() {
        return mEditorPageMap.size();
    }

    private void checkExistAndOpen(Bundle bundle) {
        final String id = bundle.getString("id");
        // A null or empty id only logs a warning; no page is opened.
        if(TextUtils.isEmpty(id)) {
            Log.w(TAG, new IllegalArgumentException("open doc id is null"));
            return;
        }
        Log.i(TAG, "checkExistAndOpen id = " + id);

        if(mEditorPageMap.containsKey(id)) {
            //将重复打开的页面关闭
            boolean first = false;
            // For open pages A, B, C and a request for A, the entries for B and C are finished.
            // Their entries stay in the map.
            for (Map.Entry<String, WeakReference<Activity>> entry : mEditorPageMap.entrySet()) {
                if(first) {
                    WeakReference<Activity> reference = entry.getValue();
                    Activity activity = reference.get();
                    if(activity != null) {
                        activity.finish();
                        reference.clear();
                    }
                    Log.i(TAG, "exist dup activity id = " + id + " activity = " + activity);
                    continue;
                }
                if(TextUtils.equals(id, entry.getKey())) {
                    first = true;
                }
            }
        } else {
            RouteService routeService = KoinJavaComponent.get(RouteService.class);
            routeService.build("/editor/activity").setExtras(bundle).navigation();

            // The null placeholder lets this id count toward duplicate detection and the page
            // limit before the activity reports itself.
            mEditorPageMap.put(id, new WeakReference<>(null));
        }
        checkPageNum();
    }

    /**
     * Only the first entry is examined. If its activity is already gone, nothing is finished on
     * this call. With ids A to F tracked, the size is 6, so A's activity is finished.
     */
    private void checkPageNum() {
        int size = mEditorPageMap.size();
        if(size > MAX_PAGE) {
            //结束最早创建的页面
            Collection<WeakReference<Activity>> weakReferences = mEditorPageMap.values();
            Iterator<WeakReference<Activity>> it = weakReferences.iterator();
            while (it.hasNext()) {
                WeakReference<Activity> next = it.next();
                final Activity activity = next.get();
                if(activity != null) {
                    activity.finish();
                }
                break;
            }
        }
    }
}
