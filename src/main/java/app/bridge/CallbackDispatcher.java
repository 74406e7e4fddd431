/*
 * Lets one object of any of many classes serve as a listener, callback or functional object for
 * many interfaces at once. Each constructor stores the target and fixes an integer code for its
 * class. Each interface method either switches on that code or casts the target straight to the
 * one class it serves. Both fields are final, so a dispatcher stays bound to one target and code
 * for its whole life. Most handlers pass the target as the first argument to a static method on
 * its class, where the real work happens. Callers must only invoke the methods that fit the target
 * they built with, since other calls cast the target to an unrelated class.
 */
package app.bridge;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.view.Display;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.brimeno.BrimeNoFragment;
import app.brimeno.CreateBottomFragment;

import callbacks.ShortcutPresenter;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.k_2;
import com.google.android.exoplayer2.i0_2;
import com.google.android.exoplayer2.source.h_2;
import com.google.android.exoplayer2.source.q_2;
import com.evtedor.app.contract.ShareService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.editor.bean.DocumentData;
import com.evtedor.app.editor.plugin.titlebar.EditorTitleBar;
import com.evtedor.app.editor.plugin.titlebar.breadcrumb.BreadCrumbManager;
import com.evtedor.app.editor.plugin.toolbar.ToolbarFragment;
import com.evtedor.app.editor.plugin.toolbar.ToolbarPresenter;
import com.evtedor.app.editor.plugin.toolbar.imageInsert.DragInsertHandler;
import com.evtedor.app.list.backup.BackupListActivity;
import com.evtedor.app.list.shortcut.view.ShortcutFragment;
import com.evtedor.app.list.template.center.AllTemplatesActivity;
import com.evtedor.app.list.template.widget.TemplateTipLayout;
import com.evtedor.app.main.widgets.TopBar;
import com.evtedor.app.share.docshare.R;
import com.evtedor.app.share.invite.InviteFriendsActivity;
import com.evtedor.app.widgets.progressdialog.ProgressDialogFragment;
import com.evtedor.app.widgets.skin.CommonSearchReplaceViewContainer;

import app.database2.DatabaseManager;

import app.editor.document.EditDocumentPresenter;

import editor.EditorPresenter;

import events.EventListener;

import app.dispatch3.ExportFileFragment;

import functional.BiFunction;
import functional.Predicate;

import editor.guide.MindGuideManager;
import editor.guide.OutlineGuideManager;

import host.CallbackOwner;

import io.realm.g0_2;
import io.realm.t_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.main.MainTabFragment;

import media.ExtractorSupplier;
import media.ExtractorSupplierDefaults;

import app.data.model.Document;
import app.data.model.Folder;

import popup.StylePopupWindow;

import app.screenshot.LongScreenshotCapturer;
import app.screenshot.LongScreenshotTask;

import app.ui.IndexCallback;

import template.upload.UploadTemplateFragment;

import app.widgets.CommonAlertDialog;
import app.widgets.CustomToast;
import app.widgets.EnterNameDialog;

/**
 * Forwards callbacks of many listener types to the target object; {@code type} selects the handler.
 */
public final class CallbackDispatcher implements EventListener, com.google.android.exoplayer2.extractor.a_2.d_2,
        CommonAlertDialog.ActionListener, StylePopupWindow.DisplayWatcher.Listener,
        CommonSearchReplaceViewContainer.OnShowReplaceListener, BreadCrumbManager.ItemClickListener,
        q_2.a_2, EnterNameDialog.Listener, BaseWebView.KeyEventListener,
        Predicate, FlowableOnSubscribe, BiFunction, SwipeRefreshLayout.h_2, IndexCallback, ExtractorSupplier,
        TemplateTipLayout.OnRefreshListener, TopBar.OnSizeChangeListener, DatabaseManager.DatabaseOperation,
        ProgressDialogFragment.DismissListener, ShareService.ShareCallback, t_2.a_2 {
    /**
     * The object the callbacks act on. Its runtime class is the parameter type of the constructor
     * used, and each handler casts it back to that class.
     */
    public final Object target;

    /**
     * Picks the branch in the switching handlers. For example, building with a ShortcutFragment
     * sets 21, so a() then runs ShortcutFragment.handleRefresh.
     */
    public final int type;

    /**
     * Each constructor pairs one target class with one code. This one pairs LongScreenshotTask
     * with 8, and subscribe sends every code except 7 to this class.
     */
    public CallbackDispatcher(LongScreenshotTask target) {
        this.type = 8;
        this.target = target;
    }

    public CallbackDispatcher(EditDocumentPresenter target) {
        this.type = 17;
        this.target = target;
    }

    public CallbackDispatcher(ToolbarPresenter target) {
        this.type = 15;
        this.target = target;
    }

    public CallbackDispatcher(ExtractorSupplier target) {
        this.target = target;
        this.type = 3;
    }

    public CallbackDispatcher(BrimeNoFragment target) {
        this.target = target;
        this.type = 25;
    }

    public CallbackDispatcher(CreateBottomFragment target) {
        this.target = target;
        this.type = 24;
    }

    public CallbackDispatcher(ShortcutFragment target) {
        this.type = 21;
        this.target = target;
    }

    public CallbackDispatcher(ExportFileFragment target) {
        this.type = 6;
        this.target = target;
    }

    public CallbackDispatcher(StylePopupWindow target) {
        this.type = 4;
        this.target = target;
    }

    public CallbackDispatcher(EditorPresenter target) {
        this.type = 23;
        this.target = target;
    }

    public CallbackDispatcher(InviteFriendsActivity target) {
        this.type = 28;
        this.target = target;
    }

    public CallbackDispatcher(StatisticsService target) {
        this.type = 27;
        this.target = target;
    }

    public CallbackDispatcher(ToolbarFragment target) {
        this.type = 14;
        this.target = target;
    }

    public CallbackDispatcher(EditorTitleBar target) {
        this.type = 12;
        this.target = target;
    }

    public CallbackDispatcher(BreadCrumbManager target) {
        this.target = target;
        this.type = 13;
    }

    public CallbackDispatcher(LongScreenshotCapturer target) {
        this.type = 7;
        this.target = target;
    }

    public CallbackDispatcher(MindGuideManager target) {
        this.target = target;
        this.type = 9;
    }

    public CallbackDispatcher(OutlineGuideManager target) {
        this.target = target;
        this.type = 10;
    }

    public CallbackDispatcher(k_2 target) {
        this.target = target;
        this.type = 1;
    }

    public CallbackDispatcher(DragInsertHandler target) {
        this.type = 16;
        this.target = target;
    }

    public CallbackDispatcher(ShortcutPresenter target) {
        this.target = target;
        this.type = 20;
    }

    public CallbackDispatcher(UploadTemplateFragment target) {
        this.target = target;
        this.type = 11;
    }

    public CallbackDispatcher(MainTabFragment target) {
        this.target = target;
        this.type = 26;
    }

    public CallbackDispatcher(g0_2 target) {
        this.target = target;
        this.type = 29;
    }

    public CallbackDispatcher(AllTemplatesActivity target) {
        this.type = 22;
        this.target = target;
    }

    public CallbackDispatcher(BackupListActivity target) {
        this.type = 19;
        this.target = target;
    }

    public CallbackDispatcher(CallbackOwner target) {
        this.type = 5;
        this.target = target;
    }

    public CallbackDispatcher(PushManager target) {
        this.type = 0;
        this.target = target;
    }

    /**
     * Refresh callback. Codes 19 and 21 go to BackupListActivity and ShortcutFragment. Any other
     * code, including EditorPresenter's 23, reaches the EditorPresenter branch, so that default
     * relies on the target being an EditorPresenter.
     */
    @Override
    public void a() {
        switch (type) {
            case 19:
                BackupListActivity.handleRefresh((BackupListActivity) this.target);
                break;
            case 21:
                ShortcutFragment.handleRefresh((ShortcutFragment) this.target);
                break;
            default:
                EditorPresenter.handleRefresh((EditorPresenter) this.target);
                break;
        }
    }

    /**
     * Only code 14 (ToolbarFragment) is tested. Every other code, including DragInsertHandler's
     * 16, is sent to the DragInsertHandler handler.
     */
    @Override
    public void onActionClick() {
        switch (type) {
            case 14:
                ToolbarFragment.handleActionClick((ToolbarFragment) this.target);
                break;
            default:
                DragInsertHandler.handleActionClick((DragInsertHandler) this.target);
                break;
        }
    }

    /**
     * Does not switch: it always casts the target to AllTemplatesActivity (code 22) and passes the
     * index through unchanged.
     */
    @Override
    public void onIndexChanged(int index) {
        AllTemplatesActivity.handleIndexChanged((AllTemplatesActivity) this.target, index);
    }

    /**
     * Always treats the target as MainTabFragment (code 26) and forwards the new width and height
     * as received.
     */
    @Override
    public void onSizeChanged(int width, int height) {
        MainTabFragment.handleSizeChanged((MainTabFragment) this.target, width, height);
    }

    /**
     * RxJava calls this when a subscriber attaches. The emitter goes to the capturer for code 7
     * and to the task (code 8) for any other code, and the handler emits through it. Exceptions
     * from the handler propagate out of subscribe.
     */
    @Override
    public void subscribe(FlowableEmitter emitter) throws Exception {
        switch (type) {
            case 7:
                LongScreenshotCapturer.handleSubscribe((LongScreenshotCapturer) this.target, emitter);
                break;
            default:
                LongScreenshotTask.handleSubscribe((LongScreenshotTask) this.target, emitter);
                break;
        }
    }

    /**
     * Builds the result by handing the target, cast to i0_2, to h_2.h. No code check is made
     * first.
     */
    @Override
    public Extractor[] createExtractors() {
        return h_2.h(((i0_2) this.target));
    }

    /**
     * The overload taking a Uri and a map delegates to ExtractorSupplierDefaults, passing this
     * dispatcher itself as the supplier along with both arguments.
     */
    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorSupplierDefaults.createExtractors(this, uri, map);
    }

    /**
     * Calls i on the target cast to k_2 (code 1) and returns its result unchanged.
     */
    @Override
    public long e(long value) {
        return ((k_2) this.target).i(value);
    }

    /**
     * The argument must be a Long, or the cast throws ClassCastException.
     * ToolbarPresenter.matchesId, given the code-15 target, decides the boolean.
     */
    @Override
    public boolean test(Object obj) {
        return ToolbarPresenter.matchesId((ToolbarPresenter) this.target, (Long) obj);
    }

    /**
     * Dialog dismissal always routes to ExportFileFragment, the code-6 target.
     */
    @Override
    public void onDismiss() {
        ExportFileFragment.handleDismiss((ExportFileFragment) this.target);
    }

    /**
     * Code 11 and 24 have their own targets; everything else is taken as BrimeNoFragment
     * (code 25).
     */
    @Override
    public void onTextSubmitted(String text) {
        switch (type) {
            case 11:
                UploadTemplateFragment.handleTextSubmitted((UploadTemplateFragment) this.target, text);
                break;
            case 24:
                CreateBottomFragment.handleTextSubmitted((CreateBottomFragment) this.target, text);
                break;
            default:
                BrimeNoFragment.handleTextSubmitted((BrimeNoFragment) this.target, text);
                break;
        }
    }

    /**
     * The activity is both the toast's context and the source of the hint string, so the text
     * comes from its own resources.
     */
    @Override
    public void onMailAppMissing() {
        InviteFriendsActivity inviteFriendsActivity = (InviteFriendsActivity) this.target;
        CustomToast.show(inviteFriendsActivity, inviteFriendsActivity.getString(R.string.MubuNative_Setting_InstallMailHint));
    }

    /**
     * Takes one result set for Folder and one for Document from the realm through F0(...).n(). It
     * reports their sizes in a single statistics event and returns TRUE as the operation's result.
     */
    @Override
    public Object perform(t_2 realm) {
        StatisticsService statisticsService = (StatisticsService) this.target;
        g0_2 folderList = realm.F0(Folder.class).n();
        g0_2 documentList = realm.F0(Document.class).n();

        // The sizes are autoboxed to Integer. For example, 3 folders and 10 documents give the map
        // {folder_count=3, document_count=10} under the event name.
        HashMap hashMap = new HashMap();
        hashMap.put("folder_count", folderList.size());
        hashMap.put("document_count", documentList.size());

        statisticsService.report("dev_local_document_info", hashMap);
        return Boolean.TRUE;
    }

    /**
     * BiFunction combiner. Code 17 passes a DocumentData and a Boolean to
     * EditDocumentPresenter.combineDocument. Any other code treats both arguments as Lists for
     * ShortcutPresenter.mergeLists (code 20). The arguments must match the chosen branch or the
     * casts fail.
     */
    @Override
    public Object apply(Object obj, Object obj2) {
        switch (type) {
            case 17:
                return EditDocumentPresenter.combineDocument((EditDocumentPresenter) this.target, (DocumentData) obj, (Boolean) obj2);
            default:
                return ShortcutPresenter.mergeLists((ShortcutPresenter) this.target, (List) obj, (List) obj2);
        }
    }

    /**
     * Always treats the target as g0_2 (code 29) and calls its b().
     */
    @Override
    public void l(t_2 realm) {
        ((g0_2) this.target).b();
    }

    /**
     * Draws the guide highlight for the given rectangle on the canvas. Code 9 uses
     * MindGuideManager's circle drawing, and every other code uses OutlineGuideManager (code 10).
     */
    @Override
    public void onDrawHighlight(Canvas canvas, RectF rectF) {
        switch (type) {
            case 9:
                MindGuideManager.drawHighlightCircle((MindGuideManager) this.target, canvas, rectF);
                break;
            default:
                OutlineGuideManager.drawHighlight((OutlineGuideManager) this.target, canvas, rectF);
                break;
        }
    }

    /**
     * Forwards the clicked item string and flag unchanged to BreadCrumbManager.dispatchDrill on
     * the code-13 target.
     */
    public void onItemClick(String str, boolean flag) {
        BreadCrumbManager.dispatchDrill((BreadCrumbManager) this.target, str, flag);
    }

    /**
     * Passes the changed display to the code-4 StylePopupWindow.
     */
    public void onDisplayChanged(Display display) {
        StylePopupWindow.handleDisplayChanged((StylePopupWindow) this.target, display);
    }
}
