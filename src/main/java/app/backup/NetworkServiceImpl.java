/*
 * Tracks which documents are open in editors and routes the app to them. restoreState records each
 * opened id and its launch Bundle, then navigates. isEnabled uses that record to step back from a
 * document opened through a link to the document opened before it. openIds lists the most recent
 * id first, linkIds lists the most recent link-opened id last, and extrasById keeps Bundles in the
 * order their ids were last opened.
 */
package app.backup;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;

import app.locator.ServiceLocator;
import app.storage.SettingsStore;

import com.evtedor.app.contract.RouteService;
import com.evtedor.app.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NetworkServiceImpl implements SettingsStore {

    private List<String> openIds = new ArrayList<>();

    /**
     * Lists ids opened as new tabs, most recent first; isAllowed and getStatus do not read this
     * list.
     */
    private List<String> newTabIds = new ArrayList<>();

    private LinkedHashMap<String, Bundle> extrasById = new LinkedHashMap<>();

    private List<String> linkIds = new ArrayList<>();

    /**
     * Returns true when no link-opened document remains. Otherwise it pops the newest link id,
     * drops it from openIds and returns false. For example, with Bundles stored for A, then B,
     * then L, popping L stops the loop at L and reopens B's Bundle; if L was stored first, entry
     * stays null and nothing opens.
     */
    @Override
    public boolean isEnabled() {

        if (!this.linkIds.isEmpty()) {
            if (!this.linkIds.isEmpty()) {
                List<String> links = this.linkIds;
                String lastLinkId = links.remove(links.size() - 1);
                this.openIds.remove(lastLinkId);
                // Reopen the document that was opened just before the last linked one
                Iterator<Map.Entry<String, Bundle>> it = this.extrasById.entrySet().iterator();
                Map.Entry<String, Bundle> entry = null;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Map.Entry<String, Bundle> next = it.next();
                    if (next.getKey().equals(lastLinkId)) {
                        break;
                    }
                    entry = next;
                }
                if (entry != null) {
                    RouteService.PostCard card = ServiceLocator.get(RouteService.class).build("/editor/newActivity");
                    card.setExtras(entry.getValue());
                    card.navigation();
                }
            }
            return false;
        }
        return true;

    }

    @Override
    public boolean isAllowed(String docId) {
        // Gives true only for the most recently opened document; an id never opened gives -1, and
        // so false.
        return this.openIds.indexOf(docId) == 0;
    }

    @Override
    @MainThread
    public int getStatus() {
        // Counts documents in openIds; new-tab documents are not included.
        return this.openIds.size();
    }

    @Override
    @MainThread
    public void restoreState(Bundle bundle) {
        String id = bundle.getString("id");
        // An empty or missing id is only logged as a warning, and nothing is recorded or opened.
        if (TextUtils.isEmpty(id)) {
            IllegalArgumentException exception = new IllegalArgumentException("open doc id is null");
            int level = LogUtil.level;
            Log.w("", "OpenEditorServiceImpl", exception);
        } else {
            String message = "checkExistAndOpen id = " + id;
            int level = LogUtil.level;
            Log.i("", message);
            String openType = bundle.getString("openType");
            if (TextUtils.equals(openType, "new_tab")) {
                // Removing and then inserting moves a reopened id to the front without duplicates.
                // New tabs use a different route and leave openIds and extrasById unchanged.
                this.newTabIds.remove(id);
                this.newTabIds.add(0, id);
                RouteService.PostCard card = ServiceLocator.get(RouteService.class).build("/editor/activity");
                card.setExtras(bundle);
                card.navigation();
            } else {
                if (TextUtils.equals(openType, "link")) {
                    this.linkIds.remove(id);
                    this.linkIds.add(id);
                }
                this.openIds.remove(id);
                this.openIds.add(0, id);
                // Removing before put moves the id to the end of the insertion-ordered map, and
                // isEnabled relies on that order.
                this.extrasById.remove(id);
                this.extrasById.put(id, bundle);
                RouteService.PostCard card = ServiceLocator.get(RouteService.class).build("/editor/newActivity");
                card.setExtras(bundle);
                card.navigation();
            }
        }
    }

    @Override
    @MainThread
    public void showPermissionHint(String docId, Activity activity) {
        // Forgets the document in both lists, but its stored Bundle stays in extrasById.
        this.openIds.remove(docId);
        this.newTabIds.remove(docId);
    }

    @Override
    @MainThread
    public void openPermission(String docId, Activity activity) {
    }
}
