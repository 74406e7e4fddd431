/*
 * Orders template entities by priority, highest first, and is shared through its singleton.
 */
package app.brimeno;

import com.evtedor.app.contract.template.bean.TemplateItemEntity;

import java.util.Comparator;

public final class TemplateEntityComparator implements Comparator<TemplateItemEntity> {

    public final static TemplateEntityComparator INSTANCE = new TemplateEntityComparator();

    private TemplateEntityComparator() {
    }

    @Override
    public int compare(TemplateItemEntity o1, TemplateItemEntity o2) {
        // Explicit comparisons avoid the overflow that subtracting two large values could cause.
        if (o1.getPriority() > o2.getPriority()) {
            // Example: priorities 5 and 2 give -1, so 5 sorts ahead; equal priorities give 0 and
            // keep their relative order in a stable sort.
            return -1;
        }
        return o1.getPriority() < o2.getPriority() ? 1 : 0;
    }
}
