/*
 * Base binding for a dialog shell: it keeps the close button, the title bar and its text, and the
 * container that receives a fragment. It also holds the view model the layout binds.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.eltetix.basiclib.base.BaseViewModel;

/**
 * Base of DialogBindingImpl: a dialog frame with a title bar (close button, title text) over a fragment container.
 */
public abstract class DialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final FrameLayout fragmentContain;

    @NonNull
    public final FrameLayout rlTitle;

    @NonNull
    public final TextView tvText;

    @Bindable
    protected BaseViewModel viewModel;

    protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnClose, FrameLayout fragmentContain, FrameLayout rlTitle, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.fragmentContain = fragmentContain;
        this.rlTitle = rlTitle;
        this.tvText = tvText;
    }

    /**
     * The subclass decides how the model reaches the field and the views.
     */
    public abstract void setViewModel(@Nullable BaseViewModel viewModel);
}
