/*
 * Binds the settings screen layout to a SettingViewModel, showing or hiding rows by login state
 * and teen mode and attaching each row's click command. The layout's views are gathered once into
 * an indexed array and handed to the base class or kept in the private fields. mDirtyFlags
 * collects change bits under a lock: bit 1 when the observed loggedIn field changes, bit 2 when a
 * view model is set, bit 4 on a full invalidate. executeBindings takes and clears those bits, then
 * refreshes only the view groups whose bits are set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.kjq.profile.ui.viewmodel.SettingViewModel;

public class SettingBinding extends BaseSettingBinding {
    /**
     * Null because the layout pulls in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots for views found by id rather than by binding tag; filled once
     * by the static block below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ImageView ivArrowOne;
    @NonNull
    private final ImageView ivArrowTwo;
    @NonNull
    private final ImageView ivArrowThree;
    @NonNull
    private final ImageView ivArrowFour;
    @NonNull
    private final View viewDivider;
    @NonNull
    private final ImageView ivArrowFive;
    @NonNull
    private final CardView cvTeenMode;
    @NonNull
    private final TextView tvNotice;
    private final TextView tvUploadLog;
    @NonNull
    private final ImageView ivArrowSix;
    @NonNull
    private final ImageView ivArrowSeven;
    /**
     * Starts at all bits set so that hasPendingBindings reports work before the first pass; the
     * constructor's invalidateAll then replaces it with 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout layoutRoot;

    static {
        // Slots 26 to 45 hold views that have ids but no binding expressions. mapBindings stores
        // each view at the index given here, so these must stay below the array size of 47.
        sViewsWithIds.put(R.id.btn_close, 26);
        sViewsWithIds.put(R.id.tv_register, 27);
        sViewsWithIds.put(R.id.iv_head, 28);
        sViewsWithIds.put(R.id.tv_nick_name, 29);
        sViewsWithIds.put(R.id.tv_uid, 30);
        sViewsWithIds.put(R.id.tv_copy_uid, 31);
        sViewsWithIds.put(R.id.iv_update_info, 32);
        sViewsWithIds.put(R.id.change,33);
        sViewsWithIds.put(R.id.cv_common_setting, 34);
        sViewsWithIds.put(R.id.cv_common_setting1,35);
        sViewsWithIds.put(R.id.imageView6,36);
        sViewsWithIds.put(R.id.imageView7, 37);
        sViewsWithIds.put(R.id.tv_clear_cache,38);
        sViewsWithIds.put(R.id.tv_cache,39);
        sViewsWithIds.put(R.id.imageView10, 40);
        sViewsWithIds.put(R.id.tv_protocol,41);
        sViewsWithIds.put(R.id.tv_privacy,42);
        sViewsWithIds.put(R.id.tv_data_collected, 43);
        sViewsWithIds.put(R.id.tv_data_shared,44);
        sViewsWithIds.put(R.id.tv_data_guidelines,45);
    }

    /**
     * Walks the inflated hierarchy once and returns an array where each slot holds the view for
     * that index, then passes it to the private constructor, which picks the views out by index.
     */
    public SettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is the total slot count (0 to 46). It must grow if a higher index is added.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }

    /**
     * Called through onFieldChange when the registered loggedIn field reports a change;
     * ObservableField reports a new value with fieldId 0, so only that case sets bit 1 and returns
     * true to ask for a rebind.
     */
    private boolean onChangeLoggedIn(ObservableField<Boolean> loggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and reset under the lock, so a change that arrives while views are being
        // updated sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once so the whole pass works on a single view model even if setViewModel runs
        // meanwhile.
        SettingViewModel model = this.viewModel;
        long dirtyFlags2 = dirtyFlags & 7L;
        boolean loggedIn = false;
        int loggedInVisibility = 0;
        BindingCommand addressRecordCommand = null;
        BindingCommand roleManagerCommand = null;
        BindingCommand updateInfoCommand = null;
        BindingCommand homeDisListCommand = null;
        BindingCommand roleSetCommand = null;
        BindingCommand privacySetCommand = null;
        BindingCommand aboutCommand = null;
        BindingCommand shieldCommand = null;
        BindingCommand clearCacheCommand = null;
        BindingCommand accountInfoCommand = null;
        BindingCommand videoCommand = null;
        BindingCommand logoutCommand = null;
        BindingCommand notifySetCommand = null;
        BindingCommand refreshCommand = null;
        BindingCommand privacyPermissionCommand = null;
        BindingCommand uploadLogCommand = null;
        if (dirtyFlags2 != 0) {
            if (dirtyFlags2 != 0) {
                // Teen mode is read on every pass and is never observed, so a change to it only
                // shows on the next rebind triggered by a login change, a new view model or
                // invalidateAll.
                if (!TeenModeUtils.isTeenMode()) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // Commands are copied only for bit 2 or 4. A pass caused only by a loggedIn change
            // leaves them null, but the click block below is skipped in that case, so existing
            // listeners stay in place.
            if ((dirtyFlags & 6) != 0 && model != null) {
                addressRecordCommand = model.addressRecordCommand;
                roleManagerCommand = model.roleManagerCommand;
                updateInfoCommand = model.updateInfoCommand;
                homeDisListCommand = model.homeDisListCommand;
                roleSetCommand = model.roleSetCommand;
                privacySetCommand = model.privacySetCommand;
                aboutCommand = model.aboutCommand;
                shieldCommand = model.shieldCommand;
                clearCacheCommand = model.clearCacheCommand;
                accountInfoCommand = model.accountInfoCommand;
                videoCommand = model.videoCommand;
                logoutCommand = model.logoutCommand;
                notifySetCommand = model.notifySetCommand;
                refreshCommand = model.refreshCommand;
                privacyPermissionCommand = model.privacyPermissionCommand;
                uploadLogCommand = model.uploadLogCommand;
            }
            ObservableField<Boolean> loggedInOF = model != null ? model.loggedIn : null;
            // Moves observation to the current model's loggedIn field; passing null, when there is
            // no model, drops the observation of the old field.
            updateRegistration(0, loggedInOF);
            // safeUnbox turns a missing field or a null value into false, so with no model the
            // rows are treated as logged out.
            loggedIn = ViewDataBinding.safeUnbox(loggedInOF != null ? loggedInOF.get() : null);
            if ((dirtyFlags & 7) != 0) {
                if (loggedIn) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            // View.VISIBLE (0) when logged in, View.GONE (8) otherwise.
            loggedInVisibility = loggedIn ? 0 : 8;
        }
        // Shown only when logged in and not in teen mode
        int teenModeVisibility = 0;
        dirtyFlags2 = dirtyFlags & 7;
        if (dirtyFlags2 != 0) {
            // Teen mode overrides login here. For example, logged in with teen mode on gives
            // loggedIn false and teenModeVisibility 8, while the logged-in rows above keep
            // visibility 0.
            if (TeenModeUtils.isTeenMode()) {
                loggedIn = false;
            }
            if (dirtyFlags2 != 0) {
                if (loggedIn) {
                    dirtyFlags |= 0x40;
                } else {
                    dirtyFlags |= 0x20;
                }
            }
            teenModeVisibility = loggedIn ? 0 : 8;
        }
        // Bits 1, 2 and 4 all affect visibility, so any pending change reapplies every row's
        // visibility.
        if ((dirtyFlags & 7) != 0) {
            this.tvAddressRecord.setVisibility(teenModeVisibility);
            this.cvAccountInfo.setVisibility(loggedInVisibility);
            this.cvUserSetting.setVisibility(loggedInVisibility);
            this.tvHomeDisList.setVisibility(teenModeVisibility);
            this.ivArrowOne.setVisibility(teenModeVisibility);
            this.ivArrowTwo.setVisibility(teenModeVisibility);
            this.ivArrowThree.setVisibility(teenModeVisibility);
            this.ivArrowFour.setVisibility(teenModeVisibility);
            // This arrow and the teen mode card follow login alone, so they stay shown in teen
            // mode when the user is logged in.
            this.ivArrowFive.setVisibility(loggedInVisibility);
            this.cvTeenMode.setVisibility(loggedInVisibility);
            this.ivArrowSix.setVisibility(teenModeVisibility);
            this.ivArrowSeven.setVisibility(teenModeVisibility);
            this.tvLogout.setVisibility(loggedInVisibility);
            this.tvNotifySet.setVisibility(teenModeVisibility);
            this.tvPrivacySet.setVisibility(teenModeVisibility);
            this.tvRoleSet.setVisibility(teenModeVisibility);
            this.tvShield.setVisibility(teenModeVisibility);
        }
        // Bit 1 alone (a login change) never rebinds clicks; only a new view model or
        // invalidateAll does.
        if ((dirtyFlags & 6) != 0) {
            BindingAdapters.onClickCommand(this.tvAddressRecord, addressRecordCommand, false, null);
            BindingAdapters.onClickCommand(this.tvHomeDisList, homeDisListCommand, false, null);
            BindingAdapters.onClickCommand(this.viewDivider, updateInfoCommand, false, null);
            BindingAdapters.onClickCommand(this.tvNotice, refreshCommand, false, null);
            BindingAdapters.onClickCommand(this.tvUploadLog, uploadLogCommand, false, null);
            BindingAdapters.onClickCommand(this.tvRoleManager, roleManagerCommand, false, null);
            BindingAdapters.onClickCommand(this.tvAbout, aboutCommand, false, null);
            BindingAdapters.onClickCommand(this.tvAccountInfo, accountInfoCommand, false, null);
            BindingAdapters.onClickCommand(this.tvClearCacheRow, clearCacheCommand, false, null);
            BindingAdapters.onClickCommand(this.tvLogout, logoutCommand, false, null);
            BindingAdapters.onClickCommand(this.tvNotifySet, notifySetCommand, false, null);
            BindingAdapters.onClickCommand(this.tvPrivacyPermission, privacyPermissionCommand, false, null);
            BindingAdapters.onClickCommand(this.tvPrivacySet, privacySetCommand, false, null);
            BindingAdapters.onClickCommand(this.tvRoleSet, roleSetCommand, false, null);
            BindingAdapters.onClickCommand(this.tvShield, shieldCommand, false, null);
            BindingAdapters.onClickCommand(this.tvVideo, videoCommand, false, null);
        }
    }

    /**
     * True while any change bit is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Assigns rather than ORs: any earlier bits are replaced by bit 4, which matches both the 7
     * and 6 masks and so forces a full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Local field id 0 is the slot given to loggedIn by updateRegistration in executeBindings; any
     * other id is ignored by returning false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoggedIn((ObservableField<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the variable id this binding accepts for the view model; any other id leaves state
        // unchanged and returns false.
        if (15 == variableId) {
            setViewModel((SettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingViewModel viewModel) {
        // The field is written before bit 2 is set, so the pass that follows reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Uses the same id 15 that setVariable matches, then schedules executeBindings through
        // requestRebind.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    private SettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that index in the layout; a mismatch throws
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 1, (TextView) bindings[4], (ImageView) bindings[26], (TextView) bindings[33], (CardView) bindings[1], (CardView) bindings[34], (CardView) bindings[35], (CardView) bindings[23], (TextView) bindings[11], (ImageView) bindings[40], (ImageView) bindings[36], (ImageView) bindings[37], (HeadView) bindings[28], (ImageView) bindings[32], (TextView) bindings[6], (TextView) bindings[19], (TextView) bindings[3], (TextView) bindings[39], (TextView) bindings[20], (TextView) bindings[38], (TextView) bindings[31], (TextView) bindings[43], (TextView) bindings[45], (TextView) bindings[44], (TextView) bindings[21], (TextView) bindings[29], (TextView) bindings[7], (TextView) bindings[15], (TextView) bindings[42], (TextView) bindings[9], (TextView) bindings[41], (TextView) bindings[27], (TextView) bindings[13], (TextView) bindings[16], (TextView) bindings[30], (TextView) bindings[18]);
        // Views found by binding tag have their tags cleared once collected, so the tags used
        // during mapping are not left on the views.
        tvAddressRecord.setTag(null);
        cvAccountInfo.setTag(null);
        cvUserSetting.setTag(null);
        tvHomeDisList.setTag(null);
        layoutRoot = (LinearLayout) bindings[0];
        layoutRoot.setTag(null);
        ivArrowOne = (ImageView) bindings[10];
        ivArrowOne.setTag(null);
        ivArrowTwo = (ImageView) bindings[12];
        ivArrowTwo.setTag(null);
        ivArrowThree = (ImageView) bindings[14];
        ivArrowThree.setTag(null);
        ivArrowFour = (ImageView) bindings[17];
        ivArrowFour.setTag(null);
        viewDivider = (View) bindings[2];
        viewDivider.setTag(null);
        ivArrowFive = (ImageView) bindings[22];
        ivArrowFive.setTag(null);
        cvTeenMode = (CardView) bindings[24];
        cvTeenMode.setTag(null);
        tvNotice = (TextView) bindings[25];
        tvNotice.setTag(null);
        // Slot 46 is the highest index used, which is why mapBindings is asked for 47 slots.
        tvUploadLog = (TextView) bindings[46];
        tvUploadLog.setTag(null);
        ivArrowSix = (ImageView) bindings[5];
        ivArrowSix.setTag(null);
        ivArrowSeven = (ImageView) bindings[8];
        ivArrowSeven.setTag(null);
        tvRoleManager.setTag(null);
        tvAbout.setTag(null);
        tvAccountInfo.setTag(null);
        tvClearCacheRow.setTag(null);
        tvLogout.setTag(null);
        tvNotifySet.setTag(null);
        tvPrivacyPermission.setTag(null);
        tvPrivacySet.setTag(null);
        tvRoleSet.setTag(null);
        tvShield.setTag(null);
        tvVideo.setTag(null);
        setRootTag(root);
        // Sets bit 4 and requests a rebind so the first pass fills every visibility and click
        // command.
        invalidateAll();
    }
}
