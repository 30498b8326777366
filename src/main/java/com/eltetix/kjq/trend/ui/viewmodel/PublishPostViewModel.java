/*
 * Backs the post composer: it holds the draft's state (title, content, game, forum, topics,
 * schedule, visibility, cover and AI-mark metadata), exposes it to data binding, and sends it to
 * TrendRepository as a new post, an edit or a draft. The view pushes editor state in through
 * setPublishContent, setGame, setPlate and requestFromPostDetail, and hears back through the
 * one-shot events in ViewEvents. Submitting and draft saving both go through uploadCover first,
 * which uploads a locally picked cover on an io thread and only then runs publish or
 * realSaveDraft. postDraftId is created once by ensurePostDraftId and reused by requests and
 * tracking. minScheduleDelayMs and scheduleText are filled by getActivityExtra and reset after an
 * account error.
 */
package com.eltetix.kjq.trend.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.util.Pair;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.editor.EditItem;
import com.eltetix.entity.ContentLink;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.trend.data.http.TrendRepository;
import com.eltetix.kjq.trend.entity.AiDetectTrackBean;
import com.eltetix.kjq.trend.entity.AiMarkBean;
import com.eltetix.kjq.trend.entity.ChangeLinkBean;
import com.eltetix.kjq.trend.entity.CoverBean;
import com.eltetix.kjq.trend.entity.ParseLinkBean;
import com.eltetix.kjq.trend.entity.PublishShot;
import com.eltetix.kjq.trend.entity.UploadImageBean;
import com.eltetix.kjq.trend.utils.UploadUtil;
import com.eltetix.librarycommon.entity.PostExtra;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.zhihu.matisse.internal.utils.PathUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;

import unnamed.PublishChannelItemViewModel;
import unnamed.BindingAction;
import unnamed.SingleLiveEvent;
import unnamed.BindingCommand;
import unnamed.CommunityPostHelper;
import unnamed.BdcEventTracker;
import androidx.databinding.ObservableList;
import unnamed.EmojiRepository;
import unnamed.AiMarkDetector;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import unnamed.ImageMetadataTransplanter;
import unnamed.TopicTagItem;
import unnamed.TopicShowHelper;
import unnamed.TrackPropertyUtils;
import unnamed.CommunityRepository;
import unnamed.SearchHistoryStore;
import unnamed.PublishPostTask;
import unnamed.PublishTimeUtils;
import unnamed.ListStream;
import unnamed.BdcLogger;
import kotlin.text.StringsKt;
import androidx.annotation.NonNull;

public class PublishPostViewModel extends BaseViewModel<TrendRepository> {
    /**
     * Length of the trimmed content as a string, written by contentWatcher; the constructor seeds
     * it with "0".
     */
    public ObservableField<String> textCount = new ObservableField<>();
    public ObservableField<String> plateName = new ObservableField<>();
    public ObservableField<String> gameName = new ObservableField<>();
    public ObservableField<Boolean> plateSelected = new ObservableField<>(false);
    public ObservableField<Integer> plateSelectVisibility = new ObservableField<>(View.VISIBLE);
    public ObservableField<String> postTitleField = new ObservableField<>();
    public ObservableField<Integer> limitCount = new ObservableField<>(0);
    /**
     * Source label sent as post_comefrom in tracking; when it is empty, the tracking code
     * substitutes this same default literal.
     */
    public String comeFrom = "\u5176\u4ed6";

    /**
     * Preferences key for a list of strings; getActivityExtra skips activityExtraResult when the
     * list holds collectActivityId followed by the game id.
     */
    public static final String POST_IMAGE_EXTRA_KEY = "POST_IMAGE_EXTRA";

    /**
     * One-shot events the view observes; events with no payload are fired with call(), the others
     * with setValue.
     */
    public class ViewEvents{
        public SingleLiveEvent<Boolean> publishEnabled = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> plateVisible = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> chooseGameEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> chooseTopicEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> linkEvent = new SingleLiveEvent<>();
        /**
         * Set by uploadPicture once editor images have uploaded, after their AI marks are stored
         * in aiMarks.
         */
        public SingleLiveEvent<List<UploadImageBean>> uploadedImages = new SingleLiveEvent<>();
        public SingleLiveEvent<PostExtra> activityExtraResult = new SingleLiveEvent<>();
        public SingleLiveEvent<ContentLink> linkResult = new SingleLiveEvent<>();
        public SingleLiveEvent<ChangeLinkBean> changeLinkResult = new SingleLiveEvent<>();
        public SingleLiveEvent<ContentLink> topicLinkResult = new SingleLiveEvent<>();
        /**
         * Pairs the caller's ssId with a link parsed as a topic, so the view can replace that
         * exact item.
         */
        public SingleLiveEvent<Pair<String,ContentLink>> updateLinkResult = new SingleLiveEvent<>();
        /**
         * Fired by publish after the forum and schedule checks pass, even when the content check
         * then fails, and at the start of realSaveDraft.
         */
        public SingleLiveEvent<Boolean> submitEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> postIdResult = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> pickCoverEvent = new SingleLiveEvent<>();
        /**
         * Set true just before the publish or edit request and set false on its response, on its
         * error, or when edit content is rejected.
         */
        public SingleLiveEvent<Boolean> submitting = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> draftSavedEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> backEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> hideKeyboardEvent = new SingleLiveEvent<>();
    }

    public ViewEvents viewEvents = new ViewEvents();

    /**
     * Current forum, set only through setPlate; publish does nothing while it is null, and a draft
     * then sends -1 as the forum id.
     */
    public GameConfigResponse.GameForumListBean selectedForum;

    public List<TopicTagItem> topicBeans;

    /**
     * User ids passed on unchanged to the publish, edit and draft requests and to tracking through
     * TrackPropertyUtils.
     */
    private String chatUserIds = "";

    /**
     * Editor items that getCoverStr searches for the cover image, that countContentPicNum counts
     * and that hasImplicitAiMark scans.
     */
    public List<EditItem> editorItems;

    /**
     * Chooses model.postEdit over model.postPublish in publish, and sets post scene 2 rather than
     * 1 in tracking.
     */
    public boolean isEditMode;
    public String postId;
    public String postContent;
    public String h5Content;
    public String newH5Content;

    /**
     * Written by requestFromPostDetail and again by contentWatcher.afterTextChanged on every edit,
     * so the last writer wins.
     */
    public String postTitle;

    public List<String> emojiList;

    /**************新发帖 start ****************/
    public GameConfigResponse gameConfig;

    /**
     * When non-empty it is sent with the publish and draft requests and added to click and success
     * tracking.
     */
    public String eventId;
    /**
     * Filled by getActivityExtra only when scheduleKey is empty, and tracked on the publish click.
     */
    public String collectActivityId;
    public String activityExtra;
    public String extraInfoOne;
    public String extraInfoTwo;
    /**
     * When non-empty, getActivityExtra returns after updating schedule rules, so collectActivityId
     * and the activity prompt are left alone.
     */
    public String scheduleKey = "";
    /**
     * Empty until ensurePostDraftId first runs; after that the same id goes to every request and
     * tracking event.
     */
    public String postDraftId = "";
    /**
     * Sent by publish and edit; realSaveDraft always sends 1 instead.
     */
    public int postType = 1;
    /**
     * Checked in publish only when the forum's UI type is 3, where fewer than one picture blocks
     * submission.
     */
    public int picCount = 0;
    /**
     * Epoch milliseconds as a string; publish parses it with Long.valueOf before checking the
     * delay window.
     */
    public String scheduleTime;
    /**************新发帖 end ****************/

    public int scheduleMode = 0;   // 0: 立即发布 1: 定时发布
    public int visibility = 0;   //0：公开 1：仅自己可见
    public boolean isOriginal = false;   // 原创声明
    /**
     * Sent with every request and compared in PublishShot to detect changed edit settings.
     */
    public boolean aiContentSwitch = false;
    public boolean aiFlag = false;
    /**
     * Three states for tracking: null reports show_ai_mark as "", an empty string as "2", any
     * other text as "1".
     */
    public String aiMarkState = null;

    // 编辑帖子时的初始发布设置，用于判断设置是否变化
    public PublishShot initialShot;

    /** 从 extra 接口拉取的定时发布提示文案。 */
    public String scheduleText;
    
    /**
     * 定时发布的最小延迟（毫秒），{@link #getActivityExtra(int)} 成功后用 {@code officialSchedulePostMinSec} 覆盖
     */
    public long minScheduleDelayMs = PublishTimeUtils.DEFAULT_MIN_DELAY_MS;
    
    /**
     * Rebuilt by setGame with one item per forum of the chosen game.
     */
    public ObservableList<PublishChannelItemViewModel> forumItems = new ObservableArrayList<>();

    public ItemBinding<PublishChannelItemViewModel> forumItemBinding = ItemBinding.of(15, R.layout.publish_channel_item);


    /**
     * In edit mode, content holding this marker or illegalPicPath is refused with a toast before
     * any request is made.
     */
    private final String jpgErrorMarker = "jpgerror";
    private final String illegalPicPath = "baseImg/illegal_pic.png";


    // 发帖封面信息
    public final CoverBean cover = new CoverBean();
    // 帖子图片携带的AI打标元数据 url -> aiRuleId + aiInfo
    public final Map<String, AiMarkBean> aiMarks = new HashMap<>();

    /**
     * Seeds the counter so the view shows zero before the first text change.
     */
    public PublishPostViewModel(@NonNull Application application, TrendRepository model) {
        super(application, model);
        this.textCount.set("0");

    }

    /**
     * Despite its name, this watcher drives both the character count with the publish button state
     * and postTitle.
     */
    public TextWatcher contentWatcher =  new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Kotlin trim strips leading and trailing whitespace, so "  ab " counts as 2.
            String str = StringsKt.trim(charSequence).toString();
            textCount.set(String.valueOf(str.length()));
            char[] allChars = str.toCharArray();
            // Trimmed text never ends in a space, so for any non-empty input the last value the
            // loop sets is true; only empty trimmed text leaves publishing disabled.
            if (allChars.length > 0) {
                for (int n = 0; n < allChars.length; n++) {
                    String isEmpty = String.valueOf(allChars[n]);
                    if (!isEmpty.equals(" ")) {
                        viewEvents.publishEnabled.setValue(true);
                    } else {
                        viewEvents.publishEnabled.setValue(false);
                        if ((n == allChars.length - 1)) {
                            if (str.length() > 0) {
                                viewEvents.publishEnabled.setValue(true);
                            } else {
                                viewEvents.publishEnabled.setValue(false);
                            }
                        }
                    }
                }
            } else {
                viewEvents.publishEnabled.setValue(false);
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Trims first and then drops every newline, so " a\nb " becomes "ab".
            postTitle = editable.toString().trim().replaceAll("\n","");

        }
    };


    /**
     * Only asks the view to open the cover picker; the picked cover is filled into cover
     * elsewhere.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            viewEvents.pickCoverEvent.call();
        }
    };

    /**
     * Uploads any pending local cover and then runs publish; if the upload fails, publish is not
     * run.
     */
    public BindingCommand coverCommand = new BindingCommand<>(new BindingAction() {

        @Override
        @SuppressLint("CheckResult")
        public void call() {
            uploadCover(PublishPostViewModel.this::publish);
        }
    });

    /**
     * This command fires chooseGameEvent, and emojiCommand below fires chooseTopicEvent.
     */
    public BindingCommand topicCommand = new BindingCommand<>(() -> viewEvents.chooseGameEvent.call());

    public BindingCommand emojiCommand = new BindingCommand<>(() -> viewEvents.chooseTopicEvent.call());

    public BindingCommand linkCommand = new BindingCommand<>(() -> viewEvents.linkEvent.call());

    /**
     * Clearing goes through setPlate, so the plate name and selected flag are reset and
     * plateVisible fires as well.
     */
    public BindingCommand clearPlateCommand = new BindingCommand<>(() -> setPlate(null));

    /**
     * Builds the tracking context that is passed to picture uploads and to the metadata rewrite
     * report; calling it can create the draft id.
     */
    private AiDetectTrackBean buildAiDetectTrackBean() {
        AiDetectTrackBean bean = new AiDetectTrackBean();
        bean.setPostType(PostDetailResponse.PostDetailBean.staticGetPostTypeTrackStr(1));
        if (selectedForum != null) {
            bean.setForumId(String.valueOf(selectedForum.getId()));
            bean.setForumName(selectedForum.getName());
        }
        // With no game chosen, "2" is sent as the game id, matching the other tracking fallbacks.
        bean.setGameId("" + (gameConfig == null ? 2 : gameConfig.getGameId()));
        bean.setPostId(isEditMode ? BdcEventTracker.NullStr(postId) : "");
        bean.setPostTitle(BdcEventTracker.NullStr(postTitle));
        bean.setPostDraftId(ensurePostDraftId());
        bean.setPostScene(isEditMode ? 2 : 1);
        bean.setVideoId("");
        return bean;
    }

    /**
     * Returns a JSON array holding one cover object, or null when there is no uploaded cover or
     * its source is no longer among the type-2 editor items. It also writes cover.index and can
     * clear cover.url, so it affects later calls.
     */
    private String getCoverStr() {
        if (TextUtils.isEmpty(cover.getUrl())) {
            return null;
        }

        boolean isCoverInPicItems = false;
        int index = 0;
        int i = 0;

        try {
            if (!NullChecker.isEmpty(editorItems)) {
                int imageCountBeforeCover = 0;
                // The index counts only type-2 items before the cover: for items [text, img A,
                // text, img B] with the cover taken from B, the index is 1.
                for (; i < editorItems.size(); i++) {
                    EditItem editItem = editorItems.get(i);
                    if (editItem == null || editItem.getType() != 2) {
                        continue;
                    }
                    if (Objects.equals(editItem.getUrl(), cover.getSourceUrl())) {
                        isCoverInPicItems = true;
                        index = imageCountBeforeCover;
                        break;
                    } else {
                        imageCountBeforeCover++;
                    }

                }
            }
        } catch (Exception e) {

        }


        // Clearing the url makes every later call return null at once, including the set_coverpic
        // check in tracking.
        if (!isCoverInPicItems) {
            cover.setUrl(null);
            return null;
        }
        cover.setIndex(index);
        JSONArray coverStr = new JSONArray();

        // If building the JSON object throws, the array stays empty and "[]" is returned.
        try {
            coverStr.put(cover.getUpToNewJson());
        } catch (Exception e) {

        }

        return coverStr.toString();
    }

    /**
     * When the input is a topic link for this game path, the filled link goes to topicLinkResult
     * and the caller stops before building a plain link.
     */
    private boolean interceptTopic(String inputStr, ContentLink contentLink, String title, String game) {
        if (parseTopicLink(inputStr, contentLink, title, game)) {
            viewEvents.topicLinkResult.setValue(contentLink);
            return true;
        }
        return false;
    }

    /**
     * Fills contentLink only on success and returns whether the input is a topic link under the
     * given game path with a positive numeric id.
     */
    private boolean parseTopicLink(String inputStr, ContentLink contentLink, String title, String game) {
        try {
            String url = inputStr;
            int queryIndex = url.indexOf("?");
            if (queryIndex != -1) {
                // 去掉查询参数
                url = inputStr.substring(0, queryIndex);
            }
            // For "a/pns/topic/42?x=1" with game "pns", the query is cut, the split gives ["a",
            // "42"], and the topic id becomes 42.
            if (url.contains("/" + game + "/topic/")) {
                String[] split = url.split("/" + game + "/topic/");
                // Trailing empty parts are dropped by split, so "a/pns/topic/" yields one part and
                // fails; "a/pns/topic/42/b" makes Integer.valueOf throw, which the catch turns
                // into false.
                if (split.length == 2) {
                    Integer id = Integer.valueOf(split[1]);
                    if (id > 0) {
                        contentLink.setTopicId(id);
                        contentLink.setTitle(title);
                        contentLink.setGameTxt(game);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * 发帖/编辑帖子的提交入口
     */
    private void publish() {
        // Returns silently without a toast or tracking; both game and forum are dereferenced on
        // every path below.
        if (gameConfig == null || selectedForum == null) {
            return;
        }
        Map<String, Object> extra = new HashMap<>();
        if (!TextUtils.isEmpty(eventId)) {
            extra.put("event_id", eventId);
        }
        if (!TextUtils.isEmpty(collectActivityId)) {
            extra.put("collection_activityid", collectActivityId);
        }
        // Logged before any validation, so every tap is counted, even those blocked below.
        BdcLogger.bdcUploadPoinsLog("post_finish_click", "" + gameConfig.getGameId(), null, extra);
        
        // 该类型版块至少需要一张图片
        if (selectedForum != null && selectedForum.getForumUiType() == 3) {
            if (picCount < 1) {
                ToastUtils.showText(getApplication().getString(R.string.send_to) + selectedForum.getName() + getApplication().getString(R.string.one_pic));
                return;
            }
        }

        // 定时发布校验：时间应在合法发布窗口内
        if (scheduleMode == 1) {
            // A scheduleTime that is not a number makes Long.valueOf throw, which is swallowed, so
            // submission goes on without the window check.
            try {
                if (TextUtils.isEmpty(scheduleTime)) {
                    ToastUtils.showText(PublishTimeUtils.publishTimeTip(scheduleText));
                    return;
                }
                Long when = Long.valueOf(scheduleTime);
                // Returns when the chosen time falls outside the window that starts
                // minScheduleDelayMs from now and is further governed by scheduleText.
                if (!PublishTimeUtils.isInPublishDelayTime(new Date(when), minScheduleDelayMs, scheduleText)) {
                    ToastUtils.showText(PublishTimeUtils.publishTimeTip(scheduleText));
                    return;
                }
            } catch (Exception ignore) {
            }
        }
        
        viewEvents.submitEvent.call();
        if (TextUtils.isEmpty(postContent)) {
            ToastUtils.showText(BaseApplication.getInstance().getString(R.string.input_post_content));
            return;
        }

        // Each branch below resets this flag on every exit, so the view can lock the submit button
        // in between.
        viewEvents.submitting.setValue(true);

        if (!isEditMode) {
            // The dialog appears before getCoverStr, which may clear cover.url when the cover
            // image was removed from the body.
            showDialog("");
            String coverStr = getCoverStr();
            // scheduleTime is sent only in scheduled mode, topics go as an id string, and the
            // draft id ties the post to any earlier draft saves.
            addSubscribe(model.postPublish(postContent, scheduleKey, selectedForum.getId(), gameConfig.getGameId(), h5Content, postTitle, postType, TopicTagItem.filterTopicIdsStr(topicBeans), isOriginal, aiContentSwitch, scheduleMode, scheduleMode != 0 ? scheduleTime : null,visibility, chatUserIds, newH5Content, coverStr, extraInfoOne, extraInfoTwo, eventId, activityExtra, null, null, ensurePostDraftId())
                    .subscribe(postPublishBasicResponse -> {
                        dismissDialog();
                        viewEvents.submitting.setValue(false);
                        if (postPublishBasicResponse.isSuccess()) {

                            try {
                                // Topic caching errors are reported through CrashUtil and do not
                                // stop the rest of the success handling.
                                if (!NullChecker.isEmpty(topicBeans)) {
                                    //缓存话题数据至话题搜索页
                                    ListStream searchList = new ListStream<>(topicBeans)
                                            .map(topicPostsItemBean -> topicPostsItemBean.getBean());
                                    SearchHistoryStore cacheCleaner = new SearchHistoryStore(BaseApplication.getInstance(), gameConfig.getGameId());
                                    cacheCleaner.putSearchEntity(searchList);
                                }
                            } catch (Exception e) {
                                CrashUtil.normalCrash(e);
                            }
                            // The emoji history update is fire-and-forget; both of its results are
                            // ignored.
                            if (!NullChecker.isEmpty(emojiList)) {
                                //缓存发帖表情数据
                                addSubscribe(EmojiRepository.upHistoryToNew(EmojiRepository.changeToEmojiIdList(emojiList)).subscribe(res -> {
                                }, e -> {
                                }));
                            }
                            viewEvents.postIdResult.setValue(postPublishBasicResponse.getData().getPostId());
                            // successTrack reads the current fields, so it reports the settings
                            // exactly as they were submitted.
                            successTrack(postPublishBasicResponse.getData().getPostId() != null ? postPublishBasicResponse.getData().getPostId() : null);
                        } else {
                            // Only codes 1800 and 5001 get handling; any other failure code is
                            // ignored with no message shown.
                            if (postPublishBasicResponse.getCode() == 1800) {
                                if (!TextUtils.isEmpty(postPublishBasicResponse.getMsg())) {
                                    TopicShowHelper.topicIsFail(
                                            postPublishBasicResponse.getMsg(),
                                            TopicTagItem.filterTopicBean(topicBeans));
                                }
                            } else if (postPublishBasicResponse.getCode() == 5001) {
                                // With scheduleText present, the server message is replaced by the
                                // account-error toast and the schedule rules are reset.
                                if (!TextUtils.isEmpty(scheduleText)) {
                                    // 账号状态异常：重置定时发布规则
                                    resetScheduleForAccountError();
                                } else {
                                    if (!TextUtils.isEmpty(postPublishBasicResponse.getMsg())) {
                                        ToastUtils.showText(postPublishBasicResponse.getMsg());
                                    }
                                }
                            }
                        }
                    }, throwable -> {
                        dismissDialog();
                        viewEvents.submitting.setValue(false);

                        Map<String, Object> extraThrowable = new HashMap<>();
                        // Only a ResponseThrowable shows a toast and adds its code and message;
                        // any other error is logged as post_fail with an empty extra map.
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showText(((ResponseThrowable) throwable).message);
                            extraThrowable.put("code", ((ResponseThrowable) throwable).code + "");
                            extraThrowable.put("msg", ((ResponseThrowable) throwable).message);
                        }
                        // 发帖失败
                        BdcLogger.bdcUploadPoinsLog("post_fail", "" + (gameConfig == null ? 2 : gameConfig.getGameId()), null, extraThrowable);
                    })
            );
        } else {
            // This content check exists only in edit mode; new posts skip it.
            if (postContent != null && !TextUtils.isEmpty(postContent)) {
                if (postContent.contains(jpgErrorMarker) || postContent.contains(illegalPicPath)) {
                    ToastUtils.showText(getApplication().getString(R.string.post_desc));
                    viewEvents.submitting.setValue(false);
                    return;
                }
            }
            showDialog("");
            String coverStr = getCoverStr();
            // Unlike postPublish, the edit request carries no scheduleKey, game id, event id or
            // extra info fields.
            addSubscribe(model.postEdit(postContent, selectedForum.getId(), h5Content, postId, postTitle, TopicTagItem.filterTopicIdsStr(topicBeans), postType, isOriginal, aiContentSwitch, scheduleMode, scheduleMode != 0 ? scheduleTime : null,visibility, chatUserIds, newH5Content, coverStr, ensurePostDraftId())
                    .subscribe(postPublishBasicResponse -> {
                        dismissDialog();
                        viewEvents.submitting.setValue(false);
                        if (postPublishBasicResponse.isSuccess()) {
                            try {
                                if (!NullChecker.isEmpty(topicBeans)) {
                                    //缓存话题数据至话题搜索页
                                    SearchHistoryStore cacheCleaner = new SearchHistoryStore(BaseApplication.getInstance(), gameConfig.getGameId());
                                    // Here the filtered topic beans are cached directly, while the
                                    // new-post branch maps each item through getBean first.
                                    cacheCleaner.putSearchEntity(TopicTagItem.filterTopicBean(topicBeans));
                                }
                            } catch (Exception e) {
                                CrashUtil.normalCrash(e);
                            }
                            if (!NullChecker.isEmpty(emojiList)) {
                                //缓存发帖表情数据
                                addSubscribe(EmojiRepository.upHistoryToNew(EmojiRepository.changeToEmojiIdList(emojiList)).subscribe(res -> {
                                }, e -> {
                                }));
                            }
                            // Emits the existing postId rather than the id in the response.
                            viewEvents.postIdResult.setValue(postId);
                            // 编辑帖子
                            Map<String, Object> bdcExtra = new HashMap<>();
                            List<String> topicIds = TopicTagItem.filterTopicIds(topicBeans);
                            List<String> topicNames = TopicTagItem.filterTopicNames(topicBeans);
                            // This map is used only for the settings-change event below;
                            // successTrack builds its own map.
                            bdcExtra.put("post_comefrom", TextUtils.isEmpty(comeFrom) ? "\u5176\u4ed6" : comeFrom);
                            bdcExtra.put("post_id", "" + postId);
                            // 帖子原创状态：0:非原创 1:原创
                            bdcExtra.put("original_id", isOriginal ? "1" : "0");
                            bdcExtra.put("post_original", isOriginal ? "1" : "0");
                            bdcExtra.put("post_autotime", scheduleMode);
                            // 有封面时上报“是”
                            bdcExtra.put("set_coverpic", TextUtils.isEmpty(getCoverStr()) ? "否" : "是");
                            // 公开时上报 1，仅自己可见时上报 0
                            bdcExtra.put("post_public", visibility == 0 ? 1 : 0);
                            TrackPropertyUtils.putToTrack(bdcExtra, chatUserIds);
                            CommunityPostHelper.putEmojiTrack(bdcExtra, emojiList);

                            if (selectedForum != null) {
                                bdcExtra.put("forum_id", selectedForum.getId());
                                bdcExtra.put("forum_name", selectedForum.getName());
                            }
                            // 发布设置有变化时上报
                            if (initialShot != null) {
                                // The initial and current snapshots are compared on schedule mode,
                                // time, visibility and AI switch; with no initial snapshot, no
                                // change event is sent.
                                PublishShot changeShot = new PublishShot(scheduleMode, scheduleTime, visibility, aiContentSwitch);
                                if (!initialShot.equals(changeShot)) {
                                    BdcEventTracker.publishChange(topicIds, topicNames, bdcExtra, aiContentSwitch );
                                }
                            }

                            successTrack(postPublishBasicResponse.getData().getPostId() != null ? postPublishBasicResponse.getData().getPostId() : null);

                        } else {
                            if (postPublishBasicResponse.getCode() == 1800) {
                                if (!TextUtils.isEmpty(postPublishBasicResponse.getMsg())) {
                                    TopicShowHelper.topicIsFail(
                                            postPublishBasicResponse.getMsg(),
                                            TopicTagItem.filterTopicBean(topicBeans));
                                }
                            } else if (postPublishBasicResponse.getCode() == 5001) {
                                if (!TextUtils.isEmpty(scheduleText)) {
                                    resetScheduleForAccountError();
                                } else {
                                    if (!TextUtils.isEmpty(postPublishBasicResponse.getMsg())) {
                                        ToastUtils.showText(postPublishBasicResponse.getMsg());
                                    }
                                }
                            }
                        }
                    }, throwable -> {
                        dismissDialog();
                        viewEvents.submitting.setValue(false);
                        Map<String, Object> extraThrowable = new HashMap<>();
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showText(((ResponseThrowable) throwable).message);
                            extraThrowable.put("code", ((ResponseThrowable) throwable).code + "");
                            extraThrowable.put("msg", ((ResponseThrowable) throwable).message);
                        }
                        // 发帖失败
                        BdcLogger.bdcUploadPoinsLog("post_fail", "" + (gameConfig == null ? 2 : gameConfig.getGameId()), null, extraThrowable);
                    })
            );
        }
    }

    // 账号状态异常：提示并重置定时发布规则
    private void resetScheduleForAccountError() {
        // After this reset, later 5001 responses show the server message, because scheduleText is
        // null until getActivityExtra runs again.
        ToastUtils.showText(BaseApplication.getInstance().getString(R.string.account_status_error_reset_schedule));
        minScheduleDelayMs = PublishTimeUtils.DEFAULT_MIN_DELAY_MS;
        scheduleText = null;
    }

    // 草稿存储
    private void realSaveDraft() {
        // Runs after uploadCover, so cover.url already holds the uploaded cover when getCoverStr
        // builds the cover JSON.
        viewEvents.submitEvent.call();
        String coverStr = getCoverStr();
        // With no game, 2 is sent; with no forum, -1. Topics go as JSON, or as "" when there are
        // none. Unlike publish, scheduleTime is sent whatever the schedule mode.
        model.draftSave(postContent, scheduleKey, h5Content, postTitle, 1, isOriginal, aiContentSwitch, gameConfig == null ? 2 : gameConfig.getGameId(), selectedForum == null ? -1 : selectedForum.getId(), NullChecker.isEmpty(topicBeans) ? "" : GsonUtils.toJson(TopicTagItem.filterTopicSimpleBean(topicBeans)), scheduleMode, scheduleTime,visibility, chatUserIds, newH5Content, coverStr, eventId, activityExtra, ensurePostDraftId())
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(basicResponse -> {
                    // A response that is not successful only dismisses the dialog and shows
                    // nothing.
                    dismissDialog();
                    if (basicResponse.isSuccess()) {
                        ToastUtils.showText(Utils.getContext().getResources().getString(R.string.look_savedraft));
                        viewEvents.draftSavedEvent.call();

                    }
                }, e -> {
                    dismissDialog();
                    if (e instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) e).message);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void draftSave() {
        // Uploads any pending local cover first and then saves; if the upload fails, the draft is
        // not saved.
        uploadCover(this::realSaveDraft);
    }

    /**
     * Generated lazily and kept, so drafts, publish, edit and every tracking event share one id
     * for this composer session.
     */
    public String ensurePostDraftId() {
        if (TextUtils.isEmpty(postDraftId)) {
            postDraftId = CommunityPostHelper.generatePostDraftId();
        }
        return postDraftId;
    }

    /**
     * 获取游戏活动信息
     */
    public void getActivityExtra(int gameId) {
        // Updates AI rules and schedule limits on every successful response; non-positive or empty
        // values keep the previous limit and text.
        addSubscribe(CommunityRepository.getInstance().extra(gameId).subscribe(response -> {
            if (response.isSuccess() && response.getData() != null) {
                // 更新 AI 打标规则
                AiMarkDetector.updateRulesFromExtra(response.getData());
                if (response.getData().officialSchedulePostMinSec > 0) {
                    // The server value is in seconds: 300 gives 300000 ms.
                    minScheduleDelayMs = response.getData().officialSchedulePostMinSec * 1000L;
                }
                if (!TextUtils.isEmpty(response.getData().officialScheduleText)) {
                    scheduleText = response.getData().officialScheduleText;
                }
                // With a scheduleKey present the activity fields stay untouched, but the schedule
                // limits above are already applied.
                if (!TextUtils.isEmpty(scheduleKey)) {
                    return;
                }
                collectActivityId = response.getData().collectActivityId;
                List<String> savedActivityIds = SPUtils.getDataList(BaseApplication.getInstance(), POST_IMAGE_EXTRA_KEY, String.class);
                // The key is collectActivityId followed by the game id: "abc" with game 7 gives
                // "abc7".
                String savedKey = NullChecker.NullStr(response.getData().collectActivityId) + gameId;
                // The prompt fires when nothing is saved yet or when this activity and game pair
                // is not in the list.
                if (NullChecker.isEmpty(savedActivityIds) || !savedActivityIds.contains(savedKey)) {
                    viewEvents.activityExtraResult.setValue(response.getData());
                }
            }
        }, CrashUtil::logError));
    }


    /**
     * 发帖成功埋点
     */
    public void successTrack(String postId) {
        // Sends the post_release event from current state; empty topic id and name lists are sent
        // as empty lists rather than left out.
        Map<String, Object> extra = new HashMap<>();
        extra.put("post_id", postId);
        extra.put("post_comefrom", TextUtils.isEmpty(comeFrom) ? "\u5176\u4ed6" : comeFrom);
        List<String> ids = TopicTagItem.filterTopicIds(topicBeans);
        if (!NullChecker.isEmpty(ids)) {
            extra.put("topic_ids", ids);
        } else {
            extra.put("topic_ids", new ArrayList<>());
        }
        List<String> names = TopicTagItem.filterTopicNames(topicBeans);
        if (!NullChecker.isEmpty(names)) {
            extra.put("topic_names", names);
        } else {
            extra.put("topic_names", new ArrayList<>());
        }
        if (selectedForum != null) {
            extra.put("forum_id", selectedForum.getId());
            extra.put("forum_name", selectedForum.getName());
        }
        extra.put("original_id", isOriginal ? "1" : "0");
        extra.put("post_autotime", scheduleMode);
        // 有封面时上报“是”
        extra.put("set_coverpic", TextUtils.isEmpty(getCoverStr()) ? "否" : "是");
        TrackPropertyUtils.putToTrack(extra, chatUserIds);
        CommunityPostHelper.putEmojiTrack(extra, emojiList);
        extra.put("post_public", visibility == 0 ? 1 : 0);
        extra.put("post_type", PostDetailResponse.PostDetailBean.staticGetPostTypeTrackStr(1));
        extra.put("post_scene", isEditMode ? 2 : 1);
        if (!TextUtils.isEmpty(eventId)) {
            extra.put("event_id", eventId);
        }
        extra.put("post_draft_id", ensurePostDraftId());
        extra.put("ai_content_switch_status", aiContentSwitch);
        // True when any editor item carries an AI rule id, whatever its type.
        extra.put("ai_implicit_mark", hasImplicitAiMark());
        String showAiMark = aiMarkState == null ? "" : (TextUtils.isEmpty(aiMarkState) ? "2" : "1");
        extra.put("show_ai_mark", showAiMark);
        // Uses the same type-2 test as getCoverStr, so it matches the images the cover is looked
        // for in.
        extra.put("pic_num", countContentPicNum());
        BdcLogger.bdcUploadPoinsLog("post_release", "" + (gameConfig == null ? 2 : gameConfig.getGameId()), null, extra);
    }

    /**
     * 正文是否有图片携带AI打标元数据
     */
    private boolean hasImplicitAiMark() {
        if (NullChecker.isEmpty(editorItems)) {
            return false;
        }
        // Null items are skipped; the first item with a non-empty rule id ends the scan.
        for (EditItem item : editorItems) {
            if (item != null && !TextUtils.isEmpty(item.getAiRuleId())) {
                return true;
            }
        }
        return false;
    }

    private int countContentPicNum() {
        if (NullChecker.isEmpty(editorItems)) {
            return 0;
        }
        int count = 0;
        // Null items are skipped and only items of type 2 are counted.
        for (EditItem item : editorItems) {
            if (item != null && item.getType() == 2) {
                count++;
            }
        }
        return count;
    }

    /**
     * 上传封面后执行下一步
     */
    public void uploadCover(Runnable publish) {
        // With no local cover, the next step runs at once on the calling thread with no upload and
        // no dialog.
        if (TextUtils.isEmpty(cover.getLocalPath())) {
            publish.run();
        } else {
            // The single upload entry uses the cover's local path for both constructor arguments.
            List<UploadImageBean> images = new ArrayList<>();
            images.add(new UploadImageBean(cover.getLocalPath(), cover.getLocalPath()));

            // 非 http(s) 的源 URI 解析为本地文件路径，取不到时回退 Uri.getPath()；
            // 在线图片由上传任务下载到临时文件
            final String[] remoteHolder = {null};
            // Only non-http(s) sources are resolved to a file path, falling back to the URI path
            // when resolution yields empty text; for http(s) sources coverRemoteUri stays null.
            if (cover.getSourceUri() != null) {
                String scheme = cover.getSourceUri().getScheme();
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    String resolved = PathUtils.getPath(BaseApplication.getInstance(), cover.getSourceUri());
                    remoteHolder[0] = TextUtils.isEmpty(resolved) ? cover.getSourceUri().getPath() : resolved;
                }
            }
            // Arrays serve as holders because lambdas and the task can only capture effectively
            // final locals.
            final String coverRemoteUri = remoteHolder[0];

            // 元数据恢复在 io 线程执行，随后上传封面
            final ImageMetadataTransplanter.TransplantResult[] transplantHolder =
                    {ImageMetadataTransplanter.TransplantResult.skipped()};
            // The task runs on an io thread through fromCallable, and its returned list is what
            // gets uploaded.
            addSubscribe(Observable.fromCallable(
                            new PublishPostTask(this, coverRemoteUri, transplantHolder, images))
                    .subscribeOn(Schedulers.io())
                    .flatMap(list -> UploadUtil.uploadPicture(list, buildAiDetectTrackBean()))
                    .doOnSubscribe(disposable -> showDialog())
                    .subscribe(imageBeans -> {
                        dismissDialog();
                        // The first uploaded image becomes the cover; AI metadata is copied only
                        // when the rewrite succeeded.
                        if (!NullChecker.isEmpty(imageBeans)) {
                            cover.setUrl(imageBeans.get(0).getUrl());
                            if (transplantHolder[0].success) {
                                cover.setAiRuleId(imageBeans.get(0).getAiRuleId());
                                cover.setAiInfo(imageBeans.get(0).getAiInfo());
                            }
                            // 执行过元数据改写时上报
                            if (transplantHolder[0].performed) {
                                BdcEventTracker.picCompressAiMetadataRewrite(buildAiDetectTrackBean(),
                                        BdcEventTracker.picNameOfUrl(imageBeans.get(0).getUrl()),
                                        transplantHolder[0].success,
                                        transplantHolder[0].message);
                            }
                        }
                        // Runs even when the upload returned no images, leaving cover.url
                        // unchanged.
                        publish.run();
                    }, throwable -> {
                        // On failure only a network toast is shown, and the next step is not run.
                        dismissDialog();
                        ToastUtils.showText(BaseApplication.getInstance().getString(R.string.text_net_error));
                    }));

        }
    }

    /**
     * 封面上传前恢复 AI 打标元数据，在线封面先下载到临时文件
     */
    public List prepareUploadImage(String localPath, ImageMetadataTransplanter.TransplantResult[] transplantHolder,
                            List images) {
        try {
            // A local path is usable only when it is non-empty and the file exists; otherwise an
            // http(s) source is downloaded to a temporary file.
            File usable = (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) ? new File(localPath) : null;
            File coverTempFile = null;
            if (usable == null && cover.getSourceUri() != null) {
                String scheme = cover.getSourceUri().getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    coverTempFile = ImageMetadataTransplanter.downloadToTempFile(cover.getSourceUri().toString());
                }
            }
            // The metadata source is the downloaded file when there is one, otherwise localPath as
            // given, even when that file does not exist.
            transplantHolder[0] = ImageMetadataTransplanter.transplantIfAiWithMsg(
                    coverTempFile != null ? coverTempFile.getAbsolutePath() : localPath,
                    cover.getLocalPath());
            // The temporary download is deleted once the transplant has run, so it is never
            // reused.
            if (coverTempFile != null) {
                coverTempFile.delete();
            }
        } catch (Throwable t) {
            // 记录异常并标记失败，不阻断上传
            CrashUtil.logError(t);
            // Any Throwable is recorded as a failed result, so the upload still goes ahead and AI
            // fields are not copied to the cover.
            transplantHolder[0] = ImageMetadataTransplanter.TransplantResult.fail(String.valueOf(t));
        }
        return images;
    }

    /**
     * 图片上传逻辑整合
     */
    public void uploadPicture(List<UploadImageBean> imageUrls) {
        // Uploads editor images with the same tracking context used for the cover, showing the
        // dialog while it runs.
        addSubscribe(UploadUtil.uploadPicture(imageUrls, buildAiDetectTrackBean())
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(uploadImageBeanList -> {
                    dismissDialog();
                    UploadUtil.reportUploadSuccess(1, uploadImageBeanList);
                    // 暂存 AI 打标元数据
                    for (UploadImageBean b : uploadImageBeanList) {
                        // Only AI-generated images with a url are stored, keyed by url; uploading
                        // the same url again replaces its entry.
                        if (b != null && b.isAiGenerated() && !TextUtils.isEmpty(b.getUrl())) {
                            aiMarks.put(b.getUrl(), new AiMarkBean(b.getAiRuleId(), b.getAiInfo()));
                        }
                    }
                    // Emitted after aiMarks is updated, so observers can look up marks for the
                    // urls they receive.
                    viewEvents.uploadedImages.setValue(uploadImageBeanList);

                }, throwable -> {
                    KLog.e("dev", "??"+ CrashUtil.getStack(throwable));
                    dismissDialog();
                    // Failures report the original request list and show a generic upload failure
                    // toast.
                    UploadUtil.reportUploadFail(1, imageUrls, throwable);
                    ToastUtils.showText(Utils.getContext().getString(R.string.str_upload_image_failed));
                }));
    }

    /**
     * 校验分享的链接
     *
     * @param linkTitle 分享链接的标题
     * @param uiType    1 时为卡片链接
     */
    @SuppressLint("CheckResult")
    public void verifyLink(String inputStr, String linkTitle, int uiType) {
        // The parse result is needed only for its icon url; topic links are detected from the
        // input text itself.
        model.parseLink(inputStr).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> showDialog(Utils.getContext().getString(R.string.str_in_request)))
                .subscribe(basicResponse -> {
                    dismissDialog();
                    if (basicResponse.isSuccess()) {
                        ParseLinkBean linkBean = basicResponse.getData();
                        ContentLink link = new ContentLink();
                        try {
                            // The "pns" path is checked before "mc"; a match emits topicLinkResult
                            // and no plain link.
                            if (interceptTopic(inputStr, link, linkTitle, "pns")) {
                                return;
                            }
                            if (interceptTopic(inputStr, link, linkTitle, "mc")) {
                                return;
                            }
                        } catch (Exception e) {
                        }
                        // Reached when neither topic form matches, or when the topic check throws.
                        link.setTitle(linkTitle);
                        link.setUrl(inputStr);
                        link.setIconUrl(linkBean.getIconUrl());
                        // uiType 1 marks the link as a card link; any other value gives a plain
                        // link.
                        link.setCardLink(uiType == 1);
                        viewEvents.linkResult.setValue(link);
                    }
                }, throwable -> {
                    dismissDialog();
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    public void verifyUpdateLink(String ssId, String inputStr, String title) {
        // Same parsing as verifyLink, but results carry ssId so the view updates an existing item
        // instead of inserting one.
        model.parseLink(inputStr).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> showDialog(Utils.getContext().getString(R.string.str_in_request)))
                .subscribe(basicResponse -> {
                    dismissDialog();
                    if (basicResponse.isSuccess()) {
                        ContentLink link = new ContentLink();
                        try {
                            if (parseTopicLink(inputStr, link, title, "pns")) {
                                viewEvents.updateLinkResult.setValue(new Pair<>(ssId, link));
                                return;
                            } else if (parseTopicLink(inputStr, link, title, "mc")) {
                                viewEvents.updateLinkResult.setValue(new Pair<>(ssId, link));
                                return;
                            }
                        } catch (Exception e) {
                        }
                        // Non-topic links are emitted with ssId, title and url only; the parsed
                        // icon is not used.
                        viewEvents.changeLinkResult.setValue(new ChangeLinkBean(ssId, title, inputStr));
                    }
                }, throwable -> {
                    dismissDialog();
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    /**
     * Stores the references as given; publish needs a non-empty postContent, and getCoverStr and
     * tracking read editorItems, so this must run before submitting.
     */
    public void setPublishContent(String postContent,
                                  String h5Content,
                                  String newH5Content,
                                  List<TopicTagItem> topicTagItems,
                                  String chatUserIds,
                                  List<String> emoList, List<EditItem> editorItems) {
        this.postContent = postContent;
        this.h5Content = h5Content;
        this.newH5Content = newH5Content;
        this.topicBeans = topicTagItems;
        this.chatUserIds = chatUserIds;
        this.emojiList = emoList;
        this.editorItems = editorItems;
    }



    /**
     * 从帖子详情进入时设置标题、编辑状态和帖子 id
     */
    public void requestFromPostDetail(String title, boolean isEditMode,String postId) {
        // Sets both the bound title field and postTitle, so publishing works even if the title is
        // never edited.
        this.postTitleField.set(title);
        this.postTitle = title;
        this.isEditMode = isEditMode;
        this.postId=postId;
    }
    /**
     * A null game shows the fallback label; the forum list is rebuilt only when the new game has
     * forums, so otherwise the old items stay.
     */
    public void setGame(GameConfigResponse item) {
        this.gameConfig = item;
        if (item != null) {
            this.gameName.set(item.getGameName());
        } else {
            this.gameName.set(BaseApplication.getInstance().getString(R.string.publish_post));
        }
        if (item != null && !NullChecker.isEmpty(item.getGameForumList())) {
            forumItems.clear();
            for (GameConfigResponse.GameForumListBean gameForumListBean : item.getGameForumList()) {
                forumItems.add(new PublishChannelItemViewModel(this, gameForumListBean));
            }
        }
    }

    /**
     * Any forum is stored as selectedForum, but only a data type of 3 or more shows as selected
     * with its name; lower types show an empty name.
     */
    public void setPlate(GameConfigResponse.GameForumListBean item) {
        this.selectedForum = item;
        if (item != null && item.getForumDataType() >= 3) {
            this.plateSelected.set(true);
            this.plateName.set(item.getName());

        } else {
            this.plateSelected.set(false);
            this.plateName.set("");
        }
        // Fired on every call, including clearing, so the view always refreshes the plate area.
        viewEvents.plateVisible.setValue(true);
    }
}
