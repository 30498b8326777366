/*
 * Data-binding support for ViewStub, restricted to library use, that routes android:onInflate
 * through ViewStubProxy and is marked so that ViewStub tags are not used.
 */
package unnamed;

import android.view.ViewStub;

import androidx.annotation.RestrictTo;
import androidx.databinding.BindingAdapter;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.databinding.Untaggable;
import androidx.databinding.ViewStubProxy;

/**
 * android:layout maps straight to setLayoutResource. android:onInflate goes through the adapter
 * below on ViewStubProxy.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@Untaggable("android.view.ViewStub")
@BindingMethods(@BindingMethod(type = android.view.ViewStub.class,
        attribute = "android:layout",
        method = "setLayoutResource"))
public class ViewStubBindingAdapter {

    /**
     * Takes the ViewStubProxy that data binding uses in place of a ViewStub and hands the listener
     * to that proxy rather than to the stub directly.
     */
    @BindingAdapter("android:onInflate")
    public static void setOnInflateListener(ViewStubProxy viewStub, ViewStub.OnInflateListener listener) {
        viewStub.setOnInflateListener(listener);
    }
}
