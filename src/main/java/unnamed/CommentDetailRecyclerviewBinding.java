/*
 * Gives callers the piece row's image container and image view; the subclass maps the other views
 * itself and does all the binding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;

/**
 * Base of the binding of comment_detail_recyclerview (one piece of a comment's content in the
 * post detail list); CommentDetailRecyclerviewBindingImpl binds it.
 */
public abstract class CommentDetailRecyclerviewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final RoundedImageView imageView;

    /**
     * Written by the subclass's setViewModel and read back by getViewModel; it is null until a
     * model is set.
     */
    @Bindable
    protected CommentContentItemViewModel viewModel;

    protected CommentDetailRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout imageContainer, RoundedImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageContainer = imageContainer;
        this.imageView = imageView;
    }

    /**
     * Implementations store the model, flag it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable CommentContentItemViewModel viewModel);

    @Nullable
    public CommentContentItemViewModel getViewModel() {
        return viewModel;
    }
}
