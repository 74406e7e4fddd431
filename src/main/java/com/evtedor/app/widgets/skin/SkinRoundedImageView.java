/*
 * An ImageView with rounded corners whose background follows skin changes through a
 * SkinCompatBackgroundHelper. The constructor creates the helper and loads the background
 * attributes into it; applySkin delegates to the helper unless PatchProxy reports the call as
 * handled.
 */
package com.evtedor.app.widgets.skin;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinRoundedImageView extends RoundedImageView implements SkinCompatSupportable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private SkinCompatBackgroundHelper skinHelper;

    public SkinRoundedImageView(Context context) {
        this(context, null);
    }

    public SkinRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SkinRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.skinHelper = new SkinCompatBackgroundHelper(this);
        // The helper reads the same attrs and defStyleAttr that were passed to the superclass.
        this.skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public final void applySkin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5702).isSupported) {
            return;
        }
        // Guards against applySkin running while skinHelper is still null, as it is until the
        // constructor assigns it after super returns.
        if (this.skinHelper != null) {
            this.skinHelper.applySkin();
        }
    }
}
