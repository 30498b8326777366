/*
 * Binds the account-info screen's views to an AccountInfoViewModel: five profile texts, three
 * click commands and the OS version text. mDirtyFlags is a bit set guarded by this object's lock.
 * Bit 1 means the observed mineInfo field changed, bit 2 means the view model was replaced, and
 * bit 4 means a full rebind. setViewModel and onFieldChange only set bits and ask for a rebind.
 * executeBindings takes and clears the bits in one step, then writes only the views those bits
 * cover.
 */
package unnamed;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.entity.ProfileResponse;
import com.eltetix.kjq.profile.ui.viewmodel.AccountInfoViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAccountInfoBinding extends AccountInfoBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    @NonNull
    private final View divider;
    @NonNull
    private final NestedScrollView scrollRoot;

    static {
        // Maps layout ids to slots in the array that mapBindings fills; slots 10 to 25 are views
        // with ids but no expressions, while slots 0 to 9 are left to the root and the bound
        // views.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cv_profile, 10);
        sViewsWithIds.put(R.id.tv1, 11);
        sViewsWithIds.put(R.id.tv_nick_des, 12);
        sViewsWithIds.put(R.id.tv_phone_des, 13);
        sViewsWithIds.put(R.id.tv_register_des, 14);
        sViewsWithIds.put(R.id.cv_history_info, 15);
        sViewsWithIds.put(R.id.tv2, 16);
        sViewsWithIds.put(R.id.tv_equipment_des, 17);
        sViewsWithIds.put(R.id.tv_login_time_des, 18);
        sViewsWithIds.put(R.id.cv_current_device, 19);
        sViewsWithIds.put(R.id.tv3, 20);
        sViewsWithIds.put(R.id.tv_current_equipment_des, 21);
        sViewsWithIds.put(R.id.tv_current_equipment, 22);
        sViewsWithIds.put(R.id.tv_system_version_des, 23);
        sViewsWithIds.put(R.id.cv_delete_account, 24);
        sViewsWithIds.put(R.id.imageView8, 25);
    }

    public ActivityAccountInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The array size of 26 must stay above the highest slot used, 25.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 26, sIncludes, sViewsWithIds));
    }

    private ActivityAccountInfoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is mineInfo. Each cast takes a
        // fixed slot index, so the layout, the static map and these indexes must change together.
        super(bindingComponent, view, 1, (CardView) bindings[19], (CardView) bindings[24], (CardView) bindings[15], (CardView) bindings[10], (ImageView) bindings[25], (ImageView) bindings[1], (TextView) bindings[11], (TextView) bindings[16], (TextView) bindings[20], (TextView) bindings[9], (TextView) bindings[22], (TextView) bindings[21], (TextView) bindings[6], (TextView) bindings[17], (TextView) bindings[7], (TextView) bindings[18], (TextView) bindings[12], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[13], (TextView) bindings[5], (TextView) bindings[14], (TextView) bindings[8], (TextView) bindings[23]);

        // Clears the tags that mapBindings used to locate these views.
        this.ivAvatar.setTag(null);
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.tvDeleteAccount.setTag(null);
        this.tvEquipment.setTag(null);
        this.tvLoginTime.setTag(null);
        this.tvNickName.setTag(null);
        this.tvPhone.setTag(null);
        this.tvRegister.setTag(null);
        this.tvSystemVersion.setTag(null);
        setRootTag(view);

        // Marks everything dirty so the first pass fills every view.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside both masks used by executeBindings (7 and 6), so one full
            // invalidation runs every branch, including the OS version text.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one set while a pass is running, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 15 is the only variable id this binding accepts; every other id returns false and
        // changes nothing.
        if (15 != variableId) {
            return false;
        }
        setViewModel((AccountInfoViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable AccountInfoViewModel accountInfoViewModel) {
        this.viewModel = accountInfoViewModel;
        synchronized (this) {
            // Bit 2 makes the next pass re-read the commands and re-register on the new model's
            // mineInfo.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ObservableField registered by updateRegistration(0, ...) in
        // executeBindings.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelMine((ObservableField) object, fieldId);
    }

    private boolean onChangeViewModelMine(ObservableField<ProfileResponse.MineBean> observableField, int fieldId) {
        // Only notifications with fieldId 0 set bit 1; any other id is ignored and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under the same lock, so a change that arrives during the
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AccountInfoViewModel accountInfoViewModel = this.viewModel;
        // Mask 7 means any bit refreshes the texts. Example: a mineInfo change alone gives 1, so 1
        // & 7 = 1 and the texts update, while 1 & 6 = 0 leaves the click handlers as they are.
        long mineDirtyFlags = dirtyFlags & 7;
        String mobileHide;
        String lastLoginModelType;
        String registerTime;
        String lastLoginTime;
        String userName;
        BindingCommand dividerClickCommand;
        BindingCommand avatarClickCommand;
        BindingCommand deleteAccountClickCommand;
        if (mineDirtyFlags != 0) {
            ObservableField<ProfileResponse.MineBean> observableField = accountInfoViewModel != null ? accountInfoViewModel.mineInfo : null;
            // Points local field 0 at the current model's mineInfo, which drops the listener on a
            // replaced model's field; a null field leaves nothing registered.
            updateRegistration(0, observableField);
            ProfileResponse.MineBean mineBean = observableField != null ? observableField.get() : null;
            // When there is no bean or no view model, all five texts are bound to null.
            if (mineBean != null) {
                mobileHide = mineBean.getMobileHide();
                lastLoginModelType = mineBean.getLastLoginModelType();
                registerTime = mineBean.getRegisterTime();
                lastLoginTime = mineBean.getLastLoginTime();
                userName = mineBean.getUserName();
            } else {
                userName = null;
                mobileHide = null;
                lastLoginModelType = null;
                registerTime = null;
                lastLoginTime = null;
            }
            // Commands are re-read only for bit 2 or 4. Because 6 is a subset of 7, this nested
            // check covers every case the later mask-6 block needs.
            if ((dirtyFlags & 6) != 0 && accountInfoViewModel != null) {
                dividerClickCommand = accountInfoViewModel.accountCenterCommand;
                avatarClickCommand = accountInfoViewModel.backCommand;
                deleteAccountClickCommand = accountInfoViewModel.cancelCommand;
            } else {
                deleteAccountClickCommand = null;
                dividerClickCommand = null;
                avatarClickCommand = null;
            }
        } else {
            deleteAccountClickCommand = null;
            dividerClickCommand = null;
            avatarClickCommand = null;
            userName = null;
            mobileHide = null;
            lastLoginModelType = null;
            registerTime = null;
            lastLoginTime = null;
        }
        // The avatar, divider and delete views get backCommand, accountCenterCommand and
        // cancelCommand respectively; with no view model each gets a null command.
        if ((dirtyFlags & 6) != 0) {
            BindingAdapters.onClickCommand(this.ivAvatar, avatarClickCommand, false, null);
            BindingAdapters.onClickCommand(this.divider, dividerClickCommand, false, null);
            BindingAdapters.onClickCommand(this.tvDeleteAccount, deleteAccountClickCommand, false, null);
        }
        if (mineDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.tvEquipment, lastLoginModelType);
            TextViewBindingAdapter.setText(this.tvLoginTime, lastLoginTime);
            TextViewBindingAdapter.setText(this.tvNickName, userName);
            TextViewBindingAdapter.setText(this.tvPhone, mobileHide);
            TextViewBindingAdapter.setText(this.tvRegister, registerTime);
        }
        // Only invalidateAll sets bit 4, so Build.VERSION.RELEASE is written on a full rebind and
        // never on a field or view-model change.
        if ((dirtyFlags & 4) != 0) {
            TextViewBindingAdapter.setText(this.tvSystemVersion, Build.VERSION.RELEASE);
        }
    }
}
