/*
 * Shows one styled toast at a time, with an optional success or failure icon and an optional
 * underlined action link. Every call shares static state: the live toast, a countdown timer, a
 * main-thread handler and a dismissed flag. Each new show first calls dismiss(), so the previous
 * toast, its pending timeout and its timer are cancelled. Plain toasts use the system Toast with a
 * custom layout, and with a custom window animation when reflection allows it. Durations up to
 * 3500 ms end through a delayed dismiss task, and longer ones through a 100 ms countdown that
 * re-shows the toast. Toasts with an action are added as an overlay on the Activity content view
 * instead.
 */
package app.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtedor.app.editor.adapter.ToastActionClickListener;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.widgets.R;

import java.lang.reflect.Field;

/**
 * 提示框
 *
 **/

public class CustomToast extends Toast {

    /**
     * 不显示Toast图标
     */
    public static final int ICON_NONE = 0;

    /**
     * The toast most recently created for a plain show. dismiss() does not clear it, so onTick
     * also checks the dismissed flag.
     */
    private static CustomToast current;
    /**
     * Keeps a long toast on screen. It is only set for durations over 3500 ms, and dismiss() or a
     * new show cancels it.
     */
    private static CountdownTask countdownTimer;
    /**
     * Bound to the main looper, so timeouts and countdown creation run on the UI thread whatever
     * thread calls show.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by dismiss() and reset to false only when a plain toast is about to show, so it stays
     * true after an action toast.
     */
    private static boolean dismissed;

    public CustomToast(Context context) {
        super(context);
    }

    /**
     * One shared Runnable instance, so removeCallbacks in dismiss() can cancel a timeout posted by
     * an earlier show.
     */
    private static Runnable dismissTask = CustomToast::dismissIfShowing;

    /**
     * 尚未取消时执行 dismiss
     */
    public static void dismissIfShowing() {
        // Skips a second dismiss when the timeout fires after something else has already
        // dismissed.
        if(!dismissed) {
            Log.i("CustomToast", "sDismissToastTask call dismiss");
            CustomToast.dismiss();
        }
    }

    /**
     * 取消 Toast 显示
     */
    public static void dismiss() {
        Log.i("CustomToast", "dismiss");
        // Removing the pending timeout first keeps an old timeout from cancelling a toast shown
        // later.
        handler.removeCallbacks(dismissTask);
        dismissed = true;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (current != null) {
            // current is kept after cancel; the dismissed flag is what marks it as gone.
            current.cancel();
        }
    }

    public static boolean isDismissed(){
        return dismissed;
    }

    /**
     * 显示一条失败的提示
     *
     * @param context 上下文
     * @param text toast的文本
     */
    public static void showFailed(Context context, CharSequence text) {
        // Failure style: type 2 icon, bottom gravity, 180 dp offset and 3000 ms, which takes the
        // LENGTH_LONG branch.
        showToast(context, 2, text, Gravity.BOTTOM,
                0, ScreenUtil.dp2px(180), 3000);
    }

    /**
     * 显示一条成功的提示
     *
     * @param context 上下文
     * @param text toast的文本
     * @param duration 展示时长
     */
    public static void showSuccess(Context context, CharSequence text, int duration) {
        // The caller's duration picks the path: up to 3500 ms uses a timeout, and anything longer
        // uses the countdown.
        showToast(context, 1, text, Gravity.BOTTOM,
                0, ScreenUtil.dp2px(180), duration);
    }

    /**
     * 显示一条普通的提示
     *
     * @param context 上下文
     * @param text toast的文本
     */
    public static void showPlain(Context context, CharSequence text) {
        // No icon (type 0), with the same position and 3000 ms as showFailed.
        showToast(context, 0, text, Gravity.BOTTOM,
                0, ScreenUtil.dp2px(180), 3000);
    }

    public static void show(Context context, CharSequence text) {
        showPlain(context, text);
    }

    /**
     * 自定义样式的提示
     *
     * @param context 上下文
     * @param type 提示框的类型：0-普通提示；1-普通提示+成功图标；2-普通提示+失败图标
     * @param text toast的文本
     * @param gravity 对齐方式
     * @param xOffset 横向偏移量
     * @param yOffset 纵向偏移量
     * @param duration 展示时长
     */
    public static void showToast(Context context, int type, CharSequence text, int gravity,
                                 int xOffset, int yOffset, int duration) {
        // Null action text and listener always select the system Toast path.
        showToastInternal(context, type, text, gravity, xOffset, yOffset, duration,null,null);
    }
    /**
     * 自定义样式的提示
     *
     * @param context 上下文
     * @param type 提示框的类型：0-普通提示；1-普通提示+成功图标；2-普通提示+失败图标
     * @param text toast的文本
     * @param gravity 对齐方式
     * @param xOffset 横向偏移量
     * @param yOffset 纵向偏移量
     * @param duration 展示时长
     * @param actionText 按钮文字
     * @param listener 按钮点击事件监听回调
     */
    public static void showToastInternal(Context context, int type, CharSequence text, int gravity,
                                         int xOffset, int yOffset, int duration, String actionText,
                                         View.OnClickListener listener) {
        // A null context is ignored without any error.
        if(context == null){
            return;
        }
        // Any type other than 1 or 2 leaves iconRes at 0, which hides the icon below.
        int iconRes = 0;
        if (type == 1) {
            iconRes = R.drawable.widget_toast_icon_successful;
        } else if (type == 2) {
            iconRes = R.drawable.widget_toast_icon_failed;
        }

        View toastView = LayoutInflater.from(context.getApplicationContext()).
                inflate(R.layout.widget_bottom_toast, null, false);
        Log.i("CustomToast", "setToast text :" + text);
        ImageView iconView = toastView.findViewById(R.id.iv_icon);
        TextView textView = toastView.findViewById(R.id.tv_msg);
        textView.setText(text);
        if (iconRes <= 0) {
            // 隐藏图标
            iconView.setVisibility(View.GONE);
        } else {
            // 显示图标
            iconView.setImageResource(iconRes);
            iconView.setVisibility(View.VISIBLE);
        }

        //若按钮文本为空或者点击回调为null，不显示该按钮
        if(!TextUtils.isEmpty(actionText) && listener != null){
            TextView actionButton = toastView.findViewById(R.id.action);
            actionButton.setText(actionText);
            // setFlags replaces the paint's existing flags with just the underline flag.
            actionButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            actionButton.setVisibility(View.VISIBLE);
            // ToastActionClickListener receives the listener, the button and the whole toast view.
            actionButton.setOnClickListener(new ToastActionClickListener(listener, actionButton, toastView));
        }

        //显示带按钮的Toast，实现方式特殊：添加到 activity 的根视图中
        if(!TextUtils.isEmpty(actionText) && listener != null){
            // dismiss() runs before the Activity check, so a non-Activity context still cancels
            // the previous toast before the exception is thrown.
            dismiss();
            if(context instanceof Activity) {
                // The overlay is removed by its own delayed task and is not stored in current, so
                // dismiss() does not remove it.
                showViewToast(context,toastView,gravity,xOffset,yOffset,duration);
            }else{
                throw new IllegalArgumentException("show action toast, context must be activity");
            }
            return;
        }

        dismiss();
        // Built on the application context, so the toast does not hold the caller's Activity.
        current = new CustomToast(context.getApplicationContext());
        current.setGravity(gravity, xOffset, yOffset);
        // Overwritten below with LENGTH_SHORT or LENGTH_LONG; the raw value is used only for
        // timing.
        current.setDuration(duration);
        // 通过反射设置 Toast 的窗口动画
        try {
            // Reads the private mTN field and then its mParams window params. If either is
            // missing, the Throwable is caught and the toast shows with the default animation.
            Field field = current.getClass().getDeclaredField("mTN");
            field.setAccessible(true);
            Object obj = field.get(current);
            field = obj.getClass().getDeclaredField("mParams");
            field.setAccessible(true);
            WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) field.get(obj);
            windowParams.windowAnimations = R.style.Widgets_ToastAnimation;
        } catch (Throwable e) {
            Log.i("CustomToast", "Animation couldn't compact 7.0+ ");
        }
        current.setView(toastView);
        Log.i("CustomToast", "show duration: " + duration);

        // Cleared only after the dismiss() above, so the new timeout or countdown treats this
        // toast as live.
        dismissed = false;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        // Example: 3000 ms is over 2000, so LENGTH_LONG is used and dismissTask cancels the toast
        // at 3000 ms. A 1500 ms duration uses LENGTH_SHORT with a 1500 ms timeout.
        if (duration <= 3500) {
            // 短时间toast，使用系统的方法显示
            if (duration <= 2000) {
                current.setDuration(Toast.LENGTH_SHORT);
            } else {
                current.setDuration(Toast.LENGTH_LONG);
            }
            current.show();
            // 到时后执行 dismiss 任务
            handler.postDelayed(dismissTask, duration);

        } else {
            // 如果duration大于3500ms，使用系统的方法显示，然后使用定时器刷新
            current.setDuration(Toast.LENGTH_LONG);
            // Example: 5000 ms shows with LENGTH_LONG, then the countdown ticks every 100 ms for
            // 5000 ms, calling show() on each tick, and dismisses in onFinish.
            current.show();

            // Posted to the main handler so the CountDownTimer is created and runs on the main
            // thread even when show is called from another thread.
            handler.post(() -> {
                countdownTimer = new CountdownTask(duration);
                countdownTimer.start();
            });
        }
    }


    /**
     * 在 Activity 的内容视图上显示提示，到时后移除
     */
    private static void showViewToast(Context context, View toastView, int gravity,
                                      int xOffset, int yOffset, int duration) {
        try {
            // The caller has already checked that context is an Activity. A missing content view
            // skips the overlay without an error.
            ViewGroup rootView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            if (rootView != null) {
                // A full-size FrameLayout wrapper lets gravity and margins place the toast view
                // inside the content view.
                FrameLayout toastLayout = new FrameLayout(context);
                FrameLayout.LayoutParams toastParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                toastParams.gravity = gravity;
                // xOffset and yOffset are applied as left and top margins, whatever the gravity.
                toastParams.leftMargin = xOffset;
                toastParams.topMargin = yOffset;
                toastLayout.addView(toastView, toastParams);
                ViewGroup.LayoutParams rootViewParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rootView.addView(toastLayout, rootViewParams);
                // After duration ms the overlay is removed from the content view.
                rootView.postDelayed(() -> rootView.removeView(toastLayout), duration);
            }
        } catch (Exception e) {
            // Failures are only logged, and the caller gets no sign that nothing was shown.
            Log.e("CustomToast", "showViewToast err ", e);
        }
    }

    /**
     * Ticks every 100 ms and re-shows current for the whole duration.
     */
    static class CountdownTask extends CountDownTimer {
        public CountdownTask(long totalTimeInMillis) {
            super(totalTimeInMillis, 100);
        }

        @Override
        public void onTick(long l) {
            Log.d("CustomToast", "onTick millisUntilFinished: " + l);
            // Once dismissed, or with no toast, dismiss() cancels this same timer, so no more
            // ticks run.
            if(!CustomToast.isDismissed() && current != null){
                current.show();
            }else{
                dismiss();
            }
        }

        @Override
        public void onFinish() {
            Log.i("CustomToast", "onFinish");
            // Skips the call when already dismissed, so dismiss() is not repeated.
            if(!CustomToast.isDismissed()) {
                CustomToast.dismiss();
            }
        }
    }
}
