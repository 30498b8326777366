/*
 * Binds one follow-list row to a MineFollowItemViewModel: name, signature text and visibility,
 * fans and stats text, editor icon visibility, follow button image and visibility, three click
 * commands and first-row top padding. Each of eight observable view-model fields owns a local slot
 * and a dirty bit from 0x1 to 0x80; setViewModel owns 0x100 and invalidateAll owns 0x200, and all
 * of them write mDirtyFlags under the object lock. executeBindings takes and clears the flags,
 * re-reads and re-registers only the fields whose bit or a 0x300 bit is set, then writes just
 * those views. Bits from 0x400 up are set only on the pass's local copy to record choices.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.head.HeadView;

public class MineFollowItemBindingImpl extends MineFollowItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bindings go in binding slots 9 to 12, after the bound slots 0 to
     * 8, so they can be passed to the parent constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_area, 9);
        sViewsWithIds.put(R.id.user_name, 10);
        sViewsWithIds.put(R.id.divider1, 11);
        sViewsWithIds.put(R.id.divider, 12);
    }
    @NonNull
    private final android.widget.FrameLayout mRootLayout;
    @NonNull
    private final android.widget.TextView mTitleView;
    /**
     * Starts with all bits set until the first executeBindings, so hasPendingBindings is true from
     * construction.
     */
    private long mDirtyFlags = -1L;


    private boolean onChangeViewModelSign(
            androidx.databinding.ObservableField<String> ViewModelSign, int fieldId) {
        // Only a whole-object change (BR._all) marks signature dirty; any other fieldId is ignored
        // and returns false, so nothing is rebound.
        if (fieldId == com.eltetix.kjq.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return  false;
    }

    private boolean onChangeViewModelUserName(
            androidx.databinding.ObservableField<String> ViewModelUserName, int fieldId) {
        if (fieldId == com.eltetix.kjq.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return  false;
    }

    private boolean onChangeViewModelFansCount(
            androidx.databinding.ObservableField<String> ViewModelFansCount, int fieldId) {
        if (fieldId == com.eltetix.kjq.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return  false;
    }

    private boolean onChangeViewModelIsSignVisibility(
            androidx.databinding.ObservableInt ViewModelIsSignVisibility, int fieldId) {
        if (fieldId == com.eltetix.kjq.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return  false;
    }

    private boolean onChangeViewModelAttentionVibilty(
            androidx.databinding.ObservableInt ViewModelAttentionVibilty, int fieldId) {
        if (fieldId == com.eltetix.kjq.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return  false;
    }

    private boolean onChangeViewModelPostCount(
            androidx.databinding.ObservableField<String> ViewModelPostCount, int fieldId) {
        if (fieldId == com.eltetix.kjq.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return  false;
    }

    private boolean onChangeViewModelAdminVis(
            androidx.databinding.ObservableField<Integer> ViewModelAdminVis, int fieldId) {
        if (fieldId == com.eltetix.kjq.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return  false;
    }


    private boolean onChangeViewModelFollowState(
            androidx.databinding.ObservableField<Integer> ViewModelFollowState, int fieldId) {
        if (fieldId == com.eltetix.kjq.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return  false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 signature, 1 userName, 2
        // fansText, 3 signatureVisibility, 4 ownerVisibility, 5 statsText, 6 editorVisibility, 7
        // headFollowState. The casts hold only while this numbering matches executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSign(
                        (androidx.databinding.ObservableField<String>) object,
                        fieldId);
            case 1:
                return onChangeViewModelUserName(
                        (androidx.databinding.ObservableField<String>) object,
                        fieldId);
            case 2:
                return onChangeViewModelFansCount(
                        (androidx.databinding.ObservableField<String>) object,
                        fieldId);
            case 3:
                return onChangeViewModelIsSignVisibility(
                        (androidx.databinding.ObservableInt) object,
                        fieldId);
            case 4:
                return onChangeViewModelAttentionVibilty(
                        (androidx.databinding.ObservableInt) object,
                        fieldId);
            case 5:
                return onChangeViewModelPostCount(
                        (androidx.databinding.ObservableField<String>) object,
                        fieldId);
            case 6:
                return onChangeViewModelAdminVis(
                        (androidx.databinding.ObservableField<Integer>) object,
                        fieldId);
            case 7:
                return onChangeViewModelFollowState(
                        (androidx.databinding.ObservableField<Integer>) object,
                        fieldId);

        }
        // An id outside 0 to 7 is not one of this binding's slots and reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock lets a bit set during this pass survive for the next
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every branch uses the same view model even if setViewModel runs mid-pass.
        MineFollowItemViewModel viewModel = this.viewModel;
        float viewModelIndexPaddingTop = 0F;
        int viewModelFollowStateGet = 0;
        int ViewModelIsSignVisibilityGet = 0;
        String ViewModelUserNameGet = null;
        String SignGet = null;
        BindingCommand<HeadView> viewModelHeadClickCommand = null;
        BindingCommand viewModelFollowClickCommand = null;
        BindingCommand viewModelItemClickCommand = null;
        String ViewModelFansCountGet = null;
        boolean viewModelFollowStateEq2 = false;
        int AdminVisGet = 0;
        String ViewModelPostCountGet = null;
        int ViewModelAttentionVibiltyGet = 0;

        // 0x3ff covers all ten source bits. With none of them set, no view is written; the only
        // assignment made is the null drawable in the 0x380 else branch.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Commands and index are plain fields, not observables, so they are read only when the
            // view model is set or everything is invalidated. A later change to index stays unseen
            // until then.
            if ((dirtyFlags & 0x300L) != 0) {
                int viewModelIndex = 0;
                if (viewModel != null) {
                    viewModelItemClickCommand = viewModel.profileClickCommand;
                    viewModelFollowClickCommand = viewModel.followClickCommand;
                    viewModelHeadClickCommand = viewModel.headClickCommand;
                    viewModelIndex = viewModel.index;
                }
                // the first item gets extra top padding
                boolean viewModelIndexEq0 = viewModelIndex == 0;
                if (viewModelIndexEq0) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
                // Example: index 0 gives dp_8 of top padding and index 3 gives dp_0; getDimension
                // returns the size in pixels.
                viewModelIndexPaddingTop = this.mRootLayout.getResources()
                        .getDimension(viewModelIndexEq0 ? com.eltetix.qr.R.dimen.dp_8 : com.eltetix.qr.R.dimen.dp_0);
            }
            // Each observable block runs on its own bit or either 0x300 bit. It re-registers its
            // slot to the current field object and reads it; a null view model or field leaves the
            // default null or 0.
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableField<String> viewModelSign = null;
                if (viewModel != null) {
                    viewModelSign = viewModel.signature;
                }
                // Example: setting signature later marks 0x1, so the next pass runs only this
                // block and the sign text write.
                updateRegistration(0, viewModelSign);
                if (viewModelSign != null) {
                    SignGet = viewModelSign.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableField<String> viewModelUserName = null;
                if (viewModel != null) {
                    viewModelUserName = viewModel.userName;
                }
                updateRegistration(1, viewModelUserName);
                if (viewModelUserName != null) {
                    ViewModelUserNameGet = viewModelUserName.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableField<String> viewModelFansCount = null;
                if (viewModel != null) {
                    viewModelFansCount = viewModel.fansText;
                }
                updateRegistration(2, viewModelFansCount);
                if (viewModelFansCount != null) {
                    ViewModelFansCountGet = viewModelFansCount.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableInt viewModelIsSignVisibility = null;
                if (viewModel != null) {
                    viewModelIsSignVisibility = viewModel.signatureVisibility;
                }
                updateRegistration(3, viewModelIsSignVisibility);
                if (viewModelIsSignVisibility != null) {
                    ViewModelIsSignVisibilityGet = viewModelIsSignVisibility.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableInt viewModelAttentionVibilty = null;
                if (viewModel != null) {
                    viewModelAttentionVibilty = viewModel.ownerVisibility;
                }
                updateRegistration(4, viewModelAttentionVibilty);
                if (viewModelAttentionVibilty != null) {
                    ViewModelAttentionVibiltyGet = viewModelAttentionVibilty.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableField<String> viewModelPostCount = null;
                if (viewModel != null) {
                    viewModelPostCount = viewModel.statsText;
                }
                updateRegistration(5, viewModelPostCount);
                if (viewModelPostCount != null) {
                    ViewModelPostCountGet = viewModelPostCount.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableField<Integer> viewModelAdminVis = null;
                if (viewModel != null) {
                    viewModelAdminVis = viewModel.editorVisibility;
                }
                updateRegistration(6, viewModelAdminVis);
                // safeUnbox turns a missing Integer into 0. For example, a null editorVisibility
                // value gives 0, which setVisibility treats as View.VISIBLE.
                AdminVisGet = ViewDataBinding.safeUnbox(viewModelAdminVis != null ? viewModelAdminVis.get() : null);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                ObservableField<Integer> viewModelFollowState = null;
                if (viewModel != null) {
                    viewModelFollowState = viewModel.headFollowState;
                }
                updateRegistration(7, viewModelFollowState);
                // A null headFollowState also unboxes to 0 and so picks the follow drawable.
                viewModelFollowStateGet = ViewDataBinding.safeUnbox(viewModelFollowState != null ? viewModelFollowState.get() : null);
                viewModelFollowStateEq2 = viewModelFollowStateGet == 2;
                // 0x8000 and 0x4000 on the local copy choose which drawable path runs below;
                // 0x4000 is reached only through this branch.
                if (viewModelFollowStateEq2) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        // follow state 0: follow, 2: mutual follow, otherwise: followed
        Drawable viewModelFollowStateDrawable = null;
        // Runs only when the state is not 2. Example: state 1 sets 0x400 and loads followed; state
        // 0 sets 0x800 and loads follow.
        if ((dirtyFlags & 0x4000L) != 0) {
            boolean viewModelFollowStateEq0 = viewModelFollowStateGet == 0;
            if (viewModelFollowStateEq0) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
            viewModelFollowStateDrawable = AppCompatResources.getDrawable(this.follow.getContext(),
                    viewModelFollowStateEq0 ? com.eltetix.qr.R.drawable.follow : com.eltetix.qr.R.drawable.followed);
        }
        // State 2 overrides the drawable with follow_each_img here; without 0x380 the follow image
        // is not written at all.
        if ((dirtyFlags & 0x380L) != 0) {
            if (viewModelFollowStateEq2) {
                viewModelFollowStateDrawable = AppCompatResources.getDrawable(this.follow.getContext(), com.eltetix.qr.R.drawable.follow_each_img);
            }
        } else {
            viewModelFollowStateDrawable = null;
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // adminIcon takes the raw int as a View visibility constant.
            this.adminIcon.setVisibility(AdminVisGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.fanCount, ViewModelFansCountGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // Written only on the follow state, view model or invalidate bits, so other field
            // changes leave the current image in place.
            ImageViewBindingAdapter.setImageDrawable(this.follow, viewModelFollowStateDrawable);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.follow.setVisibility(ViewModelAttentionVibiltyGet);
        }
        // Click commands and padding use the same 0x300 gate as their reads, so they are never
        // re-applied for observable field changes.
        if ((dirtyFlags & 0x300L) != 0) {
            BindingAdapters.onClickCommand(this.follow, viewModelFollowClickCommand, false, null);
            // The head view gets its BindingCommand<HeadView> through replyCurrentView rather than
            // onClickCommand.
            BindingAdapters.replyCurrentView(this.head, viewModelHeadClickCommand);
            ViewBindingAdapter.setPaddingTop(this.mRootLayout, viewModelIndexPaddingTop);
            BindingAdapters.onClickCommand(this.rlSearch, viewModelItemClickCommand, false, null);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, ViewModelUserNameGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.postCount, ViewModelPostCountGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.sign, SignGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.sign.setVisibility(ViewModelIsSignVisibilityGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted and routed to setViewModel; other ids return false.
        if (15 == variableId) {
            setViewModel((MineFollowItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MineFollowItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR keeps any field bits still pending.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x200 is enough because it falls inside every read and write gate,
                // from 0x3ff down.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public MineFollowItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 13 slots from the root view, using sViewsWithIds for the id-only
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private MineFollowItemBindingImpl(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        // 8 is the number of observable slots used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 8
                , (android.widget.ImageView) bindings[4]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (com.eltetix.kjq.home.ui.view.FixHeightImageView) bindings[8]
                , (com.eltetix.kjq.profile.ui.view.head.HeadView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (com.eltetix.kjq.profile.ui.view.MaxTextLinearView) bindings[10]
                );
        this.adminIcon.setTag(null);
        this.fanCount.setTag(null);
        this.follow.setTag(null);
        this.head.setTag(null);
        // Slots 0 and 3 are not passed to the parent, so this class keeps them as its own fields.
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[3];
        this.mTitleView.setTag(null);
        this.postCount.setTag(null);
        this.rlSearch.setTag(null);
        this.sign.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first pass can write to all of
        // them.
        invalidateAll();
    }

}
