/*
 * One cancel listener class shared by three owners. The constructor used fixes a type code and the
 * owner, and onCancel switches on that code to cast the owner back and forward the cancel.
 */
package template.upload;

import android.content.DialogInterface;

import app.feedback.FeedbackWidget;

import com.evtedor.app.share.docshare.ShareDocumentActivity;

/**
 * Dispatches dialog cancel events to their owner.
 *
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final int type;
    public final Object owner;

    @Override
    public final void onCancel (DialogInterface dialogInterface) {
        // Code 0 goes to the upload fragment and 1 to the feedback widget; 2, like any other
        // value, falls to the default branch and is treated as ShareDocumentActivity.
        switch (type) {
        case 0:
            UploadTemplateFragment.onCancelDialog((UploadTemplateFragment)owner, dialogInterface);
            break;
        case 1:
            ((FeedbackWidget) owner).onDialogDismiss();
            break;
        default:
            ShareDocumentActivity.onCancelDialog((ShareDocumentActivity)owner, dialogInterface);
            break;
        }
    }

    public DialogCancelListener (UploadTemplateFragment upload) {
        this.type = 0;
        this.owner = upload;
    }


    public DialogCancelListener (FeedbackWidget feedback) {
        this.type = 1;
        this.owner = feedback;
    }

    public DialogCancelListener (ShareDocumentActivity share) {
        this.type = 2;
        this.owner = share;
    }
}
