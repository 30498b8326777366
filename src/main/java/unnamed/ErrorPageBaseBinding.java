/*
 * Holds the error page's four views as final fields set once by the subclass constructor, with an
 * InfoItemViewModel as its one bindable variable. setViewModel is left to the subclass, which
 * decides how the model reaches the views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ErrorPageBinding: the error page (back button, top area and picture, error text).
 */
public abstract class ErrorPageBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView errorTv;

    @NonNull
    public final TextView backView;

    @NonNull
    public final View topArea;

    @NonNull
    public final ImageView topImg;

    /**
     * Set through the subclass's setViewModel; this class gives no getter for it.
     */
    @Bindable
    protected InfoItemViewModel viewModel;

    protected ErrorPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView errorTv, TextView backView, View topArea, ImageView topImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorTv = errorTv;
        this.backView = backView;
        this.topArea = topArea;
        this.topImg = topImg;
    }

    public abstract void setViewModel(@Nullable InfoItemViewModel viewModel);
}
