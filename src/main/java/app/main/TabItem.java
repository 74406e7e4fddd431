package app.main;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.evtedor.fragmentation.ISupportFragment;

/**
 * One tab of the main page: its page, icon, title and red-dot flag (a higher flag than the one
 * last seen shows the dot).
 */
public class TabItem {

    private final Class<? extends ISupportFragment> fragmentClass;
    /**
     * Drawable and string resource ids, not loaded resources.
     */
    private final int icon;
    private final int title;
    /**
     * A plain number, not a resource. Only its order against the last seen flag matters.
     */
    private final int redDot;

    public TabItem(Class<? extends ISupportFragment> fragmentClass, @DrawableRes int icon,
                   @StringRes int title, int redDot) {
        this.fragmentClass = fragmentClass;
        this.icon = icon;
        this.title = title;
        this.redDot = redDot;
    }

    public Class<? extends ISupportFragment> getFragmentClass() {
        return fragmentClass;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }

    public int getRedDot() {
        return redDot;
    }
}
