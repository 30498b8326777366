/*
 * Data-binding adapter that sets a TextView's typeface from the "typefaceStyle" attribute through
 * Typeface.defaultFromStyle.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class TypefaceBindings {
    @BindingAdapter("typefaceStyle")
    public static void setTypeface(TextView textView, int style) {
        textView.setTypeface(Typeface.defaultFromStyle(style));
    }
}
