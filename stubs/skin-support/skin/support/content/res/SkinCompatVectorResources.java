// Stand-in for skin-support (skin.support), which no reachable registry serves: only the members the tree calls. There is one skin, the app's own resources, so applying a skin re-applies them.
package skin.support.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Resolves skinnable drawables, vectors included: here from the app's own resources. */
public class SkinCompatVectorResources {

    public static Drawable getDrawableCompat(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
