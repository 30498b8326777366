package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * P04's endpoints: the home feed of each game (forum lists with pinned posts, banners, official
 * news, hot topics) and the actions of a post card (like, collect, view count, "not interested").
 *
 * The games and their forums are P03's (config/getGameConfig); the posts of those forums, the
 * banners, topics and news are seeded here on first use (and again after State.reset()). Posts are
 * shared records: other parts read the tables named here (POSTS, LIKES ...), whose fields carry
 * the JSON names of the app's beans (HomeOffWaterResponse.PostListBean, HomeBannerEntity,
 * InformationEntity, TopicItemBean).
 */
public class P04Routes implements StubServer.Routes {
    public static final String POSTS = "posts";
    public static final String LIKES = "postLikes";
    public static final String COLLECTS = "postCollects";
    public static final String UNLIKE_REPORTS = "postUnlikeReports";
    public static final String BANNERS = "banners";
    public static final String TOPICS = "topics";
    public static final String EVENTS = "companyEvents";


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
            String order = searchType == 2 ? "recentlyReplayTimeMs" : searchType == 3 ? "likeCount" : "publishTimeMs";
            List<Map<String, Object>> pageOfPosts = page(sorted(posts, order, true), pageIndex, pageSize);
            List<Map<String, Object>> postList = new ArrayList<>();
            for (Map<String, Object> post : pageOfPosts) {
                postList.add(postFor(state, post, user));
            }
            List<Map<String, Object>> topList = new ArrayList<>();
            for (Map<String, Object> post : sorted(pinned, "publishTimeMs", true)) {
                Map<String, Object> top = new HashMap<>();
                top.put("postId", String.valueOf(post.get("postId")));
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

        // operateType 1 likes, 2 takes the like back; likeType 1 is a post (comments are P05's).
        server.post("forum/like", request -> {
            State.User user = request.user();
            String postId = request.param("postId", "");
            Map<String, Object> post = state.table(POSTS).get(postId);
            if (request.intParam("likeType", 1) != 1) {
                return null;
            }
            if (post == null) {
                return Reply.fail(500, "帖子不存在");
            }
            toggle(state, LIKES, user, postId, request.intParam("operateType", 1) == 1);
            post.put("likeCount", state.where(LIKES, "postId", postId).size());
            return null;
        });

        // operateType 1 collects, 2 removes the post from the collection.
        server.post("forum/collect", request -> {
            State.User user = request.user();
            String postId = request.param("postId", "");
            if (state.table(POSTS).get(postId) == null) {
                return Reply.fail(500, "帖子不存在");
            }
            toggle(state, COLLECTS, user, postId, request.intParam("operateType", 1) == 1);
            return null;
        });

        server.post("forum/viewCount", request -> {
            Map<String, Object> post = state.table(POSTS).get(request.param("postId", ""));
            if (post != null) {
                synchronized (post) {
                    post.put("browseCount", ((Number) post.get("browseCount")).intValue() + 1);
                }
            }
            return null;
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

    /** A post as the lists show it to this user (isLike for the caller, counts from the tables). */
    public static Map<String, Object> postFor(State state, Map<String, Object> post, State.User user) {
        Map<String, Object> shown = new HashMap<>(post);
        String postId = String.valueOf(post.get("postId"));
        shown.put("isLike", user != null && state.table(LIKES).containsKey(user.userId + ":" + postId) ? 1 : 0);
        shown.put("isCollect", user != null && state.table(COLLECTS).containsKey(user.userId + ":" + postId) ? 1 : 0);
        shown.put("isPublisher", user != null && user.userId.equals(post.get("userId")) ? 1 : 0);
        shown.remove("pinned");
        shown.remove("publishTimeMs");
        shown.remove("recentlyReplayTimeMs");
        return shown;
    }

    private static boolean reported(State state, State.User user, Map<String, Object> post) {
        for (Map<String, Object> report : state.where(UNLIKE_REPORTS, "userId", user.userId)) {
            if (String.valueOf(post.get("postId")).equals(report.get("postId"))) {
                return true;
            }
        }
        return false;
    }

    private static void toggle(State state, String table, State.User user, String postId, boolean on) {
        String key = user.userId + ":" + postId;
        if (on) {
            Map<String, Object> record = new HashMap<>();
            record.put("userId", user.userId);
            record.put("postId", postId);
            record.put("createTime", System.currentTimeMillis());
            state.table(table).put(key, record);
        } else {
            state.table(table).remove(key);
        }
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

    /** The forum of a game in P03's game config, or null. */
    static Map<String, Object> forum(State state, int gameId, int forumId) {
        for (Map<String, Object> game : P03Routes.games(state)) {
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

    /** Fills the posts of every forum of P03's games, and the banners, topics and news, once. */
    public static synchronized void seed(State state) {
        if (!state.table(POSTS).isEmpty()) {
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
        for (Map<String, Object> game : P03Routes.games(state)) {
            int gameId = (Integer) game.get("gameId");
            String gameName = String.valueOf(game.get("gameName"));
            List<?> forums = (List<?>) game.get("gameAllForumList");
            for (int f = 0; f < forums.size(); f++) {
                Map<?, ?> forum = (Map<?, ?>) forums.get(f);
                int forumId = (Integer) forum.get("id");
                for (int i = 0; i < 3; i++) {
                    State.User author = users.get((f + i) % users.size());
                    long postId = Long.parseLong(state.nextId());
                    long published = now - (long) (f * 3 + i) * 3_600_000L;
                    Map<String, Object> post = new HashMap<>();
                    post.put("postId", postId);
                    post.put("postTitle", forum.get("name") + "帖子" + (i + 1));
                    post.put("postContent", "这是" + gameName + forum.get("name") + "的第" + (i + 1) + "篇帖子。");
                    post.put("postType", 1);
                    post.put("postStatus", 1);
                    post.put("reviewStatus", 1);
                    post.put("userId", author.userId);
                    post.put("userName", author.userName);
                    post.put("userHeadUrl", "");
                    post.put("userLevel", 1);
                    List<Map<String, Object>> images = new ArrayList<>();
                    for (int k = 0; k < i; k++) {
                        Map<String, Object> image = new HashMap<>();
                        image.put("url", "");
                        image.put("imgWidth", 800);
                        image.put("imgHeight", 600);
                        image.put("isGif", false);
                        images.add(image);
                    }
                    post.put("imgContent", images);
                    post.put("imgCount", images.size());
                    post.put("likeCount", 0);
                    post.put("commentCount", 0);
                    post.put("browseCount", 0);
                    post.put("isLock", 0);
                    post.put("isElite", 0);
                    post.put("isOfficial", f == 0 ? 1 : 0);
                    post.put("topicList", new ArrayList<>());
                    post.put("gameId", gameId);
                    post.put("gameName", gameName);
                    post.put("gameForumId", forumId);
                    post.put("createTimestamp", String.valueOf(published));
                    post.put("publishTime", String.valueOf(published));
                    post.put("showTime", String.valueOf(published));
                    post.put("publishTimeMs", published);
                    post.put("recentlyReplayTimeMs", published);
                    post.put("pinned", i == 0 && f == 0);
                    state.table(POSTS).put(String.valueOf(postId), post);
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
                banner.put("url", "");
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

    private static String firstPostId(State state, int forumId) {
        for (Map<String, Object> post : sorted(state.where(POSTS, "gameForumId", forumId), "publishTimeMs", true)) {
            return String.valueOf(post.get("postId"));
        }
        return "";
    }
}
