/*
 * Binds the about screen's view model to its inflated layout: a version text view follows an
 * observable string on the view model, and four of the view model's commands become click handlers
 * on four views. All pending work is held in mDirtyFlags, a bit set guarded by synchronized(this).
 * Setters and observable callbacks OR bits into it and request a rebind. executeBindings then
 * takes a snapshot, clears the flags and refreshes only what the set bits cover. Construction ends
 * with invalidateAll so that the first pass runs.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.AboutViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AboutFragmentBindingImpl extends ActivityAboutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Dirty bits: 1 = version field, 2 = view model, 4 = invalidate all
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ConstraintLayout constraintLayout;

    static {
        // Maps the IDs of views that need only a field reference to slots 6 to 15 of the 16-slot
        // array that mapBindings fills and the private constructor reads.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_register, 6);
        sViewsWithIds.put(R.id.iv_icon, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.cv_profile, 9);
        sViewsWithIds.put(R.id.tv_user_protocol, 10);
        sViewsWithIds.put(R.id.tv_privacy_policy, 11);
        sViewsWithIds.put(R.id.tv_filing, 12);
        sViewsWithIds.put(R.id.tv_all_right_prefix, 13);
        sViewsWithIds.put(R.id.tv_all_right_content, 14);
        sViewsWithIds.put(R.id.tv_all_right_suffix, 15);
    }

    public AboutFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View
            root) {
        // 16 is the array size, one more than the highest slot index, 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16,
                sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModelVersion(ObservableField<String> versionField, int fieldId) {
        // Only fieldId 0 sets the version bit and reports a change; any other id leaves the flags
        // alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String versionValue = null;
        BindingCommand dataReportCommand = null;
        BindingCommand privateSDKCommand = null;
        BindingCommand versionValuePrefix = null;
        BindingCommand actionImageCommand = null;
        AboutViewModel viewModel = this.viewModel;
        // 7 covers all three bits. The observer is moved on every pass because the view model, and
        // with it the version field, may have been replaced.
        if ((dirtyFlags & 7L) != 0L) {
            ObservableField<String> versionField;
            // Commands are re-read only for bit 2 or 4. Example: a version change gives dirtyFlags
            // = 1, 1 & 6 = 0, so the click handlers stay as they are while 1 & 7 != 0 re-reads the
            // text.
            if ((dirtyFlags & 6L) != 0L && viewModel != null) {
                versionValuePrefix = viewModel.thirdItemCommand;
                actionImageCommand = viewModel.backCommand;
                dataReportCommand = viewModel.firstItemCommand;
                privateSDKCommand = viewModel.secondItemCommand;
            }

            if (viewModel != null) {
                versionField = viewModel.version;
            } else {
                versionField = null;
            }

            // Local slot 0 is the one onFieldChange handles as case 0; a null field drops any
            // earlier observer.
            this.updateRegistration(0, versionField);
            if (versionField != null) {
                versionValue = versionField.get();
            }
        }

        if ((dirtyFlags & 6L) != 0L) {
            // The back command goes to actionImage, the second item command to actionLayout, the
            // third to actionFrame and the first to constraintLayout; with a null view model every
            // command passed is null.
            BindingAdapters.onClickCommand(this.actionImage, actionImageCommand, false, null);
            BindingAdapters.onClickCommand(this.actionLayout, privateSDKCommand, false, null);
            BindingAdapters.onClickCommand(this.actionFrame, versionValuePrefix, false, null);
            BindingAdapters.onClickCommand(this.constraintLayout, dataReportCommand, false, null);
        }

        if ((dirtyFlags & 7L) != 0L) {
            // versionValue stays null when there is no view model or field.
            TextViewBindingAdapter.setText(this.tvVersion, versionValue);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because bit 4 alone passes both the & 6 and &
            // 7 checks, so the next pass redoes everything.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // The labeled block returns the result of case 0 directly; any other localFieldId breaks
        // out to return false.
        fieldCheck:
        {
            switch (localFieldId) {
                case 0:
                    changed = this.onChangeViewModelVersion((ObservableField) object, fieldId);
                    break;
                default:
                    changed = false;
                    break fieldCheck;
            }

            if (changed) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the only variable id accepted; any other id returns false and leaves the view
        // model unchanged.
        if (15 == variableId) {
            this.setViewModel((AboutViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AboutViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 2 makes the next pass re-read both the commands and the version field from the
            // new view model.
            this.mDirtyFlags |= 2L;
        }

        // Property id 15 is the same id that setVariable accepts.
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    private AboutFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is only the version field at slot 0.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (ConstraintLayout) bindings[4], (CardView) bindings[9], (FrameLayout) bindings[5], (ImageView) bindings[7], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[15], (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[10], (TextView) bindings[2]);
        // Tags are cleared on the views taken from the mapped slots; setRootTag then tags the root
        // with this binding.
        this.actionImage.setTag(null);
        this.actionLayout.setTag(null);
        this.actionFrame.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[3];
        this.constraintLayout.setTag(null);
        this.tvVersion.setTag(null);
        this.setRootTag(root);
        // Schedules the first binding pass with every bit covered.
        this.invalidateAll();
    }
}
