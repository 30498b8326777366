/*
 * Keeps an off_item_two_img card in step with a PostImageViewModel through one 64-bit dirty mask
 * guarded by the binding's own lock. setViewModel sets bit 25 and invalidateAll sets bit 26. A
 * change on a registered observable reaches onFieldChange, whose case for that slot sets the bit
 * with the same index, and each of these paths then schedules a rebind. executeBindings snapshots
 * and clears the mask, reads each dirty property into locals while re-registering its observable,
 * and then writes only the views whose bits were set. For every property, the updateRegistration
 * index, the onFieldChange case and the bit must stay equal.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.MFlowLayout;
import com.eltetix.kjq.profile.ui.view.MaxTextLinearView;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;

/**
 * Bindings data holder
 */
public class OffItemTwoImgBindingImpl extends OffItemTwoImgBinding {

    /**
     * Null means mapBindings receives no included-layout information for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled once in the static block and read by mapBindings. The constructor's casts depend on
     * the same indexes, so an index changed here must also change where the array is read.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no binding expressions. They take indexes 35–43, after the
        // expression-bound views at 0–34, and are handed to the superclass only as fields.
        sViewsWithIds.put(R.id.content_main, 35);
        sViewsWithIds.put(R.id.tv_username, 36);
        sViewsWithIds.put(R.id.content_txt_main, 37);
        sViewsWithIds.put(R.id.card, 38);
        // This id is taken from a second R class named in full rather than from the imported R.
        // The layout's guideline must carry exactly this id, or index 39 stays unfilled.
        sViewsWithIds.put(com.eltetix.qr.R.id.guild_line, 39);
        sViewsWithIds.put(R.id.guild_line1, 40);
        sViewsWithIds.put(R.id.center_divide, 41);
        sViewsWithIds.put(R.id.center_divide1, 42);
        sViewsWithIds.put(R.id.bottom_main, 43);
    }

    /**
     * Dirty-bit layout: bit n (1L << n) for n 0–24 belongs to the observable registered under
     * local field id n. Bit 25 (0x2000000) means the view model was replaced, and bit 26
     * (0x4000000) means a full invalidate. Every apply block in executeBindings tests its own bit
     * together with bits 25 and 26 (mask 0x6000000), so replacing the view model or invalidating
     * refreshes everything. The initial -1 sets every bit until the constructor's invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views that carry expressions but have no field in the superclass are kept in private fields
     * named after their binding index.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView20;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView24;
    @NonNull
    private final LottieAnimationView mboundView31;
    /**
     * Index 34 is a ConstraintLayout Group driven only by teenMode.
     */
    @NonNull
    private final Group mboundView34;
    /**
     * Index 9 shows userName and, like head, runs profileCommand when clicked.
     */
    @NonNull
    private final TextView mboundView9;

    /**
     * Public entry for a freshly inflated or bound root. It maps the views first and then hands
     * the array to the private constructor.
     */
    public OffItemTwoImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 slots hold indexes 0 through 43, the highest index put into sViewsWithIds. Raising an
        // index past 43 needs a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }

    /**
     * Takes the array that mapBindings produced. Each cast must match the view type at that index,
     * or construction fails with ClassCastException.
     */
    private OffItemTwoImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 25 is the number of local observable slots, ids 0–24. It must match the
        // updateRegistration indexes in executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 25
                , (ImageView) bindings[10]
                , (ImageView) bindings[15]
                , (LottieAnimationView) bindings[16]
                , (View) bindings[43]
                , (ConstraintLayout) bindings[38]
                , (View) bindings[41]
                , (View) bindings[42]
                , (TextView) bindings[14]
                , (View) bindings[35]
                , (View) bindings[37]
                , (View) bindings[7]
                , (TextView) bindings[13]
                , (Guideline) bindings[39]
                , (Guideline) bindings[40]
                , (RoundedImageView) bindings[19]
                , (RoundedImageView) bindings[21]
                , (RoundedImageView) bindings[23]
                , (ImageView) bindings[29]
                , (HeadView) bindings[8]
                , (ImageView) bindings[32]
                , (ImageView) bindings[26]
                , (ImageView) bindings[27]
                , (MFlowLayout) bindings[25]
                , (TextView) bindings[17]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
                , (ImageView) bindings[11]
                , (TextView) bindings[12]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[4]
                , (View) bindings[1]
                , (TextView) bindings[30]
                , (AppCompatTextView) bindings[18]
                , (TextView) bindings[33]
                , (TextView) bindings[28]
                , (MaxTextLinearView) bindings[36]
        );
        // Clears the tag the layout used to locate each bound view in mapBindings, so the tag is
        // free for other uses once the view has been found.
        this.ivAdmin.setTag(null);
        this.ivAttention.setTag(null);
        this.lottieAttention.setTag(null);
        this.checkingTxt.setTag(null);
        this.topLnDivider.setTag(null);
        this.tvGameName.setTag(null);
        this.img1.setTag(null);
        this.img2.setTag(null);
        this.img3.setTag(null);
        this.ivComment.setTag(null);
        this.head.setTag(null);
        this.ivLike.setTag(null);
        this.ivOption.setTag(null);
        this.ivTicket.setTag(null);
        this.flowLayout.setTag(null);
        // Index 0 is the root ConstraintLayout. It receives the item click and long-click commands
        // and the root current-view callback.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Indexes 20, 22 and 24 are the caption TextViews fed by firstGifText, secondGifText and
        // moreCountText, next to img1 (19), img2 (21) and img3 (23).
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
        // Index 31 receives likeAnimBindCommand. lottieAttention receives the separate
        // followAnimBindCommand.
        this.mboundView31 = (LottieAnimationView) bindings[31];
        this.mboundView31.setTag(null);
        // Setting this Group's visibility is the only binding the views it references get from
        // teenMode.
        this.mboundView34 = (Group) bindings[34];
        this.mboundView34.setTag(null);
        // The name text at index 9 is set from the plain userName field, so it changes only on
        // model replacement or invalidateAll.
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvTitle.setTag(null);
        this.ivSelfVisible.setTag(null);
        this.tvSelfVisible.setTag(null);
        this.ivTime.setTag(null);
        this.tvTime.setTag(null);
        this.ivTop.setTag(null);
        this.tvTop.setTag(null);
        this.topLine.setTag(null);
        this.topLn.setTag(null);
        this.tvCommentCount.setTag(null);
        this.tvContent.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvTicketCount.setTag(null);
        // Tags the root with this binding, so looking up the binding from the root view later
        // returns this instance.
        setRootTag(root);
        // Replaces the all-ones initial value with bit 26 alone and schedules the first bind. That
        // bind runs every block with whatever view model is set at that time, possibly null.
        invalidateAll();
    }

    /**
     * Each onChange method sets only the bit whose index equals its local field id. Only field id
     * 0, a whole-value change, marks the bit; any other id returns false and schedules no rebind.
     * Setting the bit under the lock keeps it from racing the snapshot-and-clear in
     * executeBindings.
     */
    private boolean onChangeViewModelAdminVis(ObservableField<Integer> ViewModelAdminVis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x800000 is 1L << 23, the bit for slot 23, where editorVisibility is registered.
                // The next pass unboxes it again and reapplies ivAdmin's visibility.
                mDirtyFlags |= 0x800000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAttentionVibilty(ObservableInt ViewModelAttentionVibilty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x80000 is 1L << 19, the bit for followVisibility in slot 19. Only ivAttention's
                // visibility is rewritten.
                mDirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCheckingText(ObservableField<String> ViewModelCheckingText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x20 is 1L << 5, the bit for reviewText. It refreshes checkingTxt's text but not
                // its visibility, which uses bit 2.
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCommentCount(ObservableField<String> ViewModelCommentCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x2000 is 1L << 13, the bit for commentCountText, which rewrites
                // tvCommentCount's text.
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelContentVisibility(ObservableInt ViewModelContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x40 is 1L << 6, the bit for contentVisibility, which rewrites tvContent's
                // visibility only.
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelGameNameVis(ObservableInt ViewModelGameNameVis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x10 is 1L << 4, the bit for gameNameVisible. It drives tvGameName's visibility,
                // while its text uses bit 22.
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelImgText1(ObservableField<String> ViewModelImgText1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x800 is 1L << 11, the bit for firstGifText. The caption at index 20 gets both
                // new text and a recomputed visibility.
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelImgText2(ObservableField<String> ViewModelImgText2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x100000 is 1L << 20, the bit for secondGifText, which drives the caption at
                // index 22 the same way.
                mDirtyFlags |= 0x100000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelImgText3(ObservableField<String> ViewModelImgText3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 1L is bit 0, the bit for moreCountText, which drives the caption at index 24.
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsCheckingVis(ObservableInt ViewModelIsCheckingVis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 4L is 1L << 2, the bit for reviewVisibility, which rewrites checkingTxt's
                // visibility.
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsLike(ObservableBoolean ViewModelIsLike, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x400 is 1L << 10, the bit for isLiked. One flip redraws ivLike's icon and
                // recolors tvLikeCount in the same pass.
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsSelfCanSee(ObservableBoolean ViewModelIsSelfCanSee, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x4000 is 1L << 14, the bit for showRangeFlag, which shows or hides
                // ivSelfVisible and tvSelfVisible together.
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsShowTicket(ObservableInt ViewModelIsShowTicket, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 2L is 1L << 1, the bit for voteVisibility, which sets ivTicket and tvTicketCount
                // to the same visibility.
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsTeenMode(ObservableBoolean ViewModelIsTeenMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x8000 is 1L << 15, the bit for teenMode, which rewrites the Group at index 34.
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsTimeIconVis(ObservableInt ViewModelIsTimeIconVis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x10000 is 1L << 16, the bit for timeLabelVisibility, which affects ivTime only.
                mDirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsTopCanSee(ObservableBoolean ViewModelIsTopCanSee, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x100 is 1L << 8, the bit for topPriorityMineFlag, which shows or hides ivTop
                // and tvTop together.
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsTopLineCanSee(ObservableBoolean ViewModelIsTopLineCanSee, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x1000 is 1L << 12, the bit for topAndRangeFlag, which drives topLine alone.
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsTopLnCanSee(ObservableBoolean ViewModelIsTopLnCanSee, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x40000 is 1L << 18, the bit for showFlag, which drives topLnDivider and topLn
                // together.
                mDirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLikeNum(ObservableInt ViewModelLikeNum, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x20000 is 1L << 17, the bit for likeCount. The count is formatted again and
                // written to tvLikeCount's text.
                mDirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelMoreImgVisibility(ObservableInt ViewModelMoreImgVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x1000000 is 1L << 24, the bit for imgViewVisibility, the highest observable
                // bit. It affects img3's visibility only.
                mDirtyFlags |= 0x1000000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPostTitle(ObservableField<SpannableStringBuilder> ViewModelPostTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x80 is 1L << 7, the bit for contentSpan, whose value becomes tvTitle's text.
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTicketCount(ObservableField<String> ViewModelTicketCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x200 is 1L << 9, the bit for voteCountText, which rewrites tvTicketCount's
                // text.
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTvGame(ObservableField<String> ViewModelTvGame, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x400000 is 1L << 22, the bit for gameName, which rewrites tvGameName's text.
                mDirtyFlags |= 0x400000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTvTime(ObservableField<String> ViewModelTvTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 8L is 1L << 3, the bit for offTimeText, which rewrites tvTime's text.
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTvTimeColor(ObservableField<Integer> ViewModelTvTimeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x200000 is 1L << 21, the bit for offTimeColor, which rewrites tvTime's text
                // color only.
                mDirtyFlags |= 0x200000L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from the moment any bit is set until executeBindings clears the flags. This
        // includes the state right after construction.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 15 is handled. Any other id returns false so the caller knows the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (15 == variableId) {
            // A non-null value of another type throws ClassCastException here. Null is accepted
            // and clears the bound values.
            setViewModel((PostImageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PostImageViewModel ViewModel) {
        // The field is written before the lock, and only the dirty bit is published under it.
        // executeBindings reads mViewModel once after taking its own snapshot of the flags.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000000L;
        }
        // Uses the same id 15 as setVariable, so listeners on this binding see the view model
        // change.
        notifyPropertyChanged(15);
        // requestRebind schedules executeBindings rather than running it. Several setViewModel
        // calls before that pass leave bit 25 set once, and the pass binds whichever model was
        // stored last.
        super.requestRebind();
    }

    /**
     * Works in two phases. First each dirty property is read from one view model reference into
     * locals and its observable re-registered. Then each view whose mask bit is set is written. A
     * change that a view write triggers only sets a new bit in mDirtyFlags and does not alter the
     * values already computed for this pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags under one lock means a change that arrives during this
            // pass sets a fresh bit. That change is then picked up by the next pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so every block in this pass sees the same view model, even if setViewModel
        // runs concurrently.
        PostImageViewModel viewModel = mViewModel;
        // Every local below is assigned on every path before the apply phase. Java's
        // definite-assignment rule needs that, because the apply blocks read these locals under
        // their own masks rather than inside the reading branches.
        BindingCommand viewModelImg3ClickCommand;
        int viewModelImgText2Visibility;
        BindingCommand<LottieAnimationView> viewModelLikeLottieCurrentView;
        BindingCommand<LottieAnimationView> viewModelAttentionCurrentView;
        BindingCommand viewModelItemClickCommand;
        String viewModelUserName;
        BindingCommand<TextView> viewModelContentCurrentView;
        int viewModelImgText3Visibility;
        int viewModelIsCheckingVisGet;
        String viewModelTvTimeGet;
        int viewModelContentVisibilityGet;
        String viewModelImgText2Get;
        String viewModelTicketCountGet;
        Drawable viewModelIsLikeDrawable;
        String viewModelImgText1Get;
        int viewModelImgText1Visibility;
        String viewModelCommentCountGet;
        int viewModelIsTopLineCanSeeVisibility;
        int viewModelIsTimeIconVisGet;
        int viewModelIsTeenModeVisibility;
        int viewModelTvTimeColorUnboxed;
        BindingCommand<TextView> viewModelTitleCurrentView;
        BindingCommand viewModelItemLongClickCommand;
        BindingCommand<ImageView> viewModelLikeIconCurrentView;
        BindingCommand viewModelImg2ClickCommand;
        String viewModelImgText3Get;
        BindingCommand<ImageView> viewModelImg1CurrentView;
        BindingCommand viewModelCommentClickCommand;
        SpannableStringBuilder viewModelPostTitleGet;
        String viewModelLikeNumText;
        String viewModelTvGameGet;
        int viewModelMoreImgVisibilityGet;
        BindingCommand viewModelOptionClickCommand;
        BindingCommand<HeadView> viewModelHeadCurrentView;
        BindingCommand viewModelAttentionClickCommand;
        String viewModelCheckingTextGet;
        int viewModelAttentionVibiltyGet;
        BindingCommand<MFlowLayout> viewModelFlowLayoutCurrentView;
        int viewModelAdminVisUnboxed;
        BindingCommand<ImageView> viewModelImg2CurrentView;
        int viewModelGameNameVisGet;
        BindingCommand<ConstraintLayout> viewModelRootCurrentView;
        BindingCommand viewModelImg1ClickCommand;
        BindingCommand<ImageView> viewModelImg3CurrentView;
        int viewModelIsLikeTextColor;
        BindingCommand viewModelUserClickCommand;
        BindingCommand viewModelLikeClickCommand;
        BindingCommand viewModelTicketClickCommand;
        int viewModelIsTopLnCanSeeVisibility;
        int viewModelIsShowTicketGet;
        int viewModelIsSelfCanSeeVisibility;
        int viewModelIsTopCanSeeVisibility;

        // 0x7ffffff covers bits 0–26. When none are set, the else branch supplies defaults, and
        // every apply block below is skipped because each tests a subset of these bits.
        if ((0x7ffffffL & dirtyFlags) != 0L) {
            // Commands, current-view callbacks and userName are plain fields, not observables.
            // They are re-read only when the view model is replaced or everything is invalidated.
            // Reassigning one on the same view model instance does not reach the views until then.
            if ((dirtyFlags & 0x6000000L) != 0L && viewModel != null) {
                // The field names do not match the local or view names. For example,
                // collectCommand feeds ivTicket and tvTicketCount, forwardCommand feeds ivOption,
                // moreCommand feeds the root's long click, and topicClickCommand feeds the flow
                // layout's current-view callback.
                viewModelTicketClickCommand = viewModel.collectCommand;
                viewModelImg3ClickCommand = viewModel.thirdImageClick;
                viewModelHeadCurrentView = viewModel.headBindCommand;
                viewModelFlowLayoutCurrentView = viewModel.topicClickCommand;
                viewModelTitleCurrentView = viewModel.titleBindCommand;
                viewModelRootCurrentView = viewModel.layoutBindCommand;
                viewModelImg1ClickCommand = viewModel.firstImageClick;
                viewModelItemLongClickCommand = viewModel.moreCommand;
                viewModelLikeLottieCurrentView = viewModel.likeAnimBindCommand;
                viewModelOptionClickCommand = viewModel.forwardCommand;
                viewModelImg2CurrentView = viewModel.secondImageLoad;
                viewModelImg1CurrentView = viewModel.firstImageLoad;
                viewModelLikeIconCurrentView = viewModel.likeIconBindCommand;
                viewModelAttentionCurrentView = viewModel.followAnimBindCommand;
                viewModelItemClickCommand = viewModel.itemClickCommand;
                viewModelImg2ClickCommand = viewModel.secondImageClick;
                viewModelLikeClickCommand = viewModel.likeCommand;
                viewModelUserName = viewModel.userName;
                viewModelUserClickCommand = viewModel.profileCommand;
                viewModelAttentionClickCommand = viewModel.followCommand;
                viewModelImg3CurrentView = viewModel.thirdImageLoad;
                viewModelContentCurrentView = viewModel.contentBindCommand;
                viewModelCommentClickCommand = viewModel.commentCommand;
            } else {
                // With a null view model every command and callback becomes null, and the apply
                // block at 1110 passes those nulls on to BindingAdapters.
                viewModelImg2CurrentView = null;
                viewModelCommentClickCommand = null;
                viewModelImg1CurrentView = null;
                viewModelTicketClickCommand = null;
                viewModelOptionClickCommand = null;
                viewModelImg3ClickCommand = null;
                viewModelTitleCurrentView = null;
                viewModelRootCurrentView = null;
                viewModelImg1ClickCommand = null;
                viewModelItemLongClickCommand = null;
                viewModelHeadCurrentView = null;
                viewModelFlowLayoutCurrentView = null;
                viewModelLikeLottieCurrentView = null;
                viewModelLikeIconCurrentView = null;
                viewModelAttentionCurrentView = null;
                viewModelItemClickCommand = null;
                viewModelImg2ClickCommand = null;
                viewModelLikeClickCommand = null;
                viewModelUserName = null;
                viewModelUserClickCommand = null;
                viewModelAttentionClickCommand = null;
                viewModelImg3CurrentView = null;
                viewModelContentCurrentView = null;
            }
            // 0x6000001 is bit 0 (imgText3) plus bits 25 and 26. The same mask guards the apply
            // block at 1174, so the value read here is always the one written.
            long imgText3Dirty = dirtyFlags & 0x6000001L;
            if (imgText3Dirty != 0L) {
                ObservableField<String> viewModelImgText3;
                if (viewModel != null) {
                    viewModelImgText3 = viewModel.moreCountText;
                } else {
                    viewModelImgText3 = null;
                }
                // Passing null drops any listener previously registered under slot 0. A view model
                // without this field therefore stops driving the view instead of leaving a stale
                // listener behind.
                updateRegistration(0, viewModelImgText3);
                if (viewModelImgText3 != null) {
                    viewModelImgText3Get = viewModelImgText3.get();
                } else {
                    viewModelImgText3Get = null;
                }
                // TextUtils.isEmpty treats null and "" alike. Either one hides the caption with
                // GONE (8); any other text shows it with VISIBLE (0).
                boolean imgText3Empty = TextUtils.isEmpty(viewModelImgText3Get);
                if (imgText3Dirty != 0L) {
                    // 17179869184 is 1L << 34 and 8589934592 is 1L << 33. They are ORed into the
                    // local copy only, so mDirtyFlags never holds bits above 26.
                    dirtyFlags |= imgText3Empty ? 17179869184L : 8589934592L;
                }
                if (imgText3Empty) {
                    viewModelImgText3Visibility = 8;
                } else {
                    viewModelImgText3Visibility = 0;
                }
            } else {
                // These defaults never reach a view, because the apply block for this caption
                // tests the same mask that just failed.
                viewModelImgText3Get = null;
                viewModelImgText3Visibility = 0;
            }
            if ((dirtyFlags & 0x6000002L) != 0L) {
                ObservableInt viewModelIsShowTicket;
                if (viewModel != null) {
                    viewModelIsShowTicket = viewModel.voteVisibility;
                } else {
                    viewModelIsShowTicket = null;
                }
                // The int read from an ObservableInt is passed straight to setVisibility later, so
                // it must be VISIBLE (0), INVISIBLE (4) or GONE (8).
                updateRegistration(1, viewModelIsShowTicket);
                if (viewModelIsShowTicket != null) {
                    viewModelIsShowTicketGet = viewModelIsShowTicket.get();
                } else {
                    // A missing observable yields 0, which setVisibility treats as VISIBLE.
                    viewModelIsShowTicketGet = 0;
                }
            } else {
                viewModelIsShowTicketGet = 0;
            }
            // reviewVisibility in slot 2 sets checkingTxt's visibility, and reviewText in slot 5
            // sets its text, so each can change without re-reading the other.
            if ((dirtyFlags & 0x6000004L) != 0L) {
                ObservableInt viewModelIsCheckingVis;
                if (viewModel != null) {
                    viewModelIsCheckingVis = viewModel.reviewVisibility;
                } else {
                    viewModelIsCheckingVis = null;
                }
                // When the model is replaced, this moves the slot 2 listener from the old model's
                // reviewVisibility to the new one's. Changes on the old model then stop marking
                // bit 2.
                updateRegistration(2, viewModelIsCheckingVis);
                if (viewModelIsCheckingVis != null) {
                    viewModelIsCheckingVisGet = viewModelIsCheckingVis.get();
                } else {
                    viewModelIsCheckingVisGet = 0;
                }
            } else {
                viewModelIsCheckingVisGet = 0;
            }
            // offTimeText in slot 3 is tvTime's text. Its color comes from offTimeColor in slot
            // 21, and a null value leaves the text null.
            if ((dirtyFlags & 0x6000008L) != 0L) {
                ObservableField<String> viewModelTvTime;
                if (viewModel != null) {
                    viewModelTvTime = viewModel.offTimeText;
                } else {
                    viewModelTvTime = null;
                }
                updateRegistration(3, viewModelTvTime);
                if (viewModelTvTime != null) {
                    viewModelTvTimeGet = viewModelTvTime.get();
                } else {
                    viewModelTvTimeGet = null;
                }
            } else {
                viewModelTvTimeGet = null;
            }
            // gameNameVisible in slot 4 controls tvGameName's visibility, and gameName in slot 22
            // supplies its text.
            if ((dirtyFlags & 0x6000010L) != 0L) {
                ObservableInt viewModelGameNameVis;
                if (viewModel != null) {
                    viewModelGameNameVis = viewModel.gameNameVisible;
                } else {
                    viewModelGameNameVis = null;
                }
                updateRegistration(4, viewModelGameNameVis);
                if (viewModelGameNameVis != null) {
                    viewModelGameNameVisGet = viewModelGameNameVis.get();
                } else {
                    viewModelGameNameVisGet = 0;
                }
            } else {
                viewModelGameNameVisGet = 0;
            }
            if ((dirtyFlags & 0x6000020L) != 0L) {
                ObservableField<String> viewModelCheckingText;
                if (viewModel != null) {
                    viewModelCheckingText = viewModel.reviewText;
                } else {
                    viewModelCheckingText = null;
                }
                updateRegistration(5, viewModelCheckingText);
                if (viewModelCheckingText != null) {
                    viewModelCheckingTextGet = viewModelCheckingText.get();
                } else {
                    viewModelCheckingTextGet = null;
                }
            } else {
                viewModelCheckingTextGet = null;
            }
            // Only tvContent's visibility is bound from this value. tvContent's text is never set
            // in this method, and tvContent receives contentBindCommand as its current-view
            // callback instead.
            if ((dirtyFlags & 0x6000040L) != 0L) {
                ObservableInt viewModelContentVisibility;
                if (viewModel != null) {
                    viewModelContentVisibility = viewModel.contentVisibility;
                } else {
                    viewModelContentVisibility = null;
                }
                updateRegistration(6, viewModelContentVisibility);
                if (viewModelContentVisibility != null) {
                    viewModelContentVisibilityGet = viewModelContentVisibility.get();
                } else {
                    viewModelContentVisibilityGet = 0;
                }
            } else {
                viewModelContentVisibilityGet = 0;
            }
            // contentSpan is written into tvTitle, not tvContent. A null observable or value gives
            // tvTitle null text.
            if ((dirtyFlags & 0x6000080L) != 0L) {
                ObservableField<SpannableStringBuilder> viewModelPostTitle;
                if (viewModel != null) {
                    viewModelPostTitle = viewModel.contentSpan;
                } else {
                    viewModelPostTitle = null;
                }
                updateRegistration(7, viewModelPostTitle);
                if (viewModelPostTitle != null) {
                    viewModelPostTitleGet = viewModelPostTitle.get();
                } else {
                    viewModelPostTitleGet = null;
                }
            } else {
                viewModelPostTitleGet = null;
            }
            // topPriorityMineFlag in slot 8 is turned into a visibility for ivTop and tvTop. True
            // gives 0 and false gives 8.
            long isTopCanSeeDirty = dirtyFlags & 0x6000100L;
            if (isTopCanSeeDirty != 0L) {
                ObservableBoolean viewModelIsTopCanSee;
                if (viewModel != null) {
                    viewModelIsTopCanSee = viewModel.topPriorityMineFlag;
                } else {
                    viewModelIsTopCanSee = null;
                }
                updateRegistration(8, viewModelIsTopCanSee);
                boolean viewModelIsTopCanSeeGet;
                if (viewModelIsTopCanSee != null) {
                    viewModelIsTopCanSeeGet = viewModelIsTopCanSee.get();
                } else {
                    viewModelIsTopCanSeeGet = false;
                }
                if (isTopCanSeeDirty != 0L) {
                    // 1073741824 is 1L << 30 and 536870912 is 1L << 29, both local only.
                    dirtyFlags |= viewModelIsTopCanSeeGet ? 1073741824L : 536870912L;
                }
                // False and a missing observable both give GONE. True gives VISIBLE.
                if (!viewModelIsTopCanSeeGet) {
                    viewModelIsTopCanSeeVisibility = 8;
                } else {
                    viewModelIsTopCanSeeVisibility = 0;
                }
            } else {
                viewModelIsTopCanSeeVisibility = 0;
            }
            // voteCountText in slot 9 is tvTicketCount's text. Whether that text is visible is
            // decided by voteVisibility in slot 1.
            if ((dirtyFlags & 0x6000200L) != 0L) {
                ObservableField<String> viewModelTicketCount;
                if (viewModel != null) {
                    viewModelTicketCount = viewModel.voteCountText;
                } else {
                    viewModelTicketCount = null;
                }
                updateRegistration(9, viewModelTicketCount);
                if (viewModelTicketCount != null) {
                    viewModelTicketCountGet = viewModelTicketCount.get();
                } else {
                    viewModelTicketCountGet = null;
                }
            } else {
                viewModelTicketCountGet = null;
            }
            // isLiked in slot 10 is the only input for both the like icon and the like count's
            // color.
            long isLikeDirty = dirtyFlags & 0x6000400L;
            if (isLikeDirty != 0L) {
                ObservableBoolean viewModelIsLike;
                if (viewModel != null) {
                    viewModelIsLike = viewModel.isLiked;
                } else {
                    viewModelIsLike = null;
                }
                updateRegistration(10, viewModelIsLike);
                boolean viewModelIsLikeGet;
                if (viewModelIsLike != null) {
                    viewModelIsLikeGet = viewModelIsLike.get();
                } else {
                    viewModelIsLikeGet = false;
                }
                // Drawable branch bits are 1L << 28 (liked) and 1L << 27 (not liked). Color branch
                // bits are 17592186044416 = 1L << 44 and 8796093022208 = 1L << 43. All stay local
                // to this pass.
                if (isLikeDirty != 0L) {
                    long drawableFlags;
                    long colorFlags;
                    // A null model or a missing isLiked reads as false, so the card shows
                    // home_icon_like_d with the color_commmon_text_999999 resource. True switches
                    // to home_icon_like_s and color_commmon_text_222222.
                    if (viewModelIsLikeGet) {
                        drawableFlags = dirtyFlags | 0x10000000L;
                        colorFlags = 17592186044416L;
                    } else {
                        drawableFlags = dirtyFlags | 0x8000000L;
                        colorFlags = 8796093022208L;
                    }
                    dirtyFlags = drawableFlags | colorFlags;
                }
                // Resolved through AppCompatResources with ivLike's context, so vector drawables
                // and the view's theme apply.
                viewModelIsLikeDrawable = AppCompatResources.getDrawable(this.ivLike.getContext(),
                        viewModelIsLikeGet ? R.drawable.home_icon_like_s : R.drawable.home_icon_like_d);
                TextView likeTextView;
                int likeColorRes;
                if (viewModelIsLikeGet) {
                    likeTextView = tvLikeCount;
                    likeColorRes = com.eltetix.qr.R.color.color_commmon_text_222222;
                } else {
                    likeTextView = tvLikeCount;
                    likeColorRes = com.eltetix.qr.R.color.color_commmon_text_999999;
                }
                // Looks the color resource up through tvLikeCount's resources. Liked and not liked
                // differ only in the resource id.
                viewModelIsLikeTextColor = ViewDataBinding.getColorFromResource(likeTextView, likeColorRes);
            } else {
                viewModelIsLikeDrawable = null;
                viewModelIsLikeTextColor = 0;
            }
            // firstGifText in slot 11 is read once and used twice: as the caption's text and,
            // through the emptiness test, as its visibility.
            long imgText1Dirty = dirtyFlags & 0x6000800L;
            if (imgText1Dirty != 0L) {
                ObservableField<String> viewModelImgText1;
                if (viewModel != null) {
                    viewModelImgText1 = viewModel.firstGifText;
                } else {
                    viewModelImgText1 = null;
                }
                updateRegistration(11, viewModelImgText1);
                if (viewModelImgText1 != null) {
                    viewModelImgText1Get = viewModelImgText1.get();
                } else {
                    viewModelImgText1Get = null;
                }
                boolean imgText1Empty = TextUtils.isEmpty(viewModelImgText1Get);
                if (imgText1Dirty != 0L) {
                    // 4398046511104 is 1L << 42 (empty) and 2199023255552 is 1L << 41 (non-empty),
                    // local only.
                    dirtyFlags |= imgText1Empty ? 4398046511104L : 2199023255552L;
                }
                if (imgText1Empty) {
                    viewModelImgText1Visibility = 8;
                } else {
                    viewModelImgText1Visibility = 0;
                }
            } else {
                viewModelImgText1Get = null;
                viewModelImgText1Visibility = 0;
            }
            // topAndRangeFlag in slot 12 drives topLine alone. topLn and topLnDivider follow
            // showFlag in slot 18 instead.
            long isTopLineCanSeeDirty = dirtyFlags & 0x6001000L;
            if (isTopLineCanSeeDirty != 0L) {
                ObservableBoolean viewModelIsTopLineCanSee;
                if (viewModel != null) {
                    viewModelIsTopLineCanSee = viewModel.topAndRangeFlag;
                } else {
                    viewModelIsTopLineCanSee = null;
                }
                updateRegistration(12, viewModelIsTopLineCanSee);
                boolean viewModelIsTopLineCanSeeGet;
                if (viewModelIsTopLineCanSee != null) {
                    viewModelIsTopLineCanSeeGet = viewModelIsTopLineCanSee.get();
                } else {
                    viewModelIsTopLineCanSeeGet = false;
                }
                if (isTopLineCanSeeDirty != 0L) {
                    // 274877906944 is 1L << 38 and 137438953472 is 1L << 37, local only.
                    dirtyFlags |= viewModelIsTopLineCanSeeGet ? 274877906944L : 137438953472L;
                }
                // Same rule as the top flag: false or missing gives GONE for topLine.
                if (!viewModelIsTopLineCanSeeGet) {
                    viewModelIsTopLineCanSeeVisibility = 8;
                } else {
                    viewModelIsTopLineCanSeeVisibility = 0;
                }
            } else {
                viewModelIsTopLineCanSeeVisibility = 0;
            }
            // commentCountText in slot 13 is shown in tvCommentCount as given, and null clears the
            // text.
            if ((dirtyFlags & 0x6002000L) != 0L) {
                ObservableField<String> viewModelCommentCount;
                if (viewModel != null) {
                    viewModelCommentCount = viewModel.commentCountText;
                } else {
                    viewModelCommentCount = null;
                }
                updateRegistration(13, viewModelCommentCount);
                if (viewModelCommentCount != null) {
                    viewModelCommentCountGet = viewModelCommentCount.get();
                } else {
                    viewModelCommentCountGet = null;
                }
            } else {
                viewModelCommentCountGet = null;
            }
            // showRangeFlag in slot 14 maps true to 0 and false or missing to 8, and the result is
            // shared by ivSelfVisible and tvSelfVisible.
            long isSelfCanSeeDirty = dirtyFlags & 0x6004000L;
            if (isSelfCanSeeDirty != 0L) {
                ObservableBoolean viewModelIsSelfCanSee;
                if (viewModel != null) {
                    viewModelIsSelfCanSee = viewModel.showRangeFlag;
                } else {
                    viewModelIsSelfCanSee = null;
                }
                updateRegistration(14, viewModelIsSelfCanSee);
                boolean viewModelIsSelfCanSeeGet;
                if (viewModelIsSelfCanSee != null) {
                    viewModelIsSelfCanSeeGet = viewModelIsSelfCanSee.get();
                } else {
                    viewModelIsSelfCanSeeGet = false;
                }
                if (isSelfCanSeeDirty != 0L) {
                    // 4294967296 is 1L << 32 and 2147483648 is 1L << 31, local only.
                    dirtyFlags |= viewModelIsSelfCanSeeGet ? 4294967296L : 2147483648L;
                }
                if (!viewModelIsSelfCanSeeGet) {
                    viewModelIsSelfCanSeeVisibility = 8;
                } else {
                    viewModelIsSelfCanSeeVisibility = 0;
                }
            } else {
                viewModelIsSelfCanSeeVisibility = 0;
            }
            // teenMode in slot 15 is read only to produce the Group's visibility.
            long isTeenModeDirty = dirtyFlags & 0x6008000L;
            if (isTeenModeDirty != 0L) {
                ObservableBoolean viewModelIsTeenMode;
                if (viewModel != null) {
                    viewModelIsTeenMode = viewModel.teenMode;
                } else {
                    viewModelIsTeenMode = null;
                }
                updateRegistration(15, viewModelIsTeenMode);
                boolean viewModelIsTeenModeGet;
                if (viewModelIsTeenMode != null) {
                    viewModelIsTeenModeGet = viewModelIsTeenMode.get();
                } else {
                    viewModelIsTeenModeGet = false;
                }
                if (isTeenModeDirty != 0L) {
                    // 68719476736 is 1L << 36 and 34359738368 is 1L << 35, local only.
                    dirtyFlags |= viewModelIsTeenModeGet ? 68719476736L : 34359738368L;
                }
                // This is the inverse of the other boolean flags. Teen mode true hides the group
                // (GONE), while false or a missing observable shows it.
                if (viewModelIsTeenModeGet) {
                    viewModelIsTeenModeVisibility = 8;
                } else {
                    viewModelIsTeenModeVisibility = 0;
                }
            } else {
                viewModelIsTeenModeVisibility = 0;
            }
            // timeLabelVisibility in slot 16 sets ivTime's visibility only. tvTime's own
            // visibility is not bound in this method.
            if ((dirtyFlags & 0x6010000L) != 0L) {
                ObservableInt viewModelIsTimeIconVis;
                if (viewModel != null) {
                    viewModelIsTimeIconVis = viewModel.timeLabelVisibility;
                } else {
                    viewModelIsTimeIconVis = null;
                }
                updateRegistration(16, viewModelIsTimeIconVis);
                if (viewModelIsTimeIconVis != null) {
                    viewModelIsTimeIconVisGet = viewModelIsTimeIconVis.get();
                } else {
                    viewModelIsTimeIconVisGet = 0;
                }
            } else {
                viewModelIsTimeIconVisGet = 0;
            }
            // likeCount in slot 17 reaches the screen only as the String that AppUtils.handlerNum
            // returns, never as the raw int.
            if ((dirtyFlags & 0x6020000L) != 0L) {
                ObservableInt viewModelLikeNum;
                if (viewModel != null) {
                    viewModelLikeNum = viewModel.likeCount;
                } else {
                    viewModelLikeNum = null;
                }
                updateRegistration(17, viewModelLikeNum);
                // A missing observable is formatted as 0 rather than leaving the like count text
                // null.
                viewModelLikeNumText = AppUtils.handlerNum(viewModelLikeNum != null ? viewModelLikeNum.get() : 0);
            } else {
                viewModelLikeNumText = null;
            }
            // showFlag in slot 18 drives two views: false or missing hides both topLnDivider and
            // topLn with 8.
            long isTopLnCanSeeDirty = dirtyFlags & 0x6040000L;
            if (isTopLnCanSeeDirty != 0L) {
                ObservableBoolean viewModelIsTopLnCanSee;
                if (viewModel != null) {
                    viewModelIsTopLnCanSee = viewModel.showFlag;
                } else {
                    viewModelIsTopLnCanSee = null;
                }
                updateRegistration(18, viewModelIsTopLnCanSee);
                boolean viewModelIsTopLnCanSeeGet;
                if (viewModelIsTopLnCanSee != null) {
                    viewModelIsTopLnCanSeeGet = viewModelIsTopLnCanSee.get();
                } else {
                    viewModelIsTopLnCanSeeGet = false;
                }
                if (isTopLnCanSeeDirty != 0L) {
                    // 70368744177664 is 1L << 46 and 35184372088832 is 1L << 45, local only.
                    dirtyFlags |= viewModelIsTopLnCanSeeGet ? 70368744177664L : 35184372088832L;
                }
                if (!viewModelIsTopLnCanSeeGet) {
                    viewModelIsTopLnCanSeeVisibility = 8;
                } else {
                    viewModelIsTopLnCanSeeVisibility = 0;
                }
            } else {
                viewModelIsTopLnCanSeeVisibility = 0;
            }
            // followVisibility in slot 19 controls ivAttention only. lottieAttention's visibility
            // is not bound here.
            if ((dirtyFlags & 0x6080000L) != 0L) {
                ObservableInt viewModelAttentionVibilty;
                if (viewModel != null) {
                    viewModelAttentionVibilty = viewModel.followVisibility;
                } else {
                    viewModelAttentionVibilty = null;
                }
                updateRegistration(19, viewModelAttentionVibilty);
                if (viewModelAttentionVibilty != null) {
                    viewModelAttentionVibiltyGet = viewModelAttentionVibilty.get();
                } else {
                    viewModelAttentionVibiltyGet = 0;
                }
            } else {
                viewModelAttentionVibiltyGet = 0;
            }
            // secondGifText in slot 20 feeds the caption at index 22 by the same
            // empty-means-hidden rule as the other two captions.
            long imgText2Dirty = dirtyFlags & 0x6100000L;
            if (imgText2Dirty != 0L) {
                ObservableField<String> viewModelImgText2;
                if (viewModel != null) {
                    viewModelImgText2 = viewModel.secondGifText;
                } else {
                    viewModelImgText2 = null;
                }
                updateRegistration(20, viewModelImgText2);
                if (viewModelImgText2 != null) {
                    viewModelImgText2Get = viewModelImgText2.get();
                } else {
                    viewModelImgText2Get = null;
                }
                boolean imgText2Empty = TextUtils.isEmpty(viewModelImgText2Get);
                if (imgText2Dirty != 0L) {
                    // 1099511627776 is 1L << 40 and 549755813888 is 1L << 39, local only.
                    dirtyFlags |= imgText2Empty ? 1099511627776L : 549755813888L;
                }
                // For example, a null or empty secondGifText gives 8, and any non-empty text gives
                // 0.
                viewModelImgText2Visibility = imgText2Empty ? 8 : 0;
            } else {
                viewModelImgText2Get = null;
                viewModelImgText2Visibility = 0;
            }
            // offTimeColor in slot 21 is the only source of tvTime's text color, so a color change
            // leaves the text from slot 3 alone.
            if ((dirtyFlags & 0x6200000L) != 0L) {
                ObservableField<Integer> viewModelTvTimeColor;
                if (viewModel != null) {
                    viewModelTvTimeColor = viewModel.offTimeColor;
                } else {
                    viewModelTvTimeColor = null;
                }
                updateRegistration(21, viewModelTvTimeColor);
                // safeUnbox turns a null Integer, or a missing field, into 0. At 1195 that becomes
                // color 0, fully transparent.
                viewModelTvTimeColorUnboxed = ViewDataBinding.safeUnbox(viewModelTvTimeColor != null ? viewModelTvTimeColor.get() : null);
            } else {
                viewModelTvTimeColorUnboxed = 0;
            }
            // gameName in slot 22 becomes tvGameName's text. Its visibility is handled by slot 4.
            if ((dirtyFlags & 0x6400000L) != 0L) {
                ObservableField<String> viewModelTvGame;
                if (viewModel != null) {
                    viewModelTvGame = viewModel.gameName;
                } else {
                    viewModelTvGame = null;
                }
                updateRegistration(22, viewModelTvGame);
                if (viewModelTvGame != null) {
                    viewModelTvGameGet = viewModelTvGame.get();
                } else {
                    viewModelTvGameGet = null;
                }
            } else {
                viewModelTvGameGet = null;
            }
            // Unlike the ObservableInt visibilities, editorVisibility is an
            // ObservableField<Integer>, so it is unboxed with safeUnbox before use.
            if ((dirtyFlags & 0x6800000L) != 0L) {
                ObservableField<Integer> viewModelAdminVis;
                if (viewModel != null) {
                    viewModelAdminVis = viewModel.editorVisibility;
                } else {
                    viewModelAdminVis = null;
                }
                updateRegistration(23, viewModelAdminVis);
                // A null Integer unboxes to 0, which shows ivAdmin as VISIBLE.
                viewModelAdminVisUnboxed = ViewDataBinding.safeUnbox(viewModelAdminVis != null ? viewModelAdminVis.get() : null);
            } else {
                viewModelAdminVisUnboxed = 0;
            }
            // 0x7000000 is bit 24 (moreImgVisibility) plus bits 25 and 26.
            if ((dirtyFlags & 0x7000000L) != 0L) {
                ObservableInt viewModelMoreImgVisibility;
                if (viewModel != null) {
                    viewModelMoreImgVisibility = viewModel.imgViewVisibility;
                } else {
                    viewModelMoreImgVisibility = null;
                }
                // Slot 24 is the last of the 25 slots the constructor declares. Another observable
                // would need slot 25, bit 25 moved elsewhere, and a larger count.
                updateRegistration(24, viewModelMoreImgVisibility);
                if (viewModelMoreImgVisibility != null) {
                    viewModelMoreImgVisibilityGet = viewModelMoreImgVisibility.get();
                } else {
                    viewModelMoreImgVisibilityGet = 0;
                }
            } else {
                viewModelMoreImgVisibilityGet = 0;
            }
        } else {
            // Reached only when no bit 0–26 is dirty. No apply block below can run then, so none
            // of these values are shown.
            viewModelHeadCurrentView = null;
            viewModelImg2CurrentView = null;
            viewModelAttentionCurrentView = null;
            viewModelUserClickCommand = null;
            viewModelImg1CurrentView = null;
            viewModelAttentionClickCommand = null;
            viewModelImg3ClickCommand = null;
            viewModelImg2ClickCommand = null;
            viewModelImg1ClickCommand = null;
            viewModelImg3CurrentView = null;
            viewModelCommentClickCommand = null;
            viewModelAttentionVibiltyGet = 0;
            viewModelAdminVisUnboxed = 0;
            viewModelTicketCountGet = null;
            viewModelLikeNumText = null;
            viewModelCommentCountGet = null;
            viewModelTvTimeGet = null;
            viewModelPostTitleGet = null;
            viewModelImgText3Get = null;
            viewModelImgText2Get = null;
            viewModelImgText1Get = null;
            viewModelIsShowTicketGet = 0;
            viewModelIsLikeTextColor = 0;
            viewModelIsLikeDrawable = null;
            viewModelMoreImgVisibilityGet = 0;
            viewModelGameNameVisGet = 0;
            viewModelTvGameGet = null;
            viewModelIsTopLnCanSeeVisibility = 0;
            viewModelIsCheckingVisGet = 0;
            viewModelCheckingTextGet = null;
            viewModelTitleCurrentView = null;
            viewModelItemLongClickCommand = null;
            viewModelRootCurrentView = null;
            viewModelFlowLayoutCurrentView = null;
            viewModelTicketClickCommand = null;
            viewModelOptionClickCommand = null;
            viewModelLikeClickCommand = null;
            viewModelLikeIconCurrentView = null;
            viewModelImgText1Visibility = 0;
            viewModelImgText2Visibility = 0;
            viewModelImgText3Visibility = 0;
            viewModelIsTeenModeVisibility = 0;
            viewModelIsSelfCanSeeVisibility = 0;
            viewModelIsTimeIconVisGet = 0;
            viewModelTvTimeColorUnboxed = 0;
            viewModelIsTopCanSeeVisibility = 0;
            viewModelIsTopLineCanSeeVisibility = 0;
            viewModelContentVisibilityGet = 0;
            viewModelLikeLottieCurrentView = null;
            viewModelItemClickCommand = null;
            viewModelUserName = null;
            viewModelContentCurrentView = null;
        }
        if ((dirtyFlags & 0x6800000L) != 0L) {
            // The unboxed Integer goes straight to setVisibility. A stored value other than 0, 4
            // or 8 reaches the view unchanged.
            this.ivAdmin.setVisibility(viewModelAdminVisUnboxed);
        }
        // Only the visibility is set here. ivAttention's click command is attached in the
        // model-replaced block, so a hidden icon keeps its command.
        if ((dirtyFlags & 0x6080000L) != 0L) {
            this.ivAttention.setVisibility(viewModelAttentionVibiltyGet);
        }
        // Click handlers and current-view callbacks are rewired only when the view model is
        // replaced or on invalidateAll. Several views share one command: ivComment and
        // tvCommentCount, ivLike and tvLikeCount, ivTicket and tvTicketCount, head and
        // mboundView9.
        if ((dirtyFlags & 0x6000000L) != 0L) {
            // Every click-command call in this block passes the same trailing false and null
            // arguments. The views differ only in which command they receive.
            BindingAdapters.onClickCommand(this.ivAttention, viewModelAttentionClickCommand, false, null);
            BindingAdapters.replyCurrentView(this.lottieAttention, viewModelAttentionCurrentView);
            BindingAdapters.replyCurrentView(this.img1, viewModelImg1CurrentView);
            BindingAdapters.onClickCommand(this.img1, viewModelImg1ClickCommand, false, null);
            BindingAdapters.replyCurrentView(this.img2, viewModelImg2CurrentView);
            BindingAdapters.onClickCommand(this.img2, viewModelImg2ClickCommand, false, null);
            BindingAdapters.replyCurrentView(this.img3, viewModelImg3CurrentView);
            BindingAdapters.onClickCommand(this.img3, viewModelImg3ClickCommand, false, null);
            BindingAdapters.onClickCommand(this.ivComment, viewModelCommentClickCommand, false, null);
            BindingAdapters.replyCurrentView(this.head, viewModelHeadCurrentView);
            BindingAdapters.onClickCommand(this.head, viewModelUserClickCommand, false, null);
            BindingAdapters.replyCurrentView(this.ivLike, viewModelLikeIconCurrentView);
            BindingAdapters.onClickCommand(this.ivLike, viewModelLikeClickCommand, false, null);
            BindingAdapters.onClickCommand(this.ivOption, viewModelOptionClickCommand, false, null);
            BindingAdapters.onClickCommand(this.ivTicket, viewModelTicketClickCommand, false, null);
            BindingAdapters.replyCurrentView(this.flowLayout, viewModelFlowLayoutCurrentView);
            BindingAdapters.replyCurrentView(this.mboundView0, viewModelRootCurrentView);
            BindingAdapters.onClickCommand(this.mboundView0, viewModelItemClickCommand, false, null);
            BindingAdapters.onLongClickCommand(this.mboundView0, viewModelItemLongClickCommand, null);
            // The like animation view at index 31 receives likeAnimBindCommand, apart from ivLike,
            // which receives likeIconBindCommand.
            BindingAdapters.replyCurrentView(this.mboundView31, viewModelLikeLottieCurrentView);
            // userName is a plain field read at 525. Its text changes only when the view model is
            // replaced or everything is invalidated, not when the field alone changes.
            TextViewBindingAdapter.setText(this.mboundView9, viewModelUserName);
            BindingAdapters.onClickCommand(this.mboundView9, viewModelUserClickCommand, false, null);
            BindingAdapters.replyCurrentView(this.tvTitle, viewModelTitleCurrentView);
            BindingAdapters.onClickCommand(this.tvCommentCount, viewModelCommentClickCommand, false, null);
            BindingAdapters.replyCurrentView(this.tvContent, viewModelContentCurrentView);
            BindingAdapters.onClickCommand(this.tvLikeCount, viewModelLikeClickCommand, false, null);
            BindingAdapters.onClickCommand(this.tvTicketCount, viewModelTicketClickCommand, false, null);
        }
        // reviewText reaches checkingTxt unchanged, and a null value clears the text.
        if ((dirtyFlags & 0x6000020L) != 0L) {
            TextViewBindingAdapter.setText(this.checkingTxt, viewModelCheckingTextGet);
        }
        if ((dirtyFlags & 0x6000004L) != 0L) {
            this.checkingTxt.setVisibility(viewModelIsCheckingVisGet);
        }
        if ((dirtyFlags & 0x6040000L) != 0L) {
            // One flag drives both the divider and the line, so they always appear together.
            this.topLnDivider.setVisibility(viewModelIsTopLnCanSeeVisibility);
            this.topLn.setVisibility(viewModelIsTopLnCanSeeVisibility);
        }
        // Text and visibility of tvGameName are written in separate blocks, so a gameName change
        // leaves the visibility from gameNameVisible untouched.
        if ((dirtyFlags & 0x6400000L) != 0L) {
            TextViewBindingAdapter.setText(this.tvGameName, viewModelTvGameGet);
        }
        if ((dirtyFlags & 0x6000010L) != 0L) {
            this.tvGameName.setVisibility(viewModelGameNameVisGet);
        }
        if ((dirtyFlags & 0x7000000L) != 0L) {
            // moreImgVisibility controls only the third image. Its caption in mboundView24 follows
            // imgText3 at 1174.
            this.img3.setVisibility(viewModelMoreImgVisibilityGet);
        }
        // The icon and the count color come from the same isLike read, so they cannot disagree
        // within one pass.
        if ((0x6000400L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.ivLike, viewModelIsLikeDrawable);
            this.tvLikeCount.setTextColor(viewModelIsLikeTextColor);
        }
        if ((dirtyFlags & 0x6000002L) != 0L) {
            // isShowTicket governs both the ticket icon and its count, so they always share a
            // visibility.
            this.ivTicket.setVisibility(viewModelIsShowTicketGet);
            this.tvTicketCount.setVisibility(viewModelIsShowTicketGet);
        }
        // Text and visibility of each caption come from one observable. For example, a non-empty
        // firstGifText sets the text and 0 (VISIBLE), and a null one sets null text and 8 (GONE).
        if ((0x6000800L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView20, viewModelImgText1Get);
            this.mboundView20.setVisibility(viewModelImgText1Visibility);
        }
        if ((0x6100000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView22, viewModelImgText2Get);
            this.mboundView22.setVisibility(viewModelImgText2Visibility);
        }
        if ((dirtyFlags & 0x6000001L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView24, viewModelImgText3Get);
            this.mboundView24.setVisibility(viewModelImgText3Visibility);
        }
        if ((0x6008000L & dirtyFlags) != 0L) {
            // mboundView34 is a ConstraintLayout Group, so this visibility applies to every view
            // the Group references.
            this.mboundView34.setVisibility(viewModelIsTeenModeVisibility);
        }
        // The SpannableStringBuilder is passed as a CharSequence, so its spans reach tvTitle.
        if ((0x6000080L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvTitle, viewModelPostTitleGet);
        }
        // The two views share one computed value, so they always have the same visibility.
        if ((0x6004000L & dirtyFlags) != 0L) {
            this.ivSelfVisible.setVisibility(viewModelIsSelfCanSeeVisibility);
            this.tvSelfVisible.setVisibility(viewModelIsSelfCanSeeVisibility);
        }
        if ((0x6010000L & dirtyFlags) != 0L) {
            this.ivTime.setVisibility(viewModelIsTimeIconVisGet);
        }
        // The text comes from slot 3 and is written here, apart from the color that follows from
        // slot 21.
        if ((dirtyFlags & 0x6000008L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTime, viewModelTvTimeGet);
        }
        if ((0x6200000L & dirtyFlags) != 0L) {
            // The Integer is used as a color int, not a resource id.
            this.tvTime.setTextColor(viewModelTvTimeColorUnboxed);
        }
        // ivTop and tvTop share one value from topPriorityMineFlag.
        if ((0x6000100L & dirtyFlags) != 0L) {
            this.ivTop.setVisibility(viewModelIsTopCanSeeVisibility);
            this.tvTop.setVisibility(viewModelIsTopCanSeeVisibility);
        }
        // topLine is separate from topLn. A card can show one line without the other, depending on
        // topAndRangeFlag and showFlag.
        if ((0x6001000L & dirtyFlags) != 0L) {
            this.topLine.setVisibility(viewModelIsTopLineCanSeeVisibility);
        }
        if ((0x6002000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvCommentCount, viewModelCommentCountGet);
        }
        // Only visibility is written to tvContent. contentSpan goes to tvTitle.
        if ((dirtyFlags & 0x6000040L) != 0L) {
            this.tvContent.setVisibility(viewModelContentVisibilityGet);
        }
        // tvLikeCount gets its text here, its color in the isLiked block, and its click command in
        // the model-replaced block, each under a different mask.
        if ((0x6020000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvLikeCount, viewModelLikeNumText);
        }
        // tvTicketCount's text comes from voteCountText. Its visibility follows voteVisibility
        // together with ivTicket.
        if ((dirtyFlags & 0x6000200L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTicketCount, viewModelTicketCountGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Any pending bits are replaced, but bit 26 alone makes
            // every block in executeBindings run.
            mDirtyFlags = 0x4000000L;
        }
        // requestRebind only schedules the pass, and hasPendingBindings keeps returning true until
        // it runs.
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings, and each case
        // casts to the type registered under that index. An unknown id returns false, which
        // requests no rebind.
        switch (localFieldId) {
            case 0: {
                // For example, slot 0 is where moreCountText is registered, and its case sets bit
                // 0, which refreshes the caption at index 24.
                return onChangeViewModelImgText3((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelIsShowTicket((ObservableInt) object, fieldId);
            }
            case 2: {
                return onChangeViewModelIsCheckingVis((ObservableInt) object, fieldId);
            }
            case 3: {
                return onChangeViewModelTvTime((ObservableField<String>) object, fieldId);
            }
            case 4: {
                return onChangeViewModelGameNameVis((ObservableInt) object, fieldId);
            }
            case 5: {
                return onChangeViewModelCheckingText((ObservableField<String>) object, fieldId);
            }
            case 6: {
                return onChangeViewModelContentVisibility((ObservableInt) object, fieldId);
            }
            case 7: {
                return onChangeViewModelPostTitle((ObservableField<SpannableStringBuilder>) object, fieldId);
            }
            case 8: {
                return onChangeViewModelIsTopCanSee((ObservableBoolean) object, fieldId);
            }
            case 9: {
                return onChangeViewModelTicketCount((ObservableField<String>) object, fieldId);
            }
            case 10: {
                return onChangeViewModelIsLike((ObservableBoolean) object, fieldId);
            }
            case 11: {
                return onChangeViewModelImgText1((ObservableField<String>) object, fieldId);
            }
            case 12: {
                return onChangeViewModelIsTopLineCanSee((ObservableBoolean) object, fieldId);
            }
            case 13: {
                return onChangeViewModelCommentCount((ObservableField<String>) object, fieldId);
            }
            case 14: {
                return onChangeViewModelIsSelfCanSee((ObservableBoolean) object, fieldId);
            }
            case 15: {
                return onChangeViewModelIsTeenMode((ObservableBoolean) object, fieldId);
            }
            case 16: {
                return onChangeViewModelIsTimeIconVis((ObservableInt) object, fieldId);
            }
            case 17: {
                return onChangeViewModelLikeNum((ObservableInt) object, fieldId);
            }
            case 18: {
                return onChangeViewModelIsTopLnCanSee((ObservableBoolean) object, fieldId);
            }
            case 19: {
                return onChangeViewModelAttentionVibilty((ObservableInt) object, fieldId);
            }
            case 20: {
                return onChangeViewModelImgText2((ObservableField<String>) object, fieldId);
            }
            case 21: {
                return onChangeViewModelTvTimeColor((ObservableField<Integer>) object, fieldId);
            }
            case 22: {
                return onChangeViewModelTvGame((ObservableField<String>) object, fieldId);
            }
            case 23: {
                return onChangeViewModelAdminVis((ObservableField<Integer>) object, fieldId);
            }
            case 24: {
                return onChangeViewModelMoreImgVisibility((ObservableInt) object, fieldId);
            }
        }
        return false;
    }

}
