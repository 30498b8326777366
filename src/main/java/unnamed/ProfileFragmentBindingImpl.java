/*
 * Binds the profile fragment. The constructor maps the inflated tree into a 19-slot array, keeps
 * the views it binds and calls invalidateAll so the first executeBindings runs every branch.
 * setViewModel and onFieldChange set bits in mDirtyFlags under the object's lock. executeBindings
 * takes a snapshot of those bits, clears them, and then moves the observable registrations and
 * pushes the gold text, click commands and banner adapter only for branches whose bits are set.
 * Registration slot 0 watches goldText and slot 1 watches items, so a change to either comes back
 * through onFieldChange.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.BR;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.UserInformationView;
import com.eltetix.kjq.profile.ui.viewmodel.ProfileViewModel;
import com.eltetix.librarycommon.ui.view.MHorExpandLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binds fragment_profile: the role cards (items/itemBinding), the gold text, the gold mall and
 * experience entries (the other entries are the fragment's service grid). Dirty bits:
 * 0x1 goldText, 0x2 items, 0x4 viewModel, 0x8 invalidateAll.
 */
public class ProfileFragmentBindingImpl extends ProfileFragmentBinding {

    /**
     * Indices 11 to 18 are the views found only by ID. The views bound here, at 0, 1, 6, 7 and 8,
     * are found through their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 11);
        sViewsWithIds.put(R.id.head_view, 12);
        sViewsWithIds.put(R.id.bold_text_first, 13);
        sViewsWithIds.put(R.id.bold_text_second, 14);
        sViewsWithIds.put(R.id.bold_text_third, 15);
        sViewsWithIds.put(R.id.service_view, 16);
        sViewsWithIds.put(R.id.guide_anchor, 17);
        sViewsWithIds.put(R.id.scan_view, 18);
    }

    @NonNull
    private final View mboundView0;
    @NonNull
    private final View goldEntry;
    @NonNull
    private final TextView goldText;
    @NonNull
    private final View experienceEntry;

    /**
     * Starts with all bits set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ProfileFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the length of the array that mapBindings fills, so it must exceed the highest
        // index read, 18. No included layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private ProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 observable slots match the updateRegistration calls in executeBindings: slot 0 is
        // goldText and slot 1 is items.
        super(bindingComponent, root, 2, (RecyclerView) bindings[8], (TextView) bindings[13], (TextView) bindings[14],
                (TextView) bindings[15], (View) bindings[17], (UserInformationView) bindings[12], (ImageView) bindings[18],
                (NestedScrollView) bindings[11], (MHorExpandLayout) bindings[16]);
        this.mboundView0 = (View) bindings[0];
        // The binding tags served only to locate these views in mapBindings, so they are cleared
        // once the references are held.
        this.mboundView0.setTag(null);
        this.goldEntry = (View) bindings[1];
        this.goldEntry.setTag(null);
        this.goldText = (TextView) bindings[6];
        this.goldText.setTag(null);
        this.experienceEntry = (View) bindings[7];
        this.experienceEntry.setTag(null);
        this.bannerList.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x8 alone is enough, because each branch mask in executeBindings (0xD, 0xE,
            // 0xC) contains that bit, so every branch runs.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted. Any other id returns false, and a value that is not a
        // ProfileViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ProfileViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        // The field is written outside the lock. Bit 0x4 lies in all three masks (0xD, 0xE, 0xC),
        // so the next pass re-reads goldText, items and both commands.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (BR._all) mark anything dirty. Slot 0 maps to 0x1 and
        // any other slot to 0x2. For example, a goldText change sets 0x1, which meets 0xD but not
        // 0xE or 0xC, so only the text is set again.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared in one locked step. A change that arrives during the pass
        // then sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ProfileViewModel viewModel = mViewModel;
        String gold = null;
        ObservableList<MultiItemViewModel> items = null;
        ItemBinding<MultiItemViewModel> itemBinding = null;
        // 0xD covers goldText (0x1), viewModel (0x4) and invalidateAll (0x8). Registering the
        // current field moves the listener to a new model, and a null model leaves the slot empty
        // and the text null.
        if ((dirtyFlags & 0xDL) != 0) {
            ObservableField<String> goldField = viewModel != null ? viewModel.goldText : null;
            updateRegistration(0, goldField);
            gold = goldField != null ? goldField.get() : null;
        }
        // 0xE covers items (0x2), viewModel and invalidateAll. itemBinding is read only here, so
        // it is picked up only when the model or the whole binding changes.
        if ((dirtyFlags & 0xEL) != 0) {
            if (viewModel != null) {
                items = viewModel.items;
                itemBinding = viewModel.itemBinding;
            }
            updateRegistration(1, items);
        }
        // 0xC covers only viewModel and invalidateAll. The commands are plain fields, so a
        // goldText or items change alone never reapplies the click handlers.
        if ((dirtyFlags & 0xCL) != 0) {
            BindingAdapters.onClickCommand(this.goldEntry, viewModel == null ? null : viewModel.goldMallCommand, false, null);
            BindingAdapters.onClickCommand(this.experienceEntry, viewModel == null ? null : viewModel.experienceCommand, false, null);
        }
        if ((dirtyFlags & 0xDL) != 0) {
            TextViewBindingAdapter.setText(this.goldText, gold);
        }
        if ((dirtyFlags & 0xEL) != 0) {
            // Reached whenever items was re-read. With a null viewModel, both the list and the
            // item binding passed here are null.
            BindingRecyclerViewAdapters.setAdapter(this.bannerList, itemBinding, items, null, null, null, null);
        }
    }
}
