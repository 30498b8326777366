/*
 * Holds the two views of one reply image cell as final fields set once by the constructor. It also
 * keeps a bindable ListItem that a subclass stores through setViewModel and that callers read back
 * through getViewModel.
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
 * Base of the binding of reply_content_emoji_recyclerview (one piece of a reply's content);
 * CommentReplyItemBinding binds it.
 */
public abstract class ReplyItemBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final RoundedImageView imageView;

    /**
     * Stays null until a subclass's setViewModel assigns it. getViewModel returns it unchanged,
     * null included.
     */
    @Bindable
    protected ListItem viewModel;

    protected ReplyItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout imageContainer, RoundedImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageContainer = imageContainer;
        this.imageView = imageView;
    }

    public abstract void setViewModel(@Nullable ListItem viewModel);

    @Nullable
    public ListItem getViewModel() {
        return viewModel;
    }
}
