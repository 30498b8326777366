/*
 * Holds the four views of a title bar over a list as final fields. A subclass sets them once
 * through the protected constructor, which also hands the binding component, root and
 * observed-field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of RecycleTitleBinding: a list under a title bar with a close button.
 */
public abstract class RecycleTitleBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final RecyclerView recycle;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvText;

    protected RecycleTitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnClose, RecyclerView recycle, RelativeLayout rlTitle, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.recycle = recycle;
        this.rlTitle = rlTitle;
        this.tvText = tvText;
    }
}
