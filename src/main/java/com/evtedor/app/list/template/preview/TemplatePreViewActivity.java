/*
 * Shows a template preview in a web view and lets the user create a document from it. On creation
 * it reads the template id and context from the intent and asks the presenter to load the
 * template. The presenter first hands over a web view through bindWebView, then the response
 * through onTemplateLoaded, which sends the definition and settings to the page over the bridge.
 * The use-template button either creates a new document or fills an existing one; the fill path
 * closes that document before opening the editor.
 */
package com.evtedor.app.list.template.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.rnbridge.JSBody;
import com.evtedor.app.contract.rnbridge.NativeMessage;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.contract.template.bean.TemplatePreviewResponse;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.contract.webview.WebViewBridgeService;
import com.evtedor.app.facade.mvp.BaseMvpActivity;
import com.evtedor.app.list.R;
import com.evtedor.app.widgets.LoadingBtnLayout;

import app.list.analytics.FileOpenAnalytics;
import dispatch.CloseFileMapper;
import io.reactivex.functions.Consumer;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import mvp.MvpPresenter;
import app.web.session.WebSessionClient;
import com.evtedor.app.contract.document.OpenEditorService;
import app.widgets.CustomToast;
import app.analytics2.TraceReporter;

import java.util.HashMap;

@AppSkinService.Skinable
public class TemplatePreViewActivity extends BaseMvpActivity implements
        TemplatePreViewView, View.OnClickListener {

    public static final int REQUEST_CODE = 0;

    private Handler handler = new Handler(Looper.getMainLooper());

    private String templateId;
    private String folderId;
    /**
     * Stays -1 when the intent has no folder_level extra, and is passed unchanged to the create
     * report.
     */
    private int folderLevel = -1;
    private String status;
    /**
     * Set in onTemplateLoaded and null until then; it is used as the document name when the editor
     * is opened.
     */
    private String templateName;
    /**
     * The template's view definition, or its main definition when the view definition is null.
     */
    private String definition;
    /**
     * Id of an existing document to fill from the template. When it is empty or null, use-template
     * creates a new document instead.
     */
    private String deleteDocId;
    private String categoryId;
    private String templateCategory;
    private String strategyId;

    /**
     * Set by bindWebView. The presenter zips both sources, so this is assigned before
     * onTemplateLoaded uses it; it stays null if bindWebView never ran, which onDestroy checks.
     */
    private BaseWebView webView;
    private WebViewBridgeService bridgeService;
    private FrameLayout webViewContainer;
    private LoadingBtnLayout useTemplateButton;
    private StatisticsService reportService;
    private FileOpenAnalytics metaHelper;
    /**
     * Overlay that the opened handler hides once the page reports success.
     */
    private View loadingLayout;

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return new TemplatePreViewPresenter();
    }

    @Override
    protected void onDoCreate(@Nullable Bundle savedInstanceState) {
        super.onDoCreate(savedInstanceState);
        setContentView(R.layout.list_template_preview_activity);

        webViewContainer = (FrameLayout) findViewById(R.id.webView_container);
        loadingLayout = findViewById(R.id.loading_layout);
        RelativeLayout backTemplate = (RelativeLayout) findViewById(R.id.back_template);
        backTemplate.setOnClickListener(this);
        useTemplateButton = (LoadingBtnLayout) findViewById(R.id.use_template);
        useTemplateButton.setOnClickListener(this);
        ImageView closePreview = (ImageView) findViewById(R.id.close_preview);
        closePreview.setOnClickListener(this);

        Intent intent = getIntent();
        // Without a template id there is nothing to preview, so the activity is finished.
        if (intent == null || intent.getStringExtra("KEY_TEMPLATE_ID") == null) {
            Log.e("TemplatePreViewActivity", "KEY_TEMPLATE_ID is null", null);
            finish();
        }

        deleteDocId = getIntent().getStringExtra("key_delete_doc_id");
        templateId = getIntent().getStringExtra("KEY_TEMPLATE_ID");
        folderId = getIntent().getStringExtra("folder_id");
        folderLevel = getIntent().getIntExtra("folder_level", -1);
        status = getIntent().getStringExtra("status");
        strategyId = getIntent().getStringExtra("strategy_id");
        templateCategory = getIntent().getStringExtra("key_template_category");
        categoryId = getIntent().getStringExtra("key_category_id");

        Log.i("TemplatePreViewActivity", "templateId:" + templateId);
        ((TemplatePreViewPresenter) getPresenter()).loadTemplate(templateId);
        reportService = getService(StatisticsService.class);
        metaHelper = new FileOpenAnalytics(reportService);
        HashMap<String, Object> viewParams = new HashMap<>();
        // Missing ids are reported as empty strings rather than null.
        viewParams.put("template_id", templateId == null ? "" : templateId);
        viewParams.put("template_tag", categoryId == null ? "" : categoryId);
        TraceReporter.instance.reportEvent("cm_template_view", viewParams);
    }

    /**
     * Runs after an existing document has been filled from the template. It sends a closeFile
     * message for docId over the bridge, takes the first reply or the error, maps it through
     * CloseFileMapper, and then opens docId in the editor.
     */
    @Override
    public void closeDocument(final String docId) {
        Single<JSBody> closeFile = getService(RNBridgeService.class)
                .sendMessageWithFlowable(new NativeMessage<>("closeFile", new CloseFileParam(docId)), JSBody.class).singleOrError();
        CloseFileMapper mapper = new CloseFileMapper(this);
        Completable closeCompletable = new SingleFlatMapCompletable<>(closeFile, mapper);
        // Completion action of kind 0, which calls openDocument with this activity and docId.
        TemplatePreViewTask onClosed = new TemplatePreViewTask(this, docId);
        Consumer<Throwable> onCloseError = e -> openDocumentOnError(this, docId, e);
        // The created document is opened whether closing the old one succeeds or fails
        closeCompletable.subscribe(new CallbackCompletableObserver(onCloseError, onClosed));
    }

    /**
     * Returns the button from the loading state (status 1, set in onClick) to idle with the
     * use-template icon. It is called on every create outcome that reaches this activity.
     */
    private void resetLoadingButton() {
        useTemplateButton.setStatus(0);
        useTemplateButton.setLoadingImageDrawable(getDrawable(R.drawable.list_ic_use_template));
    }

    /**
     * Shared end of the fill-existing path. Unlike onCreateSucceeded, it tags the editor bundle
     * with from=templatePreview and sends no creation reports.
     */
    private void openCreatedDocument(String docId) {
        resetLoadingButton();
        setResult(Activity.RESULT_OK);
        Bundle bundle = new Bundle();
        bundle.putString("id", docId);
        bundle.putString("mode", "normal");
        bundle.putString("name", templateName);
        bundle.putString("from", "templatePreview");
        getService(OpenEditorService.class).openEditorPage(bundle);
        finish();
    }

    /**
     * The presenter calls this on the main thread as soon as the provider emits. The view is
     * therefore attached, and its bridge set up, before the template definition is sent to it.
     */
    @Override
    public void bindWebView(final BaseWebView webView) {
        this.webView = webView;
        webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
        webViewContainer.addView(webView);
        bridgeService = getService(WebViewBridgeService.class);
        WebSessionClient.Builder builder = new WebSessionClient.Builder();
        builder.setContext(getApplicationContext());
        WebSessionClient client = new WebSessionClient(builder);
        this.webView.setWebViewClient2(client);
        bridgeService.register(this.webView);
        // The opened handler hides the loading overlay when the page calls it with success.
        NativeBridge nativeBridge = this.webView.getNativeBridge();
        ((com.evtedor.app.facade.web.NativeBridge) nativeBridge).registerHandler("opened", new OpenedHandler());
    }

    @Override
    public void onBackPressed() {
        // Uses the same result code as the back and close buttons, so the caller gets the same
        // result whichever way the user leaves without creating.
        setResult(0x14d);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_template) {
            // Previews opened from a push go to the full template list instead of returning a
            // result; the route finishes this activity once the list opens.
            if (TextUtils.equals("app_push", status)) {
                RouteService.PostCard postcard = getService(RouteService.class).build("/list/template/all/activity");
                postcard.withString("folder_id", folderId);
                postcard.needFinishCurrent(true);
                postcard.navigation();
            } else {
                setResult(0x14d);
                finish();
            }
        } else if (view.getId() == R.id.close_preview) {
            setResult(0x14d);
            finish();
        } else if (view.getId() == R.id.use_template) {
            // Shows the spinner until a create callback resets the button.
            useTemplateButton.setLoadingImageDrawable(getDrawable(R.drawable.widgets_ic_loading_button_loading));
            useTemplateButton.setStatus(1);
            // An empty or null deleteDocId creates a new document. Otherwise the existing document
            // is filled, then closed and reopened through closeDocument.
            if (TextUtils.isEmpty(deleteDocId)) {
                ((TemplatePreViewPresenter) getPresenter()).createDocFromTemplate(templateId, templateName, folderId);
            } else {
                ((TemplatePreViewPresenter) getPresenter()).createDocFromTemplateWithContent(templateId, deleteDocId, templateName, folderId);
            }
            // These reports are sent at click time, before the create call finishes, so they count
            // attempts whether or not creation succeeds.
            metaHelper.reportDocumentCreate(templateId, folderLevel, 5);
            HashMap<String, String> reportData = new HashMap<>();
            reportData.put("status", status);
            reportData.put("strategy_id", strategyId);
            reportData.put("template_id", templateId);
            reportData.put("template_category", templateCategory);
            reportData.put("category_id", categoryId);
            reportService.trackPage("client_click_use_template", reportData);
        }
    }

    /**
     * End of the new-document path. It reports the creation, resets the button, returns RESULT_OK
     * and opens the editor before finishing.
     */
    @Override
    public void onCreateSucceeded(String docId) {
        HashMap<String, String> reportData = new HashMap<>();
        reportData.put("document_id", docId);
        reportData.put("status", status);
        reportData.put("source", "template");
        reportData.put("source_id", templateId);
        reportService.trackPage("create_new_objs", reportData);

        resetLoadingButton();
        setResult(Activity.RESULT_OK);
        Bundle bundle = new Bundle();
        bundle.putString("id", docId);
        bundle.putString("mode", "normal");
        bundle.putString("name", templateName);
        getService(OpenEditorService.class).openEditorPage(bundle);
        TraceReporter.instance.reportDocCreate(docId, "template", templateId);
        finish();
    }

    @Override
    public void onCreateFailed() {
        // The button is reset so the user can try again, and the activity stays open.
        CustomToast.showFailed(this, getString(R.string.MubuNative_List_TemplateCreateFailed));
        resetLoadingButton();
    }

    @Override
    public void onTemplateLoaded(@Nullable TemplatePreviewResponse template) {
        if (template != null) {
            JsonObject jsonObject = new JsonObject();
            // The view definition is preferred. For example, a template whose view definition is
            // null but has a main definition sends the main one.
            definition = (template.getViewDefinition() == null) ? template.getMainDefinition() : template.getViewDefinition();
            templateName = template.getName();
            jsonObject.addProperty("definition", definition);
            TemplateWebSettingParams params = new TemplateWebSettingParams(this);
            params.openName = templateName;
            params.mode = "template";
            TemplateWebSettingParams.TemplateInfo templateInfo = new TemplateWebSettingParams.TemplateInfo();
            if (template.getUser() != null) {
                templateInfo.author = template.getUser().getName();
                templateInfo.avatar = template.getUser().getPhoto();
            }
            templateInfo.description = template.getRemark();
            templateInfo.useCount = template.getUseCount();
            templateInfo.source = template.getSource();
            params.templateInfo = templateInfo;
            Gson gson = new Gson();
            // Serialized with the TemplateWebSettingParams type, so templateInfo is written along
            // with the inherited settings fields.
            JsonElement setting = gson.toJsonTree(params, new TypeToken<TemplateWebSettingParams>() {
            }.getType());
            jsonObject.add("settings", setting.getAsJsonObject());
            // Sends the JSON object {definition, settings} to the page under the openDocument
            // action.
            webView.callBridgeWithResult(jsonObject, "openDocument", "action");
        } else {
            CustomToast.showFailed(this, getText(R.string.MubuNative_List_PreViewTemplateError));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is null when bindWebView never ran, so it is released only if it was bound.
        if (webView != null) {
            webView.release();
        }
    }

    /**
     * Handles the page's opened call. It hides the loading overlay only on success and returns no
     * result.
     */
    class OpenedHandler extends NativeBridge.AsyncBridgeHandler<OpenedMessage> {
        @Override
        public JsonObject buildResult(OpenedMessage clientMessage) {
            Log.i("DocumentOpenedHandler", clientMessage.toString());
            if (clientMessage.success) {
                loadingLayout.setVisibility(View.GONE);
            }
            return null;
        }
    }

    @Keep
    static class OpenedMessage {
        /**
         * Starts as true; errCode is only shown through toString in the log.
         */
        boolean success = true;
        int errCode;

        @Override
        public String toString() {
            return "OpenedMessage{" +
                    "success=" + success +
                    ", errCode=" + errCode +
                    '}';
        }
    }

    /**
     * Static entry that TemplatePreViewTask uses as the action after the close succeeds.
     */
    public static void openDocument(final TemplatePreViewActivity activity, final String docId) {
        activity.openCreatedDocument(docId);
    }

    /**
     * The close error is dropped, so the created document still opens.
     */
    public static void openDocumentOnError(final TemplatePreViewActivity activity, final String docId, final Throwable e) {
        activity.openCreatedDocument(docId);
    }

}
