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
        // Both down and up Enter events are consumed; only the up event triggers the confirm
        // click, and only while the confirm button is enabled.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP && this.dialog.confirmButton.isEnabled()) {
                this.dialog.confirmButton.performClick();
            }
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
