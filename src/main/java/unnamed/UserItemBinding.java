/*
 * Binds a user list row to a UserViewModel: three observed fields (user name, a check flag and a
 * loading flag) and two commands set the text, visibility and handlers of eight views mapped from
 * the layout's binding tags. setViewModel, setVariable, invalidateAll and the field listeners
 * routed through onFieldChange only set bits in dirtyFlags and request a rebind. executeBindings
 * later copies and clears those bits and updates only the views whose inputs changed. The bits are
 * 0x1 user name, 0x2 check, 0x4 loading, 0x8 view model replaced and 0x10 invalidate all.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class UserItemBinding extends ItemEditorAtBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views; all eight views come from binding tags at indexes 0 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final ShapeableImageView mboundView2;
    @NonNull
    private final View mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final View mboundView5;
    @NonNull
    private final View mboundView6;
    @NonNull
    private final TextView mboundView7;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets 0x10; it is changed
     * only inside synchronized(this).
     */
    private long dirtyFlags = -1;

    public UserItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private UserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observer slots 0, 1 and 2 for the user name, check and loading fields.
        super(bindingComponent, root, 3
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ShapeableImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A whole-field change (fieldId 0) on the check field marks 0x2, so only the check-dependent
     * views rebind; other ids are ignored.
     */
    private boolean onChangeViewModelIsCheck(ObservableField<Boolean> ViewModelIsCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-field change on the loading field marks 0x4; other ids are ignored.
     */
    private boolean onChangeViewModelIsLoading(ObservableField<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-field change on the name field marks 0x1; other ids are ignored.
     */
    private boolean onChangeViewModelTvUserName(ObservableField<String> ViewModelTvUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change during this pass sets new bits
        // and causes another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTvUserNameGet = null;
        BindingCommand<ImageView> viewModelLoadImgCmd = null;
        BindingCommand viewModelClickCmd = null;
        int viewModelIsCheckGetViewVISIBLEViewGONE = 0;
        int viewModelIsLoadingGetViewVISIBLEViewGONE = 0;
        int viewModelIsLoadingGetViewGONEViewVISIBLE = 0;
        ObservableField<String> viewModelTvUserName = null;
        ObservableField<Boolean> viewModelIsCheck = null;
        ObservableField<Boolean> viewModelIsLoading = null;
        boolean viewModelIsCheckGet = false;
        boolean viewModelIsLoadingGet = false;
        UserViewModel viewModel = this.viewModel;

        // Each sub-block pairs its field bit with 0x8 and 0x10: 0x19 name, 0x18 commands, 0x1a
        // check and 0x1c loading. A change to isLoading alone sets only 0x4 and runs just the
        // loading block, leaving the text and the commands untouched.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tvUserName
                    viewModelTvUserName = viewModel.tvUserName;
                }
                // Re-registers slot 0 on the current tvUserName field on each pass, so a replaced
                // view model moves the listener to its field.
                updateRegistration(0, viewModelTvUserName);


                if (viewModelTvUserName != null) {
                    // read viewModel.tvUserName.get()
                    viewModelTvUserNameGet = viewModelTvUserName.get();
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clickCmd
                    viewModelClickCmd = viewModel.clickCmd;
                    // read viewModel.loadImgCmd
                    viewModelLoadImgCmd = viewModel.loadImgCmd;
                }


            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isCheck
                    viewModelIsCheck = viewModel.isCheck;
                }
                updateRegistration(1, viewModelIsCheck);


                // read viewModel.isCheck.get()
                viewModelIsCheckGet = ViewDataBinding.safeUnbox(viewModelIsCheck != null ? viewModelIsCheck.get() : null);
                // safeUnbox above turns a null field or null value into false, so an unset check
                // leaves views 3 and 4 GONE; bits 0x80/0x100 record which way it went.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelIsCheckGet) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.isCheck.get() ? View.VISIBLE : View.GONE
                viewModelIsCheckGetViewVISIBLEViewGONE = viewModelIsCheckGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                updateRegistration(2, viewModelIsLoading);


                // read viewModel.isLoading.get()
                viewModelIsLoadingGet = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.get() : null);
                // A null loading field counts as false, which shows views 1, 2 and 7 and hides 5
                // and 6; true reverses all five. Bits 0x20/0x40 and 0x200/0x400 record the
                // outcome.
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelIsLoadingGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                    }
                }


                // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                viewModelIsLoadingGetViewVISIBLEViewGONE = viewModelIsLoadingGet ? View.VISIBLE : View.GONE;
                // read viewModel.isLoading.get() ? View.GONE : View.VISIBLE
                viewModelIsLoadingGetViewGONEViewVISIBLE = viewModelIsLoadingGet ? View.GONE : View.VISIBLE;
            }
        }
        // Commands are rebound only on a new view model or invalidate: the root gets clickCmd, and
        // image view 2 is passed with loadImgCmd to BindingAdapters.replyCurrentView.
        if ((dirtyFlags & 0x18L) != 0) {

            BindingAdapters.onClickCommand(this.mboundView0, viewModelClickCmd, false, null);
            BindingAdapters.replyCurrentView(this.mboundView2, viewModelLoadImgCmd);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView1.setVisibility(viewModelIsLoadingGetViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(viewModelIsLoadingGetViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(viewModelIsLoadingGetViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(viewModelIsLoadingGetViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(viewModelIsLoadingGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView3.setVisibility(viewModelIsCheckGetViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelIsCheckGetViewVISIBLEViewGONE);
        }
        // The name is set even while loading hides view 7, so it is already current when loading
        // ends.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewModelTvUserNameGet);
        }
    }

    /**
     * 0x10 is in every mask used in executeBindings, so the next pass rebinds all views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the initial -1 before the constructor's invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 15 is accepted; any other id returns false, and a wrong value type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((UserViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, marks 0x8 so every block rereads it, then notifies id 15 and schedules a
     * rebind.
     */
    @Override
    public void setViewModel(@Nullable UserViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * The slots match the updateRegistration calls: 0 user name, 1 check, 2 loading; other slots
     * return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTvUserName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelIsCheck((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelIsLoading((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
}
