/*
 * MutableLiveData that drops setValue calls whose value Objects.equals the current one, null
 * included.
 */
package app.editor.plugin;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

public class DistinctLiveData<T> extends MutableLiveData<T> {

    @Override
    public void setValue(T value) {
        if (Objects.equals(value, getValue())) {
            return;
        }
        super.setValue(value);
    }
}
