/*
 * Assembles analytics events for posts, topics, search, sharing, messages, videos, role binding
 * and the gold mall, and hands each one to BdcLogger.bdcUploadPoinsLog as an event name, a game or
 * channel id string, an optional role key and a fresh property map. Most methods read only their
 * arguments plus a few shared sources: the selected plate id and name and the self-selected
 * channel id held in SPUtils, the logged-in user id from UserCenter, and forum configs from
 * GameConfigUtils. getShowComeFrom and getEnterSource turn a caller's from tag into the numeric
 * source codes that several post events embed, and NullStr turns null text into "". The one piece
 * of mutable state is searchTriggerType, which postSearchWord reads into search_word and then
 * resets to "1", so apart from that field no call order is required.
 */
package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.entity.ToolContentRespTopList;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.TU;
import com.eltetix.kjq.home.entity.DiscussAreaResponse;
import com.eltetix.kjq.home.entity.HomeBannerEntity;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.InformationEntity;
import com.eltetix.kjq.home.entity.MultiItemBean;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.entity.SearchHotEntity;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.home.ui.discussviewmodel.DiscussAreaViewModel;
import com.eltetix.kjq.home.ui.viewmodel.PostDetailViewModel;
import com.eltetix.kjq.information.entity.DetailBean;
import com.eltetix.kjq.information.entity.RepliesReceivedBean;
import com.eltetix.kjq.information.entity.ToolsBean;
import com.eltetix.kjq.trend.entity.AiDetectTrackBean;
import com.eltetix.kjq.trend.entity.RecommendFollowResponse;
import com.eltetix.kjq.usergrowing.entity.GoldGoodsBean;
import com.eltetix.kjq.userlogin.entity.ScreenResponse;
import com.eltetix.kjq.userlogin.entity.WikiVoEntity;
import com.eltetix.librarycommon.entity.GtBean;
import com.eltetix.librarycommon.entity.PostShareBean;
import com.eltetix.librarycommon.entity.WebShareBean;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 埋点事件上报工具类
 * 所有上报都在 try 中执行，异常交由 onError 记录，不影响业务流程。
 */
public class BdcEventTracker {

    /**
     * These string codes carry several meanings. In sharePost and shareH5 they are platform codes.
     * In show_ai_mark, CODE_1 means an AI label is shown and CODE_2 means none is shown. CODE_2 is
     * also the game id argument for events not tied to a game, and it matches the default 2 read
     * for BDC_SELF_SELECT_CHANNEL_ID.
     */
    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";
    public static final String CODE_5 = "5";

    // 搜索触发类型，每次上报 search_word 后重置为 "1"
    public static String searchTriggerType = "1";

    /**
     * 帖子展现
     */
    public static void postShow(String from, HomeOffWaterResponse.PostListBean post, DiscussAreaViewModel discussAreaViewModel) {
        // The from tag is turned into a show_comefrom code first, because show_forum_id,
        // show_forum_name and show_forum_sort below depend on it being 1 (plate) or 7 (search). A
        // null post returns before the try, so nothing is uploaded and nothing reaches onError.
        if (post == null) return;
        try {
            // show_comefrom
            int from_showFrom = getShowComeFrom(post, from);

            // 业务属性
            Map<String, Object> mProperties = new HashMap<>();
            // forum_id  forum_name
            GameConfigResponse.GameForumListBean boardPage = GameConfigUtils.getGameForumByForumId(post.getGameForumId());
            // Forum fields are added only when GameConfigUtils finds a forum config for the post's
            // forum id. With no match, forum_id and forum_name are absent from the map rather than
            // sent empty.
            if(boardPage != null) {
                mProperties.put("forum_id", ""+boardPage.getId());
                mProperties.put("forum_name", boardPage.getName());
            }

            // 话题（支持多选）
            List<TopicItemBean> topics = post.getTopicList();
            // When the post has topics, topic_ids and topic_names are both present, as an empty
            // list if filtering yields nothing. When the topic list is null or empty, both keys
            // are left out entirely.
            if( !NullChecker.isEmpty(topics)) {
                List<String> topicIds = TopicTagItem.filterTopicIdsOri(topics);
                if(!NullChecker.isEmpty(topicIds)){
                    mProperties.put("topic_ids", topicIds);
                }
                else {
                    mProperties.put("topic_ids", new ArrayList<>());
                }

                List<String> topicNames = TopicTagItem.filterTopicNamesOri(topics);
                if(!NullChecker.isEmpty(topicNames)){
                    mProperties.put("topic_names", topicNames);
                }
                else {
                    mProperties.put("topic_names", new ArrayList<>());
                }
            }

            // 列表接口返回的推荐扩展字段
            if(discussAreaViewModel!=null && discussAreaViewModel.lastResponse != null){
                // 实验分组
                mProperties.put("test_groupid", discussAreaViewModel.lastResponse.getExpGroupId());
                // 推荐id
                mProperties.put("rec_id", discussAreaViewModel.lastResponse.getRecommendId());
                // 埋点的传递字段
                mProperties.put("scm", ""+NullChecker.NullStr(discussAreaViewModel.lastResponse.scm));
                // scm, group and request_id go through NullChecker.NullStr and are prefixed with
                // "" so each is sent as a String. This whole block, with test_groupid and rec_id,
                // is skipped when the view model or its last list response is null.
                mProperties.put("group", ""+NullChecker.NullStr(discussAreaViewModel.lastResponse.group));
                mProperties.put("request_id", ""+NullChecker.NullStr(discussAreaViewModel.lastResponse.requestId));
            }

            // 帖子id
            mProperties.put("post_id", "" + post.getPostId());
            // 帖子浏览量
            mProperties.put("read_sum", post.getBrowseCount());
            // 帖子点赞量
            mProperties.put("like_sum", post.getLikeCount());
            // 帖子评论量
            mProperties.put("comment_sum", post.getCommentCount());


            // 展现 id
            mProperties.put("show_id", post.getTrackShowId());
            // 展现时间
            mProperties.put("show_time", post.getTrackShowTime());

            // show_forum_id   show_forum_name     show_comefrom
            mProperties.put("show_forum_id", from_showFrom == 1 ? "" + SPUtils.getInstance().getInt("BDC_SELECT_PLATE_ID", -1) : "");
            // The stored plate is used only when show_comefrom is 1; every other source sends "".
            // Example: from "area" gives 1, so a stored id 12 becomes "12". With no stored id, the
            // getInt default -1 is sent as "-1".
            String showForumName = from_showFrom == 1 ? NullStr(SPUtils.getInstance().getString("BDC_SELECT_PLATE_NAME")) : "";
            // For show_comefrom 7 the post's search tab text replaces the name. It is not passed
            // through NullStr, so a null tab text is put into the map as null.
            if(from_showFrom == 7) {//如果从搜索进，展当前搜索的tab
                showForumName = post.getSearchTabStr();
            }
            mProperties.put("show_forum_name", showForumName);
            // show_forum_sort carries the post's forum sort only for plate (1) and search (7)
            // sources. Every other source gets "", including 0 for an unrecognised from tag.
            String showForumSort = from_showFrom == 1 || from_showFrom == 7 ? post.getForumSort() : "";
            mProperties.put("show_forum_sort", showForumSort);
            mProperties.put("show_comefrom", from_showFrom);
            // collection_activityid is added only for a non-empty activity id, so a post outside a
            // collection activity sends no such key at all.
            if(!TextUtils.isEmpty(post.getCollectActivityId())){
                // collection_activityid
                mProperties.put("collection_activityid", post.getCollectActivityId());
            }
            // 是否存在投票入口
            mProperties.put("vote_show", post.getCollectVoteCount()==null ? 0 : 1);
            mProperties.put("post_title", post.getPostTitle());
            // 添加 post_type
            mProperties.put("post_type", post.getPostTypeTrackStr());

            // AI辅助内容开关状态
            mProperties.put("ai_content_switch_status", post.isAiContent());
            // show_ai_mark is CODE_1 when the post has a non-empty AI label and CODE_2 when the
            // label is null or empty. ai_content_switch_status is the raw boolean from the post.
            mProperties.put("show_ai_mark", TextUtils.isEmpty(post.getAiContentLabel()) ?  CODE_2 : CODE_1); // 是否展示AI标识


            // 帖子所属游戏id
            String gameId = "" + post.getGameId();
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("post_show", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 帖子弹窗
     */
    public static void trackPostPopups(PostDetailResponse.PostDetailBean response, int popups_type) {
        // post_id, post_type and popups_type are forced to strings by "" concatenation. forum_id
        // is sent from the raw forum id even when no forum config matches, so forum_name is the
        // only field here that may be missing.
        if(response == null )return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("post_id", "" + response.getId());
            mProperties.put("post_type", "" + response.getPostType());
            mProperties.put("popups_type", "" + popups_type);
            mProperties.put("forum_id", "" + response.getGameForumId());

            GameConfigResponse.GameForumListBean board =GameConfigUtils.getGameForumByForumId(response.getGameForumId());
            if(board != null)mProperties.put("forum_name",board.getName());

            // 帖子所属游戏id
            String gameId = "" + response.getGameId();
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("post_popups", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 账号中心_页面展现
     * 我的-个人中心、其他人个人主页
     */
    public static void accountCenterShow(boolean is_mine, String account_id) {
        // accountcenter_comefrom is a fixed Chinese label: "个人中心" when is_mine is true, "其他"
        // otherwise. The game id argument is "".
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("accountcenter_comefrom", (is_mine ? "个人中心" : "其他"));
            mProperties.put("account_id", account_id);
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("accountcenter_show", "", null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * AI 隐式标识检测结果
     */
    public static void aiImplicitDetect(AiDetectTrackBean track, String picName, boolean detectSuccess, String code, String msg, String aiRuleId, String aiValue) {
        // Every string field from the track bean goes through NullStr, so a null becomes "".
        // post_scene is put exactly as returned, and the game id slot is also NullStr'd.
        if (track == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("post_type", NullStr(track.getPostType()));
            mProperties.put("forum_id", NullStr(track.getForumId()));
            mProperties.put("forum_name", NullStr(track.getForumName()));
            mProperties.put("post_id", NullStr(track.getPostId()));
            mProperties.put("post_title", NullStr(track.getPostTitle()));
            mProperties.put("post_draft_id", NullStr(track.getPostDraftId()));
            mProperties.put("post_scene", track.getPostScene());
            mProperties.put("post_pic_name", NullStr(picName));
            mProperties.put("video_id", NullStr(track.getVideoId()));
            mProperties.put("ai_implicit_detect_status", detectSuccess);
            // code and msg are added only when detection failed, so a successful detection carries
            // no error keys.
            if (!detectSuccess) {
                mProperties.put("code", NullStr(code));
                mProperties.put("msg", NullStr(msg));
            }
            mProperties.put("ai_rule_id", NullStr(aiRuleId));
            mProperties.put("ai_value", NullStr(aiValue));
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("ai_implicit_detect", NullStr(track.getGameId()), null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 图片压缩后 AI 元数据回写结果
     */
    public static void picCompressAiMetadataRewrite(AiDetectTrackBean track, String picName, boolean rewriteOk, String failMsg) {
        // Uses the same track bean as aiImplicitDetect but without forum fields or video_id. On
        // failure, code is fixed at "-1" and only the caller's failMsg varies.
        if (track == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("post_type", NullStr(track.getPostType()));
            mProperties.put("post_id", NullStr(track.getPostId()));
            mProperties.put("post_title", NullStr(track.getPostTitle()));
            mProperties.put("post_draft_id", NullStr(track.getPostDraftId()));
            mProperties.put("post_scene", track.getPostScene());
            mProperties.put("post_pic_name", NullStr(picName));
            mProperties.put("ai_metadata_rewrite_status", rewriteOk);
            if (!rewriteOk) {
                mProperties.put("code", "-1");
                mProperties.put("msg", NullStr(failMsg));
            }
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("pic_compress_ai_metadata_rewrite", NullStr(track.getGameId()), null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 从图片链接中取出不带参数和扩展名的文件名
     */
    public static String picNameOfUrl(String url) {
        // Strips three parts in this order: the query part, then everything up to the last '/',
        // then the last extension. Example: "img/2x/photo.v2.jpg?w=80" becomes
        // "img/2x/photo.v2.jpg", then "photo.v2.jpg", then "photo.v2". Cutting the query first
        // keeps a '/' or '.' inside the query from being taken as a separator.
        try {
            if (TextUtils.isEmpty(url)) return "";
            int queryIndex = url.indexOf('?');
            if (queryIndex >= 0) {
                url = url.substring(0, queryIndex);
            }
            int slashIndex = url.lastIndexOf('/');
            if (slashIndex >= 0) {
                url = url.substring(slashIndex + 1);
            }
            int dotIndex = url.lastIndexOf('.');
            // The test is dotIndex > 0 rather than >= 0, so a name that starts with its only dot
            // stays whole: ".cache" is returned as ".cache", while "a.b" becomes "a". A name with
            // no dot is returned unchanged.
            return dotIndex > 0 ? url.substring(0, dotIndex) : url;
        } catch (Exception e) {
            // Any exception is logged and mapped to "", the same value returned for a null or
            // empty url. Callers therefore cannot tell a failure from empty input.
            onError(e);
            return "";
        }
    }

    /**
     * 日志上传
     */
    public static void client_log_upload(int button_type, boolean log_upload_state, String code, String msg) {
        // code and msg are put as given, with no success check and no NullStr, so both keys appear
        // on every call whatever log_upload_state is. The game id slot is CODE_2.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("button_type", button_type);
            mProperties.put("log_upload_state", log_upload_state);
            mProperties.put("code", code);
            mProperties.put("msg", msg);
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("client_log_upload", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 日志页面点击
     */
    public static void client_log_click() {
        // Sends an event with no properties; the empty map is still passed to the logger.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("client_log_click", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 展现活动
     */
    public static void collectionActivityShow(HomeOffWaterResponse.PostListBean post, String from) {
        // The event name keeps its capital C as written. show_comefrom comes from getShowComeFrom,
        // and only source 1 reads the stored plate name, which NullStr turns into "" when missing.
        // Unlike postShow, post_id is put as getPostId returns it, not converted to a String.
        if(post ==null)return;
        try {
            // show_comefrom
            int from_showFrom = getShowComeFrom(post, from);

            // 业务属性
            Map<String, Object> mProperties = new HashMap<>();
            // collection_activityid
            if(!TextUtils.isEmpty(post.getCollectActivityId())){
                mProperties.put("collection_activityid", post.getCollectActivityId());
            }
            // 帖子id
            mProperties.put("post_id", post.getPostId());
            // show_forum_name     show_comefrom
            String showForumName = from_showFrom == 1 ? SPUtils.getInstance().getString("BDC_SELECT_PLATE_NAME") : "";
            mProperties.put("show_forum_name", NullStr(showForumName));
            mProperties.put("show_comefrom", from_showFrom);

            // 帖子浏览量
            mProperties.put("read_sum", post.getBrowseCount());
            // 帖子点赞量
            mProperties.put("like_sum", post.getLikeCount());
            // 帖子评论量
            mProperties.put("comment_sum", post.getCommentCount());
            // 帖子所属游戏id
            String gameId = "" + post.getGameId();
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("Collection_activity_show", gameId, null, mProperties);

        } catch (Exception e) {onError(e);}
    }


    /**
     * 展示投票组件的帖子点击入口。
     */
    public static void voteShowClick(HomeOffWaterResponse.PostListBean post, int restVoteNum) {
        // show_comefrom here comes from the post's stored getCollectTrackFrom value instead of a
        // from tag. The same rule applies: only value 1 reads the stored plate name.
        if(post ==null)return;
        try {
            // 帖子所属游戏id
            String gameId = "" + post.getGameId();

            // 业务属性
            Map<String, Object> mProperties = new HashMap<>();

            // No from tag is passed in, so the source code must already be set on the post;
            // whatever int it holds is sent unchanged as show_comefrom.
            int from_showFrom = post.getCollectTrackFrom();
            // collection_activityid
            if(!TextUtils.isEmpty(post.getCollectActivityId())){
                mProperties.put("collection_activityid", post.getCollectActivityId());
            }

            // show_forum_name     show_comefrom
            String showForumName = from_showFrom == 1 ? SPUtils.getInstance().getString("BDC_SELECT_PLATE_NAME") : "";
            mProperties.put("show_forum_name", NullStr(showForumName));
            mProperties.put("show_comefrom", from_showFrom);
            mProperties.put("vote_remain_amount", restVoteNum);

            // 上传——————
            BdcLogger.bdcUploadPoinsLog("vote_show_click", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 投票按钮点击
     */
    public static void voteClick(String eventId, String postId, int restVoteNum) {
        // Ids come straight from the caller without conversion; a null id is put into the map as
        // null. The game id slot is CODE_2, not a game id from the post.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("event_id", eventId);
            mProperties.put("post_id", postId);
            mProperties.put("vote_remain_amount", restVoteNum);
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("vote_click", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 立即投票点击
     */
    public static void voteImmClick(String eventId, String postId, int voteNum, int restVoteNum, String event_click_source) {
        // vote_amount and vote_remain_amount are passed through unchanged, and no check ties one
        // to the other. event_click_source is forwarded as given.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("event_id", eventId);
            mProperties.put("post_id", postId);
            mProperties.put("vote_amount", voteNum);
            mProperties.put("vote_remain_amount", restVoteNum);
            mProperties.put("event_click_source", event_click_source);
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("vote_immediately_click", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 活动卡片点击
     */
    public static void eventClick(String event_id, String post_id) {
        // Only the two ids are sent, and the game id slot is CODE_2.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("event_id", event_id);
            mProperties.put("post_id", post_id);

            // 上传——————
            BdcLogger.bdcUploadPoinsLog("post_event_click", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 活动关闭
     */
    public static void postEventClose(String gameId,String collectActivityId) {
        // gameId comes from the caller. An empty collectActivityId leaves the map empty, but the
        // event is still uploaded.
        try {
            Map<String, Object> mProperties = new HashMap<>();

            if(!TextUtils.isEmpty(collectActivityId)){
                mProperties.put("collection_activityid", collectActivityId);
            }

            // 上传——————
            BdcLogger.bdcUploadPoinsLog("post_event_close", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 活动无票曝光（帖子详情）
     */
    public static void eventNoneTicketExposure(PostDetailResponse response) {
        // Both the response and its post detail must be non-null, else nothing is sent. The
        // activity id is read from the outer response, while post_id and the game id come from the
        // nested detail.
        try {
            if (response != null && response.getPostDetail() != null) {
                Map<String, Object> mProperties = new HashMap<>();
                if (!TextUtils.isEmpty(response.getActivityId())) {
                    mProperties.put("collection_activityid", response.getActivityId());
                }
                mProperties.put("post_id", response.getPostDetail().getId());
                // 上传——————
                BdcLogger.bdcUploadPoinsLog("event_none_ticket_exposure", "" + response.getPostDetail().getGameId(), null, mProperties);
            }
        } catch (Exception e) {onError(e);}
    }

    /**
     * 活动无票去获取（帖子详情）
     */
    public static void eventNoneTicketGo(PostDetailResponse response) {
        // Same shape as the detail-page exposure overload, under event_none_ticket_go.
        try {
            if (response != null && response.getPostDetail() != null) {
                Map<String, Object> mProperties = new HashMap<>();
                if (!TextUtils.isEmpty(response.getActivityId())) {
                    mProperties.put("collection_activityid", response.getActivityId());
                }
                mProperties.put("post_id", response.getPostDetail().getId());
                // 上传——————
                BdcLogger.bdcUploadPoinsLog("event_none_ticket_go", "" + response.getPostDetail().getGameId(), null, mProperties);
            }
        } catch (Exception e) {onError(e);}
    }

    /**
     * 活动无票曝光（帖子列表）
     */
    public static void eventNoneTicketExposure(HomeOffWaterResponse.PostListBean post) {
        // List-page overload. It sends the same event name as the detail-page overload, but the
        // activity id comes from the post itself. A null post returns before the try.
        if (post == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            if (!TextUtils.isEmpty(post.getCollectActivityId())) {
                mProperties.put("collection_activityid", post.getCollectActivityId());
            }
            mProperties.put("post_id", post.getPostId());
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("event_none_ticket_exposure", "" + post.getGameId(), null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 活动无票去获取（帖子列表）
     */
    public static void eventNoneTicketGo(HomeOffWaterResponse.PostListBean post) {
        // List-page counterpart of eventNoneTicketGo. post_id is put as returned and the game id
        // is concatenated into a string.
        if (post == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            if (!TextUtils.isEmpty(post.getCollectActivityId())) {
                mProperties.put("collection_activityid", post.getCollectActivityId());
            }
            mProperties.put("post_id", post.getPostId());
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("event_none_ticket_go", "" + post.getGameId(), null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 话题频道
     */
    public static void topicChannel(List<TopicItemBean> topicData,int topicchannelid_id,String topicchannelid_name) {
        // Topic names and ids are both derived from topicData through TopicTagItem, and each is
        // replaced by an empty list when filtering returns nothing, so both keys are always
        // present. The game id slot holds the stored BDC_SELF_SELECT_CHANNEL_ID, which defaults to
        // 2.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 话题（支持多选）
            List<TopicItemBean> saveTopics = topicData;
            List<String> topicIds = TopicTagItem.filterTopicNamesOri(saveTopics);
            if(!NullChecker.isEmpty(topicIds)){
                mProperties.put("topic_names", topicIds);
            }
            else {
                mProperties.put("topic_names", new ArrayList<>());
            }

            List<String> topicNames = TopicTagItem.filterTopicIdsOri(saveTopics);
            if(!NullChecker.isEmpty(topicNames)){
                mProperties.put("topic_ids", topicNames);
            }
            else {
                mProperties.put("topic_ids", new ArrayList<>());
            }
            mProperties.put("topicchannelid_id", topicchannelid_id);
            mProperties.put("topicchannelid_name", topicchannelid_name);

            // collection_activityid
            String collectActivityIds = TU.changeListToStr( new ListStream<>(topicData)
                    .filter(it -> !TextUtils.isEmpty(it.getCreationNum() ))
                    .map(TopicItemBean::getCollectActivityId));
            // The list is built from topics whose creation number is non-empty: each is mapped to
            // its activity id, and the results are joined by TU.changeListToStr. When the joined
            // text is empty, the key is omitted.
            if(!TextUtils.isEmpty(collectActivityIds)){
                mProperties.put("collection_activityid", collectActivityIds);
            }

            // 上传——————
            BdcLogger.bdcUploadPoinsLog("topic_channel", "" + SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2), null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 话题点击
     */
    public static void topicClick(List<TopicItemBean> topicData,String post_id,String topicbhv_comefrom) {
        // Unlike topicChannel, forum fields come from the stored selected plate. topicbhv_comefrom
        // and post_id are forwarded from the caller.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 话题（支持多选）
            List<TopicItemBean> saveTopics = topicData;
            List<String> topicIds = TopicTagItem.filterTopicNamesOri(saveTopics);
            if(!NullChecker.isEmpty(topicIds)){
                mProperties.put("topic_names", topicIds);
            }
            else {
                mProperties.put("topic_names", new ArrayList<>());
            }

            List<String> topicNames = TopicTagItem.filterTopicIdsOri(saveTopics);
            if(!NullChecker.isEmpty(topicNames)){
                mProperties.put("topic_ids", topicNames);
            }
            else {
                mProperties.put("topic_ids", new ArrayList<>());
            }

            // -1 is the getInt default when no plate id is stored, so it stands for 'no plate' and
            // suppresses forum_id. forum_name is likewise skipped when the stored name is empty.
            int plateId = SPUtils.getInstance().getInt("BDC_SELECT_PLATE_ID", -1);
            if(plateId != -1)mProperties.put("forum_id", "" + plateId);
            String plateName = SPUtils.getInstance().getString("BDC_SELECT_PLATE_NAME");
            if(!TextUtils.isEmpty(plateName))mProperties.put("forum_name", plateName);
            mProperties.put("post_id", post_id);
            mProperties.put("topicbhv_comefrom", topicbhv_comefrom);

            // collection_activityid
            String collectActivityIds = TU.changeListToStr( new ListStream<>(topicData)
                    .filter(it -> !TextUtils.isEmpty(it.getCreationNum() ))
                    .map(TopicItemBean::getCollectActivityId));
            if(!TextUtils.isEmpty(collectActivityIds)){
                mProperties.put("collection_activityid", collectActivityIds);
            }

            // 上传——————
            BdcLogger.bdcUploadPoinsLog("topic_click", "" + SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2), null, mProperties);

        } catch (Exception e) {onError(e);}
    }

    /**
     * 话题展现
     */
    public static void topicShow(List<TopicItemBean> topicData,String post_id,String topicbhv_comefrom) {
        // Same topic and stored-plate fields as topicClick but without the collection_activityid
        // step, uploaded as topic_show under the self-selected channel id.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 话题（支持多选）
            List<TopicItemBean> saveTopics = topicData;
            List<String> topicIds = TopicTagItem.filterTopicNamesOri(saveTopics);
            if(!NullChecker.isEmpty(topicIds)){
                mProperties.put("topic_names", topicIds);
            }
            else {
                mProperties.put("topic_names", new ArrayList<>());
            }

            List<String> topicNames = TopicTagItem.filterTopicIdsOri(saveTopics);
            if(!NullChecker.isEmpty(topicNames)){
                mProperties.put("topic_ids", topicNames);
            }
            else {
                mProperties.put("topic_ids", new ArrayList<>());
            }

            int plateId = SPUtils.getInstance().getInt("BDC_SELECT_PLATE_ID", -1);
            if(plateId != -1)mProperties.put("forum_id", "" + plateId);
            String plateName = SPUtils.getInstance().getString("BDC_SELECT_PLATE_NAME");
            if(!TextUtils.isEmpty(plateName))mProperties.put("forum_name", plateName);
            mProperties.put("post_id", post_id);
            mProperties.put("topicbhv_comefrom", topicbhv_comefrom);
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("topic_show", "" + SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2), null, mProperties);

        } catch (Exception e) {onError(e);}
    }

    /**
     * 话题使用时长
     */
    public static void topicUseTime(List<TopicItemBean> topicData,long use_time) {
        // use_time is forwarded unchanged as a long. No forum fields are added, but
        // collection_activityid follows the same creation-number filter as topicChannel.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 话题（支持多选）
            List<TopicItemBean> saveTopics = topicData;
            List<String> topicIds = TopicTagItem.filterTopicNamesOri(saveTopics);
            if(!NullChecker.isEmpty(topicIds)){
                mProperties.put("topic_names", topicIds);
            }
            else {
                mProperties.put("topic_names", new ArrayList<>());
            }

            List<String> topicNames = TopicTagItem.filterTopicIdsOri(saveTopics);
            if(!NullChecker.isEmpty(topicNames)){
                mProperties.put("topic_ids", topicNames);
            }
            else {
                mProperties.put("topic_ids", new ArrayList<>());
            }
            mProperties.put("use_time", use_time);

            // collection_activityid
            String collectActivityIds = TU.changeListToStr( new ListStream<>(topicData)
                    .filter(it -> !TextUtils.isEmpty(it.getCreationNum() ))
                    .map(TopicItemBean::getCollectActivityId));
            if(!TextUtils.isEmpty(collectActivityIds)){
                mProperties.put("collection_activityid", collectActivityIds);
            }

            // 上传——————
            BdcLogger.bdcUploadPoinsLog("topic_use_time", "" + SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2), null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 浏览历史
     */
    public static void browsingHistory() {
        // Carries no properties; only the event name and CODE_2 reach the logger.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("browsing_history", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 提交申诉
     */
    public static void traceSubmit(String postId,boolean succ,String code,String msg) {
        // Passes null for the game id, as the push events and userProfileClick also do. code and
        // msg are added only when the appeal failed.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("post_id",postId);
            mProperties.put("appeal_result",succ);
            if(!succ){
                mProperties.put("code",code);
                mProperties.put("msg",msg);
            }
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("post_appeal", null, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 我的任务
     */
    public static void clickTask() {
        // Sends task_click with an empty map and "" as the game id.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("task_click", "", null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 条款更新弹窗展现
     */
    public static void termsup(int version) {
        // terms_version is the caller's int. click_termsup below sends the same key, so a show and
        // a click can be matched by version.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("terms_version", version);
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("show_termsup", "", null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 条款更新弹窗点击
     */
    public static void clickTermsup(int version, boolean agree) {
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("terms_version", version);
            // click_result is 1 for agree and 0 for decline, an int rather than a boolean like
            // appeal_result or getconf_state.
            mProperties.put("click_result", agree ? 1 : 0);
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("click_termsup", "", null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 游戏频道
     * 获取频道配置的结果
     */
    public static void gameListOk(boolean getconf_state, String code, String msg ) {
        // getconf_state is always sent. code and msg are each added only when non-empty, so a
        // success call with empty strings carries just the state.
        try {

            Map<String, Object> mProperties = new HashMap<>();

            mProperties.put("getconf_state", getconf_state);
            if(!TextUtils.isEmpty(code)) mProperties.put("code", code);
            if(!TextUtils.isEmpty(msg)) mProperties.put("msg", msg);

            // 上传——————
            BdcLogger.bdcUploadPoinsLog("com_channel_page", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 游戏频道
     * 每次点击
     */
    public static void gameListClick(String rollconfQkid) {
        // The rollconfQkid argument fills the game id slot, and the property map stays empty.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("com_channel_page_click", rollconfQkid, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 游戏中心点击
     */
    public static void gameCenterClick(int configuration_type) {
        // configuration_type is forwarded as given. game_center_click uses CODE_2 for the game id,
        // while topup_center_click below uses "".
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("configuration_type", configuration_type);
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("game_center_click", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 充值中心点击
     */
    public static void topupCenterClick(int configuration_type) {
        // Same single key as gameCenterClick, but the game id slot is "".
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("configuration_type", configuration_type);
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("topup_center_click", "", null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 游戏客服跳转
     */
    public static void gameServerClick(String gameId, boolean success) {
        // redirect_state records whether the jump succeeded. gameId comes from the caller, unlike
        // the entry click and exposure events below that use CODE_2.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("redirect_state", success);
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("game_service_contact", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 游戏客服入口点击
     */
    public static void gameServerClickOut(int type) {
        // The caller's type is sent under configuration_type, the same key gameCenterClick uses.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("configuration_type", type);
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("game_service_click", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 游戏客服入口曝光
     */
    public static void gameServerShow() {
        // Exposure of the service entry, with no properties and CODE_2 as the game id.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("game_service_exposure", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 广场频道_签到_点击
     * 每次点击
     */
    public static void comSignClick() {
        // No properties; the event name and CODE_2 are all that is sent.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("com_sign_click", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 广场频道_设置_点击
     * 每次点击
     */
    public static void comChannelSettingClick() {
        // Settings click; pairs with comChannelSettingExposure and comChannelSettingFinish, which
        // also use CODE_2.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("com_channel_setting_click", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 广场频道_设置_曝光
     */
    public static void comChannelSettingExposure() {
        // Exposure of the settings entry, with an empty map.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("com_channel_setting_exposure", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }


    /**
     * 广场频道_设置_点击完成时的顺序
     */
    public static void comChannelSettingFinish(List<String> channelId) {
        // channel_sort holds the caller's list itself, in the order given, so the logger receives
        // the List object rather than a joined string.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // channel_sort
            mProperties.put("channel_sort", channelId);
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("com_channel_setting_finish", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 点击浏览-下拉选择频道
     * 每次点击
     */
    public static void homeFromClick(int qkid,int forumId,String forumName) {
        // forum_id and forum_name are both forced to strings; through concatenation, a null
        // forumName is sent as the text "null". The int qkid becomes the game id string.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("forum_id", "" + forumId);
            mProperties.put("forum_name", "" + forumName);
            // 上传——————
            String gameId = "" + qkid;
            BdcLogger.bdcUploadPoinsLog("forum_click", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }


    /**
     * 浏览-频道每点开一次
     */
    public static void homeAppChannelClick(int qkid) {
        // Only the game id string built from qkid is sent; the map is empty.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            String gameId = "" + qkid;
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("app_channel_click", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 浏览-频道时间
     * app_channel_time   long   频道使用时长
     */
    public static void homeAppChannelUseTime(int qkid,long app_channel_time) {
        // app_channel_time is forwarded as a long with no unit conversion.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            String gameId = "" + qkid;
            mProperties.put("app_channel_time",app_channel_time);
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("app_channel_use_time", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 浏览_板块时间
     * forum_id   String   板块id
     * forum_name   String   板块名称
     * forum_time   long   板块使用时长
     */
    public static void homeAppForumUseTime(int gameId,int forum_id,String forum_name,long forum_time) {
        // An empty forum name returns early, so no forum_use_time is sent for an unnamed forum
        // even when its id and time are set.
        try {
            if(TextUtils.isEmpty(forum_name))return;
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("forum_time",forum_time);
            mProperties.put("forum_id", "" + forum_id);
            mProperties.put("forum_name",forum_name);
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("forum_use_time", "" + gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }


    /**
     * 发帖-选择板块
     */
    public static void choosePlate(GameConfigResponse log_auth,GameConfigResponse.GameForumListBean chooseObj) {
        // Both arguments must be non-null or nothing is sent. forum_id is put as getId returns it,
        // and topic_names and topic_ids are always empty lists here. The game id comes from
        // log_auth.
        if(log_auth==null || chooseObj==null)return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("forum_id", chooseObj.getId());
            mProperties.put("forum_name", chooseObj.getName());

            mProperties.put("topic_names", new ArrayList<>() );
            mProperties.put("topic_ids", new ArrayList<>() );

            // 上传——————
            BdcLogger.bdcUploadPoinsLog("post_plate_select", "" + log_auth.getGameId(), null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 搜索_用户行为
     */
    public static void postSearchClick(String log_auth) {
        // device_id is null when DeviceIdentifier returns an empty identifier, so an empty id is
        // never sent as "". The log_auth argument is used as the game id slot.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("device_id", TextUtils.isEmpty(DeviceIdentifier.getIdentify()) ? null : DeviceIdentifier.getIdentify());
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("search_click", log_auth, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 长按加速
     */
    public static void long_press_acceleration(PostDetailResponse.PostDetailBean response) {
        // Forum fields depend on a matching forum config. post_type is made a string, but post_id
        // is put as getId returns it.
        if (response == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 板块信息
            GameConfigResponse.GameForumListBean board = GameConfigUtils.getGameForumByForumId(response.getGameForumId());
            if (board != null) {
                mProperties.put("forum_id", "" + board.getId());
                mProperties.put("forum_name", board.getName());
            }
            mProperties.put("post_type", "" + response.getPostType());
            mProperties.put("post_id", response.getId());
            mProperties.put("post_title", response.getPostTitle());
            // 上传——————
            BdcLogger.bdcUploadPoinsLog("long_press_acceleration", "" + response.getGameId(), null, mProperties);
        } catch (Exception e) {onError(e);}
    }


    // 我的消息
    /**
     * 消息中心一级入口点击
     */
    public static void messageCenterL1(boolean isHasNewMsg) {
        // new_msg is the label "是" or "否", not a boolean, and the game id is "".
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("new_msg", isHasNewMsg ? "是" : "否");

            // 上传——————
            BdcLogger.bdcUploadPoinsLog("click_msgcenter_L1",  "", null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 消息中心二级分类点击
     * type    int:  0 通知    1 评论    2 点赞     其他 @互动
     */
    public static void messageCenterL2(int type, boolean isHasNewMsg) {
        // Type mapping: 0 gives 通知, 1 gives 评论, 2 gives 点赞, and any other value, negatives
        // included, gives @互动. Example: type 3 gives @互动.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            String typeStr = type == 0 ? "通知" : (type == 1 ? "评论" : (type == 2 ? "点赞" : "@互动"));
            mProperties.put("msg_type", typeStr);
            mProperties.put("new_msg", isHasNewMsg ? "是" : "否");

            // 上传——————
            BdcLogger.bdcUploadPoinsLog("click_msgcenter_L2",  "", null, mProperties);
        } catch (Exception e) {onError(e);}
    }


    /**
     * 消息中心三级消息点击
     * @param type  int:  0 通知    1 评论    2 点赞     其他 @互动
     * @param noticeEntity 被点击的消息
     */
    public static void messageCenterL3(int type, RepliesReceivedBean.NoticeVosBean noticeEntity) {
        // new_msg comes from the notice's read state: readState 1 gives "是", any other value "否".
        // post_id, comment_id and reply_id are each added only when non-empty, so a plain notice
        // may carry just msg_type, new_msg and message_id.
        if (noticeEntity == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            String typeStr = type == 0 ? "通知" : (type == 1 ? "评论" : (type == 2 ? "点赞" : "@互动"));

            mProperties.put("msg_type", typeStr);
            mProperties.put("new_msg", noticeEntity.getReadState() == 1 ? "是" : "否");
            mProperties.put("message_id", noticeEntity.getId());
            if (!TextUtils.isEmpty(noticeEntity.getPostId())) {
                mProperties.put("post_id", noticeEntity.getPostId());
            }

            if (!TextUtils.isEmpty(noticeEntity.getPostCommentId())) {
                mProperties.put("comment_id", noticeEntity.getPostCommentId());
            }

            if (!TextUtils.isEmpty(noticeEntity.getPostCommentReplyId())) {
                mProperties.put("reply_id", noticeEntity.getPostCommentReplyId());
            }

            BdcLogger.bdcUploadPoinsLog("click_msgcenter_L3", "", null, mProperties);
        } catch (Exception e) {onError(e);}
    }


    /**
     * 评论回复详情相关
     * forum_id   String   板块id
     * forum_name   String   板块名称
     * post_type  帖子类型
     * video_id 视频id
     */
    public static void postReplyDetailBDC(String event, String postCommentId, String postCommentReplyId, String postId, PostDetailResponse.PostDetailBean response, String chatUids, List<String> emojiIds) {
        // The event name comes from the caller. post_id is the postId argument made a string, so a
        // null is sent as "null"; it is not taken from response.getId(). A null response returns
        // before the try.
        if (response == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            String id = "" + postId;

            String gameId = ""+response.getGameId();

            // 板块信息
            GameConfigResponse.GameForumListBean board = GameConfigUtils.getGameForumByForumId(response.getGameForumId());
            if (board != null) {
                mProperties.put("forum_id", "" + board.getId());
                mProperties.put("forum_name", board.getName());
            }

            // 评论id
            mProperties.put("comment_id", postCommentId );
            mProperties.put("post_id", id);
            // 回复评论id
            mProperties.put("reply_id", postCommentReplyId);

            // @用户 与表情
            {
                // @-user and emoji properties are written into the same map by TrackPropertyUtils
                // and CommunityPostHelper.
                TrackPropertyUtils.putToTrack(mProperties, chatUids);
                CommunityPostHelper.putEmojiTrack(mProperties,emojiIds);
            }

            // 相关话题
           List<String> topicNames = TopicTagItem.filterTopicNamesOri(response.getTopicList());
            // Both topic keys are always sent here, as empty lists when filtering yields nothing,
            // unlike postDetailBDC, which leaves them out.
            if(!NullChecker.isEmpty(topicNames)){
                mProperties.put("topic_names", topicNames);
            }
            else {
                mProperties.put("topic_names", new ArrayList<>());
            }

            List<String> topicIds = TopicTagItem.filterTopicIdsOri(response.getTopicList());
            if(!NullChecker.isEmpty(topicIds)){
                mProperties.put("topic_ids", topicIds);
            }
            else {
                mProperties.put("topic_ids", new ArrayList<>());
            }

            // 帖子的数量信息
            {
                // 浏览量
                mProperties.put("read_sum", response.getBrowseCount());
                // 点赞量
                mProperties.put("like_sum", response.getLikeCount());
                // 评论量
                mProperties.put("comment_sum", response.getCommentCount());
            }

            // 展现信息相关
            {
                // Show fields are added only for a post that carries a track show id.
                // show_forum_id and show_forum_name use the stored plate only when the post's
                // come-from text equals "首页"; otherwise they are "".
                if (!TextUtils.isEmpty(response.getTrackShowId())) {
                    // 展现 id
                    mProperties.put("show_id", response.getTrackShowId());
                    // 展现时间
                    mProperties.put("show_time", response.getTrackShowTime());
                    // 展现板块id
                    mProperties.put("show_forum_id", Objects.equals(response.getTopicComefrom(), "首页")? "" + SPUtils.getInstance().getInt("BDC_SELECT_PLATE_ID", -1) : "");
                    mProperties.put("show_forum_name", Objects.equals(response.getTopicComefrom(), "首页") ? NullStr(SPUtils.getInstance().getString("BDC_SELECT_PLATE_NAME")) : "");
                }
            }
            // 添加 post_type
            mProperties.put("post_type", response.getPostTypeTrackStr());
            mProperties.put("video_id", response.getVideoId());

            // The caller's event name is uploaded as-is, with the post's game id.
            BdcLogger.bdcUploadPoinsLog(event, gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 帖子详情相关事件，如 "post_read" 帖子浏览
     */
    public static void postDetailBDC(String event, String pid, String id, PostDetailResponse.PostDetailBean response, PostDetailViewModel postDetailViewModel) {
        // Delegates with null chatUids and emojiIds; those two only matter when event is
        // post_comment.
        postDetailBDC(event, pid, id, response, postDetailViewModel, null, null);
    }

    /**
     * 帖子详情相关事件，如 "post_read" 帖子浏览
     */
    public static void postDetailBDC(String event, String pid, String id, PostDetailResponse.PostDetailBean response, PostDetailViewModel postDetailViewModel, String chatUids, List<String> emojiIds) {
        // Fields are added in layers keyed on the event name. Forum, post and topic fields go in
        // for every event; comment fields for post_comment; list-tracking fields for post_comment,
        // post_read and post_collect; AI fields for post_read and post_collect; and post_type and
        // video_id for every event except post_read_done. event must be non-null: equals is called
        // on it, and a null throws inside the try and is logged.
        if (response == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            String mid = "" + id;

            String gameId = ""+response.getGameId();

            // 板块信息
            GameConfigResponse.GameForumListBean board = GameConfigUtils.getGameForumByForumId(response.getGameForumId());
            if (board != null) {
                mProperties.put("forum_id", "" + board.getId());
                mProperties.put("forum_name", board.getName());
            }

            // For post_comment the pid argument is the comment id, and @-user and emoji tracking
            // are added.
            if(event.equals("post_comment") ) {
                mProperties.put("comment_id", pid);

                TrackPropertyUtils.putToTrack(mProperties, chatUids);
                CommunityPostHelper.putEmojiTrack(mProperties, emojiIds);
            }
            mProperties.put("post_id", mid);

            // 是否原创，是 1, 不是 0
            mProperties.put("original_id", response.isCopyRight()?"1":"0");

            // 相关话题、所有话题的id
            {
                // Topic keys are left out, not sent empty, when filtering yields nothing.
                List<String> topicIds = TopicTagItem.filterTopicIdsOri(response.getTopicList());
                if (!NullChecker.isEmpty(topicIds)) {
                    mProperties.put("topic_ids", topicIds);
                }

                List<String> topicNames = TopicTagItem.filterTopicNamesOri(response.getTopicList());
                if (!NullChecker.isEmpty(topicNames)) {
                    mProperties.put("topic_names", topicNames);
                }
            }


            // The counts, show fields and enter-source fields below apply only to these three
            // events; other event names go straight to the AI and type checks.
            if(event.equals("post_comment") || event.equals("post_read") || event.equals("post_collect") ) {
                // 推荐实验相关
                if(postDetailViewModel!=null &&!TextUtils.isEmpty(postDetailViewModel.postTitle) && !TextUtils.isEmpty(postDetailViewModel.postCoverUrl)){
                    // 实验分组
                    mProperties.put("test_groupid", postDetailViewModel.postTitle);
                    // 推荐id
                    mProperties.put("rec_id", postDetailViewModel.postCoverUrl);
                }

                // 浏览量
                mProperties.put("read_sum", response.getBrowseCount());
                // 点赞量
                mProperties.put("like_sum", response.getLikeCount());
                // 评论量
                mProperties.put("comment_sum", response.getCommentCount());


                // Same show-field rule as postReplyDetailBDC: added only with a track show id, and
                // the stored plate is used only for "首页".
                if (!TextUtils.isEmpty(response.getTrackShowId())) {
                    // 展现 id
                    mProperties.put("show_id", response.getTrackShowId());
                    // 展现时间
                    mProperties.put("show_time", response.getTrackShowTime());
                    // 展现板块id
                    mProperties.put("show_forum_id", Objects.equals(response.getTopicComefrom(), "首页")? "" + SPUtils.getInstance().getInt("BDC_SELECT_PLATE_ID", -1) : "");
                    mProperties.put("show_forum_name", Objects.equals(response.getTopicComefrom(), "首页") ? NullStr(SPUtils.getInstance().getString("BDC_SELECT_PLATE_NAME")) : "");
                }

                // show_comefrom is fixed at 6 for detail-page events. getShowComeFrom never
                // returns 6, so list and detail sources stay distinct.
                mProperties.put("show_comefrom", 6);
                mProperties.put("post_title", response.getPostTitle());
                // enterSource 8 or 3 counts as entering from a plate, so enter_source_forum_id is
                // the stored plate id; other sources send "". Example: enterSource 3 with stored
                // id 12 gives "12".
                boolean isForum = postDetailViewModel != null && (postDetailViewModel.enterSource == 8 || postDetailViewModel.enterSource==3);
                // enter_source_forum_id    String    进入板块的id
                mProperties.put("enter_source_forum_id", isForum ? ""+ SPUtils.getInstance().getInt("BDC_SELECT_PLATE_ID", -1) : "");

                String forumName = "";
                if(isForum){
                    forumName = SPUtils.getInstance().getString("BDC_SELECT_PLATE_NAME");
                }
                // For a search entry (22), isForum is false, yet forumName is replaced by the view
                // model's sourceTag, so enter_source_forum_name carries the search tab text.
                if(postDetailViewModel != null && postDetailViewModel.enterSource == 22){//搜索
                    forumName = NullChecker.NullStr(postDetailViewModel.sourceTag);
                }
                // enter_source_forum_name  String    进入频道内-板块的名称 / 进入搜索页面：点击tab名称
                mProperties.put("enter_source_forum_name", NullStr(forumName));
                // enter_source_forum_sort  进入板块或搜索页面时的排序
                String forumSortVal = (postDetailViewModel != null && (postDetailViewModel.enterSource == 8 || postDetailViewModel.enterSource == 22)) ? postDetailViewModel.postSource : "";
                // The sort carries postSource only for plate entry 8 or search entry 22. Entry 3
                // counts as a plate for the id and name, but it gets "" here.
                mProperties.put("enter_source_forum_sort", forumSortVal);
                // enter_source_post_id    String  进入帖子详情页面的来源ID
                mProperties.put("enter_source_post_id", postDetailViewModel == null ? "" : NullChecker.NullStr(postDetailViewModel.topicSourceTag));


                // 列表透传的扩展埋点字段
                if (postDetailViewModel != null) {
                    // Extension fields passed through from the list are merged into the same map
                    // by putTrackProp, after the keys above.
                    DiscussAreaResponse.DiscussAreaPostListExtTrack.putTrackProp(mProperties, postDetailViewModel.extraTrack);
                }
            }

            // AI status and show_ai_mark (CODE_1 with a label, CODE_2 without) are sent only for
            // read and collect.
            if(event.equals("post_read") || event.equals("post_collect") ) {

                // AI辅助内容开关状态
                mProperties.put("ai_content_switch_status", response.isAiContent());

                // show_ai_mark  是否展示AI标识  展示为 1，不展示为 2
                mProperties.put("show_ai_mark", TextUtils.isEmpty(response.getAiContentLabel()) ? CODE_2 : CODE_1);
            }

            // post_read_done is the only event that skips post_type and video_id.
            if(!event.equals("post_read_done")){
                // 添加 post_type
                mProperties.put("post_type", response.getPostTypeTrackStr());
                mProperties.put("video_id", response.getVideoId());
            }


            // 进入来源
            if (postDetailViewModel != null) mProperties.put("enter_source", postDetailViewModel.enterSource);

            // post_comefrom falls back to "其他" when the post's come-from text is empty.
            mProperties.put("post_comefrom", !TextUtils.isEmpty(response.getTopicComefrom()) ? response.getTopicComefrom() : "其他");

            // event_id comes from the view model's stored detail response, not from the response
            // argument, and is added only when non-empty.
            if(postDetailViewModel != null && postDetailViewModel.postDetailResponse != null && !TextUtils.isEmpty(postDetailViewModel.postDetailResponse.getActivityId()) ){
                mProperties.put("event_id", postDetailViewModel.postDetailResponse.getActivityId());
            }

            BdcLogger.bdcUploadPoinsLog(event, gameId, null, mProperties);

        } catch (Exception e) {onError(e);}
    }


    /**
     * postEdit
     * 帖子编辑页
     */
    public static void publishChange(List<String> topicIds, List<String> topicNames, Map<String, Object>  mProperties1, boolean aiSwitchStatus){
        // Copies mProperties1 into a new HashMap, so the topic and AI keys added here do not
        // change the caller's map, and they overwrite any same-named keys in the copy. A null
        // mProperties1 makes the copy constructor throw, which is caught and logged with nothing
        // uploaded.
        try {
            Map<String, Object> mProperties = new HashMap<>(mProperties1);
            if(!NullChecker.isEmpty(topicIds)){
                mProperties.put("topic_ids", topicIds);
            }
            else {
                mProperties.put("topic_ids", new ArrayList<>());
            }
            if(!NullChecker.isEmpty(topicNames)){
                mProperties.put("topic_names", topicNames);
            }
            else {
                mProperties.put("topic_names", new ArrayList<>());
            }

            mProperties.put("ai_content_switch_status", aiSwitchStatus);

            BdcLogger.bdcUploadPoinsLog("post_change",""+SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2), null, mProperties);
        } catch (Exception e) {
            onError(e);
        }
    }


    /**
     * publisherDelete
     */
    public static void publisherDelete(int del_type, long post_id, long comment_id, long reply_id) {
        try {
            Map<String, Object> mProperties = new HashMap<>();

            mProperties.put("del_type", del_type);
            mProperties.put("post_id", "" + post_id);
            // comment_id and reply_id are sent as "" when zero or negative. Example: del_type 1,
            // post 9, comment 5, reply 0 gives post_id "9", comment_id "5", reply_id "".
            mProperties.put("comment_id", (comment_id > 0 ? ("" + comment_id) : ""));
            mProperties.put("reply_id", (reply_id > 0 ? ("" + reply_id) : ""));

            BdcLogger.bdcUploadPoinsLog("post_remark_del", ""+SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2), null, mProperties);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * 详情页点赞
     */
    public static void postLike(PostDetailResponse.PostDetailBean data, PostDetailViewModel postDetailViewModel) {
        // Both data and the view model are required. Forum fields come from the post's own forum
        // object rather than GameConfigUtils. like_sum adds one when the view model's detail
        // response shows isLike 0: 10 likes is sent as 11. With no detail response, the count is
        // sent unchanged.
        if (data == null || postDetailViewModel == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();

            PostDetailResponse.PostDetailBean.GameForumListBean board = data.getGameForumVo();
            if (board != null) {
                mProperties.put("forum_id", "" + board.getId());
                mProperties.put("forum_name", board.getName());
            }

            {
                // 相关话题、所有话题的id
                List<TopicItemBean> topicList = data.getTopicList();
                // Topic keys are added only when the post has topics, then as empty lists if
                // filtering yields nothing.
                if (!NullChecker.isEmpty(topicList)) {
                    List<String> topicIds = TopicTagItem.filterTopicIdsOri(topicList);
                    List<String> topicNames = TopicTagItem.filterTopicNamesOri(topicList);
                    if (!NullChecker.isEmpty(topicIds)) {
                        mProperties.put("topic_ids", topicIds);
                    }else {
                        mProperties.put("topic_ids", new ArrayList<>());
                    }

                    if (!NullChecker.isEmpty(topicNames)) {
                        mProperties.put("topic_names", topicNames);
                    }
                    else {
                        mProperties.put("topic_names", new ArrayList<>());
                    }
                }
            }

            // 浏览量
            mProperties.put("read_sum", data.getBrowseCount());
            // 点赞量（尚未点赞时加上本次点赞）
            mProperties.put("like_sum", postDetailViewModel.postDetailResponse==null || postDetailViewModel.postDetailResponse.getIsLike() != 0  ? data.getLikeCount() :(data.getLikeCount()+1));
            // 评论量
            mProperties.put("comment_sum", data.getCommentCount());

            // 展现信息相关
            {
                if (!TextUtils.isEmpty(data.getTrackShowId())) {
                    // 展现 id
                    mProperties.put("show_id", data.getTrackShowId());
                    // 展现时间
                    mProperties.put("show_time", data.getTrackShowTime());
                    // 展现板块id
                    mProperties.put("show_forum_id", Objects.equals(data.getTopicComefrom(), "首页")? "" + SPUtils.getInstance().getInt("BDC_SELECT_PLATE_ID", -1) : "");
                    mProperties.put("show_forum_name", Objects.equals(data.getTopicComefrom(), "首页") ? NullStr(SPUtils.getInstance().getString("BDC_SELECT_PLATE_NAME")) : "");
                }
            }

            if(!TextUtils.isEmpty(postDetailViewModel.postTitle) && !TextUtils.isEmpty(postDetailViewModel.postCoverUrl)){
                // 实验分组
                mProperties.put("test_groupid", postDetailViewModel.postTitle);
                // 推荐id
                mProperties.put("rec_id", postDetailViewModel.postCoverUrl);
            }

            // 帖子id
            mProperties.put("post_id", "" + data.getId());
            // 帖子类型
            mProperties.put("post_type", data.getPostTypeTrackStr());
            mProperties.put("video_id", data.getVideoId());

            // 是否原创，是 1, 不是 0
            mProperties.put("original_id", data.isCopyRight()?"1":"0");

            // event_id is taken from the view model's stored detail response and only when
            // non-empty.
            if(postDetailViewModel.postDetailResponse != null && !TextUtils.isEmpty(postDetailViewModel.postDetailResponse.getActivityId()) ){
                mProperties.put("event_id", postDetailViewModel.postDetailResponse.getActivityId());
            }

            // List extension fields are merged after the keys above.
            DiscussAreaResponse.DiscussAreaPostListExtTrack.putTrackProp(mProperties,postDetailViewModel.extraTrack);

            // 点赞类型：1=列表页点赞 2=详情页点赞
            mProperties.put("show_comefrom", 6);
            // The detail page always sends 2 here; the list overload sends 1.
            mProperties.put("post_like_type", 2);
            mProperties.put("enter_source", postDetailViewModel.enterSource);
            mProperties.put("post_title", data.getPostTitle());


            // Same plate rule as postDetailBDC: 8 or 3 reads the stored plate id and name, 22
            // takes sourceTag as the name, and only 8 and 22 carry postSource as the sort.
            boolean isForum = postDetailViewModel.enterSource == 8 || postDetailViewModel.enterSource==3;
            mProperties.put("enter_source_forum_id", (isForum ? ""+ SPUtils.getInstance().getInt("BDC_SELECT_PLATE_ID", -1) : ""));
            String forumName = "";
            if(isForum){
                forumName = SPUtils.getInstance().getString("BDC_SELECT_PLATE_NAME");
            }
            if(postDetailViewModel.enterSource == 22){//搜索
                forumName = NullChecker.NullStr(postDetailViewModel.sourceTag);
            }
            mProperties.put("enter_source_forum_name", NullStr(forumName));
            mProperties.put("enter_source_forum_sort", (postDetailViewModel.enterSource == 8 || postDetailViewModel.enterSource == 22) ? postDetailViewModel.postSource : "");
            mProperties.put("enter_source_post_id", NullChecker.NullStr(postDetailViewModel.topicSourceTag));

            mProperties.put("ai_content_switch_status", data.isAiContent());
            mProperties.put("show_ai_mark", TextUtils.isEmpty(data.getAiContentLabel()) ? CODE_2 : CODE_1);

            // 帖子所属游戏id
            String gameId = data.getGameId()!=null ? ("" + data.getGameId()) : CODE_2;

            // The game id falls back to CODE_2 when getGameId returns null.
            BdcLogger.bdcUploadPoinsLog("post_like", gameId, null, mProperties);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * 列表页点赞
     */
    public static void postLike(HomeOffWaterResponse.PostListBean post, String from, DiscussAreaViewModel discussAreaViewModel) {
        // A null post returns before the try. from must be non-null: getShowComeFrom switches on
        // it, and a null throws there and is logged.
        if (post == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();

            // 展现数据相关
            int from_showFrom = getShowComeFrom(post, from);

            // Counts and show fields are added only when the from tag maps to a known source
            // (non-zero). An unknown tag still uploads forum, topic, post and AI fields. like_sum
            // adds one when the post's isLike is 0: 7 likes is sent as 8.
            if (from_showFrom != 0) {

                // 浏览量
                mProperties.put("read_sum", post.getBrowseCount());
                // 点赞量（尚未点赞时加上本次点赞）
                mProperties.put("like_sum", post.getIsLike() != 0 ? post.getLikeCount() : (post.getLikeCount()+1));
                // 评论量
                mProperties.put("comment_sum", post.getCommentCount());


                // 展现数据相关
                mProperties.put("show_id", post.getTrackShowId());
                mProperties.put("show_time", post.getTrackShowTime());
                mProperties.put("show_comefrom", from_showFrom);
                // show_forum_id    show_forum_name
                mProperties.put("show_forum_id", from_showFrom == 1 ? "" + SPUtils.getInstance().getInt("BDC_SELECT_PLATE_ID", -1) : "");
                String showForumName = from_showFrom == 1 ? SPUtils.getInstance().getString("BDC_SELECT_PLATE_NAME") : "";
                mProperties.put("show_forum_name", NullStr(showForumName));


            }

            // 业务属性
            {
                // 板块信息
                GameConfigResponse.GameForumListBean board = GameConfigUtils.getGameForumByForumId(post.getGameForumId());
                if (board != null) {
                    mProperties.put("forum_id", "" + board.getId());
                    mProperties.put("forum_name", board.getName());
                }

                List<TopicItemBean> topicList = post.getTopicList();
                if (!NullChecker.isEmpty(topicList)) {

                    List<String> topicIds = TopicTagItem.filterTopicIdsOri(topicList);
                    if (!NullChecker.isEmpty(topicIds)) {
                        mProperties.put("topic_ids", topicIds);
                    }else {
                        mProperties.put("topic_ids", new ArrayList<>());
                    }

                    List<String> topicNames = TopicTagItem.filterTopicNamesOri(topicList);
                    if (!NullChecker.isEmpty(topicNames)) {
                        mProperties.put("topic_names", topicNames);
                    }
                    else {
                        mProperties.put("topic_names", new ArrayList<>());
                    }
                }
            }

            // Recommendation and pass-through fields come from the list view model's last
            // response; they are skipped when either is null.
            if(discussAreaViewModel!=null && discussAreaViewModel.lastResponse != null){
                // 实验分组
                mProperties.put("test_groupid", discussAreaViewModel.lastResponse.getExpGroupId());
                // 推荐id
                mProperties.put("rec_id", discussAreaViewModel.lastResponse.getRecommendId());
                // 埋点的传递字段
                mProperties.put("scm", ""+NullChecker.NullStr(discussAreaViewModel.lastResponse.scm));
                mProperties.put("group", ""+NullChecker.NullStr(discussAreaViewModel.lastResponse.group));
                mProperties.put("request_id", ""+NullChecker.NullStr(discussAreaViewModel.lastResponse.requestId));
            }

            // 帖子id
            mProperties.put("post_id", "" + post.getPostId());
            // 帖子类型
            mProperties.put("post_type", post.getPostTypeTrackStr());

            // 点赞类型：1=列表页点赞 2=详情页点赞
            mProperties.put("post_like_type", 1);
            // enter_source uses getEnterSource's mapping, which differs from show_comefrom: "area"
            // gives 8 here but 1 above.
            mProperties.put("enter_source", getEnterSource(from));

            mProperties.put("post_title", post.getPostTitle());

            // Only "area" counts as a plate entry. The sort then comes from the list view model's
            // forum sort, or "" when there is no view model.
            boolean isForum = from.equals("area");
            mProperties.put("enter_source_forum_id", (isForum? ("" + SPUtils.getInstance().getInt("BDC_SELECT_PLATE_ID", -1)) : ""));
            String forumName = "";
            if(isForum){
                forumName = SPUtils.getInstance().getString("BDC_SELECT_PLATE_NAME");
            }
            mProperties.put("enter_source_forum_name", NullStr(forumName));
            mProperties.put("enter_source_forum_sort", isForum && discussAreaViewModel != null ? discussAreaViewModel.getForumSort():"");


            mProperties.put("video_id", post.getVideoId() );

            mProperties.put("ai_content_switch_status", post.isAiContent());
            mProperties.put("show_ai_mark", TextUtils.isEmpty(post.getAiContentLabel())? CODE_2 : CODE_1);

            // 帖子所属游戏id
            String gameId = "" + post.getGameId();

            BdcLogger.bdcUploadPoinsLog("post_like", gameId, null, mProperties);
        } catch (Exception e) {
            onError(e);
        }
    }


    /**
     * 帖子分享
     * sharePlatform：1-微信，2-朋友圈，3-QQ，4-QQ空间，7-微博，其他-复制链接
     */
    public static void sharePost(int sharePlatform, MultiItemBean multiItemData) {

        // share_platform_type is 3 for platform 5, 2 for 7 (微博) and 0 otherwise. Example:
        // sharePlatform 5 gives type 3 and, through the final else below, code "5" and name 复制链接.
        // sharePlatform 6 also becomes 复制链接, but with type 0.
        int share_type = 0;
        {
            if (sharePlatform == 5) {// 复制链接
                share_type = 3;
            }
            else if (sharePlatform == 7) {// 微博
                share_type = 2;
            }
        }
        try {
            // 平台名称和对应平台值字段
            String platformStr;
            String platformCode;
            {
                // Values 1–4 map to CODE_1..CODE_4 and 7 maps to "7"; every other value, 5
                // included, is reported as copy link with CODE_5.
                if (sharePlatform == 1) {// 微信
                    platformStr = "微信";
                    platformCode = CODE_1;
                } else if (sharePlatform == 2) {
                    platformStr = "微信朋友圈";
                    platformCode = CODE_2;
                } else if (sharePlatform == 3) {
                    platformStr = "QQ";
                    platformCode = CODE_3;
                } else if (sharePlatform == 4) {
                    platformStr = "QQ空间";
                    platformCode = CODE_4;
                }
                else if (sharePlatform == 7) {// 微博
                    platformStr = "微博";
                    platformCode = "7";
                } else {// 复制链接
                    platformStr = "复制链接";
                    platformCode = CODE_5;
                }
            }

            {
                // 业务属性
                Map<String, Object> mProperties = new HashMap<>();

                mProperties.clear();
                mProperties.put("share_platform", "" + platformCode);
                mProperties.put("share_platform_name", platformStr);


                mProperties.put("share_platform_type", share_type);

                // multiItemData must be non-null; a null throws here inside the try and is logged
                // without upload. post_id and forum_id are built by concatenation, so they are
                // never null.
                String id = "" + multiItemData.getPostId();
                String forumId = "" + multiItemData.getGameForumId();
                GameConfigResponse.GameForumListBean board = GameConfigUtils.getGameForumByForumId(multiItemData.getGameForumId());

                mProperties.put("post_id", id == null ? null : id);
                mProperties.put("forum_id", forumId == null ? null : forumId);
                // forum_name is "" when no forum config matches the post's forum id.
                mProperties.put("forum_name", board == null ? "" : board.getName());

                // Both topic keys are always present, as empty lists when filtering yields
                // nothing. post_type below is 视频帖 only for post type 2; every other type is
                // reported as 图文帖.
                List<String> topicNames = TopicTagItem.filterTopicNamesOri(multiItemData.getTopics());
                if (!NullChecker.isEmpty(topicNames)) {
                    mProperties.put("topic_names", topicNames);
                } else {
                    mProperties.put("topic_names", new ArrayList<>());
                }
                List<String> topicIds = TopicTagItem.filterTopicIdsOri(multiItemData.getTopics());
                if (!NullChecker.isEmpty(topicIds)) {
                    mProperties.put("topic_ids", topicIds);
                } else {
                    mProperties.put("topic_ids", new ArrayList<>());
                }
                // 帖子类型
                mProperties.put("post_type", multiItemData.getPostType() == 2 ? "视频帖" : "图文帖");

                mProperties.put("video_id",multiItemData.getVideoId());
                // 帖子所属游戏id
                String gameId = ""+multiItemData.getGameId();

                BdcLogger.bdcUploadPoinsLog("post_share", gameId, null, mProperties);
            }

        } catch (Exception e) {onError(e);}
    }

    /**
     * H5 分享
     * platType：1-微信，2-朋友圈，3-QQ，4-QQ空间，7-微博，其他-复制链接
     */
    public static void shareH5(int platType, PostShareBean shareData, String gameId) {
        // Uses the same platform mapping as sharePost, but share_type becomes 1 when the share
        // data carries music info with action type 1. That check comes after the 5 and 7 checks,
        // so copy link keeps 3 and 微博 keeps 2. A null action type throws at intValue, and the
        // exception is caught and logged.
        int share_type = 0;
        try {
            if (platType == 5) {// 复制链接
                share_type = 3;
            } else if (platType == 7) {// 微博
                share_type = 2;
            } else if (shareData != null && shareData.getMusicInfoBean() != null
                    && shareData.getMusicInfoBean().getActionType().intValue() == 1) {
                share_type = 1;
            }
            String platformStr;
            String platformCode;
            if (platType == 1) {
                platformStr = "微信";
                platformCode = CODE_1;
            } else if (platType == 2) {
                platformStr = "微信朋友圈";
                platformCode = CODE_2;
            } else if (platType == 3) {
                platformStr = "QQ";
                platformCode = CODE_3;
            } else if (platType == 4) {
                platformStr = "QQ空间";
                platformCode = CODE_4;
            } else if (platType == 7) {
                platformStr = "微博";
                platformCode = "7";
            } else {
                platformStr = "复制链接";
                platformCode = CODE_5;
            }
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("share_platform", "" + platformCode);
            mProperties.put("share_platform_name", platformStr);
            mProperties.put("share_platform_type", share_type);
            // event_id and gametool_id are added only with share data, each NullStr'd to "" when
            // missing.
            if (shareData != null) {
                mProperties.put("event_id", NullChecker.NullStr(shareData.getEvent_id()));
                mProperties.put("gametool_id", NullChecker.NullStr(shareData.getGametool_id()));
            }
            BdcLogger.bdcUploadPoinsLog("h5_share", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 点击搜索-用户在搜索输入框输入内容后，点击搜索
     */
    public static void postSearchWord(String searchWord, String gameId, String searchUniId,String search_tab_name,Integer sort,Integer type,Integer time) {
        // A null search word returns before the try, while an empty one is still sent. The three
        // filters are encoded as strings in the lines below.
        if (searchWord == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();

            mProperties.put("device_id", TextUtils.isEmpty(DeviceIdentifier.getIdentify()) ? null : DeviceIdentifier.getIdentify());
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            mProperties.put("search_word_content", searchWord);
            mProperties.put("search_tab_name",search_tab_name);
            mProperties.put("search_unique_ID", searchUniId);
            // filter_type_sort is plain concatenation, so a null sort is sent as the text "null".
            mProperties.put("filter_type_sort", ""+sort);
            // The content filter is shifted up by one: 0 gives "1", 1 gives "2", and null also
            // gives "1". The time filter maps null to "1", 1 to "2", 3 to "3", 7 to "4", and any
            // other value to "5". Example: time 30 gives "5".
            mProperties.put("filter_type_content", type == null ? "1" : (""+(type+1)));
            mProperties.put("filter_type_time",  time == null ? "1" : (time==1?"2":(time==3 ? "3" : (time==7?"4":"5"))));

            // searchTriggerType is read before upload, so a value set just before this call is
            // attached to this one search_word event.
            mProperties.put("search_trigger_type", searchTriggerType);

            BdcLogger.bdcUploadPoinsLog("search_word", gameId, null, mProperties);

            // The reset runs only after a successful upload. If anything above throws, the reset
            // is skipped and the previous trigger type carries into the next search.
            searchTriggerType = "1";
        } catch (Exception e) {onError(e);}
    }

    /**
     * 搜索页展现
     */
    public static void searchShow(String search_unique_ID, String gameId, String click_search_location) {
        // search_unique_ID ties this page show to the search_word, result and bounce events that
        // carry the same key.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("search_unique_ID", search_unique_ID);
            mProperties.put("click_search_location", click_search_location);
            BdcLogger.bdcUploadPoinsLog("search_show", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 搜索跳出
     */
    public static void searchBounce(String search_unique_ID, String gameId, int search_result_click_sum, int search_query_sum) {
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("search_unique_ID", search_unique_ID);
            mProperties.put("search_result_click_sum", search_result_click_sum);
            mProperties.put("search_query_sum", search_query_sum);
            // search_click is derived from search_query_sum: 0 queries gives false, and 2 gives
            // true.
            mProperties.put("search_click", search_query_sum > 0);
            BdcLogger.bdcUploadPoinsLog("search_bounce", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 搜索查看更多
     */
    public static void searchMoreClick(String gameId) {
        try {
            Map<String, Object> mProperties = new HashMap<>();
            BdcLogger.bdcUploadPoinsLog("search_more_click", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 搜索结果点击
     */
    public static void searchResultClick(String search_unique_ID, String gameId, String post_id,
                                         String search_word_content, String forum_name, int search_result_content_position,
                                         int search_result_click_sorting, int search_result_page_scroll, String searchTabName,
                                         Integer filter_type_sort, Integer filter_type_content, Integer filter_type_time) {
        // Uses the same filter encodings as postSearchWord. After each null check, the comparisons
        // unbox the Integer, and a null filter_type_sort is sent as "null" through concatenation.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("search_unique_ID", search_unique_ID);
            mProperties.put("post_id", post_id);
            mProperties.put("search_word_content", search_word_content);
            mProperties.put("forum_name", forum_name);
            mProperties.put("search_result_content_position", search_result_content_position);
            mProperties.put("search_result_click_sorting", search_result_click_sorting);
            mProperties.put("search_result_page_scroll", search_result_page_scroll);
            mProperties.put("search_tab_name", searchTabName);
            mProperties.put("filter_type_sort", "" + filter_type_sort);
            // Example: filter_type_content 2 gives "3"; filter_type_time 7 gives "4".
            mProperties.put("filter_type_content", filter_type_content == null ? "1" : ("" + (filter_type_content + 1)));
            mProperties.put("filter_type_time", filter_type_time == null ? "1"
                    : (filter_type_time == 1 ? "2" : (filter_type_time == 3 ? "3" : (filter_type_time == 7 ? "4" : "5"))));
            BdcLogger.bdcUploadPoinsLog("search_result_click", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 搜索结果展现
     */
    public static void searchResultShow(String search_unique_ID, String gameId, String post_id,
                                        String search_word_content, String searchTabName, int searchContentPosition) {
        // Sends the shown position and tab name with the search id, keyword and post id.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("search_unique_ID", search_unique_ID);
            mProperties.put("post_id", post_id);
            mProperties.put("search_word_content", search_word_content);
            mProperties.put("search_result_content_position", searchContentPosition);
            mProperties.put("search_tab_name", searchTabName);
            BdcLogger.bdcUploadPoinsLog("search_result_show", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 搜索联想词点击
     */
    public static void searchSuggestClick(String search_unique_ID, String gameId, String input_before_show,
                                          int suggest_show_num, List<String> suggest_show_list, String suggest_keyword, int suggest_position_click) {
        // The sent keys differ from the parameter names: input_before_show goes out as
        // input_before_click, and suggest_show_num and suggest_show_list as suggest_click_num and
        // suggest_click_list.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("search_unique_ID", search_unique_ID);
            mProperties.put("input_before_click", input_before_show);
            mProperties.put("suggest_click_num", suggest_show_num);
            mProperties.put("suggest_click_list", suggest_show_list);
            mProperties.put("suggest_keyword", suggest_keyword);
            mProperties.put("suggest_position_click", suggest_position_click);
            BdcLogger.bdcUploadPoinsLog("search_suggest_click", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 搜索联想词展现
     */
    public static void searchSuggestShow(String search_unique_ID, String gameId, String input_before_show,
                                         int suggest_show_num, List<String> suggest_show_list) {
        // The list is put as the List object itself, next to its count.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("search_unique_ID", search_unique_ID);
            mProperties.put("input_before_show", input_before_show);
            mProperties.put("suggest_show_num", suggest_show_num);
            mProperties.put("suggest_show_list", suggest_show_list);
            BdcLogger.bdcUploadPoinsLog("search_suggest_show", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 搜索 tab 切换
     */
    public static void searchTab(String gameId, String searchContent, String searchTabFrom) {
        // Only the keyword and the tab the switch came from are sent, under the caller's game id.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("search_word_content", searchContent);
            mProperties.put("search_tab_from", searchTabFrom);
            BdcLogger.bdcUploadPoinsLog("search_tab", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 搜索 H5 结果点击
     */
    public static void search_h5_result_click(ToolContentRespTopList searchTypeBean, Integer mGameId, String mKeyword, String searchUniId) {
        // id, title and link are read as public fields of the bean. mGameId is an Integer, so a
        // null is sent as "null" in the game id slot.
        if (searchTypeBean == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("search_h5_result_ID", searchTypeBean.id);
            mProperties.put("search_unique_ID", searchUniId);
            mProperties.put("search_word_content", mKeyword);
            mProperties.put("search_h5_result_name", searchTypeBean.title);
            mProperties.put("search_h5_result_link", searchTypeBean.link);
            BdcLogger.bdcUploadPoinsLog("search_h5_result_click", "" + mGameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 搜索 H5 结果展现
     */
    public static void search_h5_result_show(ToolContentRespTopList searchTypeBean, Integer mGameId, String mKeyword, String searchUniId) {
        // Same fields as the click variant, under search_h5_result_show.
        if (searchTypeBean == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("search_h5_result_ID", searchTypeBean.id);
            mProperties.put("search_unique_ID", searchUniId);
            mProperties.put("search_word_content", mKeyword);
            mProperties.put("search_h5_result_name", searchTypeBean.title);
            mProperties.put("search_h5_result_link", searchTypeBean.link);
            BdcLogger.bdcUploadPoinsLog("search_h5_result_show", "" + mGameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 个人主页搜索结果点击
     */
    public static void profileSearchResultClick(boolean isMine, HomeOffWaterResponse.PostListBean post, String mKeyword, int position, String tabName) {
        // profile_type is 1 for the user's own profile and 2 for another's. post is not
        // null-checked: a null post throws inside the try, and the call is logged without upload.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("profile_type", isMine ? 1 : 2);
            mProperties.put("post_id", post.getPostId());
            mProperties.put("search_result_content_position", position);
            mProperties.put("search_word_content", mKeyword);
            mProperties.put("search_tab_name", tabName);
            BdcLogger.bdcUploadPoinsLog("profile_search_result_click", "" + post.getGameId(), null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 个人主页搜索结果展现
     */
    public static void profileSearchResultShow(boolean isMine, HomeOffWaterResponse.PostListBean post, int position, String mKeyword, String tabName) {
        // Same fields as the click; note that position comes before the keyword in this parameter
        // list.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("profile_type", isMine ? 1 : 2);
            mProperties.put("post_id", post.getPostId());
            mProperties.put("search_result_content_position", position);
            mProperties.put("search_tab_name", tabName);
            mProperties.put("search_word_content", mKeyword);
            BdcLogger.bdcUploadPoinsLog("profile_search_result_show", "" + post.getGameId(), null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 个人主页搜索展现
     */
    public static void profileSearchShow(boolean isMine) {
        // profile_type follows the same 1 or 2 rule, with CODE_2 as the game id.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("profile_type", isMine ? 1 : 2);
            BdcLogger.bdcUploadPoinsLog("profile_search_show", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 个人主页搜索词
     */
    public static void profileSearchWord(boolean isMine, String mKeyword, String tabName) {
        // Sends the keyword and tab with the profile type, and no post.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("profile_type", isMine ? 1 : 2);
            mProperties.put("search_word_content", mKeyword);
            mProperties.put("search_tab_name", tabName);
            BdcLogger.bdcUploadPoinsLog("profile_search_word", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 侧边栏点击
     */
    public static void com_sidebar_click(String keyWord, String showStr) {
        // Both strings are forwarded unchanged, and the game id slot is "".
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("click_scenario", keyWord);// 点击场景
            mProperties.put("scenario_content", showStr);// 点击内容

            BdcLogger.bdcUploadPoinsLog("com_sidebar_click", "", null, mProperties);
        } catch (Exception e) {onError(e);}
    }


    /**
     * exposure_scenario is CODE_2 when the sidebar was opened by a button click and CODE_1
     * otherwise.
     */
    public static void com_sidebar_exposure( boolean isClickBtn) {
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("exposure_scenario", (isClickBtn ? CODE_2 : CODE_1));// 展现场景
            BdcLogger.bdcUploadPoinsLog("com_sidebar_exposure", "", null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 进入来源：板块 8，动态 9，我的/个人主页搜索 10，话题 11，搜索 22，其他 0
     */
    public static int getEnterSource(String from) {
        // Tags map to codes: area 8, trend 9, topic 11, search 22, and mine or profile_search 10.
        // Any other tag keeps 0. There is no try here, so a null from throws NullPointerException
        // from the string switch straight to the caller.
        int ret = 0;// 默认是其他

        switch (from) {
            case "area":
                ret = 8;
                break;


            case "trend":
                ret = 9;
                break;
            case "topic":
                ret = 11;
                break;

            case "mine":
            case "profile_search":
                ret = 10;
                break;

            case "search":
                ret = 22;
                break;
        }

        return ret;
    }


    /**
     * 展现来源：板块 1，动态 2，话题 3，他人主页 4，自己主页 5，搜索 7，个人主页搜索 9，其他 0
     */
    public static int getShowComeFrom(HomeOffWaterResponse.PostListBean post, String from) {
        // A null post returns 0 before from is read; otherwise from must be non-null for the
        // switch. Codes: area 1, trend 2, topic 3, search 7, profile_search 9, and any other tag
        // 0.
        int ret_showFrom = 0;
        if (post == null) return ret_showFrom;
        {
            switch (from) {
                case "area": {
                    ret_showFrom = 1;
                    break;
                }


                case "trend": {
                    ret_showFrom = 2;
                    break;
                }

                case "topic": {
                    ret_showFrom = 3;
                    break;
                }
                case "search": {
                    ret_showFrom = 7;
                    break;
                }

                case "profile_search":
                    ret_showFrom = 9;
                    break;
                // Only the mine tag looks at the post: 5 when its viewed user id equals the
                // logged-in user id by Objects.equals, 4 otherwise. Two null ids compare equal and
                // give 5.
                case "mine": {

                    // 区分是否是自己的主页
                    if (Objects.equals(post.getLocalViewUserId(), UserCenter.getInstance().getUserId())) {
                        ret_showFrom = 5;
                    } else {
                        ret_showFrom = 4;
                    }

                    break;
                }
            }
        }
        return ret_showFrom;
    }

    /**
     * redirect_content depends on the content type: 0 gives "", 1 gives the post id from the param
     * ("" without one), and any other value gives the H5 url. post_title is added only for type 1
     * with a non-empty title.
     */
    public static void postAdShow(ScreenResponse.OpenScreenAdBean adOpenScreenAdEntity) {
        if(adOpenScreenAdEntity==null)return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 开屏展现
            mProperties.put("device_id", TextUtils.isEmpty(DeviceIdentifier.getIdentify()) ? null : DeviceIdentifier.getIdentify());
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            mProperties.put("splash_screen_name", adOpenScreenAdEntity.getName());
            mProperties.put("redirect_type", adOpenScreenAdEntity.getContentType());
            String postId = "";
            if(adOpenScreenAdEntity.getParam()!=null && adOpenScreenAdEntity.getParam().getPostId() != null){
                postId = adOpenScreenAdEntity.getParam().getPostId();
            }
            String h5 = adOpenScreenAdEntity.getH5Url();
            // 0：无跳转   1：帖子id   其他：h5链接地址
            String redirectContent;
            // The switch unboxes getContentType if it is an Integer; a null would throw here and
            // be logged without upload.
            switch (adOpenScreenAdEntity.getContentType()){
                case 0:
                    redirectContent = "";
                    break;
                case 1:
                    redirectContent = postId;
                    break;
                default:
                    redirectContent = h5;
                    break;
            }

            mProperties.put("redirect_content", redirectContent);

            if(adOpenScreenAdEntity.getContentType() == 1){
                if(!TextUtils.isEmpty(adOpenScreenAdEntity.getPostTitle())){
                    mProperties.put("post_title", adOpenScreenAdEntity.getPostTitle() );
                }
            }

            BdcLogger.bdcUploadPoinsLog("splash_screen_exposure", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * Same fields and redirect rule as postAdShow, uploaded as splash_screen_click.
     */
    public static void postAdClick(ScreenResponse.OpenScreenAdBean adOpenScreenAdEntity) {
        if(adOpenScreenAdEntity==null)return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 开屏点击
            mProperties.put("device_id", TextUtils.isEmpty(DeviceIdentifier.getIdentify()) ? null : DeviceIdentifier.getIdentify());
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            mProperties.put("splash_screen_name", adOpenScreenAdEntity.getName());
            mProperties.put("redirect_type", adOpenScreenAdEntity.getContentType());
            String postId = "";
            if(adOpenScreenAdEntity.getParam()!=null && adOpenScreenAdEntity.getParam().getPostId() != null){
                postId = adOpenScreenAdEntity.getParam().getPostId();
            }
            String h5 = adOpenScreenAdEntity.getH5Url();
            // 0：无跳转   1：帖子id   其他：h5链接地址
            String redirectContent;
            switch (adOpenScreenAdEntity.getContentType()){
                case 0:
                    redirectContent = "";
                    break;
                case 1:
                    redirectContent = postId;
                    break;
                default:
                    redirectContent = h5;
                    break;
            }
            mProperties.put("redirect_content", redirectContent);

            if(adOpenScreenAdEntity.getContentType() == 1){
                if(!TextUtils.isEmpty(adOpenScreenAdEntity.getPostTitle())){
                    mProperties.put("post_title", adOpenScreenAdEntity.getPostTitle() );
                }
            }

            BdcLogger.bdcUploadPoinsLog("splash_screen_click", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * Carousel exposure uses the same redirect rule as the splash events, plus cycle_image_id as a
     * string. The game id is the stored self-selected channel.
     */
    public static void postBannerShow(HomeBannerEntity adBannerEntity) {
        if(adBannerEntity==null)return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 轮播图展现
            mProperties.put("device_id", TextUtils.isEmpty(DeviceIdentifier.getIdentify()) ? null : DeviceIdentifier.getIdentify());
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            // The id is concatenated into a string, so a null id is sent as "null".
            mProperties.put("cycle_image_id", ""+adBannerEntity.getId() );
            mProperties.put("cycle_image_name", (adBannerEntity.getName() ));
            mProperties.put("redirect_type", adBannerEntity.getContentType());
            String postId = "";
            if(adBannerEntity.getParam()!=null && adBannerEntity.getParam().getPostId() != null){
                postId = adBannerEntity.getParam().getPostId();
            }
            String h5 = adBannerEntity.getH5Url();

            // 0：无跳转   1：帖子id   其他：h5链接地址
            String redirectContent;
            switch (adBannerEntity.getContentType()){
                case 0:
                    redirectContent = "";
                    break;
                case 1:
                    redirectContent = postId;
                    break;
                default:
                    redirectContent = h5;
                    break;
            }

            mProperties.put("redirect_content", redirectContent);

            if(adBannerEntity.getContentType() == 1){
                if(!TextUtils.isEmpty(adBannerEntity.getPostTitle())){
                    mProperties.put("post_title", adBannerEntity.getPostTitle() );
                }
            }

            BdcLogger.bdcUploadPoinsLog("cycle_image_exposure", ""+ SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2), null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * Same fields as postBannerShow, uploaded as cycle_image_click.
     */
    public static void postBannerClick(HomeBannerEntity adBannerEntity) {
        if(adBannerEntity==null)return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 轮播图点击
            mProperties.put("device_id", TextUtils.isEmpty(DeviceIdentifier.getIdentify()) ? null : DeviceIdentifier.getIdentify());
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            mProperties.put("cycle_image_id", ""+adBannerEntity.getId() );
            mProperties.put("cycle_image_name", (adBannerEntity.getName() ));
            mProperties.put("redirect_type", adBannerEntity.getContentType());
            String postId = "";
            if(adBannerEntity.getParam()!=null && adBannerEntity.getParam().getPostId() != null){
                postId = adBannerEntity.getParam().getPostId();
            }
            String h5 = adBannerEntity.getH5Url();

            // 0：无跳转   1：帖子id   其他：h5链接地址
            String redirectContent;
            switch (adBannerEntity.getContentType()){
                case 0:
                    redirectContent = "";
                    break;
                case 1:
                    redirectContent = postId;
                    break;
                default:
                    redirectContent = h5;
                    break;
            }
            mProperties.put("redirect_content", redirectContent);

            if(adBannerEntity.getContentType() == 1){
                if(!TextUtils.isEmpty(adBannerEntity.getPostTitle())){
                    mProperties.put("post_title", adBannerEntity.getPostTitle() );
                }
            }

            BdcLogger.bdcUploadPoinsLog("cycle_image_click", ""+ SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2), null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 官方资讯点击
     */
    public static void postGuanClick(InformationEntity.InormationBean infoBean, int type) {
        // official_info_style is fixed at "1", and official_info_source is the caller's type. The
        // game id slot is the stored self-selected channel.
        if (infoBean == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("device_id", TextUtils.isEmpty(DeviceIdentifier.getIdentify()) ? null : DeviceIdentifier.getIdentify());
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            mProperties.put("official_info_type", infoBean.getEventType());
            mProperties.put("official_info_pic", infoBean.getCoverUrl());
            mProperties.put("redirect_content", infoBean.getPostId());
            mProperties.put("official_info_source_sort", infoBean.getSourceSort());
            mProperties.put("post_title", infoBean.getPostTitle());
            // info_show_time is a java.util.Date built from the shelve time, which the Date
            // constructor reads as milliseconds since the epoch.
            mProperties.put("info_show_time", new Date(infoBean.getShelveTime()));
            mProperties.put("official_info_style", "1");
            mProperties.put("official_info_source", type);

            BdcLogger.bdcUploadPoinsLog("official_info_click", "" + SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2), null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 官方资讯展现，type 为 2 时同时上报帖子展现
     */
    public static void postGuanShow(InformationEntity.InormationBean infoBean, int type) {
        // Same fields as postGuanClick, uploaded as official_info_exposure.
        if (infoBean == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("device_id", TextUtils.isEmpty(DeviceIdentifier.getIdentify()) ? null : DeviceIdentifier.getIdentify());
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            mProperties.put("official_info_type", infoBean.getEventType());
            mProperties.put("official_info_pic", infoBean.getCoverUrl());
            mProperties.put("redirect_content", infoBean.getPostId());
            mProperties.put("post_title", infoBean.getPostTitle());
            mProperties.put("official_info_source_sort", infoBean.getSourceSort());
            mProperties.put("info_show_time", new Date(infoBean.getShelveTime()));
            mProperties.put("official_info_style", "1");
            mProperties.put("official_info_source", type);

            BdcLogger.bdcUploadPoinsLog("official_info_exposure", "" + SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2), null, mProperties);

            // For type 2 a second, minimal post_show is sent with empty show forum fields and
            // show_comefrom 10, a value getShowComeFrom never returns. It runs only after the
            // exposure upload returned without throwing.
            if (type == 2) {
                Map<String, Object> postShowProperties = new HashMap<>();
                postShowProperties.put("post_id", infoBean.getPostId());
                postShowProperties.put("post_title", infoBean.getPostTitle());
                postShowProperties.put("show_forum_id", "");
                postShowProperties.put("show_forum_name", "");
                postShowProperties.put("show_comefrom", 10);
                BdcLogger.bdcUploadPoinsLog("post_show", "" + SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2), null, postShowProperties);
            }
        } catch (Exception e) {onError(e);}
    }

    /**
     * Top-post exposure: redirect_content carries the post id, and the game id slot is the stored
     * self-selected channel.
     */
    public static void postTopShow(DiscussAreaResponse.TopListBean adTopListEntity) {
        if(adTopListEntity==null)return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 置顶帖展现
            mProperties.put("device_id", TextUtils.isEmpty(DeviceIdentifier.getIdentify()) ? null : DeviceIdentifier.getIdentify());
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            mProperties.put("redirect_content", (adTopListEntity.getPostId() ));
            mProperties.put("post_title", (adTopListEntity.getPostTitle() ));

            BdcLogger.bdcUploadPoinsLog("post_top_exposure", ""+ SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2), null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * Same fields as postTopShow, uploaded as post_top_click.
     */
    public static void postTopClick(DiscussAreaResponse.TopListBean adTopListEntity) {
        if(adTopListEntity==null)return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 置顶帖点击
            mProperties.put("device_id", TextUtils.isEmpty(DeviceIdentifier.getIdentify()) ? null : DeviceIdentifier.getIdentify());
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            mProperties.put("redirect_content", (adTopListEntity.getPostId() ));
            mProperties.put("post_title", (adTopListEntity.getPostTitle() ));

            BdcLogger.bdcUploadPoinsLog("post_top_click", ""+ SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2), null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * The game id comes from the hot word itself, not the stored channel. post_title is added only
     * when non-empty.
     */
    public static void postSearchShow(SearchHotEntity.SearchHotBean hotListBean) {
        if(hotListBean==null)return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 搜索热词展现
            mProperties.put("device_id", TextUtils.isEmpty(DeviceIdentifier.getIdentify()) ? null : DeviceIdentifier.getIdentify());
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            mProperties.put("search_info_id", hotListBean.getWordId() );
            mProperties.put("search_info_word", hotListBean.getKeyWord() );
            mProperties.put("redirect_type", hotListBean.getLinkType());
            mProperties.put("redirect_content", hotListBean.getLinkTarget() );
            if(!TextUtils.isEmpty(hotListBean.getPostTitle())){
                mProperties.put("post_title", (hotListBean.getPostTitle() ));
            }

            BdcLogger.bdcUploadPoinsLog("search_info_exposure", ""+hotListBean.getGameId(), null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * Overload taking a hot word bean; same fields as postSearchShow, uploaded as
     * search_info_click.
     */
    public static void postSearchClick(SearchHotEntity.SearchHotBean hotListBean) {
        if(hotListBean==null)return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 搜索热词点击
            mProperties.put("device_id", TextUtils.isEmpty(DeviceIdentifier.getIdentify()) ? null : DeviceIdentifier.getIdentify());
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            mProperties.put("search_info_id", hotListBean.getWordId() );
            mProperties.put("search_info_word", hotListBean.getKeyWord() );
            mProperties.put("redirect_type", hotListBean.getLinkType());
            mProperties.put("redirect_content", hotListBean.getLinkTarget() );
            if(!TextUtils.isEmpty(hotListBean.getPostTitle())){
                mProperties.put("post_title", (hotListBean.getPostTitle() ));
            }

            BdcLogger.bdcUploadPoinsLog("search_info_click", ""+hotListBean.getGameId(), null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * Tool exposure for a wiki entry, under the stored self-selected channel.
     */
    public static void postWikiShow(WikiVoEntity.GameWikiVoMap.WikiBean hotListBean) {
        if(hotListBean==null)return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 工具展现
            mProperties.put("device_id", TextUtils.isEmpty(DeviceIdentifier.getIdentify()) ? null : DeviceIdentifier.getIdentify());
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            mProperties.put("tool_id", hotListBean.getId() );
            mProperties.put("tool_name", hotListBean.getWikiName() );// wikiName
            mProperties.put("redirect_type", hotListBean.getWikiType());// wikiType
            // For wiki type 1 this is the param's post id, or "" when the param or its id is
            // missing; for any other type it is getUrl(). Example: type 1 with no param gives "",
            // and type 2 gives the url.
            String url = hotListBean.getWikiType() == 1 ?  "" + (hotListBean.getParam() != null && hotListBean.getParam().getPostId()!=null ? hotListBean.getParam().getPostId() : "") : hotListBean.getUrl();
            mProperties.put("redirect_content", (url ));// url
            // post_title needs type 1, a non-null param and a non-empty title.
            if(hotListBean.getWikiType() == 1 && hotListBean.getParam() != null){
                if(!TextUtils.isEmpty(hotListBean.getPostTitle())){
                    mProperties.put("post_title", (hotListBean.getPostTitle() ));
                }
            }

            BdcLogger.bdcUploadPoinsLog("tool_exposure", "" + SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2), null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * Same fields and url rule as postWikiShow, uploaded as tool_click.
     */
    public static void postWikiClick(WikiVoEntity.GameWikiVoMap.WikiBean hotListBean) {
        if(hotListBean==null)return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            // 工具点击
            mProperties.put("device_id", TextUtils.isEmpty(DeviceIdentifier.getIdentify()) ? null : DeviceIdentifier.getIdentify());
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            mProperties.put("tool_id", hotListBean.getId() );
            mProperties.put("tool_name", hotListBean.getWikiName());// wikiName
            mProperties.put("redirect_type", hotListBean.getWikiType());// wikiType
            String url = hotListBean.getWikiType() == 1 ?  "" + (hotListBean.getParam() != null && hotListBean.getParam().getPostId()!=null ? hotListBean.getParam().getPostId() : "") : hotListBean.getUrl();
            mProperties.put("redirect_content", (url ));// url

            if(hotListBean.getWikiType() == 1 && hotListBean.getParam() != null){
                if(!TextUtils.isEmpty(hotListBean.getPostTitle())){
                    mProperties.put("post_title", (hotListBean.getPostTitle() ));
                }
            }

            BdcLogger.bdcUploadPoinsLog("tool_click", ""+ SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2), null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 图鉴目录点击
     */
    public static void wikiClick(String gameId, String catalogName) {
        // Only the catalog name is sent, under the caller's game id.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("catalog_name", catalogName);
            BdcLogger.bdcUploadPoinsLog("wiki_item_click", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * Records a click on a post's event entry with only the activity id and the show source. from
     * goes through getShowComeFrom, so only source 1 adds the stored plate name.
     */
    public static void postShowEventClick(HomeOffWaterResponse.PostListBean post, String from) {
        if (post == null) return;
        try {

            // 帖子所属游戏id
            String gameId = "" + post.getGameId();

            // 业务属性
            Map<String, Object> mProperties = new HashMap<>();

            if(!TextUtils.isEmpty(post.getCollectActivityId())){
                // collection_activityid
                mProperties.put("collection_activityid", post.getCollectActivityId());
            }
            // show_forum_name     show_comefrom
            int from_showFrom = getShowComeFrom(post, from);
            String showForumName = from_showFrom == 1 ? SPUtils.getInstance().getString("BDC_SELECT_PLATE_NAME") : "";
            mProperties.put("show_forum_name", NullStr(showForumName));
            mProperties.put("show_comefrom", from_showFrom);


            // 上传——————
            BdcLogger.bdcUploadPoinsLog("post_show_event_click", gameId, null, mProperties);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * 空字符串安全处理
     */
    public static String NullStr(String origin) {
        // Maps null and "" to "" and returns any other string unchanged. A whitespace-only string
        // passes through, because TextUtils.isEmpty only checks for null or zero length.
        return TextUtils.isEmpty(origin) ? "" : origin;
    }

    /**
     * 视频开始上传
     */
    public static void uploadVideoStart(Item itemSelPath, String uniId, String qkid, int upVideoType) {
        // Item fields are read directly, so a null item throws inside the try and is logged
        // without upload.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("video_id", uniId);
            mProperties.put("video_format", itemSelPath.getVideoTypeName());
            // Both values use integer division, so they are truncated: a size of 1536 becomes 1,
            // and a duration of 2500 becomes 2.
            mProperties.put("video_size", itemSelPath.size / 1024L);
            mProperties.put("video_time", itemSelPath.duration / 1000L);
            mProperties.put("video_type", upVideoType);

            // 上传
            BdcLogger.bdcUploadPoinsLog("video_upload", qkid, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 视频上传成功
     */
    public static void uploadVideoSuccess(String uniId, String qkid, int upVideoType) {
        // Sends the video id and type under the caller's game id, with no size or time fields.
        try {
            Map<String, Object> mProperties = new HashMap<>();// 视频id
            mProperties.put("video_id", uniId);
            mProperties.put("video_type", upVideoType);

            // 上传
            BdcLogger.bdcUploadPoinsLog("video_upload_succ", qkid, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 视频上传失败
     */
    public static void uploadVideoFail(String uniId, String qkid, String code, String msg, int upVideoType) {
        // code and msg are put as given, even when null.
        try {
            Map<String, Object> mProperties = new HashMap<>();// 视频id
            mProperties.put("video_id", uniId);
            mProperties.put("code", code);
            mProperties.put("msg", msg);
            mProperties.put("video_type", upVideoType);

            // 上传
            BdcLogger.bdcUploadPoinsLog("video_upload_fail", qkid, null, mProperties);
        } catch (Exception e) {onError(e);}
    }


    /**
     * 视频埋点
     */
    public static void onVideoTrack(String event, String from, PostDetailResponse.PostDetailBean response) {
        // Delegates with no definition, code -1, no msg, speed -1 and no play auth, so none of the
        // optional keys are added.
        onVideoTrack(event, from, response, null);
    }


    /**
     * 视频埋点，带清晰度
     */
    public static void onVideoTrack(String event, String from, PostDetailResponse.PostDetailBean response, String play_definition) {
        // -1 for code and -1f for speed mean 'not set': code is written only when msg is
        // non-empty, and speed only when above zero.
        onVideoTrack(event, from, response, play_definition, -1, null, -1f);
    }

    /**
     * 视频埋点，带错误信息
     */
    public static void onVideoTrack(String event, String from, PostDetailResponse.PostDetailBean response, int code, String msg, String videoPlayAuth) {
        // Error form: code is sent only when msg is non-empty, so an error with an empty message
        // records neither code nor msg.
        onVideoTrack(event, from, response, null, code, msg, -1f, videoPlayAuth);
    }

    /**
     * 视频：播放倍速
     */
    public static void onVideoTrack(String event, String from, PostDetailResponse.PostDetailBean response, float playSpeed) {
        // Speed form: a speed of 0 or below is dropped by the playSpeed > 0 check.
        onVideoTrack(event, from, response, null, -1, null, playSpeed);
    }

    /**
     * 视频：播放
     * <p>
     * -param play_definition    视频清晰度
     */
    public static void onVideoTrack(String event, String from, PostDetailResponse.PostDetailBean response, String play_definition
            , int code, String msg, float playSpeed) {
        // Adds a null play auth and reaches the full overload.
        onVideoTrack(event, from, response, play_definition, code, msg, playSpeed, null);
    }


    /**
     * 视频：播放
     * <p>
     * -param play_definition    视频清晰度
     */
    public static void onVideoTrack(String event, String from, PostDetailResponse.PostDetailBean response, String play_definition
            , int code, String msg, float playSpeed, String videoPlayAuth) {
        // A null response returns before the try. from must be non-null for the switch below, and
        // a null throws inside the try and is logged.
        if (response == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            String id = "" + response.getId();

            // 板块信息
            GameConfigResponse.GameForumListBean board = GameConfigUtils.getGameForumByForumId(response.getGameForumId());
            if (board != null) {
                mProperties.put("forum_id", "" + board.getId());
                mProperties.put("forum_name", board.getName());
            }

            // video_playauth is added only when the play auth text is non-empty.
            if (!TextUtils.isEmpty(videoPlayAuth)) {
                mProperties.put("video_playauth", videoPlayAuth);
            }
            mProperties.put("post_id", id);

            // 是否原创，是 1, 不是 0
            mProperties.put("original_id", response.isCopyRight() ? "1" : "0");


            // 相关话题、所有话题的id
            {
                // Topic keys are omitted when filtering yields nothing.
                List<String> topicIds = TopicTagItem.filterTopicIdsOri(response.getTopicList());
                if (!NullChecker.isEmpty(topicIds)) {
                    mProperties.put("topic_ids", topicIds);
                }

                List<String> topicNames = TopicTagItem.filterTopicNamesOri(response.getTopicList());
                if (!NullChecker.isEmpty(topicNames)) {
                    mProperties.put("topic_names", topicNames);
                }
            }


            // 帖子内容
            mProperties.put("enter_source", response.getEnterSource());
            // 点赞量
            mProperties.put("like_sum", response.getLikeCount());

            // show_forum_name    show_forum_id
            mProperties.put("show_forum_name", Objects.equals(response.getTopicComefrom(), "首页") ? NullStr(SPUtils.getInstance().getString("BDC_SELECT_PLATE_NAME")) : "");
            // Unlike the detail events, show fields here are written whether or not a track show
            // id exists. The stored plate is used only for "首页".
            mProperties.put("show_forum_id", Objects.equals(response.getTopicComefrom(), "首页") ? "" + SPUtils.getInstance().getInt("BDC_SELECT_PLATE_ID", -1) : "");
            // show_comefrom
            // 展示来源：板块 1，动态 2，话题 3，其他 -1
            int showComeForm = -1;
            // This mapping is its own: area 1, trend 2, topic 3, and any other tag -1, not the 0
            // that getShowComeFrom uses.
            switch (from) {
                case "area":
                    showComeForm = 1;
                    break;
                case "trend":
                    showComeForm = 2;
                    break;
                case "topic":
                    showComeForm = 3;
                    break;
            }
            mProperties.put("show_comefrom", showComeForm);
            mProperties.put("show_id", response.getTrackShowId());
            mProperties.put("show_time", response.getTrackShowTime());
            mProperties.put("post_type", response.getPostTypeTrackStr());
            mProperties.put("video_id", response.getVideoId());
            if (!TextUtils.isEmpty(play_definition)) {
                mProperties.put("play_definition", play_definition);
            }
            // The check is on msg, not code, so code -1 with a message is still sent as -1.
            if (!TextUtils.isEmpty(msg)) {
                mProperties.put("code", code);
                mProperties.put("msg", msg);
            }
            // Only a positive speed is sent.
            if (playSpeed > 0) {
                mProperties.put("play_speed", playSpeed);
            }


            // 上传——————
            BdcLogger.bdcUploadPoinsLog(event, "" + response.getGameId(), null, mProperties);
        } catch (Exception e) {
            onError(e);
        }
    }


    /**
     * Hands each caught exception to CrashUtil.logError without rethrowing, so the caller's flow
     * continues after a failed event.
     */
    public static void onError(Exception e) {
        CrashUtil.logError(e);
    }

    /**
     * 推送消息点击（消息详情）
     */
    public static void postPushClick(DetailBean noticeBean) {
        // message_type is fixed at "1" for a notice detail click, and the game id is null.
        if (noticeBean == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("message_id", noticeBean.getId());
            mProperties.put("message_title", noticeBean.getNoticeTitle());
            mProperties.put("redirect_type", noticeBean.getLinkType());
            mProperties.put("redirect_content", noticeBean.getLinkTarget());
            mProperties.put("message_scenario", noticeBean.getComeFrom());
            mProperties.put("message_sender", noticeBean.getTrackSender());
            mProperties.put("message_style", noticeBean.getMsgStyle());
            mProperties.put("message_type", "1");
            mProperties.put("message_from", noticeBean.getNoticeFrom());
            mProperties.put("raffle_group_id", noticeBean.getNoticeGroupId());
            BdcLogger.bdcUploadPoinsLog("push_content_click", null, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 推送消息点击（消息详情中的链接）
     */
    public static void postPushClick(DetailBean.LinkDetail linkDetail, DetailBean detailBean) {
        // Only linkDetail is null-checked. With a null detailBean, the first getId call throws
        // inside the try, so the exception is logged and nothing is uploaded. Redirect fields come
        // from the link; message fields come from the detail.
        if (linkDetail == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("message_id", detailBean.getId());
            mProperties.put("message_title", detailBean.getNoticeTitle());
            mProperties.put("redirect_type", linkDetail.getLinkType());
            mProperties.put("redirect_content", linkDetail.getLinkTarget());
            mProperties.put("message_scenario", detailBean.getComeFrom());
            mProperties.put("message_sender", detailBean.getTrackSender());
            mProperties.put("message_style", detailBean.getMsgStyle());
            mProperties.put("message_type", "1");
            mProperties.put("message_from", detailBean.getNoticeFrom());
            mProperties.put("raffle_group_id", detailBean.getNoticeGroupId());
            BdcLogger.bdcUploadPoinsLog("push_content_click", null, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 推送消息曝光
     */
    public static void postPushShow(RepliesReceivedBean.NoticeVosBean noticeEntity, String scenario_type, String messageStyle) {
        // A non-empty scenario_type overrides two fields: message_scenario becomes "6" and
        // message_type becomes "3".
        if (noticeEntity == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("message_id", noticeEntity.getId());
            mProperties.put("message_title", noticeEntity.getNoticeTitle());
            mProperties.put("redirect_type", noticeEntity.getLinkType());
            mProperties.put("redirect_content", noticeEntity.getLinkTarget());
            mProperties.put("redirect_link", noticeEntity.getLink());
            mProperties.put("message_from", noticeEntity.getNoticeFrom());
            // Without a scenario type, message_scenario is the notice's own come-from value.
            mProperties.put("message_scenario", !TextUtils.isEmpty(scenario_type) ? "6" : noticeEntity.getComeFrom());
            mProperties.put("message_scenario_type", scenario_type);
            mProperties.put("message_sender", noticeEntity.getSourceName());
            mProperties.put("message_style", messageStyle);
            // Without a scenario type, message_type is "1" when the link contains "noticeDetail"
            // and "2" otherwise. Example: an empty link gives "2".
            mProperties.put("message_type", !TextUtils.isEmpty(scenario_type) ? "3"
                    : (TU.noEmptyStr(noticeEntity.getLink()).contains("noticeDetail") ? "1" : "2"));
            mProperties.put("raffle_group_id", noticeEntity.getNoticeGroupId());
            mProperties.put("message_content_new", noticeEntity.getLinkTrackDetails());
            BdcLogger.bdcUploadPoinsLog("push_exposure", null, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 推送消息点击
     */
    public static void postPushClick(RepliesReceivedBean.NoticeVosBean noticeEntity, String scenario_type, String msgStyle) {
        // Same field rules as the notice overload of postPushShow, uploaded as push_click.
        if (noticeEntity == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("message_id", noticeEntity.getId());
            mProperties.put("message_title", noticeEntity.getNoticeTitle());
            mProperties.put("redirect_type", noticeEntity.getLinkType());
            mProperties.put("redirect_content", noticeEntity.getLinkTarget());
            mProperties.put("redirect_link", noticeEntity.getLink());
            mProperties.put("message_from", noticeEntity.getNoticeFrom());
            mProperties.put("message_scenario", !TextUtils.isEmpty(scenario_type) ? "6" : noticeEntity.getComeFrom());
            mProperties.put("message_scenario_type", scenario_type);
            mProperties.put("message_sender", noticeEntity.getSourceName());
            mProperties.put("message_style", msgStyle);
            mProperties.put("message_type", !TextUtils.isEmpty(scenario_type) ? "3"
                    : (TU.noEmptyStr(noticeEntity.getLink()).contains("noticeDetail") ? "1" : "2"));
            mProperties.put("raffle_group_id", noticeEntity.getNoticeGroupId());
            mProperties.put("message_content_new", noticeEntity.getLinkTrackDetails());
            BdcLogger.bdcUploadPoinsLog("push_click", null, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 工具消息曝光
     */
    public static void postPushShow(ToolsBean.ToolsInnerBean toolsBean) {
        // Tool messages have no scenario type, so message_scenario_type is "" and message_type is
        // decided by the link alone: "1" if it contains noticeDetail, "2" otherwise.
        if (toolsBean == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("message_id", toolsBean.getId());
            mProperties.put("message_title", toolsBean.getNoticeTitle());
            mProperties.put("redirect_type", toolsBean.getLinkType());
            mProperties.put("redirect_content", toolsBean.getLinkTarget());
            mProperties.put("redirect_link", toolsBean.getLink());
            mProperties.put("message_scenario", toolsBean.getComeFrom());
            mProperties.put("message_scenario_type", "");
            mProperties.put("message_sender", toolsBean.getTrackSender());
            mProperties.put("message_style", toolsBean.getMsgStyle());
            mProperties.put("message_type", TU.noEmptyStr(toolsBean.getLink()).contains("noticeDetail") ? "1" : "2");
            BdcLogger.bdcUploadPoinsLog("push_exposure", null, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 工具消息点击
     */
    public static void postPushClick(ToolsBean.ToolsInnerBean toolsBean) {
        // Same fields as the tool overload of postPushShow, uploaded as push_click.
        if (toolsBean == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("message_id", toolsBean.getId());
            mProperties.put("message_title", toolsBean.getNoticeTitle());
            mProperties.put("redirect_type", toolsBean.getLinkType());
            mProperties.put("redirect_content", toolsBean.getLinkTarget());
            mProperties.put("redirect_link", toolsBean.getLink());
            mProperties.put("message_scenario", toolsBean.getComeFrom());
            mProperties.put("message_scenario_type", "");
            mProperties.put("message_sender", toolsBean.getTrackSender());
            mProperties.put("message_style", toolsBean.getMsgStyle());
            mProperties.put("message_type", TU.noEmptyStr(toolsBean.getLink()).contains("noticeDetail") ? "1" : "2");
            BdcLogger.bdcUploadPoinsLog("push_click", null, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 推荐关注用户展现
     */
    public static void recommendFollowShow(RecommendFollowResponse.User user, int position, int page, String channelId) {
        // Users without an id return early. auth_type is "官方认证" when the identify classify is 1
        // and "创作者认证" for any other classify; it is "" when classify is null or there are no
        // identify names. channelId fills the game id slot.
        if (user == null || TextUtils.isEmpty(user.getUserId())) return;
        try {
            String authType = "";
            if (user.getIdentifyClassify() != null && !NullChecker.isEmpty(user.getNewIdentifyNames())) {
                authType = user.getIdentifyClassify().intValue() == 1 ? "官方认证" : "创作者认证";
            }
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("follow_id", user.getUserId());
            mProperties.put("position", position);
            mProperties.put("page", page);
            mProperties.put("auth_type", authType);
            mProperties.put("tag_text", NullStr(user.getLabelText()));
            mProperties.put("fans_cnt", user.getFansCount());
            BdcLogger.bdcUploadPoinsLog("recommend_follow_show", channelId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 推荐关注列表滑动
     */
    public static void recommendFollowSlide(String slideType, int page) {
        // An empty slide type skips the event. The game id is the stored self-selected channel,
        // read through String.valueOf.
        if (TextUtils.isEmpty(slideType)) return;
        try {
            String gameId = String.valueOf(SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2));
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("slide_type", slideType);
            // page is clamped to at least 1, so 0 or -3 is reported as 1.
            mProperties.put("page", Math.max(1, page));
            BdcLogger.bdcUploadPoinsLog("recommend_follow_slide", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 活动角色校验
     */
    public static void roleCheck(WebShareBean webShareBean) {
        // event_id and game_id become "" when null, and the game id slot uses the same fallback.
        if (webShareBean == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("event_id", webShareBean.getEventId() == null ? "" : webShareBean.getEventId());
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            mProperties.put("game_id", webShareBean.getGameId() == null ? "" : webShareBean.getGameId());
            BdcLogger.bdcUploadPoinsLog("event_role_check", webShareBean.getGameId() != null ? webShareBean.getGameId() : "", null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 活动角色选择
     */
    public static void webRoleSelect(WebShareBean webShareBean, String roleId) {
        // roleId is passed as the third logger argument, the slot that most events here leave
        // null.
        if (webShareBean == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("event_id", webShareBean.getEventId() == null ? "" : webShareBean.getEventId());
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            mProperties.put("game_id", webShareBean.getGameId() == null ? "" : webShareBean.getGameId());
            BdcLogger.bdcUploadPoinsLog("event_role_select", webShareBean.getGameId() != null ? webShareBean.getGameId() : "", roleId, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 活动角色确认
     */
    public static void webRoleSelectSure(WebShareBean webShareBean, String roleId) {
        // Same fields and role slot as webRoleSelect, uploaded as event_role_confirm.
        if (webShareBean == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("event_id", webShareBean.getEventId() == null ? "" : webShareBean.getEventId());
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            mProperties.put("game_id", webShareBean.getGameId() == null ? "" : webShareBean.getGameId());
            BdcLogger.bdcUploadPoinsLog("event_role_confirm", webShareBean.getGameId() != null ? webShareBean.getGameId() : "", roleId, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 角色绑定入口点击
     */
    public static void roleLinkClick(String gameId) {
        // Sends an empty map under the caller's game id.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            BdcLogger.bdcUploadPoinsLog("rolelink_click", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 角色卡片曝光
     */
    public static void role_card_exposure(String roleKey, String fromWay, String cardType) {
        // cardType fills both role_card_type and the game id slot, and roleKey fills the role
        // slot.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("card_setting_scenario", fromWay);
            mProperties.put("role_card_type", cardType);
            BdcLogger.bdcUploadPoinsLog("role_card_exposure", cardType, roleKey, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 角色卡片排序
     */
    public static void role_card_sorting(String roleKey, String fromWay, String cardType) {
        // Same fields and slots as role_card_exposure, uploaded as role_card_sorting.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("card_setting_scenario", fromWay);
            mProperties.put("role_card_type", cardType);
            BdcLogger.bdcUploadPoinsLog("role_card_sorting", cardType, roleKey, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 角色绑定页展现
     */
    public static void showBindGame() {
        // Sends only the logged-in user id, with "" as the game id.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            BdcLogger.bdcUploadPoinsLog("rolelink_show", "", null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 角色绑定发送验证码
     */
    public static void showBindGameSendCode(String game_serverid, String game_servername, String role_key, String gameId) {
        // gameId is a String concatenated with "", so a null is sent as "null". role_key goes in
        // the role slot.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            mProperties.put("game_serverid", game_serverid);
            mProperties.put("game_servername", game_servername);
            BdcLogger.bdcUploadPoinsLog("rolecode_send", "" + gameId, role_key, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 角色切换展现
     */
    public static void showBindGameSendRoleChangeShow(String serverId, String serverName, String roleKey, String linkType, int gameId) {
        // The int gameId becomes the game id string, and roleKey fills the role slot.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            mProperties.put("game_serverid", serverId);
            mProperties.put("game_servername", serverName);
            mProperties.put("link_type", linkType);
            BdcLogger.bdcUploadPoinsLog("rolechange_show", "" + gameId, roleKey, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 角色切换点击
     */
    public static void showBindGameSendRoleChangeShowClick(String game_serverid, String game_servername, String role_key, String link_type, int gameId) {
        // Same fields as the role change show, uploaded as rolechange_click.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            mProperties.put("game_serverid", game_serverid);
            mProperties.put("game_servername", game_servername);
            mProperties.put("link_type", link_type);
            BdcLogger.bdcUploadPoinsLog("rolechange_click", "" + gameId, role_key, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 角色绑定校验验证码
     */
    public static void showBindGameSendRoleCheck(String game_serverid, String game_servername, String role_key, String gameId) {
        // Same fields as the code send, uploaded as rolecode_check.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("account_id", UserCenter.getInstance().getUserId());
            mProperties.put("game_serverid", game_serverid);
            mProperties.put("game_servername", game_servername);
            BdcLogger.bdcUploadPoinsLog("rolecode_check", "" + gameId, role_key, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 人机验证结果
     * success 为 null 时表示验证出错，错误信息从 gtJson 中解析
     */
    public static void trackGtCaptcha(String gameId, int verification_type, Boolean success, String gtJson) {
        // verification_state is "1" for success, "2" for failure and "3" when success is null. In
        // the null case, code and msg are parsed from gtJson into a GtBean. If parsing fails or
        // yields null, the exception is caught and logged and nothing is uploaded.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            if (success == null) {
                mProperties.put("verification_state", "3");
                GtBean gtBean = GsonUtils.fromJson(gtJson, GtBean.class);
                mProperties.put("code", gtBean.code);
                mProperties.put("msg", gtBean.msg);
            } else {
                mProperties.put("verification_state", success ? "1" : "2");
            }
            mProperties.put("verification_type", verification_type);
            BdcLogger.bdcUploadPoinsLog("sampling_user", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 金币商城曝光
     */
    public static void exchange_mall_exposure(String kindName) {
        // The mall tab name is the only property, and the game id is CODE_2.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("mall_classification", kindName);
            BdcLogger.bdcUploadPoinsLog("exchange_mall_exposure", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 金币商城选择商品
     */
    public static void exchange_mall_product_select(String kindName, GoldGoodsBean goodsBean) {
        // The caller's kindName goes to mall_classification_select, and the goods bean's own
        // kindName goes to product_classification. product_id is the commodity code, and
        // product_detail_id is the bean's productId field.
        if (goodsBean == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("mall_classification_select", kindName);
            mProperties.put("product_classification", goodsBean.kindName);
            mProperties.put("product_type", goodsBean.productType);
            mProperties.put("product_id", goodsBean.getCommodityCode());
            mProperties.put("product_detail_id", goodsBean.productId);
            mProperties.put("product_name", goodsBean.getCommodityName());
            BdcLogger.bdcUploadPoinsLog("exchange_mall_product_select", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 金币商城兑换按钮点击
     */
    public static void exchange_button(String kindName, GoldGoodsBean goodsBean) {
        // Same product fields as exchange_mall_product_select, uploaded as exchange_button.
        if (goodsBean == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("mall_classification_select", kindName);
            mProperties.put("product_classification", goodsBean.kindName);
            mProperties.put("product_type", goodsBean.productType);
            mProperties.put("product_id", goodsBean.getCommodityCode());
            mProperties.put("product_detail_id", goodsBean.productId);
            mProperties.put("product_name", goodsBean.getCommodityName());
            BdcLogger.bdcUploadPoinsLog("exchange_button", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 金币商城确认兑换
     */
    public static void exchange_confirm(String kindName, GoldGoodsBean goodsBean, int exchange_amount, int kuro_coin_amount, String roleId) {
        // Adds both amounts to the product fields. roleId is NullStr'd into the role slot, so a
        // null role becomes "".
        if (goodsBean == null) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("mall_classification_select", kindName);
            mProperties.put("product_classification", goodsBean.kindName);
            mProperties.put("product_type", goodsBean.productType);
            mProperties.put("product_id", goodsBean.getCommodityCode());
            mProperties.put("product_detail_id", goodsBean.productId);
            mProperties.put("product_name", goodsBean.getCommodityName());
            mProperties.put("exchange_amount", exchange_amount);
            mProperties.put("kuro_coin_amount", kuro_coin_amount);
            BdcLogger.bdcUploadPoinsLog("exchange_confirm", CODE_2, NullStr(roleId), mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 用户主页访问
     */
    public static void userHomepageView(String targetAccountId, String source, int gameId) {
        // Skips when the target id is empty. source is passed through PostFromCodes.normalize
        // before sending, and the int gameId becomes a string with String.valueOf.
        if (TextUtils.isEmpty(targetAccountId)) return;
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("target_account_id", targetAccountId);
            mProperties.put("source", PostFromCodes.normalize(source));
            BdcLogger.bdcUploadPoinsLog("user_homepage_view", String.valueOf(gameId), null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 弹窗点击
     */
    public static void windowClick(String gameId, String popup_id) {
        // Both gameId and popup_id must be non-empty or nothing is sent.
        try {
            if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(popup_id)) return;
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("popup_id", popup_id);
            BdcLogger.bdcUploadPoinsLog("click_popup", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 弹窗展现
     */
    public static void windowShow(String gameId, String popup_id) {
        // Same guard as windowClick, uploaded as show_popup.
        try {
            if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(popup_id)) return;
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("popup_id", popup_id);
            BdcLogger.bdcUploadPoinsLog("show_popup", gameId, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 页面曝光
     */
    public static void pageExposure(String name) {
        // The caller's name goes under exposure_content, and the game id is CODE_2.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("exposure_content", name);

            BdcLogger.bdcUploadPoinsLog("page_exposure", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 功能点击
     */
    public static void functionClick(String name) {
        // The caller's name goes under click_content, and the game id is CODE_2.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("click_content", name);
            BdcLogger.bdcUploadPoinsLog("function_click", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * 用户资料点击
     */
    public static void userProfileClick(String uniid, int position, String type) {
        // target_account_id goes through NullStr, and the game id slot is null.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("target_account_id", NullStr(uniid));
            mProperties.put("position", position);
            mProperties.put("type", type);
            BdcLogger.bdcUploadPoinsLog("user_profile_click", null, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

    /**
     * user_profile_setting_click    点击主页设置按钮
     */
    public static void user_profile_setting_click(int title) {
        // The int title is sent as setting_button_click, under CODE_2.
        try {
            Map<String, Object> mProperties = new HashMap<>();
            mProperties.put("setting_button_click", title);

            BdcLogger.bdcUploadPoinsLog("user_profile_setting_click", CODE_2, null, mProperties);
        } catch (Exception e) {onError(e);}
    }

}
