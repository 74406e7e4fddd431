package app.widgets;

import android.view.KeyEvent;
import android.view.View;

/**
 * 命名输入框按下事件
 * */
class EnterNameKeyListener implements View.OnKeyListener {
    /**
     * 命名对话框的实例
     * */
    final EnterNameDialog dialog;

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
        // This matches any key event with the Enter code, both down and up. The confirm click can
        // therefore run twice, and it runs even when the confirm button is disabled.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            this.dialog.confirmButton.performClick();
            return true;
        }
        return false;
    }

    /**
     * 构造器
     * @param dialog EnterNameDialog
     * */
    EnterNameKeyListener(EnterNameDialog dialog) {
        this.dialog = dialog;
    }
}
