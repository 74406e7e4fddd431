// Stand-in for skin-support (skin.support), which no reachable registry serves: only the members the tree calls. There is one skin, the app's own resources, so applying a skin re-applies them.
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/** Resolves skinnable resources: here always from the app's own resources. */
public class SkinCompatResources {
    private static final SkinCompatResources INSTANCE = new SkinCompatResources();

    public static SkinCompatResources getInstance() {
        return INSTANCE;
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }
}
