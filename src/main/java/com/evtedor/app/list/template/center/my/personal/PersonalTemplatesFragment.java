/*
 * Shows the user's personal templates in a list, loading them through its presenter. A load runs
 * each time the shared view model's personal sort-by value emits. Lists pushed into
 * onPersonalDataChange are re-sorted and bound without a network call. Results arrive in
 * bindDataSuc, which shows an onboarding hint for an empty list and fills the adapter otherwise;
 * failures show the error tips.
 */
package com.evtedor.app.list.template.center.my.personal;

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

public class PersonalTemplatesFragment extends BaseMyTemplatesChildFragment {
    private static final String TAG = "PersonalTemplatesFragment";
    /**
     * Set only in createPresenter; fetchData and onPersonalDataChange both use it, so they need
     * createPresenter to have run first or they hit a null reference.
     */
    private PersonalTemplatesPresenter personalTemplatesPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_personal_templates_list_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The emitted value is only logged: the presenter reads the sort order from app settings
        // itself, so this observer only triggers a reload.
        mAllTemplatesViewModel.getPersonalSortBy().observe(this, sortBy -> {
            Log.i(TAG, "sort by " + sortBy);
            fetchData();
        });
    }

    @Override
    protected void fetchData() {
        personalTemplatesPresenter.fetchPersonalTemplates();
    }

    @NonNull
    @Override
    protected PersonalTemplatesPresenter createPresenter() {
        personalTemplatesPresenter = new PersonalTemplatesPresenter();
        return personalTemplatesPresenter;
    }

    @Override
    public void bindDataSuc(List<TemplateItemEntity> data) {
        Log.i(TAG, "bindDataSuc size : " + data.size());
        // Zero items show the onboarding drawable and leave the adapter's current items untouched;
        // any other count hides the tips before handing the list over.
        if (data.size() <= 0) {
            mTemplateTipsLayout.showOnBoarding(R.drawable.list_template_create_onboarding);
        } else {
            mTemplateTipsLayout.hide();
            mTemplatesAdapter.setTemplates(data);
        }
    }

    @Override
    public void bindDataFail() {
        mTemplateTipsLayout.showError();
    }

    @Override
    public void onPersonalDataChange(ArrayList<Template> recentTemplates, ArrayList<Template> personalTemplates) {
        // The recent list is ignored here; only the personal list is re-sorted and bound.
        personalTemplatesPresenter.onDataChange(personalTemplates);
    }
}
