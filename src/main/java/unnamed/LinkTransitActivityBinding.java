/*
 * Holds the three view handles of the transit page; it declares no variable, so any text or action
 * has to be set on these views directly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_link_transit (the page shown before an external link opens).
 */
public abstract class LinkTransitActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backView;
    @NonNull
    public final TextView closeView;
    @NonNull
    public final TextView openButton;

    protected LinkTransitActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backView, TextView closeView, TextView openButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backView = backView;
        this.closeView = closeView;
        this.openButton = openButton;
    }
}
