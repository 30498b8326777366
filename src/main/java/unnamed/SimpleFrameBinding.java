package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of SimpleFrameBindingImpl: a frame without bound views.
 */
public abstract class SimpleFrameBinding extends ViewDataBinding {
    protected SimpleFrameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
