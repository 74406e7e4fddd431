/*
 * Holds the display options for one highlight: style, optional relative guide and click listener.
 * GuideBuilder's setters write into a single Guide and return the builder for chaining.
 */
package com.evtedor.app.guide.model;

import android.view.View;

import style.GuideStyle;

public class Guide {

    public GuideStyle style;

    public RelativeGuide  relativeGuide;

    public View.OnClickListener clickListener;

    public static class GuideBuilder {

        /**
         * build returns this same instance, so setter calls made after build still change the
         * Guide already handed out.
         */
        private Guide options = new Guide();

        public Guide build() {
            return this.options;
        }

        public GuideBuilder setClickListener(View.OnClickListener clickListener) {
            this.options.clickListener = clickListener;
            return this;
        }

        public GuideBuilder setStyle(GuideStyle guideStyle) {
            this.options.style = guideStyle;
            return this;
        }

        public GuideBuilder setRelativeGuide(RelativeGuide relativeGuide) {
            this.options.relativeGuide = relativeGuide;
            return this;
        }
    }
}
