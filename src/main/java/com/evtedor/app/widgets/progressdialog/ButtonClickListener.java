/*
 * Routes a click from one of the progress dialog's two bottom buttons to the fragment's static
 * handlers. Index 0 goes to the cancel handler, and any other index goes to the right-button
 * handler.
 */
package com.evtedor.app.widgets.progressdialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class ButtonClickListener implements View.OnClickListener {

   private final int buttonIndex;
   @NonNull
   private final ProgressDialogFragment fragment;

   public ButtonClickListener(@NonNull ProgressDialogFragment fragment, int buttonIndex) {
      this.buttonIndex = buttonIndex;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.buttonIndex) {
      case 0:
         ProgressDialogFragment.onCancelClick(this.fragment, view);
         break;
      default:
         ProgressDialogFragment.onRightButtonClick(this.fragment, view);
      }
   }
}
