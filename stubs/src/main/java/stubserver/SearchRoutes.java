package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of the global search (hot words, suggestions, posts, topics, users, wiki), the
 * search inside one user's posts and collections, the topic page and the browse history.
 *
 * Everything is searched in the shared tables: posts (PostRoutes, shown as the feed shows them, FeedRoutes'
 * postFor), topics (FeedRoutes), users, the wiki entries of the games (StartupLoginRoutes). The hot words of a game are
 * the keywords searched most there (each post search counts one). The browse history holds the
 * posts a signed-in user opened (forum/getPostDetail, PostRoutes', is wrapped to record it).
 */
public class SearchRoutes implements StubServer.Routes {
    static final String SEARCHES = "searchWords";
    static final String HISTORY = "browseHistory";

    @Override
    public void register(StubServer server) {
        State state = server.state;

        StubServer.Handler detail = server.handler("POST", "forum/getPostDetail");
        if (detail != null) {
            server.post("forum/getPostDetail", request -> {
                Object data = detail.handle(request);
                State.User user = request.userOrNull();
                if (user != null && !(data instanceof Reply)) {
                    viewed(state, user, request.param("postId"));
                }
                return data;
            });
        }

        server.get("config/search/getSearchConfig", request -> {
            FeedRoutes.seed(state);
            int gameId = request.intParam("gameId", 0);
            List<Map<String, Object>> words = state.where(SEARCHES, "gameId", gameId);
            words.sort(Comparator.comparingInt((Map<String, Object> w) -> (Integer) w.get("count")).reversed());
            List<Map<String, Object>> searchList = new ArrayList<>();
            for (Map<String, Object> word : words) {
                Map<String, Object> hot = new HashMap<>();
                hot.put("gameId", gameId);
                hot.put("wordId", word.get("id"));
                hot.put("keyWord", word.get("keyword"));
                hot.put("linkType", 0);
                hot.put("linkTarget", "");
                hot.put("postTitle", "");
                hot.put("orderSeq", searchList.size() + 1);
                searchList.add(hot);
            }
            List<String> defaultWords = new ArrayList<>();
            for (Map<String, Object> topic : topics(state, gameId, "")) {
                defaultWords.add((String) topic.get("topicName"));
            }
            Map<String, Object> data = new HashMap<>();
            data.put("searchList", page(searchList, 1, 10));
            data.put("defaultWordList", defaultWords);
            return data;
        });

        // Post titles and topic names of the game that contain the typed text.
        server.get("forum/search/v2/suggestion", request -> {
            FeedRoutes.seed(state);
            String query = request.param("query", "");
            int gameId = request.intParam("gameId", 0);
            List<String> results = new ArrayList<>();
            for (Map<String, Object> topic : topics(state, gameId, query)) {
                results.add((String) topic.get("topicName"));
            }
            for (Map<String, Object> post : posts(state, gameId, query)) {
                if (!results.contains(post.get("postTitle"))) {
                    results.add((String) post.get("postTitle"));
                }
            }
            Map<String, Object> data = new HashMap<>();
            data.put("results", page(results, 1, 10));
            return data;
        });

        server.post("forum/search/v2/post", request -> {
            Map<String, Object> found = searchPosts(state, request);
            Map<String, Object> data = new HashMap<>();
            data.put("postList", found.get("postList"));
            data.put("hasNext", found.get("hasNext"));
            return data;
        });

        // The "all" tab: posts nested under post, with the matching wiki entries on the first page.
        server.post("forum/search/v2/join", request -> {
            Map<String, Object> found = searchPosts(state, request);
            Map<String, Object> data = new HashMap<>();
            data.put("post", found);
            data.put("wiki", request.intParam("pageIndex", 1) == 1
                    ? wiki(state, request.intParam("gameId", 0), request.param("keyword", "")) : new ArrayList<>());
            return data;
        });

        server.get("forum/app/topic/searchTopic", request -> searchTopics(state, request));
        server.get("forum/app/topic/search", request -> searchTopics(state, request));

        server.post("user/searchUser", request -> {
            FeedRoutes.seed(state);
            State.User viewer = request.userOrNull();
            String keyword = lower(request.param("keyword", ""));
            List<State.User> users = new ArrayList<>(state.users.values());
            users.sort(Comparator.comparing(u -> u.userId));
            List<Map<String, Object>> userList = new ArrayList<>();
            for (State.User user : users) {
                if (user.userName == null || !lower(user.userName).contains(keyword)) {
                    continue;
                }
                Map<String, Object> shown = new HashMap<>();
                shown.put("userId", user.userId);
                shown.put("userName", user.userName);
                shown.put("headUrl", user.headUrl);
                shown.put("headFrameUrl", user.headFrameUrl);
                shown.put("signature", user.signature);
                shown.put("postCount", state.where(PostRoutes.POSTS, "postUserId", user.userId).size());
                shown.put("fansCount", state.where(PostRoutes.FOLLOWS, "followUserId", user.userId).size());
                shown.put("isFollow", viewer != null && follows(state, viewer.userId, user.userId) ? 1 : 0);
                shown.put("editorIdentifyList", new ArrayList<>());
                shown.put("newIdentifyNames", new ArrayList<>());
                userList.add(shown);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("userList", page(userList, request.intParam("pageIndex", 1), request.intParam("pageSize", 20)));
            return data;
        });

        server.post("wiki/core/catalogue/item/searchWiki", request -> page(
                wiki(state, request.intParam("gameId", 0), request.param("keyword", "")),
                request.intParam("pageIndex", 1), request.intParam("pageSize", 20)));

        server.post("forum/search/v2/searchUserPost", request -> userPosts(state, request, false));
        server.post("forum/search/v2/searchCollectPost", request -> userPosts(state, request, true));

        // type 0: hottest, 1: newest, 2: newest reply, 4: featured.
        server.get("forum/app/topic/detail", request -> {
            FeedRoutes.seed(state);
            Map<String, Object> topic = state.table(FeedRoutes.TOPICS).get(request.param("topicId", ""));
            if (topic == null) {
                return Reply.fail(500, "话题不存在");
            }
            State.User user = request.userOrNull();
            int type = request.intParam("type", 1);
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> post : state.table(PostRoutes.POSTS).values()) {
                if (inTopic(post, (String) topic.get("topicId")) && (type != 4 || Boolean.TRUE.equals(post.get("featured")))) {
                    posts.add(post);
                }
            }
            posts.sort(Comparator.comparingLong((Map<String, Object> post) -> type == 0
                    ? ((Number) post.get("likeCount")).longValue()
                    : type == 2 ? lastComment(state, post)
                    : Long.parseLong((String) post.get("id"))).reversed());
            int pageIndex = request.intParam("pageIndex", 1);
            int pageSize = request.intParam("pageSize", 20);
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> post : page(posts, pageIndex, pageSize)) {
                shown.add(FeedRoutes.postFor(state, post, user));
            }
            Map<String, Object> data = new HashMap<>(topic);
            // a topic the server still holds is a live one (the page shows a dead topic as invalid)
            data.put("status", true);
            data.put("creationNum", posts.size());
            data.put("labels", topic.containsKey("labels") ? topic.get("labels") : new ArrayList<>());
            data.put("posts", shown);
            data.put("hasNext", pageIndex * pageSize < posts.size() ? 1 : 0);
            return data;
        });

        server.post("forum/historyView", request -> {
            State.User user = request.user();
            List<Map<String, Object>> views = state.where(HISTORY, "userId", user.userId);
            views.sort(Comparator.comparingLong((Map<String, Object> v) -> (Long) v.get("time")).reversed());
            List<Map<String, Object>> history = new ArrayList<>();
            for (Map<String, Object> view : views) {
                Map<String, Object> post = state.table(PostRoutes.POSTS).get((String) view.get("postId"));
                if (post == null) {
                    continue;
                }
                Map<String, Object> item = FeedRoutes.postFor(state, post, user);
                item.put("postId", post.get("id"));
                item.put("createTime", post.get("publishTime"));
                item.put("postCover", "");
                item.put("isAbnormal", !Integer.valueOf(PostRoutes.NORMAL).equals(post.get("postStatus")));
                item.put("coverImages", new ArrayList<>());
                history.add(item);
            }
            int pageIndex = request.intParam("pageIndex", 1);
            int pageSize = request.intParam("pageSize", 20);
            Map<String, Object> data = new HashMap<>();
            data.put("historyView", page(history, pageIndex, pageSize));
            data.put("total", history.size());
            data.put("hasNext", pageIndex * pageSize < history.size() ? 1 : 0);
            return data;
        });

        // postIds: comma-separated; all=true clears the whole history.
        server.post("forum/delHistoryView", request -> {
            State.User user = request.user();
            boolean all = Boolean.parseBoolean(request.param("all", "false"));
            List<String> ids = Arrays.asList(request.param("postIds", "").split(","));
            for (Map<String, Object> view : state.where(HISTORY, "userId", user.userId)) {
                if (all || ids.contains(view.get("postId"))) {
                    state.table(HISTORY).remove(view.get("key"));
                }
            }
            return null;
        });
    }

    /** Records that the user opened the post now (one entry per user and post). */
    static void viewed(State state, State.User user, String postId) {
        if (postId == null || !state.table(PostRoutes.POSTS).containsKey(postId)) {
            return;
        }
        String key = user.userId + ":" + postId;
        Map<String, Object> view = new HashMap<>();
        view.put("key", key);
        view.put("userId", user.userId);
        view.put("postId", postId);
        view.put("time", System.nanoTime());
        state.table(HISTORY).put(key, view);
    }

    private static Map<String, Object> searchPosts(State state, StubRequest request) {
        FeedRoutes.seed(state);
        State.User user = request.userOrNull();
        int gameId = request.intParam("gameId", 0);
        String keyword = request.param("keyword", "");
        count(state, gameId, keyword, request.intParam("pageIndex", 1));
        List<Map<String, Object>> posts = posts(state, gameId, keyword);
        String postType = request.param("postType");
        if (postType != null && !postType.isEmpty()) {
            posts.removeIf(post -> !postType.equals(String.valueOf(post.get("postType"))));
        }
        // searchSort 1: newest first; otherwise by likes.
        int sort = request.intParam("searchSort", 1);
        posts.sort(Comparator.comparingLong((Map<String, Object> post) -> sort == 1
                ? Long.parseLong((String) post.get("id"))
                : ((Number) post.get("likeCount")).longValue()).reversed());
        return shown(state, posts, user, request);
    }

    private static Map<String, Object> userPosts(State state, StubRequest request, boolean collected) {
        FeedRoutes.seed(state);
        String viewUserId = request.param("viewUserId", "");
        String keyword = lower(request.param("keyword", ""));
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> post : state.table(PostRoutes.POSTS).values()) {
            boolean mine = collected
                    ? state.where(PostRoutes.COLLECTS, "userId", viewUserId).stream().anyMatch(c -> post.get("id").equals(c.get("postId")))
                    : viewUserId.equals(post.get("postUserId"));
            if (mine && matches(post, keyword)) {
                posts.add(post);
            }
        }
        posts.sort(Comparator.comparingLong((Map<String, Object> post) -> Long.parseLong((String) post.get("id"))).reversed());
        return shown(state, posts, request.userOrNull(), request);
    }

    private static Map<String, Object> shown(State state, List<Map<String, Object>> posts, State.User user, StubRequest request) {
        int pageIndex = request.intParam("pageIndex", 1);
        int pageSize = request.intParam("pageSize", 20);
        List<Map<String, Object>> postList = new ArrayList<>();
        for (Map<String, Object> post : page(posts, pageIndex, pageSize)) {
            postList.add(FeedRoutes.postFor(state, post, user));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("postList", postList);
        data.put("hasNext", pageIndex * pageSize < posts.size());
        return data;
    }

    private static List<Map<String, Object>> searchTopics(State state, StubRequest request) {
        FeedRoutes.seed(state);
        return page(topics(state, request.intParam("gameId", 0), request.param("keyword", "")),
                request.intParam("pageIndex", 1), request.intParam("pageSize", 20));
    }

    /** Topics of the game (0: every game) whose name contains the keyword, most discussed first. */
    private static List<Map<String, Object>> topics(State state, int gameId, String keyword) {
        List<Map<String, Object>> topics = new ArrayList<>();
        for (Map<String, Object> topic : state.table(FeedRoutes.TOPICS).values()) {
            if ((gameId == 0 || Integer.valueOf(gameId).equals(topic.get("gameId")))
                    && lower((String) topic.get("topicName")).contains(lower(keyword))) {
                topics.add(topic);
            }
        }
        topics.sort(Comparator.comparingInt((Map<String, Object> t) -> (Integer) t.get("discussCnt")).reversed());
        return topics;
    }

    private static List<Map<String, Object>> posts(State state, int gameId, String keyword) {
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> post : state.table(PostRoutes.POSTS).values()) {
            if ((gameId == 0 || Integer.valueOf(gameId).equals(post.get("gameId")))
                    && Integer.valueOf(PostRoutes.NORMAL).equals(post.get("postStatus")) && matches(post, lower(keyword))) {
                posts.add(post);
            }
        }
        return posts;
    }

    private static boolean matches(Map<String, Object> post, String keyword) {
        String text = post.containsKey("postContent") ? String.valueOf(post.get("postContent"))
                : String.valueOf(post.get("postH5Content")).replaceAll("<[^>]*>", "");
        return lower(String.valueOf(post.get("postTitle"))).contains(keyword) || lower(text).contains(keyword);
    }

    /** The game's wiki entries (StartupLoginRoutes') whose name contains the keyword, as SearchWikiBean. */
    private static List<Map<String, Object>> wiki(State state, int gameId, String keyword) {
        StartupLoginRoutes.seed(state);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> entry : state.table(StartupLoginRoutes.WIKI).values()) {
            String name = String.valueOf(entry.get("wikiName"));
            if ((gameId == 0 || Integer.valueOf(gameId).equals(entry.get("gameId"))) && lower(name).contains(lower(keyword))) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", String.valueOf(entry.get("id")));
                bean.put("title", name);
                bean.put("catalogue", "图鉴");
                bean.put("coverImgUrl", entry.get("iconUrl"));
                bean.put("linkUrl", entry.get("url"));
                found.add(bean);
            }
        }
        found.sort(Comparator.comparing(b -> (String) b.get("id")));
        return found;
    }

    private static boolean inTopic(Map<String, Object> post, String topicId) {
        Object list = post.get("topicList");
        if (list instanceof List) {
            for (Object t : (List<?>) list) {
                if (t instanceof Map && topicId.equals(String.valueOf(((Map<?, ?>) t).get("topicId")))) {
                    return true;
                }
            }
        }
        return Arrays.asList(String.valueOf(post.get("topicIdStr")).split(",")).contains(topicId);
    }

    private static long lastComment(State state, Map<String, Object> post) {
        long last = Long.parseLong((String) post.get("id"));
        for (Map<String, Object> comment : state.where(PostRoutes.COMMENTS, "postId", post.get("id"))) {
            Object id = comment.get("commentId");
            if (id != null) {
                last = Math.max(last, Long.parseLong(String.valueOf(id)));
            }
        }
        return last;
    }

    private static boolean follows(State state, String userId, String followUserId) {
        for (Map<String, Object> follow : state.where(PostRoutes.FOLLOWS, "userId", userId)) {
            if (followUserId.equals(follow.get("followUserId"))) {
                return true;
            }
        }
        return false;
    }

    /** One more search of the keyword in the game (first pages only, so paging does not count). */
    private static void count(State state, int gameId, String keyword, int pageIndex) {
        if (pageIndex != 1 || keyword.trim().isEmpty()) {
            return;
        }
        String key = gameId + ":" + keyword.trim();
        synchronized (state) {
            Map<String, Object> word = state.table(SEARCHES).get(key);
            if (word == null) {
                word = new HashMap<>();
                word.put("id", state.nextId());
                word.put("gameId", gameId);
                word.put("keyword", keyword.trim());
                word.put("count", 0);
                state.table(SEARCHES).put(key, word);
            }
            word.put("count", (Integer) word.get("count") + 1);
        }
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    private static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }
}
