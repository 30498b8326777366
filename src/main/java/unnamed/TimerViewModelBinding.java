/*
 * Binds a GoldRecordItemViewModel to an item layout: an ImageView whose visibility follows
 * rightIcon, TextViews for title, time and goidNum, and a click command on the root. A long bit
 * mask records what has changed. Setters and observable-field callbacks set bits and request a
 * rebind; executeBindings then reads only the dirty parts and pushes them to the views. Bits 0x1,
 * 0x2, 0x4 and 0x8 belong to rightIcon, goidNum, title and time, 0x10 to the view model and 0x20
 * to a full invalidation.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.Nullable;

public class TimerViewModelBinding extends GoldRecordItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20.
     */
    private long dirtyFlags = -1L;
    public TimerViewModelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 5 views into the array that the private constructor
        // indexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private TimerViewModelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding can register, matching slots 0 to
        // 3 used in executeBindings. The array order maps index 0 to the root, 1 to titleText, 2
        // to timeText, 3 to goldText and 4 to icon.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views.
        this.itemView.setTag(null);
        this.icon.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        this.goldText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 falls inside every mask tested in executeBindings, so the next pass rebinds
                // every view.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set since the last pass, means executeBindings still has
            // work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id this class also passes to notifyPropertyChanged for the view model; any
        // other id is ignored and reported as false.
        if (15 == variableId) {
            setViewModel((GoldRecordItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GoldRecordItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every field mask, so a new view model makes the next pass
            // re-read all fields and re-register their listeners.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is rightIcon, 1 goidNum, 2 title
        // and 3 time.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRightIcon((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelGoidNum((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelTime((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRightIcon(ObservableField<Boolean> ViewModelRightIcon, int fieldId) {
        // Only fieldId 0 sets the bit; any other id returns false and leaves the views as they
        // are.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoidNum(ObservableField<String> ViewModelGoidNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(ObservableField<String> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean viewModelRightIconGet = null;
        java.lang.String viewModelGoidNumGet = null;
        boolean viewModelRightIconGetBoolean = false;
        int viewModelRightIconGetViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelGoidNum = null;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTime = null;
        java.lang.String viewModelTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        BindingCommand viewModelClick = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightIcon = null;
        GoldRecordItemViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 covers rightIcon, the view model and full invalidation; each mask below
            // follows the same pattern with its own field bit.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightIcon
                        viewModelRightIcon = viewModel.rightIcon;
                    }
                    // Points slot 0 at the current rightIcon field, replacing any earlier one, so
                    // a later change to it comes back through onFieldChange.
                    updateRegistration(0, viewModelRightIcon);


                    // A null view model or field leaves the Boolean null; safeUnbox turns that
                    // into false, so the icon is set to GONE.
                    if (viewModelRightIcon != null) {
                        // read viewModel.rightIcon.get()
                        viewModelRightIconGet = viewModelRightIcon.get();
                    }


                    // read safeUnbox(viewModel.rightIcon.get())
                    viewModelRightIconGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRightIconGet);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelRightIconGetBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read safeUnbox(viewModel.rightIcon.get()) ? View.VISIBLE : View.GONE
                    viewModelRightIconGetViewVISIBLEViewGONE = ((viewModelRightIconGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goidNum
                        viewModelGoidNum = viewModel.goidNum;
                    }
                    updateRegistration(1, viewModelGoidNum);


                    if (viewModelGoidNum != null) {
                        // read viewModel.goidNum.get()
                        viewModelGoidNumGet = viewModelGoidNum.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.time;
                    }
                    updateRegistration(3, viewModelTime);


                    if (viewModelTime != null) {
                        // read viewModel.time.get()
                        viewModelTimeGet = viewModelTime.get();
                    }
            }
            // click is a plain field with no listener, so it is read again only when the view
            // model changes or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.click
                        viewModelClick = viewModel.click;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            BindingAdapters.onClickCommand(this.itemView, viewModelClick, false, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.icon.setVisibility(viewModelRightIconGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.timeText, viewModelTimeGet);
        }
        // For example, a title change sets 0x4, and 0x4 & 0x34 is nonzero, so titleText is reset;
        // 0x4 & 0x30, 0x31, 0x32 and 0x38 are all zero, so the other views are left alone.
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.goldText, viewModelGoidNumGet);
        }
    }
}
