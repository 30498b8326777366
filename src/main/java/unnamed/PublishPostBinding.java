/*
 * Holds the frame of the post-publishing activity and two @Bindable variables: a
 * BindingRecyclerViewAdapter and a PublishPostViewModel. A subclass implements both setters, and
 * no getters are declared.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.trend.ui.viewmodel.PublishPostViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding of activity_publish_post (PublishPostActivity): the frame the publish fragment goes in.
 */
public abstract class PublishPostBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @Bindable
    protected BindingRecyclerViewAdapter adapter;
    @Bindable
    protected PublishPostViewModel viewModel;

    protected PublishPostBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    /**
     * Both setters are abstract. The adapter and viewModel fields stay null until a subclass
     * implementation assigns them.
     */
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    public abstract void setViewModel(@Nullable PublishPostViewModel viewModel);
}
