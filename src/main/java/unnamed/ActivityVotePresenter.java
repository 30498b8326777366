/*
 * Fetches a post's activity info and, depending on the result, shows a toast, the login popup, an
 * out-of-votes dialog or a vote dialog whose vote request reports success through the caller's
 * callback. start() runs the lookup and hands the entity to showTpDialog(), which checks its
 * conditions in a fixed order. Lookup and vote requests are kept in one RxLifeRegister, which is
 * destroyed when the owning activity reports DESTROY.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.ui.view.collect.CollectActivityView;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.librarycommon.entity.CollectActivityEntity;
import com.eltetix.librarycommon.popview.ViewDialog;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.trello.rxlifecycle3.android.ActivityEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class ActivityVotePresenter {
    public static final String ABNORMAL_TAG = "abnormal";
    private final RxLifeRegister disposables = new RxLifeRegister();
    private final BaseActivity activity;
    private HomeOffWaterResponse.PostListBean post;

    public ActivityVotePresenter(BaseActivity activity) {
        this.activity = activity;
        //实例销毁时, 一起销毁操作
        activity.addSubscribe(activity.lifecycle()
                .subscribe(activityEvent -> {
                    // Event names are compared, so only the DESTROY event triggers cleanup; other
                    // lifecycle events pass through.
                    if (ActivityEvent.DESTROY.name().equals(activityEvent.name())) {
                        disposables.destroy();
                    }
                }, CrashUtil::logError));
    }

    /**
     * 게시물의 활동 정보를 조회한 뒤 투표 다이얼로그를 표시합니다.
     *
     * @param postDetailBean 게시물
     * @param successCall    투표 성공 시 호출
     */
    public void start(HomeOffWaterResponse.PostListBean postDetailBean, Function2<Integer, HomeOffWaterResponse.PostListBean, Boolean> successCall) {
        // Set before the type check. Each dialog keeps the post it was shown for, so a later
        // start() does not change which post an open dialog votes for.
        this.post = postDetailBean;
        // Posts of type 2 return here with no lookup, though the post field has already been set
        // above.
        if (postDetailBean.getPostType() == 2) {
            return;
        }
        // destroy() on the shared register runs before the new lookup is registered, the same call
        // the constructor makes on DESTROY, which also covers any vote request registered earlier.
        disposables.destroy();
        disposables.register(CommunityRepository.getInstance().findActivityInfo("" + postDetailBean.getPostId(), UserCenter.getInstance().getUserId(), 2)
                .subscribe(response -> {
                    // A response that is not successful is dropped with no message, so no dialog
                    // appears.
                    if (response.isSuccess()) {
                        // The picture tag falls back to an empty string when the post has no
                        // images or the first image is null or has no URL.
                        String tag = "";
                        if (!NullChecker.isEmpty(postDetailBean.getImgContent())
                                && postDetailBean.getImgContent().get(0) != null && !TextUtils.isEmpty(postDetailBean.getImgContent().get(0).getUrl())) {
                            // For example, a first image with a URL and the abnormal flag unset
                            // gives that URL; with the flag set, the tag becomes ABNORMAL_TAG.
                            tag = postDetailBean.getImgContent().get(0).getUrl();
                            // 해당 데이터 비정상
                            if (postDetailBean.getImgContent().get(0).isAbnormal()) {
                                tag = ABNORMAL_TAG;
                            }
                        }
                        response.getData().setPicUrl(tag);
                        post = postDetailBean;
                        BdcEventTracker.voteShowClick(postDetailBean, response.getData().getRestVoteNum());
                        showTpDialog(response.getData(), successCall);
                    }
                }, CrashUtil::logError));
    }


    /**
     * Checks run in order: ended activity, outside the voting period, no login token, zero votes
     * left, and only then the vote dialog; the first one that matches returns.
     */
    private void showTpDialog(
            final CollectActivityEntity entity,
            Function2<Integer, HomeOffWaterResponse.PostListBean, Boolean> successCall) {
        // Captured locally so the lambdas below keep using the post this dialog was opened for.
        final HomeOffWaterResponse.PostListBean post = this.post;
        if (entity.isEnd()) {
            ToastUtils.showText("\u6d3b\u52a8\u5df2\u7ed3\u675f\uff01");
            return;
        }

        if (!entity.isTicket()) {
            ToastUtils.showText("\u672a\u5728\u6295\u7968\u65f6\u95f4\u6bb5\u5185");
            return;
        }

        //로그인
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            LoginPopupManager.getInstance().showPopupWindow();
            return;
        }

        //No vote
        if (entity.getRestVoteNum() == 0) {
            // The out-of-votes dialog is skipped when the activity is no longer a usable context,
            // but the method still returns.
            if (!NullChecker.isIllegalContext(activity)) {
                BdcEventTracker.eventNoneTicketExposure(post);
                DialogUtil.twoButtonDialog(activity,
                        BaseApplication.getInstance().getString(R.string.reminder),
                        "\u7968\u6570\u4e0d\u8db3\uff0c\u53ef\u53c2\u4e0e\u5f81\u96c6\u6d3b\u52a8\u4efb\u52a1\n\u5f97\u5230\u66f4\u591a\u7968\u6570\u54e6",
                        BaseApplication.getInstance().getString(R.string.cancel),
                        BaseApplication.getInstance().getString(com.eltetix.qr.R.string.go_to_activity), new DialogUtil.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                BdcEventTracker.eventNoneTicketGo(post);
                                // The confirm button opens the activity's page in a web view,
                                // passing its name, URL and a source code.
                                Intent intent = new Intent(activity, WebViewShareActivity.class);
                                intent.putExtra("title", entity.getActivityName());
                                intent.putExtra("url", entity.getActivityUrl());
                                intent.putExtra("FROM_SOURCE", "15");
                                activity.startActivity(intent);
                            }
                        });
            }
            return;
        }

        //投票dialog
        CollectActivityView view = new CollectActivityView(activity);
        view.setBackgroundResource(com.eltetix.qr.R.drawable.shape_bround_ffffff_tr16);
        // The keyboard listener added here is removed by the dismiss listener at the end, so each
        // dialog registers and unregisters its own.
        activity.addKeyListener(view.getMSoftKeyBoardListener());
        view.start(entity);
        final ViewDialog dialog = new ViewDialog(activity,
                new SlideAnimator().setCustomView(ViewDialog.Companion.wrapStyle(view)).build()).showWithAnim();
        //投票动作
        view.setVoteAction(integer -> {
            if (post == null)
                return Unit.INSTANCE;
            BdcEventTracker.voteImmClick(entity.getActivityId(), "" + post.getPostId(), integer, entity.getRestVoteNum(), "1");
            // The vote goes through the shared register, so a later start() or the activity's
            // destruction can dispose it; the loading dialog opens on subscribe and closes on both
            // success and error.
            disposables.register(CommunityRepository.getInstance().activityVote("" + post.getPostId(), UserCenter.getInstance().getUserId(), integer)
                    .doOnSubscribe(disposable -> activity.showDialog(""))
                    .subscribe(response -> {
                        activity.dismissDialog();
                        // On an unsuccessful response only the loading dialog closes; the vote
                        // dialog stays open for another try.
                        if (response.isSuccess()) {
                            ToastUtils.showText("\u6295\u7968\u6210\u529f");
                            dialog.dismissWithAnim();
                            // The callback gets the vote count chosen in the view and the captured
                            // post; its Boolean result is ignored.
                            successCall.invoke(integer, post);
                        }
                    }, e -> {
                        activity.dismissDialog();
                        CrashUtil.logError(e);
                    }));
            return Unit.INSTANCE;
        });
        //关闭动作
        view.setCloseAction(() -> {
            dialog.dismissWithAnim();
            return Unit.INSTANCE;
        });
        dialog.addOnDismissListener(() -> {
            CrashUtil.safeInvoke(() -> activity.removeKeyListener(view.getMSoftKeyBoardListener()));
            return Unit.INSTANCE;
        });
    }
}
