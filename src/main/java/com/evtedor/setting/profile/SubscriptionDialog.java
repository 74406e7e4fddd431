/*
 * Shows a titleless dialog holding an agreement sentence whose title is a tappable link, plus
 * close and confirm buttons. Both constructors lead into the first one, which inflates the layout,
 * wires the buttons and styles the text. Confirming dismisses the dialog and then calls onSubmit.
 * Tapping the link calls onClickTerms and leaves the dialog open, while closing it or tapping
 * outside dismisses it without calling the listener.
 */
package com.evtedor.setting.profile;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.setting.R;

import app.locator.ServiceLocator;

public class SubscriptionDialog extends Dialog {

    private OnSubmitListener onSubmitListener;
    private Activity mActivity;
    TextView content;

    public SubscriptionDialog(@NonNull Activity context, OnSubmitListener onSubmitListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_dialog_subscription);
        setCanceledOnTouchOutside(true);
        // An empty BitmapDrawable replaces the theme's window background, so the layout supplies
        // the dialog's look.
        getWindow().setBackgroundDrawable(new BitmapDrawable());

        mActivity = context;
        this.onSubmitListener = onSubmitListener;
        // content must be assigned before applyAgreementText, which sets the styled text on it.
        content = findViewById(R.id.content);

        findViewById(R.id.close).setOnClickListener(this::cancel);
        findViewById(R.id.btn_ok).setOnClickListener(this::submit);

        applyAgreementText();
    }

    /**
     * Runs onSubmit once the agreement is confirmed; the terms link opens the member agreement
     * page. The layout holds a single agreement, so subscribe (whether the plan renews) changes
     * nothing shown.
     */
    public SubscriptionDialog(@NonNull Activity context, boolean subscribe, Runnable onSubmit) {
        // Adapts the Runnable into a listener; onSubmit must not be null, since it is run with no
        // check.
        this(context, new OnSubmitListener() {
            @Override
            public void onSubmit() {
                onSubmit.run();
            }

            @Override
            public void onClickTerms() {
                ServiceLocator.get(H5PageJumpService.class).openH5Page(14);
            }
        });
    }

    public void cancel(View view) {
        dismiss();
    }

    public void submit(View view) {
        dismiss();
        // The dialog is dismissed before the callback runs; with a null listener, confirming only
        // closes it.
        if (onSubmitListener != null) {
            onSubmitListener.onSubmit();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void applyAgreementText() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onSubmitListener != null) {
                    onSubmitListener.onClickTerms();
                }
            }
        };

        // underline, link and color the agreement title (characters 8 to 18)
        SpannableString spannableString = new SpannableString("我已阅读并同意《幕布高级会员服务协议》");
        // The end index 18 is exclusive, so the closing bracket stays unstyled. All three spans
        // share these indices and must change together if the sentence changes.
        spannableString.setSpan(new UnderlineSpan(),8,18,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, 8, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.text_link_normal)),8,18,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);
        // LinkMovementMethod lets the ClickableSpan receive taps; without it the link would be
        // drawn but do nothing.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface OnSubmitListener {
        void onSubmit();
        void onClickTerms();
    }
}
