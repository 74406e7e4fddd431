/*
 * Resets the breadcrumb when its Animator finishes, undoing what the start listener set: the
 * collapse flag goes false, the height returns to wrap_content, the expanded container is emptied
 * and hidden, and the retract icon is removed from layout.
 */
package com.evtedor.app.editor.plugin.titlebar.breadcrumb;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

    class BreadCrumbAnimationEndListener extends AnimatorListenerAdapter {
        final BreadCrumb breadCrumb;

        BreadCrumbAnimationEndListener(BreadCrumb breadCrumb) {
            this.breadCrumb = breadCrumb;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            // Reset height to default wrap_content.
            breadCrumb.shouldCollapse = false;
            breadCrumb.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            breadCrumb.expandedContainer.removeAllViews();
            breadCrumb.expandedContainer.setVisibility(View.INVISIBLE);
            breadCrumb.retractIcon.setVisibility(View.GONE);

            // Refresh runs last so it lays out from the reset state.
            breadCrumb.refresh();
        }
    }
