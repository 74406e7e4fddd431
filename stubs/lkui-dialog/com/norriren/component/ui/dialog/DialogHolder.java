// Stand-in for the LKUI dialog library's DialogHolder (com.norriren.component.ui.dialog): a plain
// stand-in pairing a queued dialog with the context it is shown in.
package com.norriren.component.ui.dialog;

import android.content.Context;

public class DialogHolder {

    private final DialogPresenter dialog;
    private Context context;

    public DialogHolder(DialogPresenter dialog) {
        this.dialog = dialog;
    }

    public DialogPresenter getDialog() {
        return dialog;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
