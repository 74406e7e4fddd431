// Stand-in for PinLockView (com.andrognito.pinlockview.PinLockView, the fork the app uses with a
// two-argument button size), not the real library: a 3-column keypad of digit keys and a delete
// key that collects the pin and reports it to the PinLockListener.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;

public class PinLockView extends GridLayout {

    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫"};

    private int pinLength = 4;
    private String pin = "";
    private PinLockListener listener;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        for (String key : KEYS) {
            Button button = new Button(context);
            button.setText(key);
            button.setContentDescription(key);
            if (key.isEmpty()) {
                button.setEnabled(false);
            } else if (key.equals("⌫")) {
                button.setOnClickListener(v -> deleteDigit());
            } else {
                button.setOnClickListener(v -> addDigit(key));
            }
            addView(button);
        }
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
    }

    public int getPinLength() {
        return pinLength;
    }

    public void setButtonSize(int width, int height) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup.LayoutParams params = getChildAt(i).getLayoutParams();
            params.width = width;
            params.height = height;
            getChildAt(i).setLayoutParams(params);
        }
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void resetPinLockView() {
        pin = "";
    }

    private void addDigit(String digit) {
        if (pin.length() >= pinLength) {
            return;
        }
        pin = pin + digit;
        if (listener == null) {
            return;
        }
        if (pin.length() == pinLength) {
            listener.onComplete(pin);
        } else {
            listener.onPinChange(pin.length(), pin);
        }
    }

    private void deleteDigit() {
        if (pin.isEmpty()) {
            return;
        }
        pin = pin.substring(0, pin.length() - 1);
        if (listener == null) {
            return;
        }
        if (pin.isEmpty()) {
            listener.onEmpty();
        } else {
            listener.onPinChange(pin.length(), pin);
        }
    }
}
