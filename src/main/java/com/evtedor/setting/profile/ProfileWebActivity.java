/*
 * Web screen that reads a page URL and token from the intent extras. Whenever a load is requested,
 * it loads that URL with the token as the only entry of the map passed to CommonWebActivity.
 */
package com.evtedor.setting.profile;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.facade.web.CommonWebActivity;

import java.util.HashMap;
import java.util.Map;

@AppSkinService.Skinable
public class ProfileWebActivity extends CommonWebActivity {
    public static final int DEFAULT_INT = 0;
    private String token = "";
    private String pageUrl = "";

    // Always loads the URL from the intent extras, passing the token along.
    @Override
    protected void loadUrl(String str, Map<String, String> map) {
        HashMap<String, String> hashMap = new HashMap<>(1);
        hashMap.put("token", this.token);
        super.loadUrl(this.pageUrl, hashMap);
    }

    @Override
    protected void onDoCreate(@Nullable Bundle bundle) {
        // Extras are read before super.onDoCreate, so both fields are set before the base class
        // runs. Missing extras leave both as empty strings.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.pageUrl = extras.getString("url", "");
            this.token = extras.getString("token", "");
        }
        super.onDoCreate(bundle);
    }
}
