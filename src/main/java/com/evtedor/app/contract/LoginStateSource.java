package com.evtedor.app.contract;

import androidx.lifecycle.LiveData;

/**
 * Whether a user is signed in, as it changes.
 */
public interface LoginStateSource {

    /**
     * Until a first value is set, getValue() on this LiveData returns null.
     */
    LiveData<Boolean> getLoginState();
}
