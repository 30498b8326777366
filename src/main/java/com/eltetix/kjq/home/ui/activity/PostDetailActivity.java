/*
 * Shows one community post with its comment list, and wires user actions to the
 * PostDetailViewModel and a shared bottom action dialog. initData reads the launch extras into
 * view-model fields, works out which comment page to open, and starts the detail request.
 * initViewObservable then subscribes to the view model's uiEvents LiveData, so each event drives
 * the refresh layout, comment input, like and collect animations, share data, the video helper or
 * navigation. A scroll listener toggles the compact author header and the bottom control bar from
 * the list position. Request codes 23 (image picker), 24 (post editing) and 25 (reply list)
 * connect the launches to onActivityResult.
 */
package com.eltetix.kjq.home.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.EasyPermissionUtils;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SoftKeyBoardListener;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeViewModelFactory;
import com.eltetix.kjq.home.entity.CommentMore;
import com.eltetix.kjq.home.entity.DiscussAreaResponse;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.entity.PostDetailSimpleBean;
import com.eltetix.kjq.home.ui.view.video.PostDetailVideoHelper;
import com.eltetix.kjq.home.ui.viewmodel.PostDetailViewModel;
import com.eltetix.kjq.trend.entity.UploadImageBean;
import com.eltetix.kjq.userlogin.utils.LoginRecordUtils;
import com.eltetix.kjq.userlogin.utils.LoginUtils;
import com.eltetix.librarycommon.entity.PostShareBean;
import com.eltetix.librarycommon.database.entity.ShieldEntity;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BaseManager;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BottomManagerDialog;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.video.util.AliyunScreenMode;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import unnamed.LottieConfig;
import unnamed.Messenger;
import androidx.annotation.Nullable;
import unnamed.CollectActivityManager;
import unnamed.CommunityPostHelper;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearSmoothScroller;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import unnamed.LoginJumpUtils;
import unnamed.NoContentConfirmDialog;
import unnamed.MaxSizeFilter;
import unnamed.ReloadableItem;
import unnamed.AppUtils;
import unnamed.ProfileHomeNavigator;
import unnamed.RxLifeRegister;
import unnamed.TeenModeUtils;
import unnamed.ActivityResultDispatcher;
import unnamed.AppPreferences;
import unnamed.LoginPopupManager;
import kotlin.Unit;
import unnamed.BottomActionHandler;
import unnamed.CommentViewUtilsKt;
import androidx.lifecycle.Observer;
import unnamed.BottomMarginDecoration;
import unnamed.ViewUtils2;
import androidx.annotation.NonNull;
import unnamed.ActivityPostDetailBinding;

/**
 * The layout's data binding and the PostDetailViewModel are supplied through BaseActivity. Its
 * initData and initViewObservable hooks hold most of the setup.
 */
public class PostDetailActivity extends BaseActivity<ActivityPostDetailBinding, PostDetailViewModel> {

    public static final String PUBLISH_EDIT_VIDEO_ID = "PUBLISH_EDIT_VIDEO_ID";
    public static final String TRACK_SHOW_ID = "TRACK_SHOW_ID";//展示id
    public static final String TRACK_SHOW_TIME = "TRACK_SHOW_TIME";//展示时间
    public static final String TRACK_FORUM_SORT = "TRACK_FORUM_SORT";// 埋点使用
    public static final String TRACK_EXP_ID = "TRACK_EXP_ID";
    public static final String TRACK_EXP_GROUP_ID = "TRACK_EXP_GROUP_ID";
    public static final String TRACK_RECOMMEND_ID = "TRACK_RECOMMEND_ID";
    public static final String POST_DETAIL_BEAN = "POST_DETAIL_BEAN";

    public static final int REPLY_MAX_LENGTH = 1000;//回复最多字数

    private LinearLayoutManager layoutManager;
    /**
     * Same value as REPLY_MAX_LENGTH, so new comments and replies share one 1000-character limit.
     */
    public static final int COMMENT_MAX_LENGTH = REPLY_MAX_LENGTH; // 输入评论内容最多字数

    /**
     * Read from the "isSlideBottom" extra. When true, initData and the video helper start with the
     * list scrolled so that item 1 is at the top.
     */
    private boolean isSlideBottom = false;


    private Bundle bundle;
    private BottomManagerDialog bottomManagerDialog;
    /**
     * Created only for posts of type 2, on the first postDetailEvent. It stays null for other
     * posts, and every use checks for null.
     */
    private PostDetailVideoHelper videoHelper;
    public boolean hasVote = false;
    private boolean isAction = false;//标识是否从启动页的消息推送跳转过来
    private boolean isCommentImg;
    /**
     * Both come from getLong, so a missing extra gives 0 rather than null. A postCommentId of 0
     * means no comment should be targeted.
     */
    private Long postId, postCommentId;
    /**
     * Comment count passed in as "numCount". Used to work out which comment page holds the
     * targeted comment.
     */
    private int messageNumCount;//消息数量
    private TopSmoothScroller topSmoothScroller;
    /**
     * Holds at most one pending login-success subscription, opened by the bottom dialog's login
     * check. It is destroyed before each new registration, after it fires, and in onDestroy.
     */
    private final RxLifeRegister moreLoginLife = new RxLifeRegister();
    /**
     * Makes the delayed scroll in scrollToController run only once per activity.
     */
    private boolean initScrollCompleted = false;
    /**
     * Pixels that item 0 has scrolled above the list's top edge. It updates only while item 0 is
     * the first visible item, so otherwise it keeps its last value.
     */
    private int scrollToTopHeight = 0;
    private CollectActivityManager activityCollect;
    /**
     * Set when the first visible item is anything but 0. The next return to item 0 on one device
     * brand reloads the first item's web content once.
     */
    private boolean isReload;

    /**
     * Without a call to super, no view or fragment state goes into outState. A recreated activity
     * therefore rebuilds everything from its intent extras in initData.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // 不保存页面状态
    }

    /**
     * Sends true under the "postfinish" tag through the Messenger bus. Both close buttons and the
     * back key call it before leaving.
     */
    private void finishPage() {
        Messenger.getDefault().send(true, "postfinish");
    }

    /**
     * Must run before any smooth scroll, because it assigns layoutManager and topSmoothScroller.
     * initData's slide-to-item-1 step relies on that.
     */
    private void initViewScrollSetting() {
        layoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();
        topSmoothScroller = new TopSmoothScroller(this);
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Nothing in the header can be filled before the detail is loaded, and in teen
                // mode the header and control bar are never switched.
                if (viewModel == null || viewModel.postDetail == null) {
                    return;
                }
                if (TeenModeUtils.isTeenMode()) {
                    return;
                }
                if (layoutManager != null) {
                    CrashUtil.safeInvoke(() -> {
                        // getTop of item 0 is negative once it moves above the list, so negating
                        // it gives the scrolled distance. A top of -350 yields 350.
                        int position = layoutManager.findFirstVisibleItemPosition();
                        if (position == 0) {
                            View view = layoutManager.findViewByPosition(position);
                            if (view != null) {
                                scrollToTopHeight = -view.getTop();
                            }
                        }
                    });
                }
                // Past 300 px the compact header with avatar, name and follow button replaces the
                // game name. The visibility checks switch it once per crossing, not on every
                // scroll frame.
                if (scrollToTopHeight > 300 && binding.tvUserName.getVisibility() != View.VISIBLE) {
                    binding.ivHead.setVisibility(View.VISIBLE);
                    binding.tvUserName.setVisibility(View.VISIBLE);

                    // The follow button is hidden on the user's own post. It is forced visible
                    // when there is no token, so logged-out users always see it.
                    if (viewModel.postDetail.getIsMine() != null) {
                        if (viewModel.postDetail.getIsMine() == 1) {
                            binding.tvAttention.setVisibility(View.GONE);
                        } else {
                            binding.tvAttention.setVisibility(View.VISIBLE);
                        }
                    }
                    if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                        binding.tvAttention.setVisibility(View.VISIBLE);
                    }

                    binding.tvGameName.setVisibility(View.GONE);
                    binding.tvUserName.setText(viewModel.postDetail.getUserName());
                } else if (scrollToTopHeight <= 300 && binding.tvUserName.getVisibility() == View.VISIBLE) {
                    binding.ivHead.setVisibility(View.GONE);
                    binding.tvUserName.setVisibility(View.GONE);
                    binding.tvAttention.setVisibility(View.GONE);
                    binding.tvGameName.setVisibility(View.VISIBLE);
                }

                // Scrolling down or resting with item 1 or later on top shows rlControl. Scrolling
                // up or resting with item 0 on top hides it.
                if (layoutManager != null) {
                    int firstViewAdapterPosition = layoutManager.findFirstVisibleItemPosition();
                    if (dy >= 0 && firstViewAdapterPosition >= 1) {
                        if (binding.rlControl.getVisibility() == View.GONE) {
                            binding.rlControl.setVisibility(View.VISIBLE);
                        }
                    } else if (dy <= 0 && firstViewAdapterPosition == 0) {
                        if (binding.rlControl.getVisibility() == View.VISIBLE) {
                            binding.rlControl.setVisibility(View.GONE);
                        }
                    }
                    // On that brand, coming back to item 0 after leaving it calls reloadWeb on the
                    // first list item, which is cast to ReloadableItem, then clears the flag so
                    // the reload happens once per return.
                    if( getDeviceBrand().equals("nubia") && isReload && firstViewAdapterPosition == 0
                            && viewModel.items.size() >0){
                        ((ReloadableItem) viewModel.items.get(0)).reloadWeb();
                        isReload = false;
                    } else if(firstViewAdapterPosition!=0){
                        isReload = true;
                    }
                }
            }
        });
        //关闭
        binding.btnClose.setOnClickListener(v -> {
            finishPage();
            finish();

        });
        binding.ivClose.setOnClickListener(v -> {
            finishPage();
            finish();
        });
    }

    /**
     * Opens the view model's more/share menu for the given type and screen mode. Any exception is
     * caught by CrashUtil.safeInvoke.
     */
    public void clickShare(int type, AliyunScreenMode mode) {
        CrashUtil.safeInvoke(() -> viewModel.showMore(type, mode));
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_post_detail;
    }

    @Override
    public int initVariableId() {
        // data binding variable id
        return 15;
    }

    @Override
    public PostDetailViewModel initViewModel() {
        PostDetailViewModel viewModel = ViewModelProviders.of(this, HomeViewModelFactory.getInstance(getApplication())).get(PostDetailViewModel.class);
        return viewModel;
    }

    /**
     * Every call path finishes first. Only launches marked with "isAction_TAG" then go through
     * LoginJumpUtils.checkJumpToSplashActivity.
     */
    @Override
    public void finish() {
        super.finish();
        if (!isAction) {
            return;
        }
        LoginJumpUtils.checkJumpToSplashActivity(this);
    }

    /**
     * Lower-cased so the comparison in the scroll listener matches whatever case Build.BRAND uses.
     */
    public String getDeviceBrand() {
        return Build.BRAND.toLowerCase();
    }

    @Override
    public void initData() {

        getWindow().setBackgroundDrawableResource(R.color.white);

        super.initData();
        // The login record call is posted to the main thread with a 1 ms delay rather than run
        // inline during setup.
        CrashUtil.safeInvokeInMainDelay(LoginRecordUtils::loginRecord, 1);
        bottomManagerDialog = new BottomManagerDialog(this, new BaseManager.ShareCallback() {
            @Override
            public void share(int platType, PostShareBean shareData) {
                viewModel.shareTask(platType, shareData);
            }
        });
        // Handles a reason chosen in the bottom dialog. A report goes out only when there is a
        // value and deleteType is non-zero, built from the view model's pending post and comment
        // ids. The callback always returns true.
        bottomManagerDialog.permissionCallback = integer -> {
            if (integer != null && viewModel != null && viewModel.deleteType != 0) {
                CommunityPostHelper.reportPost(viewModel.actionPostId, viewModel.postId, viewModel.pendingCommentId, viewModel.deleteType, integer);
            }
            return true;
        };
        bundle = getIntent().getExtras();
        // With no extras there is no post id to load, so the page closes at once.
        if (bundle == null) {
            finish();
            return;
        }

        isAction = getIntent().getBooleanExtra("isAction_TAG", false);
        viewModel.enterSource = bundle.getInt("enterSource", 0);
        // Launches marked as actions that carry no "enterSource" use source 4 instead of the
        // default 0.
        if (isAction && !bundle.containsKey("enterSource")) {
            viewModel.enterSource = 4;
        }
        viewModel.topicComeFrom = bundle.getString("post_comefrom");
        viewModel.topicSourceTag = bundle.getString("enter_source_post_id");

        viewModel.trackShowId = bundle.getString(TRACK_SHOW_ID);
        viewModel.trackShowTime = bundle.getLong(TRACK_SHOW_TIME);
        viewModel.postSource = bundle.getString(TRACK_FORUM_SORT);
        viewModel.sourceTag = bundle.getString("searchTabStr");
        viewModel.extraTrack = DiscussAreaResponse.DiscussAreaPostListExtTrack.getBundle(bundle);

        postId = bundle.getLong("postId");
        isCommentImg = bundle.getBoolean("isCommentImg", false);
        //埋点key
        viewModel.postTitle = bundle.getString(TRACK_EXP_GROUP_ID, "");
        viewModel.postText = bundle.getString(TRACK_EXP_ID, "");
        viewModel.postCoverUrl = bundle.getString(TRACK_RECOMMEND_ID, "");

        //通知定位到评论的帖子
        //滑动到首贴
        isSlideBottom = bundle.getBoolean("isSlideBottom");
        postCommentId = bundle.getLong("postCommentId");
        messageNumCount = bundle.getInt("numCount");

        // Page size comes from AppPreferences but is never below 20.
        viewModel.pageSize = Math.max(AppPreferences.ROLL_PAGE_SIZE(50), 20);
        //优先跳转到指定评论
        if (postCommentId != null && postCommentId != 0) {
            // Finds the 1-based page holding the targeted comment. With pageSize 50 and 120
            // comments, integer division gives 2, 2.5 rounds to 3, and 120 % 50 is not 0, so the
            // page is 3. With 100 comments the same steps give 3, but 100 % 50 is 0, so the page
            // is 2. Up to one page of comments always uses page 1.
            if (messageNumCount > viewModel.pageSize) {
                int pageIndex = (int) Math.round((messageNumCount / viewModel.pageSize + 0.5));
                if (messageNumCount % viewModel.pageSize == 0) {
                    viewModel.pageIndex = Math.max(pageIndex - 1, 1);
                } else {
                    viewModel.pageIndex = Math.max(pageIndex, 1);
                }
            } else {
                viewModel.pageIndex = 1;
            }
            // Switches to order type 2 and records the comment to highlight whenever a comment is
            // targeted.
            viewModel.setOrderType(2);
            viewModel.highlightCommentId = postCommentId;
        }

        binding.setAdapter(new BindingRecyclerViewAdapter<>());
        // The adapter must be set before the view model's items are bound, and setPostId receives
        // the comment count used for paging.
        viewModel.setPostId(postId, messageNumCount);
        initViewScrollSetting();

        // With no item animator, list changes appear without animation.
        binding.rvList.setItemAnimator(null);
        // Adds a bottom margin of 20 dimension units through BottomMarginDecoration. The comment
        // footer observer invalidates decorations whenever the footer state changes.
        binding.rvList.addItemDecoration(new BottomMarginDecoration(DimenUtil.getDimenValue(20)));
        // Jumping to item 1 first and then smooth scrolling with TopSmoothScroller lines item 1 up
        // with the top of the list.
        if (isSlideBottom) {
            binding.smartRefreshLayout.closeHeaderOrFooter();
            binding.rvList.scrollToPosition(1);
            topSmoothScroller.setTargetPosition(1);
            layoutManager.startSmoothScroll(topSmoothScroller);
        }
        // After the request is started, isMine is set by comparing the post author's id with the
        // logged-in user id. The check only applies when postDetail and its author id already
        // exist at this point, and any exception is ignored.
        try {
            viewModel.requestPostDetail();

            if (viewModel != null && viewModel.postDetail != null && viewModel.postDetail.getPostUserId() != null) {
                if (viewModel.postDetail.getPostUserId().equals(UserCenter.getInstance().getUserId())) {
                    viewModel.postDetail.setIsMine(1);
                } else {
                    viewModel.postDetail.setIsMine(0);
                }
            }
        } catch (Exception e) {
        }

        // Manages the activity banner in activityFrame. postResponseEvent either starts or clears
        // it.
        activityCollect = new CollectActivityManager(this, binding.activityFrame);

        // Portrait is requested last. onConfigurationChanged still handles landscape by closing
        // the dialog and the comment input.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Hands the RecyclerView to the comment disposable holder. onDestroy clears that holder.
        viewModel.commentDisposables.resignRv(binding.rvList);

        //        同步键盘输入及表情、图片等数据
        binding.commentView.htmlParseCallback = (data) -> {
            if (data != null && viewModel != null) {
                viewModel.sendNetComment(data);
            }
            return Unit.INSTANCE;
        };
        // The count passed in is how many images may still be added. Only after the storage
        // permission is granted does the editor expand and the picker open. A denial leaves the
        // input as it is.
        binding.commentView.intCallback = (num) -> {
            EasyPermissionUtils.showPermissionRequestTips(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new EasyPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            binding.commentView.toBigEditor();
                            openPic(num);
                        }

                        @Override
                        public void onPermissionDenied() {

                        }
                    });
            return Unit.INSTANCE;
        };
        viewModel.uiEvents.postDetailLoadedEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {

                binding.smartRefreshLayout.closeHeaderOrFooter();
                // Load more is turned on only outside teen mode, and any pull-to-refresh in
                // progress is completed.
                binding.smartRefreshLayout.setEnableLoadMore(!TeenModeUtils.isTeenMode());
                binding.smartRefreshLayout.finishRefresh();
            }
        });
        // Load more starts disabled. postDetailLoadedEvent and commentFooterEvent are what turn it
        // back on.
        binding.smartRefreshLayout.setEnableLoadMore(false);
        viewModel.uiEvents.commentFooterEvent.observe(this, new Observer<Pair<Boolean, String>>() {
            @Override
            public void onChanged(Pair<Boolean, String> data) {
                Boolean isNoMoreData = data.first;
                String msg = data.second;
                // An empty message keeps the footer's existing no-more text.
                if (!TextUtils.isEmpty(msg)) {
                    binding.classicsFooter.noMoreText(msg);
                }
                if (isNoMoreData) {
                    binding.smartRefreshLayout.closeHeaderOrFooter();
                    binding.smartRefreshLayout.setNoMoreData(true);
                    // When the list holds a "post_empty" item, load more is disabled entirely
                    // instead of only being marked as finished.
                    if (CommunityPostHelper.findHaveItemByType(viewModel.items, "post_empty")) {
                        binding.smartRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    binding.smartRefreshLayout.finishLoadMore();
                    binding.smartRefreshLayout.resetNoMoreData();
                    binding.smartRefreshLayout.setEnableLoadMore(true);
                }

                // The footer state changes what the bottom margin decoration should apply, so the
                // offsets are recomputed.
                binding.rvList.invalidateItemDecorations();
            }
        });
        viewModel.uiEvents.postResponseEvent.observe(this, response -> {
            // The more button is hidden in teen mode and shown otherwise each time a response
            // arrives.
            binding.ivMore.setVisibility(TeenModeUtils.isTeenMode() ? View.GONE : View.VISIBLE);
            if (response != null && response.getPostDetail() != null) {
                binding.ivHead.start(response.getPostDetail());
            }
            // The activity banner is shown only when the response has a non-empty activity id and
            // the post is not a type 2 video post. In every other case it is cleared.
            if (response != null
                    && !TextUtils.isEmpty(response.getActivityId())
                    && response.getPostDetail() != null
                    && response.getPostDetail().getPostType() != 2) {

                if (activityCollect != null) {
                    activityCollect.start(response);
                }
            } else {
                if (activityCollect != null) {
                    activityCollect.clear();
                }
            }
        });
        viewModel.uiEvents.followStateEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer s) {
                // CommunityPostHelper maps the follow state integer to the follow button's
                // drawable.
                binding.tvAttention.setImageDrawable(CommunityPostHelper.getFollowDrawable(s));
            }
        });
        viewModel.uiEvents.showCommentDialogEvent.observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> data) {
                String id = data.first;
                String targetName = data.second;
                String inputHint;
                // If the target name equals the send button's own text, a new comment is being
                // written. Otherwise it is a reply, and the hint becomes the reply label plus the
                // target name. The commentType set here also chooses the upload scene in
                // selectImgNum.
                if (targetName.equals(getString(R.string.post_btn_send))) {
                    inputHint = BaseApplication.getInstance().getString(R.string.post_btn_send);
                    viewModel.setcommentType("createComment");
                } else {
                    inputHint = BaseApplication.getInstance().getString(R.string.reply) + " " + targetName;
                    viewModel.setcommentType("replayComment");
                }
                // The input's enabled flag copies viewModel.isReplying at the moment the input
                // opens.
                binding.commentView.enabled = viewModel.isReplying;
                binding.commentView.open(id, inputHint);
            }
        });
        viewModel.uiEvents.commentSentEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String content) {
                binding.commentView.closeAndClear(content);
            }
        });
        viewModel.uiEvents.collectIconEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // State 0 plays the collect animation and ends on one drawable. States 1 and 2
                // reset without animation to different drawables, and any other value changes
                // nothing.
                if (state == 1) {
                    ViewUtils2.resetLottieState(binding.ivCollect, binding.ivCollectLottie, R.drawable.home_icon_collection_d);
                } else if (state == 0) {
                    String composition = "lottie/post_detail_collect.json";
                    ViewUtils2.playLottie(binding.ivCollect, binding.ivCollectLottie, composition, R.drawable.home_icon_collection_s);
                } else if (state == 2) {//未登录
                    ViewUtils2.resetLottieState(binding.ivCollect, binding.ivCollectLottie, R.drawable.home_icon_collection_s);
                }
            }
        });
        viewModel.uiEvents.likeIconEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // Same state mapping as the collect icon. The animation file comes from
                // LottieConfig when it has one, with the bundled asset as the fallback.
                if (state == 1) {
                    ViewUtils2.resetLottieState(binding.ivLike, binding.ivLikeLottie, R.drawable.home_icon_like_d_black);
                } else if (state == 0) {
                    ViewUtils2.playLottie(
                            binding.ivLike,
                            binding.ivLikeLottie,

                            LottieConfig.INSTANCE.getPostDetailLikeComposition() == null
                                    ? "lottie/post_detail_like.json"
                                    : LottieConfig.INSTANCE.getPostDetailLikeComposition(),
                            R.drawable.home_icon_like_s_black);

                } else if (state == 2) {//未登录
                    ViewUtils2.resetLottieState(binding.ivLike, binding.ivLikeLottie, R.drawable.home_icon_like_s_black);
                }
            }
        });

        viewModel.uiEvents.scrollToTopEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Same two-step scroll as initData's slide-to-item-1 path, so item 1 lands at the
                // top.
                binding.smartRefreshLayout.closeHeaderOrFooter();
                binding.rvList.scrollToPosition(1);
                topSmoothScroller.setTargetPosition(1);
                layoutManager.startSmoothScroll(topSmoothScroller);
            }
        });
        viewModel.uiEvents.closeHeader.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.smartRefreshLayout.closeHeaderOrFooter();
            }
        });
        viewModel.uiEvents.refreshDone.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Until the first detail response exists, there is no header to close.
                if (viewModel.postDetailResponse == null) {
                    return;
                }
                binding.smartRefreshLayout.closeHeaderOrFooter();
            }
        });
        viewModel.uiEvents.uploadedImagesEvent.observe(this, new Observer<List<UploadImageBean>>() {
            @Override
            public void onChanged(List<UploadImageBean> data) {
                binding.commentView.insertImg(data);
            }
        });
        viewModel.uiEvents.commentMoreEvent.observe(this, new Observer<CommentMore>() {
            @Override
            public void onChanged(CommentMore more) {
                // A null payload is ignored. Otherwise the shared dialog is set up as a comment
                // menu with source "fromPostDetailComment" and type 4, plus the comment's pin
                // state.
                if (viewModel == null || more == null) {
                    return;
                }
                bottomManagerDialog.setIsMine(more.isMine, "fromPostDetailComment",
                        viewModel.deleteType, 4);
                bottomManagerDialog.setIsMinePost(viewModel.isMinePost);
                bottomManagerDialog.setCommentTop(more.isTop, more.commentId, viewModel.postId);
                bottomManagerDialog.setShowCommentTop();

                if (viewModel.postDetail != null) {
                    try {
                        // Admin actions are offered only when the user is an admin and has access
                        // to this post's game id. A failure there is logged and the dialog still
                        // opens.
                        String gameId = String.valueOf(viewModel.postDetail.getGameId());
                        bottomManagerDialog.setAdmin(UserCenter.getInstance().isAdmin()
                                && UserCenter.getInstance().access(gameId), gameId);
                    } catch (Exception e) {
                        CrashUtil.normalCrash(e);
                    }
                }

                bottomManagerDialog.showDialog();
            }
        });
        viewModel.uiEvents.moreMenuMineEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer isMine) {
                if (viewModel == null) {
                    return;
                }
                // Sets up the same dialog as a post menu with source "fromPostDetail" and type 3.
                // The boolean is true when the detail exists and the post is either not a video or
                // not in a review check. A missing detail passes post type 0.
                bottomManagerDialog.setIsMine(isMine, "fromPostDetail", viewModel.deleteType, 3,
                        viewModel.postDetail != null &&
                        (viewModel.postDetail.getPostType() != 2 ||
                                !viewModel.postDetail.isCheckingReviewStatus()),
                        viewModel.postDetail == null ? 0 : viewModel.postDetail.getPostType()
                );
                bottomManagerDialog.setScreenMode(viewModel.uiEvents.moreMenuTypeEvent.getValue() == null ? 0 : viewModel.uiEvents.moreMenuTypeEvent.getValue());
                // Screen mode defaults to 0 when moreMenuTypeEvent has no value. Pinning needs the
                // post to be the user's own, and userTopPriority above 0.
                bottomManagerDialog.setShowTop(viewModel.postId, isMine == 1, viewModel.userTopPriority > 0);
                if (viewModel.postDetail != null) {
                    String gameId = String.valueOf(viewModel.postDetail.getGameId());
                    bottomManagerDialog.setAdmin(UserCenter.getInstance().isAdmin() && UserCenter.getInstance().access(gameId), gameId);
                }
                bottomManagerDialog.showDialog();
            }
        });
        bottomManagerDialog.setLoginChecker(new BaseManager.LoginChecker() {
            @Override
            public boolean checkLogin() {
                // isLogin is true when there is no token, so the method returns true only for a
                // logged-in user. A logged-out user gets the login popup instead.
                boolean isLogin = TextUtils.isEmpty(UserCenter.getInstance().getToken());
                if (isLogin) {
                    // 是否全屏
                    boolean fullScreen = viewModel != null && viewModel.uiEvents.moreMenuTypeEvent.getValue() != null && viewModel.uiEvents.moreMenuTypeEvent.getValue() == 1;
                    AliyunScreenMode mode = fullScreen ? AliyunScreenMode.Full : AliyunScreenMode.Small;
                    // Any earlier pending subscription is dropped first, so only one stays
                    // registered. The first login that leaves a token drops the subscription and
                    // reopens the more menu in full or small mode, depending on whether
                    // moreMenuTypeEvent was 1.
                    moreLoginLife.destroy();
                    moreLoginLife.register(LoginUtils.loginSuccessFlow
                            .filter(result -> !TextUtils.isEmpty(UserCenter.getInstance().getToken()))
                            .subscribe(result -> {
                                moreLoginLife.destroy();
                                if (viewModel != null) {
                                    viewModel.showMore(1, mode);
                                }
                            }, CrashUtil::logError));
                    // The popup gets a way to drop the pending subscription.
                    Runnable runnable = moreLoginLife::destroy;
                    LoginPopupManager.getInstance().showPopupWindow(runnable);
                }
                return !isLogin;
            }
        });
        bottomManagerDialog.setClicklistener(new BaseManager.PostActionListener() {
            @Override
            public void downPost(long id, int index) {
                viewModel.downPost(id, index);
            }

            @Override
            public void toTop(long id, boolean isTop) {
                if (viewModel == null) {
                    return;
                }
                CommunityPostHelper.toPostTop(id + "", isTop, viewModel.postDetail, viewModel.topicComeFrom);
            }

            @Override
            public void doConfirm(PostShareBean bean) {
                if (viewModel == null) {
                    return;
                }

                // deleteComment receives the deletion type and runs the callback. The callback
                // deletes a comment with index -1 when deleteType equals typeTwo, and otherwise
                // deletes the whole post.
                CommentViewUtilsKt.deleteComment(viewModel.deleteType, () -> {
                    if (viewModel == null || bottomManagerDialog == null) {
                        return;
                    }
                    if (viewModel.deleteType == viewModel.typeTwo) {
                        viewModel.deleteComment(bottomManagerDialog.getIsMine(), -1, true);
                    } else {
                        viewModel.deletePost();
                    }
                });
            }

            @Override
            public void doDel(int index) {
                if (viewModel == null || bottomManagerDialog == null) {
                    return;
                }
                // doDel and shield(int) both call deleteComment on the item at index. The last
                // argument is true for a delete and false for a shield.
                viewModel.deleteComment(bottomManagerDialog.getIsMine(), index, true);
            }

            @Override
            public void shield(int index) {
                if (viewModel == null || bottomManagerDialog == null) {
                    return;
                }
                viewModel.deleteComment(bottomManagerDialog.getIsMine(), index, false);
            }

            @Override
            public void shield(boolean addToShield, ShieldEntity entity) {
                BottomActionHandler.shield(this, addToShield, entity);
            }

            @Override
            public void deletePost(long id, int index) {
                viewModel.deletePost(id, index);
            }

            @Override
            public void movePost(long postId, String toGameId, String toForumId, String newTopicIds) {
                viewModel.movePost(toGameId, toForumId, newTopicIds);
            }

            @Override
            public void doEditPost() {
                // Editing starts from the post view's current HTML, and nothing happens while the
                // view model has no post view.
                if (viewModel.getPostView() != null) {
                    viewModel.editPostToTrend(viewModel.getPostView().getHtml());
                }
            }

            @Override
            public void toCommentTop(long postId, long commentId, boolean isTop) {
                CommunityPostHelper.commentTop(PostDetailActivity.this, postId, commentId, isTop, false);
            }

            @Override
            public void videoQuality() {
                if (videoHelper != null) {
                    videoHelper.showVerQuality();
                }
            }

            @Override
            public void videoSpeed() {
                if (videoHelper != null) {
                    videoHelper.showVerSpeed();
                }
            }
        });
        viewModel.uiEvents.scrollToPositionEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(final Integer position) {

                // The scroll is posted 200 ms later on the calling thread's queue instead of
                // running inside the event.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        binding.rvList.scrollToPosition(position);
                    }
                }, 200);
            }
        });

        viewModel.uiEvents.scrollToFirst.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.rvList.scrollToPosition(1);
            }
        });

        viewModel.uiEvents.scrollToBottomEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ignored) {

                // Only lists with more than two items are scrolled, and then to the last item.
                if (viewModel.items.size() > 2) {
                    binding.rvList.scrollToPosition(viewModel.items.size() - 1);
                }
            }
        });

        viewModel.uiEvents.editPostEvent.observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent data) {
                // Request code 24. onActivityResult closes the dialog and, when the result code is
                // also 24, finishes this page.
                startActivityForResult(data, 24);//打开其他帖子-》退出
            }
        });

        viewModel.uiEvents.hideLoadingEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The video player is torn down, with any exception caught, whenever this event
                // fires.
                CrashUtil.safeInvoke(() -> {
                    if (videoHelper != null) {
                        videoHelper.destroyVideo();
                    }
                });
            }
        });

        viewModel.uiEvents.postDetailEvent.observe(this, new Observer<PostDetailResponse.PostDetailBean>() {
            @Override
            public void onChanged(PostDetailResponse.PostDetailBean bean) {
                //设置分享数据
                PostShareBean shareData = new PostShareBean();
                shareData.setIsOfficial(bean.getIsOfficial());
                shareData.setPostUserId(bean.getPostUserId());
                shareData.setPostTitle(bean.getPostTitle());
                shareData.setPostBlock(String.valueOf(bean.getGameForumId()));
                List<PostDetailResponse.PostDetailBean.TopicsBean> topicsB = bean.getTopics();
                if (topicsB != null && topicsB.size() > 0) {
                    List<String> shareTopics = new ArrayList<>();
                    for (int i = 0; i < topicsB.size(); i++) {
                        shareTopics.add(String.valueOf(topicsB.get(i).getTopicId()));
                    }
                    shareData.setPostTopic(shareTopics);
                }
                //微博分享 需要单独拿content
                String content = "";
                // Uses the first content block of type 1 with non-empty text, and stays empty when
                // there is none.
                if (!NullChecker.isEmpty(bean.getPostContent())) {
                    for (int i = 0; i < bean.getPostContent().size(); i++) {
                        PostDetailResponse.PostDetailBean.PostContentBean temp = bean.getPostContent().get(i);
                        if (temp != null && temp.getContentType() == 1 && !TextUtils.isEmpty(temp.getContent())) {
                            content = temp.getContent();
                            break;
                        }
                    }
                }
                shareData.setPostContent(content);//微博分享内容
                // Joins type 1 texts, checking the length before each block. Once it exceeds 100
                // no more are added, so the result can run past 100: blocks of 80 and 60
                // characters give 140.
                if (!NullChecker.isEmpty(bean.getPostContent())) {
                    StringBuilder sb = new StringBuilder();
                    for (PostDetailResponse.PostDetailBean.PostContentBean temp : bean.getPostContent()) {
                        if (temp == null) {
                            continue;
                        }
                        if (sb.length() > 100) {
                            break;
                        }
                        if (temp.getContentType() == 1 && !TextUtils.isEmpty(temp.getContent())) {
                            sb.append(temp.getContent());
                        }
                    }
                    shareData.setWeiboDesc(sb.toString());
                }
                shareData.setImg(bean.getFirstImg());
                shareData.setReviewStatus(bean.getReviewStatus());//审核状态
                // The id comes from the launch extras, not from the bean.
                shareData.setPostId(postId);// 帖子ID
                bottomManagerDialog.setShareData(shareData);

                // Video posts (type 2) get no top margin. Others are pushed down by 88 dimension
                // units.
                ViewUtils2.setViewMarginTop(binding.coordinator,
                        bean.getPostType() == 2 ? 0 : DimenUtil.getDimenValue(88));
                if (bean.getPostType() == 2) {
                    // The null check means only the first type 2 event builds the helper and
                    // starts playback. Later events only refresh the share data. It also makes the
                    // status bar translucent and keeps the screen on.
                    if (videoHelper == null) {
                        videoHelper = new PostDetailVideoHelper(PostDetailActivity.this, binding.titleVideo,
                                binding.collapsingToolbarLayout, binding.fullVideoFrame, binding.appBar,
                                viewModel.highlightCommentId, isSlideBottom, bean, getIntent().getStringExtra(PUBLISH_EDIT_VIDEO_ID));
                        videoHelper.initPlayVideo(bean, true, shareData);
                        translucentStatusBar(true);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
            }
        });

        viewModel.uiEvents.authorJumpEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String postUserId) {
                // The game id is passed only when the detail is loaded, and is null otherwise.
                ProfileHomeNavigator.toProfileHome(PostDetailActivity.this, postUserId, "1003", viewModel.postDetail == null ? null : viewModel.postDetail.getGameId());
            }
        });

        this.viewModel.uiEvents.followEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                // Asks for confirmation first. Only the confirm button sends the follow request,
                // with action 2.
                NoContentConfirmDialog dialog = new NoContentConfirmDialog(PostDetailActivity.this,
                        getString(R.string.ask_cancel_attention), getString(R.string.confirm), getString(R.string.cancel));
                dialog.show();
                dialog.setClicklistener(new NoContentConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void doCancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void doConfirm() {
                        dialog.dismiss();
                        viewModel.requestIsFollow(2, "");
                    }
                });
            }
        });
        this.viewModel.uiEvents.openReplyList.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                if (viewModel == null) {
                    return;
                }
                Intent intent = new Intent(PostDetailActivity.this, ReplyListActivity.class);
                // A fresh extras bundle for the reply list, separate from the bundle field holding
                // this page's own extras.
                Bundle bundle = new Bundle();
                bundle.putLong("postId", postId);
                bundle.putLong("postCommentId", viewModel.lastCommentId);
                bundle.putBoolean("isLocked", viewModel.isPostLocked);
                bundle.putInt("gameId", viewModel.postDetail.getGameId());

                bundle.putString(TRACK_SHOW_ID, viewModel.trackShowId);
                bundle.putLong(TRACK_SHOW_TIME, viewModel.trackShowTime);
                bundle.putString("post_comefrom", viewModel.topicComeFrom);
                // The post summary is attached only if it can be copied without an exception, so
                // the reply list may open without POST_DETAIL_BEAN.
                CrashUtil.safeInvoke(() -> {
                    if (viewModel.postDetail != null) {
                        PostDetailSimpleBean simpleBean = PostDetailSimpleBean.copyFrom(viewModel.postDetail);
                        bundle.putParcelable(POST_DETAIL_BEAN, simpleBean);
                    }
                });

                intent.putExtras(bundle);
                // Request code 25 has no case here and goes straight to ActivityResultDispatcher.
                startActivityForResult(intent, 25);
            }
        });

        this.viewModel.uiEvents.scrollToController.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                scrollToController();
            }
        });

        this.viewModel.uiEvents.closeHeaderAfterLoad.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                binding.smartRefreshLayout.closeHeaderOrFooter();
            }
        });

    }

    /**
     * A null or non-positive count opens no picker.
     */
    private void openPic(Integer count) {
        if (count != null && count > 0) {
            selectImgNum(count);
        }
    }

    private void selectImgNum(int maxImgNum) {
        // 上传场景：回复为3，评论为2
        int uploadScene = "replayComment".equals(viewModel.commentType) ? 3 : 2;
        // Image-only picker with camera capture and a numbered selection up to maxImgNum. Files
        // over 20971520 bytes are rejected by MaxSizeFilter. The result comes back under request
        // code 23.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.eltetix.kjq.fileprovider"))
                .maxSelectable(maxImgNum)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .maxOriginalSize(20)
                .imgUploadScene(uploadScene)
                // 单张图片最大 20MB
                .addFilter(new MaxSizeFilter(0, 0, 20971520))
                .autoHideToolbarOnSingleTap(true)
                .forResult(23);
    }

    /**
     * Listeners are stored by name on the comment view, and unResignKeyBoardListener removes them
     * by the same name.
     */
    public void resignKeyBoardListener(String name, SoftKeyBoardListener.OnSoftKeyBoardChangeListener listener) {
        CrashUtil.safeInvoke(() -> {
            this.binding.commentView.keyBoardListeners.put(name, listener);
        });
    }

    public void unResignKeyBoardListener(String name) {
        CrashUtil.safeInvoke(() -> {
            this.binding.commentView.keyBoardListeners.remove(name);
        });
    }

    /**
     * Passes the named view to the view model's shareViewSubject.
     */
    public void pushActivityView(Pair<String, View> data) {
        viewModel.shareViewSubject.onNext(data);
    }

    /**
     * Runs at most once, only for a launch with isCommentImg and no targeted comment. After 200 ms
     * it smooth-scrolls item 1 to the top.
     */
    public void scrollToController() {
        if (topSmoothScroller != null && layoutManager != null && !initScrollCompleted &&
                ((postCommentId == null || postCommentId == 0) && (isCommentImg))) {
            initScrollCompleted = true;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    topSmoothScroller.setTargetPosition(1);
                    layoutManager.startSmoothScroll(topSmoothScroller);
                }
            }, 200);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 23 comes from the image picker. Picked URIs become upload beans; a cancel reopens
        // the comment input's own keyboard.
        if (requestCode == 23) {
            if (resultCode == RESULT_OK && data != null) {
                List<Uri> uriList = Matisse.obtainResult(data);
                List<String> listPath = Matisse.obtainPathResult(data);
                if (uriList.size() > 0) {
                    CrashUtil.safeInvoke(() -> {
                        handImage(uriList, listPath);
                    });
                }
            } else if (resultCode == RESULT_CANCELED) {
                CrashUtil.safeInvoke(() -> {
                    binding.commentView.showSelfKeyBoard();
                });
            }
        } else if (requestCode == 24) {
            bottomManagerDialog.closeDialog();
            if (resultCode == 24) {
                finish();
            }
        }
        // Runs for every request code, including 23 and 24, after the handling above.
        ActivityResultDispatcher.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Pairs the i-th URI with the i-th path, so listPath must hold at least as many entries as
     * uriList. An empty result uploads nothing.
     */
    private void handImage(List<Uri> uriList, List<String> listPath) {
        List<UploadImageBean> images = new ArrayList<>();
        for (int i = 0; i < uriList.size(); i++) {
            Uri uri = uriList.get(i);
            UploadImageBean uploadImageBean = new UploadImageBean(listPath.get(i), AppUtils.getPath(this, uri));
            images.add(uploadImageBean);
        }
        if (images.size() > 0) {
            viewModel.uploadImages(images);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the resource configuration to check orientation. In landscape the bottom dialog and
        // the comment input are closed.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            CrashUtil.safeInvoke(() -> {
                if (bottomManagerDialog != null) {
                    bottomManagerDialog.closeDialog();
                }
                binding.commentView.close();
            });
        }
    }

    @Override
    public boolean isLightStatusBar() {
        // Pages with a video helper, meaning type 2 posts, report a light status bar.
        return this.videoHelper != null;
    }

    /**
     * Drops the pending login subscription, closes and releases the dialog, and clears the view
     * model's comment disposables.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (moreLoginLife != null) {
            moreLoginLife.destroy();
        }
        if (bottomManagerDialog != null) {
            bottomManagerDialog.closeDialog();
            bottomManagerDialog = null;
        }
        if (viewModel != null) {
            viewModel.commentDisposables.clearAll();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the video helper returns false, this method returns false at once and skips the
        // back handling below.
        if (videoHelper != null) {
            boolean ret = videoHelper.onKeyDown(keyCode, event);
            if (ret == false) {
                return ret;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // An open comment panel is closed and the key is not passed to super, so the page
                // stays. Otherwise the finish message is sent and super handles the back key.
                if (binding.commentView != null && binding.commentView.isInnerMainViewShow()) {
                    binding.commentView.close();
                    return false;
                }
                finishPage();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A smooth scroller that lines the target item up with the start of the list, moving faster
     * than the library default of 25 ms per inch.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int getHorizontalSnapPreference() {
            // -1 is SNAP_TO_START, so the target's left edge ends at the list's left edge.
            return -1;
        }

        @Override
        public int getVerticalSnapPreference() {
            // SNAP_TO_START vertically, which puts the target item at the top of the list.
            return -1;
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel. At 480 dpi this is about 0.021 ms, so 1000 px of travel
            // takes about 21 ms.
            return 10f / displayMetrics.densityDpi;
        }
    }

}
