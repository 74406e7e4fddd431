/*
 * Chooses between two screenshot implementations with one flag and forwards start() and stop() to
 * whichever was built. The builder collects the shared settings, and build() passes them to the
 * LongScreenshotTask builder when longImage is set, or to the LongScreenshotCapturer builder
 * otherwise. Exactly one of the two task fields is therefore non-null.
 */
package app.screenshot;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 截图控制器
 */

public class ScreenshotController {

    /**
     * Fixed at construction; start() and stop() both read it to reach the non-null task.
     */
    private boolean longImage;
    private LongScreenshotCapturer shortTask;
    private LongScreenshotTask longTask;

    /**
     * Package-private, so instances come from ScreenshotControllerBuilder.build().
     */
    ScreenshotController(boolean longImage, LongScreenshotCapturer task, LongScreenshotTask longTask) {
        this.longImage = longImage;
        this.shortTask = task;
        this.longTask = longTask;
    }

    public void start() {
        if (longImage) {
            longTask.start();
        } else {
            shortTask.start();
        }
    }

    /**
     * Reaches the same task that start() used, because both methods test the same flag.
     */
    public void stop() {
        if (longImage) {
            longTask.stop();
        } else {
            shortTask.stop();
        }
    }

    public static class ScreenshotControllerBuilder {

        private Context context;
        private View scrollView;
        private boolean longImage;
        private ScreenshotListener listener;
        private int viewHeight;
        private int scrollY;
        /**
         * Defaults to 1.0f and is used only on the LongScreenshotCapturer path; the long task
         * takes no scale.
         */
        private float scale = 1.0f;
        private String outputPath;
        private int contentWidth;
        private int contentHeight;

        public ScreenshotControllerBuilder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * Reads the builder's current values once, so setters called after build() do not change
         * the returned controller. scrollY becomes the long task's originalScrollY or the
         * capturer's saved scroll position, and outputPath becomes either the output path or the
         * image name.
         */
        public ScreenshotController build() {
            LongScreenshotCapturer task = null;
            LongScreenshotTask longTask = null;
            if (longImage) {
                LongScreenshotTask.LongScreenshotBuilder builder = new LongScreenshotTask.LongScreenshotBuilder(context);
                builder.setScrollView(scrollView);
                builder.setContentWidth(contentWidth);
                builder.setContentHeight(contentHeight);
                builder.setViewHeight(viewHeight);
                builder.setOriginalScrollY(scrollY);
                builder.setOutputPath(outputPath);
                builder.setListener(listener);
                // Needs outputPath set, because the task's constructor builds a File from it.
                longTask = new LongScreenshotTask(builder);
            } else {
                LongScreenshotCapturer.Builder builder = new LongScreenshotCapturer.Builder(context);
                builder.setScrollView(scrollView);
                builder.setContentWidth(contentWidth);
                builder.setContentHeight(contentHeight);
                builder.setViewHeight(viewHeight);
                builder.setSavedScrollY(scrollY);
                builder.setScale(scale);
                builder.setImageName(outputPath);
                builder.setListener(listener);
                // The capturer's constructor also takes a ConstructorToken, created fresh for each
                // build.
                task = new LongScreenshotCapturer(builder, new ConstructorToken());
            }
            return new ScreenshotController(longImage, task, longTask);
        }

        public ScreenshotControllerBuilder setContentHeight(int contentHeight) {
            this.contentHeight = contentHeight;
            return this;
        }

        public ScreenshotControllerBuilder setContentWidth(int contentWidth) {
            this.contentWidth = contentWidth;
            return this;
        }

        /**
         * Defaults to false, which selects LongScreenshotCapturer.
         */
        public ScreenshotControllerBuilder setLongImage(boolean longImage) {
            this.longImage = longImage;
            return this;
        }

        public ScreenshotControllerBuilder setOutputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        public ScreenshotControllerBuilder setListener(ScreenshotListener listener) {
            this.listener = listener;
            return this;
        }

        public ScreenshotControllerBuilder setViewHeight(int viewHeight) {
            this.viewHeight = viewHeight;
            return this;
        }

        public ScreenshotControllerBuilder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public ScreenshotControllerBuilder setScrollView(View scrollView) {
            this.scrollView = scrollView;
            return this;
        }

        public ScreenshotControllerBuilder setScrollY(int scrollY) {
            this.scrollY = scrollY;
            return this;
        }
    }
}
