/*
 * Shows a single-button dialog for entering a name and hands the trimmed text to a callback. The
 * Builder constructor creates the dialog and runs initViews at once, so every setter works on live
 * views before the dialog is shown. create() then shows the dialog and focuses the input, and
 * onCreate installs the view that initViews inflated and sizes the window. While the dialog is
 * open, ConfirmNameTextWatcher enables the confirm button only for non-blank text, and
 * ConfirmNameKeyListener turns Enter into a confirm click.
 */
package app.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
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
 * 命名确认对话框(只有确认按钮)
 */
public class ConfirmNameDialog extends BaseDialog {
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
     * 对话框确认按钮
     * */
    Button confirmButton;
    /**
     * 命名对话框的内容布局
     * */
    private View contentView;
    /**
     * 确认按钮事件监听
     * */
    private ConfirmCallback callback;

    /**
     * 构造器
     * 设置对话框的样式
     */
    ConfirmNameDialog(Context context, ConfirmNameTextWatcher textWatcher) {
        super(context, R.style.WidgetsRoundRectStyle);
    }

    /**
     * 对话框按钮事件监听 - 确认
     * */
    public static void onConfirmClick(ConfirmNameDialog confirmNameDialog, View view) {
        // The keyboard is hidden and the dialog dismissed before the callback runs; the input text
        // can still be read after dismissal.
        KeyBoardUtils.hideKeyboard(confirmNameDialog.getCurrentFocus());
        confirmNameDialog.dismiss();
        if (confirmNameDialog.callback != null) {
            // The text is trimmed, so " a " reaches the callback as "a".
            String name = confirmNameDialog.nameInput.getText().toString().trim();
            confirmNameDialog.callback.onConfirm(name);
        }
    }

    /**
     * 初始化视图
     * */
    static void initViews(ConfirmNameDialog dialog) {
        // Inflated without a parent, so the root's layout params are not applied; onCreate sets
        // this as the content view later.
        dialog.contentView = dialog.getLayoutInflater().inflate(R.layout.widgets_enter_name_only_confirm_dialog, null);
        dialog.confirmButton = dialog.contentView.findViewById(R.id.btn_sure);
        dialog.titleView = dialog.contentView.findViewById(R.id.tv_title);
        dialog.nameInput = dialog.contentView.findViewById(R.id.et_folder_name);
        // The watcher and the key listener both keep this dialog and read confirmButton, which is
        // why that field is package-visible.
        dialog.nameInput.addTextChangedListener(new ConfirmNameTextWatcher(dialog));
        dialog.nameInput.setOnKeyListener(new ConfirmNameKeyListener(dialog));
        dialog.nameInput.setOnFocusChangeListener((view, hasFocus) -> {
            // Keeps the soft keyboard open while the name field has focus; the window may be
            // null before the dialog is attached.
            if (hasFocus && dialog.getWindow() != null) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        // Every confirm, including one performed by the Enter key listener, goes through
        // onConfirmClick.
        dialog.confirmButton.setOnClickListener(view -> onConfirmClick(dialog, view));
    }

    /**
     * 设置对话框回调
     * */
    static void setCallback(ConfirmNameDialog dialog, ConfirmCallback confirmCallback) {
        // Replaces any earlier callback. With null, confirming only dismisses the dialog.
        dialog.callback = confirmCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentView is set by initViews, which the Builder runs before show. A dialog built
        // without initViews would reach this line with null.
        setContentView(contentView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        // 72 dp in total is removed from the screen width. For example, if dp2px(72) returns 216
        // on a 1080 px screen, the width is 864, capped below at dp2px(360).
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

        private ConfirmNameDialog dialog;

        public Builder(Context context) {
            dialog = new ConfirmNameDialog(context, null);
            initViews(dialog);
            // Tapping outside cancels the dialog by default until setCanceledOnTouchOutside
            // changes it.
            dialog.setCanceledOnTouchOutside(true);
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }

        public Builder setGravity(int gravity) {
            // Acts on the window directly, so it takes effect even when called before create().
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
            // The text class with the password variation masks the typed characters.
            dialog.nameInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            return this;
        }

        /**
         * 设置取消监听
         */
        public Builder setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
            dialog.setOnCancelListener(cancelListener);
            return this;
        }

        /**
         * Sets the button text and the callback together; calling this again replaces both.
         */
        public Builder setConfirmButton(CharSequence confirmStr, ConfirmCallback confirmCallback) {
            dialog.confirmButton.setText(confirmStr);
            setCallback(dialog, confirmCallback);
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
        public ConfirmNameDialog create() {
            // The dialog is shown first, so the input is attached when it takes focus and the
            // focus listener can set the keyboard mode on the window.
            dialog.show();
            dialog.nameInput.requestFocus();
            return dialog;
        }
    }

    /**
     * 命名确认回调接口
     */
    public interface ConfirmCallback {
        void onConfirm(String name);
    }
}
