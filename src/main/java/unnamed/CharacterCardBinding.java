/*
 * Binds a CharacterCardItemViewModel to a layout whose only mapped view is a UserNewCharacterCard
 * root. mDirtyFlags uses bit 0x1 for a new view model and bit 0x2 for a full rebind. setViewModel
 * and invalidateAll set these bits under the object lock and request a rebind. executeBindings
 * then takes and clears the bits and hands the view model's cardBinding command to
 * BindingAdapters.replyCurrentView together with the card. No observable fields are tracked, so
 * onFieldChange never marks anything dirty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.profile.ui.view.UserNewCharacterCard;

public class CharacterCardBinding extends BaseCharacterCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final UserNewCharacterCard characterCard;
    private long mDirtyFlags;

    public CharacterCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 makes mapBindings collect just one view, the root, which arrives at index
        // 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CharacterCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.characterCard = (UserNewCharacterCard) bindings[0];
        this.characterCard.setTag(null);
        setRootTag(root);

        // Replaces the -1 set above with the full-rebind bit 2 and schedules the first binding
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 15 is the id this layout uses for its view model; any other id returns false, which
            // tells the caller that this binding has no such variable.
            if (15 == variableId) {
                setViewModel((CharacterCardItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CharacterCardItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a change made during this pass
            // sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindingCommand<UserNewCharacterCard> cardBindingCommand = null;
        CharacterCardItemViewModel ViewModel = this.viewModel;

        // Mask 3 covers both the view-model bit and the full-rebind bit. After invalidateAll the
        // flags are 2, and 2 & 3 = 2, so the command is reread.
        if ((dirtyFlags & 3) != 0) {

                if (ViewModel != null) {
                    cardBindingCommand = ViewModel.cardBinding;
                }
        }
        // batch finished
        if ((dirtyFlags & 3) != 0) {

            // A null view model passes a null command here.
            BindingAdapters.replyCurrentView(this.characterCard, cardBindingCommand);
        }
    }
}
