/*
 * Data-binding class for R.layout.draft_top_item with one TextView field and one bindable
 * DraftTopItemViewModel. setViewModel is left to the concrete generated subclass, while
 * getViewModel reads back the stored field. The bind and inflate overloads without a component
 * fill in DataBindingUtil's default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class DraftTopItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDraft;
    /**
     * Stays null until a concrete setViewModel stores a model; getViewModel returns it as it is.
     */
    @Bindable
    public DraftTopItemViewModel mViewModel;
    
    public DraftTopItemBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final TextView tvDraft) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDraft = tvDraft;
    }
    
    public static DraftTopItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static DraftTopItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Implemented by the concrete binding, which is expected to store the model in mViewModel.
     */
    public abstract void setViewModel(@Nullable final DraftTopItemViewModel viewModel);
    
    @Nullable
    public DraftTopItemViewModel getViewModel() {
        return this.mViewModel;
    }
    
    @Deprecated
    public static DraftTopItemBinding bind(@NonNull final View view, @Nullable final Object component) {
        // Binds an existing view using the draft_top_item layout id and casts the result to this
        // binding type.
        return (DraftTopItemBinding)bind(component, view, R.layout.draft_top_item);
    }
    
    @Deprecated
    @NonNull
    public static DraftTopItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        return (DraftTopItemBinding)inflateInternal(inflater, R.layout.draft_top_item, root, attachToRoot, component);
    }
    
    @NonNull
    public static DraftTopItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static DraftTopItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // Inflates the layout with no parent and without attaching, returning the binding for the
        // new root view.
        return (DraftTopItemBinding)inflateInternal(inflater, R.layout.draft_top_item, null, false, component);
    }
}
