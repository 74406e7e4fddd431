/*
 * Holds editor toolbar state in two LiveData holders: a visibility flag and the latest heading
 * event. Observers of getVisible and getHeading receive each value passed to setVisible and
 * setHeading. HeadingEvent pairs the heading text with a level from the HEADING constants, and the
 * level starts as CONTENT until changed.
 */
package com.evtedor.app.editor.view.toolbar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
public class ToolbarViewModel extends ViewModel {
    public @interface HEADING {
        int CONTENT = 0;
        int H1 = 1;
        int H2 = 2;
        int H3 = 3;
    }

    public static final class HeadingEvent {
        @HEADING
        public int type = HEADING.CONTENT;
        public String text;

        public HeadingEvent(String text) {
            this.text = text;
        }
    }

    /**
     * Both setters use setValue, which LiveData requires to be called on the main thread, so
     * setVisible and setHeading carry that requirement.
     */
    private MutableLiveData<HeadingEvent> heading = new MutableLiveData<>();

    public MutableLiveData<Boolean> visible = new MutableLiveData<>();

    public final void setVisible(boolean pVisible) {
        visible.setValue(pVisible);
    }

    public final MutableLiveData<Boolean> getVisible() {
        return visible;
    }

    public final MutableLiveData<HeadingEvent> getHeading() {
        return heading;
    }

    public final void setHeading(HeadingEvent heading) {
        this.heading.setValue(heading);
    }
}
