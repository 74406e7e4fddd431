/*
 * Shows the multi-select toolbar; initView makes the indent, outdent, font style, finish, delete
 * and copy buttons visible. onCreate sets the multi-select shown flag on the activity-scoped
 * EditorViewModel, and onDestroyView clears it and reports an exit event. The editing buttons are
 * dimmed to 0.3 alpha whenever the document is not editable. This is checked once at start and
 * again on each doc change.
 */
package com.evtedor.app.editor.plugin.toolbar.multiselect;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.evtedor.app.editor.plugin.toolbar.BaseToolbarFragment;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;

/**
 * 多选UI
 */
public class MultiSelectFragment extends BaseToolbarFragment<IMultiSelectView, MultiSelectPresenter> {

    private static final String TAG = "editor->MultiSelectFragment";

    private EditorViewModel mEditorViewModel;

    public static MultiSelectFragment newInstance() {
        return new MultiSelectFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEditorViewModel =
                new ViewModelProvider(getActivity()).get(EditorViewModel.class);
        mEditorViewModel.setMultiSelectShowState(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The current doc is checked directly so a read-only doc dims the buttons at once. The
        // observer below then follows every later doc value.
        if (!mEditorDocViewModel.getDocData().getEditable()) {
            updateEditorState(false);
        }
        // Passing the fragment as owner ties this subscription to the fragment's lifecycle rather
        // than its view's.
        mEditorDocViewModel.getDocLiveData().observe(this, doc -> {
            updateEditorState(doc.getEditable());
        });
        mEditDocAnalytic.reportEditorEexecMEditorOpt("enter_multi_select","press", getComponent(), "");
    }


    /**
     * Only alpha switches, between 1 and 0.3; visibility stays as it is. The copy button set
     * visible in initView is never dimmed.
     */
    public void updateEditorState(boolean isVisible) {
        if (isVisible) {
            mFlIndent.setAlpha(1);
            mFlOutdent.setAlpha(1);
            mFlFontStyle.setAlpha(1);
            mFlFinish.setAlpha(1);
            mFlDelete.setAlpha(1);
        } else {
            mFlIndent.setAlpha(0.3f);
            mFlOutdent.setAlpha(0.3f);
            mFlFontStyle.setAlpha(0.3f);
            mFlFinish.setAlpha(0.3f);
            mFlDelete.setAlpha(0.3f);
        }
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mFlIndent.setVisibility(View.VISIBLE);
        mFlOutdent.setVisibility(View.VISIBLE);
        mFlFontStyle.setVisibility(View.VISIBLE);
        mFlFinish.setVisibility(View.VISIBLE);
        mFlDelete.setVisibility(View.VISIBLE);
        mFlCopyMultiselect.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the enter event from onActivityCreated and uses the same component id.
        mEditDocAnalytic.reportEditorEexecMEditorOpt("exit_multi_select","press", getComponent(), "");
        mEditorViewModel.setMultiSelectShowState(false);
    }

    @Override
    protected MultiSelectPresenter createPresenter() {
        return new MultiSelectPresenter();
    }

    @Override
    public String getComponent() {
        return "ol_m_multi_toolbar";
    }
}
