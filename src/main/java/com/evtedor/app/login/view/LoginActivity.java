/*
 * Shows the login screen. It sizes an animation block to fit above the form, loads
 * AnonymousBindFragment into the form container, and shows or hides the animation and its spacers
 * as the fragment reports login-status changes. initView reads init_status from the intent, which
 * picks the height reserved for the form and the login_free tracking value. The lifecycle
 * overrides time onCreate, onStart and onResume with LaunchTimer, and each gain of window focus
 * reports launch.
 */
package com.evtedor.app.login.view;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import app.locator.ServiceLocator;
import com.evtedor.app.contract.EventTracker;
import com.evtedor.app.facade.fragmentation.BaseFragmentationActivity;
import com.evtedor.app.login.LoginRes;
import com.evtedor.app.util.DensityUtil;
import com.evtedor.app.util.Logger;
import com.evtedor.app.util.LaunchTimer;

import java.util.HashMap;

public class            LoginActivity extends BaseFragmentationActivity {
    private LottieAnimationView animationView;
    private View spaceWeight1;
    private View spaceWeight2;
    private View spaceWeight3;
    private long maxMemoryMb;
    private int initStatus;

    @Override
    public final boolean needCheckLogin() {
        return false;
    }

    @Override
    public final void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(LoginRes.LoginLayoutRes.login_activity_layout);
        Intent intent = getIntent();
        // A missing extra defaults to 0, the case that reserves 177dp for the form and tracks
        // login_free as 1.
        initStatus = intent.getIntExtra("init_status", 0);

        // Max heap in MiB, rounded down by integer division. For example, 268435456 bytes gives
        // 256, which still takes the static image branch.
        maxMemoryMb = Runtime.getRuntime().maxMemory() / 1024 / 1024;
        animationView = findViewById(LoginRes.LoginIdRes.animation_view);
        spaceWeight1 = findViewById(LoginRes.LoginIdRes.space_weight_1);
        spaceWeight2 = findViewById(LoginRes.LoginIdRes.space_weight_2);
        spaceWeight3 = findViewById(LoginRes.LoginIdRes.space_weight_3);

        if (maxMemoryMb <= 256) {
            // 内存不超过256，登陆页 animation_view 用png展示
            animationView.setImageResource(LoginRes.DrawableRes.login_anim_placeholder);
            animationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            // Loads the Transno.json composition from assets, with its images under "images" and
            // without caching it. A repeat count of -1 makes it loop without end.
            animationView.setCacheComposition(false);
            animationView.setAnimation("Transno.json");
            animationView.setImageAssetsFolder("images");
            animationView.setRepeatCount(-1);
            animationView.a();
        }
        // 根据设备分辨率设置动画布局的宽高，和表单上下的空隙宽度
        // 按照视觉要求等比缩放动画(高度是宽度的99.29578%)，
        // 这里拿真实屏幕尺寸（不包括navigationBar）
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        // 减去下方表单的高度：initStatus 为 0 时 177dp，否则 272dp
        int height = point.y - (initStatus == 0 ? DensityUtil.dp(177) : DensityUtil.dp(272));
        // For example, a 1080px screen with a 40px margin leaves 1000px of width.
        int width = point.x - getResources().getDimensionPixelOffset(LoginRes.DimenRes
                .login_landing_anim_margin) * 2;//左右都有margin
        LinearLayout.LayoutParams weight1 = (LinearLayout.LayoutParams) spaceWeight1
                .getLayoutParams();
        LinearLayout.LayoutParams weight2 = (LinearLayout.LayoutParams) spaceWeight2
                .getLayoutParams();
        LinearLayout.LayoutParams weight3 = (LinearLayout.LayoutParams) spaceWeight3
                .getLayoutParams();
        LinearLayout.LayoutParams animBlockLayoutParams = (LinearLayout.LayoutParams)
                animationView.getLayoutParams();

        // Compares the free height-to-width ratio with the animation's aspect. With width 1000 and
        // height 1200, the ratio is 1.2 > 0.993, so the animation gets a fixed (int)(1000 ×
        // 0.9929578) = 992px and the three spacers split the leftover space equally. With height
        // 900 the ratio is below 0.993, so the else branch runs.
        if (height / (float) width > 0.9929578F) {
            // 这里放的下动画，剩余空间由空隙均分
            weight1.weight = 1;
            weight2.weight = 1;
            weight3.weight = 1;
            animBlockLayoutParams.weight = 0;
            animBlockLayoutParams.height = (int) (width * 0.9929578F);
        } else {
            // 这里放不下动画，动画块占满剩余空间
            weight1.weight = 0;
            weight2.weight = 0;
            weight3.weight = 0;
            // Height 0 with weight 1 lets LinearLayout give the animation all the leftover space,
            // shrinking it rather than pushing the form off screen.
            animBlockLayoutParams.weight = 1;
            animBlockLayoutParams.height = 0;
        }
        // Shows the views before the listener is attached, so they start visible whatever the
        // fragment later reports.
        setViewsVisibility(View.VISIBLE);
        // A new fragment is created and loaded only when findFragment returns null. When one is
        // found, it is reused and the listener below is attached to it.
        AnonymousBindFragment anonymousBindFragment = findFragment(AnonymousBindFragment.class);
        if (anonymousBindFragment == null) {
            anonymousBindFragment = AnonymousBindFragment.newInstance(initStatus);
            loadRootFragment(LoginRes.LoginIdRes.login_fragment_container, anonymousBindFragment);
        }

        HashMap<String, Object> loginFreeProperties = new HashMap<>();
        loginFreeProperties.put("login_free", initStatus == 0 ? 1 : 0);
        ServiceManager.get(EventTracker.class).track("client_show_login_free",
                loginFreeProperties);
        // Statuses 0 and 1 show the animation and spacers. Statuses 2 to 4 set them GONE, so they
        // take no layout space and the form can use it. Any other value is logged and leaves
        // visibility unchanged.
        anonymousBindFragment.setLoginStatusListener(new LoginStatus.LoginStatusListener() {
            @Override
            public void onLoginStatusChanged(int loginStatus) {
                switch (loginStatus) {
                    case 0:
                    case 1:
                        setViewsVisibility(View.VISIBLE);
                        break;
                    case 2:
                    case 3:
                    case 4:
                        setViewsVisibility(View.GONE);
                        break;
                    default:
                        Logger.e("LoginActivity", "Illegal LoginStatus");
                }
            }
        });

    }

    /**
     * Sets one visibility on the animation and all three spacers together, so they never end up in
     * different states.
     */
    private void setViewsVisibility(int visibility) {
        animationView.setVisibility(visibility);
        spaceWeight1.setVisibility(visibility);
        spaceWeight2.setVisibility(visibility);
        spaceWeight3.setVisibility(visibility);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Start and stop bracket the super call, so the recorded span covers the base class's
        // onCreate work, keyed by simple class name and phase.
        LaunchTimer.startRecord(getClass().getSimpleName(), "onCreate");
        super.onCreate(savedInstanceState);
        LaunchTimer.stopRecord(getClass().getSimpleName(), "onCreate");
    }

    @Override
    public void onStart() {
        LaunchTimer.startRecord(getClass().getSimpleName(), "onStart");
        super.onStart();
        LaunchTimer.stopRecord(getClass().getSimpleName(), "onStart");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Runs each time the window gains focus; losing focus reports nothing.
            LaunchTimer.reportLaunch(getClass().getSimpleName());
        }
    }

    @Override
    public void onResume() {
        LaunchTimer.startRecord(getClass().getSimpleName(), "onResume");
        super.onResume();
        LaunchTimer.stopRecord(getClass().getSimpleName(), "onResume");
    }
}
