/*
 * View contract for the star list; implementations show either a loading state or a list of items,
 * both on the UI thread.
 */
package app.list.star;

import androidx.annotation.UiThread;

import com.evtedor.app.contract.list.bean.BaseListItemBean;

import java.util.List;

import list.presenter.BaseView;

import org.jetbrains.annotations.NotNull;

public interface StarListView extends BaseView {
    @UiThread
    void showLoading();

    /**
     * The list is declared non-null and may hold any BaseListItemBean subtype.
     */
    @UiThread
    void showItems(@NotNull List<? extends BaseListItemBean> list);
}
