/*
 * Tells data binding to apply android:thumbTint on AbsSeekBar views through setThumbTintList; the
 * class itself holds no code.
 */
package unnamed;

import android.widget.AbsSeekBar;

import androidx.annotation.RestrictTo;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@BindingMethods(@BindingMethod(attribute = "android:thumbTint", method = "setThumbTintList", type = AbsSeekBar.class))
public class SeekBarThumbTintAdapter {
}
