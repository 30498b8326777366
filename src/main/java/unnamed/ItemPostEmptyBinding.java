/*
 * Declares the typed view handles and the view-model slot of the empty-state row, and inflates the
 * layout through the data-binding library; the concrete subclass supplies setViewModel and the
 * binding pass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;

/**
 * Binding for R.layout.item_post_empty: the empty-state row at the end of a post list.
 */
public abstract class ItemPostEmptyBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyText;

    /**
     * Stays null until setViewModel is called; the subclass reads it at bind time, and with null
     * the label is cleared.
     */
    @Nullable
    public EmptyItemViewModel mViewModel;

    protected ItemPostEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(@Nullable EmptyItemViewModel viewModel);

    @NonNull
    public static ItemPostEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component; root and attachToRoot are passed to the
        // inflater unchanged.
        return ViewDataBinding.<ItemPostEmptyBinding>inflateInternal(inflater, R.layout.item_post_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
