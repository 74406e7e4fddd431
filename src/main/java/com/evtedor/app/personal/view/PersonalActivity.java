/*
 * Hosts a single PersonalFragment in a container, passes it an AB-test flag, and logs a
 * "client_show_customize" event each time the view is initialised. The lifecycle overrides wrap
 * their super calls in LaunchTimer start/stop pairs and trace calls. Each time the window gains
 * focus, the launch is reported.
 */
package com.evtedor.app.personal.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import app.locator.ServiceLocator;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.abtest.AbTestService;
import com.evtedor.app.facade.fragmentation.BaseFragmentationActivity;
import com.evtedor.app.personal.R;
import com.evtedor.app.util.DensityUtils;
import com.evtedor.app.util.LaunchTimer;

import java.util.HashMap;

public class PersonalActivity extends BaseFragmentationActivity {
  @Override
  public final void onPreCreate(@Nullable Bundle savedInstanceState) {
    super.onPreCreate(savedInstanceState);
    DensityUtils.applyDensity(this);
  }

  @Override
  public final void onInitView(@Nullable Bundle savedInstanceState) {
    super.onInitView(savedInstanceState);
    setContentView(R.layout.personal_edit_activity);

    // The flag is read on every call, but only a newly created fragment receives it. A fragment
    // found again after recreation keeps the value it was built with.
    int enterDocFlag = ServiceLocator.get(AbTestService.class).getIntValue("on_boarding_optimize_key",
        "enter_doc_flag");
    PersonalFragment fragment = findFragment(PersonalFragment.class);
    // A fragment that is already attached, as after recreation, is reused instead of loading a
    // second root fragment into the container.
    if (fragment == null) {
      fragment = PersonalFragment.newInstance(enterDocFlag);
      loadRootFragment(R.id.personal_fragment_container, fragment);
    }
    ServiceLocator.get(StatisticsService.class).trackEvent("client_show_customize", new HashMap<String, Object>());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    ActivityAgent.onTrace("com.evtedor.app.personal.view.PersonalActivity", "onCreate", true);
    // Timing brackets only the super call, so the recorded span covers the base class's onCreate
    // work.
    LaunchTimer.startRecord(getClass().getSimpleName(), "onCreate");
    super.onCreate(savedInstanceState);
    LaunchTimer.stopRecord(getClass().getSimpleName(), "onCreate");
    ActivityAgent.onTrace("com.evtedor.app.personal.view.PersonalActivity", "onCreate", false);
  }

  @Override
  public void onStart() {
    LaunchTimer.startRecord(getClass().getSimpleName(), "onStart");
    super.onStart();
    LaunchTimer.stopRecord(getClass().getSimpleName(), "onStart");
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    ActivityAgent.onTrace("com.evtedor.app.personal.view.PersonalActivity", "onWindowFocusChanged", true);
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      // This runs on every focus gain, not only the first, so LaunchTimer receives a report each
      // time the window regains focus.
      LaunchTimer.reportLaunch(getClass().getSimpleName());
    }
  }

  @Override
  public void onResume() {
    ActivityAgent.onTrace("com.evtedor.app.personal.view.PersonalActivity", "onResume", true);
    LaunchTimer.startRecord(getClass().getSimpleName(), "onResume");
    super.onResume();
    LaunchTimer.stopRecord(getClass().getSimpleName(), "onResume");
    ActivityAgent.onTrace("com.evtedor.app.personal.view.PersonalActivity", "onResume", false);
  }

  @Override
  public final boolean allowsBackNavigation() {
    // Always false for this screen.
    return false;
  }
}
