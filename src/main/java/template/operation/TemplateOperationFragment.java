/*
 * Shows a bottom sheet for one template, whose name and id come from the fragment arguments,
 * offering rename and delete. A click logs a tracking event, opens a name or confirmation dialog
 * and dismisses the sheet at once. The dialog's confirm button then reaches the static
 * renameTemplate or deleteTemplate through TemplateOperationCallback, which calls TemplateService
 * and only logs the outcome. Hiding the sheet by dragging also dismisses the fragment, through
 * OperationSheetCallback.
 */
package template.operation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.list.foldercover.FolderCoverDialogShowListener;
import app.locator.ServiceLocator;
import app.widgets.CommonAlertDialog;
import app.widgets.EnterNameDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.facade.dialogfragment.MvpDialogFragment;
import com.evtedor.app.list.R;

import dialog.BottomSheetDialogWrapper;

import java.util.HashMap;

import mvp.Presenter;

import template2.TemplateService;

/**
 * Template Operation
 *
 */
public class TemplateOperationFragment extends MvpDialogFragment implements View.OnClickListener {
    /**
     * Obtained in onViewCreated; onClick relies on it being set before any click arrives.
     */
    private StatisticsService tracker;
    private String templateName;
    /**
     * Both stay null when the fragment has no arguments, and are then shown and sent to the
     * service unchanged.
     */
    private String templateId;

    /**
     * The template id is passed to delete, and only the Boolean it returns is logged.
     */
    public static void deleteTemplate(TemplateOperationFragment self) {
        // The subscription is not stored, so the request runs on after the fragment is dismissed
        // and its outcome only reaches the log.
        ServiceLocator.get(TemplateService.class).delete(self.templateId).subscribe(DeleteSuccessConsumer.INSTANCE, DeleteErrorConsumer.INSTANCE);
    }

    public static void setupBottomSheet(TemplateOperationFragment self, BottomSheetDialogWrapper bottomSheetDialog, DialogInterface dialog) {
        // The material design_bottom_sheet container can be missing; then only an error is logged
        // and no behavior or callback is set up.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            Log.e("TemplateOperationFragment", "setBottomSheetCallback: illegal state， bottomSheet is null", null);
        } else {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            if (behavior != null) {
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; there the sheet opens
                // fully expanded instead of in its default state.
                if (self.getResources().getConfiguration().orientation == 2) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }

                behavior.addBottomSheetCallback(new OperationSheetCallback(self));
            }
        }
    }

    public static void renameTemplate(TemplateOperationFragment self, String name) {
        // The template id and new name are passed to rename, and only the Boolean it returns is
        // logged.
        ServiceLocator.get(TemplateService.class).rename(self.templateId, name).subscribe(RenameSuccessConsumer.INSTANCE, RenameErrorConsumer.INSTANCE);
    }

    @Override
    public void onClick(View view) {
        // Rename: the name dialog is prefilled with the current name. Its confirm callback keeps a
        // reference to this fragment, so the rename can still run after the sheet is dismissed
        // below.
        if (view.getId() == R.id.mLlRename) {
            tracker.trackPage("client_click_rename_template", new HashMap<>());
            EnterNameDialog.Builder builder = new EnterNameDialog.Builder(getContext());
            builder.setText(templateName);
            builder.setTitle(this.getString(R.string.MubuNative_List_RenameTemplate));
            builder.setCancelButton(getString(R.string.MubuNative_List_Cancel), NoOpTextCallback.INSTANCE);
            builder.setConfirmButton(this.getString(R.string.MubuNative_List_Confirm), new TemplateOperationCallback(this, 0));
            builder.create();
            dismissAllowingStateLoss();
        } else if (view.getId() == R.id.mLlDelete) {
            // Delete asks for confirmation first; only the right-hand confirm button deletes, and
            // the left one does nothing.
            tracker.trackPage("client_click_delete_template", new HashMap<>());
            CommonAlertDialog.Builder dialogBuilder = new CommonAlertDialog.Builder(getContext());
            dialogBuilder.setTitle(getString(R.string.MubuNative_List_DeleteTemplateTip));
            dialogBuilder.setLeftText(getString(R.string.MubuNative_List_Cancel));
            dialogBuilder.setRightText(getString(R.string.MubuNative_List_Confirm));
            dialogBuilder.setLeftListener(NoOpConfirmCallback.INSTANCE);
            dialogBuilder.setRightListener(new TemplateOperationCallback(this, 1));
            CommonAlertDialog dialog = dialogBuilder.create();
            dialog.show();
            // Dismissing after show lets the confirmation dialog stand alone; the callback still
            // reads templateId from this dismissed instance.
            dismissAllowingStateLoss();
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialogWrapper bottomSheetDialogWrapper = new BottomSheetDialogWrapper(getContext(), R.style.ListTemplateBottomSheetDialog);
        // The listener is attached before the dialog is returned, so it is in place for the first
        // show.
        bottomSheetDialogWrapper.setOnShowListener(new FolderCoverDialogShowListener(this, bottomSheetDialogWrapper));
        return bottomSheetDialogWrapper;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_fragment_template_operation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            templateName = getArguments().getString("template_name");
            templateId = getArguments().getString("template_id");
        }
        ((TextView) view.findViewById(R.id.mTemplateName)).setText(templateName);
        ((LinearLayout) view.findViewById(R.id.mLlRename)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.mLlDelete)).setOnClickListener(this);
        tracker = ServiceLocator.get(StatisticsService.class);
    }

    @Override
    protected @NonNull
    Presenter createPresenter() {
        // TemplateOperationPresenter adds nothing to BasePresenter; all work here goes to the
        // services directly.
        return new TemplateOperationPresenter();
    }
}
