package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.home.ui.view.postview.PostView;

/**
 * Base of the binding of post_body (the post itself, first row of the post detail list);
 * PostViewBinding binds it.
 */
public abstract class PostViewBindingBase extends ViewDataBinding {
    @NonNull
    public final PostView postView;

    @Bindable
    protected PostBodyViewModel viewModel;

    protected PostViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, PostView postView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.postView = postView;
    }

    public abstract void setViewModel(@Nullable PostBodyViewModel viewModel);

    @Nullable
    public PostBodyViewModel getViewModel() {
        return viewModel;
    }
}
