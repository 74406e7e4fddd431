/*
 * Presenter contract: lifecycle callbacks plus attaching and detaching a view.
 */
package mvp;

import androidx.annotation.NonNull;

public interface Presenter<V extends MvpView> {

    void onResume();

    void onPause();

    void detachView();

    void attachView(@NonNull V view);
}
