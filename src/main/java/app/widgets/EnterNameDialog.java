/*
 * Shows a two-button dialog for entering a name, which can be prefilled, and passes the trimmed
 * text to the cancel or the confirm callback. The Builder constructor creates the dialog and runs
 * initViews at once, so setters change live views before the dialog is shown. create() shows it
 * and focuses the input, and onCreate installs the inflated view and sizes the window.
 * EnterNameTextWatcher enables confirm only for non-blank text, and EnterNameKeyListener turns an
 * Enter key release into a confirm click. Button clicks arrive through EnterNameButtonListener.
 */
package app.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.widgets.R;

import dialog.BaseDialog;
import com.evtedor.app.util.keyboard.KeyBoardUtils;

/**
 * 命名对话框
 */
public class EnterNameDialog extends BaseDialog {
    /**
     * 默认值为0
     * */
    public static final int DEFAULT_VALUE = 0;
    /**
     * 对话框交互输入控件
     * */
    private EditText nameInput;
    /**
     * 对话框标题控件
     * */
    private TextView titleView;
    /**
     * 对话框取消按钮
     * */
    private Button cancelButton;
    /**
     * 对话框确认按钮
     * */
    Button confirmButton;
    /**
     * 命名对话框的内容布局
     * */
    private View contentView;
    /**
     * 取消按钮事件监听
     * */
    private NameCallback cancelCallback;
    /**
     * 确认按钮事件监听
     * */
    private NameCallback confirmCallback;

    /**
     * 构造器
     * 设置对话框的样式
     */
    EnterNameDialog(Context context, EnterNameTextWatcher textWatcher) {
        super(context, R.style.WidgetsRoundRectStyle);
    }

    /**
     * 对话框按钮事件监听 - 取消
     * */
    public static void onCancelClick(EnterNameDialog enterNameDialog, View view) {
        KeyBoardUtils.hideKeyboard(enterNameDialog.getCurrentFocus());
        // Uses cancel() rather than dismiss(), so a listener from setOnCancelListener also runs.
        // The cancel callback still receives the trimmed text; for example, " draft " gives
        // "draft".
        enterNameDialog.cancel();
        if (enterNameDialog.cancelCallback != null) {
            enterNameDialog.cancelCallback.onConfirm(enterNameDialog.nameInput.getText().toString().trim());
        }
    }

    /**
     * 对话框按钮事件监听 - 确认
     * */
    public static void onConfirmClick(EnterNameDialog enterNameDialog, View view) {
        KeyBoardUtils.hideKeyboard(enterNameDialog.getCurrentFocus());
        // dismiss() does not run the OnCancelListener, so only the confirm callback sees the name.
        enterNameDialog.dismiss();
        if (enterNameDialog.confirmCallback != null) {
            enterNameDialog.confirmCallback.onConfirm(enterNameDialog.nameInput.getText().toString().trim());
        }
    }

    /**
     * 初始化视图
     * */
    static void initViews(EnterNameDialog enterNameDialog) {
        // Inflated without a parent and installed by onCreate once the dialog is shown.
        enterNameDialog.contentView = enterNameDialog.getLayoutInflater().inflate(R.layout.widgets_enter_name_dialog, null);
        enterNameDialog.confirmButton = enterNameDialog.contentView.findViewById(R.id.btn_sure);
        enterNameDialog.cancelButton = enterNameDialog.contentView.findViewById(R.id.btn_cancel);
        enterNameDialog.titleView = enterNameDialog.contentView.findViewById(R.id.tv_title);
        enterNameDialog.nameInput = enterNameDialog.contentView.findViewById(R.id.et_folder_name);
        enterNameDialog.nameInput.addTextChangedListener(new EnterNameTextWatcher(enterNameDialog));
        enterNameDialog.nameInput.setOnKeyListener(new EnterNameKeyListener(enterNameDialog));
        enterNameDialog.nameInput.setOnFocusChangeListener((view, hasFocus) -> {
            // Keeps the soft keyboard open while the name field has focus; the window may be
            // null before the dialog is attached.
            if (hasFocus && enterNameDialog.getWindow() != null) {
                enterNameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        // Kind 0 routes to onCancelClick and kind 1 to onConfirmClick.
        enterNameDialog.cancelButton.setOnClickListener(new EnterNameButtonListener(enterNameDialog, 0));
        enterNameDialog.confirmButton.setOnClickListener(new EnterNameButtonListener(enterNameDialog, 1));
    }

    /**
     * 设置对话框取消按钮回调
     * */
    static void setCancelCallback(EnterNameDialog enterNameDialog, NameCallback nameCallback) {
        // With null, the cancel button only cancels the dialog.
        enterNameDialog.cancelCallback = nameCallback;
    }

    /**
     * 设置对话框确认按钮回调
     * */
    static void setConfirmCallback(EnterNameDialog enterNameDialog, NameCallback nameCallback) {
        enterNameDialog.confirmCallback = nameCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentView is null unless initViews ran first, which the Builder guarantees.
        setContentView(contentView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        // For example, if dp2px(72) returns 216 on a 1080 px screen, the width is 864, then capped
        // at dp2px(360).
        attributes.width = screenWidth - ScreenUtil.dp2px(72);
        if (attributes.width > ScreenUtil.dp2px(360)) {
            attributes.width = ScreenUtil.dp2px(360);
        }
        dialogWindow.setAttributes(attributes);
    }

    /**
     * 构造类
     */
    public static final class Builder {

        private EnterNameDialog dialog;

        public Builder(Context context) {
            // Views exist right after this, so every setter may be called before create().
            dialog = new EnterNameDialog(context, null);
            initViews(dialog);
            // Tapping outside cancels the dialog by default.
            dialog.setCanceledOnTouchOutside(true);
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }

        public Builder setGravity(int gravity) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(gravity);
            }
            return this;
        }

        public Builder setHint(String hint) {
            dialog.nameInput.setHint(hint);
            return this;
        }

        public Builder setPasswordMode() {
            // Masks the typed text; a prefill from setText is masked too.
            dialog.nameInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            return this;
        }

        /**
         * Pairs the button label with its callback; calling again replaces both.
         */
        public Builder setCancelButton(CharSequence cancelStr, NameCallback cancelCallback) {
            dialog.cancelButton.setText(cancelStr);
            setCancelCallback(dialog, cancelCallback);
            return this;
        }

        /**
         * 设置取消监听
         */
        public Builder setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
            dialog.setOnCancelListener(cancelListener);
            return this;
        }

        public Builder setText(String text) {
            // setText fires the watcher, so a blank or whitespace-only prefill disables confirm
            // and a non-blank one enables it.
            dialog.nameInput.setText(text);
            if (!TextUtils.isEmpty(text)) {
                // Moves the cursor to the end; for example, "abc" puts it at 3. This is skipped
                // for null or empty text, since text.length() would throw for null.
                dialog.nameInput.setSelection(text.length());
            }
            return this;
        }

        public Builder setConfirmButton(CharSequence confirmStr, NameCallback confirmCallback) {
            dialog.confirmButton.setText(confirmStr);
            setConfirmCallback(dialog, confirmCallback);
            return this;
        }

        /**
         * 设置标题
         */
        public Builder setTitle(String title) {
            dialog.titleView.setText(title);
            return this;
        }

        /**
         * 显示对话框并返回实例
         */
        public EnterNameDialog create() {
            // The dialog is shown before focus is requested, so the focus listener finds an
            // attached window.
            dialog.show();
            dialog.nameInput.requestFocus();
            return dialog;
        }
    }

    /**
     * 命名回调接口
     */
    public interface NameCallback {
        void onConfirm(String name);
    }
}
