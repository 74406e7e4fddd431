/*
 * Builds a centered alert with an optional title, an optional message and up to two buttons. The
 * Builder setters only record values. create() passes the builder to the constructor, which picks
 * the dialog class and layout, sizes the window, hides empty parts and attaches a
 * DialogButtonListener to each button that has text. Those listeners keep the builder itself and
 * read its left and right callbacks at click time, so changing a callback on the builder after
 * create() still takes effect. show() and dismiss() forward to the wrapped Dialog.
 */
package app.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.widgets.R;

import dialog.BaseDialog;

import java.util.Objects;

/**
 * 通用对话框
 * 支持标题/正文/按钮
 */
public class CommonAlertDialog {

    /**
     * Hidden when the builder's title is null or empty, and its visibility then decides whether
     * the spacer below the title is shown.
     */
    private TextView titleView;
    /**
     * 对话框正文的布局
     * */
    private TextView messageView;
    /**
     * 对话框左按钮的布局
     * */
    private Button leftButton;
    /**
     * 对话框右按钮的布局
     * */
    private Button rightButton;
    /**
     * 标题与正文之间的间距布局
     * */
    private Space spaceView;
    /**
     * 按钮之间的分割线布局
     * */
    private View divider;
    /**
     * Assigned only in the constructor; show() and dismiss() act on this instance.
     */
    private Dialog dialog;

    /**
     * 构造主函数
     * 对各个布局进行处理
     *
     * @param builder Builder
     * @param marker CommonAlertDialogMarker
     */
    CommonAlertDialog(CommonAlertDialog.Builder builder, CommonAlertDialogMarker marker) {
        // The theme flag only picks the dialog class: the popup manager's dialog, which queues its
        // showing. Both dialog classes use the same style resource.
        if (builder.alternateTheme) {
            dialog = new com.evtedor.app.popupmanager.BaseDialog(builder.context, R.style.WidgetsDialogStyle);
        } else {
            dialog = new BaseDialog(builder.context, R.style.WidgetsDialogStyle);
        }
        // Guide mode swaps only the layout resource, so both layouts must contain every view id
        // looked up below. Otherwise findViewById returns null and the later setter calls throw.
        View view;
        // 指引样式布局
        if (builder.guideMode) {
            view = LayoutInflater.from(builder.context).inflate(R.layout.widgets_alert_guide_press_dialog, null);
        } else {
            view = LayoutInflater.from(builder.context).inflate(R.layout.widgets_alert_dialog, null);
        }
        dialog.setContentView(view);
        dialog.setCancelable(builder.cancelable);
        Window window = dialog.getWindow();
        // A dialog without a window fails here with NullPointerException before any sizing is
        // attempted.
        Objects.requireNonNull(window);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int screenWidth = ScreenUtil.getScreenWidth(builder.context);
        // The width leaves a 36 dp margin on each side. For example, if dp2px(36) returns 108 on a
        // 1080 px wide screen, the width is 1080 - 216 = 864.
        layoutParams.width = screenWidth - ScreenUtil.dp2px(36) * 2;
        // Caps the width on wide screens. If dp2px(360) returns 1080, the 864 from the example
        // above is kept, and a 2000 px screen is capped at 1080.
        if (layoutParams.width > ScreenUtil.dp2px(360)) {
            layoutParams.width = ScreenUtil.dp2px(360);
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // When set, the array needs at least two entries: index 0 is passed as the flags and index
        // 1 as the mask to Window.setFlags. A shorter array throws ArrayIndexOutOfBoundsException.
        if (builder.windowFlags != null) {
            window.setFlags(builder.windowFlags[0], builder.windowFlags[1]);
        }
        titleView = view.findViewById(R.id.tv_title);
        messageView = view.findViewById(R.id.tv_message);
        leftButton = view.findViewById(R.id.button_left);
        rightButton = view.findViewById(R.id.button_right);
        spaceView = view.findViewById(R.id.space_one);
        divider = view.findViewById(R.id.vertical_divider);
        // 内容位置(居左/居中/居右)
        messageView.setGravity(builder.messageGravity);
        //如果builder没有设置title，将标题布局的可见性设置为不可见
        if (TextUtils.isEmpty(builder.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(builder.title);
        }
        // Same rule as the title: a null or zero-length message hides the view, while
        // whitespace-only text is still shown.
        if (TextUtils.isEmpty(builder.message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(builder.message);
        }
        // The spacer appears only when both title and message stay visible. For example, a title
        // with no message leaves no gap above the buttons.
        if (titleView.getVisibility() == View.VISIBLE &&
                messageView.getVisibility() == View.VISIBLE) {
            spaceView.setVisibility(View.VISIBLE);
        } else {
            spaceView.setVisibility(View.GONE);
        }
        // The divider is hidden as soon as either button is missing, so it shows only between two
        // buttons.
        if (TextUtils.isEmpty(builder.leftText)) {
            leftButton.setVisibility(View.GONE);
            // 按钮之间分割线
            divider.setVisibility(View.GONE);
        } else {
            leftButton.setText(builder.leftText);
            // -1 marks an unset color. Because -1 is also the int value of opaque white, passing
            // white keeps the layout's own text color.
            if (builder.leftTextColor != -1) {
                leftButton.setTextColor(builder.leftTextColor);
            }
            // Kind 0 makes the listener read the builder's leftListener when clicked; it receives
            // the builder, not a copy of the callback.
            leftButton.setOnClickListener(new DialogButtonListener(this, builder, 0));
        }
        if (TextUtils.isEmpty(builder.rightText)) {
            rightButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            rightButton.setText(builder.rightText);
            if (builder.rightTextColor != -1) {
                rightButton.setTextColor(builder.rightTextColor);
            }
            // Any kind other than 0 is handled as the right button.
            rightButton.setOnClickListener(new DialogButtonListener(this, builder, 1));
        }
        // Also fires on the dismissal that each button click triggers after its callback.
        if (builder.dismissListener != null) {
            dialog.setOnDismissListener(builder.dismissListener);
        }
    }

    /**
     * Buttons call this after running their callback.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * create() does not show the dialog, so callers must call this.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }


    /**
     * 通用对话框按钮事件回调
     */
    public interface ActionListener {
        /**
         * 左/右按钮点击事件
         */
        void onClick2();
    }

    /**
     * 对话框构造类
     */
    public static class Builder {
        /**
         * 对话框是否可被取消
         * */
        private boolean cancelable = true;
        /**
         * 主题
         * */
        private boolean alternateTheme = false;
        /**
         * Used for inflation, dialog creation and the screen width lookup, all in the constructor.
         */
        private Context context;
        /**
         * 标题
         * */
        private CharSequence title;
        /**
         * 主体内容
         * */
        private CharSequence message;
        /**
         * 内容位置(居左/居中/居右)
         * */
        private int messageGravity = Gravity.CENTER_VERTICAL;
        /**
         * 左按钮的文本
         * */
        private CharSequence leftText;
        /**
         * 左按钮的文本颜色
         * */
        @ColorInt
        private int leftTextColor = -1;
        /**
         * 右按钮的文本
         * */
        private CharSequence rightText;
        /**
         * 右按钮的文本颜色
         * */
        @ColorInt
        private int rightTextColor = -1;
        /**
         * 是否为指引窗口
         * */
        private boolean guideMode = false;
        /**
         * 对话框销毁事件监听
         * */
        private DialogInterface.OnDismissListener dismissListener;
        /**
         * 左按钮的回调
         * */
        ActionListener leftListener;
        /**
         * 右按钮的回调
         * */
        ActionListener rightListener;
        /**
         * 窗口标志
         * */
        private int[] windowFlags;

        /**
         * 构造函数
         * @param context Context
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置对话框的标题
         *
         * @param title CharSequence
         * @return Builder
         */
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * 设置内容
         *
         * @param message CharSequence
         * @return Builder
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * 设置内容对齐方式（居中/居左/居右）
         *
         * @param gravity int
         * @return Builder
         */
        public Builder setMessageGravity(int gravity) {
            // Passed straight to TextView.setGravity. With the default CENTER_VERTICAL there is no
            // horizontal bit, so the text is aligned to the start.
            this.messageGravity = gravity;
            return this;
        }

        /**
         * 设置左按钮的回调
         *
         * @param listener ActionListener
         * @return Builder
         */
        public Builder setLeftListener(ActionListener listener) {
            // Read when the left button is clicked, not at create(), so replacing it here later
            // still affects dialogs already created from this builder.
            this.leftListener = listener;
            return this;
        }

        /**
         * 设置左按钮文字
         *
         * @param leftText CharSequence
         * @return Builder
         */
        public Builder setLeftText(CharSequence leftText) {
            this.leftText = leftText;
            return this;
        }

        /**
         * 设置左按钮文字颜色
         *
         * @param leftTextColor int
         * @return Builder
         */
        public Builder setLeftTextColor(int leftTextColor) {
            // -1 keeps the layout color, as does the int value of opaque white.
            this.leftTextColor = leftTextColor;
            return this;
        }

        /**
         * 设置右按钮的回调
         *
         * @param listener ActionListener
         * @return Builder
         */
        public Builder setRightListener(ActionListener listener) {
            // Like the left callback, this is read at click time from this builder.
            this.rightListener = listener;
            return this;
        }

        /**
         * 设置右按钮文字
         *
         * @param rightText CharSequence
         * @return Builder
         */
        public Builder setRightText(CharSequence rightText) {
            this.rightText = rightText;
            return this;
        }

        /**
         * 设置右按钮文字颜色
         *
         * @param rightTextColor int
         * @return Builder
         */
        public Builder setRightTextColor(int rightTextColor) {
            this.rightTextColor = rightTextColor;
            return this;
        }

        /**
         * 设置是否为指引模式对话框
         *
         * @param guideMode boolean
         * @return Builder
         */
        public Builder setGuideMode(boolean guideMode) {
            this.guideMode = guideMode;
            return this;
        }

        /**
         * 设置对话框是否可被取消
         *
         * @param cancelable boolean
         * @return Builder
         */
        public Builder setCancelable(boolean cancelable) {
            // Read in the constructor and passed to Dialog.setCancelable, which controls canceling
            // with the back key.
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置是否使用另一种对话框样式
         *
         * @param alternateTheme boolean
         * @return Builder
         */
        public Builder setAlternateTheme(boolean alternateTheme) {
            this.alternateTheme = alternateTheme;
            return this;
        }

        /**
         * 对话框隐藏事件监听
         *
         * @param listener OnDismissListener
         * @return Builder
         */
        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }


        public Builder setWindowFlags(int[] windowFlags) {
            // The array is stored by reference and read at create(); index 0 is the flags and
            // index 1 the mask.
            this.windowFlags = windowFlags;
            return this;
        }

        /**
         * 创建对话框实例
         *
         * @return CommonAlertDialog
         */
        public CommonAlertDialog create() {
            // Each call builds a new, unshown dialog from the builder's current values.
            return new CommonAlertDialog(this, null);
        }
    }

}
