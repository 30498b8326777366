/*
 * Serves the post endpoints from in-memory tables in the shared State. Each handler reads request
 * parameters and looks records up by id through record, which throws a Reply.Failure with a code
 * and message when the id is null or absent. It then changes or copies those maps and returns the
 * result. Posts, comments and replies are plain maps linked by ids: a comment's postId, and a
 * reply's postCommentId and postId. Likes, collects and new comments update the counters on the
 * target map (likeCount, collectionCount, commentCount) while holding that map's lock. Responses
 * are copies of the stored maps with the viewer's flags added (isLike, isMine, isPublisher).
 * Deleting goes through remove, which cascades from a post to its comments and from a comment to
 * its replies, while the public static add methods build the same records outside a request.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of post detail, comments and replies, likes, collects and follows on posts,
 * deletes, pins and reports (HomeApiService). Posts live in the shared table "posts" (field names
 * of the app's PostDetailBean), which the feed (FeedRoutes) and publishing (PublishRoutes) read and write too.
 */
public class PostRoutes implements StubServer.Routes {
    static final String POSTS = "posts";
    static final String COMMENTS = "comments";
    static final String REPLIES = "replies";
    static final String LIKES = "likes";
    static final String COLLECTS = "collects";
    static final String FOLLOWS = "follows";
    static final String REPORTS = "reports";
    static final String ACTIVITIES = "activities";
    static final String VOTES = "activityVotes";
    /** The postStatus of a post in good standing (the app shows 1, 2 and 4 as cleaned up, 8 as a failed timed post). */
    static final int NORMAL = 0;

    private final Gson gson = new Gson();

    /** A post as a publisher would have written it; what the publish endpoint (PublishRoutes) stores. */
    public static Map<String, Object> addPost(State state, State.User author, String title, String html, int gameId) {
        Map<String, Object> post = new HashMap<>();
        String id = state.nextId();
        post.put("id", id);
        post.put("postTitle", title);
        post.put("postH5Content", html);
        post.put("postNewH5Content", html);
        post.put("postUserId", author.userId);
        post.put("userName", author.userName);
        post.put("headCodeUrl", author.headUrl);
        post.put("gameId", gameId);
        post.put("gameForumId", gameId * 10 + 3); // the game's first forum users publish in (the game config: forumDataType 3 from the third forum on)
        post.put("gameName", "");
        post.put("postType", 1);
        post.put("postStatus", NORMAL);
        post.put("reviewStatus", 1);
        post.put("postTime", now());
        post.put("publishTime", now());
        post.put("likeCount", 0);
        post.put("collectionCount", 0);
        post.put("commentCount", 0);
        post.put("browseCount", "0");
        post.put("isLock", 0);
        post.put("ipRegion", "本地");
        post.put("topicList", new ArrayList<>());
        post.put("editorIdentifyList", new ArrayList<>());
        state.table(POSTS).put(id, post);
        return post;
    }

    /** A comment of one text piece by a user under a post; what createComment stores. */
    public static Map<String, Object> addComment(State state, Map<String, Object> post, State.User by, String text) {
        return storeComment(state, post, by, textPiece(text));
    }

    /** A reply of one text piece by a user to a comment; what createReply stores. */
    public static Map<String, Object> addReply(State state, Map<String, Object> comment, State.User by, String text) {
        return storeReply(state, comment, by, textPiece(text), null, "0");
    }

    private static List<Map<String, Object>> textPiece(String text) {
        Map<String, Object> piece = new HashMap<>();
        piece.put("contentType", 1);
        piece.put("content", text);
        return new ArrayList<>(List.of(piece));
    }

    private static Map<String, Object> storeComment(State state, Map<String, Object> post, State.User by, Object content) {
        Map<String, Object> c = new HashMap<>();
        String id = state.nextId();
        c.put("commentId", id);
        c.put("postId", post.get("id"));
        c.put("userId", by.userId);
        c.put("userName", by.userName);
        c.put("userHeadUrl", by.headUrl);
        c.put("commentContent", content);
        c.put("commentTime", now());
        c.put("ipRegion", "本地");
        c.put("likeCount", 0);
        c.put("stick", false);
        synchronized (post) {
            int floor = state.where(COMMENTS, "postId", post.get("id")).size() + 1;
            c.put("floor", floor);
            post.put("commentCount", (Integer) post.get("commentCount") + 1);
        }
        state.table(COMMENTS).put(id, c);
        return c;
    }

    /** A reply to the comment c, or to the reply to (toReplyId) under it. */
    private static Map<String, Object> storeReply(State state, Map<String, Object> c, State.User by, Object content,
                                                  Map<String, Object> to, String toReplyId) {
        Map<String, Object> r = new HashMap<>();
        String id = state.nextId();
        r.put("replyId", id);
        r.put("postCommentId", c.get("commentId"));
        r.put("postId", c.get("postId"));
        r.put("userId", by.userId);
        r.put("userName", by.userName);
        r.put("userHeadUrl", by.headUrl);
        r.put("replyContent", content);
        r.put("replyTime", now());
        r.put("createTime", System.currentTimeMillis());
        r.put("ipRegion", "本地");
        r.put("likeCount", 0);
        r.put("postCommentReplayId", to == null ? "0" : toReplyId);
        r.put("toUserId", to == null ? c.get("userId") : to.get("userId"));
        r.put("toUserName", to == null ? c.get("userName") : to.get("userName"));
        synchronized (c) {
            r.put("floor", replies(state, c).size() + 1);
            state.table(REPLIES).put(id, r);
        }
        return r;
    }

    /**
     * The detail's postContent is the list of content items (type 1 text, 2 picture ...): the
     * items a publisher sent (contentItems), else one text item of the record's text (the lists'
     * postContent, or the H5 body without its tags).
     */
    static Object contentItems(Map<String, Object> post) {
        if (post.get("contentItems") instanceof List) {
            return post.get("contentItems");
        }
        Object text = post.get("postContent");
        if (!(text instanceof String)) {
            text = String.valueOf(post.getOrDefault("postH5Content", "")).replaceAll("<[^>]*>", "");
        }
        List<Object> items = new ArrayList<>();
        Map<String, Object> item = new HashMap<>();
        item.put("contentType", 1);
        item.put("content", text);
        items.add(item);
        return items;
    }

    /** A running vote for a post (set up on the server side; the app only reads and votes). */
    public static Map<String, Object> addVoteActivity(State state, String postId, String name, int votesPerUser) {
        Map<String, Object> activity = new HashMap<>();
        activity.put("activityId", state.nextId());
        activity.put("activityName", name);
        activity.put("activityUrl", "");
        activity.put("beforeVoteUrl", "");
        activity.put("afterVoteUrl", "");
        activity.put("picUrl", "");
        activity.put("isEnd", false);
        activity.put("isTicket", true);
        activity.put("isContestants", true);
        activity.put("showVoteEntrance", true);
        activity.put("votesPerUser", votesPerUser);
        state.table(ACTIVITIES).put(postId, activity);
        return activity;
    }

    @Override
    public void register(StubServer server) {
        State state = server.state;

        server.post("forum/getPostDetail", request -> {
            State.User user = request.userOrNull();
            Map<String, Object> post = post(state, request.param("postId"));
            Map<String, Object> detail = new HashMap<>(post);
            detail.put("postContent", contentItems(post));
            detail.put("isMine", user != null && user.userId.equals(post.get("postUserId")) ? 1 : 0);
            detail.put("gameForumVo", FeedRoutes.forum(state, (Integer) post.get("gameId"), (Integer) post.get("gameForumId")));
            Map<String, Object> data = new HashMap<>();
            data.put("postDetail", detail);
            Map<String, Object> activity = state.table(ACTIVITIES).get((String) post.get("id"));
            data.put("activityId", activity != null ? activity.get("activityId") : post.get("activityId"));
            data.put("isLike", liked(state, user, "1", (String) post.get("id"), "0", "0") ? 1 : 0);
            data.put("isCollect", user != null && find(state, COLLECTS, "userId", user.userId, "postId", post.get("id")) != null ? 1 : 0);
            data.put("isFollow", user != null && find(state, FOLLOWS, "userId", user.userId, "followUserId", post.get("postUserId")) != null ? 1 : 0);
            data.put("hasNext", 0);
            return data;
        });

        server.post("forum/viewCount", request -> {
            Map<String, Object> post = post(state, request.param("postId"));
            synchronized (post) {
                post.put("browseCount", String.valueOf(Integer.parseInt(String.valueOf(post.get("browseCount"))) + 1));
            }
            return null;
        });

        server.post("forum/comment/getPostCommentListV2", request -> {
            State.User user = request.userOrNull();
            Map<String, Object> post = post(state, request.param("postId"));
            int pageIndex = Math.max(1, request.intParam("pageIndex", 1));
            int pageSize = Math.max(1, request.intParam("pageSize", 20));
            boolean onlyPublisher = request.intParam("isOnlyPublisher", 0) == 1;
            // showOrderType 3: newest first; otherwise (2) by floor, with the hot comments apart
            boolean newestFirst = request.intParam("showOrderType", 2) == 3;
            List<Map<String, Object>> all = state.where(COMMENTS, "postId", post.get("id"));
            all.removeIf(c -> onlyPublisher && !post.get("postUserId").equals(c.get("userId")));
            all.sort(Comparator.comparingInt(c -> (Integer) c.get("floor")));
            if (newestFirst) {
                java.util.Collections.reverse(all);
            }
            List<Map<String, Object>> stick = new ArrayList<>();
            List<Map<String, Object>> hot = new ArrayList<>();
            for (Map<String, Object> c : all) {
                if (Boolean.TRUE.equals(c.get("stick"))) {
                    stick.add(comment(state, user, post, c));
                }
                if ((Integer) c.get("likeCount") >= 3) {
                    hot.add(comment(state, user, post, c));
                }
            }
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = (pageIndex - 1) * pageSize; i < Math.min(all.size(), pageIndex * pageSize); i++) {
                page.add(comment(state, user, post, all.get(i)));
            }
            Map<String, Object> data = new HashMap<>();
            data.put("postCommentList", page);
            data.put("stickComments", stick);
            data.put("hotComments", hot);
            data.put("hasNext", pageIndex * pageSize < all.size() ? 1 : 0);
            data.put("hasFilter", onlyPublisher);
            data.put("resultPageIndex", pageIndex);
            return data;
        });

        server.post("forum/comment/getPostCommentDetail", request -> {
            Map<String, Object> c = record(state, COMMENTS, request.param("commentId"), 5002, "评论已删除");
            return comment(state, request.userOrNull(), post(state, (String) c.get("postId")), c);
        });

        server.post("forum/comment/createComment", request -> {
            State.User user = request.user();
            Map<String, Object> post = post(state, request.param("postId"));
            if (Integer.valueOf(1).equals(post.get("isLock"))) {
                throw new Reply.Failure(5001, "帖子已锁定");
            }
            Map<String, Object> c = storeComment(state, post, user, contents(request.param("content", "[]")));
            String id = (String) c.get("commentId");
            Map<String, Object> data = new HashMap<>();
            data.put("comment", comment(state, user, post, c));
            data.put("postCommentId", id);
            data.put("success", true);
            return data;
        });

        server.post("forum/comment/getReplyList", request -> {
            State.User user = request.userOrNull();
            Map<String, Object> c = record(state, COMMENTS, request.param("postCommentId"), 5002, "评论已删除");
            Map<String, Object> post = post(state, (String) c.get("postId"));
            int pageIndex = Math.max(1, request.intParam("pageIndex", 1));
            int pageSize = Math.max(1, request.intParam("pageSize", 20));
            List<Map<String, Object>> all = replies(state, c);
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = (pageIndex - 1) * pageSize; i < Math.min(all.size(), pageIndex * pageSize); i++) {
                page.add(reply(state, user, post, all.get(i)));
            }
            Map<String, Object> data = new HashMap<>();
            data.put("postComment", comment(state, user, post, c));
            data.put("replys", page);
            data.put("isStick", Boolean.TRUE.equals(c.get("stick")));
            data.put("hasNext", pageIndex * pageSize < all.size() ? 1 : 0);
            data.put("resultPageIndex", pageIndex);
            data.put("postType", post.get("postType"));
            data.put("postUserId", post.get("postUserId"));
            data.put("gameForumId", post.get("gameForumId"));
            data.put("gameId", post.get("gameId"));
            return data;
        });

        server.post("forum/comment/createReply", request -> {
            State.User user = request.user();
            Map<String, Object> c = record(state, COMMENTS, request.param("postCommentId"), 5002, "评论已删除");
            Map<String, Object> post = post(state, (String) c.get("postId"));
            String toReplyId = request.param("postCommentReplyId", "0");
            Map<String, Object> r = storeReply(state, c, user, contents(request.param("content", "[]")),
                    state.table(REPLIES).get(toReplyId), toReplyId);
            String id = (String) r.get("replyId");
            Map<String, Object> data = new HashMap<>();
            data.put("reply", reply(state, user, post, r));
            data.put("postCommentReplyId", id);
            data.put("success", true);
            return data;
        });

        // likeType 1 post, 2 comment, 3 reply; operateType 1 likes, 2 takes the like back
        server.post("forum/like", request -> {
            State.User user = request.user();
            String likeType = request.param("likeType", "1");
            String postId = request.param("postId", "0");
            String commentId = request.param("postCommentId", "0");
            String replyId = request.param("postCommentReplyId", "0");
            Map<String, Object> target = "1".equals(likeType) ? post(state, postId)
                    : "2".equals(likeType) ? record(state, COMMENTS, commentId, 5002, "评论已删除")
                    : record(state, REPLIES, replyId, 5002, "回复已删除");
            boolean like = request.intParam("operateType", 1) == 1;
            synchronized (target) {
                Map<String, Object> existing = like(state, user, likeType, postId, commentId, replyId);
                if (like && existing == null) {
                    Map<String, Object> l = new HashMap<>();
                    l.put("id", state.nextId());
                    l.put("userId", user.userId);
                    l.put("likeType", likeType);
                    l.put("postId", postId);
                    l.put("commentId", commentId);
                    l.put("replyId", replyId);
                    state.table(LIKES).put((String) l.get("id"), l);
                    target.put("likeCount", (Integer) target.get("likeCount") + 1);
                } else if (!like && existing != null) {
                    state.table(LIKES).remove((String) existing.get("id"));
                    target.put("likeCount", (Integer) target.get("likeCount") - 1);
                }
            }
            return null;
        });

        // operateType 1 collects, 2 takes the post out of the collection
        server.post("forum/collect", request -> {
            State.User user = request.user();
            Map<String, Object> post = post(state, request.param("postId"));
            boolean collect = request.intParam("operateType", 1) == 1;
            synchronized (post) {
                Map<String, Object> existing = find(state, COLLECTS, "userId", user.userId, "postId", post.get("id"));
                if (collect && existing == null) {
                    Map<String, Object> c = new HashMap<>();
                    c.put("id", state.nextId());
                    c.put("userId", user.userId);
                    c.put("postId", post.get("id"));
                    c.put("createTime", System.currentTimeMillis());
                    state.table(COLLECTS).put((String) c.get("id"), c);
                    post.put("collectionCount", (Integer) post.get("collectionCount") + 1);
                } else if (!collect && existing != null) {
                    state.table(COLLECTS).remove((String) existing.get("id"));
                    post.put("collectionCount", (Integer) post.get("collectionCount") - 1);
                }
            }
            return null;
        });

        // operateType 1 follows, 2 unfollows; isFollow 2 is a mutual follow
        server.post("user/followUser", request -> {
            State.User user = request.user();
            String other = request.param("followUserId", "");
            if (other.equals(user.userId) || !state.users.containsKey(other)) {
                throw new Reply.Failure(500, "用户不存在");
            }
            Map<String, Object> existing = find(state, FOLLOWS, "userId", user.userId, "followUserId", other);
            if (request.intParam("operateType", 1) == 1 && existing == null) {
                Map<String, Object> f = new HashMap<>();
                f.put("id", state.nextId());
                f.put("userId", user.userId);
                f.put("followUserId", other);
                f.put("createTime", System.currentTimeMillis());
                state.table(FOLLOWS).put((String) f.get("id"), f);
            } else if (request.intParam("operateType", 1) != 1 && existing != null) {
                state.table(FOLLOWS).remove((String) existing.get("id"));
            }
            boolean following = find(state, FOLLOWS, "userId", user.userId, "followUserId", other) != null;
            boolean followed = find(state, FOLLOWS, "userId", other, "followUserId", user.userId) != null;
            Map<String, Object> data = new HashMap<>();
            data.put("followUserId", other);
            data.put("geeTest", false);
            data.put("isFollow", following ? (followed ? 2 : 1) : 0);
            data.put("success", true);
            return data;
        });

        // deleteType 1 a post, 2 a comment, 3 a reply; only its author may delete it
        server.post("forum/more/delete", request -> {
            State.User user = request.user();
            int type = request.intParam("deleteType", 1);
            String id = request.param("id", "");
            String table = type == 1 ? POSTS : type == 2 ? COMMENTS : REPLIES;
            Map<String, Object> record = record(state, table, id, 5002, "内容已删除");
            String owner = (String) (type == 1 ? record.get("postUserId") : record.get("userId"));
            if (!user.userId.equals(owner)) {
                throw new Reply.Failure(403, "没有权限");
            }
            remove(state, type, record);
            return null;
        });

        // the post's author deletes a comment, or a reply, under the post
        server.post("forum/post/comment/owner/del", request -> {
            Map<String, Object> post = ownPost(state, request);
            Map<String, Object> c = record(state, COMMENTS, request.param("commentId"), 5002, "评论已删除");
            if (!post.get("id").equals(c.get("postId"))) {
                throw new Reply.Failure(403, "没有权限");
            }
            remove(state, 2, c);
            return null;
        });

        server.post("forum/post/comment/owner/delReply", request -> {
            Map<String, Object> post = ownPost(state, request);
            Map<String, Object> r = record(state, REPLIES, request.param("replyId"), 5002, "回复已删除");
            if (!post.get("id").equals(r.get("postId"))) {
                throw new Reply.Failure(403, "没有权限");
            }
            remove(state, 3, r);
            return null;
        });

        // the post's author pins (oper 1) or unpins a comment; pinning over another pinned comment is
        // asked first (510) and, once confirmed, replaces it
        server.post("forum/post/comment/stick", request -> {
            Map<String, Object> post = ownPost(state, request);
            Map<String, Object> c = record(state, COMMENTS, request.param("id"), 5002, "评论已删除");
            if (!post.get("id").equals(c.get("postId"))) {
                throw new Reply.Failure(403, "没有权限");
            }
            boolean top = request.intParam("oper", 1) == 1;
            if (top) {
                List<Map<String, Object>> pinned = state.where(COMMENTS, "postId", post.get("id"));
                pinned.removeIf(other -> other == c || !Boolean.TRUE.equals(other.get("stick")));
                if (!pinned.isEmpty() && !Boolean.parseBoolean(request.param("confirm"))) {
                    return Reply.fail(510, "当前已有评论被置顶");
                }
                pinned.forEach(other -> other.put("stick", false));
            }
            c.put("stick", top);
            return null;
        });

        // the author puts the post on top of their profile (operateType 1) or takes it down
        server.post("forum/more/topPostByUser", request -> {
            State.User user = request.user();
            Map<String, Object> post = post(state, request.param("postId"));
            if (!user.userId.equals(post.get("postUserId"))) {
                throw new Reply.Failure(403, "没有权限");
            }
            post.put("userTopPriority", request.intParam("operateType", 1) == 1 ? 1 : 0);
            return null;
        });

        server.post("forum/more/report", request -> {
            State.User user = request.user();
            Map<String, Object> report = new HashMap<>();
            report.put("id", state.nextId());
            report.put("userId", user.userId);
            report.put("postId", request.param("postId"));
            report.put("commentId", request.param("commentId"));
            report.put("replyId", request.param("replyId"));
            report.put("reportReason", request.intParam("reportReason", 0));
            report.put("reportDesc", request.param("reportDesc", ""));
            state.table(REPORTS).put((String) report.get("id"), report);
            return null;
        });

        // the @ list: users the viewer follows, filtered by name
        server.post("user/chat/page", request -> {
            State.User user = request.user();
            String keyword = request.param("keyword", "");
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> f : state.where(FOLLOWS, "userId", user.userId)) {
                State.User other = state.users.get((String) f.get("followUserId"));
                if (other != null && other.userName.contains(keyword)) {
                    Map<String, Object> u = new HashMap<>();
                    u.put("userId", other.userId);
                    u.put("userName", other.userName);
                    u.put("userHeadUrl", other.headUrl);
                    result.add(u);
                }
            }
            int pageIndex = Math.max(1, request.intParam("pageIndex", 1));
            int pageSize = Math.max(1, request.intParam("pageSize", 20));
            return result.subList(Math.min(result.size(), (pageIndex - 1) * pageSize), Math.min(result.size(), pageIndex * pageSize));
        });

        // moderators (isAdmin) move, sink, delete and block posts and comments
        server.post("forum/edition/movePost", request -> {
            moderator(request);
            Map<String, Object> post = post(state, request.param("postId"));
            post.put("gameId", request.intParam("toGameId", (Integer) post.get("gameId")));
            post.put("gameForumId", request.intParam("toForumId", (Integer) post.get("gameForumId")));
            return null;
        });

        server.post("forum/edition/downPost", request -> {
            moderator(request);
            post(state, request.param("postId")).put("isDown", 1);
            return null;
        });

        server.post("forum/edition/deletePost", request -> {
            moderator(request);
            remove(state, 1, post(state, request.param("postId")));
            return null;
        });

        // contentType 1 a post, 2 a comment, 3 a reply: block hides it from others, del removes it
        server.post("forum/app/edition/block", request -> {
            moderator(request);
            int type = request.intParam("contentType", 1);
            record(state, type == 1 ? POSTS : type == 2 ? COMMENTS : REPLIES, request.param("id"), 5002, "内容已删除")
                    .put("reviewStatus", 2);
            return null;
        });

        server.post("forum/app/edition/del", request -> {
            moderator(request);
            int type = request.intParam("contentType", 1);
            remove(state, type, record(state, type == 1 ? POSTS : type == 2 ? COMMENTS : REPLIES, request.param("id"), 5002, "内容已删除"));
            return null;
        });

        // a post taking part in a vote: its activity record is keyed by the post id
        server.post("forum/findActivityInfo", request -> {
            State.User user = request.userOrNull();
            Map<String, Object> activity = state.table(ACTIVITIES).get(request.param("postId", ""));
            Map<String, Object> data = new HashMap<>();
            if (activity == null) {
                data.put("isEnd", true);
                data.put("showVoteEntrance", false);
                return data;
            }
            data.putAll(activity);
            int mine = 0;
            int total = 0;
            for (Map<String, Object> vote : state.where(VOTES, "postId", request.param("postId"))) {
                total += (Integer) vote.get("voteNum");
                if (user != null && user.userId.equals(vote.get("userId"))) {
                    mine += (Integer) vote.get("voteNum");
                }
            }
            data.put("userVote", mine);
            data.put("countVote", String.valueOf(total));
            data.put("restVoteNum", Math.max(0, (Integer) activity.get("votesPerUser") - mine));
            data.put("isAuthor", user != null && user.userId.equals(post(state, request.param("postId")).get("postUserId")));
            return data;
        });

        server.post("forum/activityVote", request -> {
            State.User user = request.user();
            Map<String, Object> activity = state.table(ACTIVITIES).get(request.param("postId", ""));
            if (activity == null || Boolean.TRUE.equals(activity.get("isEnd"))) {
                throw new Reply.Failure(500, "活动已结束");
            }
            int num = request.intParam("voteNum", 1);
            int used = 0;
            for (Map<String, Object> vote : state.where(VOTES, "userId", user.userId)) {
                if (request.param("postId").equals(vote.get("postId"))) {
                    used += (Integer) vote.get("voteNum");
                }
            }
            if (num <= 0 || used + num > (Integer) activity.get("votesPerUser")) {
                throw new Reply.Failure(500, "票数不足");
            }
            Map<String, Object> vote = new HashMap<>();
            vote.put("id", state.nextId());
            vote.put("userId", user.userId);
            vote.put("postId", request.param("postId"));
            vote.put("voteNum", num);
            state.table(VOTES).put((String) vote.get("id"), vote);
            return null;
        });
    }

    static void moderator(StubRequest request) {
        if (!request.user().isAdmin) {
            throw new Reply.Failure(403, "没有权限");
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static Map<String, Object> post(State state, String id) {
        return record(state, POSTS, id, 5002, "帖子不存在或已被删除");
    }

    private static Map<String, Object> record(State state, String table, String id, int code, String msg) {
        Map<String, Object> record = id == null ? null : state.table(table).get(id);
        if (record == null) {
            throw new Reply.Failure(code, msg);
        }
        return record;
    }

    private static Map<String, Object> ownPost(State state, StubRequest request) {
        State.User user = request.user();
        Map<String, Object> post = post(state, request.param("postId"));
        if (!user.userId.equals(post.get("postUserId"))) {
            throw new Reply.Failure(403, "没有权限");
        }
        return post;
    }

    private static Map<String, Object> find(State state, String table, String f1, Object v1, String f2, Object v2) {
        for (Map<String, Object> r : state.where(table, f1, v1)) {
            if (v2 != null && v2.equals(r.get(f2))) {
                return r;
            }
        }
        return null;
    }

    private static Map<String, Object> like(State state, State.User user, String likeType, String postId, String commentId, String replyId) {
        if (user == null) {
            return null;
        }
        for (Map<String, Object> l : state.where(LIKES, "userId", user.userId)) {
            if (likeType.equals(l.get("likeType")) && ("1".equals(likeType) ? postId.equals(l.get("postId"))
                    : "2".equals(likeType) ? commentId.equals(l.get("commentId")) : replyId.equals(l.get("replyId")))) {
                return l;
            }
        }
        return null;
    }

    private static boolean liked(State state, State.User user, String likeType, String postId, String commentId, String replyId) {
        return like(state, user, likeType, postId, commentId, replyId) != null;
    }

    private static List<Map<String, Object>> replies(State state, Map<String, Object> comment) {
        List<Map<String, Object>> all = state.where(REPLIES, "postCommentId", comment.get("commentId"));
        all.sort(Comparator.comparingInt(r -> (Integer) r.get("floor")));
        return all;
    }

    /** Deletes a post (type 1), comment (2) or reply (3) with what hangs off it. */
    private static void remove(State state, int type, Map<String, Object> record) {
        if (type == 1) {
            for (Map<String, Object> c : state.where(COMMENTS, "postId", record.get("id"))) {
                remove(state, 2, c);
            }
            state.table(POSTS).remove((String) record.get("id"));
        } else if (type == 2) {
            for (Map<String, Object> r : state.where(REPLIES, "postCommentId", record.get("commentId"))) {
                state.table(REPLIES).remove((String) r.get("replyId"));
            }
            state.table(COMMENTS).remove((String) record.get("commentId"));
            Map<String, Object> post = state.table(POSTS).get((String) record.get("postId"));
            if (post != null) {
                post.put("commentCount", Math.max(0, (Integer) post.get("commentCount") - 1));
            }
        } else {
            state.table(REPLIES).remove((String) record.get("replyId"));
        }
    }

    /** A comment as the app's PostCommentListBean reads it, seen by the viewer. */
    private static Map<String, Object> comment(State state, State.User viewer, Map<String, Object> post, Map<String, Object> c) {
        Map<String, Object> out = new HashMap<>(c);
        out.remove("stick");
        out.remove("postId");
        List<Map<String, Object>> replies = replies(state, c);
        out.put("replyCount", replies.size());
        List<Map<String, Object>> first = new ArrayList<>();
        for (int i = 0; i < Math.min(2, replies.size()); i++) {
            first.add(reply(state, viewer, post, replies.get(i)));
        }
        out.put("replyVos", first);
        out.put("isLike", liked(state, viewer, "2", "0", (String) c.get("commentId"), "0") ? 1 : 0);
        out.put("isMine", viewer != null && viewer.userId.equals(c.get("userId")) ? 1 : 0);
        out.put("isPublisher", post.get("postUserId").equals(c.get("userId")) ? 1 : 0);
        out.put("editorIdentifyList", new ArrayList<>());
        return out;
    }

    /** A reply as the app's ReplyVosBean reads it, seen by the viewer. */
    private static Map<String, Object> reply(State state, State.User viewer, Map<String, Object> post, Map<String, Object> r) {
        Map<String, Object> out = new HashMap<>(r);
        out.remove("postId");
        out.put("isLike", liked(state, viewer, "3", "0", "0", (String) r.get("replyId")) ? 1 : 0);
        out.put("isMine", viewer != null && viewer.userId.equals(r.get("userId")) ? 1 : 0);
        out.put("isPublisher", post.get("postUserId").equals(r.get("userId")) ? 1 : 0);
        out.put("editorIdentifyList", new ArrayList<>());
        return out;
    }

    /**
     * The content the app sends (its editor items as JSON: contentType 1 text, 2 image) as the
     * commentContent / replyContent pieces it reads back.
     */
    private List<Map<String, Object>> contents(String json) {
        List<Map<String, Object>> out = new ArrayList<>();
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(json);
        } catch (RuntimeException e) {
            throw new Reply.Failure(500, "内容格式错误");
        }
        if (!parsed.isJsonArray()) {
            throw new Reply.Failure(500, "内容格式错误");
        }
        JsonArray items = parsed.getAsJsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            Map<String, Object> piece = new HashMap<>();
            int type = item.has("contentType") ? item.get("contentType").getAsInt() : 1;
            piece.put("contentType", type);
            piece.put("content", item.has("content") && !item.get("content").isJsonNull() ? item.get("content").getAsString() : "");
            if (type == 2) {
                piece.put("url", item.has("url") ? item.get("url").getAsString() : "");
                piece.put("imgWidth", item.has("imgWidth") ? (int) item.get("imgWidth").getAsFloat() : 0);
                piece.put("imgHeight", item.has("imgHeight") ? (int) item.get("imgHeight").getAsFloat() : 0);
                piece.put("isAbnormal", false);
            }
            if (item.has("children")) {
                piece.put("children", gson.fromJson(item.get("children"), List.class));
            }
            out.add(piece);
        }
        if (out.isEmpty()) {
            throw new Reply.Failure(500, "请输入内容");
        }
        return out;
    }
}
