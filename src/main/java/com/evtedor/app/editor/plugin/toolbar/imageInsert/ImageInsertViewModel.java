/*
 * Holds the insert panel's visibility as LiveData and forwards image uploads to an
 * ImageInsertDelegate, which must be set first; the delegate is cleared together with the
 * ViewModel.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.Pair;

/**
 * 插入图片的 ViewModel
 */

public class ImageInsertViewModel extends ViewModel {

    private final MutableLiveData<Integer> state = new MutableLiveData<>();
    private ImageInsertDelegate delegate;

    public ImageInsertViewModel() {
        // Starting at HIDE here means an observer gets a value as soon as it subscribes.
        state.setValue(State.HIDE);
    }

    @Override
    protected void onCleared() {
        if (delegate != null) {
            delegate.clear();
        }
    }

    public MutableLiveData<Integer> getState() {
        return state;
    }

    public void setDelegate(ImageInsertDelegate imageInsertDelegate) {
        delegate = imageInsertDelegate;
    }

    public void uploadImages(@NotNull List<Pair<File, Boolean>> list, @NotNull Context context) {
        // Throws NullPointerException if setDelegate has not been called yet.
        delegate.insertImages(list, context);
    }

    public void setState(@State int state) {
        // setValue must be called on the main thread, or LiveData throws.
        this.state.setValue(state);
    }

    /**
     * SOURCE retention keeps this annotation out of compiled classes; it only marks which int
     * values are meant.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int HIDE = 1;
        int SHOWED = 2;
    }
}
