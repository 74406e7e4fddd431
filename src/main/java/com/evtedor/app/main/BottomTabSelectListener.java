package com.evtedor.app.main;

import app.main.TabStatsHelper;

import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.main.widgets.BottomBar;

/**
 * Switches the visible fragment when the tab changes. Positions index straight into the activity's
 * fragments array. Stats report the new position.
 */
class BottomTabSelectListener implements BottomBar.OnTabSelectedListener {
    final MainTabActivity activity;

    BottomTabSelectListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(int lastPosition, int currentPosition) {
        activity.showHideFragment(activity.fragments[currentPosition], activity.fragments[lastPosition]);
        TabStatsHelper.reportTabShow(activity.getService(StatisticsService.class), currentPosition);
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onTabUnselected(int position) {

    }
}
