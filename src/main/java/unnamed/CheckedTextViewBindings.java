package unnamed;

import android.widget.CheckedTextView;

import androidx.annotation.RestrictTo;

/**
 * This class has no body; the attribute and setter pairs live in its annotations.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@tc({
        @sc(attribute = "android:checkMark", method = "setCheckMarkDrawable", type = CheckedTextView.class),
        @sc(attribute = "android:checkMarkTint", method = "setCheckMarkTintList", type = CheckedTextView.class)
})
public class CheckedTextViewBindings {
}
