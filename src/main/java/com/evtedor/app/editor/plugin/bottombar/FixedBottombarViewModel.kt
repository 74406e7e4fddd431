/*
 * Holds one "active" flag as LiveData. setActive assigns value, so it must be called on the main
 * thread.
 */
package com.evtedor.app.editor.plugin.bottombar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FixedBottombarViewModel : ViewModel() {

    private val mActive = MutableLiveData<Boolean>()

    fun setActive(active: Boolean) {
        mActive.value = active
    }

    fun getActive(): MutableLiveData<Boolean> {
        return mActive
    }
}
