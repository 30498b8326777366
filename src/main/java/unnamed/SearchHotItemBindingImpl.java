/*
 * Binds a hot-search row. The keyword observable feeds the name text, the visibility observable
 * feeds the hot icon, and the item and cover commands go to the root layout's click handler and to
 * replyCurrentView. setViewModel, invalidateAll and onFieldChange set dirty bits, and
 * executeBindings applies only the groups whose mask intersects them. Each observable is
 * re-registered to its local field slot whenever its group runs, which keeps its later changes
 * flowing into onFieldChange.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of item_search_hot: the keyword text, the hot mark's visibility, the row's click and its
 * exposure report. Dirty bits: 0x1 keyWord, 0x2 visibility, 0x4 view model, 0x8 invalidateAll.
 */
public class SearchHotItemBindingImpl extends SearchHotItemBinding {
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SearchHotItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: the root at index 0, the name text at 1 and the hot icon at 2, as
        // handed on to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SearchHotItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for keyWord and 1 for visibility.
        super(bindingComponent, root, 2, (ImageView) bindings[2], (TextView) bindings[1]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        ivHot.setTag(null);
        tvHotName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bit 0x8 is included in every mask below, so a full invalidation runs all three
            // groups.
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
            setViewModel((SearchHotItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SearchHotItemViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (fieldId 0) count. Slot 0 raises 0x1 and slot 1 raises
        // 0x2; anything else is ignored.
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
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
        SearchHotItemViewModel viewModel = mViewModel;
        ObservableField<String> keyWord = viewModel != null ? viewModel.keyWord : null;
        ObservableInt visibility = viewModel != null ? viewModel.visibility : null;
        // The mask 0xd covers the keyword, view model and invalidate bits. For example, a keyword
        // change (0x1) reruns only this group and leaves the icon and commands untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            updateRegistration(0, keyWord);
            TextViewBindingAdapter.setText(tvHotName, keyWord != null ? keyWord.get() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            updateRegistration(1, visibility);
            // Without a view model or a visibility field, the icon falls back to visible.
            ivHot.setVisibility(visibility != null ? visibility.get() : View.VISIBLE);
        }
        // The mask 0xc means only a new view model or invalidateAll rebinds the commands, since
        // they are plain fields and not observables.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.onClickCommand(mboundView0, viewModel != null ? viewModel.itemClickCommand : null, false, null);
            BindingAdapters.replyCurrentView(mboundView0, viewModel != null ? viewModel.coverClickCommand : null);
        }
    }
}
