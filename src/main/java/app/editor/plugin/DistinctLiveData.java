package app.editor.plugin;

import androidx.lifecycle.q_2;

import java.util.Objects;

/**
 * Drops a new value equal to the current one, compared with Objects.equals, so observers never see
 * a repeat; a null after a null is skipped too.
 */
public class DistinctLiveData<T> extends q_2<T> {

    @Override
    public void l(T value) {
        if (Objects.equals(value, e())) {
            return;
        }
        super.l(value);
    }
}
