/*
 * Keeps one forum-name TextView in step with a PublishChannelItemViewModel through a dirty-bit
 * cycle. setViewModel, invalidateAll and onFieldChange only set bits in mDirtyFlags under the
 * object lock, and the first two also request a rebind. executeBindings later takes and clears
 * those bits and writes only what they call for. The private constructor must map the view before
 * invalidateAll marks everything for the first pass.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.eltetix.librarycommon.usercenter.GameConfigResponse;

/**
 * Binds a PublishChannelItemViewModel to a single TextView root that shows the forum name, selected
 * while it is the post's forum. Bit 0x1 marks a new view model, 0x2 marks invalidateAll and 0x4 a
 * changed plateName.
 */
public class GameForumItemBinding extends PublishChannelItemBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.TextView mNameView;
    /**
     * Starts with all bits set, so hasPendingBindings reports true and the first pass runs every
     * branch before any setter is called.
     */
    private long mDirtyFlags = -1L;


    /**
     * The one tracked field is the view model's plateName (local field 0). A changed forum name
     * appears only after setViewModel or invalidateAll.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Sets 0x4 whatever fieldId is, and the true result reports the change as handled.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a bit set by another thread
        // during this pass survives for the next pass instead of being erased.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PublishChannelItemViewModel viewModel = mViewModel;
        GameConfigResponse.GameForumListBean viewModelGameForum = null;
        java.lang.String viewModelGameForumName = null;
        BindingCommand viewModelClickCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gameForum
                        viewModelGameForum = viewModel.gameForum;

                        // read viewModel.clickCommand
                        viewModelClickCommand = viewModel.clickCommand;
                    }


                    // read viewModel.gameForum.getName()
                    viewModelGameForumName = ((viewModelGameForum != null) ? (viewModelGameForum.getName()) : (null));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mNameView, viewModelGameForumName);
            BindingAdapters.onClickCommand(this.mNameView, viewModelClickCommand, false, null);
        }
        // 0x7 also includes plateName's 0x4: a plateName change alone (flags 0x4) skips the text
        // and click block and only recomputes selection.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.plateName.get()
            androidx.databinding.ObservableField<java.lang.String> viewModelPlateName = viewModel != null ? viewModel.plateName : null;
            // Points local field 0 at the current plateName object so its later changes reach
            // onFieldChange.
            updateRegistration(0, viewModelPlateName);
            // Objects.equals compares the names, so forum name "A" with plateName "A" selects the
            // view; a missing view model, forum or plateName field leaves it unselected.
            this.mNameView.setSelected(viewModel != null && viewModel.gameForum != null && viewModelPlateName != null
                    && java.util.Objects.equals(viewModel.gameForum.getName(), viewModelPlateName.get()));
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((PublishChannelItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PublishChannelItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits already pending from earlier changes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x2 falls inside both 0x3 and 0x7, so the
                // next pass refreshes everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private GameForumItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mNameView = (android.widget.TextView) bindings[0];
        this.mNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public GameForumItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
}
