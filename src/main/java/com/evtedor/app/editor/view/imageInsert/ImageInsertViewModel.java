/*
 * Holds a picker panel's visibility as LiveData taking State values, starting at REMOVED. It also
 * holds a selection listener that is told to dismiss when the view model is cleared.
 */
package com.evtedor.app.editor.view.imageInsert;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ss.android.lark.mediapicker.entity.MediaItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class ImageInsertViewModel extends ViewModel {

    public MutableLiveData<Integer> visibilityState = new MutableLiveData<>();
    /**
     * Package-private and set from outside; this class only calls its onDismiss.
     */
    ImageInsertListener listener;

    public ImageInsertViewModel() {
        visibilityState.setValue(0);
    }

    public final void setState(@State int state) {
        // LiveData's setValue must run on the main thread, and active observers get the new value
        // at once.
        visibilityState.setValue(state);
    }

    @Override
    public final void onCleared() {
        if (listener != null) {
            listener.onDismiss();
        }
        super.onCleared();
    }

    @IntDef({State.REMOVED, State.HIDE, State.SHOWED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {

        int REMOVED = 0;
        int HIDE = 1;
        int SHOWED = 2;
    }

    /**
     * 监听图片选择
     */
    public interface ImageInsertListener {

        void onSelect(List<MediaItem> medias, boolean isOrigin, Context context);

        void onDismiss();
    }

}
