/*
 * Toolbar fragment for multi-select mode that shows all five action buttons and the trailing view,
 * and dims the buttons whenever the current document is not active. It sets the activity-scoped
 * view model's print-enabled flag to true on creation and clears it when its view is destroyed. It
 * reports enter and exit events at matching lifecycle points.
 */
package com.evtedor.app.editor.plugin.toolbar.multiselect;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtedor.app.editor.plugin.toolbar.ToolbarSwipeListener;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;

import mvp.Presenter;

public class MultiSelectToolbarFragment extends ToolbarSwipeListener {

    /**
     * Static and given the fragment explicitly. An active document restores full opacity, and an
     * inactive one dims every button.
     */
    public static void onSelectionStateChanged(final MultiSelectToolbarFragment fragment, final EditorViewModel.DocumentInfo documentInfo) {
        fragment.applyButtonAlpha(documentInfo.isActive());
    }
    private EditorViewModel                               viewModel;

    @NonNull
    @Override
    protected Presenter createPresenter() {
        return new MultiSelectPresenter();
    }

    @Override
    public String getPageName(){
        return "ol_m_multi_toolbar";
    }

    /**
     * Sets all five action views together, to 1 when enabled and 0.3 when not; the trailing view
     * is left unchanged.
     */
    private void applyButtonAlpha(boolean enable){
        if(enable){
            firstActionView.setAlpha(1f);
            secondActionView.setAlpha(1f);
            thirdActionView.setAlpha(1f);
            fourthActionView.setAlpha(1f);
            fifthActionView.setAlpha(1f);
        }else{
            firstActionView.setAlpha(0.3f);
            secondActionView.setAlpha(0.3f);
            thirdActionView.setAlpha(0.3f);
            fourthActionView.setAlpha(0.3f);
            fifthActionView.setAlpha(0.3f);
        }
    }
    @Override
    protected void initView(View view) {
        super.initView(view);
        firstActionView.setVisibility(View.VISIBLE);
        secondActionView.setVisibility(View.VISIBLE);
        thirdActionView.setVisibility(View.VISIBLE);
        fourthActionView.setVisibility(View.VISIBLE);
        fifthActionView.setVisibility(View.VISIBLE);

        trailingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the inactive case is applied up front; the observer below sets alpha for both
        // states on later document changes.
        if(!editorViewModel.getCurrentDocument().isActive()){
            applyButtonAlpha(false);
        }
        editorViewModel.getCurrentDocumentData().observe(this,
                documentInfo -> onSelectionStateChanged(this, (EditorViewModel.DocumentInfo) documentInfo));
        toolbarTracker.report("enter_multi_select", "press", "ol_m_multi_toolbar", "");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so other code that asks the same provider in this activity gets
        // this same instance.
        viewModel = new ViewModelProvider(getActivity()).get(EditorViewModel.class);
        viewModel.setPrintEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        toolbarTracker.report("exit_multi_select", "press", "ol_m_multi_toolbar", "");
        viewModel.setPrintEnabled(false);
    }



}
