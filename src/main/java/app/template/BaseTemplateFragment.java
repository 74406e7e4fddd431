/*
 * Sets up a template grid screen whose subclasses supply how data is reloaded. onViewCreated wires
 * the two-column RecyclerView, its adapter and click listener, and the tip layout, whose refresh
 * action calls refreshData through TemplateCallbacks. It also registers the instance as a
 * TemplateService listener, and onDestroyView unregisters it, so the two calls must stay paired.
 * The view model comes from the hosting activity, so anything else in that activity asking for
 * TemplateViewModel gets the same instance.
 */
package app.template;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.locator.ServiceLocator;
import app.template.viewmodel.TemplateViewModel;
import app.ui.GridSpacingDecoration;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.list.R;
import com.evtedor.app.list.template.TemplatesAdapter;
import com.evtedor.app.list.template.WrappedTemplateGridLayoutManager;
import com.evtedor.app.list.template.widget.TemplateTipLayout;
import mvp.MvpActivity;
import mvp.Presenter;
import template2.TemplateService;

public abstract class BaseTemplateFragment extends MvpActivity<TemplateView, Presenter<TemplateView>> implements TemplateView, TemplateService.TemplateListener {

    protected RecyclerView recyclerView;
    protected TemplateTipLayout tipLayout;
    protected TemplatesAdapter adapter;
    protected TemplateViewModel viewModel;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ServiceLocator.get(TemplateService.class).removeListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping by the activity rather than by this screen keeps the view model alive when the
        // view is re-created.
        viewModel = new ViewModelProvider(getActivity()).get(TemplateViewModel.class);

        recyclerView = view.findViewById(R.id.my_templates);
        recyclerView.setLayoutManager(new WrappedTemplateGridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(
                new GridSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.ListGridTemplateCenterPadding))
        );

        TemplatesAdapter.Options2 options = new TemplatesAdapter.Options2();
        options.setStyle(1);
        // The select control is shown only when the skin service reports a skin available for this
        // activity.
        options.setShowSelect(ServiceLocator.get(AppSkinService.class).isSkinAvailable(getActivity()));
        options.setShowTitle(false);

        adapter = new TemplatesAdapter(options);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new TemplateClickListener(this));

        tipLayout = view.findViewById(R.id.template_tip_view);
        tipLayout.setOnRefreshListener(new TemplateCallbacks(this));

        ServiceLocator.get(TemplateService.class).addListener(this);
    }

    /**
     * tipLayout is assigned in onViewCreated, so calling this before the view exists throws a
     * NullPointerException.
     */
    @Override
    public void showLoading() {
        tipLayout.showLoading();
    }

    protected abstract void refreshData();
}
