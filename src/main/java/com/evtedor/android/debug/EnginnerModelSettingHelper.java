/*
 * Adds an environment banner to an activity and a dialog that edits engineering settings: the
 * network environment, the netSideCar net parameter and the localResourceProxy proxy value. show
 * overlays a banner naming the current environment on the activity's content frame. Tapping the
 * banner opens the settings dialog, and its Save button writes all three values through the
 * engineering mode service, then restarts. The restart logs out and, once logout completes, shows
 * a toast and kills the process one second later. The banner and the radio group map environments
 * 0, 1 and 2 the same way.
 */
package com.evtedor.android.debug;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.util.Log;
import com.evtedor.app.widgets.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class EnginnerModelSettingHelper {

    private static final String TAG = "EnginnerModelSettingHelper";
    /**
     * 工程模式配置
     */
    private final EnginneringModeService mEnginneringModeService;
    /**
     * 账户管理
     */
    private final AccountService mAccountService;

    public EnginnerModelSettingHelper(EnginneringModeService enginneringModeService, AccountService accountService) {
        mEnginneringModeService = enginneringModeService;
        mAccountService = accountService;
    }

    public void show(Activity activity) {
        // Inflated without a parent; it receives FrameLayout params when it is added below.
        View envSwitchView = LayoutInflater.from(activity).inflate(R.layout.debug_env_switch_view, null, false);
        TextView tv = envSwitchView.findViewById(R.id.env_switch_current);
        // An env other than 0, 1 or 2 leaves the label with the layout's own text.
        if (mEnginneringModeService.getEnv() == 0) {
            tv.setText(activity.getResources().getString(R.string.debug_online_env));
        } else if (mEnginneringModeService.getEnv() == 1) {
            tv.setText(activity.getResources().getString(R.string.debug_boe_env));
        } else if (mEnginneringModeService.getEnv() == 2) {
            tv.setText(activity.getResources().getString(R.string.pre_online_ppe_env));
        }
        TextView close = envSwitchView.findViewById(R.id.env_switch_close);
        // Close only hides the banner and leaves it attached, so calling show again adds a second
        // banner.
        close.setOnClickListener((v) -> envSwitchView.setVisibility(View.GONE));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Places the banner at the top centre. Added last, it is drawn above the existing content
        // of the frame.
        params.gravity = Gravity.TOP | Gravity.CENTER;

        View contentView = activity.findViewById(android.R.id.content);
        // If the content view is not a FrameLayout the banner is never attached, though its click
        // listener below is still set.
        if (contentView instanceof FrameLayout) {
            ((FrameLayout) contentView).addView(envSwitchView, params);
        } else {
            Log.e(TAG, "show: we can't find content view to addView");
        }

        envSwitchView.findViewById(R.id.env_switch_content).setOnClickListener(v -> showSwitchEnvView(activity));
    }

    void showSwitchEnvView(Activity activity) {
        View envSettingView = LayoutInflater.from(activity).inflate(R.layout.debug_env_switch_setting_layout, null, false);
        RadioGroup rg = envSettingView.findViewById(R.id.net_switch_env_group);
        // Pre-selects the button for the stored env; for any other value nothing is checked.
        if (mEnginneringModeService.getEnv() == 0) {
            rg.check(R.id.net_online_env);
        } else if (mEnginneringModeService.getEnv() == 1) {
            rg.check(R.id.net_staging_env);
        } else if (mEnginneringModeService.getEnv() == 2) {
            rg.check(R.id.net_pre_online_env);
        }

        final EditText et = envSettingView.findViewById(R.id.net_env_param_value);
        // Both text fields start with the currently stored values.
        et.setText(mEnginneringModeService.getNetParam("netSideCar"));

        final EditText et2 = envSettingView.findViewById(R.id.local_resource_proxy_param_value);
        et2.setText(mEnginneringModeService.getProxy("localResourceProxy"));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(envSettingView)
                .setPositiveButton("Save", (dialog, which) -> {
                    // With nothing checked the id is -1, which matches no branch, so the env stays
                    // unchanged while the text values are still saved.
                    int index = rg.getCheckedRadioButtonId();
                    if (index == R.id.net_online_env) {
                        mEnginneringModeService.setEnv(0);
                    } else if (index == R.id.net_staging_env) {
                        mEnginneringModeService.setEnv(1);
                    } else if (index == R.id.net_pre_online_env) {
                        mEnginneringModeService.setEnv(2);
                    }
                    // Values are trimmed, so a blank field is saved as an empty string.
                    mEnginneringModeService.setNetParam("netSideCar", et.getText().toString().trim());
                    mEnginneringModeService.setProxy("localResourceProxy", et2.getText().toString().trim());
                    restartApp(activity);
                })
                .show();
    }

    private void restartApp(Activity activity) {
        // The restart runs only in the completion callback. Emitted values and errors are ignored,
        // so a failed logout shows no toast and does not kill the process.
        mAccountService.logoutFlowable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {}, e -> {}, () -> {
                    Toast.showSuccessText(activity, activity.getString(R.string.debug_restart_app), 1);
                    // After observeOn the callback runs on the main thread, so this Handler posts
                    // the delayed kill to the main looper.
                    new Handler().postDelayed(() -> android.os.Process.killProcess(android.os.Process.myPid()), 1000);
                });
    }
}
