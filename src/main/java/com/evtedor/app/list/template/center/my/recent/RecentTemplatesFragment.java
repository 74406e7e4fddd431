/*
 * Shows recently used templates, fetching them once when the host activity is created rather than
 * on any sort change. Results come back through bindDataSuc, which shows the empty view for no
 * items or hides the tips and fills the adapter; bindDataFail shows the error tips.
 * onPersonalDataChange rebinds from the recent list it is handed and ignores the personal one.
 */
package com.evtedor.app.list.template.center.my.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtedor.app.contract.template.bean.Template;
import com.evtedor.app.contract.template.bean.TemplateItemEntity;
import com.evtedor.app.list.R;
import com.evtedor.app.list.template.center.my.BaseMyTemplatesChildFragment;
import com.evtedor.app.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RecentTemplatesFragment extends BaseMyTemplatesChildFragment {
    private static final String TAG = "RecentTemplatesFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_recent_templates_list_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One fetch per activity creation; later updates arrive only through onPersonalDataChange.
        fetchData();
    }

    @Override
    protected void fetchData() {
        recentTemplatesPresenter.fetchRecentTemplates();
    }

    @Override
    public void bindDataSuc(List<TemplateItemEntity> data) {
        Log.i(TAG, "bindDataSuc size : " + data.size());
        // Only the next statement belongs to this unbraced if, and the else pairs with it despite
        // the indentation; zero items show the empty view and leave the adapter as it was.
        if (data.size() <= 0)
            mTemplateTipsLayout.showEmptyView();
            else {
                mTemplateTipsLayout.hide();
                mTemplatesAdapter.setTemplates(data);
            }
    }

    @Override
    public void bindDataFail() {
        mTemplateTipsLayout.showError();
    }
    /**
     * Assigned in createPresenter; fetchData and onPersonalDataChange depend on that having run,
     * or they meet a null field.
     */
    private RecentTemplatesPresenter recentTemplatesPresenter;
    @NonNull
    @Override
    protected RecentTemplatesPresenter createPresenter() {
        this.recentTemplatesPresenter = new RecentTemplatesPresenter();
        return recentTemplatesPresenter;
    }

    @Override
    public void onPersonalDataChange(ArrayList<Template> recentTemplates, ArrayList<Template> personalTemplates) {
        recentTemplatesPresenter.onDataChange(recentTemplates);
    }
}
