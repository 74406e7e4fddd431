package app.widgets;

import android.view.KeyEvent;
import android.view.View;

/**
 * 命名确认输入框按下事件(只有确定按钮)
 * */
class ConfirmNameKeyListener implements View.OnKeyListener {
    /**
     * 命名对话框的实例
     * */
    final ConfirmNameDialog dialog;

    /**
     * View.OnKeyListener
     * function: 按下回车键时触发确认按钮的点击
     *
     * @param v View
     * @param keyCode int
     * @param event KeyEvent
     * @return boolean boolean
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter is consumed on both down and up events; the click fires only on key down
        // while the confirm button is enabled.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && this.dialog.confirmButton.isEnabled()) {
                this.dialog.confirmButton.performClick();
            }
            return true;
        }
        return false;
    }

    /**
     * 构造器
     * @param dialog ConfirmNameDialog
     * */
    ConfirmNameKeyListener(ConfirmNameDialog dialog) {
        this.dialog = dialog;
    }
}
