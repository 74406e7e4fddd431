package com.evtedor.app.login.view;

import com.evtedor.app.facade.mvp.MvpView;

/**
 * The form that binds a guest account to an e-mail address, and the steps it reports to its host.
 */
public interface AnonymousBindView extends MvpView {

    /** Landing form of the sign-in page. */
    int STATUS_LANDING = 0;
    /** E-mail form under the host's hint and title. */
    int STATUS_GUIDE = 1;
    /** E-mail form alone. */
    int STATUS_EMAIL = 2;
    /** Code sent: code and password are entered. */
    int STATUS_CODE_SENT = 3;
    /** The guest account is bound. */
    int STATUS_BOUND = 4;

    /**
     * Called on every status change, and once more when set after the form's view exists.
     */
    interface LoginStatusListener {
        void onStatusChanged(int status);
    }
}
