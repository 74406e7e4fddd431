/*
 * Shows the indent guide only while a saved preference says it has not been shown.
 * showIdentGuideDelayed waits 200 ms and reads the saved flag on an io thread. Only if the flag is
 * not set does it move to the main thread, ask the view to show the guide and then store the flag.
 * Errors anywhere in the chain go to ToolbarDragGuideErrorHandler, which logs them.
 */
package com.evtedor.app.editor.plugin.toolbar;

import android.util.Log;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.evtedor.app.facade.mvp.BaseMvpPresenter;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import com.evtedor.app.util.appconfig.AppSettingsManager;

public class ToolbarPresenter extends BaseMvpPresenter<IToolbarView> {
    /**
     * Receives the latest result of the check, true when the guide was due.
     */
    private AtomicBoolean guideShown = new AtomicBoolean(false);

    private AppSettingsManager preferenceStore = new AppSettingsManager();

    public void showIdentGuideDelayed() {
        Observable<Long> timer = Observable.timer(200L, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io());
        // Only shows the guide if it has not been shown before, then switches to the main thread.
        add(
                timer.filter((Long time) -> shouldShowIdentGuide(this, time))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                time -> markIdentGuideShown(this, time),
                                ToolbarDragGuideErrorHandler.INSTANCE,
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer())
        );
    }

    /**
     * Called from the filter on the io thread; the Long timer tick is not used.
     */
    public static boolean shouldShowIdentGuide(ToolbarPresenter presenter, Long o) {
        Log.d("ToolbarPresenter", "checkShowIDentGuide: " + Thread.currentThread().getName());
        // A missing flag reads as false, so a first launch shows the guide.
        boolean shouldShowIdentGuide = presenter.preferenceStore.get("editor_has_show_ident_guide", false) != Boolean.TRUE;
        presenter.guideShown.set(shouldShowIdentGuide);
        return shouldShowIdentGuide;
    }

    public static void markIdentGuideShown(ToolbarPresenter presenter, Long o) {
        ToolbarPresenter owner = presenter;
        owner.getView().showDentGuide();
        // Saved after showing, so an exception in showDentGuide lets the guide show again later.
        presenter.preferenceStore.put("editor_has_show_ident_guide", Boolean.TRUE);
    }

}
