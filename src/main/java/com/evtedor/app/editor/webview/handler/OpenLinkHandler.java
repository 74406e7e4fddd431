/*
 * Handles open-link requests from the web editor. URL links go to the H5 page jump service.
 * Document and node links look up the document's DocData and record an open event through
 * OpenLinkSuccessConsumer or OpenLinkErrorConsumer. Unless the link points at the document already
 * open, they also check deletion and folder access, then open the editor page on the main thread.
 * Lookup failures, deleted documents and access errors all end in a not-exist dialog, and the
 * handler always returns null to the bridge.
 */
package com.evtedor.app.editor.webview.handler;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import com.google.gson.JsonObject;
import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.editor.R;
import com.evtedor.app.facade.common.BaseActivity;

import app.list.analytics.FileOpenAnalytics;
import com.evtedor.app.contract.docmeta.callbackdata.DocData;
import actions.FolderLockHelper;
import com.evtedor.app.contract.document.OpenEditorService;
import app.widgets.CenterAlertDialog;
import app.widgets.CustomToast;

public class OpenLinkHandler extends NativeBridge.SyncBridgeHandler<OpenLinkHandler.OpenLinkMessage> {

    private BaseActivity activity;

    private String docId;

    private H5PageJumpService jumpService;

    private DocMetaService docMetaService;

    private OpenEditorService settingsStore;

    /**
     * Package-private so the success and error consumers can report document-open analytics
     * through it.
     */
    FileOpenAnalytics openDocReporter;

    /**
     * docId is the document currently open in this editor. A link to that same id shows a hint
     * instead of reopening it.
     */
    public OpenLinkHandler(BaseActivity activity, String docId) {
        jumpService = activity.getService(H5PageJumpService.class);
        docMetaService = activity.getService(DocMetaService.class);
        settingsStore = activity.getService(OpenEditorService.class);
        this.activity = activity;
        this.docId = docId;
        openDocReporter = new FileOpenAnalytics(activity.getService(StatisticsService.class));
    }

    @Override
    @Nullable
    public JsonObject buildResult(OpenLinkMessage data) {
        OpenLinkMessage message = data;
        String id = message.message;
        Log.i("OpenLinkHandler", "open-link..." + message);
        switch (message.type) {
            case LinkType.URL:
                jumpService.setPageUrl(id);
                break;
            case LinkType.DOC:
            case LinkType.DOC_NODE_LINK:
                final String nodeId = message.nodeId;
                final int level = message.level;
                final Single single = docMetaService.getDocumentDocDataById(id);
                // For example, type 1 gives link_in_editor and type 2 gives link_item; this label
                // goes to both analytics consumers.
                String linkType = message.type == LinkType.DOC ? "link_in_editor" : "link_item";
                // This subscription only records analytics, and it runs for every document link,
                // including the same-document case.
                single.subscribe(new OpenLinkSuccessConsumer(this, linkType, level),
                        new OpenLinkErrorConsumer(this, linkType, level, id));

                if (TextUtils.equals(id, docId)) {
                    Log.i("OpenLinkHandler", "open same doc..." + id);
                    CustomToast.showPlain(activity, activity.getText(R.string.MubuNative_Editor_OpenSameDocHint));
                } else {
                    Log.i("OpenLinkHandler", "open-doc..." + id);
                    // DocDeletionCheckMapper throws for a deleted document, which skips flatMap
                    // and lands in showDocNotExistDialog. observeOn moves the result to the
                    // Android main thread before any dialog or page is opened.
                    single.map(DocDeletionCheckMapper.INSTANCE)
                        .flatMap(doc -> checkDocOpenable((DocData) doc))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(pair -> openDocPage(nodeId, (Pair) pair),
                                throwable -> showDocNotExistDialog((Throwable) throwable));
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Opens the editor only when the access check granted it; a denied check does nothing here.
     * node_id is added only for a non-empty nodeId, so without one the document opens with no
     * target node.
     */
    public void openDocPage(String nodeId, Pair pair) {
        boolean canOpen = (Boolean) pair.second;
        Log.i("OpenLinkHandler", "jumpToDocPage canOpen = " + canOpen);
        if (canOpen) {
            DocData document = (DocData) pair.first;
            Bundle bundle = new Bundle();
            bundle.putString("id", document.getId());
            bundle.putString("name", document.getName());
            bundle.putString("openSource", "document");
            bundle.putString("mode", "normal");
            bundle.putString("openType", "link");
            if (!TextUtils.isEmpty(nodeId)) {
                bundle.putString("node_id", nodeId);
            }
            settingsStore.openEditorPage(bundle);
        }
    }

    /**
     * Pairs the DocData with the boolean from FolderLockHelper. A nonzero encrypted flag is passed
     * as true, together with the folder id.
     */
    public SingleSource checkDocOpenable(DocData data) {
        return FolderLockHelper.checkFolderAccess(activity, data.getEncrypted() != 0L, data.getFolderId())
                .map(canOpen -> new Pair<>(data, canOpen));
    }

    /**
     * Shown for any error from the open chain, whether the lookup failed, the document is deleted
     * or the access check failed. The dialog has a single confirm button with no listener
     * attached.
     */
    public void showDocNotExistDialog(Throwable throwable) {
        Log.e("", "OpenLinkHandler", throwable);
        CenterAlertDialog.Builder builder = new CenterAlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.MubuNative_Editor_DocNotExist));
        builder.setButton(activity.getString(com.evtedor.app.facade.R.string.MubuNative_Common_Confirm), null);
        builder.build().show();
    }

    @Keep
    class OpenLinkMessage {
        String message;

        int type;

        String nodeId;

        int level;

        @Override
        public String toString() {
            return "OpenLinkMessage{"
                    + "message='" + message + '\''
                    + ", type=" + type
                    + ", nodeId='" + nodeId + '\''
                    + ", level=" + level
                    + '}';
        }
    }

    /**
     * Values of OpenLinkMessage.type; buildResult ignores any other type.
     */
    @interface LinkType {
        int URL = 0;
        int DOC = 1;
        int DOC_NODE_LINK = 2;
    }
}
