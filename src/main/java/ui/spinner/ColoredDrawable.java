/*
 * Base for filled drawables that share one anti-aliased Paint. Subclasses draw with paint, while
 * setColor, setAlpha and setColorFilter change it in place. The drawable always reports itself as
 * translucent.
 */
package ui.spinner;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class ColoredDrawable extends Drawable {
    protected Paint paint;

    protected ColoredDrawable() {
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        // Default fill colour as a signed ARGB int; setColor replaces it.
        this.paint.setColor(-5592406);
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    /**
     * Changes only the alpha of the current colour; a later setColor overwrites it with that
     * colour's own alpha.
     */
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
