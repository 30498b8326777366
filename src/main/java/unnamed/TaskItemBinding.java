/*
 * Binds a UserTaskItemViewModel to a task item layout. Seven ObservableField members of the model
 * and its click command drive a progress bar, four text views, and an icon's visibility and click.
 * Changes are kept as bits in mDirtyFlags: 0x1 to 0x40 for the seven observed fields, 0x80 for a
 * new view model and 0x100 for a full invalidation. Setters and field callbacks only set bits and
 * request a rebind. executeBindings later takes and clears the bits under the lock and rewrites
 * only the views whose mask overlaps them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TaskItemBinding extends DailyTaskItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views looked up by id land at slots 7 and 8 of the bindings array; mapBindings fills the
        // remaining slots of the 9 it is asked for from the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_item, 7);
        sViewsWithIds.put(R.id.iv_icon, 8);
    }

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    private final ImageView ivIconView;

    @NonNull
    private final TextView tvDescView;

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x100.
     */
    private long mDirtyFlags = -1;

    public TaskItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings builds the 9-element view array once; the private constructor then splits it
        // between the superclass fields and this class's own fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TaskItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable local fields, matching local ids 0 to 6 used by
        // updateRegistration and onFieldChange; the superclass receives slots 7, 8, 4, 1, 6 and 5
        // in that order.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Slots 0, 2 and 3 stay in this class, and each view's tag is cleared once it has been
        // picked up. The icon at slot 2 is a different view from the superclass's iv_icon at slot
        // 8.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivIconView = (android.widget.ImageView) bindings[2];
        this.ivIconView.setTag(null);
        this.tvDescView = (android.widget.TextView) bindings[3];
        this.tvDescView.setTag(null);
        this.progressBar.setTag(null);
        this.description.setTag(null);
        this.progressText.setTag(null);
        this.progressLeftText.setTag(null);
        // invalidateAll comes last, after every view field is assigned, because it requests the
        // rebind that will write to those views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x100 alone is enough because every mask tested in
                // executeBindings includes 0x100, so all views are rewritten.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including 0x100 right after construction, means some change has not
            // yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 15 is accepted, and its value is cast to UserTaskItemViewModel, so another type
        // under that id throws ClassCastException; any other id leaves the binding untouched and
        // returns false.
        boolean variableSet = true;
        // 15 is the binding id of the view model variable
        if (15 == variableId) {
            setViewModel((UserTaskItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserTaskItemViewModel ViewModel) {
        // The bit 0x80 alone selects every model-reading block in executeBindings, since each of
        // their masks includes 0x80.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners of property id 15 and schedules a rebind; the views change only when
        // executeBindings runs.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local id, as registered in executeBindings, to the handler for that field. For
        // example, local id 4 is the model's goldText and sets bit 0x10. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressDone((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMax((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelArgueVis((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelProgressDes((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelExpDes((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelProgressDes1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelTaskDes((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressDone(androidx.databinding.ObservableField<java.lang.Integer> ViewModelProgressDone, int fieldId) {
        // Only a change reported with field id 0 marks the field dirty and returns true; any other
        // field id is ignored and returns false. The six handlers below follow the same rule with
        // bits 0x2 to 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMax(androidx.databinding.ObservableField<java.lang.Integer> ViewModelProgressMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelArgueVis(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelArgueVis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressDes(androidx.databinding.ObservableField<java.lang.String> ViewModelProgressDes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpDes(androidx.databinding.ObservableField<java.lang.String> ViewModelExpDes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressDes1(androidx.databinding.ObservableField<java.lang.String> ViewModelProgressDes1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTaskDes(androidx.databinding.ObservableField<java.lang.String> ViewModelTaskDes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one synchronized step means a change arriving during
        // the rest of this pass sets a fresh bit. That bit is picked up by a later pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model every read below falls back to these defaults, so the views get null
        // text, 0 progress and a GONE icon.
        ObservableField<Integer> viewModelProgressDone = null;
        int viewModelProgressDoneGet = 0;
        ObservableField<Integer> viewModelProgressMax = null;
        int viewModelProgressMaxGet = 0;
        ObservableField<Boolean> viewModelArgueVis = null;
        boolean viewModelArgueVisGet = false;
        int viewModelArgueVisRoot0 = 0;
        ObservableField<String> viewModelProgressDes = null;
        java.lang.String viewModelProgressDesGet = null;
        ObservableField<String> viewModelExpDes = null;
        java.lang.String viewModelExpDesGet = null;
        ObservableField<String> viewModelProgressDes1 = null;
        java.lang.String viewModelProgressDes1Get = null;
        BindingCommand viewModelIClick = null;
        ObservableField<String> viewModelTaskDes = null;
        java.lang.String viewModelTaskDesGet = null;

        // The model is read once into a local so the whole pass works on one instance even if
        // setViewModel runs meanwhile.
        UserTaskItemViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each block's mask is its own field bit plus 0x80 and 0x100. With dirtyFlags 0x1,
            // only this block and the setProgress write at the end run. With 0x80, every block
            // runs.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressDone
                        viewModelProgressDone = viewModel.completeTimes;
                    }
                // Registering under local id 0 routes later changes of completeTimes to
                // onFieldChange; with a null model, null is registered. safeUnbox turns a null
                // value into 0, giving progress 0.
                updateRegistration(0, viewModelProgressDone);


                    // read safeUnbox(viewModel.progressDone.get())
                    viewModelProgressDoneGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressDone != null ? viewModelProgressDone.get() : null);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressMax
                        viewModelProgressMax = viewModel.needActionTimes;
                    }
                // needActionTimes becomes the progress bar maximum, read the same way; a null
                // value gives a maximum of 0.
                updateRegistration(1, viewModelProgressMax);


                    // read safeUnbox(viewModel.progressMax.get())
                    viewModelProgressMaxGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressMax != null ? viewModelProgressMax.get() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.argueVis
                        viewModelArgueVis = viewModel.skipEnabled;
                    }
                // skipEnabled decides the icon's visibility: true gives VISIBLE, while false or
                // null gives GONE, so the hidden icon also gives up its layout space.
                updateRegistration(2, viewModelArgueVis);


                    // read safeUnbox(viewModel.argueVis.get())
                    viewModelArgueVisGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelArgueVis != null ? viewModelArgueVis.get() : null);
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewModelArgueVisGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read safeUnbox(viewModel.argueVis.get()) ? View.VISIBLE : View.GONE
                    viewModelArgueVisRoot0 = ((viewModelArgueVisGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressDes
                        viewModelProgressDes = viewModel.needActionText;
                    }
                // needActionText feeds progressText; goldText, completeTimesText and remark below
                // feed tvDescView, progressLeftText and description in the same way, and a null
                // field yields null text.
                updateRegistration(3, viewModelProgressDes);


                    // read viewModel.progressDes.get()
                    viewModelProgressDesGet = viewModelProgressDes != null ? viewModelProgressDes.get() : null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.expDes
                        viewModelExpDes = viewModel.goldText;
                    }
                updateRegistration(4, viewModelExpDes);


                    // read viewModel.expDes.get()
                    viewModelExpDesGet = viewModelExpDes != null ? viewModelExpDes.get() : null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressDes1
                        viewModelProgressDes1 = viewModel.completeTimesText;
                    }
                updateRegistration(5, viewModelProgressDes1);


                    // read viewModel.progressDes1.get()
                    viewModelProgressDes1Get = viewModelProgressDes1 != null ? viewModelProgressDes1.get() : null;
            }
            // The click command is a plain field, not an ObservableField, so it is not registered.
            // It is reread only when the model changes or everything is invalidated.
            if ((dirtyFlags & 0x180L) != 0) {



                    if (viewModel != null) {
                        // read the view model's click command
                        viewModelIClick = viewModel.clickCommand;
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.taskDes
                        viewModelTaskDes = viewModel.remark;
                    }
                updateRegistration(6, viewModelTaskDes);


                    // read viewModel.taskDes.get()
                    viewModelTaskDesGet = viewModelTaskDes != null ? viewModelTaskDes.get() : null;
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.ivIconView.setVisibility(viewModelArgueVisRoot0);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // Rebinds the icon's click to the model's command, or to null when there is no model.
            BindingAdapters.onClickCommand(this.ivIconView, viewModelIClick, false,
                null);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            TextViewBindingAdapter.setText(this.tvDescView, viewModelExpDesGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // setMax runs before setProgress, so on a full rebind ProgressBar clamps the new
            // progress against the new maximum rather than the old one.
            this.progressBar.setMax(viewModelProgressMaxGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.progressBar.setProgress(viewModelProgressDoneGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            TextViewBindingAdapter.setText(this.description, viewModelTaskDesGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.progressText, viewModelProgressDesGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.progressLeftText, viewModelProgressDes1Get);
        }
    }
}
