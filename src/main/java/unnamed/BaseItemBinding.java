/*
 * An abstract binding holding a RoundedImageView and its FrameLayout container, with a
 * PostCommentItem as its one bindable variable. The setter is left to the concrete binding. The
 * getter returns whatever the concrete binding last stored, or null before any value is set.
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
 * Base of the binding of reply_head_emoji_recyclerview (one piece of the head comment's content
 * in the reply list); ReplyCommentBinding binds it.
 */
public abstract class BaseItemBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView image;
    @NonNull
    public final FrameLayout imageLayout;

    @Bindable
    protected PostCommentItem viewModel;

    /**
     * Stores both views in parameter order; _localFieldCount goes unchanged to ViewDataBinding.
     */
    protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView image, FrameLayout imageLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.imageLayout = imageLayout;
    }

    public abstract void setViewModel(@Nullable PostCommentItem viewModel);

    @Nullable
    public PostCommentItem getViewModel() {
        return viewModel;
    }
}
