/*
 * Reads the page type from the intent, sets the matching title, and loads the matching path under
 * the H5 host into a WebView; the back icon finishes the activity.
 */
package com.evtedor.splash;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.facade.common.BaseActivity;
import com.evtedor.app.facade.constants.RouteConstants;

/**
 * Shows the terms of service (page_type 1) or the privacy policy (page_type 2).
 */
public class MubuTermsActivity extends BaseActivity {

    @Override
    protected void onDoCreate(@Nullable Bundle savedInstanceState) {
        super.onDoCreate(savedInstanceState);
        setContentView(R.layout.splash_activity_mubu_terms);
        // A missing extra falls back to terms of service, and any value other than the privacy
        // constant also shows the terms.
        boolean privacy = getIntent().getIntExtra(RouteConstants.Splash.KEY_PAGE_TYPE,
                RouteConstants.Splash.TERMS_OF_SERVICE) == RouteConstants.Splash.TERMS_OF_PRIVACY;
        TextView title = findViewById(R.id.tv_terms_title);
        title.setText(privacy ? R.string.splash_terms_privacy : R.string.splash_terms_service);
        findViewById(R.id.iv_terms_back).setOnClickListener(this::handleBackClick);
        String host = getService(H5PageJumpService.class).getH5Host();
        WebView webView = findViewById(R.id.wv_terms);
        // Each path begins with a slash and is appended to the host as it is, so a trailing slash
        // on the host would give a double slash.
        webView.loadUrl(host + (privacy ? "/simple-privacy-policy/" : "/agreement"));
    }

    /**
     * Public and taking a View so that it fits a click listener as a method reference.
     */
    public void handleBackClick(View view) {
        finish();
    }
}
