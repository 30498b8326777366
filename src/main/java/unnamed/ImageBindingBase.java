/*
 * Abstract binding for one rounded preview image, whose only bindable variable is a
 * ClickableItemViewModel.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;

/**
 * Binding of a preview image whose root forwards clicks to its view model (PreviewImageBinding).
 */
public abstract class ImageBindingBase extends ViewDataBinding {
    @NonNull
    public final RoundedImageView img;

    /**
     * The Bindable variable that layout expressions read, such as a click on the root; it is null
     * until setViewModel runs.
     */
    @Bindable
    protected ClickableItemViewModel viewModel;

    protected ImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView img) {
        super(_bindingComponent, _root, _localFieldCount);
        this.img = img;
    }

    /**
     * Implemented by the concrete binding.
     */
    public abstract void setViewModel(@Nullable ClickableItemViewModel viewModel);
}
