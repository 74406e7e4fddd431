/*
 * Single-method callback that hands one AppRecommendationConfigDesc.AppRecommendationItem to its
 * implementer.
 */
package com.evtedor.setting.profile;

import com.evtedor.setting.account.model.AppRecommendationConfigDesc;

public interface AccountInfoListener {
    void onAccountLoaded(AppRecommendationConfigDesc.AppRecommendationItem appRecommendationItem);
}
