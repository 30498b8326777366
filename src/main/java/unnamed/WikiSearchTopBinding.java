/*
 * Binds the "more" text of the wiki results head row to a SearchWikiTopItemViewModel. setVariable
 * stores the model and calls invalidateAll, which marks the binding dirty and asks for a rebind.
 * executeBindings then applies the text's visibility and click command from the model. A single
 * dirty flag, guarded by the instance lock, records whether a rebind is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;

/**
 * Binding of item_wiki_search: the head row of the wiki results (SearchWikiTopItemViewModel);
 * "more" shows only where the row leads on to the wiki tab.
 */
public class WikiSearchTopBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the more text to slot 1 of the array mapBindings returns; slot 0 is the root, which
        // is why the constructor maps 2 views.
        sViewsWithIds.put(R.id.tv_wiki_more, 1);
    }

    @NonNull
    public final View root;
    @NonNull
    public final TextView moreText;
    @Nullable
    private SearchWikiTopItemViewModel viewModel;
    private boolean dirty = true;

    public WikiSearchTopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private WikiSearchTopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.moreText = (TextView) bindings[1];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only this variable id is accepted; any other id returns false, so the caller can tell
        // the variable was not bound here.
        if (15 == variableId) {
            viewModel = (SearchWikiTopItemViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so only setVariable or invalidateAll lead to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the model is read, so a setVariable that arrives during
            // the bind marks the binding dirty again.
            dirty = false;
        }
        SearchWikiTopItemViewModel vm = viewModel;
        // A null model hides the text and clears its click command; a model with showMore false
        // gives GONE, and true gives VISIBLE.
        moreText.setVisibility(vm != null && vm.showMore ? View.VISIBLE : View.GONE);
        BindingAdapters.onClickCommand(moreText, vm == null ? null : vm.moreCommand, false, null);
    }
}
