/*
 * Data-binding class that wires one view model command onto the root PostView. setViewModel and
 * invalidateAll set dirty bits and request a rebind. executeBindings later reads and clears those
 * bits under a lock and, if either low bit is set, passes the view model's reply command to
 * BindingAdapters.replyCurrentView.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.home.ui.view.postview.PostView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a PostBodyViewModel's reply command to the root PostView.
 */
public class PostViewBinding extends PostViewBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 1 means the view model changed and bit 2 means a full rebind was requested; -1 keeps
     * everything dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PostViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the single mapped view, the root PostView, into slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PostViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (PostView) bindings[0]
        );
        // The lookup tag is cleared and the root is tagged with this binding before the first
        // rebind is scheduled.
        this.postView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under the lock means changes made while binding set
        // fresh bits for the next pass and are not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ho2Holder:
        {
        }
        PostBodyViewModel vmSecondV0_1 = this.viewModel;
        BindingCommand<PostView> vmSecondV0_2 = null;

        // Mask 3 covers both bits, so either a new view model (1) or invalidateAll (2) triggers
        // the update; a null view model passes a null command.
        long dynamicField = dirtyFlags & 3L;
        if (dynamicField != 0L) {
            if (vmSecondV0_1 != null) {
                vmSecondV0_2 = vmSecondV0_1.replyCurrentViewCommand;
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            BindingAdapters.replyCurrentView(postView, vmSecondV0_2);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the binding variable id of viewModel
        if (15 == variableId) {
            setViewModel((PostBodyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PostBodyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
