/*
 * Serves four different owners with one focus listener. Each constructor stores its owner as an
 * Object and fixes a type number, and onFocusChange casts the owner back by that number. Types 0
 * and 1 forward to static handlers on the title bar and the share activity, while types 2 and 3
 * handle the two name dialogs inline.
 */
package com.evtedor.app.editor.plugin.titlebar;

import android.view.View;
import android.view.WindowManager;

import app.widgets.ConfirmNameDialog;
import app.widgets.EnterNameDialog;

import com.evtedor.app.share.docshare.ShareDocumentActivity;

import java.util.Objects;

public final class TitleBarFocusListener implements View.OnFocusChangeListener {
    /**
     * Cast back in onFocusChange using listenerType, so the two must always be set together by one
     * constructor.
     */
    public final Object target;
    public final int listenerType;

    public TitleBarFocusListener(EditorTitleBar titleBar) {
        this.listenerType = 0;
        this.target = titleBar;
    }

    public TitleBarFocusListener(ShareDocumentActivity activity) {
        this.listenerType = 1;
        this.target = activity;
    }

    public TitleBarFocusListener(EnterNameDialog dialog) {
        this.listenerType = 2;
        this.target = dialog;
    }

    public TitleBarFocusListener(ConfirmNameDialog dialog) {
        this.listenerType = 3;
        this.target = dialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (listenerType){
            case 0:
                EditorTitleBar.onSearchFocusChanged((EditorTitleBar) target, view, hasFocus);
                return;
            case 1:
                ShareDocumentActivity.onInputFocusChanged((ShareDocumentActivity) target, view, hasFocus);
                return;
            case 2:
                EnterNameDialog dialog = (EnterNameDialog) target;
                int i = EnterNameDialog.DEFAULT_VALUE;
                Objects.requireNonNull(dialog);
                // Only gaining focus acts, and only when the dialog has a window: the soft
                // keyboard is then forced visible.
                if (hasFocus && dialog.getWindow() != null) {
                    dialog.getWindow()
                            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
                return;
            // Type 3, the confirm-name dialog, takes this branch with the same rule.
            default:
                ConfirmNameDialog confirmNameDialog = (ConfirmNameDialog) target;
                int confirmNameDialogConstant = ConfirmNameDialog.DEFAULT_VALUE;
                Objects.requireNonNull(confirmNameDialog);
                if (hasFocus && confirmNameDialog.getWindow() != null) {
                    confirmNameDialog.getWindow()
                            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
        }
    }
}
