/*
 * Maps four TabWidget layout attributes to TabWidget setters for data binding; the class body is
 * empty, so the annotations alone carry the mappings, and use is restricted to the library.
 */
package unnamed;

import android.widget.TabWidget;

import androidx.annotation.RestrictTo;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

/**
 * Binding methods associated with {@link TabWidget}.
 */
@BindingMethods({
        // Each entry pairs one attribute with the setter that data binding calls when that
        // attribute appears in a layout.
        @BindingMethod(type = TabWidget.class,
                attribute = "android:divider",
                method = "setDividerDrawable"),
        @BindingMethod(type = TabWidget.class,
                attribute = "android:tabStripEnabled",
                method = "setStripEnabled"),
        @BindingMethod(type = TabWidget.class,
                attribute = "android:tabStripLeft",
                method = "setLeftStripDrawable"),
        @BindingMethod(type = TabWidget.class,
                attribute = "android:tabStripRight",
                method = "setRightStripDrawable")
})
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TabWidgetBinding {}
