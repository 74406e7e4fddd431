// Stand-in for PinLockView (com.andrognito.pinlockview), which no reachable registry serves: a small working keypad with the members the tree calls.
package com.andrognito.pinlockview;

/** Told as the pin is typed. */
public interface PinLockListener {
    void onComplete(String pin);

    /**
     * Has no body here; in PinLockView's own interface onEmpty is abstract and must be
     * implemented.
     */
    default void onEmpty() {
    }

    void onPinChange(int pinLength, String intermediatePin);
}
