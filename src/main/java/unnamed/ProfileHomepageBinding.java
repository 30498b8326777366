/*
 * Binds a profile page layout to ProfileHomepageViewModel, pushing its observable head URL, user
 * name, drawable, two booleans, item list and click commands into the views. A bit set in
 * dirtyFlags tracks what changed: each observed field, a new view model and a full invalidate set
 * their own bit. executeBindings takes a snapshot of the bits and clears them. It then recomputes
 * only the values whose bits are set, re-registers listeners on the current observables, and
 * applies the results to the views. Field changes arrive through onFieldChange, which routes by
 * registration index to the handler that sets the matching bit.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.FixHeightImageView;
import com.eltetix.kjq.profile.ui.view.UserInformationView;
import com.eltetix.kjq.profile.ui.viewmodel.ProfileHomepageViewModel;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * 个人主页
 */
public class ProfileHomepageBinding extends FragmentHomepageProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps layout ids to binding-array slots 10 to 23 for views that have ids but no bound
     * expressions, so mapBindings can place them.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final TextView titleText;

    /**
     * Bits 1, 2, 4, 8, 0x10 and 0x20 stand for the six observed fields, 0x80 for a new view model
     * and 0x100 for a full invalidate. Guarded by synchronized(this) everywhere it is touched.
     */
    private long dirtyFlags;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        ProfileHomepageBinding.viewsWithIds.put(R.id.app_bar_layout, 10);
        ProfileHomepageBinding.viewsWithIds.put(R.id.collapsing_toolbar_layout, 11);
        ProfileHomepageBinding.viewsWithIds.put(com.eltetix.qr.R.id.top_area, 12);
        ProfileHomepageBinding.viewsWithIds.put(R.id.information, 13);
        ProfileHomepageBinding.viewsWithIds.put(R.id.rl_scroll_bg, 14);
        ProfileHomepageBinding.viewsWithIds.put(R.id.ll_tab, 15);
        ProfileHomepageBinding.viewsWithIds.put(com.eltetix.qr.R.id.tabs, 16);
        ProfileHomepageBinding.viewsWithIds.put(R.id.viewPager, 17);
        ProfileHomepageBinding.viewsWithIds.put(R.id.rl_black, 18);
        ProfileHomepageBinding.viewsWithIds.put(R.id.black_other, 19);
        ProfileHomepageBinding.viewsWithIds.put(R.id.to_black_other, 20);
        ProfileHomepageBinding.viewsWithIds.put(R.id.ll_empty, 21);
        ProfileHomepageBinding.viewsWithIds.put(R.id.iv_bg2, 22);
        ProfileHomepageBinding.viewsWithIds.put(com.eltetix.qr.R.id.tv_content, 23);
    }

    public ProfileHomepageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 24-slot array. Slots 10 to 23 come from
        // viewsWithIds and the lower slots from the views' binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, ProfileHomepageBinding.includes, ProfileHomepageBinding.viewsWithIds));
    }

    private ProfileHomepageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of local observable registrations, matching indices 0 to 5 used with
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6, (AppBarLayout) bindings[10], (LinearLayout) bindings[19],
                (CollapsingToolbarLayout) bindings[11], (ImageView) bindings[8],
                (FixHeightImageView) bindings[6], (UserInformationView) bindings[13], (ImageView) bindings[22],
                (ShapeableImageView) bindings[4], (FrameLayout) bindings[21], (FrameLayout) bindings[15],
                (TextView) bindings[5], (RelativeLayout) bindings[18], (View) bindings[14],
                (ConstraintLayout) bindings[2], (ImageView) bindings[3], (KRCommonNewStyleTabLayout2) bindings[16],
                (LinearLayout) bindings[20], (ImageView) bindings[7], (View) bindings[12], (TextView) bindings[23],
                (RecyclerView) bindings[1], (ViewPager2) bindings[17]);
        // Setting every bit is overwritten by invalidateAll at the end of the constructor, which
        // sets 0x100 and requests the first rebind.
        this.dirtyFlags = -1;
        // Clears the binding tags that mapBindings used to locate these views, leaving their tags
        // free.
        this.edit.setTag(null);
        this.follow.setTag(null);
        this.ivHead2.setTag(null);
        // The root layout and the title text are not passed to the superclass, so this class keeps
        // its own references to them.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[9];
        this.titleText.setTag(null);
        this.nickName2.setTag(null);
        this.rlScrollHead.setTag(null);
        this.scrollBtnClose.setTag(null);
        this.toSearch.setTag(null);
        this.userNewCharacterCard.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Each onChange handler reacts only to fieldId 0, a change of the whole observable, by setting
     * its field's bit. It returns true so the framework schedules a rebind. Any other fieldId
     * returns false and marks nothing.
     */
    private boolean onChangeViewModelFollowDrawable(ObservableField<Drawable> ViewModelFollowDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHeadUrl(ObservableField<String> ViewModelHeadUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * The item list sets bit 0x10, which makes executeBindings re-read the list and item binding
     * and reset the RecyclerView adapter.
     */
    private boolean onChangeViewModelObservableList(ObservableList<MultiItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelScrollNickName(ObservableField<String> ViewModelScrollNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelScrollShowFollow(ObservableField<Boolean> ViewModelScrollShowFollow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowChangeRole(ObservableField<Boolean> ViewModelShowChangeRole, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change that arrives while views
            // are being updated sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileHomepageViewModel viewModel = this.mViewModel;
        String headUrl = null;
        String scrollNickName = null;
        Drawable followDrawable = null;
        Drawable editDrawable = null;
        int followVisibility = 0;
        View.OnClickListener onBackClick = null;
        BindingCommand onMuteClick = null;
        BindingCommand onRecordClick = null;
        BindingCommand onBlackClick = null;
        BindingCommand onEmptyClick = null;
        BindingCommand onReportClick = null;
        ObservableList observableList = null;
        ItemBinding itemBinding = null;
        // 0x1bf is the union of every mask below, so a pass with none of these bits set skips all
        // lookups. For example, a headUrl change alone gives dirtyFlags = 1. That passes 0x1bf and
        // 0x181 but fails 0x182, 0x184 and the others, so only the head URL is re-read.
        if ((dirtyFlags & 0x1bf) != 0) {
            if ((dirtyFlags & 0x181) != 0) {
                // A null view model yields a null field and a null value, so the setters below
                // receive null rather than failing.
                ObservableField<String> headUrlField = viewModel != null ? viewModel.headUrl : null;
                // Registering at index 0 attaches a listener to this exact field object, so its
                // later changes come back through onFieldChange with localFieldId 0. A new view
                // model replaces the registration with its own field.
                this.updateRegistration(0, headUrlField);
                headUrl = headUrlField != null ? headUrlField.get() : null;
            }
            if ((dirtyFlags & 0x182) != 0) {
                ObservableField<String> scrollNickNameField = viewModel != null ? viewModel.userName : null;
                this.updateRegistration(1, scrollNickNameField);
                scrollNickName = scrollNickNameField != null ? scrollNickNameField.get() : null;
            }
            // The click commands are plain references, not observables, so they are re-read only
            // when 0x80 or 0x100 is set. With a null view model they stay null.
            if ((dirtyFlags & 0x180) != 0 && viewModel != null) {
                onBackClick = viewModel.onBackClick;
                onEmptyClick = viewModel.onEmptyClick;
                onReportClick = viewModel.onReportClick;
                onBlackClick = viewModel.onBlackClick;
                onMuteClick = viewModel.onMuteClick;
                onRecordClick = viewModel.onRecordClick;
            }
            if ((dirtyFlags & 0x184) != 0) {
                ObservableField<Drawable> followDrawableField = viewModel != null ? viewModel.avatarDrawable : null;
                this.updateRegistration(2, followDrawableField);
                followDrawable = followDrawableField != null ? followDrawableField.get() : null;
            }
            if ((dirtyFlags & 0x190) != 0) {
                if (viewModel != null) {
                    itemBinding = viewModel.itemBinding;
                    observableList = viewModel.items;
                }
                // The list is registered even when null, which drops any listener left on a
                // previous view model's list.
                this.updateRegistration(4, observableList);
            }
            long showChangeRoleFlags = dirtyFlags & 0x188;
            if (showChangeRoleFlags != 0) {
                ObservableField<Boolean> showChangeRoleField = viewModel != null ? viewModel.trackingVisible : null;
                this.updateRegistration(3, showChangeRoleField);
                // safeUnbox turns a null Boolean into false, so a missing field selects the
                // icon_more_black drawable.
                boolean showChangeRole = ViewDataBinding.safeUnbox(showChangeRoleField != null ? showChangeRoleField.get() : null);
                if (showChangeRoleFlags != 0) {
                    dirtyFlags |= showChangeRole ? 4096 : 2048;
                }
                // The drawable is loaded with the edit view's own context, so its resources and
                // theme are used.
                Context context = this.edit.getContext();
                editDrawable = showChangeRole
                        ? AppCompatResources.getDrawable(context, R.drawable.profile_top_edit)
                        : AppCompatResources.getDrawable(context, com.eltetix.qr.R.drawable.icon_more_black);
            }
            long scrollShowFollowFlags = dirtyFlags & 0x1a0;
            if (scrollShowFollowFlags != 0) {
                ObservableField<Boolean> scrollShowFollowField = viewModel != null ? viewModel.notTrackingVisible : null;
                this.updateRegistration(5, scrollShowFollowField);
                // As above, a null value unboxes to false, which gives visibility 8, View.GONE.
                // True gives 0, View.VISIBLE.
                boolean scrollShowFollow = ViewDataBinding.safeUnbox(scrollShowFollowField != null ? scrollShowFollowField.get() : null);
                if (scrollShowFollowFlags != 0) {
                    dirtyFlags |= scrollShowFollow ? 1024 : 512;
                }
                followVisibility = scrollShowFollow ? 0 : 8;
            }
        }
        // The apply steps reuse the same masks as the lookups above. This way a view is only
        // touched when its value was just recomputed, and an unrecomputed local, still null, never
        // clears a view by mistake.
        if ((dirtyFlags & 0x188) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.edit, editDrawable);
        }
        if ((dirtyFlags & 0x180) != 0) {
            // Every click binding shares mask 0x180. scrollBtnClose takes a plain
            // View.OnClickListener, while the others go through BindingAdapters.onClickCommand.
            BindingAdapters.onClickCommand(this.edit, onMuteClick, false, null);
            BindingAdapters.onClickCommand(this.follow, onRecordClick, false, null);
            BindingAdapters.onClickCommand(this.titleText, onBlackClick, false, null);
            BindingAdapters.onClickCommand(this.rlScrollHead, onEmptyClick, false, null);
            this.scrollBtnClose.setOnClickListener(onBackClick);
            BindingAdapters.onClickCommand(this.toSearch, onReportClick, false, null);
        }
        if ((dirtyFlags & 0x184) != 0) {
            // The follow view takes both the avatarDrawable image here and, under mask 0x1a0, a
            // visibility driven by notTrackingVisible.
            ImageViewBindingAdapter.setImageDrawable(this.follow, followDrawable);
        }
        if ((dirtyFlags & 0x1a0) != 0) {
            this.follow.setVisibility(followVisibility);
        }
        if ((dirtyFlags & 0x181) != 0) {
            ImageBindingAdapter.setHeadImageCirleUri(this.ivHead2, headUrl);
        }
        if ((dirtyFlags & 0x182) != 0) {
            TextViewBindingAdapter.setText(this.nickName2, scrollNickName);
        }
        if ((dirtyFlags & 0x190) != 0) {
            // Resets the RecyclerView adapter with the view model's item binding and observed
            // list, passing null for the remaining parameters.
            BindingRecyclerViewAdapters.setAdapter(this.userNewCharacterCard, itemBinding, observableList, null, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, from a change until the next executeBindings
            // clears the flags.
            return this.dirtyFlags == 0 ? false : true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is part of every mask tested in executeBindings, so the next pass recomputes
            // and reapplies all bindings.
            this.dirtyFlags = 0x100;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration. For example, index 3 is
        // trackingVisible, whose handler sets bit 8, and that bit in turn reselects the edit
        // drawable.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelHeadUrl((ObservableField<String>) object, fieldId);
            case 1:
                return this.onChangeViewModelScrollNickName((ObservableField<String>) object, fieldId);
            case 2:
                return this.onChangeViewModelFollowDrawable((ObservableField<Drawable>) object, fieldId);
            case 3:
                return this.onChangeViewModelShowChangeRole((ObservableField<Boolean>) object, fieldId);
            case 4:
                return this.onChangeViewModelObservableList((ObservableList<MultiItemViewModel>) object, fieldId);
            case 5:
                return this.onChangeViewModelScrollShowFollow((ObservableField<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mAdapter = Adapter;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 3 is the adapter and 15 is the view model. Any other id returns false to
        // report that this binding does not hold it.
        switch(variableId) {
            case 3: {
                this.setAdapter(((BindingRecyclerViewAdapter) variable));
                return true;
            }
            case 15: {
                this.setViewModel(((ProfileHomepageViewModel) variable));
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProfileHomepageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every mask, so a new view model re-reads all values and commands and
            // moves every registration to the new model's observables.
            this.dirtyFlags |= 0x80;
        }
        // Tells listeners that variable 15 changed, then schedules executeBindings through
        // requestRebind.
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }
}
