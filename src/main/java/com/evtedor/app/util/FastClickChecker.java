/*
 * Detects repeated taps and throttles actions with static state shared by every caller in the
 * process, and attaches a custom long-press detector to a view. isDoubleClick and isMultiClick
 * update the same timestamp and counter, so calls to one change the count seen by the other.
 */
package com.evtedor.app.util;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * 快速点击检查类
 */

public class FastClickChecker {
    private static long lastClickTime;
    private static int clickCount = 1;
    private static long lastThrottleTime;

    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        // A tap counts toward the streak if it comes under 1000 ms after the previous call, not
        // after the first tap; calls at 0 and 400 ms make the count 2, return true and reset it to
        // 1.
        if (time - lastClickTime < 1000) {
            clickCount++;
        } else {
            clickCount = 1;
        }
        lastClickTime = time;
        if (clickCount >= 2) {
            clickCount = 1;
            return true;
        }

        return false;
    }

    public static boolean isMultiClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            clickCount++;
        } else {
            clickCount = 1;
        }
        lastClickTime = time;
        // True on the fifth call in a row with each gap under one second, e.g. taps at 0, 900,
        // 1800, 2700 and 3600 ms; the count then restarts at 1.
        if (clickCount >= 5) {
            clickCount = 1;
            return true;
        }

        return false;
    }

    /**
     * Returns true when the action may run, meaning at least 500 ms of uptime have passed since
     * the last true result; only a true result moves the window, so calls at 1000, 1300 and 1600
     * ms give true, false, true.
     */
    public static boolean isThrottled() {
        long time = SystemClock.uptimeMillis();
        if (time - lastThrottleTime < 500) {
            return false;
        }
        lastThrottleTime = time;
        return true;
    }

    public static void setLongPressListener(final View view, final long duration,
                                            final View.OnLongClickListener listener) {
        // Replaces any existing touch listener on the view and returns true for every event, so
        // the view's own click and long-click handling no longer receive touches.
        view.setOnTouchListener(new View.OnTouchListener() {
            private int downX;
            private int downY;
            private Runnable longPressRunnable = new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onLongClick(view);
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ThreadUtils.removeCallbacks(longPressRunnable);
                        downX = x;
                        downY = y;
                        ThreadUtils.postDelayed(longPressRunnable, duration);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moving more than 100 pixels on either axis from the down point cancels
                        // the pending long press; smaller moves keep it.
                        int offset = 100;
                        if (Math.abs(downX - x) > offset || Math.abs(downY - y) > offset) {
                            ThreadUtils.removeCallbacks(longPressRunnable);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ThreadUtils.removeCallbacks(longPressRunnable);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

}
