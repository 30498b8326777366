/*
 * Binds a user role item layout to a UserRoleItem through the Android data binding library. The
 * view model setter, changes to its two observed booleans defaultRole and lastItem, and
 * invalidateAll each set bits in mDirtyFlags under the object lock and ask for a rebind.
 * executeBindings takes and clears the bits, re-reads the matching fields, moves its listeners
 * onto the observables it reads, and then updates only the affected views. defaultRole chooses
 * which of two icons is shown, lastItem shows or hides the bottom margin view, and the view
 * model's two commands go to the card and its container.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.UserNewCharacterCard;

public class UserNewCharacterCardBinding extends ItemGameUserManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * tv_show goes into slot 6 by its id; slots 0 to 5 are the layout's tagged views, giving the
     * seven-slot array the constructor casts from.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final UserNewCharacterCard characterCard;
    @NonNull
    private final FrameLayout cardContainer;
    @NonNull
    private final View bottomMarginView;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_show, 6);
    }

    public UserNewCharacterCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View objects) {
        this(bindingComponent, objects, ViewDataBinding.mapBindings(bindingComponent, objects, 7, sIncludes, sViewsWithIds));
    }

    private UserNewCharacterCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: 0 for defaultRole and 1 for lastItem; slot 6,
        // the tv_show text view, goes to the parent but is never written here.
        super(bindingComponent, root, 2
                , (ImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[6]);

        defaultIcon.setTag(null);
        notDefaultIcon.setTag(null);
        // Views the parent does not hold are kept in final fields here, each cast from its fixed
        // slot in the bindings array.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        characterCard = (UserNewCharacterCard) bindings[1];
        characterCard.setTag(null);
        cardContainer = (FrameLayout) bindings[2];
        cardContainer.setTag(null);
        bottomMarginView = (View) bindings[5];
        bottomMarginView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes all three write masks, 0xc, 0xd and 0xe, so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 15 is the view model; any other id is not handled and returns false.
        if (15 == variableId) {
            setViewModel((UserRoleItem) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserRoleItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every block mask, so a new view model re-reads both commands and
            // re-registers both booleans.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls, 0 for defaultRole and 1 for lastItem; each
        // handler reacts only to fieldId 0 and sets bit 0x1 or 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDefaultVISIBLE((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelBottomMrVis((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDefaultVISIBLE(ObservableBoolean ViewModelDefaultVISIBLE, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomMrVis(ObservableBoolean ViewModelBottomMrVis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a change made during this pass queue a
            // fresh rebind instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean ViewModelDefaultVISIBLE = null;
        BindingCommand<UserNewCharacterCard> ViewModelBindCommand = null;
        BindingCommand ViewModelClickCommand = null;
        UserRoleItem ViewModel = mViewModel;
        ObservableBoolean ViewModelBottomMrVis = null;
        boolean ViewModelBottomMrVisBoolean = false;
        boolean ViewModelDefaultVISIBLEBoolean = false;
        int ViewModelBottomMrVisBooleanViewGONEViewVISIBLE = 0;
        int ViewModelDefaultVISIBLEBooleanViewGONEViewVISIBLE = 0;
        int ViewModelDefaultVISIBLEBooleanViewVISIBLEViewGONE = 0;

        // Example: only lastItem flips, so dirtyFlags is 0x2; masks 0xc and 0xd miss it, and only
        // bottomMarginView is updated.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xcL) != 0) {
                        // Both commands are plain fields, read only when the view model changes or
                        // all bindings are invalidated; the click command is taken from
                        // selectCommand.
                        if (ViewModel != null) {
                            // read ViewModel.bindCommand
                            ViewModelBindCommand = ViewModel.bindCommand;
                            // read ViewModel.clickCommand
                            ViewModelClickCommand = ViewModel.selectCommand;
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        // The bottom margin flag is read from the lastItem field.
                        if (ViewModel != null) {
                            // read ViewModel.bottomMrVis
                            ViewModelBottomMrVis = ViewModel.lastItem;
                        }
                        // Moves slot 1's listener to the current lastItem observable, or drops it
                        // when null, so a field of an old view model can no longer raise bit 0x2.
                        updateRegistration(1, ViewModelBottomMrVis);


                        // With no observable the value stays false, so the margin view is GONE.
                        if (ViewModelBottomMrVis != null) {
                            // read ViewModel.bottomMrVis.get()
                            ViewModelBottomMrVisBoolean = ViewModelBottomMrVis.get();
                        }
                            if((dirtyFlags & 0xeL) != 0) {
                                if(ViewModelBottomMrVisBoolean) {
                                        dirtyFlags |= 0x80L;
                                }
                                else {
                                        dirtyFlags |= 0x40L;
                                }
                            }
                        // read ViewModel.bottomMrVis.get() ? View.VISIBLE : View.GONE
                        ViewModelBottomMrVisBooleanViewGONEViewVISIBLE = ((ViewModelBottomMrVisBoolean) ? (View.VISIBLE) : (View.GONE));
                }
                // defaultRole drives two opposite visibilities: true shows defaultIcon and hides
                // notDefaultIcon, and false does the reverse, so exactly one icon is visible after
                // each pass; a null view model counts as false.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.defaultVISIBLE
                            ViewModelDefaultVISIBLE = ViewModel.defaultRole;
                        }
                        updateRegistration(0, ViewModelDefaultVISIBLE);


                        if (ViewModelDefaultVISIBLE != null) {
                            // read ViewModel.defaultVISIBLE.get()
                            ViewModelDefaultVISIBLEBoolean = ViewModelDefaultVISIBLE.get();
                        }
                        if((dirtyFlags & 0xdL) != 0) {
                            if(ViewModelDefaultVISIBLEBoolean) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(ViewModelDefaultVISIBLEBoolean) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                        // read ViewModel.defaultVISIBLE.get() ? View.VISIBLE : View.GONE
                        ViewModelDefaultVISIBLEBooleanViewGONEViewVISIBLE = ((ViewModelDefaultVISIBLEBoolean) ? (View.VISIBLE) : (View.GONE));
                        // read ViewModel.defaultVISIBLE.get() ? View.GONE : View.VISIBLE
                        ViewModelDefaultVISIBLEBooleanViewVISIBLEViewGONE = ((ViewModelDefaultVISIBLEBoolean) ? (View.GONE) : (View.VISIBLE));
                }
        }

        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
                // The bind command goes to the character card, while clicks are wired to the frame
                // that contains it.
                BindingAdapters.replyCurrentView(this.characterCard, ViewModelBindCommand);
                BindingAdapters.onClickCommand(this.cardContainer, ViewModelClickCommand, false, null);
        }
        // Both icons are set in the same pass from the same boolean, so they never share a
        // visibility.
        if ((dirtyFlags & 0xdL) != 0) {
                this.defaultIcon.setVisibility(((ViewModelDefaultVISIBLEBooleanViewGONEViewVISIBLE)));
                this.notDefaultIcon.setVisibility(((ViewModelDefaultVISIBLEBooleanViewVISIBLEViewGONE)));
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // A true lastItem makes the margin view VISIBLE, and false makes it GONE.
                this.bottomMarginView.setVisibility(((ViewModelBottomMrVisBooleanViewGONEViewVISIBLE)));
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel.defaultVISIBLE
        flag 1 (0x2L): ViewModel.bottomMrVis
        flag 2 (0x4L): ViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): ViewModel.defaultVISIBLE.get() is false
        flag 5 (0x20L): ViewModel.defaultVISIBLE.get() is true
        flag 6 (0x40L): ViewModel.bottomMrVis.get() is false
        flag 7 (0x80L): ViewModel.bottomMrVis.get() is true
        flag 8 (0x100L): ViewModel.defaultVISIBLE.get() is false
        flag 9 (0x200L): ViewModel.defaultVISIBLE.get() is true
    flag mapping end*/
}
