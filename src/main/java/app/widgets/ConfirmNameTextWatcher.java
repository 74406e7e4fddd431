package app.widgets;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtedor.app.widgets.R;

/**
 * 命名确认输入框事件监听(只有确定按钮)
 * */
class ConfirmNameTextWatcher implements TextWatcher {
    /**
     * 命名确认对话框的引用
     * */
    final ConfirmNameDialog dialog;

    ConfirmNameTextWatcher(ConfirmNameDialog dialog) {
        this.dialog = dialog;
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
        // An all-whitespace input counts as empty, which matches the trimmed value passed to the
        // confirm callback.
        if (s.toString().trim().length() == 0) {
            this.dialog.confirmButton.setEnabled(false);
            this.dialog.confirmButton.setTextColor(this.dialog.getContext().getResources().getColor(R.color.widgets_btn_disable_color));
        } else {
            this.dialog.confirmButton.setEnabled(true);
            this.dialog.confirmButton.setTextColor(this.dialog.getContext().getResources().getColor(R.color.widgets_btn_enable_color));
        }
    }
}
