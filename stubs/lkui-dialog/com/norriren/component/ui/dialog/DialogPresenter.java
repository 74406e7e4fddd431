// Stand-in for the LKUI dialog library's DialogPresenter (com.norriren.component.ui.dialog): a
// plain stand-in for a dialog that shows itself in the context it is given.
package com.norriren.component.ui.dialog;

import android.content.Context;

public interface DialogPresenter {

    void show(Context context);
}
