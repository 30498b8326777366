package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the home feed of each game (forum lists with pinned posts, banners, official
 * news, hot topics) and the "not interested" report of a post card. Like, collect and view count
 * of a post are PostRoutes' (the same tables back the lists' isLike and counts).
 *
 * The games and their forums are StartupLoginRoutes' (config/getGameConfig); the posts of those forums, the
 * banners, topics and news are seeded here on first use (and again after State.reset()). Posts are
 * the shared records of PostRoutes ("posts", written by PostRoutes.addPost and by publishing); the lists show
 * them under the names of HomeOffWaterResponse.PostListBean. Banners, topics and news carry the
 * names of HomeBannerEntity, TopicItemBean and InformationEntity.
 */
public class FeedRoutes implements StubServer.Routes {
    static final String POSTS = PostRoutes.POSTS;
    public static final String UNLIKE_REPORTS = "postUnlikeReports";
    public static final String BANNERS = "banners";
    public static final String TOPICS = "topics";
    public static final String EVENTS = "companyEvents";
    /** The banners' picture, served here: a plain dark placeholder under the banner's white title. */
    static final String BANNER_PICTURE = "forum/banner.png";
    private static final String BANNER_PNG = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAOCAIAAADBvonlAAAAH0lEQVR42mN0DU1hoCVgYqAxGLVg1IJRC0YtGAwWAACRJgEafQBQTgAAAABJRU5ErkJggg==";


    @Override
    public void register(StubServer server) {
        State state = server.state;

        server.get("forum/common/homeInfo", request -> {
            seed(state);
            int gameId = request.intParam("gameId", 0);
            List<Map<String, Object>> buttons = new ArrayList<>();
            for (Map<String, Object> banner : sorted(state.where(BANNERS, "gameId", gameId), "id", false)) {
                Map<String, Object> button = new HashMap<>();
                button.put("contentType", banner.get("contentType"));
                button.put("gameId", gameId);
                button.put("icon", banner.get("url"));
                button.put("h5Title", banner.get("h5Title"));
                button.put("h5Url", banner.get("h5Url"));
                Object postId = ((Map<?, ?>) banner.get("param")).get("postId");
                button.put("postId", postId == null || "".equals(postId) ? 0L : Long.parseLong((String) postId));
                button.put("url", banner.get("h5Url"));
                buttons.add(button);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("buttons", buttons);
            return data;
        });

        server.get(BANNER_PICTURE, request -> Base64.getDecoder().decode(BANNER_PNG));

        server.post("forum/getBannerList", request -> {
            seed(state);
            return sorted(state.where(BANNERS, "gameId", request.intParam("gameId", 0)), "id", false);
        });

        // The hottest topics of a game first (by discussion count); gameId 0 means every game.
        server.get("forum/app/topic/hotlist", request -> {
            seed(state);
            int gameId = request.intParam("gameId", 0);
            List<Map<String, Object>> topics = new ArrayList<>();
            for (Map<String, Object> topic : state.table(TOPICS).values()) {
                if (gameId == 0 || Integer.valueOf(gameId).equals(topic.get("gameId"))) {
                    topics.add(topic);
                }
            }
            return page(sorted(topics, "discussCnt", true), request.intParam("pageIndex", 1), request.intParam("pageSize", 20));
        });

        // searchType 1: newest posts, 2: newest replies, 3 (default order): most liked.
        server.post("forum/list", request -> {
            seed(state);
            State.User user = request.userOrNull();
            int forumId = request.intParam("forumId", 0);
            int gameId = request.intParam("gameId", 0);
            int pageIndex = request.intParam("pageIndex", 1);
            int pageSize = request.intParam("pageSize", 20);
            int searchType = request.intParam("searchType", 1);
            Map<String, Object> forum = forum(state, gameId, forumId);
            if (forum == null) {
                return Reply.fail(500, "版块不存在");
            }
            List<Map<String, Object>> posts = new ArrayList<>();
            List<Map<String, Object>> pinned = new ArrayList<>();
            for (Map<String, Object> post : state.table(POSTS).values()) {
                if (!Integer.valueOf(forumId).equals(post.get("gameForumId")) || !Integer.valueOf(gameId).equals(post.get("gameId"))) {
                    continue;
                }
                if (user != null && reported(state, user, post)) {
                    continue;
                }
                if (Boolean.TRUE.equals(post.get("pinned"))) {
                    pinned.add(post);
                }
                posts.add(post);
            }
            // equal counts: the newer post first
            posts.sort(Comparator.comparingLong((Map<String, Object> post) -> searchType == 3
                    ? ((Number) post.get("likeCount")).longValue()
                    : searchType == 2 ? lastReply(state, post) : Long.parseLong((String) post.get("id")))
                    .thenComparingLong(post -> Long.parseLong((String) post.get("id"))).reversed());
            List<Map<String, Object>> pageOfPosts = page(posts, pageIndex, pageSize);
            List<Map<String, Object>> postList = new ArrayList<>();
            for (Map<String, Object> post : pageOfPosts) {
                postList.add(postFor(state, post, user));
            }
            List<Map<String, Object>> topList = new ArrayList<>();
            for (Map<String, Object> post : pinned) {
                Map<String, Object> top = new HashMap<>();
                top.put("postId", post.get("id"));
                top.put("postTitle", post.get("postTitle"));
                topList.add(top);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("postList", postList);
            data.put("topList", pageIndex == 1 ? topList : new ArrayList<>());
            data.put("hotTopics", new ArrayList<>());
            data.put("hasNext", pageIndex * pageSize < posts.size() ? 1 : 0);
            data.put("styleType", waterfall(forum) ? 1 : 0);
            data.put("requestId", state.nextId());
            return data;
        });

        // "Not interested": the post is no longer listed in this user's forum lists.
        server.post("forum/unLikeReport", request -> {
            State.User user = request.userOrNull();
            Map<String, Object> report = new HashMap<>();
            report.put("id", state.nextId());
            report.put("userId", user == null ? "" : user.userId);
            report.put("gameId", request.param("gameId", ""));
            report.put("postId", request.param("postId", ""));
            report.put("createTime", System.currentTimeMillis());
            state.table(UNLIKE_REPORTS).put((String) report.get("id"), report);
            return null;
        });

        // eventType "0" lists every kind; 1 events, 2 news, 3 notices. Pages start at 1.
        server.post("forum/companyEvent/findEventList", request -> {
            seed(state);
            int gameId = request.intParam("gameId", 0);
            String eventType = request.param("eventType", "0");
            int pageNo = request.intParam("pageNo", 1);
            int pageSize = request.intParam("pageSize", 10);
            List<Map<String, Object>> events = new ArrayList<>();
            for (Map<String, Object> event : state.where(EVENTS, "gameId", gameId)) {
                if ("0".equals(eventType) || eventType.equals(String.valueOf(event.get("eventType")))) {
                    events.add(event);
                }
            }
            List<Map<String, Object>> list = page(sorted(events, "publishTime", true), pageNo, pageSize);
            int pages = (events.size() + pageSize - 1) / pageSize;
            Map<String, Object> data = new HashMap<>();
            data.put("total", String.valueOf(events.size()));
            data.put("pageNum", pageNo);
            data.put("pageSize", pageSize);
            data.put("size", list.size());
            data.put("pages", pages);
            data.put("isFirstPage", pageNo == 1);
            data.put("isLastPage", pageNo >= pages);
            data.put("hasPreviousPage", pageNo > 1);
            data.put("hasNextPage", pageNo < pages);
            data.put("list", list);
            return data;
        });
    }

    /** A post as the lists show it to this user (PostListBean names; isLike for the caller). */
    public static Map<String, Object> postFor(State state, Map<String, Object> post, State.User user) {
        String id = (String) post.get("id");
        Map<String, Object> shown = new HashMap<>();
        shown.put("postId", Long.parseLong(id));
        shown.put("postTitle", post.get("postTitle"));
        shown.put("postContent", post.containsKey("postContent") ? post.get("postContent")
                : String.valueOf(post.get("postH5Content")).replaceAll("<[^>]*>", ""));
        shown.put("postType", post.get("postType"));
        shown.put("postStatus", post.get("postStatus"));
        shown.put("reviewStatus", post.get("reviewStatus"));
        shown.put("userId", post.get("postUserId"));
        shown.put("userName", post.get("userName"));
        shown.put("userHeadUrl", post.get("headCodeUrl"));
        shown.put("imgContent", post.containsKey("imgContent") ? post.get("imgContent") : new ArrayList<>());
        shown.put("imgCount", post.containsKey("imgContent") ? ((List<?>) post.get("imgContent")).size() : 0);
        shown.put("likeCount", post.get("likeCount"));
        shown.put("commentCount", post.get("commentCount"));
        shown.put("browseCount", Integer.parseInt(String.valueOf(post.get("browseCount"))));
        shown.put("isLock", post.get("isLock"));
        shown.put("topicList", post.get("topicList"));
        shown.put("gameId", post.get("gameId"));
        shown.put("gameName", post.get("gameName"));
        shown.put("gameForumId", post.get("gameForumId"));
        shown.put("publishTime", post.get("publishTime"));
        shown.put("showTime", post.get("publishTime"));
        shown.put("recentlyReplayTime", lastReplyTime(state, post));
        shown.put("isLike", user != null && liked(state, user, id) ? 1 : 0);
        shown.put("isPublisher", user != null && user.userId.equals(post.get("postUserId")) ? 1 : 0);
        return shown;
    }

    private static boolean liked(State state, State.User user, String postId) {
        for (Map<String, Object> like : state.where(PostRoutes.LIKES, "userId", user.userId)) {
            if ("1".equals(like.get("likeType")) && postId.equals(like.get("postId"))) {
                return true;
            }
        }
        return false;
    }

    /** When the post last got a comment (comment ids grow with time), or when it was posted. */
    private static long lastReply(State state, Map<String, Object> post) {
        long last = Long.parseLong((String) post.get("id"));
        for (Map<String, Object> comment : state.where(PostRoutes.COMMENTS, "postId", post.get("id"))) {
            Object commentId = comment.get("commentId");
            if (commentId != null) {
                last = Math.max(last, Long.parseLong(String.valueOf(commentId)));
            }
        }
        return last;
    }

    /** The time of the post's last comment (the one lastReply finds), or its publish time when it has none. */
    private static Object lastReplyTime(State state, Map<String, Object> post) {
        String last = String.valueOf(lastReply(state, post));
        for (Map<String, Object> comment : state.where(PostRoutes.COMMENTS, "postId", post.get("id"))) {
            if (last.equals(String.valueOf(comment.get("commentId")))) {
                return comment.get("commentTime");
            }
        }
        return post.get("publishTime");
    }

    private static boolean reported(State state, State.User user, Map<String, Object> post) {
        for (Map<String, Object> report : state.where(UNLIKE_REPORTS, "userId", user.userId)) {
            if (post.get("id").equals(report.get("postId"))) {
                return true;
            }
        }
        return false;
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> records, String field, boolean descending) {
        List<Map<String, Object>> result = new ArrayList<>(records);
        Comparator<Map<String, Object>> byField = Comparator.comparingDouble(r -> {
            Object value = r.get(field);
            return value instanceof Number ? ((Number) value).doubleValue() : 0d;
        });
        result.sort(descending ? byField.reversed() : byField);
        return result;
    }

    private static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        if (pageSize <= 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** The forum of a game in StartupLoginRoutes' game config, or null. */
    static Map<String, Object> forum(State state, int gameId, int forumId) {
        for (Map<String, Object> game : StartupLoginRoutes.games(state)) {
            if (Integer.valueOf(gameId).equals(game.get("gameId"))) {
                for (Object forum : (List<?>) game.get("gameAllForumList")) {
                    if (Integer.valueOf(forumId).equals(((Map<?, ?>) forum).get("id"))) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> found = (Map<String, Object>) forum;
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /** Fan-art forums list their posts as a two-column waterfall (styleType 1). */
    private static boolean waterfall(Map<String, Object> forum) {
        return String.valueOf(forum.get("name")).contains("同人");
    }

    /** Fills the posts of every forum of StartupLoginRoutes' games, and the banners, topics and news, once. */
    public static synchronized void seed(State state) {
        if (!state.table(BANNERS).isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        String[] authors = {"星海旅人", "晨光", "小枫"};
        List<State.User> users = new ArrayList<>();
        for (String author : authors) {
            State.User user = new State.User();
            user.userId = state.nextId();
            user.userName = author;
            state.users.put(user.userId, user);
            users.add(user);
        }
        for (Map<String, Object> game : StartupLoginRoutes.games(state)) {
            int gameId = (Integer) game.get("gameId");
            String gameName = String.valueOf(game.get("gameName"));
            List<?> forums = (List<?>) game.get("gameAllForumList");
            for (int f = 0; f < forums.size(); f++) {
                Map<?, ?> forum = (Map<?, ?>) forums.get(f);
                int forumId = (Integer) forum.get("id");
                for (int i = 0; i < 3; i++) {
                    State.User author = users.get((f + i) % users.size());
                    String title = forum.get("name") + "帖子" + (i + 1);
                    String text = "这是" + gameName + forum.get("name") + "的第" + (i + 1) + "篇帖子。";
                    Map<String, Object> post = PostRoutes.addPost(state, author, title, "<p>" + text + "</p>", gameId);
                    List<Map<String, Object>> images = new ArrayList<>();
                    for (int k = 0; k < i; k++) {
                        Map<String, Object> image = new HashMap<>();
                        image.put("url", "");
                        image.put("imgWidth", 800);
                        image.put("imgHeight", 600);
                        image.put("isGif", false);
                        images.add(image);
                    }
                    post.put("postContent", text);
                    post.put("imgContent", images);
                    post.put("gameName", gameName);
                    post.put("gameForumId", forumId);
                    post.put("pinned", i == 0 && f == 0);
                }
            }
            int officialForumId = (Integer) ((Map<?, ?>) forums.get(0)).get("id");

            String[][] banners = {{"1", "版本前瞻直播回顾"}, {"2", "社区创作活动进行中"}};
            for (String[] b : banners) {
                String id = state.nextId();
                Map<String, Object> banner = new HashMap<>();
                Map<String, Object> param = new HashMap<>();
                boolean toPost = "1".equals(b[0]);
                param.put("postId", toPost ? firstPostId(state, officialForumId) : "");
                banner.put("id", Integer.parseInt(id));
                banner.put("gameId", gameId);
                banner.put("contentType", toPost ? 1 : 2);
                banner.put("msg", b[1]);
                banner.put("name", b[1]);
                banner.put("postTitle", b[1]);
                banner.put("url", System.getProperty(StubServer.BASE_URL_PROPERTY) + BANNER_PICTURE);
                banner.put("h5Title", toPost ? "" : b[1]);
                banner.put("h5Url", toPost ? "" : "https://www.community.example/events/" + id);
                banner.put("isNeedToken", 0);
                banner.put("appForce", false);
                banner.put("param", param);
                state.table(BANNERS).put(id, banner);
            }

            String[] topicNames = {"新版本攻略", "角色养成", "同人绘画"};
            for (int t = 0; t < topicNames.length; t++) {
                String topicId = state.nextId();
                Map<String, Object> topic = new HashMap<>();
                topic.put("topicId", topicId);
                topic.put("gameId", gameId);
                topic.put("topicName", topicNames[t]);
                topic.put("topicIcon", "");
                topic.put("remark", topicNames[t] + "讨论区");
                topic.put("browseCnt", (3 - t) * 1200);
                topic.put("discussCnt", (3 - t) * 30);
                topic.put("status", false);
                state.table(TOPICS).put(topicId, topic);
            }

            String[][] events = {{"1", "周年庆活动开启"}, {"2", "开发者访谈"}, {"3", "停服维护公告"}, {"2", "版本更新说明"}};
            for (int e = 0; e < events.length; e++) {
                String id = state.nextId();
                Map<String, Object> event = new HashMap<>();
                event.put("id", Integer.parseInt(id));
                event.put("gameId", gameId);
                event.put("showType", 1);
                event.put("eventType", Integer.parseInt(events[e][0]));
                event.put("forumId", officialForumId);
                event.put("forumName", ((Map<?, ?>) forums.get(0)).get("name"));
                event.put("postId", firstPostId(state, officialForumId));
                event.put("postTitle", events[e][1]);
                event.put("coverUrl", "");
                event.put("topMark", false);
                event.put("publishTime", now - e * 86_400_000L);
                event.put("shelveTime", 0L);
                state.table(EVENTS).put(id, event);
            }
        }
    }

    /** The pinned post of the game's official forum (its first forum), seeded on first use. */
    static String pinnedPostId(State state, int gameId) {
        seed(state);
        return firstPostId(state, gameId * 10 + 1);
    }

    private static String firstPostId(State state, int forumId) {
        for (Map<String, Object> post : state.where(POSTS, "gameForumId", forumId)) {
            if (Boolean.TRUE.equals(post.get("pinned"))) {
                return (String) post.get("id");
            }
        }
        return "";
    }
}
