/*
 * Shows one content piece of a reply in a list row: either text with emoji, animated frames and @
 * mentions, or an image. The constructor stores the bean in entity. The binding then calls
 * textCommand with the row's TextView and imageCommand with its ImageView. Each command reads
 * entity at call time and returns at once for the other content type. Their results go back out
 * through contentVisibility, isLong and the views themselves. Taps go to the reply's view model
 * for text, and to a photo preview built from the reply's images for pictures.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bumptech.glide.Glide;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.CommentListResponse;
import com.eltetix.kjq.home.entity.ShowImageBean;
import com.eltetix.librarycommon.common.Constants;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One piece of a reply's content in the reply list (a text with emoji and @ mentions, or an
 * image), shown by reply_content_emoji_recyclerview.
 */
public class ListItem {
    private final ReplyItemViewModel viewModel;
    private final List<ShowImageBean> images;
    private final CommentListResponse.PostCommentListBean.ReplyVosBean reply;
    private final TextGifHelper textGifHelper;
    private final LifecycleProvider<ActivityEvent> lifecycleProvider;
    /** The number of text pieces up to this one. */
    public final int index;
    public ObservableField<CommentListResponse.PostCommentListBean.ReplyVosBean.ReplyContentBean> entity = new ObservableField<>();
    /**
     * Starts GONE. Only textCommand sets VISIBLE, and only for a non-image piece whose parse gives
     * a count of zero or more.
     */
    public ObservableInt contentVisibility = new ObservableInt(View.GONE);
    public ObservableBoolean isGif = new ObservableBoolean();
    /** A picture much taller than wide (shown cut, with a tag). */
    public ObservableBoolean isLong = new ObservableBoolean();

    public ListItem(ReplyItemViewModel viewModel, CommentListResponse.PostCommentListBean.ReplyVosBean.ReplyContentBean bean,
                    List<ShowImageBean> images, int index, CommentListResponse.PostCommentListBean.ReplyVosBean reply,
                    TextGifHelper textGifHelper, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        this.viewModel = viewModel;
        this.images = images;
        this.index = index;
        this.reply = reply;
        this.textGifHelper = textGifHelper;
        this.lifecycleProvider = lifecycleProvider;
        entity.set(bean);
        // imageCommand reads this later, so a GIF never gets the long-picture tag even when its
        // shape is long.
        isGif.set(bean != null && bean.isGif());
    }

    public BindingCommand<TextView> textCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView textView) {
            CommentListResponse.PostCommentListBean.ReplyVosBean.ReplyContentBean bean = entity.get();
            // Type 2 is the only type imageCommand draws, so image pieces and null beans hide the
            // text part here.
            if (bean == null || bean.getContentType() == 2) {
                contentVisibility.set(View.GONE);
                return;
            }
            textView.setMovementMethod(LinkMovementHelper.getInstance());
            // The first text piece of a reply to a reply starts with "回复 name:".
            String toUser = index <= 1 && reply != null && reply.getPostCommentReplayId() > 0 ? reply.getToUserName() : "";
            // The pair holds the built text and a count. A negative count hides the text. A
            // positive count means animated frames must be driven by textGifHelper.
            androidx.core.util.Pair<android.text.SpannableStringBuilder, Integer> pair = CommunityPostHelper.parseComment(textView.getContext(),
                    DimenUtil.getDimenValue(40), textView, textGifHelper, lifecycleProvider, bean.getChildren(), bean.getContent(), toUser,
                    uid -> {
                        // A tap on a mention hands that user's uid to the view model's
                        // setUserStartActivity.
                        CrashUtil.safeInvoke(() -> viewModel.setUserStartActivity(uid));
                        return kotlin.Unit.INSTANCE;
                    });
            if (pair.second < 0) {
                contentVisibility.set(View.GONE);
                return;
            }
            contentVisibility.set(View.VISIBLE);
            // Registration and start happen only when the count is above zero and a helper was
            // given. Pieces without animated frames skip both.
            if (pair.second > 0 && textGifHelper != null) {
                textGifHelper.register(textView);
                textGifHelper.start(lifecycleProvider, 100);
            }
            // The text is set last, after any helper registration, and only when the piece is
            // shown.
            textView.setText(pair.first);
        }
    });

    public BindingCommand<ImageView> imageCommand = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView imageView) {
            CommentListResponse.PostCommentListBean.ReplyVosBean.ReplyContentBean bean = entity.get();
            // Nothing is loaded for text pieces, null beans or an empty url, so the view keeps
            // what it had.
            if (bean == null || bean.getContentType() != 2 || TextUtils.isEmpty(bean.getUrl())) {
                return;
            }
            // Clearing the Glide request on the view first stops an earlier load from landing on a
            // recycled view.
            Glide.with(imageView.getContext()).clear(imageView);
            String url = Constants.middleRealImageUrl(bean.getUrl());
            // The view carries the url it was last bound to under recycle_img_tag.
            imageView.setTag(R.id.recycle_img_tag, url);
            if (bean.isAbnomal()) {
                // Abnormal pictures get a fixed 80 by 80 dimen box and skip the size and
                // long-picture checks, so isLong keeps its earlier value.
                CommentViewUtilsKt.setViewWidthAndHeight(imageView, DimenUtil.getDimenValue(80), DimenUtil.getDimenValue(80));
                GlideEngine.createGlideEngine().loadIsAbnormalImageCommentR(imageView.getContext(), imageView, DimenUtil.getDimenValue(80), DimenUtil.getDimenValue(80));
                return;
            }
            CommunityPostHelper.setOutRect(url, bean.getImgWidth(), bean.getImgHeight(), imageView, longImage -> {
                // isLong is true only for a long picture that is not a GIF.
                isLong.set(!isGif.get() && longImage);
                return kotlin.Unit.INSTANCE;
            });
        }
    });

    /** A tap on the text answers the reply, as a tap on the reply row does. */
    public BindingCommand textClickCommand = new BindingCommand(() -> ListItem.this.viewModel.clickItemMethod());

    /** A tap on a picture opens the reply's pictures, starting at this one. */
    public BindingCommand imageClickCommand = new BindingCommand(() -> {
        List<ShowImageBean> images = ListItem.this.images;
        CommentListResponse.PostCommentListBean.ReplyVosBean.ReplyContentBean bean = entity.get();
        if (bean == null || NullChecker.isEmpty(images)) {
            return;
        }
        List<CommentImageItem> items = new ArrayList<>();
        int position = 0;
        // Every image becomes a preview item. position is the last index whose url equals this
        // piece's url, or 0 if none matches. For example, urls a, b, c with this piece at b gives
        // 1.
        for (int i = 0; i < images.size(); i++) {
            items.add(new CommentImageItem(images.get(i).getUrl(), images.get(i).isAbnomal(), 2));
            if (Objects.equals(images.get(i).getUrl(), bean.getUrl())) {
                position = i;
            }
        }
        PhotoPreviewHelper.showComment(items, position, p -> null);
    });
}
