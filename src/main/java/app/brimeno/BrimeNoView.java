/*
 * MVP view contract for a loading, an empty and a template-list state; showTemplates takes the
 * same three nullable lists, in the same order, as BrimeNoAdapter.setTemplates.
 */
package app.brimeno;

import com.evtedor.app.contract.template.bean.TemplateGroup;
import com.evtedor.app.contract.template.bean.TemplateItemEntity;

import java.util.ArrayList;

import mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface BrimeNoView extends MvpView {

    void showLoading();

    void showEmpty();

    void showTemplates(@Nullable ArrayList<TemplateItemEntity> myTemplates,
        @Nullable ArrayList<TemplateItemEntity> usedTemplates,
        @Nullable ArrayList<TemplateGroup> recommendTemplates);

}
