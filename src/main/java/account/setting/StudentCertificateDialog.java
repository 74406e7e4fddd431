/*
 * Shows a student certificate summary in a centered dialog. A Builder collects texts, a status
 * color, a contact click handler and cancelability; build runs the private constructor, which
 * inflates the layout, sizes the window and fills the text views at once, so later Builder changes
 * do not reach an existing dialog. show and dismiss then act on that one Dialog.
 */
package account.setting;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.evtedor.app.util.ScreenUtil;
import com.evtedor.setting.R;

import dialog.BaseDialog;

import java.util.Objects;

@SuppressWarnings({"unused", "UnusedDeclaration"})
public class StudentCertificateDialog {
    private TextView title;

    private TextView name;
    private TextView education;
    private TextView school;
    private TextView status;
    private TextView expireDate;
    private TextView contactService;
    private Dialog dialog;

    // Needs builder.context to be set; the layout is inflated with a null parent, so its size
    // comes from the window attributes set below.
    private StudentCertificateDialog(Builder builder) {
        dialog = new BaseDialog(builder.context, com.evtedor.app.widgets.R.style.WidgetsDialogStyle);
        View view = LayoutInflater.from(builder.context).inflate(R.layout.setting_dialog_student_certificate_info, null);
        dialog.setContentView(view);
        dialog.setCancelable(builder.cancelable);
        Window window = dialog.getWindow();
        // Throws NullPointerException if the dialog has no window, rather than failing later on
        // getAttributes.
        Objects.requireNonNull(window).setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen width minus 36dp on each side, capped at 360dp. With a 1080px screen
        // and dp2px(36) of 108, 1080 - 216 = 864; if dp2px(360) is 1080 the cap leaves 864, while
        // a 2400px screen gives 2184 and is cut to 1080.
        params.width = ScreenUtil.getScreenWidth(builder.context) - ScreenUtil.dp2px(36) * 2;
        if (params.width > ScreenUtil.dp2px(360)) {
            params.width = ScreenUtil.dp2px(360);
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        title = view.findViewById(R.id.tv_title);
        name = view.findViewById(R.id.tv_name);
        education = view.findViewById(R.id.tv_education);
        school = view.findViewById(R.id.tv_school);
        status = view.findViewById(R.id.tv_status);
        expireDate = view.findViewById(R.id.tv_expire_date);
        contactService = view.findViewById(R.id.tv_contact_customer_service);
        // Unset builder texts are passed through as null.
        title.setText(builder.title);
        name.setText(builder.name);
        education.setText(builder.education);
        school.setText(builder.school);
        status.setText(builder.status);
        expireDate.setText(builder.expireDate);
        // -1 is the builder's unset marker, so any other value overrides the layout's status color
        // and passing -1 keeps it.
        if (builder.statusColor != -1) {
            status.setTextColor(builder.statusColor);
        }
        // The contact text is padded with one space on each side.
        contactService.setText(String.format(" %s ", builder.context.getString(R.string.MubuNative_Setting_CertificationContact)));
        // Without a listener the contact text gets no click handler.
        if (builder.contactClickListener != null) {
            contactService.setOnClickListener(builder.contactClickListener);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }


    // Fluent builder in which every setter returns this. Defaults: texts and listener null,
    // statusColor -1 (unset), cancelable true.
    public static class Builder {
        private CharSequence title;
        private CharSequence name;
        private CharSequence education;
        private CharSequence school;
        private CharSequence status;
        private CharSequence expireDate;
        private View.OnClickListener contactClickListener;
        private @ColorInt
        int statusColor = -1;
        private boolean cancelable = true;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call makes a new dialog with a freshly inflated view, reading the builder's current
         * values.
         */
        public StudentCertificateDialog build() {
            return new StudentCertificateDialog(this);
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setName(CharSequence name) {
            this.name = name;
            return this;
        }

        public Builder setEducation(CharSequence education) {
            this.education = education;
            return this;
        }

        public Builder setSchool(CharSequence school) {
            this.school = school;
            return this;
        }

        public Builder setStatus(CharSequence status) {
            this.status = status;
            return this;
        }

        public Builder setExpireDate(CharSequence expireDate) {
            this.expireDate = expireDate;
            return this;
        }

        public Builder setStatusColor(@ColorInt int statusColor) {
            this.statusColor = statusColor;
            return this;
        }

        public Builder setContactClickListener(View.OnClickListener contactClickListener) {
            this.contactClickListener = contactClickListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
    }
}
