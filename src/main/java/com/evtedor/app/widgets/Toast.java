package com.evtedor.app.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtedor.app.util.Log;
import com.evtedor.app.util.ScreenUtil;

import java.lang.reflect.Field;

/**
 * 自定义的Toast效果 继承自系统{@link android.widget.Toast}
 */

public class Toast extends android.widget.Toast {

    private static final String TAG = "CustomToast";


    /**
     * 普通
     */
    public static final int NORMAL_TYPE = 0;
    /**
     * 成功
     */
    public static final int SUCCESS_TYPE = 1;
    /**
     * 失败
     */
    public static final int FAILED_TYPE = 2;

    public static final int DURATION = 3000;

    private static boolean sIsDismiss;

    private static Toast sToast;
    private static Timer sTimer;

    private static Handler sMainHandler = new Handler(Looper.getMainLooper());

    private static Runnable sDismissToastTask = () -> {
        if (!isDismiss()){
            Log.i(TAG, "sDismissToastTask call dismiss");
            dismiss();
        }
    };

    public Toast(Context context) {
        super(context);
    }

    /**
     * 初始化{@link #sToast}
     *
     * @param context  context
     * @param gravity  gravity 坐标锚点
     * @param xOffset  x轴方向偏移距离
     * @param yOffset  y轴方向偏移距离
     * @param duration duration 一定时间后自动关闭
     */
    private static void initToast(Context context, int gravity, int xOffset, int yOffset, int duration) {
        // Every new toast closes the previous one first. Only one sToast and one sTimer exist at a
        // time.
        dismiss();
        // The application context is used because the static sToast can outlive the calling
        // screen.
        sToast = new Toast(context.getApplicationContext());
        sToast.setGravity(gravity, xOffset, yOffset);
        sToast.setDuration(duration);
        initAnimations(sToast);
    }

    /**
     * <p>
     * 显示文本内容为  Success 的类型 Toast
     * </p>
     *
     * @param context context
     * @param text    文本内容
     */
    public static void showSuccessText(Context context, CharSequence text) {
        showSuccessText(context, text, DURATION);
    }

    /**
     * <p>
     * 显示文本内容为  Success 的类型 Toast
     * </p>
     *
     * @param context  context
     * @param text     文本内容
     * @param duration duration
     */
    public static void showSuccessText(Context context, CharSequence text, int duration) {
        showText(context, SUCCESS_TYPE, text, Gravity.BOTTOM, 0, ScreenUtil.dip2px(180), duration);
    }

    /**
     * <p>
     * 显示文本内容为  error 的类型 Toast
     * </p>
     *
     * @param context context
     * @param text    文本内容
     */
    public static void showFailureText(Context context, CharSequence text) {
        showFailureText(context, text, DURATION);
    }

    /**
     * <p>
     * 显示文本内容为  error 的类型 Toast
     * </p>
     *
     * @param context  context
     * @param text     文本内容
     * @param duration duration
     */
    public static void showFailureText(Context context, CharSequence text, int duration) {
        showText(context, FAILED_TYPE, text, Gravity.BOTTOM, 0, ScreenUtil.dip2px(180), duration);
    }

    /**
     * <p>
     * 显示文本内容 默认duration = {@link Toast#DURATION }
     * </p>
     *
     * @param context context
     * @param text    文本内容
     */
    public static void showText(Context context, CharSequence text) {
        showText(context, text, DURATION);
    }

    /**
     * <p>
     * 显示文本内容
     * </p>
     *
     * @param context  context
     * @param text     text
     * @param duration duration
     */
    public static void showText(Context context, CharSequence text, int duration) {
        showText(context, 0, text, Gravity.BOTTOM, 0, ScreenUtil.dip2px(180), duration);
    }

    /**
     * 显示类型为 type  内容为 text的 Toast。
     *
     * @param context  context
     * @param type     type
     * @param text     text
     * @param gravity  gravity
     * @param xOffset  xOffset
     * @param yOffset  yOffset
     * @param duration duration
     */
    public static void showText(Context context, int type, CharSequence text, int gravity, int xOffset, int yOffset, int duration) {
        showText(context, type, text, gravity, xOffset, yOffset, duration, null, null);
    }

    /**
     * 显示类型为 type  内容为 text的带操作的 Toast。
     *
     * @param context  context
     * @param type     type
     * @param text     text
     * @param gravity  gravity
     * @param duration duration
     * @param action   action
     */
    public static void showText(Context context, int type, CharSequence text, int gravity, int duration, String action, View.OnClickListener onClickListener) {
        showText(context, type, text, gravity, 0, ScreenUtil.dip2px(180), duration, action, onClickListener);
    }

    /**
     * 显示类型为 type  内容为 text的 Toast。
     * </p>
     *
     * @param context         context
     * @param type            type
     * @param text            text
     * @param gravity         gravity
     * @param xOffset         xOffset
     * @param yOffset         yOffset
     * @param duration        duration
     * @param action          action
     * @param onClickListener onClickListener
     */
    public static void showText(Context context, int type, CharSequence text, int gravity, int xOffset, int yOffset, int duration, String action, View.OnClickListener onClickListener) {
        // A null context shows nothing, and no earlier toast is dismissed.
        if (context == null) {
            return;
        }
        int icon = 0;

        switch (type) {
            case SUCCESS_TYPE:
                icon = R.drawable.widget_toast_icon_successful;
                break;
            case FAILED_TYPE:
                icon = R.drawable.widget_toast_icon_failed;
                break;
        }

        // 创建并加载自定义的Toast布局文件
        View view = getToastView(context, text, icon, action, onClickListener);
        //带操作的toast直接添加到Activity的内容布局中显示
        if (!TextUtils.isEmpty(action) && onClickListener != null) {
            // Only the system toast is closed here. An earlier action toast stays in its Activity
            // until its own delayed removal runs.
            dismiss();
            showViewToast(context, gravity, xOffset, yOffset, duration, view);
        } else {
            //初始化Toast
            initToast(context, gravity, xOffset, yOffset, duration);
            // 设置显示布局
            sToast.setView(view);
            // 显示Toast
            show(duration);
        }
    }

    /**
     * 将toast布局添加到Activity的内容布局中，duration后移除
     */
    private static void showViewToast(Context context, int gravity, int xOffset, int yOffset, int duration, View view) {
        // Action toasts must be added to an Activity's content view so they can take clicks. Any
        // other context throws instead of falling back.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("show action toast, context must be activity");
        }
        try {
            ViewGroup viewGroup = ((Activity) context).findViewById(android.R.id.content);
            if (viewGroup != null) {
                FrameLayout frameLayout = new FrameLayout(context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.gravity = gravity;
                // Only the left and top margins are set, so xOffset and yOffset push away from
                // those edges. With Gravity.BOTTOM the 180 dp yOffset does not lift the view from
                // the bottom.
                params.leftMargin = xOffset;
                params.topMargin = yOffset;
                frameLayout.addView(view, params);
                viewGroup.addView(frameLayout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                // The view is removed after duration. No system duration limits are applied, so
                // any value works, including values above 3500.
                viewGroup.postDelayed(() -> viewGroup.removeView(frameLayout), duration);
            }
        } catch (Exception e) {
            Log.e(TAG, "showViewToast err ", e);
        }
    }

    /**
     * 创建并加载自定义的Toast布局文件
     *
     * @param context         context
     * @param text            text
     * @param icon            icon
     * @param action          action
     * @param onClickListener onClickListener
     * @return View
     */
    private static View getToastView(Context context, CharSequence text, int icon, String action, View.OnClickListener onClickListener) {
        // 创建并加载自定义的Toast布局文件
        final View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.widget_bottom_toast, null, false);
        Log.i(TAG, "setToast text :" + text);
        // 设置图标
        ImageView iconView = view.findViewById(R.id.iv_icon);
        // 设置文本
        TextView tv = view.findViewById(R.id.tv_msg);
        tv.setText(text);

        // Types other than SUCCESS_TYPE and FAILED_TYPE leave icon at 0, which hides the icon
        // view.
        if (icon <= 0) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageResource(icon);
            iconView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(action) && onClickListener != null) {
            TextView actionText = view.findViewById(R.id.action);
            actionText.setText(action);
            actionText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            actionText.setVisibility(View.VISIBLE);
            // The action runs at most once. The listener is then removed and the whole toast is
            // hidden. It stays attached until its scheduled removal.
            actionText.setOnClickListener(v -> {
                onClickListener.onClick(v);
                actionText.setOnClickListener(null);
                view.setVisibility(View.GONE);
            });
        }

        return view;
    }

    public static boolean isDismiss() {
        return sIsDismiss;
    }

    /**
     * 关闭正在显示的Toast气泡
     */
    public static void dismiss() {

        Log.i(TAG, "dismiss" );
        // Removing the pending task first stops a timeout from an earlier toast from closing the
        // toast that replaces it.
        sMainHandler.removeCallbacks(sDismissToastTask);

        // The flag is set before cancelling, so the timer ticks and the delayed task see the toast
        // as closed and do not show it again.
        sIsDismiss = true;
        if (null != sTimer) {
            sTimer.cancel();
        }
        if (null != sToast) {
            sToast.cancel();
        }
    }

    /**
     * 显示
     * 时长不超过3500毫秒时直接用 android.widget.Toast
     * 超过时使用CountDownTimer 用于延长显示时长
     *
     * @param duration 显示提示的时间
     */
    private static void show(final long duration) {
        Log.i(TAG, "show duration: " + duration);
        sIsDismiss = false;
        if (null != sTimer) {
            sTimer.cancel();
        }

        // Up to 2000 ms maps to LENGTH_SHORT and up to 3500 ms to LENGTH_LONG. The delayed task
        // can cut the toast short, but it cannot keep it past the system length. For example, 3000
        // ms shows as LONG and is cancelled at 3000 ms.
        if (duration <= 3500) {
            if (duration <= 2000) {
                sToast.setDuration(android.widget.Toast.LENGTH_SHORT);
            } else {
                sToast.setDuration(android.widget.Toast.LENGTH_LONG);
            }
            sToast.show();
            sMainHandler.postDelayed(sDismissToastTask, duration);
        } else {
            sToast.setDuration(android.widget.Toast.LENGTH_LONG);
            sToast.show();
            // The timer is created and started on the main looper, so the CountDownTimer callbacks
            // always run there, whichever thread called show.
            sMainHandler.post(() -> {
                sTimer = new Timer(duration);
                sTimer.start();
            });

        }

    }

    /**
     * Sets the window animation through reflection on the private mTN.mParams fields. Any failure
     * is caught and logged, and the toast then keeps the system animation.
     */
    private static void initAnimations(android.widget.Toast sToast) {
        try {
            Field mTN = sToast.getClass().getDeclaredField("mTN");
            mTN.setAccessible(true);
            Object mTNObject = mTN.get(sToast);
            Field mParams = mTNObject.getClass().getDeclaredField("mParams");
            mParams.setAccessible(true);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams.get(mTNObject);
            params.windowAnimations = R.style.Widgets_ToastAnimation;
        } catch (Throwable t) {
            Log.i(TAG, "Animation couldn't compact 7.0+ ");
        }
    }

    static class Timer extends CountDownTimer {

        public Timer(final long duration) {
            super(duration, 100L);
        }

        @Override
        public void onTick(final long l) {
            Log.d(TAG, "onTick millisUntilFinished: " + l);
            // If sToast has been cleared or dismissed mid-countdown, dismiss() also cancels this
            // timer.
            if (!isDismiss() && null != sToast) {
                sToast.show();
            } else {
                dismiss();
            }
        }

        @Override
        public void onFinish() {
            Log.i(TAG, "onFinish");
            // Skipping the call when already dismissed avoids cancelling a newer toast.
            if (!isDismiss()) {
                dismiss();
            }
        }
    }

}
