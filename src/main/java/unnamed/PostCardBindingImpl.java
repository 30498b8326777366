/*
 * Binds a post card's view model to its layout through Android data binding. The constructor finds
 * the card's views. Each change is then recorded as a bit in mDirtyFlags, and executeBindings
 * later copies values onto the views. Setting the view model raises bit 0x800000 and invalidateAll
 * raises bit 0x1000000, and either marks everything stale. executeBindings registers each of the
 * 23 observables in the view model under slot n, and onFieldChange reports a change there as bit
 * 1<<n. Flags are changed under the object lock. executeBindings snapshots and clears them first,
 * so a change that arrives during a pass sets fresh bits and leads to another pass instead of
 * being lost.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.adapters.ImageViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.MFlowLayout;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Writes to view fields and to mViewModel, which are not declared in this class and so come from
 * OffItemOneverImgBinding; the views with no base-class field are kept in the private fields
 * below.
 */
public class PostCardBindingImpl extends OffItemOneverImgBinding {

    /**
     * Stays null because the layout declares no included layouts whose bindings would need wiring.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that mapBindings must find by resource id instead of by binding tag, and the
     * slot each one fills in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 32 to 35 come after the tagged views in slots 0 to 31, so all 36 slots requested
        // by the public constructor are covered; the four views here go to the base constructor
        // like the rest.
        sViewsWithIds.put(R.id.content_main, 32);
        sViewsWithIds.put(R.id.tv_username, 33);
        sViewsWithIds.put(R.id.content_txt_main, 34);
        sViewsWithIds.put(R.id.bottom_main, 35);
    }

    /**
     * One bit per pending change: bits 0 to 22 are observable slots, bit 23 is a new view model
     * and bit 24 is a full invalidation. It starts at -1 (all bits set) so hasPendingBindings is
     * already true during construction, until invalidateAll replaces it with the single bit
     * 0x1000000.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.ImageView imageView;
    /**
     * Slot 21 in the bindings array; it shows countText and is set to GONE whenever that text is
     * null or empty. The imageView field above it is slot 20, which is hidden unless isVote is
     * true.
     */
    @NonNull
    private final android.widget.TextView statusText;
    /**
     * Slot 28; only handed likeAnimBindCommand when the commands are rebound.
     */
    @NonNull
    private final com.airbnb.lottie.LottieAnimationView lottieView;
    /**
     * Slot 31; its visibility is the inverse of teenMode, so teen mode hides the whole group.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group group;
    /**
     * Slot 9; shows the view model's userName and opens the profile command on click, the same
     * command the head image uses.
     */
    @NonNull
    private final android.widget.TextView titleText;
    /**
     * Slot 0, the layout root; it receives the root layout, click and long-click commands.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    /**
     * mapBindings walks the view tree under root and fills a 36-slot array, placing tagged views
     * by their tag index and the views in sViewsWithIds by their mapped index.
     */
    public PostCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
                               @NonNull android.view.View root) {
        this(bindingComponent, root,
                androidx
                        .databinding.ViewDataBinding.mapBindings(bindingComponent, root, 36,
                                sIncludes, sViewsWithIds));
    }

    private PostCardBindingImpl(DataBindingComponent bindingComponent, android.view.View
            root, Object[] bindings) {
        // The 23 passed to the base class is the number of observable slots and matches cases 0 to
        // 22 in onFieldChange. Every array index below must line up with the base constructor's
        // parameter order, or a view lands in the wrong field or the cast throws
        // ClassCastException.
        super(bindingComponent, root, 23
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[15]
                , (com.airbnb.lottie.LottieAnimationView) bindings[16]
                , (android.view.View) bindings[35]
                , (com.eltetix.librarycommon.ui.view.roundview.RoundedImageView) bindings[19]
                , (android.widget.TextView) bindings[14]
                , (android.view.View) bindings[32]
                , (android.view.View) bindings[34]
                , (android.view.View) bindings[7]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[26]
                , (com.eltetix.kjq.profile.ui.view.head.HeadView) bindings[8]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[24]
                , (com.eltetix.kjq.profile.ui.view.MFlowLayout) bindings[22]
                , (android.widget.TextView) bindings[17]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[27]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[25]
                , (com.eltetix.kjq.profile.ui.view.MaxTextLinearView) bindings[33]
        );
        // mapBindings found these views by their layout tags; clearing the tags once the views are
        // in fields frees the tag slot for other code that calls setTag.
        this.adminIcon.setTag(null);
        this.attend.setTag(null);
        this.attendLottie.setTag(null);
        this.cardView.setTag(null);
        this.checking.setTag(null);
        this.divide.setTag(null);
        this.gameTv.setTag(null);
        this.ivComment.setTag(null);
        this.ivHeadImg.setTag(null);
        this.ivLike.setTag(null);
        this.ivShare.setTag(null);
        this.ivTicketCount.setTag(null);
        this.mFlowLayout.setTag(null);
        // Slot 0 holds the root view of the layout, which also has its tag cleared like the
        // others.
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[20];
        this.imageView.setTag(null);
        this.statusText = (android.widget.TextView) bindings[21];
        this.statusText.setTag(null);
        this.lottieView = (com.airbnb.lottie.LottieAnimationView) bindings[28];
        this.lottieView.setTag(null);
        this.group = (androidx.constraintlayout.widget.Group) bindings[31];
        this.group.setTag(null);
        this.titleText = (android.widget.TextView) bindings[9];
        this.titleText.setTag(null);
        this.rlTitle.setTag(null);
        this.selfCanSeeIv.setTag(null);
        this.selfCanSeeTx.setTag(null);
        this.time.setTag(null);
        this.timeTv.setTag(null);
        this.topCanSeeIm.setTag(null);
        this.topCanSeeTx.setTag(null);
        this.topLine.setTag(null);
        this.topMain.setTag(null);
        this.tvComment.setTag(null);
        this.tvContent.setTag(null);
        this.tvLike.setTag(null);
        this.tvTicketCount.setTag(null);
        // Links this binding to the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Requests the first full bind; without this the views would keep their layout defaults
        // until some field changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning the flags, rather than OR-ing them, leaves only bit 24. Every mask tested in
        // executeBindings includes that bit, so every section reads and writes again, including
        // the command bindings.
        synchronized (this) {
            mDirtyFlags = 0x1000000L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from a field change, a new view model or a full invalidation,
            // means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 15 is the one this class also passes to notifyPropertyChanged for the view model. Any
        // other id returns false, which tells the caller this binding has no such variable.
        if (15 == variableId) {
            setViewModel((PostImageItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PostImageItemViewModel ViewModel) {
        // The field is stored before the flag is raised so that the next executeBindings reads the
        // new model. Bit 23 is in every section mask, so every observable slot is registered again
        // against the new model's fields and every command is rebound.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800000L;
        }
        // Lets observers of this binding that watch property 15 know the view model was replaced.
        notifyPropertyChanged(15);
        // Only schedules the pass; the flag update above must come first or a pass could run
        // without seeing bit 23.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings gave to updateRegistration, and
        // each case casts to the type registered in that slot. Changing a slot's type on one side
        // only would throw ClassCastException here. An unknown slot returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsShowTicket((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelIsCheckingVis((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelTvTime((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelIsVideo((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelImgText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelGameNameVis((ObservableInt) object, fieldId);
            case 6:
                return onChangeViewModelCheckingText((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelContentVisibility((ObservableInt) object, fieldId);
            case 8:
                return onChangeViewModelPostTitle((ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
            case 9:
                return onChangeViewModelIsTopCanSee((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeViewModelTicketCount((ObservableField<String>) object, fieldId);
            case 11:
                return onChangeViewModelIsLike((ObservableBoolean) object, fieldId);
            case 12:
                return onChangeViewModelIsTopLineCanSee((ObservableBoolean) object, fieldId);
            case 13:
                return onChangeViewModelCommentCount((ObservableField<String>) object, fieldId);
            case 14:
                return onChangeViewModelIsSelfCanSee((ObservableBoolean) object, fieldId);
            case 15:
                return onChangeViewModelIsTeenMode((ObservableBoolean) object, fieldId);
            case 16:
                return onChangeViewModelIsTimeIconVis((ObservableInt) object, fieldId);
            case 17:
                return onChangeViewModelLikeNum((ObservableInt) object, fieldId);
            case 18:
                return onChangeViewModelIsTopLnCanSee((ObservableBoolean) object, fieldId);
            case 19:
                return onChangeViewModelAttentionVibilty((ObservableInt) object, fieldId);
            case 20:
                return onChangeViewModelTvTimeColor((ObservableField<Integer>) object, fieldId);
            case 21:
                return onChangeViewModelTvGame((ObservableField<String>) object, fieldId);
            case 22:
                return onChangeViewModelAdminVis((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * The observables report a change of their whole value with fieldId 0. Only that case sets the
     * slot's bit (slot 0 gives 1<<0 = 0x1) and returns true, which makes the library request a
     * rebind. Any other fieldId is ignored.
     */
    private boolean onChangeViewModelIsShowTicket(ObservableInt ViewModelIsShowTicket, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for slot 1: bit 1<<1 = 0x2, which reaches only the checking view's visibility
     * update.
     */
    private boolean onChangeViewModelIsCheckingVis(ObservableInt ViewModelIsCheckingVis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, bit 0x4: only the text of timeTv is refreshed, while its colour waits for slot 20.
     */
    private boolean onChangeViewModelTvTime(ObservableField<String> ViewModelTvTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8, drives imageView's visibility from isVote.
     */
    private boolean onChangeViewModelIsVideo(ObservableField<Boolean> ViewModelIsVideo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImgText(ObservableField<String> ViewModelImgText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGameNameVis(ObservableInt ViewModelGameNameVis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCheckingText(ObservableField<String> ViewModelCheckingText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContentVisibility(ObservableInt ViewModelContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, bit 1<<8 = 0x100; a new contentSpan replaces the text of rlTitle.
     */
    private boolean onChangeViewModelPostTitle(ObservableField<android.text.SpannableStringBuilder> ViewModelPostTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, bit 1<<9 = 0x200; both views of the topPriorityMineFlag pair are updated together.
     */
    private boolean onChangeViewModelIsTopCanSee(ObservableBoolean ViewModelIsTopCanSee, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTicketCount(ObservableField<String> ViewModelTicketCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, bit 0x800, refreshes the like icon and the like text colour in the same pass.
     */
    private boolean onChangeViewModelIsLike(ObservableBoolean ViewModelIsLike, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsTopLineCanSee(ObservableBoolean ViewModelIsTopLineCanSee, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCommentCount(ObservableField<String> ViewModelCommentCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsSelfCanSee(ObservableBoolean ViewModelIsSelfCanSee, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsTeenMode(ObservableBoolean ViewModelIsTeenMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsTimeIconVis(ObservableInt ViewModelIsTimeIconVis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17, bit 1<<17 = 0x20000, refreshes only the like count label.
     */
    private boolean onChangeViewModelLikeNum(ObservableInt ViewModelLikeNum, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsTopLnCanSee(ObservableBoolean ViewModelIsTopLnCanSee, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAttentionVibilty(ObservableInt ViewModelAttentionVibilty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTvTimeColor(ObservableField<Integer> ViewModelTvTimeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTvGame(ObservableField<String> ViewModelTvGame, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 22, the last one, sets bit 1<<22 = 0x400000, just below the view-model bit 0x800000.
     */
    private boolean onChangeViewModelAdminVis(ObservableField<Integer> ViewModelAdminVis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change landing while this method
        // writes views sets new bits in mDirtyFlags and triggers a later pass instead of being
        // wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once so that the whole pass works from one model, even if
        // setViewModel runs on another thread during it.
        PostImageItemViewModel viewModel = mViewModel;
        BindingCommand<HeadView> viewModelHeadImgReplyCommand = null;
        BindingCommand<LottieAnimationView> viewModelAttendLottieReplyCommand = null;
        BindingCommand<TextView> viewModelContentReplyCommand = null;
        int viewModelContentVisibilityGet = 0;
        BindingCommand viewModelCardClickCommand = null;
        int viewModelImgTextVisibility = 0;
        String viewModelCheckingTextGet = null;
        String viewModelImgTextGet = null;
        SpannableStringBuilder viewModelPostTitleGet = null;
        int viewModelIsLikeTextColor = 0;
        int viewModelIsTopLineCanSeeVisibility = 0;
        int viewModelIsTimeIconVisGet = 0;
        int viewModelIsTeenModeVisibility = 0;
        int viewModelTvTimeColorGet = 0;
        BindingCommand<TextView> viewModelTitleReplyCommand = null;
        BindingCommand<ConstraintLayout> viewModelRootReplyCommand = null;
        BindingCommand<LottieAnimationView> viewModelLottieReplyCommand = null;
        BindingCommand viewModelRootClickCommand = null;
        BindingCommand viewModelUserClickCommand = null;
        BindingCommand viewModelCommentClickCommand = null;
        int viewModelIsVideoVisibility = 0;
        int viewModelGameNameVisGet = 0;
        int viewModelAttentionVibiltyGet = 0;
        String viewModelTicketCountGet = null;
        BindingCommand<MFlowLayout> viewModelFlowLayoutReplyCommand = null;
        BindingCommand viewModelRootLongClickCommand = null;
        BindingCommand<ImageView> viewModelLikeImgReplyCommand = null;
        String viewModelNickname = null;
        Drawable viewModelIsLikeDrawable = null;
        String viewModelCommentCountGet = null;
        int viewModelAdminVisGet = 0;
        BindingCommand viewModelLikeClickCommand = null;
        String viewModelLikeNumText = null;
        String viewModelTvGameGet = null;
        BindingCommand<ImageView> viewModelCardReplyCommand = null;
        String viewModelTvTimeGet = null;
        int viewModelIsCheckingVisGet = 0;
        BindingCommand viewModelShareClickCommand = null;
        BindingCommand viewModelAttendClickCommand = null;
        BindingCommand viewModelTicketClickCommand = null;
        int viewModelIsTopLnCanSeeVisibility = 0;
        int viewModelIsShowTicketGet = 0;
        int viewModelIsSelfCanSeeVisibility = 0;
        int viewModelIsTopCanSeeVisibility = 0;

        // 0x1ffffff covers bits 0 to 24, which are all the bits onFieldChange, setViewModel and
        // invalidateAll can set. With none of them set, every value stays at its default and the
        // writes below are skipped as well.
        if ((dirtyFlags & 0x1ffffffL) != 0) {
            // commands and plain values are read only when the view model itself changed
            if ((dirtyFlags & 0x1800000L) != 0 && viewModel != null) {
                // Commands and userName are plain fields, not observables, so they are read only
                // when bit 23 or 24 shows the model was replaced or everything was invalidated.
                // With a null model they all stay null and are handed on as null.
                viewModelTicketClickCommand = viewModel.collectCommand;
                viewModelHeadImgReplyCommand = viewModel.headBindCommand;
                viewModelFlowLayoutReplyCommand = viewModel.topicClickCommand;
                viewModelTitleReplyCommand = viewModel.titleBindCommand;
                viewModelRootReplyCommand = viewModel.layoutBindCommand;
                viewModelRootLongClickCommand = viewModel.moreCommand;
                viewModelLottieReplyCommand = viewModel.likeAnimBindCommand;
                viewModelShareClickCommand = viewModel.forwardCommand;
                viewModelLikeImgReplyCommand = viewModel.likeIconBindCommand;
                viewModelAttendLottieReplyCommand = viewModel.followAnimBindCommand;
                viewModelRootClickCommand = viewModel.itemClickCommand;
                viewModelCardClickCommand = viewModel.openPreviewCommand;
                viewModelLikeClickCommand = viewModel.likeCommand;
                viewModelNickname = viewModel.userName;
                viewModelCardReplyCommand = viewModel.imageLoadCommand;
                viewModelUserClickCommand = viewModel.profileCommand;
                viewModelAttendClickCommand = viewModel.followCommand;
                viewModelContentReplyCommand = viewModel.contentBindCommand;
                viewModelCommentClickCommand = viewModel.commentCommand;
            }
            // Mask 0x1800001 is slot 0 plus bits 23 and 24. A change to voteVisibility alone,
            // which sets 0x1, runs this section and skips all the others.
            if ((dirtyFlags & 0x1800001L) != 0) {
                ObservableInt viewModelIsShowTicket = null;
                if (viewModel != null) {
                    // read viewModel.voteVisibility
                    viewModelIsShowTicket = viewModel.voteVisibility;
                }
                // Registration has to be refreshed before reading, so that later changes to this
                // observable reach onFieldChange as slot 0. Passing null, when there is no view
                // model, drops the listener on the previous observable.
                updateRegistration(0, viewModelIsShowTicket);
                if (viewModelIsShowTicket != null) {
                    // The int is used as a View visibility value with no conversion, so the view
                    // model must store View constants such as 0 or 8 here.
                    viewModelIsShowTicketGet = viewModelIsShowTicket.get();
                }
            }
            if ((dirtyFlags & 0x1800002L) != 0) {
                ObservableInt viewModelIsCheckingVis = null;
                if (viewModel != null) {
                    // read viewModel.reviewVisibility
                    viewModelIsCheckingVis = viewModel.reviewVisibility;
                }
                updateRegistration(1, viewModelIsCheckingVis);
                if (viewModelIsCheckingVis != null) {
                    viewModelIsCheckingVisGet = viewModelIsCheckingVis.get();
                }
            }
            if ((dirtyFlags & 0x1800004L) != 0) {
                ObservableField<String> viewModelTvTime = null;
                if (viewModel != null) {
                    // read viewModel.offTimeText
                    viewModelTvTime = viewModel.offTimeText;
                }
                updateRegistration(2, viewModelTvTime);
                if (viewModelTvTime != null) {
                    viewModelTvTimeGet = viewModelTvTime.get();
                }
            }
            // The section mask is kept in a local so that the same test can decide below whether
            // to record which branch was taken.
            long isVideoFlags = dirtyFlags & 0x1800008L;
            if (isVideoFlags != 0) {
                ObservableField<Boolean> viewModelIsVideo = null;
                if (viewModel != null) {
                    // read viewModel.isVote
                    viewModelIsVideo = viewModel.isVote;
                }
                updateRegistration(3, viewModelIsVideo);
                // safeUnbox turns a null Boolean, or a missing observable, into false, so the view
                // is hidden rather than failing on unboxing.
                boolean viewModelIsVideoGet = ViewDataBinding.safeUnbox(viewModelIsVideo != null ? viewModelIsVideo.get() : null);
                if (isVideoFlags != 0) {
                    // Sets a bit chosen by the value only in the local copy of the flags.
                    // mDirtyFlags was cleared earlier and is not changed by this.
                    dirtyFlags |= viewModelIsVideoGet ? 68719476736L : 34359738368L;
                }
                // false gives 8 (View.GONE) and true gives 0 (View.VISIBLE); for example, isVote =
                // null leads to GONE.
                if (!viewModelIsVideoGet) {
                    viewModelIsVideoVisibility = 8;
                } else {
                    viewModelIsVideoVisibility = 0;
                }
            }
            long imgTextFlags = dirtyFlags & 0x1800010L;
            if (imgTextFlags != 0) {
                ObservableField<String> viewModelImgText = null;
                if (viewModel != null) {
                    // read viewModel.countText
                    viewModelImgText = viewModel.countText;
                }
                updateRegistration(4, viewModelImgText);
                if (viewModelImgText != null) {
                    viewModelImgTextGet = viewModelImgText.get();
                }
                // TextUtils.isEmpty is true for both null and "", so a missing countText and an
                // empty one both hide statusText.
                boolean viewModelImgTextEmpty = TextUtils.isEmpty(viewModelImgTextGet);
                if (imgTextFlags != 0) {
                    dirtyFlags |= viewModelImgTextEmpty ? 4398046511104L : 2199023255552L;
                }
                // Empty gives 8 (View.GONE). For example "3" gives 0, and statusText shows "3".
                if (viewModelImgTextEmpty) {
                    viewModelImgTextVisibility = 8;
                } else {
                    viewModelImgTextVisibility = 0;
                }
            }
            if ((dirtyFlags & 0x1800020L) != 0) {
                ObservableInt viewModelGameNameVis = null;
                if (viewModel != null) {
                    // read viewModel.gameNameVisible
                    viewModelGameNameVis = viewModel.gameNameVisible;
                }
                updateRegistration(5, viewModelGameNameVis);
                if (viewModelGameNameVis != null) {
                    viewModelGameNameVisGet = viewModelGameNameVis.get();
                }
            }
            if ((dirtyFlags & 0x1800040L) != 0) {
                ObservableField<String> viewModelCheckingText = null;
                if (viewModel != null) {
                    // read viewModel.reviewText
                    viewModelCheckingText = viewModel.reviewText;
                }
                updateRegistration(6, viewModelCheckingText);
                if (viewModelCheckingText != null) {
                    viewModelCheckingTextGet = viewModelCheckingText.get();
                }
            }
            if ((dirtyFlags & 0x1800080L) != 0) {
                ObservableInt viewModelContentVisibility = null;
                if (viewModel != null) {
                    // read viewModel.contentVisibility
                    viewModelContentVisibility = viewModel.contentVisibility;
                }
                updateRegistration(7, viewModelContentVisibility);
                if (viewModelContentVisibility != null) {
                    viewModelContentVisibilityGet = viewModelContentVisibility.get();
                }
            }
            if ((dirtyFlags & 0x1800100L) != 0) {
                ObservableField<SpannableStringBuilder> viewModelPostTitle = null;
                if (viewModel != null) {
                    // read viewModel.contentSpan
                    viewModelPostTitle = viewModel.contentSpan;
                }
                updateRegistration(8, viewModelPostTitle);
                if (viewModelPostTitle != null) {
                    viewModelPostTitleGet = viewModelPostTitle.get();
                }
            }
            // The same mask and record-the-branch pattern as isVote, applied to
            // topPriorityMineFlag, which falls back to false when the observable is missing.
            long isTopCanSeeFlags = dirtyFlags & 0x1800200L;
            if (isTopCanSeeFlags != 0) {
                ObservableBoolean viewModelIsTopCanSee = null;
                if (viewModel != null) {
                    // read viewModel.topPriorityMineFlag
                    viewModelIsTopCanSee = viewModel.topPriorityMineFlag;
                }
                updateRegistration(9, viewModelIsTopCanSee);
                boolean viewModelIsTopCanSeeGet = false;
                if (viewModelIsTopCanSee != null) {
                    viewModelIsTopCanSeeGet = viewModelIsTopCanSee.get();
                }
                if (isTopCanSeeFlags != 0) {
                    // As with the other booleans, the extra bit goes only into this method's local
                    // copy of the flags.
                    dirtyFlags |= viewModelIsTopCanSeeGet ? 268435456L : 134217728L;
                }
                if (!viewModelIsTopCanSeeGet) {
                    viewModelIsTopCanSeeVisibility = 8;
                } else {
                    viewModelIsTopCanSeeVisibility = 0;
                }
            }
            if ((dirtyFlags & 0x1800400L) != 0) {
                ObservableField<String> viewModelTicketCount = null;
                if (viewModel != null) {
                    // read viewModel.voteCountText
                    viewModelTicketCount = viewModel.voteCountText;
                }
                updateRegistration(10, viewModelTicketCount);
                if (viewModelTicketCount != null) {
                    viewModelTicketCountGet = viewModelTicketCount.get();
                }
            }
            // Unlike the other booleans, isLiked drives two outputs in the same pass, the icon
            // drawable and the like text colour.
            long isLikeFlags = dirtyFlags & 0x1800800L;
            if (isLikeFlags != 0) {
                ObservableBoolean viewModelIsLike = null;
                if (viewModel != null) {
                    // read viewModel.isLiked
                    viewModelIsLike = viewModel.isLiked;
                }
                updateRegistration(11, viewModelIsLike);
                boolean viewModelIsLikeGet = false;
                if (viewModelIsLike != null) {
                    viewModelIsLikeGet = viewModelIsLike.get();
                }
                if (isLikeFlags != 0) {
                    if (viewModelIsLikeGet) {
                        // Each branch marks two further bits in the local copy: 0x4000000 with a
                        // higher bit when liked, 0x2000000 with another when not.
                        dirtyFlags = (dirtyFlags | 0x4000000L) | 274877906944L;
                    } else {
                        dirtyFlags = (dirtyFlags | 0x2000000L) | 137438953472L;
                    }
                }
                // read viewModel.isLiked.get() ? R.drawable.home_icon_like_s : R.drawable.home_icon_like_d
                viewModelIsLikeDrawable = AppCompatResources.getDrawable(ivLike.getContext(),
                        viewModelIsLikeGet ? R.drawable.home_icon_like_s : R.drawable.home_icon_like_d);
                // Both branches resolve the colour against tvLike, so the theme and resources come
                // from that view's context. For example, liked gives colour 222222 and not liked
                // gives 999999.
                TextView likeTextView;
                int likeColorRes;
                if (viewModelIsLikeGet) {
                    likeTextView = tvLike;
                    likeColorRes = com.eltetix.qr.R.color.color_commmon_text_222222;
                } else {
                    likeTextView = tvLike;
                    likeColorRes = com.eltetix.qr.R.color.color_commmon_text_999999;
                }
                viewModelIsLikeTextColor = ViewDataBinding.getColorFromResource(likeTextView, likeColorRes);
            }
            // topAndRangeFlag controls only topLine; a false or missing flag hides it.
            long isTopLineCanSeeFlags = dirtyFlags & 0x1801000L;
            if (isTopLineCanSeeFlags != 0) {
                ObservableBoolean viewModelIsTopLineCanSee = null;
                if (viewModel != null) {
                    // read viewModel.topAndRangeFlag
                    viewModelIsTopLineCanSee = viewModel.topAndRangeFlag;
                }
                updateRegistration(12, viewModelIsTopLineCanSee);
                boolean viewModelIsTopLineCanSeeGet = false;
                if (viewModelIsTopLineCanSee != null) {
                    viewModelIsTopLineCanSeeGet = viewModelIsTopLineCanSee.get();
                }
                if (isTopLineCanSeeFlags != 0) {
                    dirtyFlags |= viewModelIsTopLineCanSeeGet ? 17179869184L : 8589934592L;
                }
                if (!viewModelIsTopLineCanSeeGet) {
                    viewModelIsTopLineCanSeeVisibility = 8;
                } else {
                    viewModelIsTopLineCanSeeVisibility = 0;
                }
            }
            if ((dirtyFlags & 0x1802000L) != 0) {
                ObservableField<String> viewModelCommentCount = null;
                if (viewModel != null) {
                    // read viewModel.commentCountText
                    viewModelCommentCount = viewModel.commentCountText;
                }
                updateRegistration(13, viewModelCommentCount);
                if (viewModelCommentCount != null) {
                    viewModelCommentCountGet = viewModelCommentCount.get();
                }
            }
            // showRangeFlag controls the selfCanSeeIv and selfCanSeeTx pair together, and hides
            // both when false or missing.
            long isSelfCanSeeFlags = dirtyFlags & 0x1804000L;
            if (isSelfCanSeeFlags != 0) {
                ObservableBoolean viewModelIsSelfCanSee = null;
                if (viewModel != null) {
                    // read viewModel.showRangeFlag
                    viewModelIsSelfCanSee = viewModel.showRangeFlag;
                }
                updateRegistration(14, viewModelIsSelfCanSee);
                boolean viewModelIsSelfCanSeeGet = false;
                if (viewModelIsSelfCanSee != null) {
                    viewModelIsSelfCanSeeGet = viewModelIsSelfCanSee.get();
                }
                if (isSelfCanSeeFlags != 0) {
                    dirtyFlags |= viewModelIsSelfCanSeeGet ? 1073741824L : 536870912L;
                }
                if (!viewModelIsSelfCanSeeGet) {
                    viewModelIsSelfCanSeeVisibility = 8;
                } else {
                    viewModelIsSelfCanSeeVisibility = 0;
                }
            }
            // The mask records the branch taken in the local copy, just like the other boolean
            // sections.
            long isTeenModeFlags = dirtyFlags & 0x1808000L;
            if (isTeenModeFlags != 0) {
                ObservableBoolean viewModelIsTeenMode = null;
                if (viewModel != null) {
                    // read viewModel.teenMode
                    viewModelIsTeenMode = viewModel.teenMode;
                }
                updateRegistration(15, viewModelIsTeenMode);
                boolean viewModelIsTeenModeGet = false;
                if (viewModelIsTeenMode != null) {
                    viewModelIsTeenModeGet = viewModelIsTeenMode.get();
                }
                if (isTeenModeFlags != 0) {
                    dirtyFlags |= viewModelIsTeenModeGet ? 4294967296L : 2147483648L;
                }
                // hidden while teen mode is on
                if (viewModelIsTeenModeGet) {
                    // This is the opposite of the other boolean sections: true gives 8
                    // (View.GONE), and false or a missing flag leaves the group visible.
                    viewModelIsTeenModeVisibility = 8;
                } else {
                    viewModelIsTeenModeVisibility = 0;
                }
            }
            if ((dirtyFlags & 0x1810000L) != 0) {
                ObservableInt viewModelIsTimeIconVis = null;
                if (viewModel != null) {
                    // read viewModel.timeLabelVisibility
                    viewModelIsTimeIconVis = viewModel.timeLabelVisibility;
                }
                updateRegistration(16, viewModelIsTimeIconVis);
                if (viewModelIsTimeIconVis != null) {
                    viewModelIsTimeIconVisGet = viewModelIsTimeIconVis.get();
                }
            }
            if ((dirtyFlags & 0x1820000L) != 0) {
                ObservableInt viewModelLikeNum = null;
                if (viewModel != null) {
                    // read viewModel.likeCount
                    viewModelLikeNum = viewModel.likeCount;
                }
                updateRegistration(17, viewModelLikeNum);
                // A missing observable counts as 0. The int is passed to AppUtils.handlerNum,
                // whose result becomes the like label text.
                viewModelLikeNumText = AppUtils.handlerNum(viewModelLikeNum != null ? viewModelLikeNum.get() : 0);
            }
            // showFlag drives both divide and topMain below; false or missing hides both.
            long isTopLnCanSeeFlags = dirtyFlags & 0x1840000L;
            if (isTopLnCanSeeFlags != 0) {
                ObservableBoolean viewModelIsTopLnCanSee = null;
                if (viewModel != null) {
                    // read viewModel.showFlag
                    viewModelIsTopLnCanSee = viewModel.showFlag;
                }
                updateRegistration(18, viewModelIsTopLnCanSee);
                boolean viewModelIsTopLnCanSeeGet = false;
                if (viewModelIsTopLnCanSee != null) {
                    viewModelIsTopLnCanSeeGet = viewModelIsTopLnCanSee.get();
                }
                if (isTopLnCanSeeFlags != 0) {
                    dirtyFlags |= viewModelIsTopLnCanSeeGet ? 1099511627776L : 549755813888L;
                }
                if (!viewModelIsTopLnCanSeeGet) {
                    viewModelIsTopLnCanSeeVisibility = 8;
                } else {
                    viewModelIsTopLnCanSeeVisibility = 0;
                }
            }
            if ((dirtyFlags & 0x1880000L) != 0) {
                ObservableInt viewModelAttentionVibilty = null;
                if (viewModel != null) {
                    // read viewModel.followVisibility
                    viewModelAttentionVibilty = viewModel.followVisibility;
                }
                updateRegistration(19, viewModelAttentionVibilty);
                if (viewModelAttentionVibilty != null) {
                    viewModelAttentionVibiltyGet = viewModelAttentionVibilty.get();
                }
            }
            if ((dirtyFlags & 0x1900000L) != 0) {
                ObservableField<Integer> viewModelTvTimeColor = null;
                if (viewModel != null) {
                    // read viewModel.offTimeColor
                    viewModelTvTimeColor = viewModel.offTimeColor;
                }
                updateRegistration(20, viewModelTvTimeColor);
                // safeUnbox turns a null Integer into 0, and 0 as a text colour is fully
                // transparent, so a missing colour makes timeTv's text invisible.
                viewModelTvTimeColorGet = ViewDataBinding.safeUnbox(viewModelTvTimeColor != null ? viewModelTvTimeColor.get() : null);
            }
            if ((dirtyFlags & 0x1a00000L) != 0) {
                ObservableField<String> viewModelTvGame = null;
                if (viewModel != null) {
                    // read viewModel.gameName
                    viewModelTvGame = viewModel.gameName;
                }
                updateRegistration(21, viewModelTvGame);
                if (viewModelTvGame != null) {
                    viewModelTvGameGet = viewModelTvGame.get();
                }
            }
            if ((dirtyFlags & 0x1c00000L) != 0) {
                ObservableField<Integer> viewModelAdminVis = null;
                if (viewModel != null) {
                    // read viewModel.editorVisibility
                    viewModelAdminVis = viewModel.editorVisibility;
                }
                updateRegistration(22, viewModelAdminVis);
                // A null editorVisibility unboxes to 0, which is View.VISIBLE, so with no value
                // adminIcon is shown.
                viewModelAdminVisGet = ViewDataBinding.safeUnbox(viewModelAdminVis != null ? viewModelAdminVis.get() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1c00000L) != 0) {
            // Each write below is gated on the same mask as the section that computed its value. A
            // view is touched only when its source changed or everything was invalidated, and
            // untouched views keep their current state.
            this.adminIcon.setVisibility(viewModelAdminVisGet);
        }
        // followVisibility is used directly as the visibility of the attend view.
        if ((dirtyFlags & 0x1880000L) != 0) {
            this.attend.setVisibility(viewModelAttentionVibiltyGet);
        }
        // Commands are rebound only on bit 23 or 24. For example, an isLiked change alone updates
        // the icon but leaves every click listener as it was. With a null model, null commands are
        // passed to the adapters.
        if ((dirtyFlags & 0x1800000L) != 0) {
            BindingAdapters.onClickCommand(this.attend, viewModelAttendClickCommand, false, null);
            BindingAdapters.replyCurrentView(this.attendLottie, viewModelAttendLottieReplyCommand);
            BindingAdapters.replyCurrentView(this.cardView, viewModelCardReplyCommand);
            BindingAdapters.onClickCommand(this.cardView, viewModelCardClickCommand, false, null);
            BindingAdapters.onClickCommand(this.ivComment, viewModelCommentClickCommand, false, null);
            BindingAdapters.replyCurrentView(this.ivHeadImg, viewModelHeadImgReplyCommand);
            // The profile command is bound to both the head image and titleText, so tapping either
            // one runs the same action.
            BindingAdapters.onClickCommand(this.ivHeadImg, viewModelUserClickCommand, false, null);
            BindingAdapters.replyCurrentView(this.ivLike, viewModelLikeImgReplyCommand);
            // The like command is bound to both ivLike and tvLike, and comment and ticket commands
            // are paired the same way below.
            BindingAdapters.onClickCommand(this.ivLike, viewModelLikeClickCommand, false, null);
            BindingAdapters.onClickCommand(this.ivShare, viewModelShareClickCommand, false, null);
            BindingAdapters.onClickCommand(this.ivTicketCount, viewModelTicketClickCommand, false, null);
            BindingAdapters.replyCurrentView(this.mFlowLayout, viewModelFlowLayoutReplyCommand);
            BindingAdapters.replyCurrentView(this.constraintLayout, viewModelRootReplyCommand);
            BindingAdapters.onClickCommand(this.constraintLayout, viewModelRootClickCommand, false, null);
            // The root gets both a click and a long-click command, and each is bound separately
            // from the other.
            BindingAdapters.onLongClickCommand(this.constraintLayout, viewModelRootLongClickCommand, null);
            BindingAdapters.replyCurrentView(this.lottieView, viewModelLottieReplyCommand);
            // titleText shows userName, which, like the commands, is refreshed only when the model
            // is replaced or invalidated.
            TextViewBindingAdapter.setText(this.titleText, viewModelNickname);
            BindingAdapters.onClickCommand(this.titleText, viewModelUserClickCommand, false, null);
            BindingAdapters.replyCurrentView(this.rlTitle, viewModelTitleReplyCommand);
            BindingAdapters.onClickCommand(this.tvComment, viewModelCommentClickCommand, false, null);
            BindingAdapters.replyCurrentView(this.tvContent, viewModelContentReplyCommand);
            BindingAdapters.onClickCommand(this.tvLike, viewModelLikeClickCommand, false, null);
            BindingAdapters.onClickCommand(this.tvTicketCount, viewModelTicketClickCommand, false, null);
        }
        if ((dirtyFlags & 0x1800040L) != 0) {
            // Text and visibility of checking have separate masks (slot 6 and slot 1), so a
            // visibility change does not reset the text.
            TextViewBindingAdapter.setText(this.checking, viewModelCheckingTextGet);
        }
        if ((dirtyFlags & 0x1800002L) != 0) {
            this.checking.setVisibility(viewModelIsCheckingVisGet);
        }
        if ((dirtyFlags & 0x1840000L) != 0) {
            // divide and topMain always share one visibility value, taken from showFlag.
            this.divide.setVisibility(viewModelIsTopLnCanSeeVisibility);
            this.topMain.setVisibility(viewModelIsTopLnCanSeeVisibility);
        }
        if ((dirtyFlags & 0x1a00000L) != 0) {
            // Text and visibility of gameTv come from slots 21 and 5 and are written independently
            // of each other.
            TextViewBindingAdapter.setText(this.gameTv, viewModelTvGameGet);
        }
        if ((dirtyFlags & 0x1800020L) != 0) {
            this.gameTv.setVisibility(viewModelGameNameVisGet);
        }
        if ((dirtyFlags & 0x1800800L) != 0) {
            // The drawable and the colour were both worked out in the isLiked section, so they
            // always change together.
            ImageViewBindingAdapter.setImageDrawable(this.ivLike, viewModelIsLikeDrawable);
            this.tvLike.setTextColor(viewModelIsLikeTextColor);
        }
        if ((dirtyFlags & 0x1800001L) != 0) {
            // ivTicketCount and tvTicketCount share voteVisibility, so they appear and disappear
            // as a pair.
            this.ivTicketCount.setVisibility(viewModelIsShowTicketGet);
            this.tvTicketCount.setVisibility(viewModelIsShowTicketGet);
        }
        if ((dirtyFlags & 0x1800008L) != 0) {
            this.imageView.setVisibility(viewModelIsVideoVisibility);
        }
        if ((dirtyFlags & 0x1800010L) != 0) {
            // statusText gets its text and its visibility in the same step, so an empty count is
            // both cleared and hidden.
            TextViewBindingAdapter.setText(this.statusText, viewModelImgTextGet);
            this.statusText.setVisibility(viewModelImgTextVisibility);
        }
        if ((dirtyFlags & 0x1808000L) != 0) {
            // Hiding the group hides every view it references in the layout.
            this.group.setVisibility(viewModelIsTeenModeVisibility);
        }
        if ((dirtyFlags & 0x1800100L) != 0) {
            // rlTitle receives contentSpan as a SpannableStringBuilder, so the spans set by the
            // view model are kept in what is displayed.
            TextViewBindingAdapter.setText(this.rlTitle, viewModelPostTitleGet);
        }
        if ((dirtyFlags & 0x1804000L) != 0) {
            this.selfCanSeeIv.setVisibility(viewModelIsSelfCanSeeVisibility);
            this.selfCanSeeTx.setVisibility(viewModelIsSelfCanSeeVisibility);
        }
        if ((dirtyFlags & 0x1810000L) != 0) {
            this.time.setVisibility(viewModelIsTimeIconVisGet);
        }
        if ((dirtyFlags & 0x1800004L) != 0) {
            TextViewBindingAdapter.setText(this.timeTv, viewModelTvTimeGet);
        }
        // The colour of timeTv has its own slot, 20, so changing the colour leaves the time text
        // alone, and changing the text leaves the colour alone.
        if ((dirtyFlags & 0x1900000L) != 0) {
            this.timeTv.setTextColor(viewModelTvTimeColorGet);
        }
        if ((dirtyFlags & 0x1800200L) != 0) {
            // topCanSeeIm and topCanSeeTx always share the visibility worked out from
            // topPriorityMineFlag.
            this.topCanSeeIm.setVisibility(viewModelIsTopCanSeeVisibility);
            this.topCanSeeTx.setVisibility(viewModelIsTopCanSeeVisibility);
        }
        if ((dirtyFlags & 0x1801000L) != 0) {
            this.topLine.setVisibility(viewModelIsTopLineCanSeeVisibility);
        }
        if ((dirtyFlags & 0x1802000L) != 0) {
            // commentCountText is shown as it is; a null value reaches the text adapter as null.
            TextViewBindingAdapter.setText(this.tvComment, viewModelCommentCountGet);
        }
        if ((dirtyFlags & 0x1800080L) != 0) {
            this.tvContent.setVisibility(viewModelContentVisibilityGet);
        }
        if ((dirtyFlags & 0x1820000L) != 0) {
            // Writes the formatted like count that was worked out from likeCount.
            TextViewBindingAdapter.setText(this.tvLike, viewModelLikeNumText);
        }
        if ((dirtyFlags & 0x1800400L) != 0) {
            // The vote count text comes from slot 10, so it is independent of the ticket views'
            // visibility in slot 0.
            TextViewBindingAdapter.setText(this.tvTicketCount, viewModelTicketCountGet);
        }
    }
}
