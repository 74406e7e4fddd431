/*
 * Shows the list of recently viewed templates. createPresenter builds a RecentTemplatesPresenter
 * and keeps it in presenter5, and onActivityCreated and refreshData ask it to load.
 * onTemplatesUpdated passes it only the recent list. bindData renders what comes back into the
 * inherited adapter, or shows the empty tip in tipLayout.
 */
package app.template.recent;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.template.BaseTemplateFragment;

import com.evtedor.app.contract.template.bean.Template;
import com.evtedor.app.contract.template.bean.TemplateItemEntity;
import com.evtedor.app.list.R;

import mvp.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 文件 : RecentTemplatesFragment
 * 功能 : 最近查看的模板列表碎片
 */
public class RecentTemplatesFragment extends BaseTemplateFragment {
    /**
     * Null until createPresenter runs; every other method that uses it assumes it has been set.
     */
    private RecentTemplatesPresenter presenter5;

    /**
     * 只展示第一个列表
     */
    @Override
    public void onTemplatesUpdated(@NonNull final ArrayList<Template> recentList,
                                   @NonNull final ArrayList<Template> frequentList) {
        presenter5.showTemplates(recentList);
    }

    @Override
    protected void refreshData() {
        presenter5.loadRecentTemplates();
    }

    @Override
    @NonNull
    protected Presenter createPresenter() {
        presenter5 = new RecentTemplatesPresenter();
        return presenter5;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter5.loadRecentTemplates();
    }


    @Override
    public View onCreateView(@NotNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_recent_templates_list_fragment, container, false);
    }

    @Override
    public void hideEmptyState() {
        tipLayout.hideEmpty();
    }

    @Override
    public void bindData(List<TemplateItemEntity> list) {
        Log.i("RecentTemplatesFragment", "bindDataSuc size : " + list.size());
        // An empty list shows the empty tip and leaves the adapter untouched, so items from an
        // earlier bind stay in it.
        if (list.size() <= 0) {
            tipLayout.showEmpty();
            return;
        }
        // When there is data, the whole tip layout is hidden, not just its empty state.
        tipLayout.setVisibility(View.GONE);
        adapter.setData(list);
    }
}
