/*
 * Keeps the avatar, name, dimming and click of one strip item in step with a RecommendUserItem.
 * setVariable and changes to the two observed fields each OR a bit into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and refreshes only the
 * views whose mask they hit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.kjq.home.entity.SearchUserBean;

/**
 * The binding of atten_item_hor (RecommendUserItem): avatar and name of the user, the item at full
 * strength while it is the strip's selection (dimmed while another user is picked), a tap on the
 * item runs its clickCommand. Local fields: 0 user, 1 isSelect.
 */
public class RecommendUserItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView name;
    @Nullable
    private RecommendUserItem mViewModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8, a bit
     * that lies in all three masks of executeBindings.
     */
    private long mDirtyFlags = -1L;

    public RecommendUserItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, all read from binding tags since sViewsWithIds is null: 0 is the root, 1
        // the avatar, 2 the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecommendUserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, matching the updateRegistration calls: id 0 user, id 1
        // isSelect.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.name = (TextView) bindings[2];
        this.avatar.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            this.mViewModel = (RecommendUserItem) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(15);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Local field 0 (user) sets 0x1 and field 1 (isSelect) sets 0x2. fieldId is ignored,
            // so any property change of either marks it, and returning true always asks for a
            // rebind.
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
        RecommendUserItem viewModel = mViewModel;
        ObservableField<SearchUserBean.UserListBean> user = viewModel != null ? viewModel.user : null;
        ObservableBoolean isSelect = viewModel != null ? viewModel.isSelect : null;
        // Runs on every pass, even with a null view model, so the listeners follow the current
        // item's fields or none.
        updateRegistration(0, user);
        updateRegistration(1, isSelect);
        SearchUserBean.UserListBean bean = user != null ? user.get() : null;
        // 0xd covers user (0x1), a new view model (0x4) and invalidate (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
            this.name.setText(bean != null ? bean.getUserName() : null);
            // With a null user the name is cleared but no image load runs. The load is also
            // skipped when NullChecker.isIllegalContext reports the avatar.
            if (bean != null && !NullChecker.isIllegalContext(this.avatar)) {
                GlideEngine.createGlideEngine().commonLoadStateSmall(this.avatar.getContext(), bean.getHeadUrl()).into(this.avatar);
            }
        }
        // 0xe covers isSelect (0x2), a new view model and invalidate.
        if ((dirtyFlags & 0xeL) != 0) {
            boolean anyPicked = viewModel != null && viewModel.parent.haveSelect();
            // Full alpha when the strip has no selection or this item is selected, otherwise 0.5.
            // Example: another user picked and isSelect false gives 0.5.
            getRoot().setAlpha(!anyPicked || (isSelect != null && isSelect.get()) ? 1f : 0.5f);
        }
        // 0xc is a new view model or invalidate only, since the click command is not an observed
        // field.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.onClickCommand(getRoot(), viewModel != null ? viewModel.clickCommand : null, false, null);
        }
    }
}
