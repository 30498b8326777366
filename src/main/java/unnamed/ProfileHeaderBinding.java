/*
 * Binds a SearchUserItemViewModel to the profile header views, tracking six observable fields of
 * the model plus the model itself as bits of mDirtyFlags so that executeBindings re-reads and
 * applies only values whose bits are set. setViewModel and invalidateAll set bits and request a
 * rebind, and onFieldChange sets the bit of the field that changed. Each updateRegistration call
 * in executeBindings re-attaches the listener for one field slot, and that slot number is the
 * localFieldId that later arrives in onFieldChange. After construction, every read and write of
 * mDirtyFlags takes the instance lock.
 */
package unnamed;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProfileHeaderBinding extends ProfileHeaderBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts; sViewsWithIds lists name_lin, which is found by id
        // instead of by a binding tag, and places it in slot 6 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_lin, 6);
    }

    public ProfileHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 7 slots, indexes 0 to 6, with the tagged
        // views and the id-only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed on is the count of observable slots, matching localFieldIds 0 to 5 in
        // onFieldChange; each cast fixes the view type expected in that slot.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[3]
            , (com.eltetix.kjq.profile.ui.view.head.HeadView) bindings[1]
            , (com.eltetix.kjq.information.ui.view.TextImgWrapLin) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (com.eltetix.kjq.home.ui.view.FixHeightImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that only served to locate views during mapBindings.
        this.editorIcon.setTag(null);
        this.headView.setTag(null);
        this.nameLayout.setTag(null);
        this.signatureText.setTag(null);
        this.vipIcon.setTag(null);
        this.vipName.setTag(null);
        // setRootTag links root to this binding; invalidateAll then marks every value dirty and
        // requests the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 7 alone rather than OR-ing it in: every read and apply mask in
                // executeBindings (0xc1, 0xc2, 0xc0, 0xc4, 0xc8, 0xd0, 0xe0) contains 0x80, so
                // this one bit re-reads and re-applies everything.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set after a running bind took its snapshot, means the
            // views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 15 is the only variable this layout accepts, and it matches notifyPropertyChanged(15)
        // in setViewModel; other ids return false so the caller knows the variable was not set.
        if (15 == variableId) {
            setViewModel((SearchUserItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchUserItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 6 (0x40) is also in every mask, so a new model re-reads all fields and moves
            // every field registration onto the new model's observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so slot 0 is
        // followDrawable through slot 5 signatureVisibility, as in the flag mapping; unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddBackGroundColor((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelIsFollowVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelSign((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelAdminVis((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelIsSignVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAddBackGroundColor(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelAddBackGroundColor, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField and ObservableInt report;
        // returning true tells ViewDataBinding a rebind is needed, while other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFollowVisibility(androidx.databinding.ObservableInt ViewModelIsFollowVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSign(androidx.databinding.ObservableField<java.lang.String> ViewModelSign, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdminVis(androidx.databinding.ObservableField<java.lang.Integer> ViewModelAdminVis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSignVisibility(androidx.databinding.ObservableInt ViewModelIsSignVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a change that lands during this bind
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel once; when it is null every observable local stays null, texts bind as
        // null and visibilities as 0.
        SearchUserItemViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelAddBackGroundColorGet = null;
        androidx.databinding.ObservableInt viewModelIsFollowVisibility = null;
        BindingCommand viewModelProfileCommand = null;
        java.lang.String viewModelSignGet = null;
        BindingCommand viewModelFollowCommand = null;
        int viewModelIsFollowVisibilityGet = 0;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelAddBackGroundColor = null;
        int viewModelAdminVisGet = 0;
        int viewModelIsSignVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelAdminVis = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSign = null;
        androidx.databinding.ObservableInt viewModelIsSignVisibility = null;
        BindingCommand<com.eltetix.kjq.profile.ui.view.head.HeadView> viewModelHeadCommand = null;
        java.lang.String viewModelUserNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;

        // 0xff covers all eight flags; with none set, nothing below runs.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is flag 0 plus flags 6 and 7: after setViewModel the bits are 0x40, and 0x40 &
            // 0xc1 = 0x40, so followDrawable is re-read even though it did not change.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.followDrawable
                        viewModelAddBackGroundColor = viewModel.followDrawable;
                    }
                    // Moves slot 0's listener to the current observable, or drops it when that is
                    // null, which is how later followDrawable changes reach onFieldChange case 0.
                    updateRegistration(0, viewModelAddBackGroundColor);


                    if (viewModelAddBackGroundColor != null) {
                        // read viewModel.followDrawable.get()
                        viewModelAddBackGroundColorGet = viewModelAddBackGroundColor.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.followButtonVisibility
                        viewModelIsFollowVisibility = viewModel.followButtonVisibility;
                    }
                    updateRegistration(1, viewModelIsFollowVisibility);


                    if (viewModelIsFollowVisibility != null) {
                        // read viewModel.followButtonVisibility.get()
                        viewModelIsFollowVisibilityGet = viewModelIsFollowVisibility.get();
                    }
            }
            // The three commands are plain fields with no registration, so only a new model or a
            // full invalidate (0xc0) re-reads them.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profileCommand
                        viewModelProfileCommand = viewModel.profileCommand;
                        // read viewModel.followCommand
                        viewModelFollowCommand = viewModel.followCommand;
                        // read viewModel.headCommand
                        viewModelHeadCommand = viewModel.headCommand;
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.signature
                        viewModelSign = viewModel.signature;
                    }
                    updateRegistration(2, viewModelSign);


                    if (viewModelSign != null) {
                        // read viewModel.signature.get()
                        viewModelSignGet = viewModelSign.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    updateRegistration(3, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editorVisibility
                        viewModelAdminVis = viewModel.editorVisibility;
                    }
                    updateRegistration(4, viewModelAdminVis);


                    // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so an unset
                    // editorVisibility shows editorIcon.
                    if (viewModelAdminVis != null) {
                        // read viewModel.editorVisibility.get()
                        viewModelAdminVisGet = ViewDataBinding.safeUnbox(viewModelAdminVis.get());
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.signatureVisibility
                        viewModelIsSignVisibility = viewModel.signatureVisibility;
                    }
                    updateRegistration(5, viewModelIsSignVisibility);


                    if (viewModelIsSignVisibility != null) {
                        // read viewModel.signatureVisibility.get()
                        viewModelIsSignVisibilityGet = viewModelIsSignVisibility.get();
                    }
            }
        }
        // The apply phase reuses each field's read mask, so a view is touched only when its source
        // was re-read in this pass.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.editorIcon.setVisibility(viewModelAdminVisGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // headView gets its command through replyCurrentView, while nameLayout and vipIcon get
            // the profile and follow click commands.
            BindingAdapters.replyCurrentView(this.headView, viewModelHeadCommand);
            BindingAdapters.onClickCommand(this.nameLayout, viewModelProfileCommand, false, null);
            BindingAdapters.onClickCommand(this.vipIcon, viewModelFollowCommand, false, null);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.signatureText, viewModelSignGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.signatureText.setVisibility(viewModelIsSignVisibilityGet);
        }
        // vipIcon's drawable and its visibility follow separate flags (0 and 1), so a visibility
        // change leaves the drawable alone.
        if ((dirtyFlags & 0xc1L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.vipIcon, viewModelAddBackGroundColorGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.vipIcon.setVisibility(viewModelIsFollowVisibilityGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.vipName, viewModelUserNameGet);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then overwrites it with 0x80.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.followDrawable
        flag 1 (0x2L): viewModel.followButtonVisibility
        flag 2 (0x4L): viewModel.signature
        flag 3 (0x8L): viewModel.userName
        flag 4 (0x10L): viewModel.editorVisibility
        flag 5 (0x20L): viewModel.signatureVisibility
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
