/*
 * Shows a vote-collection widget on a post detail screen and handles voting from it. start fetches
 * activity info for the post in mode 1, rebuilds a floating vote button inside the given
 * container, and pushes a top banner to the activity, or an empty placeholder once the activity
 * has ended. Tapping the button fetches the info again in mode 2, and showTpDialog then opens a
 * vote dialog. A vote request from that dialog calls start again to refresh the widget. All
 * subscriptions share one register, which is cleared before each fetch, by clear, and when the
 * host activity reports DESTROY.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.home.ui.view.collect.CollectActivityTopView;
import com.eltetix.kjq.home.ui.view.collect.CollectActivityView;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.librarycommon.entity.CollectActivityEntity;
import com.eltetix.librarycommon.popview.ViewDialog;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;
import java.util.UUID;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public class CollectActivityManager {
    private final FrameLayout container;
    /**
     * Both views are reassigned each time the button is inflated, and they stay null until a
     * response arrives for an activity that has not ended and shows the vote entrance.
     */
    private ImageView imageView = null;
    private TextView countView = null;
    private final PostDetailActivity activity;
    /**
     * Holds the last post passed to start, even a null or skipped one, because the dialog
     * callbacks and setImgUrl read this field rather than a captured copy.
     */
    private PostDetailResponse postDetail;
    /**
     * Holds both the info fetches and the vote requests, so destroying it drops every pending
     * request made by this manager.
     */
    private final RxLifeRegister disposables = new RxLifeRegister();
    /**
     * Placeholder written as the picture URL when the first image in the post is flagged abnormal.
     */
    public static final String ABNORMAL_URL = "abnormal";

    public CollectActivityManager(PostDetailActivity activity, FrameLayout container) {
        this.container = container;
        this.activity = activity;
        // Only the DESTROY event releases the subscriptions, and it is matched by enum name.
        // Lifecycle errors are only logged.
        activity.addSubscribe(
                activity.lifecycle().subscribe(
                        lifecycleEvent -> {
                            if (ActivityEvent.DESTROY.name().equals(lifecycleEvent.name())) {
                                disposables.destroy();
                            }
                        }, CrashUtil::logError
                )
        );
    }

    /**
     * Drops pending requests, removes the button and replaces the activity's top view with an
     * empty placeholder keyed by an empty string.
     */
    public void clear() {
        CrashUtil.safeInvoke(() -> {
            disposables.destroy();
            container.removeAllViews();
            activity.pushActivityView(new Pair<>("", new View(activity)));
        });
    }

    public void start(PostDetailResponse postDetailBean){
        start(postDetailBean,null);
    }

    /**
     * refreshCB receives the new data before the views are rebuilt, and its Boolean result is
     * ignored.
     */
    public void start(PostDetailResponse postDetailBean,Function1<CollectActivityEntity, Boolean> refreshCB){
        this.postDetail = postDetailBean;
        // Returns before disposing anything, so for a null post or post type 2 any views and
        // requests from an earlier call stay in place.
        if (postDetailBean == null || postDetailBean.getPostDetail() == null) {
            return;
        }
        if (postDetailBean.getPostDetail().getPostType() == 2) {
            return;
        }
        // Disposes the previous fetch first, so that two overlapping responses cannot both add a
        // button to the container.
        disposables.destroy();
        // The trailing 1 marks the page-load fetch. The click handler uses 2 to get fresh vote
        // data before opening the dialog.
        disposables.register(CommunityRepository.getInstance().findActivityInfo(
                postDetailBean.getPostDetail().getId(),
                UserCenter.getInstance().getUserId(),1
        ).subscribe(
                response -> {
                    // A non-success response changes nothing on screen, and an error is only
                    // logged.
                    if (response.isSuccess()) {
                        if(refreshCB!=null){
                            refreshCB.invoke(response.getData());
                        }
                        // Clears the old button on every successful response, even when no new
                        // button will be added.
                        container.removeAllViews();
                        // The button appears only while the activity is running and the entrance
                        // flag is set. For example, isEnd false with isShowVoteEntrance false
                        // gives no button, but the banner is still pushed below.
                        if (!response.getData().isEnd() && response.getData().isShowVoteEntrance()) {
                            LinearLayout collectActivity = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.collect_activity, null);
                            imageView = collectActivity.findViewById(com.eltetix.qr.R.id.img);
                            countView = collectActivity.findViewById(R.id.count);
                            TextView meVoteView = collectActivity.findViewById(R.id.me_vote);
                            ImageView bottomImgView = collectActivity.findViewById(R.id.bottom_img);
                            ImageView bottomImg2View = collectActivity.findViewById(R.id.bottom_img_2);
                            // The "already voted" label shows only for a logged-in user (non-empty
                            // token) with a vote count above zero. The text clamps negative counts
                            // to 0.
                            meVoteView.setVisibility(TextUtils.isEmpty(UserCenter.getInstance().getToken()) || response.getData().getUserVote() <= 0 ? View.GONE : View.VISIBLE);
                            meVoteView.setText("已为TA投了\n" + Math.max(response.getData().getUserVote(), 0) + "票");
                            // gameId 2 selects the zs drawables, and any other id selects the mc
                            // ones.
                            meVoteView.setBackgroundResource(postDetailBean.getPostDetail().getGameId() == 2 ? R.drawable.toupiao_me_bg_zs : R.drawable.toupiao_me_bg_mc);
                            bottomImgView.setBackgroundResource(postDetailBean.getPostDetail().getGameId() == 2 ? R.drawable.toupiao_zs : R.drawable.toupiao_mc);
                            bottomImg2View.setBackgroundResource(postDetailBean.getPostDetail().getGameId() == 2 ? R.drawable.toupiao_gs_zs : R.drawable.toupiao_gs_mc);
                            // Exactly one bottom image is visible: the first while voting is open
                            // (isTicket), the second otherwise.
                            bottomImgView.setVisibility(response.getData().isTicket() ? View.VISIBLE : View.GONE);
                            bottomImg2View.setVisibility(response.getData().isTicket() ? View.GONE : View.VISIBLE);
                            // Skips image loading when NullChecker reports the activity context as
                            // unusable.
                            if (!NullChecker.isIllegalContext(activity)) {
                                String imgUrl;
                                // The "before" image is used only while this activity has not
                                // voted and voting is open. After a successful vote sets hasVote,
                                // a refresh switches to the "after" image.
                                if (!activity.hasVote && response.getData().isTicket()) {
                                    imgUrl = response.getData().getBeforeVoteUrl();
                                } else {
                                    imgUrl = response.getData().getAfterVoteUrl();
                                }
                                int imgId;
                                if (!activity.hasVote && response.getData().isTicket()) {
                                    imgId = R.drawable.toupiao_zs_before;
                                } else {
                                    imgId = R.drawable.toupiao_zs_after;
                                }
                                int imgId2;
                                if (!activity.hasVote && response.getData().isTicket()) {
                                    imgId2 = R.drawable.toupiao_mc_before;
                                } else {
                                    imgId2 = R.drawable.toupiao_mc_after;
                                }
                                // An empty URL falls back to a local drawable picked by gameId.
                                // For example, gameId 2 with no vote yet and voting open loads
                                // toupiao_zs_before.
                                Glide.with(activity)
                                        .load(
                                                TextUtils.isEmpty(imgUrl) ?
                                                        postDetailBean.getPostDetail().getGameId() == 2 ? imgId : imgId2
                                                        : imgUrl
                                        )
                                        .into(imageView);
                            }
                            countView.setText(response.getData().getCountVote());
                            // The button is 66 units wide, pinned to the bottom-right with an
                            // 88-unit bottom margin, with both values scaled by DimenUtil.
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtil.getDimenValue(66), ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                            layoutParams.bottomMargin = DimenUtil.getDimenValue(88);
                            container.addView(collectActivity, layoutParams);
                            ClickUtils.viewClick(collectActivity, () -> {
                                // A user who is not logged in gets the login popup and no request
                                // is sent.
                                if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                                    LoginPopupManager.getInstance().showPopupWindow();
                                    return;
                                }
                                // Registered in the same register, so a later start call disposes
                                // a click fetch that is still pending. ResponseThrowable messages
                                // are shown as a toast, and other errors are only logged.
                                disposables.register(
                                        CommunityRepository.getInstance().findActivityInfo(
                                                postDetailBean.getPostDetail().getId(),
                                                UserCenter.getInstance().getUserId(),2
                                        ).subscribe(
                                                response1 -> {
                                                    if (response1.isSuccess()) {
                                                        showTpDialog(response1.getData());
                                                    }
                                                }, e -> {
                                                    CrashUtil.logError(e);
                                                    if (e instanceof ResponseThrowable) {
                                                        ToastUtils.showText(((ResponseThrowable) e).message);
                                                    }
                                                }
                                        )
                                );
                                // Tracks the click at once, using the rest vote count from the
                                // page-load response rather than the mode 2 result.
                                BdcEventTracker.voteClick(
                                        response.getData().getActivityId(),
                                        postDetailBean.getPostDetail().getId(),
                                        response.getData().getRestVoteNum()
                                );
                            });
                        }
                        // The pushed pair's key is the activity id for the banner and an empty
                        // string for the ended placeholder.
                        if (response.getData().isEnd()) {
                            activity.pushActivityView(new Pair<>("", new View(activity)));
                        } else {
                            CollectActivityTopView topView = new CollectActivityTopView(activity);
                            topView.start(response.getData().getActivityName());
                            // The banner opens the activity's web page with source tag "19" and
                            // tracks the click.
                            topView.setH5Action(
                                    () -> {
                                        Intent intent = new Intent(activity, WebViewShareActivity.class);
                                        intent.putExtra("title", response.getData().getActivityName());
                                        intent.putExtra("url", response.getData().getActivityUrl());
                                        intent.putExtra("FROM_SOURCE", "19");
                                        activity.startActivity(intent);
                                        BdcEventTracker.eventClick(
                                                response.getData().getActivityId(),
                                                postDetailBean.getPostDetail().getId()
                                        );
                                        return Unit.INSTANCE;
                                    }
                            );
                            activity.pushActivityView(new Pair<>(response.getData().getActivityId(), topView));
                        }
                    }
                }, e -> {
                    CrashUtil.logError(e);
                }
        ));
    }

    /**
     * Checks run in order (ended, outside the voting period, no votes left), and only a post that
     * passes all three gets the vote dialog.
     */
    private void showTpDialog(CollectActivityEntity activityEntity) {
        if (activityEntity.isEnd()) {
            ToastUtils.showText("活动已结束！");
            return;
        }
        if (!activityEntity.isTicket()) {
            ToastUtils.showText("未在投票时间段内");
            return;
        }
        // With zero votes left, a two-button dialog offers the activity page, opened with source
        // tag "15". Cancel keeps the default callback behavior.
        if (activityEntity.getRestVoteNum() == 0) {
            if (!NullChecker.isIllegalContext(activity)) {
                BdcEventTracker.eventNoneTicketExposure(postDetail);
                DialogUtil.twoButtonDialog(
                        activity,
                        BaseApplication.getInstance().getString(R.string.reminder),
                        "票数不足，可参与征集活动任务\n得到更多票数哦",
                        BaseApplication.getInstance().getString(R.string.cancel),
                        BaseApplication.getInstance().getString(com.eltetix.qr.R.string.go_to_activity),
                        new DialogUtil.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                BdcEventTracker.eventNoneTicketGo(postDetail);
                                Intent intent = new Intent(activity, WebViewShareActivity.class);
                                intent.putExtra("title", activityEntity.getActivityName());
                                intent.putExtra("url", activityEntity.getActivityUrl());
                                intent.putExtra("FROM_SOURCE", "15");
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onCancel() {
                                DialogUtil.DialogCallback.super.onCancel();
                            }
                        }
                );
            }
            return;
        }
        // A random key ties this dialog's keyboard listener registration to its own removal on
        // dismiss.
        String uuid = UUID.randomUUID().toString();
        CollectActivityView voteView = new CollectActivityView(activity);
        voteView.setBackgroundResource(com.eltetix.qr.R.drawable.shape_bround_ffffff_tr16);
        // The picture URL is set on the entity before voteView.start binds it.
        setImgUrl(activityEntity);
        voteView.start(activityEntity);
        activity.resignKeyBoardListener(uuid, voteView.getMSoftKeyBoardListener());
        ViewDialog viewDialog = new ViewDialog(activity, new SlideAnimator()
                .setCustomView(ViewDialog.Companion.wrapStyle(voteView)).build())
                .showWithAnim();
        // The callback receives the chosen vote count. If postDetail has since become null or
        // empty, it returns without sending a request.
        voteView.setVoteAction(integer -> {
            if (postDetail == null || postDetail.getPostDetail() == null)
                return Unit.INSTANCE;

            BdcEventTracker.voteImmClick(activityEntity.getActivityId(), postDetail.getPostDetail().getId(), integer, activityEntity.getRestVoteNum(), "2");
            disposables.register(
                    CommunityRepository.getInstance().activityVote(postDetail.getPostDetail().getId(), UserCenter.getInstance().getUserId(), integer
                    ).doOnSubscribe(disposable -> activity.showDialog("")
                    ).subscribe(
                            response -> {
                                activity.dismissDialog();
                                // On success the dialog closes, hasVote becomes true and start
                                // refreshes the widget, which now loads the "after" image.
                                if (response.isSuccess()) {
                                    ToastUtils.showText("投票成功");
                                    activity.hasVote = true;
                                    viewDialog.dismissWithAnim();
                                    start(postDetail);
                                }
                            }, e -> {
                                activity.dismissDialog();
                                CrashUtil.logError(e);
                                // On failure the dialog stays open, and start reloads the data
                                // with a callback that resets the picture URL and rebinds the open
                                // vote view.
                                start(postDetail,
                                        collectActivityEntity -> {
                                            setImgUrl(collectActivityEntity);
                                            voteView.start(collectActivityEntity);
                                            return true;
                                        }
                                );
                            }
                    ));
            return Unit.INSTANCE;
        });
        voteView.setCloseAction(() -> {
            viewDialog.dismissWithAnim();
            return Unit.INSTANCE;
        });

        // Removes the keyboard listener when the dialog closes by any path, such as the close
        // action or a successful vote.
        viewDialog.addOnDismissListener(() -> {
            CrashUtil.safeInvoke(() -> activity.unResignKeyBoardListener(uuid));
            return Unit.INSTANCE;
        });
    }

    /**
     * Leaves the entity untouched when no post is stored. Otherwise it sets picUrl to the first
     * content item of type 2 with a non-empty URL, or to "" if none exists. For example, with
     * contents [text, image A (abnormal)], picUrl becomes ABNORMAL_URL.
     */
    public void setImgUrl(CollectActivityEntity activityEntity) {
        if (postDetail == null)
            return;

        List<PostDetailResponse.PostDetailBean.PostContentBean> postContent = postDetail.getPostDetail().getPostContent();
        if (!NullChecker.isEmpty(postContent)) {
            for (int m = 0; m < postContent.size(); m++) {
                PostDetailResponse.PostDetailBean.PostContentBean postContentBean = postContent.get(m);
                if (postContentBean.getContentType() == 2 && !TextUtils.isEmpty(postContentBean.getUrl())) {
                    String url = postContentBean.getUrl();
                    if (postContentBean.getAbnormal()) {
                        url = ABNORMAL_URL;
                    }
                    activityEntity.setPicUrl(url);
                    return;
                }
            }
        }
        activityEntity.setPicUrl("");
    }
}
