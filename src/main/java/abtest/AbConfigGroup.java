package abtest;

import com.evtedor.app.database.filemeta.model.AbConfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The A/B groups the server last put the user in (ids like "cloze_deletion_activity_B"), kept in
 * memory for the editor's checks.
 */
public final class AbConfigGroup {

    /**
     * Synchronized set: each single clear, add or contains is atomic. Iterating over GROUPS would
     * still need a lock on it.
     */
    private static final Set<String> GROUPS = Collections.synchronizedSet(new HashSet<>());

    private AbConfigGroup() {
    }

    public static void clear() {
        GROUPS.clear();
    }

    public static void save(AbConfig abConfig) {
        GROUPS.add(abConfig.getGroupId());
    }

    public static boolean isInGroup(String groupId) {
        return GROUPS.contains(groupId);
    }

    /**
     * Same check as isInGroup: a group counts as enabled exactly when the user is in it.
     */
    public static boolean isEnabled(String groupId) {
        return GROUPS.contains(groupId);
    }
}
