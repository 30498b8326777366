/*
 * Backs one post card in a discussion-area list by turning a post bean into observable fields for
 * data binding and exposing click commands for likes, collection, the author profile, the more
 * menu, topics and the cover image. The constructor fills the display state once from the bean.
 * Later events change that state in place: setLikeAction, voteSuccess and refreshDetail write into
 * the same bean and its observables. Page-level work is handed to the owning DiscussAreaViewModel
 * through its uiEvents and onClickMore. The like animation needs likeImage and likeAnimation,
 * which are bound by their commands before setLikeMethod uses them.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.StringUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.MultiItemBean;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.ui.discussviewmodel.DiscussAreaViewModel;
import com.eltetix.kjq.profile.ui.view.MFlowLayout;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.kjq.trend.entity.CoverBean;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.entity.ActionLike;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.Objects;

/**
 * Implements ExposureItem through trackShow, which reports that the post was shown, using the show
 * time stamped in the constructor.
 */
public class DiscussPostItemViewModel
        extends MultiItemViewModel<DiscussAreaViewModel>
        implements ExposureItem {

    /**
     * Single source of post data for every command below; vote counts, browse, comment and like
     * counts are written back into this bean rather than into a copy.
     */
    public ObservableField<HomeOffWaterResponse.PostListBean> post = new ObservableField<>(); //帖子数据
    public ObservableField<SpannableStringBuilder> postTitle = new ObservableField<>(); //帖子标题
    public ObservableBoolean isLiked = new ObservableBoolean(); //帖子是否被当前用户点赞
    public ObservableInt likeCount = new ObservableInt(); //点赞数量
    /**
     * Stays null when the count badge is hidden, because it is only assigned when there are at
     * least two images.
     */
    public String imgCountText; //图片数量显示文本
    public ObservableInt imgCountVisibility = new ObservableInt(); //图片数量控件显示状态
    public ObservableInt identifyVisibility = new ObservableInt(); //帖子身份标识状态
    public ObservableInt voteVisibility = new ObservableInt();
    public ObservableField<String> voteCountText = new ObservableField<>();

    /**
     * Field initializers such as isVideo run before this body, so they are ready here even though
     * they are declared further down.
     */
    public DiscussPostItemViewModel(DiscussAreaViewModel viewModel, HomeOffWaterResponse.PostListBean item) {
        super(viewModel);
        if (item != null) {
            item.setTrackShowTime(System.currentTimeMillis());
        }
        post.set(item);

        //用户身份显示状态设置
        identifyVisibility.set(View.GONE);
        // A null or zero identifyClassify hides the identity badge; this runs before the null-item
        // return, so a null item still ends up GONE.
        if (post != null && post.get() != null && post.get().getIdentifyClassify() != null
                && post.get().getIdentifyClassify() != 0) {
            identifyVisibility.set(View.VISIBLE);
        } else {
            identifyVisibility.set(View.GONE);
        }

        // With a null item every other field keeps its default value, and setVote is skipped.
        if (item == null) return;
        //用户头像和昵称
        userHeadUrl = item.getUserHeadUrl();
        userName = item.getUserName();

        //点赞数量设置
        isLiked.set(item.getIsLike() != 0);
        likeCount.set(item.getLikeCount());
        // Post type 2 is treated as a video, which hides the image count and the GIF marker on the
        // cover.
        isVideo.set(item.getPostType() == 2);

        //图片数量设置
        if (isVideo.get()) {
            imgCountVisibility.set(View.GONE);
        } else {
            // The first image is the cover, so the badge counts the rest: for example, 3 images
            // give "+2", and 1 image hides the badge.
            if (item.getImgCount() >= 2) {
                imgCountVisibility.set(View.VISIBLE);
                imgCountText = "+" + (item.getImgCount() - 1);
            } else {
                imgCountVisibility.set(View.GONE);
            }
        }


        //帖子标题设置
        if (!TextUtils.isEmpty(item.getPostTitle())) {
            // An empty title leaves postTitle unset instead of holding an empty builder.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(item.getPostTitle());
            postTitle.set(builder);
        }

        setVote();
    }

    /**
     * A null collect-vote count hides the vote badge; a non-null count, even 0, shows it as text.
     */
    public void setVote() {
        if (post.get() == null) return;
        if (post.get().getCollectVoteCount() == null) {
            voteVisibility.set(View.GONE);
        } else {
            voteVisibility.set(View.VISIBLE);
            voteCountText.set(post.get().getCollectVoteCount() + "");
        }
    }

    public void voteSuccess(Integer votePointPoolCount, HomeOffWaterResponse.PostListBean postInfo) {
        // Applies only to this card's post, a positive increment, and a post that already has a
        // vote count; for example, 10 existing votes plus 5 from the pool show "15".
        if (votePointPoolCount == null || votePointPoolCount <= 0 || postInfo == null || post.get() == null || post.get().getCollectVoteCount() == null || !Objects.equals(postInfo.getPostId(), post.get().getPostId()))
            return;
        post.get().setCollectVoteCount(post.get().getCollectVoteCount() + votePointPoolCount);
        setVote();
    }

    /**
     * 点击查看帖子置顶话题
     */
    public BindingCommand<MFlowLayout> topicClickCommand = new BindingCommand<>(
            new BindingConsumer<MFlowLayout>() {
                @Override
                public void call(MFlowLayout mFlowLayout) {
                    // Topic chips are laid out from the current bean into the bound flow layout.
                    TopicShowHelper.showTopic(post.get(), mFlowLayout, "", null, 1);
                }
            }
    );

    /**
     * 点击帖子
     */
    public BindingCommand moreClickCommand = new BindingCommand(
            new BindingAction() {
                @Override
                public void call() {
                    // Opening the post is delegated to the page by publishing the bean on
                    // postDetailEvent.
                    viewModel.uiEvents.postDetailEvent.setValue(post.get());
                }
            }
    );

    /**
     * Set by the cover loader and always false for videos.
     */
    public ObservableBoolean gifShown = new ObservableBoolean(); //封面gif是否显示
    public ObservableBoolean isVideo = new ObservableBoolean();

    /**
     * Runs when the cover ImageView is bound: it sizes the view to the image's aspect ratio within
     * limits, then loads the image.
     */
    public BindingCommand<ImageView> coverLayoutCommand = new BindingCommand<>(
            new BindingConsumer<ImageView>() {
                private void loadCover(ImageView view) {
                    HomeOffWaterResponse.PostListBean item = post.get();
                    if (item == null) return;
                    try {
                        // Clearing first cancels any earlier Glide request for this view, so an
                        // older load cannot land on it; a failure here is only logged.
                        Glide.with(view.getContext()).clear(view);
                    } catch (Exception e) {
                        KLog.e("lsy", "e" + CrashUtil.getStack(e));
                    }
                    //调整图片显示大小
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    if (params == null) {
                        params = new ViewGroup.LayoutParams(0, 0);
                    }
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    float whRatio = 0;
                    String imgUrl = null;
                    boolean isGif = false;
                    boolean isAbnormal = false;
                    // Exactly one cover image wins; otherwise the first imgContent entry supplies
                    // the ratio and URL, and if there is neither, the URL stays null.
                    if (NullChecker.listSize(item.getCoverImages()) == 1) {
                        CoverBean coverBean = item.getCoverImages().get(0);
                        if (coverBean.getImgWidth() > 0 && coverBean.getImgHeight() > 0) {
                            whRatio = (float) coverBean.getImgWidth() / coverBean.getImgHeight();
                        }
                        imgUrl = coverBean.getUrl();
                        isGif = coverBean.isGif();
                        isAbnormal = coverBean.isAbnormal();
                    } else {
                        if (!NullChecker.isEmpty(item.getImgContent())
                                && item.getImgContent().get(0).getImgWidth() != null
                                && item.getImgContent().get(0).getImgHeight() != null
                                && item.getImgContent().get(0).getImgWidth() > 0
                                && item.getImgContent().get(0).getImgHeight() > 0) {
                            whRatio = (float) item.getImgContent().get(0).getImgWidth()
                                    / item.getImgContent().get(0).getImgHeight();
                        }
                        if (!NullChecker.isEmpty(item.getImgContent())
                                && item.getImgContent().get(0) != null
                                && item.getImgContent().get(0).getUrl() != null) {
                            imgUrl = item.getImgContent().get(0).getUrl();
                            isGif = item.getImgContent().get(0).isGif();
                            isAbnormal = item.getImgContent().get(0).isAbnormal();
                        }
                    }

                    // Column width is half of the screen width after subtracting
                    // DimenUtil.getDimenValue(24).
                    int width = (DimenUtil.getScreenWidth() - DimenUtil.getDimenValue(24)) / 2;
                    // A ratio of 0 means the size was missing or not positive, so the cover falls
                    // back to a square, just as an exact 1:1 ratio does.
                    if (whRatio == 0 || width <= 0) {
                        params.height = width;
                    } else if (whRatio == 1) {
                        params.height = width;
                    } else {
                        //图片的显示高度最大不超过宽度的4/3，最小不小于宽度的3/4
                        params.height = (int) Math.min(Math.max((float) width / whRatio, (float) width / 4 * 3), (float) width / 3 * 4);
                    }
                    view.setLayoutParams(params);
                    if (isVideo.get()) {
                        gifShown.set(false);
                    } else {
                        gifShown.set(isGif);
                    }
                    // Loads the middle-size variant of the URL at the computed size, passing the
                    // abnormal flag on to the engine.
                    GlideEngine.createGlideEngine().loadAbnormalImage10(view.getContext(), Constants.middleRealImageUrl(imgUrl),
                            view, params.width, params.height, isAbnormal);
                }

                @Override
                public void call(ImageView view) {

                    // The loader runs through CrashUtil.safeInvoke instead of being called
                    // directly.
                    CrashUtil.safeInvoke(() -> loadCover(view));
                }
            }
    );


    /**
     * 点击更多：组装帖子信息交给页面处理
     */
    public BindingCommand moreClickCommandHolder = new BindingCommand(new BindingAction() {
        // Copies the post's identity, forum, topic, review and AI fields into a MultiItemBean for
        // the page's more menu; it assumes post.get() is non-null, which call checks first.
        private void clickMore() {
            MultiItemBean bean = new MultiItemBean();
            bean.setUserTopPriority(post.get().getUserTopPriority());
            bean.setUserId(post.get().getUserId());
            bean.setFromForumDataType(post.get().getFromForumDataType());
            bean.setPostId(post.get().getPostId());
            bean.setGameId(post.get().getGameId());
            bean.setGameForumId(post.get().getGameForumId());
            bean.setTopics(post.get().getTopicList());
            bean.setPostTitle(post.get().getPostTitle());
            bean.setVideoId(post.get().getVideoId());
            bean.setPostType(post.get().getPostType());
            bean.setPostContent(post.get().getPostContent());
            bean.setForumUiTabName(post.get().getForumUiTabName());
            bean.setReviewStatus(post.get().getReviewStatus());
            bean.setAiContent(post.get().isAiContent());
            bean.setAiContentLabel(post.get().getAiContentLabel());
            //封面图，异常图片不传
            if (!NullChecker.isEmpty(post.get().getCoverImages())) {
                CoverBean coverBean = post.get().getCoverImages().get(0);
                if (coverBean != null && !coverBean.isAbnormal()) {
                    bean.setImg(coverBean.getUrl());
                }
            } else if (!NullChecker.isEmpty(post.get().getImgContent())) {
                HomeOffWaterResponse.PostListBean.ImgContentBean imgBean = post.get().getImgContent().get(0);
                if (imgBean != null && !imgBean.isAbnormal()) {
                    bean.setImg(imgBean.getUrl());
                }
            }
            //是否为当前登录用户的帖子
            if (!TextUtils.isEmpty(UserCenter.getInstance().getUserId())
                    && !TextUtils.isEmpty(post.get().getUserId())) {
                if (Objects.equals(post.get().getUserId(), UserCenter.getInstance().getUserId())) {
                    bean.setIsMine(1);
                } else {
                    bean.setIsMine(0);
                }
            } else {
                bean.setIsMine(0);
            }
            viewModel.onClickMore(bean);
        }

        @Override
        public void call() {
            if (post != null && post.get() != null) {
                CrashUtil.safeInvoke(() -> clickMore());
            }
        }
    });


    /**
     * 点击帖子点赞
     * 调用接口请求点赞
     */
    public BindingCommand likeClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Without a login token, the login popup is shown and no request is sent.
            if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }

            // Locked posts only show a toast.
            if (post.get() != null && post.get().isIs_lock()) {
                ToastUtils.showText(Utils.getContext().getText(R.string.str_post_lock));
                return;
            }
            if (post.get() == null) return;
            // Sends operation 1 to like or 2 to unlike, based on the current isLiked; isLiked and
            // likeCount are not changed here, only later in setLikeMethod.
            CommunityPostHelper.requestLike(post.get().getGameForumId(), post.get().getGameId(), 1, (!isLiked.get()) ? 1 : 2, 0, 0, post.get().getPostId(), post.get().getPostType(), post.get().getUserId());
            // 只上报点赞，不上报取消点赞
            if (!isLiked.get()) {
                // isLiked still holds its old value here, so false means this click is a like.
                BdcEventTracker.postLike(post.get(), "area", viewModel);
            }
        }
    });

    public BindingCommand collectClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }
            if (post.get() == null) {
                return;
            }
            //收藏上报来源
            post.get().setCollectTrackFrom(BdcEventTracker.getShowComeFrom(post.get(), "area"));
            viewModel.uiEvents.refreshedPost.setValue(post.get());
        }
    });

    //界面绑定
    public ImageView likeImage;
    public LottieAnimationView likeAnimation;

    public BindingCommand<ImageView> likeImageCommand = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView ivLike) {
            likeImage = ivLike;
        }
    });

    public BindingCommand<LottieAnimationView> likeAnimationCommand = new BindingCommand<>(new BindingConsumer<LottieAnimationView>() {
        @Override
        public void call(LottieAnimationView ivLike) {
            likeAnimation = ivLike;
            // The animation view is reset each time it is bound to this item.
            ViewUtils2.resetLottie(ivLike);
        }
    });

    /**
     * 当前登陆用户点赞该帖子的行为事件
     *
     * @param mIsLike 当前帖子是否被点赞
     */
    public void setLikeMethod(boolean mIsLike) {

        // Each call moves likeCount by exactly one and sets isLiked; the bundled asset path is
        // used when no small like composition is cached.
        if (mIsLike) {
            //添加点赞时的动画
            ViewUtils2.playLottie(likeImage, likeAnimation, LottieConfig.INSTANCE.getLikeSmallComposition() == null ? "lottie/like_small.json" : LottieConfig.INSTANCE.getLikeSmallComposition(), R.drawable.comment_like_s);
            likeCount.set(likeCount.get() + 1);
            isLiked.set(true);
        } else {
            //取消点赞
            ViewUtils2.resetLottieState(likeImage, likeAnimation, R.drawable.comment_like_d);
            likeCount.set(likeCount.get() - 1);
            isLiked.set(false);
        }
    }

    /**
     * 处理当前帖子的点赞事件：operateType 为 1 时点赞，否则取消点赞
     */
    public void setLikeAction(ActionLike actionLike) {
        // Only like events with likeType 1 and this card's postId are applied; for example, an
        // event for another post is ignored.
        if (actionLike != null && actionLike.likeType == 1) {
            if (actionLike.postId != null && post.get() != null && Objects.equals(post.get().getPostId(), actionLike.postId)) {
                setLikeMethod(actionLike.operateType == 1);
            }
        }
    }

    public String userHeadUrl; //用户头像
    public String userName; //用户昵称

    //点击进入用户详情
    public BindingCommand profileClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens the author's profile with a source code built from "area" and the page's forum
            // type and id, using PostFromCodes.fromPostList.
            ProfileHomeNavigator.toProfileHome(viewModel,
                    post.get().getUserId(),
                    PostFromCodes.fromPostList("area",
                            viewModel.forumDataType,
                            viewModel.forumId));
        }
    });

    public BindingCommand<HeadView> headViewCommand = new BindingCommand<>(new BindingConsumer<HeadView>() {
        @Override
        public void call(HeadView headView) {
            if (post.get() == null) return;
            // The head view is drawn from the whole post bean.
            headView.startStaggered(post.get());
        }
    });

    /**
     * 刷新帖子的详情数据
     */
    public void refreshDetail(PostDetailResponse.PostDetailBean postBean) {
        // browseCount arrives as a string: "120" is stored as 120, while an unparsable value is
        // logged and leaves count at -1, so the browse count is kept.
        if (post.get() == null || postBean == null) return;
        int count = -1;
        try {
            count = Integer.parseInt(postBean.getBrowseCount());
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
        if (count >= 0) {
            post.get().setBrowseCount(count);
        }
        post.get().setCommentCount(postBean.getCommentCount());
        post.get().setLikeCount(postBean.getLikeCount());
        // The bean is updated first, then the observable is synced from it, so the list shows the
        // refreshed like count.
        likeCount.set(post.get().getLikeCount());
    }

    @Override
    public void trackShow() {
        // Reports the show under the "area" source, with this page's view model.
        BdcEventTracker.postShow("area", post.get(), viewModel);
    }
}
