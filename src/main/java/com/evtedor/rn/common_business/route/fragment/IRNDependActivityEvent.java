/*
 * Activity callbacks that a hosting activity forwards to a React Native fragment: new intents,
 * activity results and permission results.
 */
package com.evtedor.rn.common_business.route.fragment;

import android.content.Intent;

import com.evtedor.fragmentation.ISupportFragment;

public interface IRNDependActivityEvent extends ISupportFragment {
    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
