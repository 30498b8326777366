/*
 * Holds the post-detail layout's views and keeps them in step with a PostItemViewModel through a
 * bit mask of pending changes. setViewModel, invalidateAll and the per-observable change handlers
 * only set bits in mDirtyFlags under a lock and ask for a rebind. executeBindings later takes
 * those bits in one step and reads only the view-model fields the bits name, re-attaching a change
 * listener to each observable. It then writes the values to the views guarded by those same masks.
 * Bits 0–20 each stand for one observable field. Bit 21 means the view model was replaced, and bit
 * 22 means everything must be redrawn.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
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
import com.eltetix.kjq.profile.ui.view.head.HeadView;

/**
 * Only four views are stored here (the root layout, the like animation, the time group and the
 * user name text); every other view the methods touch comes from DataBindingBase through the long
 * super call in the private constructor.
 */
public class PostDetailBinding extends DataBindingBase {
    /**
     * Maps layout ids of views that carry no binding expression to fixed slots (29–32) in the
     * array built by mapBindings, so the constructor can still find them by position.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Filled from binding slot 25; it only ever receives likeAnimBindCommand and has no observable
     * value of its own.
     */
    @NonNull
    private final LottieAnimationView likeAnimView;
    @NonNull
    private final ConstraintLayout layoutView;
    @NonNull
    private final TextView userNameText;

    /**
     * Null tells mapBindings this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private final Group timeGroup;
    /**
     * Bit n for n from 0 to 20 means the observable registered under local id n changed. 0x200000
     * means setViewModel ran and 0x400000 means invalidateAll ran. Starting at -1 marks every bit
     * until the constructor's invalidateAll overwrites it with 0x400000.
     */
    private long mDirtyFlags = -1L;

    static {
        // These slot numbers line up with the private constructor: slots 29 and 31 are passed as
        // plain Views, 30 as the MaxTextLinearView and 32 as a View.
        sViewsWithIds.put(R.id.content_main, 29);
        sViewsWithIds.put(R.id.tv_username, 30);
        sViewsWithIds.put(R.id.content_txt_main, 31);
        sViewsWithIds.put(R.id.bottom_main, 32);
    }

    /**
     * Runs in two phases: first it reads whichever view-model values the dirty bits call for into
     * locals, then it writes those locals to views. Each write uses the same mask as its read, so
     * a default left in a local is only written when its read block ran.
     */
    @Override
    public void executeBindings() {
        long dirtyVal;
        // Copying and clearing the flags under the same lock the change handlers use means a
        // change arriving mid-pass sets a fresh bit and causes another pass instead of being wiped
        // out.
        synchronized (this) {
            dirtyVal = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local. When it is null, every field below stays null, so numbers fall
        // to 0, booleans to false and commands to null.
        final PostItemViewModel postViewModel = mViewModel;
        int followVisibilityValue = 0;
        ObservableInt voteVisibilityField = null;
        ObservableInt reviewVisibilityField = null;
        ObservableInt contentVisibilityField = null;
        int contentVisibilityValue = 0;
        int gameNameVisibleValue = 0;
        int timeLabelVisibilityValue = 0;
        int editorVisibilityValue = 0;
        ObservableInt likeCountField = null;
        ObservableInt followVisibilityField = null;
        int showVisibility = 0;
        int offTimeColorValue = 0;
        ObservableField<String> voteCountTextField = null;
        String voteCountTextValue = null;
        ObservableInt gameNameVisibleField = null;
        int reviewVisibilityValue = 0;
        ObservableField<String> reviewTextField = null;
        String likeCountTextValue = null;
        String reviewTextValue = null;
        ObservableField<String> commentCountTextField = null;
        ObservableBoolean teenModeField = null;
        int teenVisibility = 0;
        int showRangeVisibility = 0;
        ObservableField<String> gameNameTextField = null;
        String gameNameTextValue = null;
        ObservableInt timeLabelVisibilityField = null;
        ObservableBoolean topPriorityMineField = null;
        int topPriorityMineVisibility = 0;
        String commentCountTextValue = null;
        ObservableBoolean showRangeField = null;
        ObservableBoolean showFlagField = null;
        ObservableBoolean topAndRangeField = null;
        int topAndRangeVisibility = 0;
        ObservableField<Integer> editorVisibilityField = null;
        int voteVisibility = 0;
        ObservableField<SpannableStringBuilder> contentSpanField = null;
        SpannableStringBuilder contentSpanValue = null;
        ObservableField<String> offTimeTextField = null;
        ObservableField<Integer> offTimeColorField = null;
        String userNameValue = null;
        BindingCommand profileCommand = null;
        BindingCommand<HeadView> headBindCommand = null;
        BindingCommand<ImageView> avatarBindCommand = null;
        BindingCommand likeCommand = null;
        BindingCommand moreCommand = null;
        BindingCommand collectCommand = null;
        BindingCommand<MFlowLayout> topicClickCommand = null;
        BindingCommand<ConstraintLayout> layoutBindCommand = null;
        BindingCommand itemClickCommand = null;
        BindingCommand forwardCommand = null;
        BindingCommand<LottieAnimationView> likeAnimBindCommand = null;
        BindingCommand<LottieAnimationView> titleBindCommand = null;
        BindingCommand<TextView> titleSubscribeCommand = null;
        BindingCommand commentCommand = null;
        BindingCommand<TextView> moreRegisterCommand = null;
        BindingCommand followCommand = null;
        Drawable likeIconDrawable = null;
        int likeTextColor = 0;
        String offTimeTextValue = null;
        boolean topPriorityMine = false;
        boolean topAndRange = false;
        boolean showRange = false;
        boolean showFlag = false;
        boolean teenMode = false;
        boolean isLiked = false;

        // 0x7fffff covers bits 0–22, every bit the setters and handlers can set, so this skips all
        // reads when nothing relevant is pending.
        if ((dirtyVal & 0x7fffffL) != 0L) {
            // Commands and userName are plain fields with no listener, so they are only re-read
            // when the whole model is new or everything is invalidated (0x600000). Some locals
            // take differently named fields: avatarBindCommand comes from likeIconBindCommand,
            // titleBindCommand from followAnimBindCommand, and moreRegisterCommand from
            // contentBindCommand.
            if ((dirtyVal & 0x600000L) != 0L && postViewModel != null) {
                collectCommand = postViewModel.collectCommand;
                headBindCommand = postViewModel.headBindCommand;
                topicClickCommand = postViewModel.topicClickCommand;
                titleSubscribeCommand = postViewModel.titleBindCommand;
                layoutBindCommand = postViewModel.layoutBindCommand;
                forwardCommand = postViewModel.forwardCommand;
                likeAnimBindCommand = postViewModel.likeAnimBindCommand;
                moreCommand = postViewModel.moreCommand;
                avatarBindCommand = postViewModel.likeIconBindCommand;
                titleBindCommand = postViewModel.followAnimBindCommand;
                itemClickCommand = postViewModel.itemClickCommand;
                likeCommand = postViewModel.likeCommand;
                userNameValue = postViewModel.userName;
                profileCommand = postViewModel.profileCommand;
                followCommand = postViewModel.followCommand;
                commentCommand = postViewModel.commentCommand;
                moreRegisterCommand = postViewModel.contentBindCommand;
            }
            // Every block uses the mask 0x600000 plus its own bit. For example, if only likeCount
            // fired, dirtyVal is 0x8000 and 0x8000 & 0x600001 is 0, so this block is skipped.
            // updateRegistration(0, ...) ties later changes of this observable to case 0 of
            // onFieldChange, and a null argument, when the model is null, drops the old listener.
            if ((dirtyVal & 0x600001L) != 0L) {
                voteVisibilityField = postViewModel != null ? postViewModel.voteVisibility : null;
                updateRegistration(0, voteVisibilityField);
                // A missing field yields 0, which is View.VISIBLE, so the vote icon and count show
                // by default.
                voteVisibility = voteVisibilityField != null ? voteVisibilityField.get() : 0;
            }
            if ((dirtyVal & 0x600002L) != 0L) {
                reviewVisibilityField = postViewModel != null ? postViewModel.reviewVisibility : null;
                updateRegistration(1, reviewVisibilityField);
                reviewVisibilityValue = reviewVisibilityField != null ? reviewVisibilityField.get() : 0;
            }
            if ((dirtyVal & 0x600004L) != 0L) {
                offTimeTextField = postViewModel != null ? postViewModel.offTimeText : null;
                updateRegistration(2, offTimeTextField);
                offTimeTextValue = offTimeTextField != null ? offTimeTextField.get() : null;
            }
            if ((dirtyVal & 0x600008L) != 0L) {
                gameNameVisibleField = postViewModel != null ? postViewModel.gameNameVisible : null;
                updateRegistration(3, gameNameVisibleField);
                gameNameVisibleValue = gameNameVisibleField != null ? gameNameVisibleField.get() : 0;
            }
            if ((dirtyVal & 0x600010L) != 0L) {
                reviewTextField = postViewModel != null ? postViewModel.reviewText : null;
                updateRegistration(4, reviewTextField);
                reviewTextValue = reviewTextField != null ? reviewTextField.get() : null;
            }
            if ((dirtyVal & 0x600020L) != 0L) {
                contentVisibilityField = postViewModel != null ? postViewModel.contentVisibility : null;
                updateRegistration(5, contentVisibilityField);
                contentVisibilityValue = contentVisibilityField != null ? contentVisibilityField.get() : 0;
            }
            if ((dirtyVal & 0x600040L) != 0L) {
                contentSpanField = postViewModel != null ? postViewModel.contentSpan : null;
                updateRegistration(6, contentSpanField);
                contentSpanValue = contentSpanField != null ? contentSpanField.get() : null;
            }
            if ((dirtyVal & 0x600080L) != 0L) {
                topPriorityMineField = postViewModel != null ? postViewModel.topPriorityMineFlag : null;
                updateRegistration(7, topPriorityMineField);
                // When the flag or the model is absent, the value is false.
                topPriorityMine = topPriorityMineField != null ? topPriorityMineField.get() : false;
                if ((dirtyVal & 0x600080L) != 0L)
                    dirtyVal |= topPriorityMine ? 0x4000000L : 0x2000000L;
                // 0 is View.VISIBLE and 8 is View.GONE: the top icon and its label only show when
                // the flag is true.
                topPriorityMineVisibility = topPriorityMine ? 0 : 8;
            }
            if ((dirtyVal & 0x600100L) != 0L) {
                voteCountTextField = postViewModel != null ? postViewModel.voteCountText : null;
                updateRegistration(8, voteCountTextField);
                voteCountTextValue = voteCountTextField != null ? voteCountTextField.get() : null;
            }
            if ((dirtyVal & 0x600200L) != 0L) {
                ObservableBoolean isLikedField = postViewModel != null ? postViewModel.isLiked : null;
                updateRegistration(9, isLikedField);
                // Both the like icon and the like count color follow this one boolean, so they
                // cannot drift apart.
                isLiked = isLikedField != null ? isLikedField.get() : false;
                if ((dirtyVal & 0x600200L) != 0L)
                    dirtyVal |= isLiked ? 0x1000000L | 0x400000000L : 0x800000L | 0x200000000L;
                // Resolving the drawable through likeIcon's context makes it follow that view's
                // theme; a true flag picks the home_icon_like_s drawable and false picks
                // home_icon_like_d.
                likeIconDrawable = AppCompatResources.getDrawable(likeIcon.getContext(),
                        isLiked ? R.drawable.home_icon_like_s : R.drawable.home_icon_like_d);
                // The color is resolved from a resource of another module through tvLikeNum's
                // context: the 222222 color when liked, the 999999 color otherwise.
                likeTextColor = ViewDataBinding.getColorFromResource(tvLikeNum,
                        isLiked ? com.eltetix.qr.R.color.color_commmon_text_222222
                                : com.eltetix.qr.R.color.color_commmon_text_999999);
            }
            if ((dirtyVal & 0x600400L) != 0L) {
                topAndRangeField = postViewModel != null ? postViewModel.topAndRangeFlag : null;
                updateRegistration(10, topAndRangeField);
                topAndRange = topAndRangeField != null ? topAndRangeField.get() : false;
                if ((dirtyVal & 0x600400L) != 0L)
                    dirtyVal |= topAndRange ? 0x100000000L : 0x80000000L;
                // The line under the top area shows only while topAndRangeFlag is true, and is
                // GONE otherwise, including when there is no model.
                topAndRangeVisibility = topAndRange ? 0 : 8;
            }
            if ((dirtyVal & 0x600800L) != 0L) {
                commentCountTextField = postViewModel != null ? postViewModel.commentCountText : null;
                updateRegistration(11, commentCountTextField);
                commentCountTextValue = commentCountTextField != null ? commentCountTextField.get() : null;
            }
            if ((dirtyVal & 0x601000L) != 0L) {
                showRangeField = postViewModel != null ? postViewModel.showRangeFlag : null;
                updateRegistration(12, showRangeField);
                showRange = showRangeField != null ? showRangeField.get() : false;
                if ((dirtyVal & 0x601000L) != 0L)
                    dirtyVal |= showRange ? 0x10000000L : 0x8000000L;
                // Drives both the self-can-see icon and its text below.
                showRangeVisibility = showRange ? 0 : 8;
            }
            if ((dirtyVal & 0x602000L) != 0L) {
                teenModeField = postViewModel != null ? postViewModel.teenMode : null;
                updateRegistration(13, teenModeField);
                teenMode = teenModeField != null ? teenModeField.get() : false;
                if ((dirtyVal & 0x602000L) != 0L)
                    dirtyVal |= teenMode ? 0x40000000L : 0x20000000L;
                // Inverted compared with the other flags: teen mode true hides timeGroup (8), and
                // false or a missing value leaves it visible (0).
                teenVisibility = teenMode ? 8 : 0;
            }
            if ((dirtyVal & 0x604000L) != 0L) {
                timeLabelVisibilityField = postViewModel != null ? postViewModel.timeLabelVisibility : null;
                updateRegistration(14, timeLabelVisibilityField);
                timeLabelVisibilityValue = timeLabelVisibilityField != null ? timeLabelVisibilityField.get() : 0;
            }
            if ((dirtyVal & 0x608000L) != 0L) {
                likeCountField = postViewModel != null ? postViewModel.likeCount : null;
                updateRegistration(15, likeCountField);
                // The raw count is passed through AppUtils.handlerNum before display; a missing
                // field is formatted as handlerNum(0).
                likeCountTextValue = AppUtils.handlerNum(likeCountField != null ? likeCountField.get() : 0);
            }
            if ((dirtyVal & 0x610000L) != 0L) {
                showFlagField = postViewModel != null ? postViewModel.showFlag : null;
                updateRegistration(16, showFlagField);
                showFlag = showFlagField != null ? showFlagField.get() : false;
                if ((dirtyVal & 0x610000L) != 0L)
                    dirtyVal |= showFlag ? 0x1000000000L : 0x800000000L;
                // Controls topLnView and topLnSpace together.
                showVisibility = showFlag ? 0 : 8;
            }
            if ((dirtyVal & 0x620000L) != 0L) {
                followVisibilityField = postViewModel != null ? postViewModel.followVisibility : null;
                updateRegistration(17, followVisibilityField);
                followVisibilityValue = followVisibilityField != null ? followVisibilityField.get() : 0;
            }
            if ((dirtyVal & 0x640000L) != 0L) {
                offTimeColorField = postViewModel != null ? postViewModel.offTimeColor : null;
                updateRegistration(18, offTimeColorField);
                // safeUnbox turns a null Integer into 0, so without a color tvTime gets color int
                // 0, which is fully transparent.
                offTimeColorValue = ViewDataBinding.safeUnbox(offTimeColorField != null ? offTimeColorField.get() : null);
            }
            if ((dirtyVal & 0x680000L) != 0L) {
                gameNameTextField = postViewModel != null ? postViewModel.gameName : null;
                updateRegistration(19, gameNameTextField);
                gameNameTextValue = gameNameTextField != null ? gameNameTextField.get() : null;
            }
            if ((dirtyVal & 0x700000L) != 0L) {
                editorVisibilityField = postViewModel != null ? postViewModel.editorVisibility : null;
                updateRegistration(20, editorVisibilityField);
                // A null Integer unboxes to 0, which is View.VISIBLE, so adminView shows when the
                // view model gives no value.
                editorVisibilityValue = ViewDataBinding.safeUnbox(editorVisibilityField != null ? editorVisibilityField.get() : null);
            }

        }
        // Apply phase: the blocks below write each value using the mask it was read under.
        if ((dirtyVal & 0x700000L) != 0L) {
            adminView.setVisibility(editorVisibilityValue);
        }
        if ((dirtyVal & 0x620000L) != 0L) {
            attentionView.setVisibility(followVisibilityValue);
        }
        // Listeners are reattached only on model change or full invalidation. Several commands
        // serve two views: profileCommand on headView and userNameText, commentCommand on
        // commentIcon and tvCommentCount, likeCommand on likeIcon and tvLikeNum, and
        // collectCommand on ticketIcon and tvTicketCount.
        if ((dirtyVal & 0x600000L) != 0L) {
            BindingAdapters.onClickCommand(attentionView, followCommand, false, null);
            // replyCurrentView pairs a view with a command typed for that view class, for example
            // BindingCommand<HeadView> with headView and BindingCommand<MFlowLayout> with
            // flowLayout.
            BindingAdapters.replyCurrentView(titleView, titleBindCommand);
            BindingAdapters.onClickCommand(commentIcon, commentCommand, false, null);
            BindingAdapters.replyCurrentView(headView, headBindCommand);
            BindingAdapters.onClickCommand(headView, profileCommand, false, null);
            BindingAdapters.replyCurrentView(likeIcon, avatarBindCommand);
            BindingAdapters.onClickCommand(likeIcon, likeCommand, false, null);
            BindingAdapters.onClickCommand(moreIcon, moreCommand, false, null);
            BindingAdapters.onClickCommand(ticketIcon, collectCommand, false, null);
            BindingAdapters.replyCurrentView(flowLayout, topicClickCommand);
            BindingAdapters.replyCurrentView(layoutView, layoutBindCommand);
            // The root layout takes a click (itemClickCommand) and a long click (forwardCommand)
            // as well as its own view command.
            BindingAdapters.onClickCommand(layoutView, itemClickCommand, false, null);
            BindingAdapters.onLongClickCommand(layoutView, forwardCommand, null);
            BindingAdapters.replyCurrentView(likeAnimView, likeAnimBindCommand);
            // userName is a plain string, so the name only refreshes when a new view model is set,
            // not when the existing model changes it.
            TextViewBindingAdapter.setText(userNameText, userNameValue);
            BindingAdapters.onClickCommand(userNameText, profileCommand, false, null);
            // tvPostTitle receives the command read from titleBindCommand here, while its text
            // comes from contentSpan further down.
            BindingAdapters.replyCurrentView(tvPostTitle, titleSubscribeCommand);
            BindingAdapters.onClickCommand(tvCommentCount, commentCommand, false, null);
            BindingAdapters.replyCurrentView(tvContent, moreRegisterCommand);
            BindingAdapters.onClickCommand(tvLikeNum, likeCommand, false, null);
            BindingAdapters.onClickCommand(tvTicketCount, collectCommand, false, null);
        }
        if ((dirtyVal & 0x600010L) != 0L) {
            // tvChecking takes its text from reviewText (bit 4) and its visibility from
            // reviewVisibility (bit 1), so either can update alone.
            TextViewBindingAdapter.setText(tvChecking, reviewTextValue);
        }
        if ((dirtyVal & 0x600002L) != 0L) {
            tvChecking.setVisibility(reviewVisibilityValue);
        }
        if ((dirtyVal & 0x610000L) != 0L) {
            // One flag hides or shows the line and the spacer together.
            topLnView.setVisibility(showVisibility);
            topLnSpace.setVisibility(showVisibility);
        }
        if ((dirtyVal & 0x680000L) != 0L) {
            TextViewBindingAdapter.setText(tvGameName, gameNameTextValue);
        }
        if ((dirtyVal & 0x600008L) != 0L) {
            tvGameName.setVisibility(gameNameVisibleValue);
        }
        if ((dirtyVal & 0x600200L) != 0L) {
            // The drawable and text color were computed in the same read block, so they are
            // written together.
            ImageViewBindingAdapter.setImageDrawable(likeIcon, likeIconDrawable);
            tvLikeNum.setTextColor(likeTextColor);
        }
        if ((dirtyVal & 0x600001L) != 0L) {
            // voteVisibility governs both the ticket icon and the ticket count text.
            ticketIcon.setVisibility(voteVisibility);
            tvTicketCount.setVisibility(voteVisibility);
        }
        if ((dirtyVal & 0x602000L) != 0L) {
            // Hiding the Group hides every view the layout lists in it in one call.
            timeGroup.setVisibility(teenVisibility);
        }
        if ((dirtyVal & 0x600040L) != 0L) {
            // Setting the SpannableStringBuilder keeps any spans it carries on tvPostTitle.
            TextViewBindingAdapter.setText(tvPostTitle, contentSpanValue);
        }
        if ((dirtyVal & 0x601000L) != 0L) {
            selfCanSeeIcon.setVisibility(showRangeVisibility);
            tvSelfCanSee.setVisibility(showRangeVisibility);
        }
        if ((dirtyVal & 0x604000L) != 0L) {
            timeIcon.setVisibility(timeLabelVisibilityValue);
        }
        if ((dirtyVal & 0x600004L) != 0L) {
            TextViewBindingAdapter.setText(tvTime, offTimeTextValue);
        }
        if ((dirtyVal & 0x640000L) != 0L) {
            // Written separately from tvTime's text (bit 2) because the color has its own
            // observable (bit 18).
            tvTime.setTextColor(offTimeColorValue);
        }
        if ((dirtyVal & 0x600080L) != 0L) {
            topIcon.setVisibility(topPriorityMineVisibility);
            tvTop.setVisibility(topPriorityMineVisibility);
        }

        if ((dirtyVal & 0x600400L) != 0L) {
            // topLineView is a different view from topLnView above; each has its own flag.
            topLineView.setVisibility(topAndRangeVisibility);
        }
        if ((dirtyVal & 0x600800L) != 0L) {
            TextViewBindingAdapter.setText(tvCommentCount, commentCountTextValue);
        }
        if ((dirtyVal & 0x600020L) != 0L) {
            tvContent.setVisibility(contentVisibilityValue);
        }
        if ((dirtyVal & 0x608000L) != 0L) {
            // The text is the handlerNum-formatted value, not the raw integer.
            TextViewBindingAdapter.setText(tvLikeNum, likeCountTextValue);
        }
        if ((dirtyVal & 0x600100L) != 0L) {
            TextViewBindingAdapter.setText(tvTicketCount, voteCountTextValue);
        }
    }


    /**
     * Any set bit, including a bare setViewModel or invalidateAll bit, counts as pending; the
     * check takes the same lock used by the writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 15 is accepted, the same id setViewModel reports through
     * notifyPropertyChanged. A value of any other type there fails at the cast, and any other id
     * returns false without changing state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((PostItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Does not register listeners itself: it marks bit 21, which makes the next executeBindings
     * re-read every field and call updateRegistration for each. For example, replacing the model
     * with null leads the next pass to drop all 21 registrations and reset the views to defaults.
     */
    @Override
    public void setViewModel(@Nullable PostItemViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * mapBindings walks the root view into a 33-slot array, using the views' tags and
     * sViewsWithIds, which the private constructor then takes apart by index.
     */
    public PostDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    /**
     * 21 is the number of local observable ids, matching cases 0–20 in onFieldChange and bits 0–20
     * in mDirtyFlags.
     */
    private PostDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 21
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[15]
                , (com.airbnb.lottie.LottieAnimationView) bindings[16]
                , (android.view.View) bindings[32]
                , (android.widget.TextView) bindings[14]
                , (android.view.View) bindings[29]
                , (android.view.View) bindings[31]
                , (android.view.View) bindings[7]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[23]
                , (com.eltetix.kjq.profile.ui.view.head.HeadView) bindings[8]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[21]
                , (com.eltetix.kjq.profile.ui.view.MFlowLayout) bindings[19]
                , (android.widget.TextView) bindings[17]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[22]
                , (com.eltetix.kjq.profile.ui.view.MaxTextLinearView) bindings[30]
        );
        // Clearing each view's tag removes the marker mapBindings used to find it, so the tag is
        // free for other uses once binding starts.
        this.adminView.setTag(null);
        this.attentionView.setTag(null);
        this.titleView.setTag(null);
        this.tvChecking.setTag(null);
        this.topLnView.setTag(null);
        this.tvGameName.setTag(null);
        this.commentIcon.setTag(null);
        this.headView.setTag(null);
        this.likeIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.ticketIcon.setTag(null);
        this.flowLayout.setTag(null);
        // These four views are kept in this class's fields rather than passed to the base
        // constructor.
        this.layoutView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutView.setTag(null);
        this.likeAnimView = (com.airbnb.lottie.LottieAnimationView) bindings[25];
        this.likeAnimView.setTag(null);
        this.timeGroup = (androidx.constraintlayout.widget.Group) bindings[28];
        this.timeGroup.setTag(null);
        this.userNameText = (android.widget.TextView) bindings[9];
        this.userNameText.setTag(null);
        this.tvPostTitle.setTag(null);
        this.selfCanSeeIcon.setTag(null);
        this.tvSelfCanSee.setTag(null);
        this.timeIcon.setTag(null);
        this.tvTime.setTag(null);
        this.topIcon.setTag(null);
        this.tvTop.setTag(null);
        this.topLineView.setTag(null);
        this.topLnSpace.setTag(null);
        this.tvCommentCount.setTag(null);
        this.tvContent.setTag(null);
        this.tvLikeNum.setTag(null);
        this.tvTicketCount.setTag(null);
        // invalidateAll runs last, after every view is assigned, so the first executeBindings
        // finds all views in place.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x400000 instead of ORing it in. Every read and write mask contains that bit, so any
     * per-field bits it discards would be covered anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the first argument given to updateRegistration in executeBindings, and each
     * case casts to the observable type registered under that id. A true return means a bit was
     * set and a rebind is wanted.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsShowTicket((androidx.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelIsCheckingVis((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelTvTime((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelGameNameVis((androidx.databinding.ObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelCheckingText((androidx.databinding.ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelContentVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 6:
                return onChangeViewModelPostTitle((androidx.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
            case 7:
                return onChangeViewModelIsTopCanSee((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8:
                return onChangeViewModelTicketCount((androidx.databinding.ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelIsLike((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10:
                return onChangeViewModelIsTopLineCanSee((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11:
                return onChangeViewModelCommentCount((androidx.databinding.ObservableField<String>) object, fieldId);
            case 12:
                return onChangeViewModelIsSelfCanSee((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13:
                return onChangeViewModelIsTeenMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14:
                return onChangeViewModelIsTimeIconVis((androidx.databinding.ObservableInt) object, fieldId);
            case 15:
                return onChangeViewModelLikeNum((androidx.databinding.ObservableInt) object, fieldId);
            case 16:
                return onChangeViewModelIsTopLnCanSee((androidx.databinding.ObservableBoolean) object, fieldId);
            case 17:
                return onChangeViewModelAttentionVibilty((androidx.databinding.ObservableInt) object, fieldId);
            case 18:
                return onChangeViewModelTvTimeColor((androidx.databinding.ObservableField<Integer>) object, fieldId);
            case 19:
                return onChangeViewModelTvGame((androidx.databinding.ObservableField<String>) object, fieldId);
            case 20:
                return onChangeViewModelAdminVis((androidx.databinding.ObservableField<Integer>) object, fieldId);
        }
        // Ids outside 0–20 set no bit.
        return false;
    }

    /**
     * Each handler below follows one pattern: only fieldId 0 sets the observable's bit, and any
     * other id returns false with the flags unchanged. This one (bit 0) refreshes the visibility
     * of the ticket icon and ticket count.
     */
    private boolean onChangeViewModelIsShowTicket(androidx.databinding.ObservableInt ViewModelIsShowTicket, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 refreshes only tvChecking's visibility.
     */
    private boolean onChangeViewModelIsCheckingVis(androidx.databinding.ObservableInt ViewModelIsCheckingVis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 refreshes only tvTime's text.
     */
    private boolean onChangeViewModelTvTime(androidx.databinding.ObservableField<String> ViewModelTvTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 3 refreshes tvGameName's visibility.
     */
    private boolean onChangeViewModelGameNameVis(androidx.databinding.ObservableInt ViewModelGameNameVis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 refreshes tvChecking's text.
     */
    private boolean onChangeViewModelCheckingText(androidx.databinding.ObservableField<String> ViewModelCheckingText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 5 refreshes tvContent's visibility.
     */
    private boolean onChangeViewModelContentVisibility(androidx.databinding.ObservableInt ViewModelContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 6 refreshes tvPostTitle's spannable text.
     */
    private boolean onChangeViewModelPostTitle(androidx.databinding.ObservableField<android.text.SpannableStringBuilder> ViewModelPostTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 7 refreshes topIcon and tvTop visibility together.
     */
    private boolean onChangeViewModelIsTopCanSee(androidx.databinding.ObservableBoolean ViewModelIsTopCanSee, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 refreshes tvTicketCount's text.
     */
    private boolean onChangeViewModelTicketCount(androidx.databinding.ObservableField<String> ViewModelTicketCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 9 reloads the like drawable and the like count color.
     */
    private boolean onChangeViewModelIsLike(androidx.databinding.ObservableBoolean ViewModelIsLike, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 10 refreshes topLineView's visibility.
     */
    private boolean onChangeViewModelIsTopLineCanSee(androidx.databinding.ObservableBoolean ViewModelIsTopLineCanSee, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 11 refreshes tvCommentCount's text.
     */
    private boolean onChangeViewModelCommentCount(androidx.databinding.ObservableField<String> ViewModelCommentCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 12 refreshes selfCanSeeIcon and tvSelfCanSee visibility.
     */
    private boolean onChangeViewModelIsSelfCanSee(androidx.databinding.ObservableBoolean ViewModelIsSelfCanSee, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 13 refreshes timeGroup's visibility, which is inverted compared with the other flags.
     */
    private boolean onChangeViewModelIsTeenMode(androidx.databinding.ObservableBoolean ViewModelIsTeenMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 14 refreshes timeIcon's visibility.
     */
    private boolean onChangeViewModelIsTimeIconVis(androidx.databinding.ObservableInt ViewModelIsTimeIconVis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 15 reformats the count and sets tvLikeNum's text.
     */
    private boolean onChangeViewModelLikeNum(androidx.databinding.ObservableInt ViewModelLikeNum, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 refreshes topLnView and topLnSpace visibility.
     */
    private boolean onChangeViewModelIsTopLnCanSee(androidx.databinding.ObservableBoolean ViewModelIsTopLnCanSee, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 17 refreshes attentionView's visibility only; its click command is left unchanged.
     */
    private boolean onChangeViewModelAttentionVibilty(androidx.databinding.ObservableInt ViewModelAttentionVibilty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 18 refreshes tvTime's text color.
     */
    private boolean onChangeViewModelTvTimeColor(androidx.databinding.ObservableField<Integer> ViewModelTvTimeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 19 refreshes tvGameName's text.
     */
    private boolean onChangeViewModelTvGame(androidx.databinding.ObservableField<String> ViewModelTvGame, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 20 refreshes adminView's visibility, the highest per-field bit, which sits just below
     * the setViewModel bit 0x200000.
     */
    private boolean onChangeViewModelAdminVis(androidx.databinding.ObservableField<Integer> ViewModelAdminVis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
}
