/*
 * Shows one post's detail as a header, a rich-text body and a footer inside a FrameLayout built
 * from post_view_layout. initData resets the editor layout and calls loadWebData, which builds the
 * body HTML, renders it and installs the editor's click listener. The editor's first loadFinish
 * callback binds the header at once, then binds the footer and notifies the LoadFinishListener 150
 * ms later. Emoji placeholders are swapped asynchronously through a PublishSubject, and each swap
 * rewrites the shared html field and re-renders it. Subscriptions live in an RxLifeRegister that
 * is destroyed when a BaseActivity host emits DESTROY.
 */
package com.eltetix.kjq.home.ui.view.postview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.ContextUtil;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.home.ui.activity.HomeDiscuAreaActivity;
import com.eltetix.kjq.home.ui.activity.LinkTransitActivity;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.kjq.userlogin.utils.SDKUtil;
import com.eltetix.kjq.userlogin.utils.WhiteLinkManager;
import com.eltetix.kjq.webeditor.RichEditorDetail;
import com.eltetix.librarycommon.entity.EmojiParseBean;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CommunityPostHelper;
import unnamed.PostViewLayoutBinding;
import unnamed.BdcEventTracker;
import unnamed.EmojiRepository;
import unnamed.CommentImageItem;
import unnamed.AppUtils;
import unnamed.ProfileHomeNavigator;
import unnamed.ChainNode;
import unnamed.ProfileLinkProcessor;
import unnamed.TopicTagItem;
import unnamed.PostLinkProcessor;
import unnamed.RxLifeRegister;
import unnamed.TeenModeUtils;
import unnamed.RichTextHtmlUtils;
import unnamed.EditorHtmlConverter;
import unnamed.PhotoPreviewHelper;
import androidx.databinding.DataBindingUtil;
import unnamed.ViewUtils2;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.NotNull;

/**
 * 帖子详情内容视图
 */
public class PostView extends FrameLayout {


    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout
     * and are reached only through this binding.
     */
    private final PostViewLayoutBinding binding;

    /**
     * Fold state for article posts, where true means the body is shown; setHeadData resets it to
     * true on every bind of an article.
     */
    private boolean isFolded = true;
    /**
     * HTML currently rendered in the editor; loadWebData sets it, each emoji replacement rewrites
     * it, and reloadWebData renders it again.
     */
    private String html;
    /**
     * Holds the emoji and extra-view subscriptions so they can all be destroyed together when the
     * host activity is destroyed.
     */
    private final RxLifeRegister disposables = new RxLifeRegister();
    /**
     * Assigned only in setHeadData, so it is null until the first header bind and setFollowView
     * does nothing before then.
     */
    private ImageView followIcon;//关注图标
    /**
     * Mirrors the follow state: true only for state 0, false for states 1 and 2, and left
     * unchanged for any other value.
     */
    public boolean canFollow;
    /**
     * Used only to debounce editor re-renders after emoji replacement;
     * removeCallbacksAndMessages(null) drops every pending render before a new one is posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public PostView(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public PostView(@NonNull @NotNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostView(@NonNull @NotNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.post_view_layout,
                this, true);
        // Only a BaseActivity host links disposables to its lifecycle; with any other context they
        // are never destroyed automatically.
        if(context instanceof BaseActivity){
            BaseActivity a = (BaseActivity) context;
            a.addSubscribe(a.lifecycle().subscribe(e->{
                // Matches the event by enum name, so only the DESTROY event releases the
                // subscriptions and earlier lifecycle events are ignored.
                if (ActivityEvent.DESTROY.name().equals(e.name())){
                    disposables.destroy();
                }
            },CrashUtil::logError));
        }
    }

    /**
     * 初始化数据
     */
    public void initData(PostDetailResponse response) {
        // Goes through setEditorData so the editor's height, margin and input state are reset
        // before the content is loaded.
        setEditorData(response);
    }

    /**
     * True for postType 2; passed to every setHtml call so renders after emoji replacement and
     * reloads keep the article styling.
     */
    private boolean isArticlePost;

    /**
     * 主要加载webview数据，及绑定图片点击返回URL的数据
     */
    private void loadWebData(PostDetailResponse response) {
        final PostDetailResponse.PostDetailBean detail = response.getPostDetail();
        isArticlePost = detail != null && detail.getPostType() == 2;
        // A missing detail gives an empty content list, so the loop below is skipped and the HTML
        // comes from the fallback path.
        List<PostDetailResponse.PostDetailBean.PostContentBean> postContent = detail == null ? new ArrayList<>() : detail.getPostContent();

        // 收集所有图片
        final List<CommentImageItem> imgs = new ArrayList<>();
        final List<String> imgsUrl = new ArrayList<>();

        // The lists are cleared because loadWebData runs again from reloadData; without this,
        // entries from the previous load would carry into the new HTML.
        abnormalUrls.clear();
        deletedPostIds.clear();
        for (int i = 0; i < postContent.size(); i++) {
                PostDetailResponse.PostDetailBean.PostContentBean bean = postContent.get(i);
                // Only type 2 items with a non-empty URL join the preview gallery, and imgs and
                // imgsUrl stay index-aligned because both are filled together.
                if (bean.getContentType() == 2) { // contentType=2 图片链接
                    if (!TextUtils.isEmpty(bean.getUrl())) {
                        CommentImageItem commentImageItem = new CommentImageItem(bean.getUrl(),bean.getAbnormal(),2);
                        commentImageItem.setAiUrl(bean.getAiUrl());
                        imgs.add(commentImageItem);
                        imgsUrl.add(bean.getUrl());
                    }
                }

                // This check and the deleted-link check run for every item whatever its content
                // type, so non-image items can add entries too.
                if (bean.getAbnormal()) {
                    abnormalUrls.add(bean.getUrl());
                }
                if (bean.getContentLink() != null && bean.getContentLink().isDelete()) {
                    deletedPostIds.add(bean.getContentLink().getPostId());
                }

        }

        //  添加网页的html
        final String h5Content;
        // Source priority is the new H5 content, then the older H5 content, then HTML generated
        // from postContent; for example, an empty new field with a filled old field uses the old
        // one.
        if (detail == null || TextUtils.isEmpty(detail.getPostNewH5Content())) {
            h5Content = detail == null ? null : detail.getPostH5Content();
        } else {
            h5Content = response.getPostDetail().getPostNewH5Content();
        }

        // When neither H5 field has text, the editor HTML is generated from the structured content
        // items, with false passed as the first argument.
        html = TextUtils.isEmpty(h5Content) ? EditorHtmlConverter.getEditorHtml(false, EditorHtmlConverter.getEditItems(postContent)) :
                h5Content;
        // The collected abnormal URLs, deleted link post ids and image URLs go into getFinalHtml,
        // and its result becomes both the stored and the rendered HTML.
        html = RichTextHtmlUtils.getFinalHtml(html, abnormalUrls, deletedPostIds, imgsUrl);
                binding.richEditor.setHtml(html, isArticlePost);

        // 表情替换
        PublishSubject<EmojiParseBean> publishSubject = PublishSubject.create();
        // Each emitted bean is handled on the main thread after 100 ms; a null bean is ignored and
        // errors are swallowed by the empty handler.
        disposables.register(publishSubject.subscribe(
                bean -> CrashUtil.safeInvokeInMainDelay(() -> {
                    if (bean == null) {
                        return;
                    }
                    // Builds a pattern for this bean's emoji id, so "_[/smile-12]" matches when
                    // getEmojiId is 12 and is replaced by the bean's HTML.
                    final Pattern p = Pattern.compile("_\\[/[\\u4e00-\\u9fa5-a-zA-Z0-9？！@#%&?!+=_]*-" + bean.getEmojiId() + "]");
                    final Matcher m = p.matcher(html);
                    while (m.find()) {
                        final String source = m.group();
                        // String.replace swaps every copy of the matched text, while the matcher
                        // keeps scanning the earlier string, so repeated placeholders are all
                        // replaced.
                        html = html.replace(source, bean.getHtml());
                    };

                    // Debounce: several emoji results arriving within 100 ms end in a single
                    // setHtml with the latest html, not one render per emoji.
                    mainHandler.removeCallbacksAndMessages(null);
                    mainHandler.postDelayed(()-> binding.richEditor.setHtml(html, isArticlePost),100);

                },100),
                e -> {
                }
        ));
        // 获取表情列表 处理 &lt;自定义表情&gt;
                disposables.register(EmojiRepository.getEmojiPageList()
                        // 表情页部分
                        .subscribe(
                                objectObjectMap -> {
                                    // Runs once the emoji page list arrives and passes the html as
                                    // it is at that moment; parsed results come back through
                                    // publishSubject.
                                    RichTextHtmlUtils.getEmojiHtmlNew(html, disposables, publishSubject);
                                }, e -> KLog.e("lsy", "err" + CrashUtil.getStack(e))
                        ));


        // A new listener replaces the old one on every load and captures this load's imgs and
        // response, so clicks always refer to the latest content.
        binding.richEditor.setWebClickListener(new RichEditorDetail.WebClickListener() {
            // Per-listener flag, so each load binds the header and footer at most once even if the
            // page reports completion more than once.
            public volatile boolean loadFinished = false;

            @Override
            public void clickNetImg(String url) {
                ThreadUtils.runOnUiThread(() -> {
                    try {
                        // The index is the last image whose URL equals the clicked one and stays 0
                        // if none matches; for example, a URL found at positions 1 and 3 opens at
                        // 3.
                        int index = 0;
                        for (int i = 0; i < imgs.size(); i++) {
                            if (imgs.get(i).getUrl().equals(url)) {
                                index = i;
                            }
                        }
                        try {
                            View view = null;
                            // The transition view is looked up only when the context is an
                            // Activity; otherwise the preview gets a null view.
                            if (getContext() instanceof Activity) {
                                view = ((Activity)getContext()).findViewById(R.id.post_detail_img_tran);
                            }
                            PhotoPreviewHelper.showBig(imgs, view, index, 2);
                        } catch (Exception e) {
                            CrashUtil.logError(e);
                        }
                    } catch (Exception e) {
                    }
                });
            }

            @Override
            public void clickAt(String uid) {
                // Mentions with no uid do nothing.
                if (TextUtils.isEmpty(uid)){
                    return;
                }
                // Opens the mentioned user's profile with source "1003" and the post's game id, or
                // a null game id when the detail is missing.
                CrashUtil.safeInvokeInMain(() -> ProfileHomeNavigator.toProfileHome(getContext(), uid, "1003", response.getPostDetail() == null ? null : response.getPostDetail().getGameId()));

            }

            @Override
            public void clickCard(String postId, String link, String topicId) {
                KLog.i("damaris", "clickNetCard: " + postId + link + topicId);

                CrashUtil.safeInvokeInMain(() -> {
                    // Returns early when NullChecker reports the context as illegal, so no
                    // activity is started from it.
                    if (NullChecker.isIllegalContext(getContext())) {
                        return;
                    }
                    // Order of preference is a post card, then a topic card, then a plain link;
                    // postId and topicId must be numeric strings for Long.valueOf and
                    // Integer.valueOf.
                    if (postId != null) {
                        final Intent intent = new Intent(getContext(), PostDetailActivity.class);
                        intent.putExtra("postId", Long.valueOf(postId));
                        getContext().startActivity(intent);
                    } else if (topicId != null) {
                        final TopicItemBean topic = new TopicItemBean();
                        topic.setTopicId(topicId);
                        topic.setTopicName("");
                        String pid = response.getPostDetail() != null ? response.getPostDetail().getId() : "";
                        // The topic click is reported with the current post id, or an empty string
                        // when the detail is missing, before the topic page opens.
                        BdcEventTracker.topicClick(TopicTagItem.createOneList(topic), pid, "帖子内链");
                        final Intent intent = new Intent(getContext(), HomeDiscuAreaActivity.class);
                        intent.putExtra("topicId", Integer.valueOf(topicId));
                        getContext().startActivity(intent);
                    } else if (ChainNode.baseChain(new ProfileLinkProcessor(getContext(), response.getPostDetail() == null ? null : response.getPostDetail().getGameId()), new PostLinkProcessor(getContext(), 24, response.getPostDetail() == null ? "" : response.getPostDetail().getId())).start(link)) {
                        // Whitelisted links open in WebViewShareActivity with the URL and title
                        // that checkJumpToWebSdkUrl emits; all other links go to
                        // LinkTransitActivity.
                        if (WhiteLinkManager.getInstance().isInWhiteLine(link)) {
                            Disposable d = SDKUtil.checkJumpToWebSdkUrl(link, "").subscribe((androidx.core.util.Pair<String, String> p) -> {
                                Intent temp = new Intent(getContext(), WebViewShareActivity.class);
                                temp.putExtra("url", p.first);
                                temp.putExtra("title", p.second);
                                getContext().startActivity(temp);
                            }, e -> {
                                CrashUtil.logError(e);
                            });
                            // The SDK check subscription is handed to the host BaseActivity when
                            // one is found; otherwise it is not added to any container.
                            Activity a = ContextUtil.getActivityFromContext(getContext());
                            if (a instanceof BaseActivity) {
                                ((BaseActivity) a).addSubscribe(d);
                            }
                        } else {
                            Intent intent = new Intent(getContext(), LinkTransitActivity.class);
                            intent.putExtra("linkUrl", link);
                            getContext().startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void loadFinish() {
                // Guards against repeated completion callbacks; only the first one for this
                // listener continues.
                if (loadFinished) {
                    return;
                }
                loadFinished = true;
                ThreadUtils.runOnUiThread(() -> setHeadData(response));
                // The footer and the finish callback run 150 ms after the header, which is posted
                // without a delay.
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    setFootData(response);
                    if (loadFinishListener != null) {
                        loadFinishListener.onFinish();
                    }
                }, 150);
            }


        });
    }

    /**
     * 设置编辑器内容
     */
    private void setEditorData(PostDetailResponse response) {
        // It undoes any fixed height left by reloadWebData.
        binding.richEditor.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A missing detail counts as postType 1; type 2 gets a top margin of 4 dimension units and
        // every other type gets 6.
        int postType = response.getPostDetail() == null ? 1 : response.getPostDetail().getPostType();
        if (postType == 2) {
            ViewUtils2.setViewMarginTop(binding.richEditor, DimenUtil.getDimenValue(4));
        } else {
            ViewUtils2.setViewMarginTop(binding.richEditor, DimenUtil.getDimenValue(6));
        }
        binding.richEditor.setPostType(postType);
        // The detail editor is display only, so input is disabled before any content is set.
        binding.richEditor.setInputEnabled(false);
        binding.richEditor.clearBackTxt();
        loadWebData(response);

    }

    /**
     * 头部数据
     */
    @SuppressLint("SetTextI18n")
    private void setHeadData(PostDetailResponse response) {
        // Any exception in the header bind, including a null detail, is caught and passed to
        // crashAndReport, leaving the header partly bound.
        try {
            final PostDetailResponse.PostDetailBean bean = response.getPostDetail();
            final boolean isArticle = bean.getPostType() == 2;

            // CommunityPostHelper.visTwo returns the article or the normal variant of each header
            // view according to isArticle, and the rest of the bind uses the returned views.
            final TextView editoIdentifyTxt = CommunityPostHelper.visTwo(binding.articleUserNameText, binding.userNameText, isArticle);
            final ImageView markImg = CommunityPostHelper.visTwo(binding.articleIdentifyImage, binding.identifyImage, isArticle);
            final TextView markTxt = CommunityPostHelper.visTwo(binding.articleIdentifyText, binding.identifyText, isArticle);
            final HeadView headView = CommunityPostHelper.visTwo(binding.articleHeadView, binding.headView, isArticle);
            headView.start(bean);

            followIcon = CommunityPostHelper.visTwo(binding.articleFollowImage, binding.followImage, isArticle);

            // The article range view needs both an article and showRange 1, while rangeView below
            // depends on showRange alone.
            binding.articleRangeView.setVisibility(isArticle && bean.getShowRange() == 1 ? View.VISIBLE : View.GONE);
            binding.gameForumText.setVisibility(isArticle ? View.VISIBLE : View.GONE);
            try {
                // If building the "game / forum" text throws, for example when getGameForumVo is
                // null, the line is hidden even for articles.
                binding.gameForumText.setText(bean.getGameName() + " / " + bean.getGameForumVo().getName());
            } catch (Exception e) {
                CrashUtil.logError(e);
                //兜底
                binding.gameForumText.setVisibility(View.GONE);
            }
            if (isArticle) {
                binding.playCountText.setVisibility(View.VISIBLE);
                binding.playCountIcon.setVisibility(View.VISIBLE);
                binding.playCountText.setText(bean.getPlayCnt());

            } else {
                binding.playCountText.setVisibility(View.GONE);
                binding.playCountIcon.setVisibility(View.GONE);
            }
            //是否转载引用
            binding.copyrightView.setVisibility(bean.isCopyRight() ? View.VISIBLE : View.GONE);
            binding.titleText.setText(bean.getPostTitle());
            binding.rangeView.setVisibility(bean.getShowRange() == 1 ? View.VISIBLE : View.GONE);
            editoIdentifyTxt.setText(bean.getUserName());
            final String identifyNamesUseSplit;

            if (!NullChecker.isEmpty(bean.getNewIdentifyNames())) {
                // Identity names are joined with "、" through AppUtils.listToStringWithSplit with 3
                // as the third argument; no names gives an empty string.
                String preStr = AppUtils.listToStringWithSplit(bean.getNewIdentifyNames(), "、", 3);
                identifyNamesUseSplit = preStr;
            } else {
                identifyNamesUseSplit = "";
            }
            // The identity badge needs both a non-empty editor identity list and non-empty joined
            // names.
            markImg.setVisibility(NullChecker.isEmpty(bean.getEditorIdentifyList())
                    || TextUtils.isEmpty(identifyNamesUseSplit) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(identifyNamesUseSplit)) {
                markTxt.setVisibility(View.VISIBLE);
                markTxt.setText(identifyNamesUseSplit);
            } else {
                markTxt.setVisibility(View.GONE);
                markTxt.setText("");
            }
            // The time line is prefixed with the delayed-posting label when isShowTimeLabel is
            // true, otherwise with the publish label, then a space and the post time.
            binding.postTimeText.setText((bean.isShowTimeLabel() ? BaseApplication.getInstance().getString(R.string.delay_posting) : BaseApplication.getInstance().getString(R.string.publish_from)) + " " + bean.getPostTime());
            binding.ipRegionText.setText(bean.getIpRegion());
            final int re = bean.getReviewStatus();
            // Review status 2 shows the failed text and 0 or 3 show the in-review text; otherwise
            // postStatus 8 shows the timed-publish failure and anything else hides the label.
            if (re == 0 || re == 2 || re == 3) {
                binding.reviewStatusText.setVisibility(View.VISIBLE);
                binding.reviewStatusText.setText(re == 2
                        ?
                        BaseApplication.getInstance().getString(R.string.str_review_failed) : BaseApplication.getInstance().getString(R.string.is_in_check));
            } else if (bean.getPostStatus() == 8) {
                binding.reviewStatusText.setVisibility(View.VISIBLE);
                binding.reviewStatusText.setText(BaseApplication.getInstance().getString(R.string.str_timing_publish_failed));
            }
            else {
                binding.reviewStatusText.setVisibility(View.GONE);
            }
            {
                // Hidden for the user's own post; the teen mode check runs afterwards, so teen
                // mode hides the icon even on other users' posts.
                if (bean.getIsMine() != null && bean.getIsMine() == 1) {
                    followIcon.setVisibility(View.GONE);
                } else {
                    followIcon.setVisibility(View.VISIBLE);
                }
                if (TeenModeUtils.isTeenMode()) {
                    followIcon.setVisibility(View.GONE);
                }
            }
            followIcon.setImageDrawable(CommunityPostHelper.getFollowDrawable(response.getIsFollow()));
            // Same mapping as setFollowView: state 0 allows following, 1 and 2 do not, and other
            // values keep the previous canFollow.
            if (response.getIsFollow() == 1) {
                canFollow = false;
            } else if (response.getIsFollow() == 0) {
                canFollow = true;
            } else if (response.getIsFollow() == 2) {
                canFollow = false;
            }
            // Tapping the name opens the profile even in teen mode, while tapping the avatar below
            // checks teen mode first.
            editoIdentifyTxt.setOnClickListener(view -> {
                ProfileHomeNavigator.toProfileHome(getContext(), bean.getPostUserId(), "1003", bean.getGameId());
            });
            headView.setOnClickListener(view -> {
                if (!TeenModeUtils.isTeenMode()) {
                    ProfileHomeNavigator.toProfileHome(getContext(), bean.getPostUserId(), "1003", bean.getGameId());
                }
            });
            // Follow taps only notify the AttenClickListener; the caller is expected to read
            // canFollow and then call setFollowView.
            followIcon.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onRLAttenClick();
                }
            });
            binding.foldImage.setVisibility(isArticle ? View.VISIBLE : View.GONE);
            // Example: the first tap sets isFolded to false, which hides the body and forum text,
            // limits the title to 1 line and shows the open icon; a second tap restores them.
            if (isArticle) {
                isFolded = true;
                binding.gameForumText.setVisibility(View.VISIBLE);
                binding.richEditor.setVisibility(View.VISIBLE);
                binding.titleText.setMaxLines(2);
                binding.foldImage.setImageResource(R.drawable.ic_fold_close);
                binding.foldImage.setOnClickListener(v -> {
                    isFolded = !isFolded;
                    if (isFolded) {
                        binding.gameForumText.setVisibility(View.VISIBLE);
                    } else {
                        binding.gameForumText.setVisibility(View.GONE);
                    }
                    binding.richEditor.setVisibility(isFolded ? View.VISIBLE : View.GONE);
                    binding.titleText.setMaxLines(isFolded ? 2 : 1);
                    binding.foldImage.setImageResource(isFolded ? R.drawable.ic_fold_close : R.drawable.ic_fold_open);
                });
            }

        } catch (Exception e) {
            CrashUtil.crashAndReport(e);
        }
    }


    /**
     * 尾部数据
     */
    @SuppressLint("SetTextI18n")
    private void setFootData(PostDetailResponse response) {
        final PostDetailResponse.PostDetailBean bean = response.getPostDetail();
        // Without a detail the footer keeps whatever it showed before.
        if (bean == null) {
            return;
        }
        //最后编辑时间
        if (!TextUtils.isEmpty(bean.getLastEditorTime())) {
            binding.lastEditTimeText.setVisibility(View.VISIBLE);
            binding.lastEditTimeText.setText(Utils.getContext().getString(R.string.str_last_edit_time) + bean.getLastEditorTime());
        } else {
            binding.lastEditTimeText.setVisibility(View.GONE);
        }


        //  最后编辑者地址
        binding.lastEditIpRegionText.setText(bean.getLastEditIpRegion());
        // The editor region's visibility follows the last edit time, not the region text, so a
        // region is shown only when an edit time exists.
        binding.lastEditIpRegionText.setVisibility(TextUtils.isEmpty(bean.getLastEditorTime()) ? View.GONE : View.VISIBLE);

        //AI提示语
        final String aiContentLabel = bean.getAiContentLabel();
        final boolean needShowAI = !TextUtils.isEmpty(aiContentLabel);
        if (needShowAI) {
            binding.aiLabelText.setText(aiContentLabel);
        }
        binding.aiLabelLayout.setVisibility(needShowAI ? View.VISIBLE : View.GONE);
        // Exactly one of the AI label layout and its placeholder view is visible.
        binding.noAiLabelView.setVisibility(needShowAI ? View.GONE : View.VISIBLE);

        //阅读数及话题列表
        try {
            // The read count shows only for postType 1 with a non-empty count; an unparsable count
            // such as "abc" is reported and shown as handlerNum(0).
            if (TextUtils.isEmpty(bean.getBrowseCount()) || bean.getPostType() != 1) {
                binding.readCountText.setVisibility(View.GONE);
            } else {
                binding.readCountText.setVisibility(View.VISIBLE);
                int num;
                try {
                    num = Integer.parseInt(bean.getBrowseCount());
                } catch (Exception e) {
                    CrashUtil.normalCrash(e);
                    num = 0;
                }
                binding.readCountText.setText(Utils.getContext().getString(R.string.str_read) + " " + AppUtils.handlerNum(num));
            }

            final List<TopicItemBean> topics = bean.getTopicList();

            if (NullChecker.isEmpty(topics) || TeenModeUtils.isTeenMode()) {
                binding.topicLayout.setVisibility(View.GONE);
            } else {
                binding.topicLayout.setVisibility(View.VISIBLE);
                // Old topic views are removed first so a repeated footer bind does not add the
                // same topics twice.
                binding.topicLayout.removeAllViews();
                for (int i = 0; i < topics.size(); i++) {
                    final TopicItemBean it = topics.get(i);
                    // Null topic entries are skipped, but the full list is still passed to
                    // topicShow below.
                    if (it != null) {
                        final ViewGroup vb = (ViewGroup) LayoutInflater.from(binding.topicLayout.getContext()).inflate(R.layout.off_text, binding.topicLayout, false);
                        final TextView txt = vb.findViewById(R.id.txt);
                        txt.setText(it.getTopicName());
                        vb.setOnClickListener(v -> {
                            CrashUtil.safeInvoke(() -> {
                                // The click opens the topic page and then reports the click, both
                                // inside safeInvoke.
                                HomeDiscuAreaActivity.startSelf(getContext(), it.getTopicId());
                                BdcEventTracker.topicClick(TopicTagItem.createOneList(it), bean.getId(), "话题帖携带");
                            });
                        });
                        binding.topicLayout.addView(vb);
                    }
                }
                // Topic exposure is reported once per footer bind that shows the topic list.
                BdcEventTracker.topicShow(topics, bean.getId(), "话题帖携带");
            }

        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
    }

    /**
     * Callback for taps on the follow icon.
     */
    public interface AttenClickListener {
        void onRLAttenClick();
    }

    private AttenClickListener clickListener;

    /**
     * Overloads View.setOnClickListener with a different parameter type, so it only sets the
     * follow callback and never makes the whole view clickable.
     */
    public void setOnClickListener(AttenClickListener l) {
        this.clickListener = l;
    }

    public void setFollowView(int followState) {
        // Before the first header bind there is no icon to update, and canFollow stays unchanged
        // as well.
        if (followIcon == null) {
            return;
        }
        followIcon.setImageDrawable(CommunityPostHelper.getFollowDrawable(followState));
        if (followState == 0) {
            canFollow = true;
        } else if (followState == 1) {
            canFollow = false;
        } else if (followState == 2){
            canFollow = false;
        }
    }

    /**
     * 监听并显示页面传入的视图
     */
    public void listenerActivityMain(BehaviorSubject<Pair<String, View>> adViewFuture) {
        // A BehaviorSubject replays its latest value, so a view emitted before this call is still
        // shown once subscribed.
        disposables.register(adViewFuture
                .filter(pair -> pair != null)
                .subscribe((p) -> {
                    // A pair with a null view is ignored, while an empty key hides the container
                    // and leaves the earlier views in it.
                    if (p.second == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(p.first)) {
                        binding.extraViewContainer.setVisibility(View.GONE);
                        return;
                    }
                    binding.extraViewContainer.setVisibility(View.VISIBLE);
                    binding.extraViewContainer.removeAllViews();
                    // A view can have only one parent, and addView throws IllegalStateException
                    // for a view that is still attached, so it is detached from its old parent
                    // first.
                    if (p.second.getParent() instanceof  ViewGroup){
                        ((ViewGroup)p.second.getParent()).removeView(p.second);
                    }
                    // -1 is MATCH_PARENT in both directions, so the added view fills the
                    // container.
                    binding.extraViewContainer.addView(p.second, new LayoutParams(
                            -1, -1
                    ));
                }, CrashUtil::logError)

        );
    }


    /**
     * Binds the header and footer at once and reloads the body; the new web listener from
     * loadWebData binds them again and calls the finish listener again when the editor reports
     * loadFinish.
     */
    public void reloadData(PostDetailResponse response) {
        CrashUtil.safeInvoke(() -> {
            setHeadData(response);
            setFootData(response);
            loadWebData(response);
        });

        // Called straight away whether or not the block above threw, without waiting for the
        // editor to finish loading.
        if (loadFinishListener != null) {
            loadFinishListener.onFinish();
        }

    }

    /**
     * Re-renders the stored html and then pins the editor to the height it had before, so it keeps
     * that height until setEditorData sets it back to WRAP_CONTENT.
     */
    public void reloadWebData() {
        if (!TextUtils.isEmpty(html)) {
            // Posting to the editor lets getHeight run after any pending layout, so a measured
            // height is read rather than 0.
            binding.richEditor.post(() -> {
                int num = binding.richEditor.getHeight();
                binding.richEditor.setHtml(html, isArticlePost);
                binding.richEditor.getLayoutParams().height = num;
            });
        }
    }

    public interface LoadFinishListener {
        void onFinish();
    }

    /**
     * Invoked 150 ms after the first loadFinish of each load, and again directly from reloadData.
     */
    private LoadFinishListener loadFinishListener;

    public void setOnLoadFinishListener(LoadFinishListener l) {
        loadFinishListener = l;
    }


    public String getHtml() {
        // Reads the HTML back from the editor rather than the html field and passes it through
        // getTransHtml with the current abnormal URLs.
        return RichTextHtmlUtils.getTransHtml(binding.richEditor.getHtml(), abnormalUrls);
    }


    /**
     * Filled by loadWebData and used both to build the rendered HTML and to convert the editor
     * HTML in getHtml.
     */
    private final List<String> abnormalUrls = new ArrayList<>();
    /**
     * Post ids of deleted linked posts from the latest load, used only when building the rendered
     * HTML.
     */
    private final List<String> deletedPostIds = new ArrayList<>();


}
