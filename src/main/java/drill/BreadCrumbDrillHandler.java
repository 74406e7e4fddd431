package drill;

import com.evtedor.app.editor.plugin.titlebar.breadcrumb.BreadCrumbManager;

/**
 * The bread crumb's click listener: a click drills the editor to the crumb's node, and a click on
 * the last crumb (the node already shown) scrolls the page back to the top.
 */
public final class BreadCrumbDrillHandler implements BreadCrumbManager.ItemClickListener {

    private final BreadCrumbManager manager;

    public BreadCrumbDrillHandler(BreadCrumbManager manager) {
        this.manager = manager;
    }

    /**
     * Hands the node id and the scroll flag to the manager that owns this bread crumb.
     */
    public void updateBreadCrumb(String nodeId, boolean scrollToTop) {
        BreadCrumbManager.dispatchDrill(manager, nodeId, scrollToTop);
    }
}
