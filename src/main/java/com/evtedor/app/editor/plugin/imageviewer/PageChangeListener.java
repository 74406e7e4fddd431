/*
 * Tracks the viewer's current page, reports swipe direction analytics and refreshes the indicator
 * on every page selection.
 */
package com.evtedor.app.editor.plugin.imageviewer;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final ImageViewerManager manager;

    PageChangeListener(ImageViewerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPageScrolled(int state, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int currIndex) {
        // Example: moving from page 2 to 3 reports RIGHT_SWIPE, 3 to 2 reports LEFT_SWIPE, and
        // reselecting the same index reports nothing.
        if(manager.currPosition  < currIndex){
            manager.operationLog.reportPreviewAction(ImagePreviewReporter.RIGHT_SWIPE);
        }else if( manager.currPosition > currIndex){
            manager.operationLog.reportPreviewAction(ImagePreviewReporter.LEFT_SWIPE);
        }
        // Stored only after the comparison, so the next selection is compared against this page.
        manager.currPosition = currIndex;
        manager.updateIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
