// Stand-in for PinLockView's listener (com.andrognito.pinlockview.PinLockListener), not the real
// library: the library is not served, so this carries its three callbacks.
package com.andrognito.pinlockview;

public interface PinLockListener {

    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
