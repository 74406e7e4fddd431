/*
 * Runs the builder callback for a CommonAlertDialog button and then dismisses the dialog. A kind
 * of 0 means the left button; every other value is treated as the right button.
 */
package app.widgets;

import android.view.View;

import java.util.Objects;

/**
 * 对话框按钮的事件监听类
 * */
public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final CommonAlertDialog dialog;
    public final CommonAlertDialog.Builder builder;


    @Override
    public final void onClick(View v) {
        // The callback is read from the builder at click time and runs before dismiss, so any
        // dismiss listener fires after it.
        switch (this.kind) {
            case 0:{
                CommonAlertDialog commonAlertDialog = this.dialog;
                CommonAlertDialog.Builder builder2 = this.builder;
                // Throws NullPointerException before any callback runs if the listener was built
                // with no dialog.
                Objects.requireNonNull(commonAlertDialog);
                //事件回调
                if (builder2.leftListener != null) {
                    builder2.leftListener.onClick2();
                }
                //关闭对话框
                commonAlertDialog.dismiss();
                return;
            }
            default: {
                CommonAlertDialog commonAlertDialog2 = this.dialog;
                CommonAlertDialog.Builder builder3 = this.builder;
                Objects.requireNonNull(commonAlertDialog2);
                //事件回调
                if (builder3.rightListener != null) {
                    builder3.rightListener.onClick2();
                }
                //关闭对话框
                commonAlertDialog2.dismiss();
                return;
            }
        }
    }

    public DialogButtonListener(CommonAlertDialog dialog, CommonAlertDialog.Builder builder, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.builder = builder;
    }
}
