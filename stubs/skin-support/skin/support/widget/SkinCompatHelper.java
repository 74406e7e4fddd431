// Stand-in for skin-support (skin.support), which no reachable registry serves: only the members the tree calls. There is one skin, the app's own resources, so applying a skin re-applies them.
package skin.support.widget;

/** Base of the helpers that keep a view's skinnable resource ids. */
public abstract class SkinCompatHelper {
    protected static final int INVALID_ID = 0;

    /** A resource id, or INVALID_ID for none. */
    public static int checkResourceId(int resId) {
        // Unlike skin-support, which drops framework (0x01…) ids, this stub drops only negative
        // ids.
        return resId < 0 ? INVALID_ID : resId;
    }

    public abstract void applySkin();
}
