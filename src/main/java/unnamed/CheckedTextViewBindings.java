/*
 * Maps two CheckedTextView layout attributes to their setter methods for data binding; the class
 * body is empty because only its annotations carry meaning.
 */
package unnamed;

import android.widget.CheckedTextView;

import androidx.annotation.RestrictTo;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@BindingMethods({
        // The checkMark attribute goes to setCheckMarkDrawable, a setter whose name differs from
        // the attribute's.
        @BindingMethod(attribute = "android:checkMark", method = "setCheckMarkDrawable", type = CheckedTextView.class),
        @BindingMethod(attribute = "android:checkMarkTint", method = "setCheckMarkTintList", type = CheckedTextView.class)
})
public class CheckedTextViewBindings {
}
