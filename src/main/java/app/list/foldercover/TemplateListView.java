package app.list.foldercover;

import java.util.List;

import mvp.MvpView;

import org.jetbrains.annotations.NotNull;

import listmodel.ListItem;

/**
 * Template list View
 *
 */
public interface TemplateListView extends MvpView {
    /**
     * Show template list
     *
     * @param templates template list
     */
    void showTemplates(@NotNull List<ListItem> templates);

    /**
     * Shown when there are no templates to list.
     */
    void showEmptyView();
}
