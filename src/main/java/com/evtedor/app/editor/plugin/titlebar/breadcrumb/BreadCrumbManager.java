/*
 * Keeps the breadcrumb in step with drilling inside the editor web view, and makes back presses
 * step out of drilled levels. setWebPluginHost must run first, because the other methods use the
 * host it stores. onVisible registers a node-drilled bridge handler whose messages feed
 * updateItems, which refreshes the breadcrumb and the history stack. onBackPressed pops that stack
 * and sends a drill-node request for the level beneath.
 */
package com.evtedor.app.editor.plugin.titlebar.breadcrumb;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.webkit.WebView;

import androidx.annotation.Keep;

import drill.BreadCrumbDrillHandler;
import app.editor.plugin.WebPlugin;
import app.editor.plugin.WebPluginHost;
import app.editor.shortcut.NodeAttributeFactory;

import com.google.gson.JsonObject;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;
import com.evtedor.app.editor.widgets.GuideDialog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BreadCrumbManager implements WebPlugin {

    /**
     * Newest entry first. Each pair holds a path length and that path's last item, with (0, null)
     * standing for the root.
     */
    private LinkedList<Pair<Integer, BreadCrumbItem>> historyStack;

    private BreadCrumb breadCrumb;
    private WebPluginHost webPluginHost;
    private Context context;
    private DrillCallback callback;

    public BreadCrumbManager(Context context, BreadCrumb breadCrumb, DrillCallback callback) {
        this.context = context;
        this.breadCrumb = breadCrumb;
        historyStack = new LinkedList<>();
        historyStack.addFirst(new Pair<Integer, BreadCrumbItem>(0, null));
        this.callback = callback;
    }

    /**
     * scrollToTop only scrolls the web view to the origin. Otherwise a drill-node call carries
     * node as its id, where null asks for the root. With no web view, neither path does anything.
     */
    private void drillToNode(String node, boolean scrollToTop) {
        WebView webView = webPluginHost.getWebView();
        if (scrollToTop) {
            //滚动到顶部
            if (webView != null) {
                webView.scrollTo(0, 0);
            }
        } else {
            JsonObject attr = NodeAttributeFactory.create("id", node);
            if (webPluginHost.getWebView() != null) {
                webPluginHost.getWebView().callBridge(attr, "drill-node");
            }
        }
    }

    @Override
    public void onVisible() {
        BaseWebView baseWebView = webPluginHost.getWebView();
        if (baseWebView != null) {
            NativeBridge nativeBridge = baseWebView.getNativeBridge();
            NativeBridge.AsyncBridgeHandler handler = new NodeDrilledHandler();
            ((com.evtedor.app.facade.web.NativeBridge) nativeBridge).registerHandler("node-drilled", handler);
        }
    }

    @Override
    public void onDestroy() {
        //noop
    }

    /**
     * setData has already prepended the home item to a non-empty list, so items.size() counts it
     * here.
     */
    public void updateItems(List<BreadCrumbItem> items, boolean isStyleTabVisible) {
        breadCrumb.setData(items);
        // Pops entries at the new depth or deeper until a shallower one appears, then pushes the
        // new depth. Example: (3,B),(2,A),(0,null) with new size 2 becomes (2,X),(0,null). An
        // empty list pops everything before (0,null) is pushed again.
        Iterator<Pair<Integer, BreadCrumbItem>> iterator = historyStack.iterator();
        while (iterator.hasNext()) {
            Pair<Integer, BreadCrumbItem> item = iterator.next();
            if (item.first >= items.size()) {
                iterator.remove();
            } else {
                break;
            }
        }
        historyStack.addFirst(
                new Pair<>(items.size(), items.size() == 0 ? null : items.get(items.size() - 1)));
        EditorViewModel viewModel = webPluginHost.getEditorViewModel();
        if (items.size() > 0) {
            viewModel.setErrorMessage(items.get(items.size() - 1).getId());
        } else {
            viewModel.setErrorMessage("");
        }

        // The zoom-in guide appears only when the style tab is visible, the editor is not in mind
        // style, the document is not a tutorial and the account is valid.
        if (isStyleTabVisible && !viewModel.isMindStyle()
                && !viewModel.getCurrentDocument().isTutorial()
                && webPluginHost.getService(AccountService.class).isAccountValid()) {
            GuideDialog.showZoomInGuide(context);
        }
    }

    @Override
    public boolean onBackPressed() {
        // With only the bottom entry left, the press is not consumed. Otherwise the new top is
        // drilled to, and entries with a positive depth were pushed with their path's last item.
        if (historyStack.size() > 1) {
            historyStack.removeFirst();
            Pair<Integer, BreadCrumbItem> item = historyStack.getFirst();
            if (item.first > 0) {
                drillToNode(item.second.getId(), false);
            } else {
                drillToNode(null, false);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setWebPluginHost(WebPluginHost webPluginHost) {
        this.webPluginHost = webPluginHost;
        breadCrumb.setBreadCrumbListener(new BreadCrumbDrillHandler(this));
        breadCrumb.setBreadCrumbAnalytic(new BreadCrumbReporter(
                this.webPluginHost.getEditorViewModel().getCurrentDocument(),
                this.webPluginHost.getService(StatisticsService.class)));
    }

    public static void dispatchDrill(BreadCrumbManager manager, String node, boolean scrollToTop) {
        manager.drillToNode(node, scrollToTop);
    }

    public interface DrillCallback {

        // drill 目录非空
        void onDirectoryNotEmpty();

        // drill 目录为空
        void onDirectoryEmpty();
    }

    /**
     * Marker type only; BreadCrumb casts the stored listener to BreadCrumbDrillHandler.
     */
    public interface ItemClickListener {
    }

    class NodeDrilledHandler extends NativeBridge.AsyncBridgeHandler<NodeDrilledHandler.NodeDrilledMessage> {

        @Override
        public JsonObject buildResult(NodeDrilledMessage args) {
            NodeDrilledMessage nodeDrilledMessage = args;
            Log.i("NodeDrilledHandler", "node-drilled()... post message = " + nodeDrilledMessage.toString());

            List<BreadCrumbItem> items = nodeDrilledMessage.dir;
            if (items != null && items.size() > 0) {
                callback.onDirectoryNotEmpty();
            } else {
                callback.onDirectoryEmpty();
            }
            updateItems(items != null ? items : new LinkedList<BreadCrumbItem>(), true);
            return null;
        }


        @Keep
        class NodeDrilledMessage {

            List<BreadCrumbItem> dir;

            @NotNull
            @Override
            public String toString() {
                return "OpenLinkMessage{"
                        + "dir="
                        + dir
                        + '}';
            }
        }
    }
}
