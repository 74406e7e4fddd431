package com.evtedor.app.guide.model;

import android.view.View;

import com.evtedor.app.guide.listener.OnHighlightDrewListener;

/** What a highlight does besides cutting its hole: a tap action, a tip beside it, a custom drawing. */
public class HighlightOptions {

    /**
     * All three fields may be null, and each is used only when set.
     */
    public View.OnClickListener onClickListener;
    public RelativeGuide relativeGuide;
    public OnHighlightDrewListener onHighlightDrewListener;

    public static class Builder {
        /**
         * build() hands back this same instance. Setters called after build() still change the
         * options already handed out.
         */
        private final HighlightOptions options = new HighlightOptions();

        public Builder setOnClickListener(View.OnClickListener listener) {
            options.onClickListener = listener;
            return this;
        }

        public Builder setRelativeGuide(RelativeGuide relativeGuide) {
            options.relativeGuide = relativeGuide;
            return this;
        }

        /** Draws over the highlight after its hole is cut. */
        public Builder setOnHighlightDrewListener(OnHighlightDrewListener listener) {
            options.onHighlightDrewListener = listener;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
