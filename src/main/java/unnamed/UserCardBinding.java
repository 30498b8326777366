/*
 * Binds a UserViewModel to a user card: an avatar, a name, a check overlay, a loading overlay and
 * a click command on the root layout. Setters and observable-field callbacks only set bits in
 * dirtyFlags and ask for a rebind. executeBindings then takes and clears those bits under the lock
 * and refreshes just the views the bits cover. Three observable fields are watched: the name text,
 * isCheck and isLoading, under local field ids 0, 1 and 2. A pass whose bits include model
 * replacement re-registers all three against the current model.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Dirty bits: 0x1 name text changed, 0x2 isCheck changed, 0x4 isLoading changed, 0x8 view model
 * replaced, 0x10 full invalidation. Each group of views is refreshed when its mask meets these
 * bits.
 */
public class UserCardBinding extends ItemCommentAtItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.view.View maskView;
    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView avatarImage;
    @NonNull
    private final android.view.View checkMask;
    @NonNull
    private final android.widget.ImageView checkIcon;
    @NonNull
    private final android.view.View loadingMask;
    @NonNull
    private final android.view.View loadingIndicator;
    @NonNull
    private final android.widget.TextView nameText;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass. The
     * constructor's invalidateAll then narrows it to 0x10, which still meets every mask in
     * executeBindings.
     */
    private long dirtyFlags = -1L;
    public UserCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-slot array from the root's views, and the private constructor
        // casts slots 0 to 7 to the view fields. No view here is looked up by id, so sViewsWithIds
        // is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UserCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding watches, matching local field ids
        // 0 to 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each mapped view has its tag cleared once it has been captured into a field.
        this.rootLayout.setTag(null);
        this.maskView = (android.view.View) bindings[1];
        this.maskView.setTag(null);
        this.avatarImage = (com.google.android.material.imageview.ShapeableImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.checkMask = (android.view.View) bindings[3];
        this.checkMask.setTag(null);
        this.checkIcon = (android.widget.ImageView) bindings[4];
        this.checkIcon.setTag(null);
        this.loadingMask = (android.view.View) bindings[5];
        this.loadingMask.setTag(null);
        this.loadingIndicator = (android.view.View) bindings[6];
        this.loadingIndicator.setTag(null);
        this.nameText = (android.widget.TextView) bindings[7];
        this.nameText.setTag(null);
        // setRootTag links the root to this binding. invalidateAll then schedules a first full
        // pass, so the views get their default states even if no setter is ever called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone meets every mask (0x19, 0x18, 0x1a, 0x1c),
                // so one pass refreshes all views, and any partial bits already set add nothing.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 15 is accepted. The cast throws ClassCastException for an object
            // that is not a UserViewModel, while null passes through as a cleared model.
            if (15 == variableId) {
                setViewModel((UserViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask, so replacing the model rereads all of its fields and
            // re-registers the three observables against the new model.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the name, 1 isCheck and 2
        // isLoading. Any other slot reports no change. A true result tells the base class that a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTvUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsCheck((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTvUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelTvUserName, int fieldId) {
        // fieldId 0 means the observable's whole value changed. Other ids return false and leave
        // the dirty bits untouched; the two handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCheck(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the shared bits under the lock. A change that arrives during this pass
        // therefore sets fresh bits and causes a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTvUserNameGet = null;
        int viewModelIsCheckViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsCheckGet = false;
        BindingCommand<android.widget.ImageView> viewModelImageCommand = null;
        BindingCommand viewModelClickCommand = null;
        int viewModelIsLoadingViewGONEViewVISIBLE = 0;
        UserViewModel viewModel = this.viewModel;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvUserName = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsCheck = null;
        java.lang.Boolean viewModelIsCheckGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.Boolean viewModelIsLoadingGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Worked case: a name change sets only 0x1. 0x1 & 0x19 is nonzero, so the name is
            // reread, while 0x18, 0x1a and 0x1c give zero, so only the text is set below.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvUserName
                        viewModelTvUserName = viewModel.tvUserName;
                    }
                    // Re-registering slot 0 moves the change listener to the current model's name
                    // field. With a null model the field is null and nothing is watched in that
                    // slot.
                    updateRegistration(0, viewModelTvUserName);


                    if (viewModelTvUserName != null) {
                        // read viewModel.tvUserName.get()
                        viewModelTvUserNameGet = viewModelTvUserName.get();
                    }
            }
            // The commands are plain fields, not observables, so they are reread only when the
            // model is replaced or all bindings are invalidated.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadImgCmd
                        viewModelImageCommand = viewModel.loadImgCmd;
                        // read viewModel.clickCmd
                        viewModelClickCommand = viewModel.clickCmd;
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isCheck
                        viewModelIsCheck = viewModel.isCheck;
                    }
                    updateRegistration(1, viewModelIsCheck);


                    // safeUnbox turns a null Boolean into false. A null model, a null field or an
                    // unset value therefore hides the check mask and icon.
                    if (viewModelIsCheck != null) {
                        // read viewModel.isCheck.get()
                        viewModelIsCheckGet = viewModelIsCheck.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCheck.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsCheckGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCheckGet);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsCheckGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCheck.get()) ? View.VISIBLE : View.GONE
                    viewModelIsCheckViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsCheckGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateRegistration(2, viewModelIsLoading);


                    // A null loading value also unboxes to false. That shows the mask view, avatar
                    // and name and hides the loading mask and indicator.
                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGet);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.get()) ? View.VISIBLE : View.GONE
                    viewModelIsLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet) ? (View.VISIBLE) : (View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.get()) ? View.GONE : View.VISIBLE
                    viewModelIsLoadingViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // The click command goes to the root layout and the image command to the avatar. With a
        // null model both adapters receive null commands.
        if ((dirtyFlags & 0x18L) != 0) {

            BindingAdapters.onClickCommand(this.rootLayout, viewModelClickCommand, false, null);
            BindingAdapters.replyCurrentView(this.avatarImage, viewModelImageCommand);
        }
        // Loading and content views take opposite visibilities. isLoading true gives GONE to the
        // mask view, avatar and name and VISIBLE to the loading mask and indicator; false reverses
        // that.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.maskView.setVisibility(viewModelIsLoadingViewGONEViewVISIBLE);
            this.avatarImage.setVisibility(viewModelIsLoadingViewGONEViewVISIBLE);
            this.loadingMask.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
            this.loadingIndicator.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
            this.nameText.setVisibility(viewModelIsLoadingViewGONEViewVISIBLE);
        }
        // checkMask and checkIcon share one value, VISIBLE only when isCheck unboxes to true.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.checkMask.setVisibility(viewModelIsCheckViewVISIBLEViewGONE);
            this.checkIcon.setVisibility(viewModelIsCheckViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, viewModelTvUserNameGet);
        }
    }
}
