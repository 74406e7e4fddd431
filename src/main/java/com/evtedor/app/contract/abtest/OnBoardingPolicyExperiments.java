/*
 * Declares the deprecated experiment tied to the onboarding_policy key; its value type
 * OnBoardingPolicy carries one int, policy, which stays 0 unless something assigns it.
 */
package com.evtedor.app.contract.abtest;

import androidx.annotation.Keep;

import com.bytedance.dataplatform.Experiment;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 新手教程首页文案实验
 */
@Deprecated
@Experiment(key = AbTestKey.ONBOARDING_POLICY, methodName = AbTestKey.ONBOARDING_POLICY, name = "新手教程首页文案实验", desc = "新手教程首页文案实验", owner = "experiment.owner@mail.example")
public final class OnBoardingPolicyExperiments extends com.bytedance.dataplatform.b_2<OnBoardingPolicyExperiments.OnBoardingPolicy> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public static class OnBoardingPolicy {
        public int policy = 0;
    }
}
