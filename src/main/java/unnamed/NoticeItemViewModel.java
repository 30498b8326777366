/*
 * Backs one notice row in a comment list with data-binding fields and commands. The constructor
 * fills the time and action text from the notice and stores the helpers the text commands need
 * later. When bound, each command reads noticeData: the image and content commands exclude each
 * other, choosing by showImg, while the title is always rendered, and both text commands parse
 * rich content into spans, falling back to the raw string when parsing yields nothing or throws.
 * Clicks open the post detail, the reply list or the sender's profile.
 */
package unnamed;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.editor.EditItem;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.home.ui.activity.ReplyListActivity;
import com.eltetix.kjq.profile.entity.ProfileResponse;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.kjq.profile.ui.viewmodel.CommentViewModel;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.qr.R;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;
import java.util.Objects;

public class NoticeItemViewModel extends MultiItemViewModel<CommentViewModel> {
    public ObservableField<String> actionText = new ObservableField<>();
    /**
     * Time text and action text are set once in the constructor and not updated afterwards.
     */
    public ObservableField<String> timeText = new ObservableField<>();
    public ObservableField<ProfileResponse.NoticeVosBean> noticeData = new ObservableField<>();

    /**
     * Shows the notice image only when showImg holds; otherwise the view is hidden so the content
     * text takes its place.
     */
    public BindingCommand<ImageView> imageCommand = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView img) {
            ProfileResponse.NoticeVosBean noticeVosBean = noticeData.get();
            if (img == null || noticeVosBean == null || NullChecker.isIllegalContext(img)) {
                return;
            }
            if (!showImg()) {
                img.setVisibility(View.GONE);
                return;
            }

            img.setVisibility(View.VISIBLE);

            if (noticeVosBean.isAbnormalImg()) {
                // Clearing first cancels any earlier Glide load on this view so it cannot later
                // replace the placeholder.
                Glide.with(img).clear(img);
                img.setImageResource(R.drawable.illegal_pic_small_100);
                return;
            }

            String imageUrl = noticeVosBean.getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                int maxHeight = 8000;
                Glide.with(img).load(Constants.resizeImageUrl(imageUrl, 300,
                        maxHeight, 100)).into(img);
            }
        }
    });

    /**
     * Renders the body as spans unless the row shows an image, in which case the text view is
     * hidden.
     */
    public BindingCommand<TextView> contentCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView contentText) {
            ProfileResponse.NoticeVosBean noticeVosBean = noticeData.get();
            if (contentText == null || noticeVosBean == null) {
                return;
            }
            if (showImg()) {
                contentText.setVisibility(View.GONE);
                return;
            }
            contentText.setVisibility(View.VISIBLE);

            // Resets any scroll offset left on the view before the new text is set.
            contentText.scrollTo(0, 0);
            List<EditItem.EditInnerItem> contents = CommunityPostHelper.getEditChildren(noticeVosBean.getNoticeContentV2());
            if (NullChecker.isEmpty(contents)) {
                // 纯文本
                contentText.setText(noticeVosBean.getNoticeContentV2());
                return;
            }
            try {
                contentText.setMovementMethod(LinkMovementHelper.getInstance());
                contentText.setHighlightColor(ContextCompat.getColor(Utils.getContext(), com.eltetix.kjq.R.color.color_222222));
                // The body passes the 18, 5 and 2 dimension sizes; the title below passes 12, 3
                // and 2 to the same parser. Tapped mentions route to headClick, and the builder
                // callback applies the same two-line limit and gravity handling to the builder it
                // receives.
                Pair<SpannableStringBuilder, Integer> pair = CommunityPostHelper.parseInformation(contentText.getContext(),
                        DimenUtil.getDimenValue(18), DimenUtil.getDimenValue(5), DimenUtil.getDimenValue(2), contentText,
                        textGifHelper, lifecycleProvider, contents, "",
                        uid -> {
                            headClick(uid);
                            return null;
                        },
                        builder -> {
                            CommunityPostHelper.setInformationMaxLine(contentText, noticeData.get().getId(), builder, 2, (integer) -> {
                                // The limit helper reports 1 to center the text; 0 or any other
                                // value aligns it to the start, vertically centered.
                                switch (integer) {
                                    case 1:
                                        contentText.setGravity(Gravity.CENTER);
                                        break;
                                    case 0:
                                    default:
                                        contentText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                        break;
                                }
                                contentText.invalidate();
                                return true;
                            });
                            return null;
                        });

                //先绘制文字
                if (pair.second >= 0) {
                    contentText.setText(pair.first);

                    CommunityPostHelper.setInformationMaxLine(contentText, noticeData.get().getId(), pair.first, 2, (integer) -> {
                        switch (integer) {
                            case 1:
                                contentText.setGravity(Gravity.CENTER);
                                break;
                            case 0:
                            default:
                                contentText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                break;
                        }
                        contentText.invalidate();
                        return true;
                    });
                }
            } catch (Exception ex) {
                // Any parsing or span failure falls back to the raw notice content.
                ex.printStackTrace();
                contentText.setText(noticeVosBean.getNoticeContentV2());
            }
        }
    });

    /**
     * Same flow as the body but always visible, with smaller sizes and no gravity callback.
     */
    public BindingCommand<TextView> titleCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView contentText) {
            ProfileResponse.NoticeVosBean noticeVosBean = noticeData.get();
            if (contentText == null || noticeVosBean == null) {
                return;
            }

            contentText.scrollTo(0, 0);
            List<EditItem.EditInnerItem> contents = CommunityPostHelper.getEditChildren(noticeVosBean.getNoticeTitleV2());
            if (NullChecker.isEmpty(contents)) {
                // 纯文本
                contentText.setText(noticeVosBean.getNoticeTitleV2());
                return;
            }
            try {
                contentText.setMovementMethod(LinkMovementHelper.getInstance());
                contentText.setHighlightColor(ContextCompat.getColor(Utils.getContext(), com.eltetix.kjq.R.color.color_222222));
                Pair<SpannableStringBuilder, Integer> pair = CommunityPostHelper.parseInformation(contentText.getContext(),
                        DimenUtil.getDimenValue(12), DimenUtil.getDimenValue(3), DimenUtil.getDimenValue(2), contentText,
                        textGifHelper, lifecycleProvider, contents, "",
                        uid -> {
                            headClick(uid);
                            return null;
                        },
                        builder -> {
                            CommunityPostHelper.setInformationMaxLine(contentText, noticeData.get().getId(), builder, 2);
                            return null;
                        });

                //先绘制文字
                if (pair.second >= 0) {
                    contentText.setText(pair.first);

                    CommunityPostHelper.setInformationMaxLine(contentText, noticeData.get().getId(), pair.first, 2);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                contentText.setText(noticeVosBean.getNoticeTitleV2());
            }
        }
    });

    /**
     * Opens the notice's target screen; the ids must be decimal strings, since parseLong and
     * valueOf throw NumberFormatException otherwise.
     */
    public BindingCommand itemClickCommand = new BindingCommand(new BindingAction(){
        @Override
        public void call() {
            if (noticeData.get() == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putLong("postId", Long.parseLong(noticeData.get().getPostId()));
            // The notice's own count is sent only when its status is true; otherwise 1 is sent.
            bundle.putInt("numCount", noticeData.get().isStatus() ? noticeData.get().getNumCount() : 1);
            // Detail type 1 opens the post detail at the comment; any other type opens the reply
            // list at the reply, flagged as coming from a comment.
            if (noticeData.get().getDetailType() == 1) {
                bundle.putLong("postCommentId", Long.valueOf(noticeData.get().getPostCommentId()));
                viewModel.startActivity(PostDetailActivity.class, bundle);
            } else {
                bundle.putLong("postCommentReplyId", Long.valueOf(noticeData.get().getPostCommentReplyId()));
                bundle.putLong("postCommentId", Long.valueOf(noticeData.get().getPostCommentId()));
                bundle.putBoolean("fromComment", true);
                viewModel.startActivity(ReplyListActivity.class, bundle);
            }
        }
    });

    public BindingCommand<HeadView> headCommand = new BindingCommand<>(new BindingConsumer<HeadView>() {
        @Override
        public void call(HeadView headView) {
            if (noticeData.get() == null) {
                return;
            }
            headView.start(noticeData.get());
        }
    });

    /**
     * Opens the profile of the notice's sender.
     */
    public BindingCommand headClickCommand = new BindingCommand(() -> {
        if (noticeData.get() == null) {
            return;
        }
        headClick(noticeData.get().getSendUserId());
    });
    /**
     * Assigned in the constructor after the command fields are built; the commands read them only
     * when invoked, which must happen after construction.
     */
    private final TextGifHelper textGifHelper;
    private final LifecycleProvider<ActivityEvent> lifecycleProvider;

    public NoticeItemViewModel(CommentViewModel viewModel, ProfileResponse.NoticeVosBean noticeData, int position,
                               TextGifHelper textGifHelper, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(viewModel);
        this.noticeData.set(noticeData);
        // noticeData must be non-null here. For show time "3 min" and game "Chess" this yields "3
        // min · Chess".
        this.timeText.set(noticeData.getShowTime() + " · " + noticeData.getGameName());
        // An empty current user id never matches, so a signed-out viewer always gets the non-own
        // wording.
        boolean isMine = !TextUtils.isEmpty(UserCenter.getInstance().getUserId()) &&
                Objects.equals(noticeData.getSendUserId(), UserCenter.getInstance().getUserId());
        // Detail type 1 uses the comment strings and any other type the reply strings, each in an
        // own or other variant chosen by isMine.
        if (noticeData.getDetailType() == 1) {
            actionText.set(BaseApplication.getInstance().getString(isMine ? com.eltetix.kjq.R.string.str_my_do_comment_my : com.eltetix.kjq.R.string.str_my_do_comment));
        } else {
            actionText.set(BaseApplication.getInstance().getString(isMine ? com.eltetix.kjq.R.string.str_my_do_replay_my : com.eltetix.kjq.R.string.str_my_do_replay));
        }
        this.textGifHelper = textGifHelper;
        this.lifecycleProvider = lifecycleProvider;

    }

    private void headClick(String uid) {
        // Shared by the head tap and by mention taps inside parsed text.
        ProfileHomeNavigator.toProfileHome(viewModel, uid,"0");
    }

    /**
     * True when the notice has an image URL or is flagged abnormal, in which case a placeholder is
     * shown; false when there is no notice.
     */
    public boolean showImg() {
        ProfileResponse.NoticeVosBean noticeVosBean = noticeData.get();
        if (noticeVosBean == null) {
            return false;
        }
        return !TextUtils.isEmpty(noticeVosBean.getImageUrl()) || noticeVosBean.isAbnormalImg();
    }
}
