/*
 * Backs one entry of a comment reply list for data binding. The content bean sits in an observable
 * field, and the layout watches the visibility, gif and loaded flags. Three binding commands feed
 * the views: text content is parsed and shown, content type 2 is loaded as an image, and a preview
 * of all post images opens at this comment's image. Sibling items share the view model's
 * emojiItems list and recyclerView. The preview uses them to find the view to animate from, and
 * the copy action joins every item's content.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.ReplyListResponse;
import com.eltetix.kjq.home.entity.ShowImageBean;
import com.eltetix.librarycommon.common.Constants;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.Unit;

/**
 * 评论回复列表中的单条内容
 */
public class PostCommentItem {
    /**
     * Shared owner whose emojiItems list and recyclerView are read by the preview and copy
     * actions.
     */
    private final CommentReplyItemViewModel viewModel;
    private final TextGifHelper textGifHelper;
    private final LifecycleProvider<ActivityEvent> lifecycleProvider;
    /**
     * The post's full image list, shown as a whole by the preview and not only this comment's
     * image.
     */
    private final List<ShowImageBean> postImages;
    /**
     * Set by the constructor; the preview command computes its own start index in a local variable
     * of the same name instead of reading this field.
     */
    public int position;
    public ObservableField<ReplyListResponse.PostCommentBean.CommentContentBean> comment = new ObservableField<>();
    /**
     * Switched between GONE and VISIBLE by contentBindCommand.
     */
    public ObservableInt visibility = new ObservableInt();

    /**
     * 初始化
     *
     * @param viewModel         viewModel
     * @param commentContentBean 评论内容
     * @param textGifHelper     gif help
     */
    public PostCommentItem(CommentReplyItemViewModel viewModel, ReplyListResponse.PostCommentBean.CommentContentBean commentContentBean, List<ShowImageBean> PostImgList, int position, TextGifHelper textGifHelper, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        this.viewModel = viewModel;
        this.textGifHelper = textGifHelper;
        this.lifecycleProvider = lifecycleProvider;
        this.comment.set(commentContentBean);
        this.postImages = PostImgList;
        this.position = position;
    }

    public BindingCommand showCommentImagesCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // When the proxy result reports isSupported, the body is skipped entirely.
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            CrashUtil.safeInvoke(() -> {
                if (comment.get() == null) return;
                String url = comment.get().getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // A comment with a URL still opens nothing if the post has no image list to page
                // through.
                if (NullChecker.isEmpty(postImages)) return;
                List<CommentImageItem> dataSource = new ArrayList<>();
                // Defaults to the first page, and when several images share the URL the last match
                // wins: for images [a, b, a] and url a the start index is 2.
                int position = 0;
                for (int i = 0; i < postImages.size(); i++) {
                    ShowImageBean bean = postImages.get(i);
                    dataSource.add(new CommentImageItem(bean.getUrl(), bean.isAbnomal(), 2));
                    if (Objects.equals(bean.getUrl(), url)) {
                        position = i;
                    }
                }
                // The callback gets the index p of the page being shown and returns the list view
                // to animate from, or null when none is found.
                PhotoPreviewHelper.showComment(dataSource, position, p -> {
                    try {
                        RecyclerView.LayoutManager layoutManager = viewModel.recyclerView == null ? null : viewModel.recyclerView.getLayoutManager();
                        if (layoutManager != null && !NullChecker.isEmpty(viewModel.emojiItems)) {
                            // Defaults to 0, so when no item matches the page's URL the first
                            // item's view is used; with item URLs [x, y] and page URL y, pos
                            // becomes 1.
                            int pos = 0;
                            for (int i = 0; i < viewModel.emojiItems.size(); i++) {
                                PostCommentItem item = viewModel.emojiItems.get(i);
                                ReplyListResponse.PostCommentBean.CommentContentBean bean = item.comment.get();
                                if (bean != null) {
                                    if (Objects.equals(bean.getUrl(), dataSource.get(p).getUrl())) {
                                        pos = i;
                                        break;
                                    }
                                }
                            }
                            // The index in emojiItems is used as the layout position, and
                            // positions scrolled off screen yield null, so no view is returned.
                            View itemView = layoutManager.findViewByPosition(pos);
                            if (itemView != null) {
                                View view = itemView.findViewById(R.id.iv_reply_head_item);
                                if (view != null) {
                                    return view;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while locating the view is logged and falls through to
                        // returning null.
                        KLog.e("dev", "e" + CrashUtil.getStack(e));
                    }
                    return null;
                });
            });
        }
    });

    /**
     * Set from the bean before each image load; while true, load results do not change
     * isImageLoaded.
     */
    public ObservableBoolean isGif = new ObservableBoolean();

    /**
     * 是否加载成功
     */
    public ObservableBoolean isImageLoaded = new ObservableBoolean();

    /**
     * 加载评论图片
     */
    public BindingCommand<ImageView> loadImageCommand = new BindingCommand<>(imageView -> loadCommentImage(imageView));

    /**
     * Only content type 2 is loaded as an image; a null bean or empty URL returns before anything
     * touches the view.
     */
    private void loadCommentImage(ImageView imageView) {
        ReplyListResponse.PostCommentBean.CommentContentBean bean = comment.get();
        if (bean == null || TextUtils.isEmpty(bean.getUrl())) {
            return;
        }
        if (bean.getContentType() == 2) {
            try {
                // Clears any earlier Glide request on this view so an old load cannot finish into
                // it after the view is reused.
                Glide.with(imageView.getContext()).clear(imageView);
            } catch (Exception e) {
                KLog.e("dev", "e" + CrashUtil.getStack(e));
            }
            isGif.set(bean.isGif());
            String realImageUrl = Constants.middleRealImageUrl(bean.getUrl());
            // Stores the resolved URL on the view under recycle_img_tag, so the view carries the
            // address it was last asked to show.
            imageView.setTag(R.id.recycle_img_tag, realImageUrl);
            // An abnormal image takes priority over an empty resolved URL; both branches fix the
            // view at 80 by 80 dimen units before loading a placeholder.
            if (bean.isAbnomal()) {//异常图片
                CommentViewUtilsKt.setViewWidthAndHeight(imageView, DimenUtil.getDimenValue(80), DimenUtil.getDimenValue(80));
                GlideEngine.createGlideEngine().loadIsAbnormalImageCommentR(imageView.getContext(), imageView, DimenUtil.getDimenValue(80), DimenUtil.getDimenValue(80));
            } else if (TextUtils.isEmpty(realImageUrl)) {//没有图片地址显示不存在的图片
                CommentViewUtilsKt.setViewWidthAndHeight(imageView, DimenUtil.getDimenValue(80), DimenUtil.getDimenValue(80));
                GlideEngine.createGlideEngine().loadNullImage(imageView.getContext(),imageView, DimenUtil.getDimenValue(80), DimenUtil.getDimenValue(80));
            } else {
                // The helper sizes the view from the image's width and height; its callback result
                // sets isImageLoaded only for non-gif images, and Unit is returned to satisfy the
                // Kotlin function type.
                CommunityPostHelper.setOutRect(realImageUrl, bean.getImgWidth(), bean.getImgHeight(), imageView, integerSync -> {
                    if (!isGif.get()) {
                        isImageLoaded.set(integerSync);
                    }
                    return Unit.INSTANCE;
                });
            }
        }
    }

    public BindingCommand<TextView> contentBindCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView contentText) {
            if (PatchProxy.proxy(new Object[]{contentText}, this, false, 1, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                return;
            }
            // A missing bean or an image comment (type 2) hides the text row, because
            // loadCommentImage handles image content instead.
            if (comment.get() == null || comment.get().getContentType() == 2) {
                visibility.set(View.GONE);
                return;
            }
            try {
                contentText.setMovementMethod(LinkMovementHelper.getInstance());
                contentText.setHighlightColor(ContextCompat.getColor(Utils.getContext(), R.color.color_333333));
                // The returned pair holds the text to display in first and an Integer in second: a
                // negative value hides the row, zero shows plain text, and a positive value also
                // registers the view with the gif helper and starts it.
                Pair pair = CommunityPostHelper.parseComment(contentText.getContext(),
                        DimenUtil.getDimenValue(40), contentText, textGifHelper, lifecycleProvider, comment.get().getChildren(),
                        comment.get().getContent(), "", s -> {
                            CrashUtil.safeInvoke(() -> viewModel.setUserStartActivity(s));
                            return null;
                        });
                if ((Integer) pair.second >= 0) {
                    visibility.set(View.VISIBLE);
                    if ((Integer) pair.second > 0 && textGifHelper != null) {
                        textGifHelper.register(contentText);
                        textGifHelper.start(lifecycleProvider,
                                100);
                    }
                    contentText.setText((CharSequence) pair.first);
                } else {
                    visibility.set(View.GONE);
                }
                // With no current activity the long-press copy menu is not attached, though the
                // text has already been set above.
                Activity activity = AppManager.getAppManager().currentActivity();
                if (activity == null) return;
                PopupHelper.ActionSheetBuilder actionSheetBuilder = new PopupHelper.ActionSheetBuilder(activity).watchView(contentText);
                // Returning true consumes the long click so no other handler runs after the menu
                // is shown.
                contentText.setOnLongClickListener((v) -> {
                    PopupHelper.fixLongClick(v);
                    actionSheetBuilder.asAttachList(new String[]{Utils.getContext().getString(R.string.str_copy)},
                            null, (pos, text) -> {
                                try {
                                    // Starts from the view's own text, but is replaced by the
                                    // joined content of every item in the shared list whenever
                                    // that join is non-empty.
                                    String content = contentText.getText().toString();
                                    StringBuilder stringBuilder = new StringBuilder();
                                    // Items are joined in list order with no separator: contents
                                    // "hi", an image and "ok" become "hi[图片]ok".
                                    for (PostCommentItem bean :
                                            viewModel.emojiItems) {
                                        if (bean.comment.get() == null) continue;
                                        if (bean.comment.get().getContentType() != 2) {
                                            if (!TextUtils.isEmpty(bean.comment.get().getContent()))
                                                stringBuilder.append(bean.comment.get().getContent());
                                        } else {
                                            stringBuilder.append("[图片]");
                                        }
                                    }
                                    if (!TextUtils.isEmpty(stringBuilder)) {
                                        content = stringBuilder.toString();
                                    }
                                    // The clipboard is taken from the application context, so the
                                    // copy does not depend on the activity that showed the menu.
                                    ClipboardManager myClipboard = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                                    String text1 = content;
                                    ClipData myClip = ClipData.newPlainText("label", text1);
                                    myClipboard.setPrimaryClip(myClip);
                                    ToastUtils.showText(Utils.getContext().getString(com.eltetix.qr.R.string.copy_success));
                                } catch (Exception e) {
                                    CrashUtil.logError(e);
                                }
                            }).show();
                    return true;
                });
            } catch (Exception e) {
                // Any exception during binding is printed, and the row keeps whatever visibility
                // was set before the failure.
                e.printStackTrace();
            }
        }
    });
}
