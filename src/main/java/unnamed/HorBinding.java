package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of HorActivity's plain LinearLayout screen, which binds no views or
 * variables; LinearLayoutBinding binds it.
 */
public abstract class HorBinding extends ViewDataBinding {

    protected HorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
