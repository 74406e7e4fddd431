package app.widgets;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtedor.app.widgets.R;

/**
 * 命名输入框事件监听
 * */
class EnterNameTextWatcher implements TextWatcher {
    /**
     * 命名对话框的引用
     * */
    final EnterNameDialog dialog;

    EnterNameTextWatcher(EnterNameDialog enterNameDialog) {
        this.dialog = enterNameDialog;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * TextWatcher
     * @param s CharSequence
     * @param start int
     * @param before int
     * @param count int
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 根据文本输入参数判断确认按钮是否可用
     * @param s CharSequence
     * @param start int
     * @param before int
     * @param count int
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An all-whitespace input counts as empty, which matches the trimmed value the callbacks
        // receive.
        if (s.toString().trim().length() == 0) {
            this.dialog.confirmButton.setEnabled(false);
            this.dialog.confirmButton.setTextColor(this.dialog.getContext().getResources().getColor(R.color.widgets_btn_disable_color));
        } else {
            this.dialog.confirmButton.setEnabled(true);
            this.dialog.confirmButton.setTextColor(this.dialog.getContext().getResources().getColor(R.color.widgets_btn_enable_color));
        }
    }
}
