/*
 * Shows a dialog with a title, one text field and confirm and cancel buttons, and reports the
 * trimmed input to caller callbacks. The Builder constructs the dialog and calls init() at once,
 * which inflates the layout and binds the views, so the Builder's setters can write to the views
 * before the dialog is ever shown. The first show() runs onCreate, which attaches that
 * pre-inflated view and sizes the window. A text watcher keeps the confirm button enabled only
 * while the trimmed input is non-empty. Either button hides the keyboard, closes the dialog and
 * passes the trimmed text to its listener; show() then focuses the field so the keyboard comes up.
 */
package com.evtedor.app.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtedor.app.basewidgets.dialog.AvoidLeakDialog;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.keyboard.KeyBoardUtils;

/**
 * 通用输入（名称）框
 */
public class EnterNameDialog extends AvoidLeakDialog {

    private Button mBtnSure;
    private Button mBtnCancel;
    private TextView mTvTitle;
    private EditText mEtName;
    /**
     * Inflated in init() and attached only later in onCreate(), so the views exist before the
     * window content is set.
     */
    private View mRootView;
    private OnDialogItemClickListener mPositiveButtonListener;
    private OnDialogItemClickListener mNegativeButtonListener;

    /**
     * Uses the round-rect theme by default.
     */
    private EnterNameDialog(Context context) {
        this(context, R.style.WidgetsRoundRectStyle);
    }

    private EnterNameDialog(Context context, int themeId) {
        super(context, themeId);
    }

    /**
     * Must run before onCreate(), which passes mRootView to setContentView; the Builder
     * constructor calls it right after construction.
     */
    private void init() {
        mRootView = getLayoutInflater()
                .inflate(R.layout.widgets_enter_name_dialog, null);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mRootView);
        initSize();
    }

    /**
     * Width is the display width minus 72dp, capped at 360dp; if dip2px(72) returns 216 and
     * dip2px(360) returns 1080 on a 1440px display, 1440 - 216 = 1224 is clamped to 1080.
     */
    private void initSize() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtil.getDisplayWindowWidth(getContext())
                - ScreenUtil.dip2px(72);
        if (params.width > ScreenUtil.dip2px(360)) {
            params.width = ScreenUtil.dip2px(360);
        }
        window.setAttributes(params);
    }

    /**
     * Binds the view fields from mRootView, which init() has just inflated.
     */
    private void initView() {
        mBtnSure = mRootView.findViewById(R.id.btn_sure);
        mBtnCancel = mRootView.findViewById(R.id.btn_cancel);
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mEtName = mRootView.findViewById(R.id.et_folder_name);
        setListener();


    }

    private void setListener() {
        // init() attaches this watcher before any Builder setter runs, so setOriginName's setText
        // also passes through it and sets the button's state.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input made only of whitespace, such as "   ", trims to length 0 and so disables
                // confirm.
                if (s.toString().trim().length() == 0) {
                    mBtnSure.setEnabled(false);
                    mBtnSure.setTextColor(getContext().getResources()
                            .getColor(R.color.widgets_btn_disable_color));
                } else {
                    mBtnSure.setEnabled(true);
                    mBtnSure.setTextColor(getContext().getResources()
                            .getColor(R.color.widgets_btn_enable_color));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //处理软键盘enter键
        mEtName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes both the down and up events of Enter, but acts only on the up event so
                // one key press triggers performClick once.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // performClick fires the click listener regardless of enabled state, so the
                    // empty-input check is repeated here.
                    if (event.getAction() == KeyEvent.ACTION_UP
                            && mEtName.getText().toString().trim().length() > 0) {
                        mBtnSure.performClick();
                    }
                    return true;
                }
                return false;
            }
        });
        //达到点击edittext唤起键盘的效果
        mEtName.setOnFocusChangeListener((v, hasFocus) -> {
            // show() calls requestFocus on the field, which reaches this branch and asks the
            // window to keep the soft keyboard visible.
            if (hasFocus) {
                if (null != getWindow()) {
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        //点击取消按钮事件
        mBtnCancel.setOnClickListener(v -> {
            // cancel() also fires any OnCancelListener set through the Builder, before the
            // negative listener is called.
            KeyBoardUtils.hideKeyboard(this.getCurrentFocus());
            cancel();
            if (null != mNegativeButtonListener) {
                // The field still holds its text after the dialog closes, so the trimmed input can
                // be read here.
                mNegativeButtonListener.onClick(mEtName.getText().toString().trim());
            }
        });
        //点击确认按钮事件
        mBtnSure.setOnClickListener(v -> {
            KeyBoardUtils.hideKeyboard(this.getCurrentFocus());
            // dismiss() rather than cancel(), so confirming does not fire the OnCancelListener.
            dismiss();
            if (null != mPositiveButtonListener) {
                mPositiveButtonListener.onClick(mEtName.getText().toString().trim());
            }
        });
    }

    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    /**
     * Works after the Builder has run, because the views are bound in init().
     */
    public void setDialogTitle(String title) {
        mTvTitle.setText(title);
    }

    private void setNegativeButtonListener(final OnDialogItemClickListener listener) {
        mNegativeButtonListener = listener;
    }

    private void setPositiveButtonListener(final OnDialogItemClickListener listener) {
        mPositiveButtonListener = listener;
    }

    /**
     * Receives the field's text with leading and trailing whitespace already trimmed.
     */
    public interface OnDialogItemClickListener {

        void onClick(String inputResult);
    }

    /**
     * Each Builder owns one dialog instance, and every setter changes that instance directly
     * rather than storing settings.
     */
    public final static class Builder {

        private EnterNameDialog mDialog;

        public Builder(Context context) {
            mDialog = new EnterNameDialog(context);
            mDialog.init();
            // By default, touching outside the dialog cancels it, which follows the cancel path,
            // not the cancel button's listener.
            mDialog.setCanceledOnTouchOutside(true);
        }

        public Builder setTitle(final String text) {
            mDialog.mTvTitle.setText(text);
            return this;
        }

        public Builder setHint(final String hint) {
            mDialog.mEtName.setHint(hint);
            return this;
        }

        /**
         * TextUtils.isEmpty skips setSelection for a null or empty name; for "abc" the cursor goes
         * to index 3, after the last character.
         */
        public Builder setOriginName(final String originName) {
            mDialog.mEtName.setText(originName);
            if (!TextUtils.isEmpty(originName)) {
                //光标置尾
                mDialog.mEtName.setSelection(originName.length());
            }
            return this;
        }

        public Builder setNegativeButton(
                final CharSequence text,
                final OnDialogItemClickListener listener) {
            // If this is never called, the button keeps the layout's label and no negative
            // listener is set.
            mDialog.mBtnCancel.setText(text);
            mDialog.setNegativeButtonListener(listener);
            return this;
        }

        public Builder setPositiveButton(
                final CharSequence text,
                final OnDialogItemClickListener listener) {
            mDialog.mBtnSure.setText(text);
            mDialog.setPositiveButtonListener(listener);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean isCanceled) {
            mDialog.setCanceledOnTouchOutside(isCanceled);
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            mDialog.setOnCancelListener(onCancelListener);
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            mDialog.setCancelable(cancel);
            return this;
        }

        /**
         * 设置显示在屏幕中的位置
         *
         * @param gravity {@link android.view.Gravity}
         */
        @SuppressWarnings("unused")
        public Builder setGravity(int gravity) {
            mDialog.setGravity(gravity);
            return this;
        }

        /**
         * 设置输入框内容为密码（不可见）
         */
        public Builder setInputPassword() {
            // The password variation masks the typed characters but leaves trimming and the
            // empty-input check unchanged.
            mDialog.mEtName
                    .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            return this;
        }

        /**
         * The first show() runs onCreate; the focus request that follows opens the keyboard
         * through the focus listener.
         */
        public EnterNameDialog show() {
            mDialog.show();
            mDialog.mEtName.requestFocus();
            return mDialog;
        }
    }
}
