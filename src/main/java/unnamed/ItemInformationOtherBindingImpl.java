/*
 * Writes a view model's title and date fields into two text views and hands the row click and the
 * cover view to the model's commands. Changes arrive as dirty bits, set under the lock by
 * setViewModel, invalidateAll or the two watched fields. executeBindings takes and clears those
 * bits, re-registers both fields, and rebinds.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.eltetix.kjq.R;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;

/**
 * Generated binding of R.layout.item_information_other. Dirty bits: 1 titleText, 2 dateText,
 * 4 viewModel, 8 invalidateAll.
 */
public class ItemInformationOtherBindingImpl extends ItemInformationOtherBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The cover, date and title sit at slots 1 to 3 by view id, so only slot 0, the root,
        // comes from a binding tag and has its tag cleared.
        sViewsWithIds.put(R.id.info_cover, 1);
        sViewsWithIds.put(R.id.info_date, 2);
        sViewsWithIds.put(R.id.info_title, 3);
    }

    @NonNull
    private final View rootLayout;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 8.
     */
    private long mDirtyFlags = -1L;

    public ItemInformationOtherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemInformationOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: the title under id 0 and the date under id 1, matching the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2, (RoundedImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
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
        if (15 == variableId) {
            setViewModel((HomeInformationItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HomeInformationItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                // Example: a date change arrives as local id 1 and sets bit 2. Any fieldId is
                // accepted.
                mDirtyFlags |= localFieldId == 0 ? 1L : 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeInformationItemViewModel viewModel = mViewModel;
        ObservableField<SpannableStringBuilder> title = viewModel == null ? null : viewModel.titleText;
        ObservableField<String> date = viewModel == null ? null : viewModel.dateText;
        // Both fields are re-registered and both texts are written on every pass, whatever bits
        // are set, so a title change also rewrites the date.
        updateRegistration(0, title);
        updateRegistration(1, date);
        this.infoTitle.setText(title == null ? null : title.get());
        this.infoDate.setText(date == null ? null : date.get());
        // 12 is view model (4) or invalidateAll (8), so a field change alone skips this block.
        // With a null view model the block is also skipped, and the earlier listener and cover
        // stay.
        if ((dirtyFlags & 12L) != 0 && viewModel != null) {
            BindingCommand click = viewModel.clickCommand;
            // A null command clears the listener; otherwise each tap calls execute with no
            // argument.
            this.rootLayout.setOnClickListener(click == null ? null : v -> click.execute());
            if (viewModel.coverCommand != null) {
                viewModel.coverCommand.execute(this.infoCover);
            }
        }
    }
}
