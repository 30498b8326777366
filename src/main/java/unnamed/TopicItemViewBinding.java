/*
 * Binds a hot-topic list item layout to a HotTopicItemViewModel through the Android data binding
 * library. Setting the view model, a change in one of its four observed fields, or invalidateAll
 * each sets a bit in mDirtyFlags under the object lock and asks for a rebind. executeBindings
 * later takes and clears those bits, re-reads only the view-model values whose bits are set, and
 * moves its listeners onto the observable fields it reads. It then writes only the views those
 * values feed, using the bit layout listed in the flag mapping block at the end.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.svga.SVGAImageView;

public class TopicItemViewBinding extends ItemSearchTopicBinding  {

    /**
     * No included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts the svga view into slot 5 of the bindings array by its id; mapBindings fills slots 0 to
     * 4 from the layout's tagged views, which is why the array has six entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x20; any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svga, 5);
    }

    public TopicItemViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View objects) {
        // mapBindings walks the inflated view tree into a six-slot array, which the private
        // constructor casts into the typed view fields.
        this(bindingComponent, objects, ViewDataBinding.mapBindings(bindingComponent, objects, 6, sIncludes, sViewsWithIds));
    }

    private TopicItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, 0 to 3, that updateRegistration and
        // onFieldChange use for entity, nameText, isTopThree and numDrawable; slot 5, the svga
        // view, goes to the parent but executeBindings never writes it.
        super(bindingComponent, root, 4
                , (com.eltetix.librarycommon.ui.view.roundview.RoundedImageView) bindings[1], (ImageView) bindings[3], (SVGAImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[2]
                );

        // The layout tags were only needed to find these views during mapBindings, so they are
        // cleared once the views are captured.
        headImage.setTag(null);
        numIcon.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        remarkView.setTag(null);
        nameView.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the views take their values from whatever view model is
        // set before that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone passes every mask in executeBindings (0x31, 0x32, 0x34, 0x38 and
                // 0x30), so every view is refreshed and every observable re-registered.
                mDirtyFlags = 0x20L;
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
        // Variable id 15 is the view model; any other id is left unset and returns false.
        if (15 == variableId) {
            setViewModel((HotTopicItemViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HotTopicItemViewModel ViewModel) {
        // The field is written before the flag is raised, so the next pass reads the new view
        // model; bit 0x10 is in every block mask, so all views refresh and all four observables
        // are re-registered.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateRegistration in executeBindings: 0 entity,
        // 1 nameText, 2 isTopThree, 3 numDrawable; an unknown slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<com.eltetix.kjq.home.entity.TopicItemBean>) object, fieldId);
            case 1 :
                return onChangeViewModelNameText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsTopThree((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelNumDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the whole-value change an ObservableField reports when set; it
     * marks bit 0x1 so that only the entity read block and the head image and remark views rerun.
     * The three handlers below follow the same pattern with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<com.eltetix.kjq.home.entity.TopicItemBean> ViewModelEntity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameText(androidx.databinding.ObservableField<java.lang.String> ViewModelNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTopThree(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsTopThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNumDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelNumDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // written sets fresh bits and starts another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelEntityHeadImg = null;
        // The view model is read once; every block treats it as possibly null, leaving locals null
        // or false so the views receive null text, a null drawable or GONE.
        HotTopicItemViewModel ViewModel = mViewModel;
        androidx.databinding.ObservableField<com.eltetix.kjq.home.entity.TopicItemBean> ViewModelEntity = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelNameText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsTopThree = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelNumDrawable = null;
        boolean ViewModelIsTopThreeBoolean = false;
        BindingCommand<ConstraintLayout> ViewModelBindCommand = null;
        java.lang.String ViewModelEntityRemark = null;
        java.lang.String ViewModelNameTextGet = null;
        com.eltetix.kjq.home.entity.TopicItemBean ViewModelEntityGet = null;
        int ViewModelIsTopThreeBooleanViewGONEViewVISIBLE = 0;
        BindingCommand ViewModelSelectCommand = null;
        android.graphics.drawable.Drawable ViewModelNumDrawableGet = null;

        // Each block reads one observable only when its own bit, the view-model bit 0x10 or the
        // full-refresh bit 0x20 is set. Example: only nameText changes, dirtyFlags is 0x2, only
        // the 0x32 block matches, and only nameView is rewritten.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x31L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.entity
                            ViewModelEntity = ViewModel.entity;
                        }
                        // Registering slot 0 on the current entity field moves the listener off
                        // any field of an earlier view model, so only the current one can raise
                        // bit 0x1; registering null drops the listener.
                        updateRegistration(0, ViewModelEntity);


                        if (ViewModelEntity != null) {
                            // read ViewModel.entity.get()
                            ViewModelEntityGet = ViewModelEntity.get();
                        }


                        // Without an entity bean the remark and icon URL stay null, and both views
                        // are written with null.
                        if (ViewModelEntityGet != null) {
                            // read ViewModel.entity.get().remark
                            ViewModelEntityRemark = ViewModelEntityGet.getRemark();
                            // read ViewModel.entity.get().topicIcon
                            ViewModelEntityHeadImg = ViewModelEntityGet.getTopicIcon();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.nameText
                            ViewModelNameText = ViewModel.nameText;
                        }
                        updateRegistration(1, ViewModelNameText);


                        if (ViewModelNameText != null) {
                            // read ViewModel.nameText.get()
                            ViewModelNameTextGet = ViewModelNameText.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.numDrawable
                            ViewModelNumDrawable = ViewModel.numDrawable;
                        }
                        updateRegistration(3, ViewModelNumDrawable);


                        if (ViewModelNumDrawable != null) {
                            // read ViewModel.numDrawable.get()
                            ViewModelNumDrawableGet = ViewModelNumDrawable.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.isTopThree
                            ViewModelIsTopThree = ViewModel.isTopThree;
                        }
                        updateRegistration(2, ViewModelIsTopThree);


                    // safeUnbox turns a null Boolean into false, so an unset isTopThree leaves
                    // numIcon GONE.
                    if (ViewModelIsTopThree != null) {
                        // read ViewModel.isTopThree.get()
                        ViewModelIsTopThreeBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsTopThree.get());
                    }
                    if((dirtyFlags & 0x34L) != 0) {
                        if(ViewModelIsTopThreeBoolean) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isTopThree.get()) ? View.VISIBLE : View.GONE
                        ViewModelIsTopThreeBooleanViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsTopThreeBoolean)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // selectCommand and bindCommand are plain fields, not observables, so they are
                // re-read only when the view model is replaced or all bindings are invalidated.
                if ((dirtyFlags & 0x30L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.selectCommand
                        ViewModelSelectCommand = ViewModel.selectCommand;
                    }
                    if (ViewModel != null) {
                        // read ViewModel.bindCommand
                        ViewModelBindCommand = ViewModel.bindCommand;
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {
                // All writes come after all reads, and each uses the same mask as its read block,
                // so a view is touched only when a value it shows may have changed.
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.numIcon, ViewModelNumDrawableGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                this.numIcon.setVisibility(((ViewModelIsTopThreeBooleanViewGONEViewVISIBLE)));
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // The root layout receives both commands in the same step, so a new view model
                // replaces both together.
                BindingAdapters.replyCurrentView(this.rootLayout, ViewModelBindCommand);
                BindingAdapters.onClickCommand(this.rootLayout, ViewModelSelectCommand, false, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                // The icon URL and the remark both come from the same entity bean, so bit 0x1
                // refreshes them together.
                ImageBindingAdapter.setStateHeadUrl(this.headImage, ViewModelEntityHeadImg, false);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkView, ViewModelEntityRemark);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                // nameView takes nameText, which does not depend on the entity bean.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, ViewModelNameTextGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel.entity
        flag 1 (0x2L): ViewModel.nameText
        flag 2 (0x4L): ViewModel.isTopThree
        flag 3 (0x8L): ViewModel.numDrawable
        flag 4 (0x10L): ViewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): ViewModel.isTopThree.get() is false
        flag 7 (0x80L): ViewModel.isTopThree.get() is true
    flag mapping end*/
}
