package unnamed;

import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.SwitchCompat;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@AttributeMethods({
    // Thumb and track bind straight to SwitchCompat setters, so they need no adapter method.
    @AttributeMethod(attribute = "android:thumb", method = "setThumbDrawable", type = SwitchCompat.class),
    @AttributeMethod(attribute = "android:track", method = "setTrackDrawable", type = SwitchCompat.class)
})
public class SwitchBindingAdapter {
    @AttributeAdapter(value = { "android:switchTextAppearance" })
    public static void setSwitchTextAppearance(SwitchCompat switchCompat, int appearance) {
        // The appearance is passed as a style resource id.
        switchCompat.setSwitchTextAppearance(null, appearance);
    }
}
