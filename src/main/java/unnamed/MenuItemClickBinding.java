package unnamed;

import android.widget.ActionMenuView;

import androidx.annotation.RestrictTo;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

/**
 * Binding adapters associated with {@link ActionMenuView}.
 */
@BindingMethods(@BindingMethod(type = ActionMenuView.class,
                attribute = "android:onMenuItemClick",
                method = "setOnMenuItemClickListener"))
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MenuItemClickBinding {}
