package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of activity_post_detail_pre (the deep-link trampoline, no views of its
 * own); ConstraintLayoutBinding binds it.
 */
public abstract class ActivityPostDetailPreBinding extends ViewDataBinding {

    protected ActivityPostDetailPreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
