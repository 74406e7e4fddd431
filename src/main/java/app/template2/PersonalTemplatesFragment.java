/*
 * Lists the user's personal templates in the shared template-fragment setup and delegates the work
 * to PersonalTemplatesPresenter. A refresh or a sort change reloads through the presenter, and a
 * template update hands the new list to showTemplates. The resulting items are bound in
 * bindDataSuccess, which either shows an empty tip or fills the adapter.
 */
package app.template2;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.editor.bottombar.DispatchObserver;
import app.template.BaseTemplateFragment;
import com.evtedor.app.contract.template.bean.Template;
import com.evtedor.app.contract.template.bean.TemplateItemEntity;
import com.evtedor.app.list.R;
import mvp.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PersonalTemplatesFragment extends BaseTemplateFragment {
    /**
     * Assigned only in createPresenter, so every method that uses it assumes createPresenter has
     * already run.
     */
    private PersonalTemplatesPresenter presenter4;

    @Override
    protected void refreshData() {
        presenter4.loadTemplates();
    }

    /**
     * oldTemplates is ignored; only the new list is passed on to the presenter.
     */
    @Override
    public void onTemplatesUpdated(@NonNull ArrayList<Template> oldTemplates, @NonNull ArrayList<Template> newTemplates) {
        presenter4.showTemplates(newTemplates);
    }

    /**
     * Static, so it takes the fragment as an argument. It logs the sort type but reloads without
     * passing that type to the presenter.
     */
    public static void onSortChanged(PersonalTemplatesFragment fragment, String sortType) {
        Log.i("PersonalTemplatesFragment", "sort by " + sortType);
        fragment.presenter4.loadTemplates();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.viewModel.getSortType().f(this, new DispatchObserver(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_personal_templates_list_fragment, container, false);
    }

    @Override
    public void hideTipLayout() {
        tipLayout.hide();
    }

    @Override
    public void bindDataSuccess(List<TemplateItemEntity> list) {
        Log.i("PersonalTemplatesFragment", "bindDataSuc size : " + list.size());
        // An empty list shows the onboarding tip and leaves the adapter's data unchanged. A
        // non-empty list hides the tip and replaces the adapter data.
        if (list.size() <= 0) {
            tipLayout.showEmpty(R.drawable.list_template_create_onboarding);
        } else {
            tipLayout.setVisibility(8);
            adapter.setData(list);
        }
    }

    @NonNull
    @Override
    protected Presenter createPresenter() {
        return presenter4 = new PersonalTemplatesPresenter();
    }
}
