/*
 * Finishes the activity passed in whenever any broadcast arrives, ignoring context and intent;
 * built with the no-argument constructor it does nothing.
 */
package com.ss.android.lark.mediapicker.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CloseReceiver(private val activity: Activity?) : BroadcastReceiver() {

    companion object {}

    constructor() : this(activity = null)

    override fun onReceive(context: Context?, intent: Intent?) {
        activity?.finish()
    }
}
