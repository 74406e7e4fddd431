package com.evtedor.app.editor.plugin.titlebar.breadcrumb;

import android.view.View;
import android.view.animation.Animation;

import com.evtedor.app.guide.listener.AnimationListenerAdapter;

    /**
     * Acts at the start of the expand animation.
     */
    class BreadCrumbAnimationStartListener extends AnimationListenerAdapter {
        final BreadCrumb breadCrumb;
        BreadCrumbAnimationStartListener(BreadCrumb breadCrumb) {
            this.breadCrumb = breadCrumb;
        }

        @Override
        public void onAnimationStart(final Animation animation) {
            // Set before the views become visible so the crumb knows it is expanded while
            // animating.
            breadCrumb.shouldCollapse = true;

            // Show the expanded container and the retract icon as the animation starts.
            breadCrumb.expandedContainer.setVisibility(View.VISIBLE);
            breadCrumb.retractIcon.setVisibility(View.VISIBLE);
        }
    }
