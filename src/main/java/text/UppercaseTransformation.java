/*
 * Shows a text view's text in upper case, using the locale read from the context's configuration
 * at construction, so a later locale change does not reach an existing instance. Null text stays
 * null, and the result is a plain String, so any spans are dropped. Focus changes are ignored.
 */
package text;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.annotation.RestrictTo;

import java.util.Locale;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public class UppercaseTransformation implements TransformationMethod
{
    private Locale locale;
    
    public UppercaseTransformation(final Context context) {
        this.locale = context.getResources().getConfiguration().locale;
    }
    
    @Override
    public CharSequence getTransformation(final CharSequence charSequence, final View view) {
        CharSequence upperCase;
        if (charSequence != null) {
            upperCase = charSequence.toString().toUpperCase(this.locale);
        }
        else {
            upperCase = null;
        }
        return upperCase;
    }
    
    @Override
    public void onFocusChanged(final View view, final CharSequence charSequence, final boolean b, final int n, final Rect rect) {
    }
}
