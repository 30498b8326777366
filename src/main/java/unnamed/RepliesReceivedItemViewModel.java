/*
 * View model for one row in the received-notice list, covering comments and replies (viewType 1),
 * likes (2) and mentions (3). The notice sits in an observable field. Binding commands read it
 * when views bind, to fill the avatar, title, content text or image, and to handle clicks. A
 * content click records tracking, marks the notice read both locally and through the repository,
 * then opens the post detail or reply list screen with IDs parsed from the notice. showImg decides
 * whether the content text or the thumbnail is shown, so only one of the two views is visible.
 * trackShow reports an exposure event.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.editor.EditItem.EditInnerItem;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.home.ui.activity.ReplyListActivity;
import com.eltetix.kjq.information.data.http.InfoInjection;
import com.eltetix.kjq.information.entity.RepliesReceivedBean;
import com.eltetix.kjq.information.entity.RepliesReceivedBean.NoticeVosBean;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;
import androidx.annotation.NonNull;

/**
 * @function 收到的回复消息vm
 */
public class RepliesReceivedItemViewModel extends MultiItemViewModel<BaseViewModel> implements ExposureItem {

    // 1: 评论和回复, 2: 点赞, 3: @他人
    private final int viewType;
    /**
     * Observable so that notifyChange after a read-state change refreshes any bound views.
     */
    public ObservableField<RepliesReceivedBean.NoticeVosBean> notice = new ObservableField<>();
    private final TextGifHelper textGifHelper;
    private final LifecycleProvider<ActivityEvent> lifecycleProvider;
    public final int index;

    /**
     * Stores the notice and the GIF and lifecycle helpers that the title and content parsing pass
     * on to CommunityPostHelper.
     */
    public RepliesReceivedItemViewModel(@NonNull BaseViewModel viewModel, int viewType, RepliesReceivedBean.NoticeVosBean vosBean,
                                        TextGifHelper textGifHelper, LifecycleProvider<ActivityEvent> lifecycleProvider, int id) {
        super(viewModel);
        this.viewType = viewType;
        notice.set(vosBean);
        this.textGifHelper = textGifHelper;
        this.lifecycleProvider = lifecycleProvider;
        this.index = id;
    }

    /**
     * Hands the whole notice to the HeadView, and does nothing until a notice is set.
     */
    public BindingCommand<HeadView> headViewCommand = new BindingCommand<>(new BindingConsumer<HeadView>() {
        @Override
        public void call(HeadView head) {
            if (notice.get() == null) {
                return;
            }
            head.start(notice.get());
        }
    });

    /**
     * For viewType 3 only a grey label is shown. For the other types the title is parsed into rich
     * text with an optional label prefix.
     */
    public BindingCommand<TextView> titleCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView view) {

            NoticeVosBean info = notice.get();
            if (view == null || info == null) {
                return;
            }

            // Clears any scroll offset left by earlier text, so the new title starts at the top.
            view.scrollTo(0, 0);

            // Only viewType 1 gets a prefix: detailType 1 uses the post label, 2 the comment
            // label, and anything else the reply label, each followed by a full-width colon.
            // viewType 2 keeps an empty prefix.
            String tip = "";
            if (viewType == 1) {
                if (info.getDetailType() == 1)
                    tip = BaseApplication.getInstance().getString(R.string.str_repliesReceived_post) + "：";
                else if (info.getDetailType() == 2)
                    tip = BaseApplication.getInstance().getString(R.string.str_repliesReceived_comment) + "：";
                else tip = BaseApplication.getInstance().getString(R.string.str_repliesReceived_reply) + "：";
            } else if (viewType == 3) {
                // Mentions show only this label, chosen by source (1 post, 2 comment, otherwise
                // reply), and return before any title parsing.
                String typeName = "";
                if (info.getSource() == 1) {
                    typeName = BaseApplication.getInstance().getString(R.string.str_repliesPost_post_at);
                } else if (info.getSource() == 2) {
                    typeName = BaseApplication.getInstance().getString(R.string.str_repliesReceived_comment_at);
                } else {
                    typeName = BaseApplication.getInstance().getString(R.string.str_repliesReceived_reply_at);
                }

                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(typeName);
                // The span covers the whole label in opaque grey 0xFF999999.
                ssb.setSpan(new ForegroundColorSpan(0xFF999999), 0, typeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(ssb);
                return;
            }

            // If the title yields no editor items, the raw title string is shown as plain text.
            List<EditInnerItem> list = CommunityPostHelper.getEditChildren(info.getNoticeTitleV2());
            //内容字符串为空时，不再继续解析创建字符串构造者
            if (NullChecker.isEmpty(list)) {
                view.setText(info.getNoticeTitleV2());
                return;
            }

            try {
                // The movement method lets clickable spans receive taps, and the highlight colour
                // is what a tapped span shows.
                view.setMovementMethod(LinkMovementHelper.getInstance());
                view.setHighlightColor(ContextCompat.getColor(Utils.getContext(), R.color.color_222222));
                // Builds the title with DimenUtil sizes 18, 5 and 2 and the prefix. Tapped user
                // spans go to headClick. The second callback reapplies the two-line cap to any
                // builder it is handed.
                Pair<SpannableStringBuilder, Integer> pair = CommunityPostHelper.parseInformation(view.getContext(),
                        DimenUtil.getDimenValue(18), DimenUtil.getDimenValue(5), DimenUtil.getDimenValue(2),
                        view, textGifHelper, lifecycleProvider, list, tip, s -> {
                            headClick(s);
                            return null;
                        }, ssb -> {
                            CommunityPostHelper.setInformationMaxLine(view, notice.get().getId(), ssb, 2);
                            return null;
                        });
                // The text is applied only when the pair's second value is non-negative. Otherwise
                // the view keeps its current text. The two-line cap is keyed by the notice id.
                if (pair.second >= 0) {
                    view.setText(pair.first);
                    CommunityPostHelper.setInformationMaxLine(view, notice.get().getId(), pair.first, 2);
                }
            } catch (Exception e) {
                // Parse failures are logged, and the view falls back to the raw title.
                e.printStackTrace();
                view.setText(info.getNoticeTitleV2());
            }
        }
    });

    /**
     * Hidden when showImg is true, because the thumbnail then takes the content's place.
     */
    public BindingCommand<TextView> contentCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView view) {

            NoticeVosBean info = notice.get();
            if (view == null || info == null) {
                return;
            }

            if (showImg()) {
                view.setVisibility(View.GONE);
                return;
            }
            view.setVisibility(View.VISIBLE);

            // Resets the scroll offset for the same reason as in the title.
            view.scrollTo(0, 0);

            String content = info.getNoticeContentV2();
            List<EditInnerItem> list = CommunityPostHelper.getEditChildren(content);
            //内容字符串为空时，不再继续解析创建字符串构造者
            if (NullChecker.isEmpty(list)) {
                view.setText(content);
                return;
            }

            try {
                view.setMovementMethod(LinkMovementHelper.getInstance());
                view.setHighlightColor(ContextCompat.getColor(Utils.getContext(), R.color.color_222222));
                // Same parsing as the title, but with sizes 12, 3 and 2 and no prefix.
                Pair<SpannableStringBuilder, Integer> pair = CommunityPostHelper.parseInformation(view.getContext(),
                        DimenUtil.getDimenValue(12), DimenUtil.getDimenValue(3), DimenUtil.getDimenValue(2),
                        view, textGifHelper, lifecycleProvider, list, "", s -> {
                            headClick(s);
                            return null;
                        }, ssb -> {
                            // When the cap callback passes 1 the text is centred. Any other value
                            // aligns it to the start, centred vertically. The same rule is
                            // repeated below for the first render, so change both together.
                            CommunityPostHelper.setInformationMaxLine(view, notice.get().getId(), ssb, 2, integer -> {
                                if (integer == 1) {
                                    view.setGravity(Gravity.CENTER);
                                } else {
                                    view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                }
                                view.invalidate();
                                return true;
                            });
                            return null;
                        });
                // A negative second value leaves the view as it was. An exception falls back to
                // the raw content.
                if (pair.second >= 0) {
                    view.setText(pair.first);
                    CommunityPostHelper.setInformationMaxLine(view, notice.get().getId(), pair.first, 2, integer -> {
                        if (integer == 1) {
                            view.setGravity(Gravity.CENTER);
                        } else {
                            view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        }
                        view.invalidate();
                        return true;
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                view.setText(content);
            }
        }
    });

    /**
     * Shown only when showImg is true, which also means the content text is hidden.
     */
    public BindingCommand<ImageView> imageCommand = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView view) {

            NoticeVosBean info = notice.get();
            // Skips views whose context NullChecker rejects, so no Glide load starts on them.
            if (view == null || info == null || NullChecker.isIllegalContext(view)) {
                return;
            }

            if (!showImg()) {
                view.setVisibility(View.GONE);
                return;
            }
            view.setVisibility(View.VISIBLE);

            // Clearing the view's Glide request first stops a pending load from replacing the
            // placeholder drawable.
            if (info.isAbnormalImg()) {
                Glide.with(view).clear(view);
                view.setImageResource(com.eltetix.qr.R.drawable.illegal_pic_small_100);
                return;
            }

            String url = info.getImageUrl();
            // An empty URL starts no load and leaves the view's current drawable in place.
            if (!TextUtils.isEmpty(url)) {
                GlideEngine.createGlideEngine().commonLoadStateSmall(view.getContext(), Constants.resizeImageUrl(url, 300, 8000, 100)).into(view);
            }
        }
    });

    /**
     * Delegates to contentClick, which does the tracking, read marking and navigation.
     */
    public BindingCommand contentClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            contentClick();
        }
    });

    /**
     * Opens the sender's profile, and does nothing without a notice.
     */
    public BindingCommand headClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (notice.get() == null)
                return;
            headClick(notice.get().getSendUserId());
        }
    });

    /**
     * @function 内容点击事件
     */
    private void contentClick() {
        // Bails out when there is no notice or no owning view model to start activities from.
        if (notice == null || notice.get() == null || viewModel == null)
            return;

        NoticeVosBean info = notice.get();
        if (info == null) {
            return;
        }

        // The tracking label follows viewType: 3 is "@他人", 1 is "评论和回复", and anything else is
        // "点赞".
        BdcEventTracker.postPushClick(info, viewType == 3? "@他人": viewType == 1? "评论和回复": "点赞", "");
        BdcEventTracker.messageCenterL3(viewType, info);

        // A readState of 1 is flipped to 0 and the views are refreshed before the request is sent.
        // A second click therefore sends nothing.
        if (info.getReadState() == 1) {
            info.setReadState(0);
            notice.notifyChange();
            readNotice(info.getUploadMergeNoticeIds());
        }

        Bundle bundle = new Bundle();
        Class clazz;
        // Likes open the post detail for detailType 1 or 2, and the reply list otherwise. Each ID
        // is parsed only when non-empty.
        if (viewType == 2) {
            if (info.getDetailType() == 2 || info.getDetailType() == 1) {
                clazz = PostDetailActivity.class;
            } else {
                clazz = ReplyListActivity.class;
                if (!TextUtils.isEmpty(info.getPostCommentReplyId())) {
                    bundle.putLong("postCommentReplyId", AppUtils.parseLong(info.getPostCommentReplyId()));
                }
            }
            if (!TextUtils.isEmpty(info.getPostId())) {
                bundle.putLong("postId", AppUtils.parseLong(info.getPostId()));
            }
            if (!TextUtils.isEmpty(info.getPostCommentId())) {
                bundle.putLong("postCommentId", AppUtils.parseLong(info.getPostCommentId()));
            }
            bundle.putInt("numCount", info.getNumCount());
            viewModel.startActivity(clazz, bundle);
        }
        else if (viewType == 3) {
            // Mentions open the post detail for source 1 or 2, and the reply list otherwise. Here
            // the reply id and post id are parsed without an emptiness check.
            if (info.getSource() == 1 || info.getSource() == 2) {
                clazz = PostDetailActivity.class;
            } else {
                clazz = ReplyListActivity.class;
                bundle.putLong("postCommentReplyId", AppUtils.parseLong(info.getPostCommentReplyId()));
            }
            bundle.putLong("postId", AppUtils.parseLong(info.getPostId()));
            if (!TextUtils.isEmpty(info.getPostCommentId())) {
                bundle.putLong("postCommentId", AppUtils.parseLong(info.getPostCommentId()));
            }
            bundle.putInt("numCount", info.getNumCount());
            viewModel.startActivity(clazz, bundle);
        }
        else {
            // Comments and replies open the post detail only for detailType 1. For example,
            // detailType 2 with isTitleCanView false opens ReplyListActivity with numCount 1
            // instead of the notice's count.
            if (info.getDetailType() == 1) {
                clazz = PostDetailActivity.class;
            } else {
                clazz = ReplyListActivity.class;
                bundle.putLong("postCommentReplyId", AppUtils.parseLong(info.getPostCommentReplyId()));
            }
            bundle.putLong("postId", AppUtils.parseLong(info.getPostId()));
            if (!TextUtils.isEmpty(info.getPostCommentId())) {
                bundle.putLong("postCommentId", AppUtils.parseLong(info.getPostCommentId()));
            }
            bundle.putInt("numCount", info.isTitleCanView()? info.getNumCount(): 1);
            viewModel.startActivity(clazz, bundle);
        }
    }

    /**
     * @function 头像点击点击事件
     */
    private void headClick(String uid) {
        // No-op for an empty uid or a missing view model. The "0" is passed through unchanged to
        // ProfileHomeNavigator.
        if (!TextUtils.isEmpty(uid) && viewModel != null) {
            ProfileHomeNavigator.toProfileHome(viewModel, uid, "0");
        }
    }

    /**
     * @function 点击后设置该回复为已读状态
     */
    private void readNotice(String ids) {
        // Sends the merged notice ids, the index id for this viewType and the current user id. The
        // subscription goes to the view model's addSubscribe. Both outcomes are ignored, so the
        // local read state stays 0 even if the request fails.
        viewModel.addSubscribe(InfoInjection.provideUserRepository().readNotice(ids, String.valueOf(MessageNoticeHelper.getIndexId(viewType)), UserCenter.getInstance().getUserId())
                .subscribe(response -> {
                }, throwable -> {
                }));
    }

    /**
     * @function 设置为已读
     */
    public void read() {
        // Marks the notice read locally and refreshes the views, without sending any request.
        NoticeVosBean info = notice.get();
        if (info != null) {
            info.setReadState(0);
            notice.notifyChange();
        }
    }

    /**
     * @function 是否展示图片
     * @return true-展示，false-不展示
     */
    public boolean showImg() {
        // True when there is an image URL or the image is flagged abnormal, and false with no
        // notice. The content and image commands both rely on this to pick one view.
        NoticeVosBean info = notice.get();
        if (info == null) {
            return false;
        }
        return !TextUtils.isEmpty(info.getImageUrl()) || info.isAbnormalImg();
    }

    @Override
    public void trackShow() {
        // Reports a show event using the same label mapping as clicks, and passes notice.get()
        // through even when it is null.
        if (notice != null) {
            BdcEventTracker.postPushShow(notice.get(), viewType == 3? "@他人": viewType == 1? "评论和回复": "点赞", "");
        }
    }

}
