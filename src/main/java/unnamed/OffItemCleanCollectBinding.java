/*
 * Shows a HomeOffWaterItemViewModel's title, plus the visibility and tap command of the more
 * button, on an off_item_clean_collect row. Changes arrive as dirty bits from setViewModel, from
 * invalidateAll and from the two observed fields. executeBindings clears them under the lock and
 * applies only the parts whose bits are set. Both observable fields are registered again on every
 * pass, so the listeners move to a newly set view model.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds off_item_clean_collect (root "layout/off_item_clean_collect_0") to a
 * HomeOffWaterItemViewModel: the post's title (binding_1) and the more button (binding_2, its
 * visibility and moreCommand). Variable id 15 is viewModel. Dirty bits: 0x1 title,
 * 0x2 moreVisibility, 0x4 viewModel, 0x8 invalidateAll.
 */
public class OffItemCleanCollectBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView more;
    @Nullable
    protected HomeOffWaterItemViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public OffItemCleanCollectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root at index 0, the title at 1 and the more button at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private OffItemCleanCollectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed, title as id 0 and moreVisibility as id 1, matching the
        // registrations in executeBindings.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.more = (ImageView) bindings[2];
        this.more.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough here because 0x8 is part of every mask tested in
            // executeBindings, so a full rebind still covers any bits it overwrites.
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
        if (15 == variableId) {
            setViewModel((HomeOffWaterItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable HomeOffWaterItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids outside the two registered fields are ignored and report no change.
        if (localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Id 0 sets 0x1 and id 1 sets 0x2, so field ids map straight onto the low dirty bits.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeOffWaterItemViewModel viewModel = mViewModel;
        ObservableField<String> title = viewModel != null ? viewModel.title : null;
        ObservableInt moreVisibility = viewModel != null ? viewModel.moreVisibility : null;
        updateRegistration(0, title);
        updateRegistration(1, moreVisibility);
        // 0xD covers the title, the view model and everything. For example, a title change (0x1)
        // passes this test but not the 0xC test below.
        if ((dirtyFlags & 0xDL) != 0) {
            TextViewBindingAdapter.setText(this.title, title != null ? title.get() : null);
        }
        if ((dirtyFlags & 0xEL) != 0) {
            // With no view model or no visibility field, the button is hidden.
            this.more.setVisibility(moreVisibility != null ? moreVisibility.get() : View.GONE);
        }
        if ((dirtyFlags & 0xCL) != 0) {
            // The command is not observable, so it is set again only when the view model or
            // everything changed.
            BindingAdapters.onClickCommand(this.more, viewModel != null ? viewModel.moreCommand : null, false, null);
        }
    }
}
