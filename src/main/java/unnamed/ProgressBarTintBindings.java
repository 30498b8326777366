/*
 * Lets data binding map three ProgressBar tint attributes in layouts to their matching ProgressBar
 * setters. The class has no body, and its annotations carry all of the mapping.
 */
package unnamed;

import android.widget.ProgressBar;

import androidx.annotation.RestrictTo;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

/**
 * Visibility is restricted to the library scope.
 */
@RestrictTo({RestrictTo.Scope.LIBRARY})
@BindingMethods({@BindingMethod(
    type = ProgressBar.class,
    attribute = "android:indeterminateTint",
    method = "setIndeterminateTintList"
), @BindingMethod(
    type = ProgressBar.class,
    attribute = "android:progressTint",
    method = "setProgressTintList"
), @BindingMethod(
    type = ProgressBar.class,
    attribute = "android:secondaryProgressTint",
    method = "setSecondaryProgressTintList"
)})
public class ProgressBarTintBindings {
}
