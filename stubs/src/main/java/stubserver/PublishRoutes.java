/*
 * Keeps posts, drafts, uploads, videos and activity works as records in shared State tables, with
 * ids from state.nextId; a draft saved under an unknown draftId keeps that id. publish creates a
 * post, or rewrites one when edit passes it an existing post after the author check. A new video
 * post (postType 2) needs a videoId that prePublish stored first, and a new post removes the
 * author's drafts named by draftId and activityDraftId. forum/img returns the uploaded bytes for
 * the URL that store builds. Content JSON is read by Gson into maps whose numbers are Double, so
 * images matches contentType against 2.0.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.net.URI;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of publishing and editing posts (image/text and video), drafts, link parsing,
 * picture uploads (forum and activity), the video upload/cover codes and the publish extras
 * (scheduling window, AI-mark rules). Posts land in FeedRoutes' shared "posts" table with the field
 * names the feed (FeedRoutes: postId, userId, imgContent, publishTimeMs ...) and the detail (PostRoutes: id,
 * postUserId, postH5Content ...) read. The content items stay out of the record's "postContent",
 * which the list reads as text and the detail as items.
 */
public class PublishRoutes implements StubServer.Routes {
    static final String POSTS = FeedRoutes.POSTS;
    static final String DRAFTS = "drafts";
    static final String UPLOADS = "uploads";
    static final String VIDEOS = "videos";
    static final String ACTIVITY_WORKS = "activityWorks";
    /** The largest video the upload code allows (bytes) and its length range (seconds). */
    static final long MAX_VIDEO_SIZE = 2L * 1024 * 1024 * 1024;
    static final int MIN_VIDEO_SECONDS = 1;
    static final int MAX_VIDEO_SECONDS = 60 * 60;
    /** Timed posts go out at least this long after now (seconds). */
    static final long SCHEDULE_MIN_SEC = 10 * 60;

    private final Gson gson = new Gson();

    @Override
    public void register(StubServer server) {
        State state = server.state;

        server.post("forum/postPublish", request -> publish(state, request, null));
        server.post("forum/postEdit", request -> edit(state, request));
        server.post("forum/video/postEdit", request -> edit(state, request));

        server.post("forum/draftSave", request -> {
            State.User user = request.user();
            String draftId = request.param("draftId", "");
            Map<String, Object> draft = draftId.isEmpty() ? null : state.table(DRAFTS).get(draftId);
            if (draft != null && !user.userId.equals(draft.get("userId"))) {
                return Reply.fail(403, "无权操作该草稿");
            }
            if (draft == null) {
                draft = new HashMap<>();
                draft.put("id", draftId.isEmpty() ? state.nextId() : draftId);
                draft.put("userId", user.userId);
            }
            draft.put("postTitle", request.param("postTitle", ""));
            draft.put("postType", request.intParam("postType", 1));
            draft.put("postContent", json(request.param("content"), List.class));
            draft.put("postH5Content", request.param("h5Content", ""));
            draft.put("postNewH5Content", request.param("newH5Content", ""));
            draft.put("isCopyright", Boolean.parseBoolean(request.param("isCopyright")));
            draft.put("isAiContent", Boolean.parseBoolean(request.param("isAiContent")));
            draft.put("gameId", request.intParam("gameId", 0));
            draft.put("forumId", request.intParam("forumId", -1));
            draft.put("topicListJson", request.param("topicListJson", ""));
            draft.put("publishType", request.intParam("publishType", 0));
            draft.put("publishTime", request.param("publishTime", ""));
            draft.put("showRange", request.intParam("showRange", 0));
            draft.put("chatUserIds", request.param("chatUserIds", ""));
            List<?> covers = json(request.param("coverImageInfo"), List.class);
            draft.put("coverImages", covers);
            draft.put("postCover", firstCoverUrl(covers));
            draft.put("activityId", request.param("activityId", ""));
            draft.put("activityDraftId", request.param("activityDraftId", ""));
            draft.put("postDraftId", request.param("postDraftId", ""));
            draft.put("editTime", String.valueOf(System.currentTimeMillis()));
            state.table(DRAFTS).put((String) draft.get("id"), draft);
            return draft.get("id");
        });

        server.post("forum/getDraftList", request -> {
            State.User user = request.user();
            List<Map<String, Object>> drafts = state.where(DRAFTS, "userId", user.userId);
            drafts.sort(Comparator.comparing((Map<String, Object> d) -> Long.parseLong((String) d.get("editTime"))).reversed());
            Map<String, Object> data = new HashMap<>();
            data.put("draftList", page(drafts, request.intParam("pageIndex", 1), request.intParam("pageSize", 10)));
            return data;
        });

        server.post("forum/more/draftDelete", request -> {
            State.User user = request.user();
            Map<String, Object> draft = state.table(DRAFTS).get(request.param("draftId", ""));
            if (draft == null || !user.userId.equals(draft.get("userId"))) {
                return Reply.fail(404, "草稿不存在");
            }
            state.table(DRAFTS).remove((String) draft.get("id"));
            return null;
        });

        // A post link of the community (…/postDetail?postId=N or …/post/N) becomes a post card,
        // any other http(s) address a web link.
        server.post("forum/parseLink", request -> {
            String link = request.param("link", "").trim();
            URI uri;
            try {
                uri = new URI(link);
            } catch (Exception e) {
                return Reply.fail(400, "链接格式不正确");
            }
            if (uri.getScheme() == null || !uri.getScheme().matches("(?i)https?") || uri.getHost() == null) {
                return Reply.fail(400, "链接格式不正确");
            }
            Map<String, Object> data = new HashMap<>();
            data.put("url", link);
            data.put("iconUrl", server.baseUrl() + "favicon/" + uri.getHost());
            data.put("linkType", 0);
            data.put("isAbnormal", false);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:postId=|/post/)(\\d+)").matcher(link);
            if (m.find()) {
                Map<String, Object> post = state.table(POSTS).get(m.group(1));
                data.put("linkType", 1);
                data.put("postId", m.group(1));
                if (post == null) {
                    data.put("isAbnormal", true);
                } else {
                    State.User author = state.users.get((String) post.get("postUserId"));
                    data.put("postTitle", post.get("postTitle"));
                    data.put("nickName", author == null ? "" : author.userName);
                    data.put("userHeadUrl", author == null ? "" : author.headUrl);
                }
            }
            return data;
        });

        server.post("forum/uploadForumImg", request -> {
            State.User user = request.user();
            List<String> urls = new ArrayList<>();
            for (Map.Entry<String, byte[]> file : request.files.entrySet()) {
                urls.add(store(state, server, user, request.fileNames.get(file.getKey()), file.getValue()));
            }
            if (urls.isEmpty()) {
                return Reply.fail(400, "请选择图片");
            }
            return urls;
        });

        server.get("forum/img", request -> { // the uploaded picture, as stored
            Map<String, Object> upload = state.table(UPLOADS).get(request.param("id", ""));
            return upload == null ? Reply.fail(404, "no such picture") : upload.get("bytes");
        });

        server.post("forum/activity/collect/deliverWork", request -> {
            State.User user = request.user();
            if (request.files.isEmpty()) {
                return Reply.fail(400, "请选择图片");
            }
            Map.Entry<String, byte[]> file = request.files.entrySet().iterator().next();
            String url = store(state, server, user, request.fileNames.get(file.getKey()), file.getValue());
            Map<String, Object> work = new HashMap<>();
            work.put("id", state.nextId());
            work.put("url", url);
            work.put("activityId", request.param("activityId", ""));
            work.put("userId", user.userId);
            state.table(ACTIVITY_WORKS).put((String) work.get("id"), work);
            Map<String, Object> data = new HashMap<>();
            data.put("id", work.get("id"));
            data.put("url", url);
            return data;
        });

        server.post("forum/video/prePublish", request -> {
            State.User user = request.user();
            long size = Long.parseLong(request.param("size", "0"));
            long duration = Long.parseLong(request.param("duration", "0"));
            if (size <= 0 || size > MAX_VIDEO_SIZE) {
                return Reply.fail(400, "视频大小不符合要求");
            }
            if (duration < MIN_VIDEO_SECONDS || duration > MAX_VIDEO_SECONDS) { // the app sends whole seconds
                return Reply.fail(400, "视频时长不符合要求");
            }
            Map<String, Object> video = new HashMap<>();
            video.put("videoId", state.nextId());
            video.put("userId", user.userId);
            video.put("videoName", request.param("videoName", ""));
            video.put("duration", duration);
            video.put("size", size);
            video.put("gameId", request.intParam("gameId", 0));
            state.table(VIDEOS).put((String) video.get("videoId"), video);
            return uploadCode(video);
        });

        server.post("forum/video/refreshUploadCode", request -> {
            State.User user = request.user();
            Map<String, Object> video = state.table(VIDEOS).get(request.param("videoId", ""));
            if (video == null || !user.userId.equals(video.get("userId"))) {
                return Reply.fail(404, "视频不存在");
            }
            return uploadCode(video);
        });

        // The first frame's picture as the video service makes it.
        server.post("forum/video/getCoverURL", request -> {
            Map<String, Object> video = state.table(VIDEOS).get(request.param("videoId", ""));
            if (video == null) {
                return Reply.fail(404, "视频不存在");
            }
            Map<String, Object> data = new HashMap<>();
            data.put("coverImage", server.baseUrl() + "video/" + video.get("videoId") + "/cover.jpg");
            return data;
        });

        // The topic picker's search: topics of the game (FeedRoutes' table) whose name holds the keyword,
        // the most discussed first.
        server.get("forum/app/topic/search", request -> {
            FeedRoutes.seed(state);
            int gameId = request.intParam("gameId", 0);
            String keyword = request.param("keyword", "").trim();
            List<Map<String, Object>> topics = new ArrayList<>();
            for (Map<String, Object> topic : state.table(FeedRoutes.TOPICS).values()) {
                if ((gameId == 0 || Integer.valueOf(gameId).equals(topic.get("gameId")))
                        && String.valueOf(topic.get("topicName")).contains(keyword)) {
                    topics.add(topic);
                }
            }
            topics.sort(Comparator.comparing((Map<String, Object> t) -> ((Number) t.get("discussCnt")).intValue()).reversed());
            return page(topics, request.intParam("pageIndex", 1), request.intParam("pageSize", 20));
        });

        server.get("forum/post/extra", request -> {
            Map<String, Object> data = new HashMap<>();
            data.put("officialScheduleText", "定时发布时间需在10分钟后至7天内");
            data.put("officialSchedulePostMinSec", SCHEDULE_MIN_SEC);
            data.put("collectActivityId", "");
            data.put("collectActivityName", "");
            data.put("collectActivityH5Url", "");
            data.put("picAiRules", List.of(rule("img_tc260_label", "隐式标识-图片-TC260-AIGC-Label",
                    "AIGC[\\s\\S]{0,200}?Label\\W{0,6}1")));
            data.put("videoAiRules", List.of(rule("video_tc260_label", "隐式标识-视频-TC260-AIGC-Label",
                    "AIGC[\\s\\S]{0,512}?Label\\W{0,6}[123]")));
            return data;
        });
    }

    private Object publish(State state, StubRequest request, Map<String, Object> post) {
        State.User user = request.user();
        String content = request.param("content", "");
        String title = request.param("postTitle", "");
        int postType = request.intParam("postType", 1);
        String videoId = request.param("videoId", "");
        if (post == null && postType == 2 && state.table(VIDEOS).get(videoId) == null) {
            return Reply.fail(400, "视频不存在");
        }
        if (content.isEmpty() && postType != 2) {
            return Reply.fail(400, "请输入帖子内容");
        }
        int publishType = request.intParam("publishType", 0);
        String publishTime = request.param("publishTime", "");
        if (publishType != 0) {
            long when;
            try {
                when = Long.parseLong(publishTime);
            } catch (NumberFormatException e) {
                return Reply.fail(400, "请选择发布时间");
            }
            if (when < System.currentTimeMillis() + SCHEDULE_MIN_SEC * 1000) {
                return Reply.fail(400, "定时发布时间需在10分钟后至7天内");
            }
        }
        boolean created = post == null;
        long now = System.currentTimeMillis();
        if (created) {
            post = new HashMap<>();
            String id = state.nextId();
            post.put("id", id);
            post.put("postId", id);
            post.put("postUserId", user.userId);
            post.put("userId", user.userId);
            post.put("userName", user.userName);
            post.put("userHeadUrl", user.headUrl);
            post.put("headCodeUrl", user.headUrl);
            post.put("gameId", request.intParam("gameId", 0));
            post.put("postTime", String.valueOf(now));
            post.put("createTimestamp", String.valueOf(now));
            post.put("showTime", String.valueOf(now));
            post.put("publishTimeMs", now);
            post.put("recentlyReplayTimeMs", now);
            post.put("postStatus", PostRoutes.NORMAL);
            post.put("reviewStatus", 1);
            post.put("isLock", 0);
            post.put("isElite", 0);
            post.put("isOfficial", 0);
            post.put("likeCount", 0);
            post.put("commentCount", 0);
            post.put("collectionCount", 0);
            post.put("browseCount", "0");
            post.put("topicList", new ArrayList<>());
            post.put("videoId", videoId);
            post.put("videoName", request.param("videoName", ""));
        } else {
            post.put("lastEditorTime", String.valueOf(System.currentTimeMillis()));
            if (!videoId.isEmpty()) {
                post.put("videoId", videoId);
            }
        }
        post.put("postTitle", title);
        post.put("postType", postType);
        List<?> items = json(content, List.class);
        post.put("contentItems", items);
        post.put("imgContent", images(items));
        post.put("imgCount", images(items).size());
        post.put("postH5Content", request.param("h5Content", ""));
        post.put("postNewH5Content", request.param("newH5Content", ""));
        post.put("gameForumId", request.intParam("gameForumId", 0));
        post.put("topicIdStr", request.param("topicIdStr", ""));
        post.put("isCopyright", Boolean.parseBoolean(request.param("isCopyright")));
        post.put("isAiContent", Boolean.parseBoolean(request.param("isAiContent")));
        post.put("publishType", publishType);
        post.put("publishTime", publishTime);
        post.put("showRange", request.intParam("showRange", 0));
        post.put("chatUserIds", request.param("chatUserIds", ""));
        post.put("coverImages", json(request.param("coverImageInfo"), List.class));
        post.put("postDraftId", request.param("postDraftId", ""));
        post.put("videoAiRuleId", request.param("videoAiRuleId", ""));
        post.put("videoAiInfo", request.param("videoAiInfo", ""));
        post.put("activityId", request.param("activityId", ""));
        state.table(POSTS).put((String) post.get("id"), post);
        // A draft that was published is used up.
        if (created) {
            for (String key : new String[]{"draftId", "activityDraftId"}) {
                Map<String, Object> draft = state.table(DRAFTS).get(request.param(key, ""));
                if (draft != null && user.userId.equals(draft.get("userId"))) {
                    state.table(DRAFTS).remove((String) draft.get("id"));
                }
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("postId", post.get("id"));
        data.put("success", true);
        return data;
    }

    private Object edit(State state, StubRequest request) {
        State.User user = request.user();
        Map<String, Object> post = state.table(POSTS).get(request.param("postId", ""));
        if (post == null) {
            return Reply.fail(404, "帖子不存在");
        }
        if (!user.userId.equals(post.get("postUserId"))) {
            return Reply.fail(403, "只能编辑自己的帖子");
        }
        return publish(state, request, post);
    }

    /** The pictures of the content items (contentType 2) as the feed's imgContent. */
    private static List<Map<String, Object>> images(List<?> items) {
        List<Map<String, Object>> images = new ArrayList<>();
        if (items != null) {
            for (Object o : items) {
                if (o instanceof Map && Double.valueOf(2).equals(((Map<?, ?>) o).get("contentType"))) {
                    Map<?, ?> item = (Map<?, ?>) o;
                    Map<String, Object> image = new HashMap<>();
                    image.put("url", item.get("url"));
                    image.put("imgWidth", item.get("imgWidth"));
                    image.put("imgHeight", item.get("imgHeight"));
                    image.put("isGif", String.valueOf(item.get("url")).toLowerCase().contains(".gif"));
                    images.add(image);
                }
            }
        }
        return images;
    }

    private static String store(State state, StubServer server, State.User user, String fileName, byte[] bytes) {
        Map<String, Object> upload = new HashMap<>();
        String id = state.nextId();
        String name = fileName == null ? "image" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        upload.put("id", id);
        upload.put("userId", user.userId);
        upload.put("fileName", fileName);
        upload.put("size", bytes.length);
        upload.put("bytes", bytes);
        upload.put("url", server.baseUrl() + "forum/img?id=" + id + "&name=" + name);
        state.table(UPLOADS).put(id, upload);
        return (String) upload.get("url");
    }

    private static Map<String, Object> uploadCode(Map<String, Object> video) {
        Map<String, Object> data = new HashMap<>();
        data.put("videoId", video.get("videoId"));
        data.put("uploadAuth", java.util.UUID.randomUUID().toString());
        data.put("uploadAddress", "vod/" + video.get("videoId"));
        data.put("allowExtends", "mp4,mov,m4v,3gp,avi,mkv,webm");
        data.put("allowSize", String.valueOf(MAX_VIDEO_SIZE));
        data.put("minAllowTimeLen", String.valueOf(MIN_VIDEO_SECONDS));
        data.put("maxAllowTimeLen", String.valueOf(MAX_VIDEO_SECONDS));
        return data;
    }

    private static Map<String, Object> rule(String id, String markInfo, String pattern) {
        Map<String, Object> rule = new HashMap<>();
        rule.put("aiRuleId", id);
        rule.put("markInfo", markInfo);
        rule.put("match", "regex");
        rule.put("pattern", pattern);
        rule.put("priority", 1);
        return rule;
    }

    private static String firstCoverUrl(List<?> covers) {
        if (covers != null && !covers.isEmpty() && covers.get(0) instanceof Map) {
            Object url = ((Map<?, ?>) covers.get(0)).get("url");
            return url == null ? "" : url.toString();
        }
        return "";
    }

    private static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
    }

    /** A JSON field of the form (content items, covers) as the beans read it back; null when empty or not JSON. */
    private <T> T json(String value, Class<T> type) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(value, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
