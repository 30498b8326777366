/*
 * Backs the screen for publishing or editing a video post. The view feeds it title text, editor
 * content, game, plate, cover and schedule settings, and it turns them into a publish or edit
 * request, a locally stored draft, and analytics events. Cover upload runs first through
 * uploadCover and then hands control to publish or to the draft save, so a cover picked from disk
 * is uploaded before getCoverStr reads its URL. Results reach the view through the single-shot
 * events in UiEvents and through observable fields. ensurePostDraftId creates one draft id lazily,
 * and the draft, the requests and the tracking all reuse it. Most methods first call
 * PatchProxy.proxy and return at once when it reports the call as supported.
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
import com.eltetix.basiclib.entity.PublishPostResponse;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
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
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.trend.data.http.TrendRepository;
import com.eltetix.kjq.trend.entity.AiDetectTrackBean;
import com.eltetix.kjq.trend.entity.ChangeLinkBean;
import com.eltetix.kjq.trend.entity.CoverBean;
import com.eltetix.kjq.trend.entity.ParseLinkBean;
import com.eltetix.kjq.trend.entity.PublishShot;
import com.eltetix.kjq.trend.entity.UploadImageBean;
import com.eltetix.kjq.trend.entity.VideoDraft;
import com.eltetix.kjq.trend.utils.UploadUtil;
import com.eltetix.librarycommon.entity.VideoPre;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.zhihu.matisse.internal.utils.PathUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;

import unnamed.BdcEventTracker;
import unnamed.BdcLogger;
import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.AiMarkDetector;
import unnamed.CommunityPostHelper;
import unnamed.CommunityRepository;
import unnamed.EmojiRepository;
import unnamed.ImageMetadataTransplanter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import unnamed.ListStream;
import androidx.annotation.NonNull;
import androidx.databinding.ObservableList;
import unnamed.PublishChannelItemViewModel;
import unnamed.PublishTimeUtils;
import unnamed.SearchHistoryStore;
import unnamed.SingleLiveEvent;
import unnamed.TextUtil;
import unnamed.TopicShowHelper;
import unnamed.TopicTagItem;
import unnamed.TrackPropertyUtils;

public class PublishPostVideoViewModel extends BaseViewModel<TrendRepository> {
    public UiEvents events = new UiEvents();

    public ObservableField<Integer> selectedIndex = new ObservableField<>(0);

    public ObservableField<String> counterText = new ObservableField<>();

    public ObservableField<String> plateName = new ObservableField<>();
    public ObservableField<String> gameName = new ObservableField<>();
    public ObservableField<Boolean> plateVisible = new ObservableField<>(false);


    /**
     * Chosen forum; publish returns early while it is null, and its id is sent with both new and
     * edited posts.
     */
    public GameConfigResponse.GameForumListBean plate;
    /**
     * Sent as the post type in publish and edit requests, in tracking and in the AI detect bean.
     */
    private final int baseType = 2;
    public String postId;
    /**
     * Chosen game; where it is null, drafts and tracking use game id 2 instead.
     */
    public GameConfigResponse game;
    public String title;
    public String content;
    public String h5Content;
    public String newH5Content;
    public List<TopicTagItem> topicItems;
    public String videoId;
    public String videoSource;
    public String videoExtra;
    public String extraText;
    public List<String> emojiList;
    public List<EditItem> editorContent;
    /**
     * Empty until safeDraft first runs; it then holds a random UUID so later saves from this
     * screen reuse the same local draft id.
     */
    public String localDraftId = "";
    /**
     * Filled lazily by ensurePostDraftId; leave it empty to have one generated.
     */
    public String postDraftId = "";

    public boolean isEditMode;
    public int mode = 0;
    public ObservableField<String> titleText = new ObservableField<>();
    /**
     * Publish refuses an edit whose content still contains this marker or the illegal picture path
     * below.
     */
    private final String jpgErrorMark = "jpgerror";
    private final String illegalPicPath = "baseImg/illegal_pic.png"; // 非法图片资源默认的 path
    /**
     * The chosen cover: a local path and source URI until uploadCover fills its URL, and
     * getCoverStr reads only the URL.
     */
    public final CoverBean cover = new CoverBean();
    /**
     * Video AI rule id and info; empty values are sent as null in publish and edit requests, and
     * both are copied into the VideoPre on draft save.
     */
    public String aiRuleId = "";

    public String aiInfo = "";
    /**
     * 1 means a scheduled post, which publish checks against publishTime; with 0 no publish time
     * is sent.
     */
    public int autoTime = 0;
    public int publicFlag = 0; //  默认 公开
    public boolean isOriginal = false;
    public boolean aiContentSwitch = false;
    public boolean aigcOriginTag = false;
    public ObservableField<Integer> editVisibility = new ObservableField<>(View.VISIBLE);
    public int imgNum = 0;
    public String originVideoId;

    public boolean isDirty = false;
    /**
     * Three states for tracking: null sends an empty show_ai_mark, a non-empty string sends 1, and
     * an empty string sends 2.
     */
    public String showAiMarkStatus = null;
    // The local video path that AI-mark detection last ran on, so a path is checked once.
    public String detectedPath;

    /**
     * Channel rows, rebuilt by setGame from the game's forum list and bound to the
     * publish_channel_item layout.
     */
    public ObservableList<PublishChannelItemViewModel> plates = new ObservableArrayList<>();
    public ItemBinding<PublishChannelItemViewModel> plateItemBinding = ItemBinding.of(15, R.layout.publish_channel_item);
    /**
     * Source label for tracking; an empty value is replaced by the same default label when
     * tracking is built.
     */
    public String comeFrom = "其他";//默认其他来源

    /**
     * Epoch milliseconds held as a string; publish parses it with Long.valueOf into a Date for the
     * delay check.
     */
    public String publishTime;

    public long minDelayMillis = PublishTimeUtils.DEFAULT_DELAY;//延时发布的最小时间
    /**
     * Set only from the extra config; while it is non-empty, a 5001 response resets the schedule
     * instead of showing the server message.
     */
    public String officialScheduleText;
    private String chatUserIds = "";// @用户转成的字符串

    // 之前的对象，checkchange用，可能为空
    public PublishShot initialShot;

    /**
     * Follows the title field: the counter shows the trimmed length, canPublish follows whether
     * any text is left, and title keeps the trimmed text without newlines.
     */
    public TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this, false, 1, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, false, 2, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            String realTitle = TextUtil.trim(s.toString());
            counterText.set(realTitle.length() + "");
            // The loop sets canPublish once per character, so the last one decides: for "a b" it
            // goes true, false, true. A trailing space still ends true because realTitle is
            // non-empty.
            char[] chars = realTitle.toCharArray();
            if (chars.length > 0) {
                for (int i = 0; i < chars.length; i++) {
                    if (String.valueOf(chars[i]).equals(" ")) {
                        events.canPublish.setValue(false);
                        if (i == chars.length - 1) {
                            events.canPublish.setValue(realTitle.length() > 0);
                        }
                    } else {
                        events.canPublish.setValue(true);
                    }
                }
            } else {
                // Empty or all-trimmed text disables publishing.
                events.canPublish.setValue(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, false, 3, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            // Newlines are removed so a title typed across lines is stored on one line.
            title = s.toString().trim().replaceAll("\n", "");
        }
    };

    public PublishPostVideoViewModel(@NonNull Application application, TrendRepository model) {
        super(application, model);
        // Shows 0 until the watcher first fires.
        counterText.set("0");
    }

    //点击更换封面
    public View.OnClickListener coverClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, false, 1, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only forwards the click; the view decides how a new cover is picked.
            events.coverClick.call();
        }
    };

    /**
     * Uploads any locally chosen cover and then publishes; if the upload fails, uploadCover shows
     * a network error and publish is never reached.
     */
    public BindingCommand uploadCoverCommand = new BindingCommand<>(new BindingAction() {
        @Override
        @SuppressLint("CheckResult")
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            uploadCover(() -> {
                publish();
            });
        }
    });

    public BindingCommand choosePlateCommand = new BindingCommand<>(() -> {
        events.openPlateSelect.call();
    });
    /**
     * Clearing the plate hides its label, and publish then returns early until a plate is chosen
     * again.
     */
    public BindingCommand clearPlateCommand = new BindingCommand<>(() -> {
        setPlate(null);
    });

    public static String getVideoDraftKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, true, 3, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The user id is appended so each signed-in account keeps its own draft list.
        return "PUBLISH_VIDEO_DRAFT_KEY" + UserCenter.getInstance().getUserId();
    }

    /**
     * Used when a 5001 response arrives while an official schedule text is set: shows a toast,
     * then falls back to the default delay with no schedule text.
     */
    private void resetScheduleForAccountError() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToastUtils.showText(BaseApplication.getInstance().getString(R.string.account_status_error_reset_schedule));
        minDelayMillis = PublishTimeUtils.DEFAULT_DELAY;
        officialScheduleText = null;
    }

    /**
     * Fetches the game's extra config and applies it: AI mark rules are refreshed, the minimum
     * schedule delay is converted from seconds to milliseconds (600 becomes 600000), and the
     * schedule text is replaced. A zero delay or an empty text keeps the current value, and errors
     * are only logged.
     */
    public void syncScheduleConfig(int gameId) {
        if (PatchProxy.proxy(new Object[]{new Integer(gameId)}, this, false, 2, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        addSubscribe(CommunityRepository.getInstance().extra(gameId).subscribe(postExtraBasicResponse -> {
            if (postExtraBasicResponse.isSuccess() && postExtraBasicResponse.getData() != null) {
                AiMarkDetector.updateRulesFromExtra(postExtraBasicResponse.getData());
                if (postExtraBasicResponse.getData().officialSchedulePostMinSec > 0L) {
                    minDelayMillis = postExtraBasicResponse.getData().officialSchedulePostMinSec * 1000;
                }
                if (!TextUtils.isEmpty(postExtraBasicResponse.getData().officialScheduleText)) {
                    officialScheduleText = postExtraBasicResponse.getData().officialScheduleText;
                }
            }
        }, CrashUtil::logError));
    }

    public void setGame(GameConfigResponse gameConfigResponse) {
        if (PatchProxy.proxy(new Object[]{gameConfigResponse}, this, false, 8, new Class[]{GameConfigResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        game = gameConfigResponse;
        // A null game shows the generic publish title in place of a game name.
        if (gameConfigResponse != null) {
            gameName.set(gameConfigResponse.getGameName());
        } else {
            gameName.set(BaseApplication.getInstance().getString(R.string.publish_post));
        }
        // The plate list is cleared and rebuilt only when the game has forums, so a game without
        // forums leaves the earlier list in place.
        if (gameConfigResponse != null && !NullChecker.isEmpty(gameConfigResponse.getGameForumList())) {
            plates.clear();
            for (GameConfigResponse.GameForumListBean listBean : gameConfigResponse.getGameForumList()) {
                plates.add(new PublishChannelItemViewModel(this, listBean));
            }
        }
    }

    /**
     * 上传封面后，删除旧草稿并保存新草稿
     */
    public void safeDraft(VideoPre videoPre, Runnable successRun) {
        if (PatchProxy.proxy(new Object[]{videoPre, successRun}, this, false, 5, new Class[]{VideoPre.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        uploadCover(() -> {
            events.draftSaved.call();
            // The first save creates a random UUID and keeps it in localDraftId, so later saves
            // from this screen use the same id.
            String _localDraftId = TextUtils.isEmpty(localDraftId) ? UUID.randomUUID().toString() : localDraftId;
            localDraftId = _localDraftId;
            // videoPre may be null; otherwise the current AI rule id and info travel with it.
            if (videoPre != null) {
                videoPre.setVideoAiRuleId(aiRuleId);
                videoPre.setVideoAiInfo(aiInfo);
            }
            // No game is stored as 2, no plate as -1, and no topics as "".
            VideoDraft draft = new VideoDraft(videoPre, content, _localDraftId, h5Content, title, isOriginal, aiContentSwitch, game == null ? 2 : game.getGameId(), plate == null ? -1 : plate.getId(),
                    NullChecker.isEmpty(topicItems) ? "" : GsonUtils.toJson(TopicTagItem.filterTopicSimpleBean(topicItems)), autoTime, publishTime, publicFlag, chatUserIds, newH5Content,
                    getCoverStr(), System.currentTimeMillis()
            );
            // Shares the post draft id with publish and tracking.
            draft.setPostDraftId(ensurePostDraftId());
            // The helper is asked to remove the draft with this id before the stored list is read;
            // the new draft is then appended and written back under the per-user key.
            CommunityPostHelper.removeVideoDraft(_localDraftId);// 删除草稿
            List<VideoDraft> videoDrafts = SPUtils.getDataList(BaseApplication.getInstance(), getVideoDraftKey(), VideoDraft.class);
            // With no stored list yet the read gives null, so a fresh list is started.
            if (null == videoDrafts) {
                videoDrafts = new ArrayList<>();
            }
            KLog.e("draft", "VIDEO DRAFT: " + GsonUtils.toJson(draft));
            videoDrafts.add(draft);
            SPUtils.putDataList(BaseApplication.getInstance(), getVideoDraftKey(), videoDrafts);
            // successRun is optional and runs only after the list has been written.
            if (successRun != null) {
                successRun.run();
            }
        });
    }

    private void publish() {
        if (PatchProxy.proxy(new Object[0], this, false, 13, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both a game and a plate are required; without either it returns with no message and no
        // loading state.
        if (game == null || plate == null) return;
        BdcLogger.bdcUploadPoinsLog("post_finish_click", game.getGameId() + "", null, null);

        // A scheduled post needs a time: an empty time, or one outside the allowed delay window,
        // shows the schedule tip and stops.
        if (autoTime == 1) {
            try {
                if (TextUtils.isEmpty(publishTime)) {
                    ToastUtils.showText(PublishTimeUtils.publishTimeTip(officialScheduleText));
                    return;
                }
                Long selectLong = Long.valueOf(publishTime);
                if (!PublishTimeUtils.isInPublishDelayTime(new Date(selectLong), minDelayMillis, officialScheduleText)) {
                    ToastUtils.showText(PublishTimeUtils.publishTimeTip(officialScheduleText));
                    return;
                }
            } catch (Exception ignore) {
            }
        }
        // A cover is required; getCoverStr returns null while no URL has been uploaded.
        if (getCoverStr() == null) {
            ToastUtils.showText("请上传视频封面");
            return;
        }
        // draftSaved is raised before the request starts, for new posts and edits alike.
        events.draftSaved.call();
        events.loading.setValue(true);
        if (!isEditMode) {
            showDialog("");

            // The publish time is sent only for scheduled posts, and empty AI fields are sent as
            // null.
            addSubscribe(model.postPublish(
                    content, null, plate.getId(), game.getGameId(), h5Content, title, baseType,
                    TopicTagItem.filterTopicIdsStr(topicItems), isOriginal, aiContentSwitch, autoTime, autoTime == 0 ? null : publishTime, publicFlag, chatUserIds, newH5Content,
                    getCoverStr(), videoId, videoExtra, "", "",
                    TextUtils.isEmpty(aiRuleId) ? null : aiRuleId, TextUtils.isEmpty(aiInfo) ? null : aiInfo,
                    ensurePostDraftId()
            ).subscribe(response -> {
                dismissDialog();
                events.loading.setValue(false);
                if (response.isSuccess()) {
                    try {
                        // On success the topic search history is updated; a failure there is
                        // reported but does not stop the emoji update or the tracking that follow.
                        if (!NullChecker.isEmpty(topicItems)) {
                            new SearchHistoryStore(BaseApplication.getInstance(), game.getGameId())
                                    .putSearchEntity(new ListStream<>(topicItems)
                                            .map(TopicTagItem::getBean));
                        }
                    } catch (Exception e) {
                        CrashUtil.normalCrash(e);
                    }
                    if (!NullChecker.isEmpty(emojiList)) {
                        // The emoji history update's success and error results are both ignored.
                        addSubscribe(EmojiRepository.upHistoryToNew(EmojiRepository.changeToEmojiIdList(emojiList)).subscribe(
                                upIndexResponse -> {
                                }, throwable -> {
                                }
                        ));
                    }
                    // The new post's id from the response goes to the view.
                    events.postIdResult.setValue(response.getData().getPostId());

                    String postIdTxt = response.getData().getPostId() != null ? response.getData().getPostId() : null;
                    successTrack(postIdTxt);
                } else if (response.getCode() == 1800 && !TextUtils.isEmpty(response.getMsg())) {
                    TopicShowHelper.topicIsFail(response.getMsg(), TopicTagItem.filterTopicBean(topicItems));
                } else if (response.getCode() == 5001) {
                    if (!TextUtils.isEmpty(officialScheduleText)) {
                        resetScheduleForAccountError();
                    } else if (!TextUtils.isEmpty(response.getMsg())) {
                        ToastUtils.showText(response.getMsg());
                    }
                }
            }, throwable -> {
                // Closes the dialog, shows the message of a ResponseThrowable and logs post_fail
                // with its code and message; any other throwable logs post_fail with an empty map.
                dismissDialog();
                events.loading.setValue(false);
                Map<String, Object> trackErrorMap = new HashMap<>();
                if (throwable instanceof ResponseThrowable) {
                    ToastUtils.showText(((ResponseThrowable) throwable).message);
                    trackErrorMap.put("code", "" + ((ResponseThrowable) throwable).code);
                    trackErrorMap.put("msg", ((ResponseThrowable) throwable).message);
                }
                BdcLogger.bdcUploadPoinsLog("post_fail", (game == null ? 2 : game.getGameId()) + "", null, trackErrorMap);
            }));

        } else {
                /*编辑*/
            if (this.content != null && !TextUtils.isEmpty(this.content) && (this.content.contains(jpgErrorMark) || this.content.contains(illegalPicPath))) {
                ToastUtils.showText(getApplication().getString(R.string.post_desc));
                events.loading.setValue(false);
                return;
            }
            showDialog("");
            // The edit request carries the existing postId and, unlike a new post, no game id or
            // video extra.
            addSubscribe(CommunityRepository.getInstance()
                    .postEdit(
                            content, plate.getId(), h5Content, postId, title, TopicTagItem.filterTopicIdsStr(topicItems), baseType, isOriginal, aiContentSwitch, autoTime,
                            autoTime == 0 ? null : publishTime, publicFlag, chatUserIds, newH5Content,
                            getCoverStr(), videoId, TextUtils.isEmpty(aiRuleId) ? null : aiRuleId, TextUtils.isEmpty(aiInfo) ? null : aiInfo,
                            ensurePostDraftId())
                    .subscribe(new Consumer<TimeBasicResponse<PublishPostResponse>>() {
                        @Override
                        public void accept(TimeBasicResponse<PublishPostResponse> timeBasicResponse) throws Exception {
                            if (PatchProxy.proxy(new Object[]{timeBasicResponse}, this, false, 1, new Class[]{TimeBasicResponse.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dismissDialog();
                            events.loading.setValue(false);
                            if (timeBasicResponse.isSuccess()) {
                                /*如果保存发帖内容时使用了话题，保存到缓存中*/
                                try {
                                    if (!NullChecker.isEmpty(topicItems)) {
                                        new SearchHistoryStore(BaseApplication.getInstance(), game.getGameId())
                                                .putSearchEntity(TopicTagItem.filterTopicBean(topicItems));

                                    }
                                } catch (Exception e) {
                                    CrashUtil.normalCrash(e);
                                }
                                if (!NullChecker.isEmpty(emojiList)) {
                                    addSubscribe(EmojiRepository.upHistoryToNew(EmojiRepository.changeToEmojiIdList(emojiList)).subscribe(
                                            upIndexResponse -> {
                                            }, throwable -> {
                                            }
                                    ));
                                }
                                // The view gets the postId already known from the detail screen,
                                // while successTrack uses the id from the response.
                                events.postIdResult.setValue(postId);
                                HashMap<String, Object> trackMap = new HashMap<>();
                                List<String> ids = TopicTagItem.filterTopicIds(topicItems);
                                List<String> names = TopicTagItem.filterTopicNames(topicItems);
                                trackMap.put("post_comefrom", !TextUtils.isEmpty(comeFrom) ? comeFrom : "其他");
                                trackMap.put("post_id", postId + "");
                                trackMap.put("original_id", isOriginal ? "1" : "0");
                                trackMap.put("post_original", isOriginal ? "1" : "0");
                                trackMap.put("post_autotime", autoTime);
                                trackMap.put("set_coverpic", TextUtils.isEmpty(getCoverStr()) ? "否" : "是");
                                trackMap.put("post_public", publicFlag != 0 ? 0 : 1);
                                // This map feeds only publishChange; successTrack builds its own
                                // map afterwards.
                                TrackPropertyUtils.putToTrack(trackMap, chatUserIds);
                                CommunityPostHelper.putEmojiTrack(trackMap, emojiList);

                                if (plate != null) {
                                    trackMap.put("forum_id", plate.getId());
                                    trackMap.put("forum_name", plate.getName());
                                }
                                // publishChange is sent only when a starting snapshot exists and
                                // the current schedule flag, time, visibility and AI switch differ
                                // from it.
                                if (initialShot != null && !initialShot.equals(new PublishShot(autoTime, publishTime, publicFlag, aiContentSwitch))) {
                                    BdcEventTracker.publishChange(ids, names, trackMap, aiContentSwitch);
                                }

                                String postIdTxt = timeBasicResponse.getData().getPostId() != null ? timeBasicResponse.getData().getPostId() : null;
                                successTrack(postIdTxt);
                            } else if (timeBasicResponse.getCode() == 1800 && !TextUtils.isEmpty(timeBasicResponse.getMsg())) {
                                TopicShowHelper.topicIsFail(timeBasicResponse.getMsg(), TopicTagItem.filterTopicBean(topicItems));
                            } else if (timeBasicResponse.getCode() == 5001) {
                                if (!TextUtils.isEmpty(officialScheduleText)) {
                                    resetScheduleForAccountError();
                                } else if (!TextUtils.isEmpty(timeBasicResponse.getMsg())) {
                                    ToastUtils.showText(timeBasicResponse.getMsg());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (PatchProxy.proxy(new Object[]{throwable}, this, false, 1, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Same error handling as a new post, with the throwable also logged.
                            CrashUtil.logError(throwable);
                            dismissDialog();
                            events.loading.setValue(false);
                            Map<String, Object> trackErrorMap = new HashMap<>();
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                                trackErrorMap.put("code", "" + ((ResponseThrowable) throwable).code);
                                trackErrorMap.put("msg", ((ResponseThrowable) throwable).message);
                            }
                            BdcLogger.bdcUploadPoinsLog("post_fail", (game == null ? 2 : game.getGameId()) + "", null, trackErrorMap);
                        }
                    }));
        }
    }

    private String getCoverStr() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 11, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null while the cover has no uploaded URL; otherwise a JSON array holding one
        // object for the cover. If putting that object throws, the array stays empty and the text
        // is "[]".
        if (TextUtils.isEmpty(cover.getUrl())) {
            return null;
        }
        JSONArray array = new JSONArray();
        try {
            array.put(cover.getUpToNewJson());
        } catch (Exception e) {
        }
        return array.toString();
    }

    /**
     * Stores the editor's output in one step; publish, safeDraft and successTrack read these
     * fields later, so this must be called before them.
     */
    public void setPublishContent(String content, String h5Content, String newH5Content, List<TopicTagItem> topicItems, String chatUserFromHtml, List<String> emojiList, List<EditItem> editorContentFromHtml) {
        if (PatchProxy.proxy(new Object[]{content, h5Content, newH5Content, topicItems, chatUserFromHtml, emojiList, editorContentFromHtml}, this, false, 10, new Class[]{String.class, String.class, String.class, List.class, String.class, List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.content = content;
        this.h5Content = h5Content;
        this.newH5Content = newH5Content;
        this.topicItems = topicItems;
        this.chatUserIds = chatUserFromHtml;
        this.emojiList = emojiList;
        this.editorContent = editorContentFromHtml;
    }

    public void setPlate(GameConfigResponse.GameForumListBean plate) {
        if (PatchProxy.proxy(new Object[]{plate}, this, false, 7, new Class[]{GameConfigResponse.GameForumListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.plate = plate;
        // The plate label shows only for forums whose data type is 3 or more; any other plate, or
        // null, hides it and clears the name.
        if (plate != null && plate.getForumDataType() >= 3) {
            plateVisible.set(true);
            plateName.set(plate.getName());
        } else {
            plateVisible.set(false);
            plateName.set("");
        }
        // plateChanged fires on every call, including when the plate is cleared.
        events.plateChanged.setValue(true);
    }

    /**
     * Single-shot events observed by the view, each carrying one result or command such as the
     * published post id, the loading state or a parsed link.
     */
    public class UiEvents {
        public SingleLiveEvent<Boolean> canPublish = new SingleLiveEvent<>();
        public SingleLiveEvent<ChangeLinkBean> changeLink = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> plateChanged = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> openPlateSelect = new SingleLiveEvent<>();
        public SingleLiveEvent<ContentLink> linkParsed = new SingleLiveEvent<>();
        public SingleLiveEvent<ContentLink> topicLinked = new SingleLiveEvent<>();
        public SingleLiveEvent<Pair<String, ContentLink>> topicUpdated = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> draftSaved = new SingleLiveEvent<>();
        public SingleLiveEvent<String> postIdResult = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> coverClick = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> backEvent = new SingleLiveEvent<>();
    }

    public void requestFromPostDetail(String title, boolean isEdit, String postId) {
        if (PatchProxy.proxy(new Object[]{title, new Byte(isEdit ? (byte) 1 : (byte) 0), postId}, this, false, 9, new Class[]{String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Seeds the screen from an existing post: the title goes both to the bound field and to
        // the title sent on publish, and isEdit selects the edit request over a new publish.
        titleText.set(title);
        this.title = title;
        this.isEditMode = isEdit;
        this.postId = postId;
    }

    public void successTrack(String postIdTxt) {
        if (PatchProxy.proxy(new Object[]{postIdTxt}, this, false, 14, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds the post_release event sent after a successful publish or edit.
        Map<String, Object> trackMap = new HashMap<>();
        trackMap.put("post_id", postIdTxt);
        trackMap.put("post_comefrom", !TextUtils.isEmpty(comeFrom) ? comeFrom : "其他");

        // Topic ids and names are sent as empty lists rather than left out when there are none.
        List<String> ids = TopicTagItem.filterTopicIds(topicItems);
        if (!NullChecker.isEmpty(ids)) {
            trackMap.put("topic_ids", ids);
        } else {
            trackMap.put("topic_ids", new ArrayList<String>());
        }
        List<String> names = TopicTagItem.filterTopicNames(topicItems);
        if (!NullChecker.isEmpty(names)) {
            trackMap.put("topic_names", names);
        } else {
            trackMap.put("topic_names", new ArrayList<String>());
        }
        if (plate != null) {
            trackMap.put("forum_id", plate.getId());
            trackMap.put("forum_name", plate.getName());
        }

        trackMap.put("original_id", isOriginal ? "1" : "0");
        trackMap.put("post_autotime", autoTime);
        trackMap.put("set_coverpic", TextUtils.isEmpty(getCoverStr()) ? "否" : "是");
        TrackPropertyUtils.putToTrack(trackMap, chatUserIds);
        CommunityPostHelper.putEmojiTrack(trackMap, emojiList);
        // post_public is 1 for a public post (publicFlag 0) and 0 otherwise; post_scene below is 2
        // when editing and 1 for a new post.
        trackMap.put("post_public", publicFlag == 0 ? 1 : 0);
        trackMap.put("post_type", PostDetailResponse.PostDetailBean.staticGetPostTypeTrackStr(baseType));
        trackMap.put("video_id", videoId);
        trackMap.put("post_scene", isEditMode ? 2 : 1);
        trackMap.put("post_draft_id", ensurePostDraftId());
        trackMap.put("ai_content_switch_status", aiContentSwitch);
        // Marked as AI when either the video or the cover carries a rule id.
        trackMap.put("ai_implicit_mark", !TextUtils.isEmpty(aiRuleId) || !TextUtils.isEmpty(cover.getAiRuleId()));
        String showAiMarkTxt;
        if (showAiMarkStatus == null) {
            showAiMarkTxt = "";
        } else if (!TextUtils.isEmpty(showAiMarkStatus)) {
            showAiMarkTxt = "1";
        } else {
            showAiMarkTxt = "2";
        }
        trackMap.put("show_ai_mark", showAiMarkTxt);
        // Game id falls back to 2 when no game is set.
        BdcLogger.bdcUploadPoinsLog("post_release", (game != null ? game.getGameId() : 2) + "", null, trackMap);
    }

    public String ensurePostDraftId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Generated once and kept, so drafts, requests and tracking for this screen all share one
        // id.
        if (TextUtils.isEmpty(postDraftId)) {
            postDraftId = CommunityPostHelper.generatePostDraftId();
        }
        return postDraftId;
    }

    public void uploadCover(final Runnable uploadNextAction) { // 上传封面图片
        if (PatchProxy.proxy(new Object[]{uploadNextAction}, this, false, 12, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no local cover file the next action runs at once, so a post without a newly picked
        // cover still proceeds.
        if (TextUtils.isEmpty(cover.getLocalPath())) { // 未选择封面图片
            uploadNextAction.run();
        } else {
            List<UploadImageBean> beans = new ArrayList<>();
            UploadImageBean bean = new UploadImageBean(cover.getLocalPath(), cover.getLocalPath());
            beans.add(bean);
            // A one-element array lets the callable hand its result to the success callback; it
            // starts as skipped in case the callable never assigns it.
            final ImageMetadataTransplanter.TransplantResult[] transplantResult = new ImageMetadataTransplanter.TransplantResult[]{ImageMetadataTransplanter.TransplantResult.skipped()};
            // The source URI is resolved to a file path; if that yields nothing, the URI's own
            // path is used instead.
            String path = cover.getSourceUri() == null ? null : PathUtils.getPath(BaseApplication.getInstance(), cover.getSourceUri());
            String realPath = (TextUtils.isEmpty(path) && cover.getSourceUri() != null) ? cover.getSourceUri().getPath() : path;
            addSubscribe(Observable.fromCallable(() -> {
                        // Runs on the io scheduler and moves metadata from the source image onto
                        // the local cover file before upload.
                        transplantResult[0] = ImageMetadataTransplanter.transplantIfAiWithMsg(realPath, cover.getLocalPath());
                        return beans;
                    }).subscribeOn(Schedulers.io())
                    .flatMap(uploadImageBeans -> UploadUtil.uploadPicture(uploadImageBeans, buildAiDetectTrackBean()))
                    .doOnSubscribe(disposable -> PublishPostVideoViewModel.this.showDialog())
                    .subscribe(uploadImageBeans -> {
                        PublishPostVideoViewModel.this.dismissDialog();
                        if (!NullChecker.isEmpty(uploadImageBeans)) {
                            cover.setUrl(uploadImageBeans.get(0).getUrl());
                            // The cover takes the uploaded AI rule id and info only when the
                            // metadata transplant succeeded; the URL is taken either way.
                            if (transplantResult[0].success) {
                                cover.setAiRuleId(uploadImageBeans.get(0).getAiRuleId());
                                cover.setAiInfo(uploadImageBeans.get(0).getAiInfo());
                            }
                        }
                        // Runs even when the upload returned no images, leaving the cover URL
                        // unchanged.
                        uploadNextAction.run();
                    },
                    e -> {
                        // On failure the next action is not run, so publish or draft save stops
                        // here after a network error toast.
                        PublishPostVideoViewModel.this.dismissDialog();
                        ToastUtils.showText(BaseApplication.getInstance().getString(R.string.text_net_error));
                    }));
        }
    }

    /**
     * Collects tracking context sent with the cover upload; the post id is filled only in edit
     * mode, and null strings go through BdcEventTracker.NullStr.
     */
    public AiDetectTrackBean buildAiDetectTrackBean() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 15, new Class[0], AiDetectTrackBean.class);
        if (result.isSupported) {
            return (AiDetectTrackBean) result.result;
        }
        AiDetectTrackBean bean = new AiDetectTrackBean();
        bean.setPostType(PostDetailResponse.PostDetailBean.staticGetPostTypeTrackStr(baseType));
        if (plate != null) {
            bean.setForumId(String.valueOf(plate.getId()));
            bean.setForumName(plate.getName());
        }
        bean.setGameId(game == null ? "" : game.getGameId() + "");
        bean.setPostId(isEditMode ? BdcEventTracker.NullStr(postId) : "");
        bean.setPostTitle(BdcEventTracker.NullStr(title));
        bean.setPostDraftId(ensurePostDraftId());
        bean.setPostScene(isEditMode ? 2 : 1);
        bean.setVideoId(BdcEventTracker.NullStr(videoId));
        return bean;
    }

    /**
     * Recognises a topic link for one game text. The query is cut off, the path must contain
     * /game/topic/ and split into exactly two parts, and the second part must be a positive
     * integer. With target pns, a path ending in /pns/topic/123?from=x gives id 123, and
     * contentLink gets that id, body as its title and the game text.
     */
    private boolean parseTopicLink(String link, ContentLink contentLink, String body, String targetGameTxt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{link, contentLink, body, targetGameTxt}, this, false, 18, new Class[]{String.class, ContentLink.class, String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            String path = link;
            int annotationIndex = link.indexOf("?");
            if (annotationIndex != -1) {
                path = link.substring(0, annotationIndex);
            }
            if (path.contains("/" + targetGameTxt + "/topic/")) {
                String[] split = path.split("/" + targetGameTxt + "/topic/");
                // A path that ends right after /topic/ splits into one part and is rejected; a
                // non-numeric id throws and is caught, giving false.
                if (split.length == 2) {
                    int topicId = Integer.valueOf(split[1]).intValue();
                    if (topicId > 0) {
                        contentLink.setTopicId(Integer.valueOf(topicId));
                        contentLink.setTitle(body);
                        contentLink.setGameTxt(targetGameTxt);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    private boolean interceptTopic(String link, ContentLink contentLink, String body, String targetGameTxt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{link, contentLink, body, targetGameTxt}, this, false, 17, new Class[]{String.class, ContentLink.class, String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A match is also sent to the view as topicLinked.
        if (parseTopicLink(link, contentLink, body, targetGameTxt)) {
            events.topicLinked.setValue(contentLink);
            return true;
        }
        return false;
    }

    @SuppressLint("CheckResult")
    public void verifyLink(String link, String body) {
        if (PatchProxy.proxy(new Object[]{link, body}, this, false, 16, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Asks the server to parse the link while a dialog is shown. On success a topic link
        // becomes topicLinked and any other link becomes linkParsed with the server's icon; an
        // unsuccessful response only closes the dialog.
        addSubscribe(model.parseLink(link).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> showDialog(Utils.getContext().getString(R.string.str_in_request)))
                .subscribe(listBasicResponse -> {
                    dismissDialog();
                    if (listBasicResponse.isSuccess()) {
                        ParseLinkBean linkBean = listBasicResponse.getData();
                        ContentLink contentLink = new ContentLink();
                        try {
                            // pns is tried before mc, and the first match ends handling.
                            if (interceptTopic(link, contentLink, body, "pns")) return;
                            if (interceptTopic(link, contentLink, body, "mc")) return;
                        } catch (Exception ignore) {
                        }

                        contentLink.setTitle(body);
                        contentLink.setUrl(link);
                        contentLink.setIconUrl(linkBean.getIconUrl());
                        events.linkParsed.setValue(contentLink);
                    }
                }, throwable -> {
                    dismissDialog();
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                }));
    }

    // 修改链接
    public void verifyUpdateLink(String id, String link, String body) {
        if (PatchProxy.proxy(new Object[]{id, link, body}, this, false, 6, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces an existing link, identified by id: after a successful parse a topic link is
        // sent as topicUpdated paired with the id, and anything else as changeLink with id, body
        // and link.
        addSubscribe(model.parseLink(link).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> showDialog(Utils.getContext().getString(R.string.str_in_request)))
                .subscribe(listBasicResponse -> {
                    dismissDialog();
                    if (listBasicResponse.isSuccess()) {
                        ContentLink contentLink = new ContentLink();
                        try {
                            if (parseTopicLink(link, contentLink, body, "pns") || parseTopicLink(link, contentLink, body, "mc")) {
                                events.topicUpdated.setValue(new Pair<>(id, contentLink));
                                return;
                            }
                        } catch (Exception ignore) {
                        }
                        events.changeLink.setValue(new ChangeLinkBean(id, body, link));
                    }
                }, throwable -> {
                    dismissDialog();
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                }));
    }
}
