/*
 * Binds a profile-edit layout, wiring the click handlers held by an UpdateInforViewModel onto a
 * back icon and three edit icons. The constructor maps the layout's 16 views into an array, hands
 * them to the superclass by index and then marks everything dirty. setViewModel raises a dirty bit
 * and requests a rebind. executeBindings later takes and clears the flags under a lock and, if
 * either low bit is set, reads the model's three commands and listener and applies them. No
 * observable fields are registered, so changes made inside the model do not trigger a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.kjq.userlogin.ui.viewmodel.UpdateInforViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProfileEditBinding extends UpdateInforBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_register, 5);
        sViewsWithIds.put(R.id.cv_common_setting, 6);
        sViewsWithIds.put(R.id.tv_head_label, 7);
        sViewsWithIds.put(R.id.iv_update_head, 8);
        sViewsWithIds.put(R.id.inforImg, 9);
        sViewsWithIds.put(R.id.textNickName, 10);
        sViewsWithIds.put(R.id.iv_update_nick_name, 11);
        sViewsWithIds.put(R.id.textSex, 12);
        sViewsWithIds.put(R.id.iv_update_sex, 13);
        sViewsWithIds.put(R.id.textSign, 14);
        sViewsWithIds.put(R.id.iv_update_sign, 15);
    }


    /**
     * Bit 0x1 means the view model changed and 0x2 means a full invalidation. Starting at -1 sets
     * every bit, so bindings are pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ProfileEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a setViewModel arriving mid-pass sets bits for
        // the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        UpdateInforViewModel viewModel = this.viewModel;
        BindingCommand signatureCommand = null;
        BindingCommand genderCommand = null;
        View.OnClickListener backClickListener = null;
        BindingCommand changeNameCommand = null;
        // The 0x3 mask covers both the view-model bit and the invalidate bit, so invalidateAll
        // alone also re-applies the listeners. With a null model, all four handlers are set to
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                signatureCommand = viewModel.signatureCommand;
                genderCommand = viewModel.genderCommand;
                backClickListener = viewModel.backClickListener;
                changeNameCommand = viewModel.changeNameCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(backClickListener);
            BindingAdapters.onClickCommand(this.ivUpdateNickName, changeNameCommand, false, null);
            BindingAdapters.onClickCommand(this.ivUpdateSex, genderCommand, false, null);
            BindingAdapters.onClickCommand(this.ivUpdateSign, signatureCommand, false, null);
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
            // Assigns rather than ORs. The constructor relies on this to schedule the first full
            // binding pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the same id passed to notifyPropertyChanged in setViewModel. Any other id is left
        // unapplied and reported with false.
        if (15 == variableId) {
            setViewModel((UpdateInforViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UpdateInforViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * The indexes cast here must match the slots in sViewsWithIds; for example, slot 6 must be the
     * CardView registered for cv_common_setting, or the cast fails.
     */
    private ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1],
                (LinearLayout) bindings[0], (CardView) bindings[6], (HeadView) bindings[9],
                (ImageView) bindings[8], (ImageView) bindings[11], (ImageView) bindings[13], (ImageView) bindings[15],
                (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[14],
                (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[3],
                (TextView) bindings[4]);
        // Removes the data-binding tags from the views this class binds before the root is tagged
        // with this binding.
        this.layoutRoot.setTag(null);
        this.ivBack.setTag(null);
        this.ivUpdateNickName.setTag(null);
        this.ivUpdateSex.setTag(null);
        this.ivUpdateSign.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
