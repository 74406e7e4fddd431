/*
 * Builds a centred alert dialog with an optional title, message and up to two buttons. Builder
 * only stores settings, and build() creates and configures the dialog right away without showing
 * it. createDialog picks BaseDialog or AvoidLeakDialog, inflates one of two layouts, sizes the
 * window and applies flags, then calls initView to fill in text and hide empty parts. Both buttons
 * run their listener and then dismiss. show, isShowing and dismiss forward to the single dialog
 * made in the constructor.
 */
package com.evtedor.app.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import com.evtedor.app.basewidgets.dialog.AvoidLeakDialog;
import com.evtedor.app.popupmanager.BaseDialog;
import com.evtedor.app.util.ScreenUtil;

import java.util.Objects;

public class CommonAlertDialog {

    private static final String TAG = "CommonAlertDialog";
    /**
     * Assigned once, in createDialog during construction; the null checks below guard a
     * construction that failed.
     */
    private Dialog mDialog;
    private TextView mTitleTextView;
    private TextView mMessageTextView;
    private Button mButtonLeft;
    private Button mButtonRight;
    private Space mSpaceOne;
    private View mVerticalDivider;

    /**
     * 初始化dialog
     */
    private void initView(View dialogView, final Builder builder) {
        mTitleTextView = dialogView.findViewById(R.id.tv_title);
        mMessageTextView = dialogView.findViewById(R.id.tv_message);
        mButtonLeft = dialogView.findViewById(R.id.button_left);
        mButtonRight = dialogView.findViewById(R.id.button_right);
        mSpaceOne = dialogView.findViewById(R.id.space_one);
        mVerticalDivider = dialogView.findViewById(R.id.vertical_divider);
        // Gravity is applied even when the message is empty and hidden.
        mMessageTextView.setGravity(builder.mContentGravity);
        if (TextUtils.isEmpty(builder.mTitle)) {
            mTitleTextView.setVisibility(View.GONE);
        } else {
            mTitleTextView.setText(builder.mTitle);
        }

        if (TextUtils.isEmpty(builder.mMessage)) {
            mMessageTextView.setVisibility(View.GONE);
        } else {
            mMessageTextView.setText(builder.mMessage);
        }
        // The spacer shows only when title and message are both visible; with a title alone it is
        // GONE.
        if (mTitleTextView.getVisibility() == View.VISIBLE && mMessageTextView.getVisibility() == View.VISIBLE) {
            mSpaceOne.setVisibility(View.VISIBLE);
        } else {
            mSpaceOne.setVisibility(View.GONE);
        }
        // An empty text on either button hides the divider, so it stays visible only when both
        // buttons have text.
        if (TextUtils.isEmpty(builder.mLeftBtnText)) {
            mButtonLeft.setVisibility(View.GONE);
            mVerticalDivider.setVisibility(View.GONE);
        } else {
            mButtonLeft.setText(builder.mLeftBtnText);
            // The -1 default keeps the text colour defined in the layout.
            if (builder.mLeftColor != -1) {
                mButtonLeft.setTextColor(builder.mLeftColor);
            }
            // The listener runs before dismiss, so the dialog is still showing during the
            // callback. A null listener still dismisses.
            mButtonLeft.setOnClickListener(v -> {
                if (builder.mLeftBtnListener != null) {
                    builder.mLeftBtnListener.onMenuItemClick();
                }
                dismiss();
            });
        }

        if (TextUtils.isEmpty(builder.mRightBtnText)) {
            mButtonRight.setVisibility(View.GONE);
            mVerticalDivider.setVisibility(View.GONE);
        } else {
            mButtonRight.setText(builder.mRightBtnText);
            if (builder.mRightColor != -1) {
                mButtonRight.setTextColor(builder.mRightColor);
            }
            mButtonRight.setOnClickListener(v -> {
                if (builder.mRightBtnListener != null) {
                    builder.mRightBtnListener.onMenuItemClick();
                }
                dismiss();
            });
        }
    }

    /**
     * The return value of createDialog is not needed here, because createDialog sets mDialog
     * itself.
     */
    private CommonAlertDialog(Builder builder) {
        createDialog(builder);
    }

    /**
     * 创建dialog
     */
    private Dialog createDialog(final Builder builder) {
        // Both dialog classes get the same style; only the class depends on setNeedManage.
        if (builder.mIsNeedManage) {
            mDialog = new BaseDialog(builder.mContext, R.style.WidgetsDialogStyle);
        } else {
            mDialog = new AvoidLeakDialog(builder.mContext, R.style.WidgetsDialogStyle);
        }
        View dialogView;
        if (builder.mNeedGuidePressButton) {
            dialogView = LayoutInflater.from(builder.mContext).inflate(R.layout.widgets_alert_guide_press_dialog, null);
        } else {
            dialogView = LayoutInflater.from(builder.mContext).inflate(R.layout.widgets_alert_dialog, null);
        }
        mDialog.setContentView(dialogView);
        // The default of true lets the back key dismiss the dialog unless the builder turned it
        // off.
        mDialog.setCancelable(builder.mCancelable);
        Window dialogWindow = mDialog.getWindow();

        // requireNonNull throws NullPointerException if the dialog has no window, so no window
        // attributes are touched.
        Objects.requireNonNull(dialogWindow).setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the display width minus dip2px(36) on each side, capped at dip2px(360). For
        // example, on a 1080-wide display where dip2px(36) is 108 and dip2px(360) is 1080, the
        // width is 1080 - 216 = 864, which is under the cap.
        lp.width = ScreenUtil.getDisplayWindowWidth(builder.mContext) - ScreenUtil.dip2px(36) * 2;
        if (lp.width > ScreenUtil.dip2px(360)) {
            lp.width = ScreenUtil.dip2px(360);
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        if (builder.mWindowFlags != null) {
            // Element 0 is the flags and element 1 the mask, as Window.setFlags expects; an array
            // shorter than two throws ArrayIndexOutOfBoundsException.
            dialogWindow.setFlags(builder.mWindowFlags[0], builder.mWindowFlags[1]);
        }

        // Views are bound last, so the inflated view is already attached to the window.
        initView(dialogView, builder);
        if (builder.mOnDismissListener != null) {
            mDialog.setOnDismissListener(builder.mOnDismissListener);
        }

        return mDialog;
    }

    /**
     * 实现dialog的显示
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * 判断dialog是否已经显示
     */
    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    /**
     * 实现dialog取消显示
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Called on a button click, before the dialog dismisses itself.
     */
    public interface DialogItemClickListener {

        void onMenuItemClick();
    }

    /**
     * Defaults are no management, layout colours (-1), cancelable, CENTER_VERTICAL message
     * gravity, the standard layout and no window flags. Setters only store values and return this
     * for chaining, and nothing is checked until build().
     */
    public static class Builder {

        private Context mContext;
        private boolean mIsNeedManage = false;
        private int mLeftColor = -1;
        private int mRightColor = -1;
        private boolean mCancelable = true;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private DialogItemClickListener mRightBtnListener;
        private DialogItemClickListener mLeftBtnListener;
        private CharSequence mLeftBtnText;
        private CharSequence mRightBtnText;
        private DialogInterface.OnDismissListener mOnDismissListener;
        private int mContentGravity = Gravity.CENTER_VERTICAL;
        /**
         * Null leaves the window flags untouched; otherwise this holds a flags and mask pair.
         */
        private int[] mWindowFlags;
        private boolean mNeedGuidePressButton = false;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setNeedManage(boolean needManage){
            mIsNeedManage = needManage;
            return this;
        }

        public Builder setNeedGuidePressButton(boolean needGuidePressButton) {
            mNeedGuidePressButton = needGuidePressButton;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        public Builder setRightBtnListener(DialogItemClickListener rightBtnListener) {
            this.mRightBtnListener = rightBtnListener;
            return this;
        }

        public Builder setLeftBtnListener(DialogItemClickListener leftBtnListener) {
            this.mLeftBtnListener = leftBtnListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.mOnDismissListener = onDismissListener;
            return this;
        }

        public Builder setLeftBtnText(CharSequence leftBtnText) {
            this.mLeftBtnText = leftBtnText;
            return this;
        }

        public Builder setRightBtnText(CharSequence rightBtnText) {
            this.mRightBtnText = rightBtnText;
            return this;
        }

        public Builder setLeftColor(int leftColor) {
            this.mLeftColor = leftColor;
            return this;
        }

        public Builder setRightColor(int rightColor) {
            this.mRightColor = rightColor;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.mCancelable = cancelable;
            return this;
        }

        /**
         * The array reference is kept, so changes to its elements before build() take effect.
         */
        public Builder setWindowFlags(int[] windowFlags) {
            this.mWindowFlags = windowFlags;
            return this;
        }

        public Builder setContentGravity(int contentGravity) {
            this.mContentGravity = contentGravity;
            return this;
        }

        /**
         * Each call makes a new, separate dialog from the current settings; the caller must still
         * call show().
         */
        public CommonAlertDialog build() {
            return new CommonAlertDialog(this);
        }
    }
}
