package app.heatmap;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * Routes one Rx callback to a presenter handler chosen by kind; the cast of value must match that
 * handler's type, so each kind may only be subscribed where the stream emits that type.
 */
public final class HeatMapConsumer implements Consumer<Object>
{
    public final int kind;
    public final HeatMapPresenter presenter;

    public HeatMapConsumer(HeatMapPresenter presenter, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.presenter = presenter;
                break;
        }
    }

    @Override
    public final void accept(Object value) {
        // Kinds 0 and 3 take a File, 5 a Boolean, the rest a Throwable; any unlisted kind, such as
        // 6, falls to onSaveError.
        switch (this.kind) {
            case 3:
                HeatMapPresenter.saveImage(this.presenter, (File)value);
                break;
            case 4:
                HeatMapPresenter.handleSaveError(this.presenter, (Throwable)value);
                break;
            case 5:
                HeatMapPresenter.onSaveResult(this.presenter, (Boolean)value);
                break;
            default:
                HeatMapPresenter.onSaveError(this.presenter, (Throwable)value);
                break;
            case 2:
                HeatMapPresenter.toastShareError(this.presenter, (Throwable)value);
                break;
            case 1:
                HeatMapPresenter.toastShareFailed(this.presenter, (Throwable)value);
                break;
            case 0:
                HeatMapPresenter.shareFile(this.presenter, (File)value);
                break;
        }
    }
}
