/*
 * Orders backup models by last update time, oldest first, so times 5 and 9 compare negative;
 * Long.compare avoids the overflow that subtracting two long times could give.
 */
package app.document.ops;

import app.document.backup.DocumentLocalBackupModel;

import java.util.Comparator;

public final class ItemTimeComparator implements Comparator {
    public static final ItemTimeComparator instance = new ItemTimeComparator();

    @Override
    public final int compare(Object param, Object param_) {
        DocumentLocalBackupModel model01 = (DocumentLocalBackupModel) param;
        DocumentLocalBackupModel model02 = (DocumentLocalBackupModel) param_;
        return Long.compare(model01.getLastUpdateTime(), model02.getLastUpdateTime());
    }

    private ItemTimeComparator() {
    }
}
