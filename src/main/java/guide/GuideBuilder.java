/*
 * Fluent builder that collects an Activity, the guide steps in the order they are added, a
 * cancelable flag, a listener, a circle drawer and a label. Each setter returns this, so calls can
 * be chained. build checks that the label is present and then hands the builder itself to
 * GuideController.
 */
package guide;

import android.app.Activity;
import android.text.TextUtils;

import com.evtedor.app.guide.model.GuideConfig;

import fd.GuideListener;

import editor.guide.GuideCircleDrawer;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导builder
 */
public class GuideBuilder {

    final Activity activity;
    boolean cancelable;
    GuideListener listener;
    GuideCircleDrawer callback;
    String label;
    /**
     * Steps keep insertion order, and adding the same config twice keeps both entries.
     */
    List<GuideConfig> steps = new ArrayList<GuideConfig>();

    public GuideBuilder(Activity activity) {
        super();
        this.activity = activity;
    }

    public GuideBuilder addStep(GuideConfig step) {
        this.steps.add(step);
        return this;
    }

    public GuideBuilder setCancelable(boolean val) {
        this.cancelable = val;
        return this;
    }

    /**
     * A null or empty label throws, so setLabel must be called at some point before build.
     */
    public GuideController build() {
        if (TextUtils.isEmpty(this.label)) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }
        return new GuideController(this);
    }

    public GuideBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public GuideBuilder setListener(GuideListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder setCallback(GuideCircleDrawer callback) {
        this.callback = callback;
        return this;
    }

}
