/*
 * Holds the empty text, top area and top image views of item_empty_data, plus the
 * BackgroundViewModel that a subclass stores through setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of item_empty_data (the "no data" row of a list): TopAreaBinding binds it to a
 * BackgroundViewModel.
 */
public abstract class ItemEmptyDataBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyText;
    @NonNull
    public final View topArea;
    @NonNull
    public final ImageView topImg;
    /**
     * Written by the subclass's setViewModel and read nowhere in this base.
     */
    @Nullable
    protected BackgroundViewModel viewModel;

    protected ItemEmptyDataBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyText, View topArea,
                          ImageView topImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.topArea = topArea;
        this.topImg = topImg;
    }

    public abstract void setViewModel(@Nullable BackgroundViewModel viewModel);
}
