package app.template.recent;

import functional.Consumer2;

import java.util.ArrayList;

/**
 * One callback class serves both outcomes, so each instance's type must match the stream slot it
 * is attached to.
 */
public final class RecentTemplatesCallback implements Consumer2 {
    // 0 为加载结果，其余为错误
    public final int type;
    public final RecentTemplatesPresenter presenter;

    public RecentTemplatesCallback(RecentTemplatesPresenter recentTemplatesPresenter, int i) {
        this.type = i;
        this.presenter = recentTemplatesPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // The cast follows type: 0 expects the loaded ArrayList, and any other value is the
        // Throwable, which only shows the error state.
        switch (this.type) {
            case 0:
                this.presenter.showTemplates((ArrayList) obj);
                return;
            default:
                this.presenter.getView().showError();
                return;
        }
    }
}
