/*
 * Routes a click to EnterNameDialog's cancel handler when kind is 0, and to its confirm handler
 * for any other kind.
 */
package app.widgets;

import android.view.View;

/**
 * 命名对话框按钮事件监听
 * */
public final class EnterNameButtonListener implements View.OnClickListener {
    public final int kind;
    public final EnterNameDialog dialog;


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EnterNameDialog.onCancelClick(this.dialog, view);
                return;
            default:
                EnterNameDialog.onConfirmClick(this.dialog, view);
        }
    }

    public EnterNameButtonListener(EnterNameDialog enterNameDialog, int kind) {
        this.kind = kind;
        this.dialog = enterNameDialog;
    }
}
