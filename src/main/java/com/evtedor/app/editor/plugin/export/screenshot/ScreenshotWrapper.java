/*
 * Chooses between two screenshot implementations with one flag and forwards start and stop calls
 * to the one that was built. The nested Builder collects view, size, scroll offset, output path
 * and listener settings, then build() passes them to either ScreenshotV2.Builder or
 * Screenshot.Builder and leaves the other implementation null. When the wrapper comes from
 * build(), start and stopScreenShot test the same flag that chose the implementation, so they only
 * reach the non-null one. Scale is passed only to the Screenshot path.
 */
package com.evtedor.app.editor.plugin.export.screenshot;

import android.content.Context;
import android.view.View;

public class ScreenshotWrapper {

    /**
     * Fixed at construction; it decides which of the two fields below holds an instance and is
     * used by start and stopScreenShot.
     */
    private boolean isEnableTurboPng;

    private Screenshot mScreenshot;

    private ScreenshotV2 mScreenshotV2;

    /**
     * Package-private, so outside code goes through Builder.build(); the flag must match which
     * implementation is non-null, because the dispatch methods call the chosen field without a
     * null check.
     */
    ScreenshotWrapper(boolean isEnableTurboPng, Screenshot screenshot, ScreenshotV2 screenshotV2) {
        this.isEnableTurboPng = isEnableTurboPng;
        mScreenshot = screenshot;
        mScreenshotV2 = screenshotV2;
    }

    /**
     * Starts whichever implementation the flag selected; calling stopScreenShot afterwards stops
     * the same one.
     */
    public void start() {
        if (isEnableTurboPng) {
            mScreenshotV2.start();
        } else {
            mScreenshot.start();
        }
    }
    public void stopScreenShot() {
        if (isEnableTurboPng) {
            mScreenshotV2.stop();
        } else {
            mScreenshot.stop();
        }
    }
    public static class Builder {

        private int contentWidth;

        private int contentHeight;

        private View view;

        /**
         * Defaults to 1 when setScale is not called, and only Screenshot.Builder receives it; the
         * ScreenshotV2 path in build() does not pass it on.
         */
        private float scale = 1;

        private int viewHeight;

        private Context context;

        private String filePath;

        private ScreenshotListener listener;

        private int originalScrollY;

        private boolean isEnableTurboPng;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setContentWidth(int contentWidth) {
            this.contentWidth = contentWidth;
            return this;
        }

        public Builder setContentHeight(int contentHeight) {
            this.contentHeight = contentHeight;
            return this;
        }

        public Builder setViewHeight(int viewHeight) {
            this.viewHeight = viewHeight;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setListener(ScreenshotListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setEnableTurboPng(boolean enableTurboPng) {
            isEnableTurboPng = enableTurboPng;
            return this;
        }

        public Builder setOriginalScrollY(int originalScrollY) {
            this.originalScrollY = originalScrollY;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        /**
         * Builds exactly one implementation from the collected settings and leaves the other null;
         * settings left unset reach it as 0, null or false, except scale, which is 1.
         */
        public ScreenshotWrapper build() {
            ScreenshotV2 screenshotV2 = null;
            Screenshot screenshot = null;
            if (isEnableTurboPng) {
                screenshotV2 = new ScreenshotV2.Builder(context)
                        .setView(view)
                        .setContentWidth(contentWidth)
                        .setContentHeight(contentHeight)
                        .setViewHeight(viewHeight)
                        .setOriginalScrollY(originalScrollY)
                        .setFilePath(filePath)
                        .setListener(listener)
                        .build();
            } else {
                screenshot = new Screenshot.Builder(context)
                        .setView(view)
                        .setContentWidth(contentWidth)
                        .setContentHeight(contentHeight)
                        .setViewHeight(viewHeight)
                        .setOriginalScrollY(originalScrollY)
                        .setScale(scale)
                        .setFilePath(filePath)
                        .setListener(listener)
                        .build();
            }
            // The same flag is stored so that later start and stop calls dispatch to the
            // implementation built here.
            return new ScreenshotWrapper(isEnableTurboPng, screenshot, screenshotV2);
        }
    }
}
