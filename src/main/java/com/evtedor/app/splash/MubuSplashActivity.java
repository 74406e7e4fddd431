package com.evtedor.app.splash;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.evtedor.app.R;
import com.evtedor.app.facade.FacadeInit;
import com.evtedor.app.facade.constants.RouteConstants;
import com.evtedor.app.util.appconfig.AppFirstInstallFlag;
import com.evtedor.splash.BaseSplashActivity;

/**
 * The launcher. On the first start it asks for consent to the terms of service and the privacy
 * policy; without it the app closes. With it the slogan shows and the launch goes on.
 */
public class MubuSplashActivity extends BaseSplashActivity {

    private AlertDialog termsDialog;

    /**
     * The slogan page is up: go on with the launch.
     */
    public static void startSlogan(MubuSplashActivity activity) {
        // The post may run after the page began finishing; a finishing page does not launch.
        if (!activity.isFinishing()) {
            activity.dispatchLaunch();
        }
    }

    /**
     * The answer of the terms dialog: true when the user agrees.
     */
    public static void onResult(MubuSplashActivity activity, AlertDialog dialog, Object value) {
        // The dialog closes before either branch, so it never outlives a finishing activity.
        dialog.dismiss();
        if (Boolean.TRUE.equals(value)) {
            // Stored first, so the next start skips the terms dialog.
            SplashUtils.setUserAgreeTerm();
            // What InitApplication starts when the terms were accepted before this process.
            SplashUtils.initAppBusiness();
            // Work that needs consent starts only after this point.
            FacadeInit.Companion.getInstance().initAfterPrivacy();
            startSlogan(activity);
        } else {
            // Consent is not stored, so the terms dialog shows again on the next start.
            activity.finish();
        }
    }

    @Override
    protected void onDoCreate(@Nullable Bundle savedInstanceState) {
        super.onDoCreate(savedInstanceState);
        setContentView(R.layout.splash_activity_mubu_splash);
        if (AppFirstInstallFlag.appIsFirstInvokeMe()) {
            // Read once by the features that treat a new install differently.
            AppFirstInstallFlag.setAppFirstInstallFlag("is_new_user_for_novice_reward");
            AppFirstInstallFlag.setAppFirstInstallFlag("is_new_user_for_zoom_in");
        }
        if (SplashUtils.userAgreeTerm()) {
            // Posted so the launch goes on after onCreate returns, not inside it.
            getWindow().getDecorView().post(() -> startSlogan(this));
        } else {
            showTermsDialog();
        }
    }

    private void showTermsDialog() {
        // The lambdas read termsDialog when a button is pressed, after this assignment has
        // finished.
        termsDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.splash_terms_title)
                .setMessage(R.string.splash_terms_message)
                .setCancelable(false)
                .setPositiveButton(R.string.splash_terms_agree, (d, which) -> onResult(this, termsDialog, true))
                .setNegativeButton(R.string.splash_terms_disagree, (d, which) -> onResult(this, termsDialog, false))
                .setNeutralButton(R.string.splash_terms_read, null)
                .create();
        // Set after show on the button itself, so the dialog stays open while the terms page
        // opens.
        termsDialog.setOnShowListener(d -> termsDialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                .setOnClickListener(v -> routeService.build(RouteConstants.Splash.URL_MUBU_TERMS_ACTIVITY)
                        .withInt(RouteConstants.Splash.KEY_PAGE_TYPE, RouteConstants.Splash.TERMS_OF_SERVICE)
                        .navigation()));
        termsDialog.show();
    }
}
