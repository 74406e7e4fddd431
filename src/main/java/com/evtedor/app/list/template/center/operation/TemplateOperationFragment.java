/*
 * Bottom sheet offering rename and delete for one template, identified by the name and id passed
 * to instance(). onCreateDialog builds the sheet and hooks a show listener that expands it in
 * landscape and dismisses the fragment once the sheet is hidden. onViewCreated reads the
 * arguments, fills the title and wires both rows to onClick, which logs an analytics event, opens
 * a confirm dialog and dismisses this sheet. A confirmed dialog then calls rename or delete, which
 * send the request to TemplateService and only log the outcome.
 */
package com.evtedor.app.list.template.center.operation;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evtedor.app.basewidgets.dialog.AvoidLeakBottomSheetDialog;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.template.TemplateService;
import com.evtedor.app.facade.dialogfragment.BaseMvpDialogFragment;
import com.evtedor.app.list.R;
import com.evtedor.app.util.Log;
import com.evtedor.app.widgets.CommonAlertDialog;
import com.evtedor.app.widgets.EnterNameDialog;

import java.util.HashMap;

public class TemplateOperationFragment extends BaseMvpDialogFragment<ITemplateOperationView, TemplateOperationPresenter> implements View.OnClickListener {

    private static final String TAG = "TemplateOperationFragment";

    public static final String TEMPLATE_NAME_KEY = "template_name";
    public static final String TEMPLATE_ID_KEY = "template_id";

    private String mTemplateId;
    private String mTemplateName;
    private AnalyticService mAnalyticService;

    /**
     * Name and id travel as fragment arguments, so they come back when the fragment is recreated;
     * initView reads them under the same keys.
     */
    public static TemplateOperationFragment instance(String name, String id) {
        TemplateOperationFragment templateOperationFragment = new TemplateOperationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TEMPLATE_NAME_KEY, name);
        bundle.putString(TEMPLATE_ID_KEY, id);
        templateOperationFragment.setArguments(bundle);
        return templateOperationFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final AvoidLeakBottomSheetDialog bottomSheetDialog = new AvoidLeakBottomSheetDialog(getContext(), R.style.ListTemplateBottomSheetDialog);
        setBottomSheetCallback(bottomSheetDialog);
        return bottomSheetDialog;
    }

    private void setBottomSheetCallback(final AvoidLeakBottomSheetDialog bottomSheetDialog) {
        // The lookup runs from the show listener, after the dialog has its content; if the
        // design_bottom_sheet container is missing, the landscape expand and the hide handling are
        // both skipped and only an error is logged.
        bottomSheetDialog.setOnShowListener(di -> {
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet == null) {
                Log.e(TAG, "setBottomSheetCallback: illegal state\uff0c bottomSheet is null");
                return;
            }
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            if (bottomSheetBehavior != null) {
                expandIfLandscape(bottomSheetBehavior);
                bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // A hidden sheet becomes a dismissal of the whole dialog fragment;
                        // dismissAllowingStateLoss lets this go ahead even after the host has
                        // saved its state.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            Log.i(TAG, "onStateChanged: BottomSheetBehavior.STATE_HIDDEN ");
                            dismissAllowingStateLoss();
                        } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            Log.i(TAG, "onStateChanged: STATE_EXPANDED");
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }
                });
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment_template_operation, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        mAnalyticService = getService(AnalyticService.class);
    }

    /**
     * Only landscape starts fully expanded; in portrait the behavior keeps the initial state that
     * the style and layout give it.
     */
    private void expandIfLandscape(BottomSheetBehavior<FrameLayout> bottomSheetBehavior) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void initView(View rootView) {
        // With no arguments, name and id stay null: the title shows no text and rename or delete
        // would send a null id.
        if (getArguments() != null) {
            mTemplateName = getArguments().getString(TEMPLATE_NAME_KEY);
            mTemplateId = getArguments().getString(TEMPLATE_ID_KEY);
        }
        TextView mTemplateNameTv = rootView.findViewById(R.id.mTemplateName);
        mTemplateNameTv.setText(mTemplateName);
        LinearLayout mTvRename = rootView.findViewById(R.id.mLlRename);
        // Both rows share this fragment as listener; onClick tells them apart by view id.
        mTvRename.setOnClickListener(this);
        LinearLayout mTvDelete = rootView.findViewById(R.id.mLlDelete);
        mTvDelete.setOnClickListener(this);
    }

    @NonNull
    @Override
    protected TemplateOperationPresenter createPresenter() {
        return new TemplateOperationPresenter();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mLlRename) {
            mAnalyticService.trackEventExt("client_click_rename_template", new HashMap<>());
            // The rename dialog starts with the current name; confirm passes the entered text to
            // rename, and the cancel listener is empty.
            new EnterNameDialog.Builder(getContext())
                    .setOriginName(mTemplateName)
                    .setTitle(getString(R.string.MubuNative_List_RenameTemplate))
                    .setNegativeButton(getString(R.string.MubuNative_List_Cancel), s -> {
                    })
                    .setPositiveButton(getString(R.string.MubuNative_List_Confirm), s -> rename(s))
                    .show();
            // This sheet closes right after the follow-up dialog is shown, so rename or delete
            // runs later on a dismissed fragment, using the id held in mTemplateId.
            dismissAllowingStateLoss();
        } else if (view.getId() == R.id.mLlDelete) {
            mAnalyticService.trackEventExt("client_click_delete_template", new HashMap<>());
            // The right button confirms and calls delete; the left button's listener is empty.
            new CommonAlertDialog.Builder(getContext())
                    .setTitle(getString(R.string.MubuNative_List_DeleteTemplateTip))
                    .setLeftBtnText(getString(R.string.MubuNative_List_Cancel))
                    .setRightBtnText(getString(R.string.MubuNative_List_Confirm))
                    .setLeftBtnListener(() -> {
                    })
                    .setRightBtnListener(() -> delete())
                    .build()
                    .show();
            dismissAllowingStateLoss();
        }
    }

    private void rename(String newName) {
        // The Boolean result and any error are only logged; this method neither refreshes the list
        // nor tells the user.
        getService(TemplateService.class).rename(mTemplateId, newName)
                .subscribe(aBoolean -> {
                            Log.d(TAG, "rename suc:" + aBoolean);
                        },
                        throwable -> Log.e(TAG, "rename err", throwable));
    }

    private void delete() {
        // Same pattern as rename: deletion by mTemplateId, with the outcome written only to the
        // log.
        getService(TemplateService.class).delete(mTemplateId)
                .subscribe(aBoolean -> {
                            Log.d(TAG, "delete suc:" + aBoolean);
                        },
                        throwable -> Log.e(TAG, "delete err", throwable));
    }

}
