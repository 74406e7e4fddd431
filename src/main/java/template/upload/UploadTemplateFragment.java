/*
 * Drives saving the current editor document as a template. When its activity is created it reads
 * the shared EditorViewModel and opens a name dialog prefilled with the document title. Confirming
 * shows the content layout and asks UploadTemplatePresenter to create the template, which reports
 * back through onTemplateSaved or onExportFailed. Cancelling, back, success and failure all set
 * splitVisible to false, which UploadTemplatePlugin observes in order to remove this fragment.
 */
package template.upload;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.locator.ServiceLocator;
import app.widgets.CustomToast;
import app.widgets.EnterNameDialog;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;

import java.util.HashMap;

import mvp.MvpActivity;
import mvp.Presenter;

import org.jetbrains.annotations.NotNull;

public class UploadTemplateFragment extends MvpActivity implements TemplateView
        {
    /**
     * Kept so onDestroyView can dismiss it if it is still showing.
     */
    private EnterNameDialog dialog;
    private LinearLayout contentLayout;
    private EditorViewModel viewModel;
    private StatisticsService tracker;
    /**
     * Captured once in onActivityCreated and used for both the request and the tracking event.
     */
    private String documentId;
    private String templateName;

    public static void uploadTemplate(UploadTemplateFragment self, String name) {
        self.templateName = name;
        // Only proceeds once onViewCreated has bound the content layout and the editor host still
        // has a WebView; otherwise the error is logged and no request is made.
        if (self.contentLayout != null && self.viewModel.getHost().getWebView() != null) {
            self.contentLayout.setVisibility(View.VISIBLE);
            ((UploadTemplatePresenter)self.getPresenter()).createTemplate(self.documentId, self.templateName, ServiceLocator.get(AccountService.class).getAccount());
        } else {
            Log.e("UploadTemplateFragment", "view is destory", null);
        }
    }

    /**
     * Setting splitVisible to false is what makes UploadTemplatePlugin remove this fragment.
     */
    public static void onCancelDialog(UploadTemplateFragment self, DialogInterface dialogInterface) {
        self.viewModel.setSplitVisible(Boolean.FALSE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tracker = ServiceLocator.get(StatisticsService.class);
        // Scoped to the host activity rather than this fragment, so the state is shared with other
        // users of that activity's EditorViewModel.
        viewModel = new ViewModelProvider(getActivity()).get(EditorViewModel.class);
        this.documentId = viewModel.getCurrentDocument().getDocId();
        EnterNameDialog.Builder builder = new EnterNameDialog.Builder(getContext());
        builder.setText(viewModel.getCurrentDocument().getTitle());
        builder.setTitle(this.getString(R.string.MubuNative_Editor_NewTemplateTip));
        // Touching outside cannot cancel the dialog; a cancel that does happen hides the split
        // through the listener below.
        builder.setCanceledOnTouchOutside(false);
        builder.setOnCancelListener(dialogInterface -> onCancelDialog(this, dialogInterface));
        builder.setCancelButton(this.getString(R.string.MubuNative_Editor_Cancel), NoOpNameCallback.INSTANCE);
        builder.setConfirmButton(this.getString(R.string.MubuNative_Editor_Confirm), name -> {
            UploadTemplateFragment.uploadTemplate(this, name);
        });
        this.dialog = builder.create();
    }

    private void resetUploadState() {
        viewModel.setSplitVisible(Boolean.FALSE);
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    /**
     * Always consumes back and hides the split, which removes this fragment via the plugin.
     */
    public boolean onBackPressed() {
        resetUploadState();
        return true;
    }

    @Override
    protected @NonNull
    Presenter createPresenter() {
        return new UploadTemplatePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.editor_upload_template_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentLayout = view.findViewById(R.id.upload_template_content);
    }


    @Override
    public void onDestroyView() {
        // Dismisses the name dialog if it is still open, so it does not outlive this view.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onTemplateSaved(String templateId) {
        // The tracking parameters pair the source document with the new template id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("document_id", documentId);
        params.put("template_id", templateId);
        tracker.trackPage("client_click_menu_save_as_template", params);
        CustomToast.showSuccess(getContext(), getString(R.string.MubuNative_List_TemplateLookTip), 3000);
        // Resetting comes last and hides the split, so the fragment is removed after the toast is
        // shown.
        resetUploadState();
    }

    @Override
    public void onExportFailed() {
        CustomToast.showFailed(getContext(), getString(R.string.MubuNative_Editor_ExportFailed));
        // Failure also hides the split, which removes this fragment.
        resetUploadState();
    }



}
