/*
 * Receives the result of the biometric prompt that LockSettingActivity starts when its fingerprint
 * switch is toggled. Only a successful authentication stores the requested state; an error or a
 * failed attempt stores false, and every outcome then redraws the switches.
 */
package com.evtedor.setting.lock

import androidx.biometric.BiometricPrompt

internal class FingerprintAuthCallback(private val activity: LockSettingActivity, private val isChecked: Boolean) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        activity.preferences.put("key_lock_fingerprint", false)
        activity.refreshViews()
    }

    override fun onAuthenticationFailed() {
        activity.preferences.put("key_lock_fingerprint", false)
        activity.refreshViews()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        activity.preferences.put("key_lock_fingerprint", isChecked)
        activity.refreshViews()
    }

}
