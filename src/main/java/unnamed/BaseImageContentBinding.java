package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.widget.ScareHeightFrameLayout;

/**
 * Base of ImageContentBinding (the tall-picture tool entry above the post search results): the
 * picture frame, with the entry's ImageContentViewModel as variable.
 */
public abstract class BaseImageContentBinding extends ViewDataBinding {

    @NonNull
    public final ScareHeightFrameLayout img;

    @Bindable
    protected ImageContentViewModel viewModel;

    protected BaseImageContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ScareHeightFrameLayout img) {
        super(_bindingComponent, _root, _localFieldCount);
        this.img = img;
    }

    public abstract void setViewModel(@Nullable ImageContentViewModel viewModel);

    @Nullable
    public ImageContentViewModel getViewModel() {
        return viewModel;
    }
}
