/*
 * Data-binding glue for SwitchCompat. The android:thumb and android:track attributes map straight
 * to the drawable setters, while switchTextAppearance needs an adapter because its setter also
 * takes a Context.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.BindingMethods;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingAdapter;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@BindingMethods({
    @BindingMethod(attribute = "android:thumb", method = "setThumbDrawable", type = SwitchCompat.class),
    @BindingMethod(attribute = "android:track", method = "setTrackDrawable", type = SwitchCompat.class)
})
public class SwitchBindingAdapter {
    @BindingAdapter(value = { "android:switchTextAppearance" })
    public static void setSwitchTextAppearance(SwitchCompat switchCompat, int appearance) {
        // The switch's own context resolves the style resource id.
        switchCompat.setSwitchTextAppearance(switchCompat.getContext(), appearance);
    }
}
