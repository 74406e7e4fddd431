// Stand-in for PinLockView (com.andrognito.pinlockview), which no reachable registry serves: a small working keypad with the members the tree calls.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number pad: keys 1 to 9, then 0 and a delete key. Each key press updates the pin and tells the
 * listener; when the pin reaches its length the listener gets it whole.
 */
public class PinLockView extends LinearLayout {
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "⌫"}};

    private int mPinLength = 4;
    private String mPin = "";
    private PinLockListener mPinLockListener;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike PinLockView, this ignores layout attributes: the pin length stays 4 unless
     * setPinLength is called.
     */
    public PinLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        for (String[] row : KEYS) {
            LinearLayout rowView = new LinearLayout(context);
            rowView.setOrientation(HORIZONTAL);
            for (final String key : row) {
                TextView keyView = new TextView(context);
                keyView.setGravity(Gravity.CENTER);
                keyView.setText(key);
                keyView.setTextSize(24);
                if (!key.isEmpty()) {
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onKey(key);
                        }
                    });
                }
                rowView.addView(keyView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(rowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void onKey(String key) {
        if ("⌫".equals(key)) {
            if (mPin.isEmpty()) {
                return;
            }
            mPin = mPin.substring(0, mPin.length() - 1);
            if (mPinLockListener != null) {
                if (mPin.isEmpty()) {
                    mPinLockListener.onEmpty();
                }
                mPinLockListener.onPinChange(mPin.length(), mPin);
            }
            return;
        }
        if (mPin.length() >= mPinLength) {
            return;
        }
        mPin = mPin + key;
        if (mPinLockListener == null) {
            return;
        }
        if (mPin.length() == mPinLength) {
            mPinLockListener.onComplete(mPin);
        } else {
            mPinLockListener.onPinChange(mPin.length(), mPin);
        }
    }

    public int getPinLength() {
        return mPinLength;
    }

    public void setPinLength(int pinLength) {
        mPinLength = pinLength;
    }

    /** Sets each key's width and height in pixels. */
    public void setButtonSize(int width, int height) {
        for (int r = 0; r < getChildCount(); r++) {
            LinearLayout row = (LinearLayout) getChildAt(r);
            for (int k = 0; k < row.getChildCount(); k++) {
                View keyView = row.getChildAt(k);
                keyView.setLayoutParams(new LayoutParams(width, height));
            }
        }
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        mPinLockListener = pinLockListener;
    }

    /** Clears the pin typed so far. */
    public void resetPinLockView() {
        mPin = "";
    }
}
