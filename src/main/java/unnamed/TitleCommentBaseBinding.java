package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of comment_hot (the title row of the hot comments and of all comments);
 * TitleCommentBinding binds it.
 */
public abstract class TitleCommentBaseBinding extends ViewDataBinding {

    @Bindable
    protected CommentTitleItemViewModel viewModel;

    protected TitleCommentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable CommentTitleItemViewModel viewModel);

    @Nullable
    public CommentTitleItemViewModel getViewModel() {
        return viewModel;
    }
}
