/*
 * Backs one post card in a feed list: the layout binds to its observable fields and fires its
 * binding commands on clicks and on view binding. The constructor reads a PostListBean once and
 * derives the visibilities, texts and flags from it. Later changes (likes, follows, votes, detail
 * refreshes, the user's own avatar) arrive through public methods that patch both the bean and the
 * observables. Clicks are routed to the page ViewModel that matches sourceFrom, so the matching
 * setter must be called before any click. Views captured by bind commands (like icon, Lottie
 * views, head view) are kept so later updates can animate them.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.StringUtils;
import com.eltetix.basiclib.utils.TU;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.editor.EditItem;
import com.eltetix.kjq.home.entity.FollowBean;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.MultiItemBean;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.home.ui.discussviewmodel.DiscussAreaViewModel;
import com.eltetix.kjq.home.ui.discussviewmodel.TopicListViewModel;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchPostViewModel;
import com.eltetix.kjq.profile.ui.view.MFlowLayout;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.kjq.profile.ui.viewmodel.ProfilePostViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.SearchProfilePostViewModel;
import com.eltetix.kjq.profile.entity.settingPostShiledBean;
import com.eltetix.kjq.trend.entity.CoverBean;
import com.eltetix.kjq.trend.ui.viewmodel.TrendViewModel;
import com.eltetix.librarycommon.entity.ActionLike;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 帖子列表项的ViewModel
 */
public class PostItemViewModel extends MultiItemViewModel<BaseViewModel> implements ExposureItem {

    /**
     * Set once in the constructor: VISIBLE only when the post's editor identify list is non-empty,
     * otherwise GONE.
     */
    public ObservableField<Integer> editorVisibility = new ObservableField<>(View.GONE);
    /**
     * Written only when the post has a non-empty game name: VISIBLE for the mine and
     * profile_search sources, GONE for every other source.
     */
    public ObservableInt gameNameVisible = new ObservableInt();
    public ObservableField<String> gameName = new ObservableField<>();
    public ObservableField<String> offTimeText = new ObservableField<>();
    /**
     * Passed with the post into CommunityPostHelper.getRealOffTimeStr in the constructor; it
     * starts as the opaque grey parsed here.
     */
    public ObservableField<Integer> offTimeColor = new ObservableField<>(Color.parseColor("#FF666666"));
    /**
     * Filled by EliteTitleSpanHelper.setImg only for non-search sources; the two search sources
     * draw their title in titleBindCommand instead.
     */
    public ObservableField<SpannableStringBuilder> contentSpan = new ObservableField<>();
    public ObservableField<String> commentCountText = new ObservableField<>();
    /**
     * Seeded from the post's isLike and likeCount in the constructor and changed afterwards only
     * by setLikeMethod; likeCommand reads isLiked to choose between like and unlike.
     */
    public ObservableBoolean isLiked = new ObservableBoolean();
    public ObservableInt likeCount = new ObservableInt();
    /**
     * The bean every command reads. Most handlers return early while it is empty, which is the
     * case for items built with the blocked-post constructor.
     */
    public ObservableField<HomeOffWaterResponse.PostListBean> post = new ObservableField<>();
    /**
     * Page ViewModels; at most the one for the current page is expected to be set. The switches in
     * itemClickCommand and moreCommand call the one named by sourceFrom, while collectCommand uses
     * the first non-null one in field order.
     */
    public DiscussAreaViewModel discussModel;
    public TrendViewModel trendModel;
    public TopicListViewModel topicModel;
    public SearchPostViewModel searchModel;
    public SearchProfilePostViewModel searchProfileModel;
    public ProfilePostViewModel profileModel;
    /**
     * One of "area", "trend", "topic", "search", "profile_search" or "mine" in the branches below;
     * any other value makes the switches do nothing.
     */
    public String sourceFrom;
    public String userName;
    /**
     * Captured by likeIconBindCommand. setAnimator does nothing while it is null.
     */
    public ImageView likeIcon;
    private LottieAnimationView followAnim;
    private LottieAnimationView likeAnim;
    /**
     * Final and assigned at the end of the post constructor; the blocked-post constructor sets
     * both to null. They are passed on to CommunityPostHelper.parseInformation when the content
     * view binds.
     */
    private final TextGifHelper textGifHelper;
    private final LifecycleProvider<ActivityEvent> lifecycleProvider;
    private HeadView headView;
    public ObservableInt contentVisibility = new ObservableInt();
    public ObservableInt followVisibility = new ObservableInt();
    public ObservableInt voteVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> voteCountText = new ObservableField<>();
    /**
     * Pinned and range flags are derived together in the constructor. Example: userTopPriority 3,
     * sourceFrom "mine" and showRange 0 give topPriorityMineFlag true, showRangeFlag false,
     * topAndRangeFlag false and showFlag true.
     */
    public ObservableBoolean showRangeFlag = new ObservableBoolean(false);
    public ObservableBoolean topPriorityMineFlag = new ObservableBoolean(false);
    public ObservableBoolean showFlag = new ObservableBoolean(false);
    public ObservableBoolean topAndRangeFlag = new ObservableBoolean(false);
    public ObservableInt timeLabelVisibility = new ObservableInt(View.GONE);

    /**
     * VISIBLE for review status 0, 2 or 3, or for post status 8; reviewText then holds the
     * matching string.
     */
    public ObservableInt reviewVisibility = new ObservableInt(View.GONE);

    public ObservableField<String> reviewText = new ObservableField<>();

    /**
     * Snapshot of teen mode when the item is built. canShowFollow, setVote and the click commands
     * query TeenModeUtils again on each call.
     */
    public ObservableBoolean teenMode = new ObservableBoolean();

    /**
     * True for vote posts (postType 2); such posts also hide the plain content text.
     */
    public ObservableField<Boolean> isVote = new ObservableField<>();

    /**
     * 跳转到帖子详情
     */
    public BindingCommand itemClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Copies the routing and tracking fields of the post into a new MultiItemBean with
            // showType 0. The copy is handed to the page ViewModel, so later changes to the post
            // do not reach it.
            if (post != null && post.get() != null) {
                MultiItemBean bean = new MultiItemBean();
                bean.setShowType(0);
                bean.setUserTopPriority(post.get().getUserTopPriority());
                bean.setPostId(post.get().getPostId());
                bean.setGameId(post.get().getGameId());
                bean.setImgCount(post.get().getImgCount());
                bean.setGameForumId(post.get().getGameForumId());
                bean.setTopics(post.get().getTopicList());
                if (post.get().getGameId() > 0) {
                    bean.setGameId(post.get().getGameId());
                }
                bean.setShowRange(post.get().getShowRange());
                bean.setShowTimeLabel(post.get().isShowTimeLabel());
                bean.setTrackShowId(post.get().getTrackShowId());
                bean.setTrackShowTime(post.get().getTrackShowTime());
                bean.setForumSort(post.get().getForumSort());
                bean.setAiContent(post.get().isAiContent());
                bean.setAiContentLabel(post.get().getAiContentLabel());
                // Only the ViewModel for the current source receives the click. An unlisted
                // sourceFrom falls into the empty default and nothing opens.
                switch (sourceFrom) {
                    case "area":
                        discussModel.setClickItemSendMsg(bean);//点进详情页
                        break;
                    case "trend":
                        trendModel.setClickItemSendMsg(bean);
                        break;
                    case "topic":
                        topicModel.setClickItemSendMsg(bean);
                        break;
                    case "search":
                        searchModel.setClickItemSendMsg(bean);
                        break;
                    case "profile_search":
                        searchProfileModel.setClickItemSendMsg(bean);
                        break;
                    case "mine":
                        profileModel.setClickItemSendMsg(bean);
                        break;
                    default:
                }
            }
        }
    });

    /**
     * 绑定关注动画
     */
    public BindingCommand<LottieAnimationView> followAnimBindCommand = new BindingCommand<>(new BindingConsumer<LottieAnimationView>() {
        @Override
        public void call(LottieAnimationView lottieAnimationView) {
            // The reference is kept so setIsFollow can later play or reset this animation. It is
            // reset on every bind.
            followAnim = lottieAnimationView;
            ViewUtils2.resetLottie(followAnim);
        }
    });

    /**
     * 绑定title后设置高亮内容
     */
    public BindingCommand<TextView> titleBindCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView title) {
            // Only the search sources rebuild the title here, because it carries <em> markup from
            // the search results. Other sources show contentSpan, built in the constructor.
            if (post.get() == null || (!Objects.equals("search", sourceFrom) && !Objects.equals("profile_search", sourceFrom)) || title == null || viewModel == null) {
                return;
            }
            // Sets the text 50 ms later on the main thread. The subscription is registered through
            // the page ViewModel's addSubscribe, and errors are ignored by the empty consumer.
            viewModel.addSubscribe(Observable.just("").delay(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                // The post is read when the timer fires, not when the view binds.
                String content = post.get().getPostTitle();
                content = highlightKeywords(content);
                if (post.get().getIsElite() != 0) {
                    // Elite posts get an inline img tag before the title. Its src is a numeric
                    // string that the ImageGetter below parses back into an int and loads as a
                    // drawable resource.
                    title.setText(Html.fromHtml(NullChecker.NullStr("<img src='2131165670'> " + content), source -> {
                        int id = Integer.parseInt(source);
                        Drawable drawable = ContextCompat.getDrawable(Utils.getContext(), id);
                        // The bounds are set to the drawable's intrinsic size; a drawable with
                        // empty bounds would draw nothing inside the spanned text.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        return drawable;
                    }, null));
                } else {
                    title.setText(Html.fromHtml(NullChecker.NullStr(content)));
                }
            }, e -> {
            }));
        }
    });

    /**
     * 绑定content后设置内容
     */
    public BindingCommand<TextView> contentBindCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView content) {
            if (post.get() == null || content == null || viewModel == null) {
                return;
            }
            // Search sources show the highlighted raw content after the same 50 ms delay, with
            // errors logged. Other sources parse the editor markup synchronously.
            if (Objects.equals("search", sourceFrom) || Objects.equals("profile_search", sourceFrom)) {
                viewModel.addSubscribe(Observable.just("").delay(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                    String content1 = post.get().getPostContent();
                    content1 = highlightKeywords(content1);
                    content.setText(Html.fromHtml(NullChecker.NullStr(content1)));
                }, CrashUtil::logError));
            } else {
                // Null becomes the empty string and surrounding whitespace is trimmed before
                // parsing. The same trimmed text is the plain fallback below.
                String editorText = NullChecker.NullStr(post.get().getPostContent()).trim();
                try {
                    List<EditItem.EditInnerItem> items = CommunityPostHelper.getEditChildren(editorText);
                    // When no editor children are found, the content is shown as plain text and no
                    // spans are built.
                    if (NullChecker.isEmpty(items)) {
                        content.setText(editorText);
                        return;
                    }
                    content.setHighlightColor(ContextCompat.getColor(Utils.getContext(), com.eltetix.kjq.R.color.color_222222));
                    // The three sizes are dp values converted by DimenUtil. The first callback
                    // opens the profile of a tapped user id through headClick. The second applies
                    // the three-line cap, keyed by post id, to a builder the helper hands back.
                    Pair<SpannableStringBuilder, Integer> result = CommunityPostHelper.parseInformation(content.getContext(),
                        DimenUtil.getDimenValue(18),
                        DimenUtil.getDimenValue(5),
                        DimenUtil.getDimenValue(2),
                        content, textGifHelper, lifecycleProvider, items, "", uid -> {
                            headClick(uid);
                            return null;
                        }, builder -> {
                            CommunityPostHelper.setInformationMaxLine(content, String.valueOf(post.get().getPostId()), builder, 3);
                            return null;
                        });
                    // The spannable is applied and capped at three lines only when the returned
                    // count is zero or more. A negative count leaves the view's text untouched
                    // here.
                    if (result.second >= 0) {
                        content.setText(result.first);
                        CommunityPostHelper.setInformationMaxLine(content, String.valueOf(post.get().getPostId()), result.first, 3);
                    }
                } catch (Exception e) {
                    content.setText(editorText);
                }
            }
        }
    });

    public BindingCommand collectCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Users who are not logged in see the login popup, and nothing is sent.
            if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }
            if (post.get() == null) return;
            // The collect tracking source is computed from the post and the page before the post
            // is published.
            post.get().setCollectTrackFrom(BdcEventTracker.getShowComeFrom(post.get(), sourceFrom));
            // The first non-null page ViewModel in field order receives the post, whatever
            // sourceFrom says. Each page exposes a differently named event for this.
            if (discussModel != null) {
                discussModel.uiEvents.refreshedPost.setValue(post.get());
            } else if (trendModel != null) {
                trendModel.uiEvents.activityVoteClick.setValue(post.get());
            } else if (topicModel != null) {
                topicModel.uiEvents.voteEvent.setValue(post.get());
            } else if (searchModel != null) {
                searchModel.uiEvents.voteClick.setValue(post.get());
            } else if (searchProfileModel != null) {
                searchProfileModel.uiEvents.voteEvent.setValue(post.get());
            } else if (profileModel != null) {
                profileModel.uiEvents.voteClickEvent.setValue(post.get());
            }
        }
    });

    /**
     * 展示话题
     */
    public BindingCommand<MFlowLayout> topicClickCommand = new BindingCommand<>(new BindingConsumer<MFlowLayout>() {
        @Override
        public void call(MFlowLayout mFlowLayout) {
            // Topics are not shown in teen mode; the flow layout keeps whatever it already holds.
            if (TeenModeUtils.isTeenMode()) {
                return;
            }
            TopicShowHelper.showTopic(post.get(), mFlowLayout, sourceFrom, discussModel);
        }
    });

    /**
     * Forwarding uses the same menu as the more button.
     */
    public BindingCommand forwardCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            moreCommand.execute();
        }
    });
    /**
     * 更多按钮
     */
    public BindingCommand moreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (post != null && post.get() != null) {
                // The whole bean build and the dispatch run inside CrashUtil.safeInvoke.
                CrashUtil.safeInvoke(() -> {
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

                    // The preview image comes from the first cover image if the cover list is
                    // non-empty, otherwise from the first imgContent entry. A null or abnormal
                    // first entry leaves img unset, and when covers exist the imgContent list is
                    // not consulted.
                    if (!NullChecker.isEmpty(post.get().getCoverImages())) {
                        CoverBean coverBean = post.get().getCoverImages().get(0);
                        if (coverBean != null && !coverBean.isAbnormal()) {
                            bean.setImg(coverBean.getUrl());
                        }
                    } else if (!NullChecker.isEmpty(post.get().getImgContent())) {
                        HomeOffWaterResponse.PostListBean.ImgContentBean imgContentBean = post.get().getImgContent().get(0);
                        if (imgContentBean != null && !imgContentBean.isAbnormal()) {
                            bean.setImg(imgContentBean.getUrl());
                        }
                    }
                    // isMine is 1 only when both the logged-in user id and the author id are
                    // non-empty and equal; every other case gives 0.
                    if (!TextUtils.isEmpty(UserCenter.getInstance().getUserId()) && !TextUtils.isEmpty(post.get().getUserId())) {
                        if (Objects.equals(post.get().getUserId(), UserCenter.getInstance().getUserId())) {
                            bean.setIsMine(1);
                        } else {
                            bean.setIsMine(0);
                        }
                    } else {
                        bean.setIsMine(0);
                    }
                    switch (sourceFrom) {
                        case "area":
                            discussModel.onClickMore(bean);//点击更多
                            break;
                        case "trend":
                            trendModel.onClickMore(bean);
                            break;
                        case "topic":
                            topicModel.onClickMore(bean);
                            break;
                        case "search":
                            // The search sources overwrite title and content with copies that have
                            // the <em> and </em> tags removed, so the menu receives text without
                            // highlight markup.
                            bean.setPostTitle(TU.noEmptyStr(post.get().getPostTitle()).replaceAll("<em>", "").replaceAll("</em>", ""));
                            bean.setPostContent(TU.noEmptyStr(post.get().getPostContent()).replaceAll("<em>", "").replaceAll("</em>", ""));
                            searchModel.onClickMore(bean);
                            break;
                        case "profile_search":
                            bean.setPostTitle(TU.noEmptyStr(post.get().getPostTitle()).replaceAll("<em>", "").replaceAll("</em>", ""));
                            bean.setPostContent(TU.noEmptyStr(post.get().getPostContent()).replaceAll("<em>", "").replaceAll("</em>", ""));
                            searchProfileModel.onClickMore(bean);
                            break;
                        case "mine":
                            profileModel.onClickMore(bean);
                            break;
                        default:
                    }
                });
            }
        }
    });

    /**
     * 点击头像后的操作
     */
    public BindingCommand profileCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Null post, missing page ViewModel and teen mode each end the tap without navigation.
            CrashUtil.safeInvoke(() -> {
                if (post.get() == null || viewModel == null) {
                    return;
                }
                if (TeenModeUtils.isTeenMode()) {
                    return;
                }
                // The source code and game id for the profile page come from getProfileHomeSource
                // and getProfileHomeGameId.
                ProfileHomeNavigator.toProfileHome(viewModel, post.get().getUserId(),
                    getProfileHomeSource(), getProfileHomeGameId());
            });
        }
    });

    /**
     * 跳到评论
     */
    public BindingCommand commentCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The login check runs before the safeInvoke block, so a guest sees the popup and no
            // screen opens.
            if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }
            CrashUtil.safeInvoke(() -> {
                if (post.get() == null || viewModel == null) {
                    return;
                }
                // The extras carry the post id, two boolean flags, the post and enter source codes
                // for this page, and the tracking id and time stamped in the constructor.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCommentImg", true);
                bundle.putLong("postId", post.get().getPostId());
                bundle.putBoolean("isSlideBottom", true);
                bundle.putString("post_comefrom", ReportKeys.getPostFrom(sourceFrom));
                bundle.putInt("enterSource", CommunityPostHelper.getRealEnterSource(sourceFrom));
                bundle.putString("TRACK_SHOW_ID", post.get().getTrackShowId());
                bundle.putLong("TRACK_SHOW_TIME", post.get().getTrackShowTime());
                viewModel.startActivity(PostDetailActivity.class, bundle);
            });
        }
    });

    /**
     * 点赞
     */
    public BindingCommand likeCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }
            // Locked posts show a toast and send no request.
            if (post == null || post.get() == null) return;
            if (post.get() != null && post.get().isIs_lock()) {
                ToastUtils.showText(Utils.getContext().getText(com.eltetix.kjq.R.string.str_post_lock));
                return;
            }
            /*如果当前是点赞状态, 就是上传取消点赞*/
            int operateType = !isLiked.get() ? 1 : 2;
            // Only the request is sent. In this class, isLiked and likeCount change only through
            // setLikeAction and setLikeMethod.
            CommunityPostHelper.requestLike(post.get().getGameForumId(), post.get().getGameId(), 1,
                operateType, 0L, 0L, post.get().getPostId(), post.get().getPostType(), post.get().getUserId());
            // The like event is tracked only for a new like, judged by isLiked before any state
            // change.
            if (!isLiked.get()) {
                BdcEventTracker.postLike(post.get(), sourceFrom, discussModel);
            }
        }
    });
    /**
     * 关注
     */
    public BindingCommand followCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }
            // The follow source code depends on the page. Example: sourceFrom "area" with
            // fromForumDataType 1 and fromForumId 57 gives "57". A negative forum id keeps "0",
            // and "profile_search" keeps "0" as well.
            String fromSet = "0";
            if (Objects.equals(sourceFrom, "search")) {
                fromSet = "1001";
            } else if (Objects.equals(sourceFrom, "trend")) {
                fromSet = "1007";
            } else if (Objects.equals(sourceFrom, "mine")) {
                fromSet = "1004";
            } else if (Objects.equals(sourceFrom, "topic")) {
                fromSet = "1006";
            } else if (Objects.equals(sourceFrom, "area") && post.get() != null) {
                if (post.get().getFromForumDataType() == 2) {
                    fromSet = "1002";
                } else {
                    if (post.get().getFromForumId() >= 0) {
                        fromSet = post.get().getFromForumId() + "";
                    }
                }
            }
            // The first attempt passes an empty verification string; toFollow calls itself again
            // with the validate value when a check is demanded.
            toFollow("", fromSet);
        }
    });

    /**
     * 获取头像
     */
    public BindingCommand<HeadView> headBindCommand = new BindingCommand<>(new BindingConsumer<HeadView>() {
        @Override
        public void call(HeadView iv_head_img) {
            // Kept even when the post is empty, so refreshMyHead can restart this view later.
            headView = iv_head_img;
            if (post.get() == null) {
                return;
            }
            iv_head_img.start(post.get());
        }
    });

    /**
     * Converts search markup into Html font tags. For example, "a <em>key</em>" becomes "a <font
     * color=#00CCBD>key</font>". Null or empty input is returned as is. Any exception is logged
     * and yields "".
     */
    public String highlightKeywords(String postContent) {
        // Returns null or empty input unchanged. Any exception is logged and the result becomes
        // the empty string, so callers always get non-null text unless the input was null.
        try {
            if (TextUtils.isEmpty(postContent)) {
                return postContent;
            }
            // Both patterns are plain literals compiled on every call. The closing tag is replaced
            // after the opening tag, in a second pass over the rewritten text.
            Pattern emStartPattern = Pattern.compile("<em>");
            Pattern emEndPattern = Pattern.compile("</em>");
            Matcher emStartMatcher = emStartPattern.matcher(postContent);
            postContent = emStartMatcher.replaceAll("<font color=#00CCBD>");
            Matcher emEndMatcher = emEndPattern.matcher(postContent);
            postContent = emEndMatcher.replaceAll("</font>");
        } catch (Exception e) {
            CrashUtil.logError(e);
            postContent = "";
        }
        return postContent;
    }

    public BindingCommand<ImageView> likeIconBindCommand = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView ivLike) {
            likeIcon = ivLike;
        }
    });

    public BindingCommand<LottieAnimationView> likeAnimBindCommand = new BindingCommand<>(new BindingConsumer<LottieAnimationView>() {
        @Override
        public void call(LottieAnimationView ivLike) {
            // Kept for setAnimator and setLikeMethod, and reset on every bind.
            likeAnim = ivLike;
            ViewUtils2.resetLottie(likeAnim);
        }
    });

    /**
     * 绑定整体布局
     */
    public BindingCommand<ConstraintLayout> layoutBindCommand = new BindingCommand<>(new BindingConsumer<ConstraintLayout>() {
        @Override
        public void call(ConstraintLayout view) {
            CrashUtil.safeInvoke(() -> {
                // The post bean is stored as the root view's tag. Search rows also get a white
                // background.
                view.setTag(post.get());
                if (Objects.equals(sourceFrom, "search")) {
                    view.setBackgroundResource(com.eltetix.qr.R.color.white);
                }
            });
        }
    });

    /**
     * A row of the blocked-posts list (SettingPostShiledViewModel, postshiled_text_item): the
     * blocked post as the server lists it.
     */
    public ObservableField<settingPostShiledBean.PostBlockListBean> blockPost = new ObservableField<>();

    /**
     * Used for rows of the blocked-post list. It sets only blockPost and leaves post empty, so the
     * handlers that check post do nothing.
     */
    public PostItemViewModel(BaseViewModel viewModel, settingPostShiledBean.PostBlockListBean model) {
        super(viewModel);
        this.textGifHelper = null;
        this.lifecycleProvider = null;
        blockPost.set(model);
    }

    public PostItemViewModel(BaseViewModel viewModel, String sourceFrom, HomeOffWaterResponse.PostListBean model, TextGifHelper textGifHelper, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(viewModel);
        // Vote posts are postType 2.
        isVote.set(model.getPostType() == 2);//是否投票帖
        // The show time is stamped on the bean when the item is built and is later copied into
        // click beans and detail extras.
        model.setTrackShowTime(System.currentTimeMillis());
        teenMode.set(TeenModeUtils.isTeenMode());
        post.set(model);
        this.sourceFrom = sourceFrom;//来源
        userName = model.getUserName();
        // Content shows only when the trimmed text is non-empty and the post is not a vote post;
        // otherwise it is GONE.
        if (!TextUtils.isEmpty(model.getPostContent()) && !TextUtils.isEmpty(model.getPostContent().trim()) && !"\n".equalsIgnoreCase(model.getPostContent().trim()) && model.getPostType() != 2) {
            contentVisibility.set(View.VISIBLE);
        } else {
            contentVisibility.set(View.GONE);
        }
        commentCountText.set(AppUtils.handlerNum(model.getCommentCount()));
        // Any non-zero isLike counts as liked.
        isLiked.set(model.getIsLike() != 0);//是否点赞
        likeCount.set(model.getLikeCount());//点赞数

        // The elite title span is built here only for non-search sources; search sources set the
        // title in titleBindCommand.
        if (!Objects.equals("search", sourceFrom) && !Objects.equals("profile_search", sourceFrom)) {
            EliteTitleSpanHelper.setImg(model, sourceFrom, contentSpan);
        }

        // The follow button shows only when canShowFollow passes and the author is not already
        // followed (isFollow 1 or 2).
        if (!canShowFollow() || (post.get().getIsFollow() == 1 || post.get().getIsFollow() == 2)) {
            followVisibility.set(View.GONE);
        } else {
            followVisibility.set(View.VISIBLE);
        }

        topPriorityMineFlag.set(model.getUserTopPriority() > 0 && Objects.equals(sourceFrom, "mine"));
        showRangeFlag.set(model.getShowRange() == 1);
        // topAndRangeFlag is the AND of the two flags and showFlag is their OR, so both must be
        // set above first.
        topAndRangeFlag.set(topPriorityMineFlag.get() && showRangeFlag.get());
        showFlag.set(topPriorityMineFlag.get() || showRangeFlag.get());
        timeLabelVisibility.set(model.isShowTimeLabel() ? View.VISIBLE : View.GONE);

        // Example: status 2 shows the review-failed text; 0 or 3 shows the in-check text; any
        // other status with postStatus 8 shows the timed-publish-failed text; everything else
        // hides the label.
        int reviewStatus = model.getReviewStatus();
        if (reviewStatus == 0 || reviewStatus == 2 || reviewStatus == 3) {//待审核  未通过
            reviewVisibility.set(View.VISIBLE);
            reviewText.set(reviewStatus == 2 ? Utils.getContext().getString(com.eltetix.kjq.R.string.str_review_failed) :
                Utils.getContext().getString(com.eltetix.kjq.R.string.is_in_check));
        } else {
            if (model.getPostStatus() == 8) {//定时发布失败
                reviewVisibility.set(View.VISIBLE);
                reviewText.set(Utils.getContext().getString(com.eltetix.kjq.R.string.str_timing_publish_failed));
            } else {
                reviewVisibility.set(View.GONE);
            }
        }

        if (post.get() != null) {
            if (!TextUtils.isEmpty(post.get().getGameName())) {
                //我的页和个人搜索页显示游戏标签
                gameNameVisible.set((Objects.equals(sourceFrom, "mine") || Objects.equals(sourceFrom, "profile_search"))
                    ? View.VISIBLE : View.GONE);
                gameName.set(post.get().getGameName());
            }
            // The off-time text and its colour are computed once here from the post and the
            // source.
            offTimeText.set(CommunityPostHelper.getRealOffTimeStr(viewModel, post.get(), sourceFrom, "", offTimeColor));
        }
        editorVisibility.set(!NullChecker.isEmpty(model.getEditorIdentifyList()) ? View.VISIBLE : View.GONE);
        // setVote runs after post is set because it reads the vote count from it.
        setVote();
        // The two final fields are assigned last, after every post-derived field is set.
        this.textGifHelper = textGifHelper;
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * False in teen mode, on the mine page, with no post, or when the author is the logged-in
     * user. setIsFollow also uses it to hide the button.
     */
    private boolean canShowFollow() {
        return !TeenModeUtils.isTeenMode() && post.get() != null && !Objects.equals(sourceFrom, "mine")
            && !Objects.equals(post.get().getUserId(), UserCenter.getInstance().getUserId());
    }

    public void toFollow(String geeTestData, String followSource) {
        // The callback returns true on every path. When the response asks for a check, geeCheck
        // runs, and a String result restarts the follow with that validate value and the same
        // source code.
        CommunityPostHelper.followOther(post.get(), bean -> {
            if (bean == null) {
                return true;
            }
            if (bean.isGeeTest()) {
                viewModel.geeCheck(1, o -> {
                    if (o instanceof String) {
                        String geeValidate = (String) o;
                        toFollow(geeValidate, followSource);
                    }
                    return true;
                });
                return true;
            } else {
                return true;
            }
        }, geeTestData, followSource);
    }

    public void setLikeAction(ActionLike actionLike) {
        // Reacts only to like events of type 1 that carry a post id, and only when this item holds
        // a post.
        if (actionLike == null || actionLike.likeType != 1 || actionLike.postId == null || post.get() == null) {
            return;
        }
        // Events for other posts are ignored; a match applies like when operateType is 1 and
        // unlike for any other value.
        if (Objects.equals(post.get().getPostId(), actionLike.postId)) {
            setLikeMethod(actionLike.operateType == 1);
        }
    }

    public void setLikeMethod(boolean mIsLike) {
        // A like plays the animation and adds one. An unlike resets the icon and Lottie view and
        // subtracts one, floored at zero: a count of 0 stays 0.
        CrashUtil.safeInvoke(() -> {
            if (mIsLike) {//点赞
                //无论点赞就播放动画
                setAnimator();
                likeCount.set(likeCount.get() + 1);
                isLiked.set(true);
            } else {//取消点赞
                ViewUtils2.resetLottieState(likeIcon, likeAnim, com.eltetix.kjq.R.drawable.home_icon_like_d);
                likeCount.set(Math.max(likeCount.get() - 1, 0));
                isLiked.set(false);
            }
        });
    }

    /**
     * Applies only while logged in, with a page ViewModel present, and only to follow events for
     * this post's author.
     */
    public void followAction(FollowBean followBean) {
        if (followBean == null) {
            return;
        }
        //只处理当前帖子作者的关注状态
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken()) || viewModel == null
            || post.get() == null || !Objects.equals(post.get().getUserId(), followBean.getFollowUserId())) {
            return;
        }
        CrashUtil.safeInvoke(() -> setIsFollow(followBean.getIsFollow()));
    }

    /**
     * @param type 1、2 为已关注状态
     */
    public void setIsFollow(int type) {
        // Values 1 and 2 count as followed; any other value shows the follow button again.
        if (post.get() == null) {
            return;
        }
        // When the follow button may not show, it is hidden and the animation reset, and the
        // bean's follow state is left unchanged.
        if (!canShowFollow()) {
            followVisibility.set(View.GONE);
            ViewUtils2.resetLottie(followAnim);
            return;
        }
        post.get().setIsFollow(type);
        if (type == 1 || type == 2) {//关注成功
            if (followAnim != null) {
                followAnim.setVisibility(View.VISIBLE);
                // Old listeners are cleared first so repeated follows do not stack them. The new
                // listener clears itself and hides the animation when it ends.
                followAnim.removeAllAnimatorListeners();
                followAnim.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        followAnim.removeAllAnimatorListeners();
                        followAnim.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                followAnim.playAnimation();
            }
            // The button is hidden right away while the animation plays over it.
            followVisibility.set(View.GONE);
        } else {
            followVisibility.set(View.VISIBLE);
            ViewUtils2.resetLottie(followAnim);
        }
    }

    /**
     * 点赞动画效果
     */
    public void setAnimator() {
        // Without a bound like icon nothing happens. With one, the icon switches to the liked
        // drawable and the Lottie file plays if a Lottie view is bound.
        if (likeIcon == null) {
            return;
        }
        likeIcon.setImageResource(com.eltetix.kjq.R.drawable.home_icon_like_s);
        if (likeAnim != null) {
            ViewUtils2.playLottie(likeAnim, "lottie/post_card_like.json");
        }
    }

    /**
     * Adds a positive vote delta to the matching post's count. Example: a stored count of 10 and
     * voteCount 3 give 13. A null stored count, another post id or a non-positive delta changes
     * nothing.
     */
    public void voteSuccess(Integer voteCount, HomeOffWaterResponse.PostListBean postListBean) {
        if (voteCount == null || voteCount <= 0 || postListBean == null || post.get() == null
            || post.get().getCollectVoteCount() == null || !Objects.equals(postListBean.getPostId(), post.get().getPostId())) {
            return;
        }
        post.get().setCollectVoteCount(post.get().getCollectVoteCount() + voteCount);
        setVote();
    }


    /**
     * The vote badge shows only when the post has a non-null vote count and teen mode is off; the
     * text is that count as a string.
     */
    public void setVote() {
        if (post.get() == null) {
            return;
        }
        if (post.get().getCollectVoteCount() != null && !TeenModeUtils.isTeenMode()) {
            voteVisibility.set(View.VISIBLE);
            voteCountText.set(post.get().getCollectVoteCount() + "");
        } else {
            voteVisibility.set(View.GONE);
        }
    }

    /**
     * The show event is reported with the page source and the post.
     */
    @Override
    public void trackShow() {
        BdcEventTracker.postShow(sourceFrom, post.get(), discussModel);
    }


    /**
     * Each setter attaches one page ViewModel; it must be the one matching sourceFrom for the
     * click switches to reach it.
     */
    public void setTrendViewModel(TrendViewModel trendModel) {
        this.trendModel = trendModel;
    }

    public void setDiscussViewModel(DiscussAreaViewModel discussModel) {
        this.discussModel = discussModel;
    }

    public void setTopicViewModel(TopicListViewModel topicModel) {
        this.topicModel = topicModel;
    }

    public void setSearchViewModel(SearchPostViewModel searchModel) {
        this.searchModel = searchModel;
    }

    public void setSearchProfilePostViewModel(SearchProfilePostViewModel searchProfileModel) {
        this.searchProfileModel = searchProfileModel;
    }

    public void setProfileViewModel(ProfilePostViewModel profileModel) {
        this.profileModel = profileModel;
    }

    /**
     * Used by the user-tap callback in contentBindCommand; it opens the profile with the same
     * source and game id as profileCommand.
     */
    private void headClick(String userId) {
        ProfileHomeNavigator.toProfileHome(viewModel, userId, getProfileHomeSource(), getProfileHomeGameId());
    }

    private String getProfileHomeSource() {
        HomeOffWaterResponse.PostListBean item = post.get();
        // With no post, the forum data type and forum id both default to 0.
        return PostFromCodes.fromPostList(sourceFrom, item != null ? item.getFromForumDataType() : 0,
                item != null ? item.getFromForumId() : 0);
    }

    /**
     * A game id is passed only when the owning ViewModel is the search ViewModel on the search
     * page or the topic-list ViewModel on the topic page; otherwise it is null.
     */
    private Integer getProfileHomeGameId() {
        if ("search".equals(sourceFrom) && viewModel instanceof SearchPostViewModel) {
            return ((SearchPostViewModel) viewModel).gameId;
        }
        if ("topic".equals(sourceFrom) && viewModel instanceof TopicListViewModel) {
            return ((TopicListViewModel) viewModel).topicGameId;
        }
        return null;
    }

    /**
     * Applies only to posts written by the logged-in user. It copies the current avatar url into
     * the bean and restarts the captured head view if one is bound.
     */
    public void refreshMyHead() {
        if (post.get() == null) {
            return;
        }
        String uid = UserCenter.getInstance().getUserId();
        if (TextUtils.isEmpty(uid) || !Objects.equals(uid, post.get().getUserId())) {
            return;
        }
        post.get().setUserHeadUrl(UserCenter.getInstance().getUserHeadUrl());
        if (headView != null) {
            headView.start(post.get());
        }
    }

    /**
     * Copies fresh counts from the detail response into the bean and the observables; the like
     * state itself is left unchanged.
     */
    public void refreshDetail(PostDetailResponse.PostDetailBean postDetailBean) {
        if (post.get() == null || postDetailBean == null) {
            return;
        }
        int browseCount = -1;
        try {
            // The browse count arrives as a string. Example: "120" becomes 120; "abc" is logged
            // and leaves -1, so the stored count stays as it was.
            browseCount = Integer.parseInt(postDetailBean.getBrowseCount());
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
        if (browseCount >= 0) {
            post.get().setBrowseCount(browseCount);
        }
        // Comment and like counts are copied without checks, and the display text is reformatted
        // through AppUtils.handlerNum.
        post.get().setCommentCount(postDetailBean.getCommentCount());
        commentCountText.set(AppUtils.handlerNum(post.get().getCommentCount()));
        post.get().setLikeCount(postDetailBean.getLikeCount());
        likeCount.set(post.get().getLikeCount());
    }

}
