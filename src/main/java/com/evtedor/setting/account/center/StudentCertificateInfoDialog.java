/*
 * Shows a centered dialog with a user's student certification details. A Builder collects the
 * texts, status color, cancel and dismiss settings, window flags and a contact click listener.
 * build hands the Builder to the private constructor, which at once creates the dialog, sizes its
 * window, inflates the layout and fills the text views. After that only show, isShowing and
 * dismiss act on the held dialog, so changes made to the Builder later have no effect on it.
 */
package com.evtedor.setting.account.center;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evtedor.app.basewidgets.dialog.AvoidLeakDialog;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.setting.R;

import java.util.Objects;

public class StudentCertificateInfoDialog {

    private static final String TAG = "StudentCertificateInfoDialog";
    /**
     * Created in the constructor by createDialog. show, isShowing and dismiss still check it for
     * null.
     */
    private Dialog mDialog;

    /**
     * Runs after the content view is set, so the ids resolve against the inflated layout. Texts
     * left unset on the Builder are passed as null.
     */
    private void initView(View view, Builder builder) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvName = view.findViewById(R.id.tv_name);
        mTvEducation = view.findViewById(R.id.tv_education);
        mTvSchool = view.findViewById(R.id.tv_school);
        mTvStatus = view.findViewById(R.id.tv_status);
        mTvExpireDate = view.findViewById(R.id.tv_expire_date);
        mTvContactCustomerService = view.findViewById(R.id.tv_contact_customer_service);
        mTvTitle.setText(builder.mTitle);
        mTvName.setText(builder.mName);
        mTvEducation.setText(builder.mEducation);
        mTvSchool.setText(builder.mSchool);
        mTvStatus.setText(builder.mStatus);
        mTvExpireDate.setText(builder.mExpireDate);
        // -1 is the marker for no color, so the layout's own status color stays. A color whose int
        // value is -1 (opaque white) is treated the same way.
        if (builder.mStatusColor != -1) {
            mTvStatus.setTextColor(builder.mStatusColor);
        }
        // The contact label is padded with one space on each side.
        mTvContactCustomerService.setText(
                String.format(" %s ", builder.mContext.getString(R.string.MubuNative_Setting_CertificationContact))
        );
        // Without a listener the contact text is shown with no click handler from this code.
        if (builder.mContactServiceClickListener != null) {
            mTvContactCustomerService.setOnClickListener(builder.mContactServiceClickListener);
        }
    }

    public static class Builder {

        private Context mContext;

        private CharSequence mTitle;
        private CharSequence mName;
        private CharSequence mEducation;
        private CharSequence mSchool;
        private CharSequence mStatus;
        private CharSequence mExpireDate;
        /**
         * -1 marks that no custom status color was set.
         */
        private int mStatusColor = -1;
        private DialogInterface.OnDismissListener mOnDismissListener;
        /**
         * Defaults to true, so the dialog can be cancelled unless setCancelable(false) is called.
         */
        private boolean mCancelable = true;

        /**
         * Read as a pair: index 0 holds the flags and index 1 the mask passed to Window.setFlags.
         * The array therefore needs at least two entries.
         */
        private int[] mWindowFlags;
        private View.OnClickListener mContactServiceClickListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setName(CharSequence name) {
            mName = name;
            return this;
        }

        public Builder setEducation(CharSequence education) {
            mEducation = education;
            return this;
        }

        public Builder setSchool(CharSequence school) {
            mSchool = school;
            return this;
        }

        public Builder setStatus(CharSequence status) {
            mStatus = status;
            return this;
        }

        public Builder setExpireDate(CharSequence expireDate) {
            mExpireDate = expireDate;
            return this;
        }

        public Builder setStatusColor(int color) {
            mStatusColor = color;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setWindowFlags(int[] flags) {
            mWindowFlags = flags;
            return this;
        }

        public Builder setContactServiceClickListener(View.OnClickListener listener) {
            mContactServiceClickListener = listener;
            return this;
        }

        public StudentCertificateInfoDialog build() {
            return new StudentCertificateInfoDialog(this);
        }

    }

    private TextView mTvTitle;

    private TextView mTvName;

    private TextView mTvEducation;

    private TextView mTvSchool;

    private TextView mTvStatus;

    private TextView mTvExpireDate;

    private TextView mTvContactCustomerService;

    private StudentCertificateInfoDialog(Builder builder) {
        createDialog(builder);
    }

    private Dialog createDialog(Builder builder) {
        mDialog = new AvoidLeakDialog(builder.mContext, com.evtedor.app.widgets.R.style.WidgetsDialogStyle);
        // Inflated with a null parent because the view becomes the dialog's content root.
        View view = LayoutInflater.from(builder.mContext).inflate(R.layout.setting_dialog_student_certificate_info, null);
        mDialog.setContentView(view);
        mDialog.setCancelable(builder.mCancelable);

        Window window = mDialog.getWindow();
        // requireNonNull throws if the dialog has no window, before any attribute is changed.
        Objects.requireNonNull(window).setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the display width minus a 36dp margin on each side, capped at 360dp. For
        // example, if 36dp were 108px and 360dp were 1080px, a 1440px display gives 1440-216=1224,
        // which is cut to 1080.
        params.width = ScreenUtil.getDisplayWindowWidth(builder.mContext) - (ScreenUtil.dip2px(36) * 2);
        if (params.width > ScreenUtil.dip2px(360)) {
            params.width = ScreenUtil.dip2px(360);
        }
        // Height follows the content, so only the width is fixed.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // Window flags are applied only when they were set on the Builder.
        if (builder.mWindowFlags != null) {
            window.setFlags(builder.mWindowFlags[0], builder.mWindowFlags[1]);
        }

        initView(view, builder);

        // The dismiss listener is attached last, after the views are filled.
        if (builder.mOnDismissListener != null) {
            mDialog.setOnDismissListener(builder.mOnDismissListener);
        }
        return mDialog;
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
