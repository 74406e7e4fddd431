// Stand-in for the LKUI dialog library's GlobalDialogManager (com.norriren.component.ui.dialog):
// a plain stand-in that keeps the queue of pending global dialogs and the state its host
// activity hands back; the library itself is not served.
package com.norriren.component.ui.dialog;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.Deque;

public class GlobalDialogManager {

    private final Deque<DialogHolder> queue = new ArrayDeque<>();
    private Context context;
    private DialogPresenter presenter;
    private boolean translucent;

    public void enqueue(DialogHolder holder) {
        queue.add(holder);
    }

    /** The dialog at the front of the queue, or null. */
    public DialogHolder peek() {
        return queue.peek();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPresenter(DialogPresenter presenter) {
        this.presenter = presenter;
    }

    public void setIsTranslucent(boolean translucent) {
        this.translucent = translucent;
    }
}
