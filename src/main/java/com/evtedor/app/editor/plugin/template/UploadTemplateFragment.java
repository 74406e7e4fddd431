/*
 * Fragment that asks the user for a template name and saves the current editor document as a
 * template through UploadTemplatePresenter. Once the activity is created it reads the document id
 * and name from the activity-scoped EditorViewModel and shows a name dialog prefilled with the
 * document name. Confirming the dialog starts the save, and the presenter later calls back with
 * success or failure. Dialog cancellation, back press, success and failure each set the view
 * model's export-template flag to false, which UploadTemplateManager observes to remove this
 * fragment.
 */
package com.evtedor.app.editor.plugin.template;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;
import com.evtedor.app.facade.mvp.BaseMvpFragment;
import com.evtedor.app.util.Log;
import com.evtedor.app.widgets.EnterNameDialog;
import com.evtedor.app.widgets.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 *  上传为模板Fragment
 *
 */
public class UploadTemplateFragment extends BaseMvpFragment<IUploadTemplateView, UploadTemplatePresenter>
        implements IUploadTemplateView {
    private static final String TAG = "UploadTemplateFragment";

    private EditorViewModel mEditorViewModel;

    private LinearLayout mLlTemplateContent;

    /**
     * Captured once in onActivityCreated and reused for both the save request and the success
     * analytics event.
     */
    private String mDocId;
    private AnalyticService mAnalyticService;
    private EnterNameDialog mEnterNameDialog;

    private String mTemplateName;

    @Override
    protected UploadTemplatePresenter createPresenter() {
        return new UploadTemplatePresenter();
    }

    public static UploadTemplateFragment newInstance() {
        return new UploadTemplateFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.editor_upload_template_layout,
                container, false);
        return containerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        mLlTemplateContent = view.findViewById(R.id.upload_template_content);
    }

    /**
     *  保存模板
     *
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAnalyticService = getService(AnalyticService.class);
        // Scoped to the activity, so this is the instance every ViewModelProvider lookup on the
        // same activity returns; getActivity() is non-null by the time onActivityCreated runs.
        mEditorViewModel = new ViewModelProvider(getActivity())
                .get(EditorViewModel.class);
        mDocId = mEditorViewModel.getDocData().getDocId();
        // Built and shown at once. Touches outside do not cancel it, and when it is canceled the
        // show flag is cleared so the fragment gets removed.
        mEnterNameDialog = new EnterNameDialog.Builder(getContext())
                .setOriginName(mEditorViewModel.getDocData().getDocName())
                .setTitle(getString(R.string.MubuNative_Editor_NewTemplateTip))
                .setCanceledOnTouchOutside(false)
                .setOnCancelListener(dialog ->
                        mEditorViewModel.setExportTemplateShowState(false))
                .setNegativeButton(getString(R.string.MubuNative_Editor_Cancel), cancel -> {

                })
                .setPositiveButton(getString(R.string.MubuNative_Editor_Confirm), templateName -> {
                    mTemplateName = templateName;
                    // Both the content container and the host's web view must still exist; if
                    // either is gone the save is skipped with only a log, and the fragment stays
                    // until something else clears the flag.
                    if (mLlTemplateContent == null || mEditorViewModel.getWebPluginHost().getWebView() == null) {
                        Log.e(TAG, "view is destory");
                        return;
                    }
                    // Reveals the content container before the save starts; nothing hides it
                    // again, so it stays visible until the fragment is removed.
                    mLlTemplateContent.setVisibility(View.VISIBLE);
                    // Passes the document id captured above, the confirmed name and the logged-in
                    // account; the result arrives asynchronously through onUploadTemplateSuccess
                    // or onUploadTemplateFailed.
                    getPresenter().startSave(mDocId, mTemplateName, getService(AccountService.class).findLoginUserBlocked());
                }).show();

    }

    @Override
    public void onDestroyView() {
        // The dialog was built with this fragment's context, so it is dismissed here to keep it
        // from staying on screen after the fragment's view is gone.
        if (mEnterNameDialog != null && mEnterNameDialog.isShowing()) {
            mEnterNameDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onUploadTemplateFailed() {
        // Shows a failure toast and closes the feature; no retry is offered.
        Toast.showFailureText(getContext(), getString(R.string.MubuNative_Editor_ExportFailed));
        selfRemove();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true to mark the back press as handled, after asking the manager to remove this
        // fragment.
        selfRemove();
        return true;
    }

    @Override
    public Context context() {
        // Returns the host activity, which the presenter caches as its Context in attachView.
        return getActivity();
    }

    @Override
    public void onUploadTemplateSuccess(String templateId) {
        Map<String, Object> params = new HashMap<>();
        params.put("document_id", mDocId);
        params.put("template_id", templateId);
        // Links the two ids, e.g. document_id set to mDocId and template_id set to the id the
        // service returned, before the toast tells the user where to find the template.
        mAnalyticService.trackEventExt("client_click_menu_save_as_template", params);

        Toast.showSuccessText(getContext(),
                getString(R.string.MubuNative_List_TemplateLookTip));
        selfRemove();
    }

    private void selfRemove() {
        // Runs no fragment transaction itself; clearing the flag lets UploadTemplateManager's
        // observer remove this fragment by its class-name tag.
        mEditorViewModel.setExportTemplateShowState(false);
    }


}
