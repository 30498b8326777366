package unnamed;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.viewmodel.PostDetailViewModel;
import com.eltetix.kjq.home.ui.viewmodel.ReplyListViewModel;

/**
 * What the comment and reply rows share: the like icon with its animation and the like count
 * label, the list of the row's content pieces, and opening a user's profile (the author's, or an
 * @-mentioned user's).
 */
public class BaseCommentViewModel<VM extends BaseViewModel> extends MultiItemViewModel<VM> {
    /** The like count as shown: the count without the user's own like, plus one when liked. */
    public ObservableField<String> likeCountText = new ObservableField<>();
    /** The row's like icon, handed over by the row's binding. */
    public ImageView likeIconView;
    public LottieAnimationView likeAnimationView;

    public BindingCommand<LottieAnimationView> likeAnimationCommand = new BindingCommand<>(new BindingConsumer<LottieAnimationView>() {
        @Override
        public void call(LottieAnimationView lottie) {
            likeAnimationView = lottie;
            ViewUtils2.resetLottie(lottie);
        }
    });

    /** The row's list of content pieces (text and pictures), handed over by the row's binding. */
    public RecyclerView recyclerView;

    public BindingCommand<RecyclerView> replyRecyclerCommand = new BindingCommand<>(new BindingConsumer<RecyclerView>() {
        @Override
        public void call(RecyclerView list) {
            recyclerView = list;
        }
    });

    public BaseCommentViewModel(@NonNull VM viewModel) {
        super(viewModel);
    }

    /**
     * Shows the like state. likeCount leaves out the user's own like; animate plays the like
     * animation (a like the user just made) instead of only setting the icon.
     */
    public void setLikeMethod(boolean animate, boolean isLike, int likeCount) {
        if (isLike) {
            if (animate && likeIconView != null && likeAnimationView != null) {
                ViewUtils2.playLottie(likeIconView, likeAnimationView,
                        LottieConfig.INSTANCE.getLikeSmallComposition() == null ? "lottie/like_small.json" : LottieConfig.INSTANCE.getLikeSmallComposition(),
                        R.drawable.comment_like_s);
            } else if (likeIconView != null) {
                ViewUtils2.resetLottieState(likeIconView, likeAnimationView, R.drawable.comment_like_s);
            }
            likeCountText.set(String.valueOf(likeCount + 1));
        } else {
            if (likeIconView != null) {
                ViewUtils2.resetLottieState(likeIconView, likeAnimationView, R.drawable.comment_like_d);
            }
            likeCountText.set(String.valueOf(likeCount));
        }
    }

    /** Opens the profile of a user named in the text (an @ mention). */
    public void setUserStartActivity(String userId) {
        ProfileHomeNavigator.toProfileHome(viewModel, userId, "1003", getProfileHomeGameId());
    }

    /** The game of the post the row belongs to, for the profile page's statistics. */
    public Integer getProfileHomeGameId() {
        if (viewModel instanceof PostDetailViewModel) {
            PostDetailViewModel detail = (PostDetailViewModel) viewModel;
            return detail.postDetail == null ? null : detail.postDetail.getGameId();
        }
        if (viewModel instanceof ReplyListViewModel) {
            return ((ReplyListViewModel) viewModel).gameId;
        }
        return null;
    }
}
