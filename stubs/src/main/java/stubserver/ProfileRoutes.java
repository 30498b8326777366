/*
 * Serves profile, relation, settings, feedback and per-user list requests by reading and writing
 * the shared in-memory State tables, keyed by user id or by a generated record id. A user's
 * privacy flags, push switches and red points are created with defaults the first time they are
 * read. The fans, follow, post, collect and comment lists refuse anyone but the owner with code
 * 1301 once the owner has hidden them; a hidden role list comes back empty instead. List endpoints
 * sort their records newest first and then cut one page, numbered from 1; where hasNext is
 * returned, it is 1 when rows remain past pageNo times pageSize.
 */
package stubserver;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of the "mine" page and a user's homepage header, fans and following lists (from
 * PostRoutes' follow records), notification switches, privacy settings, the blacklist and the nickname
 * change, a moderator's mute of a user, a user's posts, collects and comments, the feedback form with its pictures and the
 * blocked-posts list. Switches and privacy flags are kept per user; a user who never set them has
 * them all on and nothing hidden.
 */
public class ProfileRoutes implements StubServer.Routes {
    static final String FOLLOWS = PostRoutes.FOLLOWS;
    static final String POSTS = PostRoutes.POSTS;
    static final String PRIVACY = "privacy";
    static final String PUSH_SWITCHES = "pushSwitches";
    static final String BLACKS = "blacks";
    /** the mutes moderators put on users: muteUserId, the gameIds of gameRange, durationType, cause, remark */
    static final String MUTES = "mutes";
    static final String FEEDBACK = "feedback";
    static final String FEEDBACK_IMAGES = "feedbackImages";
    /** userId -> the red points the user has not cleared yet: scan code -> type (11: the head badge) */
    static final String POINTS = "points";
    /** userId -> {pass}: the users the creator review let through */
    static final String CREATORS = "creators";
    /** "config" -> the server's feature switches (config/dict/timingSwitch) */
    static final String SWITCH_DICT = "timingSwitch";
    static final String BLOCKS = UserCenterRoutes.BLOCKS;
    static final String COLLECTS = PostRoutes.COLLECTS;
    static final String COMMENTS = PostRoutes.COMMENTS;
    /** A list the owner hid from others. */
    static final int HIDDEN = 1301;
    /** switchType -> NotifySwitchEntity field */
    static final Map<Integer, String> SWITCH_TYPES = new HashMap<>();
    private static final Gson GSON = new Gson();
    /** option -> PrivateSetBean field */
    static final Map<Integer, String> PRIVACY_OPTIONS = new HashMap<>();

    static {
        SWITCH_TYPES.put(1, "comment");
        SWITCH_TYPES.put(2, "follow");
        SWITCH_TYPES.put(4, "assistant");
        SWITCH_TYPES.put(6, "chat");
        SWITCH_TYPES.put(7, "tool");
        SWITCH_TYPES.put(8, "like");
        PRIVACY_OPTIONS.put(1, "hiddenFollow");
        PRIVACY_OPTIONS.put(2, "hiddenFans");
        PRIVACY_OPTIONS.put(3, "hiddenCollect");
        PRIVACY_OPTIONS.put(5, "hiddenComment");
        PRIVACY_OPTIONS.put(6, "hiddenPost");
        PRIVACY_OPTIONS.put(7, "recommend");
    }

    @Override
    public void register(StubServer server) {
        State state = server.state;

        // viewUserId empty: the caller's own page
        server.post("user/mineV2", request -> {
            State.User viewer = request.userOrNull();
            String viewUserId = request.param("viewUserId", "");
            State.User target = viewUserId.isEmpty() ? request.user() : state.users.get(viewUserId);
            if (target == null) {
                throw new Reply.Failure(500, "用户不存在");
            }
            Map<String, Object> data = new HashMap<>();
            data.put("mine", mine(state, viewer, target));
            data.put("unShowHeadType", target == viewer ? points(state, target.userId).getOrDefault("11", 0) : 0);
            return data;
        });

        // scan: which red point the user has seen (11 the head badge)
        server.post("user/head/point/clean", request -> {
            points(state, request.user().userId).remove(request.param("scan", ""));
            return null;
        });

        server.get("forum/identify/qualification", request -> {
            Map<String, Object> creator = state.table(CREATORS).get(request.user().userId);
            Map<String, Object> data = new HashMap<>();
            data.put("pass", creator != null && Boolean.TRUE.equals(creator.get("pass")));
            return data;
        });

        server.post("forum/identify/redPointClick", request -> {
            Map<String, Object> creator = state.table(CREATORS).computeIfAbsent(request.user().userId, k -> new HashMap<>());
            creator.put("redPointClickTime", System.currentTimeMillis());
            return null;
        });

        // the feature switches as the server's dictionary holds them (everything on at first)
        server.get("config/dict/timingSwitch", request -> state.table(SWITCH_DICT).computeIfAbsent("config", k -> {
            Map<String, Object> d = new HashMap<>();
            for (String field : new String[]{"openCollectionSearch", "openGame3Scan", "bindRoleGame3", "openGameScan", "openRoleBox", "openGame3RoleBox", "bindRoleGame2"}) {
                d.put(field, true);
            }
            d.put("noticeCenterTryTimes", 5);
            d.put("rollPageSize", 50);
            return d;
        }));

        // type 1: the caller's own list; 2: otherUserId's list, unless they hid it
        server.post("user/fans", request -> relations(state, request, true));
        server.post("user/follow", request -> relations(state, request, false));

        server.post("user/push/getSwitchStatus", request -> switches(state, request.user()));

        // operateType 1 turns the switch on, 0 off
        server.post("user/push/updateSwitchStatus", request -> {
            String field = SWITCH_TYPES.get(request.intParam("switchType", 0));
            if (field == null) {
                throw new Reply.Failure(500, "参数错误");
            }
            switches(state, request.user()).put(field, request.intParam("operateType", 1) == 1 ? 1 : 0);
            return null;
        });

        server.post("user/getPrivateSet", request -> privacy(state, request.user().userId));

        // operateType is the value: 1 hides the list (for recommend: 1 is on)
        server.post("user/privateSet", request -> {
            String field = PRIVACY_OPTIONS.get(request.intParam("option", 0));
            if (field == null) {
                throw new Reply.Failure(500, "参数错误");
            }
            privacy(state, request.user().userId).put(field, request.intParam("operateType", 0) == 1 ? 1 : 0);
            return null;
        });

        // type 1 blacks the user, 0 lifts it
        server.post("user/blackUser", request -> {
            State.User user = request.user();
            String other = request.param("toUserId", "");
            if (other.equals(user.userId) || !state.users.containsKey(other)) {
                throw new Reply.Failure(500, "用户不存在");
            }
            Map<String, Object> existing = black(state, user.userId, other);
            if (request.intParam("type", 1) == 1 && existing == null) {
                Map<String, Object> b = new HashMap<>();
                b.put("id", state.nextId());
                b.put("userId", user.userId);
                b.put("toUserId", other);
                b.put("createTime", System.currentTimeMillis());
                state.table(BLACKS).put((String) b.get("id"), b);
            } else if (request.intParam("type", 1) != 1 && existing != null) {
                state.table(BLACKS).remove((String) existing.get("id"));
            }
            return null;
        });

        // a moderator (isAdmin) mutes a user in the games of gameRange ("2,3")
        server.post("forum/edition/muteUser", request -> {
            PostRoutes.moderator(request);
            String other = request.param("muteUserId", "");
            if (!state.users.containsKey(other)) {
                throw new Reply.Failure(500, "用户不存在");
            }
            List<Integer> gameIds = new ArrayList<>();
            for (String id : request.param("gameRange", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    gameIds.add(Integer.valueOf(id.trim()));
                }
            }
            Map<String, Object> m = new HashMap<>();
            m.put("id", state.nextId());
            m.put("userId", request.user().userId);
            m.put("muteUserId", other);
            m.put("gameIds", gameIds);
            m.put("durationType", request.intParam("durationType", 0));
            m.put("cause", request.intParam("cause", 0));
            m.put("remark", request.param("remark", ""));
            state.table(MUTES).put((String) m.get("id"), m);
            return null;
        });

        server.post("user/getUserBlackList", request -> {
            State.User user = request.user();
            List<Map<String, Object>> blacks = newestFirst(state.where(BLACKS, "userId", user.userId));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> b : page(blacks, request.intParam("pageIndex", 1), request.intParam("pageSize", 20))) {
                State.User other = state.users.get((String) b.get("toUserId"));
                if (other == null) {
                    continue;
                }
                Map<String, Object> row = new HashMap<>();
                row.put("userId", other.userId);
                row.put("userName", other.userName);
                row.put("userHeadUrl", other.headUrl);
                row.put("userHeadFrameUrl", other.headFrameUrl);
                list.add(row);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("blackList", list);
            return data;
        });

        // the feedback form's pictures, one part per file: their urls
        server.post("user/img/uploadFeedBack", request -> {
            State.User user = request.user();
            List<String> urls = new ArrayList<>();
            for (Map.Entry<String, byte[]> file : request.files.entrySet()) {
                Map<String, Object> image = new HashMap<>();
                String id = state.nextId();
                String name = request.fileNames.getOrDefault(file.getKey(), "image");
                image.put("id", id);
                image.put("userId", user.userId);
                image.put("size", file.getValue().length);
                image.put("bytes", file.getValue());
                image.put("url", server.baseUrl() + "feedback/img?id=" + id + "&name=" + name.replaceAll("[^A-Za-z0-9._-]", "_"));
                state.table(FEEDBACK_IMAGES).put(id, image);
                urls.add((String) image.get("url"));
            }
            if (urls.isEmpty()) {
                return Reply.fail(400, "请选择图片");
            }
            return urls;
        });

        server.get("feedback/img", request -> { // the uploaded picture, as stored
            Map<String, Object> image = state.table(FEEDBACK_IMAGES).get(request.param("id", ""));
            return image == null ? Reply.fail(404, "no such picture") : image.get("bytes");
        });

        // proDesc: the text; listPic: the pictures as the form lists them
        server.post("user/more/feedback", request -> {
            State.User user = request.user();
            String text = request.param("proDesc", "").trim();
            if (text.isEmpty()) {
                return Reply.fail(400, "请输入反馈内容");
            }
            Map<String, Object> feedback = new HashMap<>();
            feedback.put("id", state.nextId());
            feedback.put("userId", user.userId);
            feedback.put("proDesc", text);
            feedback.put("listPic", request.param("listPic", ""));
            feedback.put("createTime", System.currentTimeMillis());
            state.table(FEEDBACK).put((String) feedback.get("id"), feedback);
            return null;
        });

        // the posts the caller blocked (UserCenterRoutes' block records), newest first
        server.post("user/block/listDetail", request -> {
            State.User user = request.user();
            List<Map<String, Object>> blocks = newestFirst(state.where(BLOCKS, "userId", user.userId));
            int pageNo = request.intParam("pageNo", 1);
            int pageSize = request.intParam("pageSize", 20);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> block : page(blocks, pageNo, pageSize)) {
                Map<String, Object> post = state.table(POSTS).get(String.valueOf(block.get("blockPostId")));
                State.User author = state.users.get(String.valueOf(block.get("blockUserId")));
                Map<String, Object> row = new HashMap<>();
                row.put("postId", block.get("blockPostId"));
                row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(((Number) block.get("createTime")).longValue())));
                row.put("isAbnormal", post == null);
                if (post != null) {
                    row.put("postTitle", post.get("postTitle"));
                    row.put("postContent", String.valueOf(post.getOrDefault("postH5Content", "")).replaceAll("<[^>]*>", ""));
                    row.put("gameName", post.get("gameName"));
                    row.put("postType", post.get("postType"));
                }
                if (author != null) {
                    row.put("userName", author.userName);
                    row.put("userHeadUrl", author.headUrl);
                    row.put("userHeadFrameUrl", author.headFrameUrl);
                }
                list.add(row);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("postBlockList", list);
            data.put("hasNext", blocks.size() > pageNo * pageSize ? 1 : 0);
            return data;
        });

        // a user's posts (otherUserId empty: the caller's), newest first, unless they hid them
        server.post("forum/getMinePost", request -> {
            State.User viewer = request.userOrNull();
            String targetId = target(state, viewer, request.param("otherUserId", ""), "hiddenPost");
            List<Map<String, Object>> posts = byIdNewestFirst(state.where(POSTS, "postUserId", targetId));
            return postPage(state, viewer, posts, request);
        });

        // the posts a user collected, the latest collect first, unless they hid them
        server.post("user/center/myCollect", request -> {
            State.User viewer = request.userOrNull();
            String targetId = target(state, viewer, request.param("viewUserId", ""), "hiddenCollect");
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> c : newestFirst(state.where(COLLECTS, "userId", targetId))) {
                Map<String, Object> post = state.table(POSTS).get(String.valueOf(c.get("postId")));
                if (post != null) {
                    posts.add(post);
                }
            }
            return postPage(state, viewer, posts, request);
        });

        // a user's comments as notices (the comment, the post it was written under), newest first; the
        // notice's user is the one who wrote the comment
        server.post("user/center/myComment", request -> {
            State.User viewer = request.userOrNull();
            String targetId = target(state, viewer, request.param("viewUserId", ""), "hiddenComment");
            List<Map<String, Object>> comments = state.where(COMMENTS, "userId", targetId);
            comments.sort(Comparator.comparing((Map<String, Object> c) -> Long.parseLong(String.valueOf(c.get("commentId")))).reversed());
            int pageIndex = request.intParam("pageIndex", 1);
            int pageSize = request.intParam("pageSize", 20);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : page(comments, pageIndex, pageSize)) {
                Map<String, Object> post = state.table(POSTS).get(String.valueOf(c.get("postId")));
                Map<String, Object> notice = new HashMap<>();
                notice.put("id", c.get("commentId"));
                notice.put("detailType", 1);
                notice.put("postId", c.get("postId"));
                notice.put("postCommentId", c.get("commentId"));
                notice.put("noticeTitleV2", GSON.toJson(c.get("commentContent")));
                notice.put("noticeContentV2", post == null ? "" : post.get("postTitle"));
                notice.put("gameId", post == null ? 0 : post.get("gameId"));
                notice.put("gameName", post == null ? "" : post.get("gameName"));
                State.User author = state.users.get(targetId);
                notice.put("sendUserId", author == null ? "" : author.userId);
                notice.put("sendUserName", author == null ? "" : author.userName);
                notice.put("sendUserHeadUrl", author == null ? "" : author.headUrl);
                notice.put("userName", author == null ? "" : author.userName);
                notice.put("showTime", c.get("commentTime"));
                list.add(notice);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("noticeVos", list);
            data.put("hasNext", comments.size() > pageIndex * pageSize ? 1 : 0);
            return data;
        });

        // the role cards of a user's page: the default role of each game the user has a role of (QrRoutes'
        // roles), in the order of the user's card settings, without the games set not to show; a user who
        // hid the roles from others shows none to them
        server.post("user/role/findUserDefaultRole", request -> {
            State.User viewer = request.userOrNull();
            String queryUserId = request.param("queryUserId", "");
            Map<String, Object> data = new HashMap<>();
            List<Map<String, Object>> roles = new ArrayList<>();
            boolean hide = (viewer == null || !queryUserId.equals(viewer.userId))
                    && Integer.valueOf(1).equals(privacy(state, queryUserId).get("hiddenRole"));
            for (Map<String, Object> role : hide ? new ArrayList<Map<String, Object>>() : state.where(QrRoutes.ROLES, "userId", queryUserId)) {
                Map<String, Object> card = state.table(QrRoutes.ROLE_CARDS).get(queryUserId + ":" + role.get("gameId"));
                if (Boolean.TRUE.equals(role.get("isDefault")) && (card == null || Boolean.TRUE.equals(card.get("showSelf")))) {
                    roles.add(role);
                }
            }
            // cards never sorted follow the sorted ones, by game
            roles.sort(Comparator.comparing((Map<String, Object> r) -> {
                Map<String, Object> card = state.table(QrRoutes.ROLE_CARDS).get(queryUserId + ":" + r.get("gameId"));
                return card == null ? Integer.MAX_VALUE : ((Number) card.get("sort")).intValue();
            }).thenComparing(r -> ((Number) r.get("gameId")).intValue()));
            data.put("defaultRoleList", roles);
            data.put("defaultRole", roles.isEmpty() ? null : roles.get(0));
            data.put("hasDefaultRole", !roles.isEmpty());
            data.put("hideRole", hide);
            return data;
        });

        // a refused name is a business failure (400): the app reads 500 as a timeout
        server.post("user/edit/modifyUsername", request -> {
            State.User user = request.user();
            String name = request.param("newUserName", "").trim();
            if (name.length() < 2 || name.length() > 20) {
                throw new Reply.Failure(400, "昵称需为2-20个字符");
            }
            for (State.User other : state.users.values()) {
                if (other != user && name.equals(other.userName)) {
                    throw new Reply.Failure(400, "该昵称已被使用");
                }
            }
            user.userName = name;
            Map<String, Object> data = new HashMap<>();
            data.put("geeTest", false);
            return data;
        });
    }

    private static Map<String, Object> mine(State state, State.User viewer, State.User target) {
        Map<String, Object> privacy = privacy(state, target.userId);
        Map<String, Object> mine = new HashMap<>();
        mine.put("userId", target.userId);
        mine.put("userName", target.userName);
        mine.put("headUrl", target.headUrl);
        mine.put("headFrameUrl", target.headFrameUrl);
        mine.put("gender", target.gender);
        mine.put("signature", target.signature);
        mine.put("signatureReview", target.signatureReview);
        mine.put("signatureReviewStatus", target.signatureReviewStatus);
        mine.put("isAdmin", target.isAdmin);
        if (target == viewer) {
            mine.put("goldNum", GrowthRoutes.gold(state, target.userId)); // 我的金币 of the mine tab
        }
        mine.put("fansCount", state.where(FOLLOWS, "followUserId", target.userId).size());
        mine.put("followCount", state.where(FOLLOWS, "userId", target.userId).size());
        mine.put("fansNewCount", 0);
        mine.put("isFollow", viewer == null ? 0 : followState(state, viewer.userId, target.userId));
        // 1 the viewer blacked the user, 2 the user blacked the viewer, 3 both
        mine.put("black", viewer == null ? 0 : (black(state, viewer.userId, target.userId) != null ? 1 : 0)
                + (black(state, target.userId, viewer.userId) != null ? 2 : 0));
        mine.put("hiddenFans", privacy.get("hiddenFans"));
        mine.put("hiddenFollow", privacy.get("hiddenFollow"));
        mine.put("hiddenCollect", privacy.get("hiddenCollect"));
        mine.put("hiddenRole", privacy.get("hiddenRole"));
        mine.put("ipRegion", "本地");
        mine.put("status", 0); // 0 a normal account (1 banned, 2 gone)
        mine.put("newIdentifyNames", new ArrayList<>());
        mine.put("editorIdentifyList", new ArrayList<>());
        return mine;
    }

    private static Object relations(State state, StubRequest request, boolean fans) {
        State.User viewer = request.user();
        String targetId = request.intParam("type", 1) == 1 ? viewer.userId : request.param("otherUserId", "");
        if (!state.users.containsKey(targetId)) {
            throw new Reply.Failure(500, "用户不存在");
        }
        if (!targetId.equals(viewer.userId)
                && Integer.valueOf(1).equals(privacy(state, targetId).get(fans ? "hiddenFans" : "hiddenFollow"))) {
            return Reply.fail(HIDDEN, "该用户已设置隐私保护");
        }
        List<Map<String, Object>> records = newestFirst(state.where(FOLLOWS, fans ? "followUserId" : "userId", targetId));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : page(records, request.intParam("pageNo", 1), request.intParam("pageSize", 20))) {
            State.User other = state.users.get((String) f.get(fans ? "userId" : "followUserId"));
            if (other == null) {
                continue;
            }
            int isFollow = followState(state, viewer.userId, other.userId);
            Map<String, Object> row = new HashMap<>();
            row.put("userId", fans ? other.userId : targetId);
            row.put("followUserId", fans ? targetId : other.userId);
            row.put(fans ? "userName" : "followUserName", other.userName);
            row.put(fans ? "userUrl" : "followUserUrl", other.headUrl);
            row.put(fans ? "userHeadFrameUrl" : "followUserFrameUrl", other.headFrameUrl);
            if (fans) {
                row.put("userFollowId", f.get("id"));
            }
            row.put("signature", other.signature);
            row.put("fansCount", state.where(FOLLOWS, "followUserId", other.userId).size());
            row.put("postCount", state.where(POSTS, "postUserId", other.userId).size());
            row.put("isFollow", isFollow);
            row.put("mutualFollow", isFollow == 2 ? 1 : 0);
            row.put("newIdentifyNames", new ArrayList<>());
            row.put("editorIdentifyList", new ArrayList<>());
            list.add(row);
        }
        Map<String, Object> data = new HashMap<>();
        data.put(fans ? "fansInfo" : "followInfo", list);
        return data;
    }

    /** The listed user (empty: the caller), or a 1301 failure when they hid that list from others. */
    private static String target(State state, State.User viewer, String userId, String hiddenField) {
        String targetId = userId.isEmpty() ? (viewer == null ? "" : viewer.userId) : userId;
        if (!state.users.containsKey(targetId)) {
            throw new Reply.Failure(500, "用户不存在");
        }
        if ((viewer == null || !targetId.equals(viewer.userId))
                && Integer.valueOf(1).equals(privacy(state, targetId).get(hiddenField))) {
            throw new Reply.Failure(HIDDEN, "该用户已设置隐私保护");
        }
        return targetId;
    }

    private static Map<String, Object> postPage(State state, State.User viewer, List<Map<String, Object>> posts, StubRequest request) {
        int pageIndex = request.intParam("pageIndex", 1);
        int pageSize = request.intParam("pageSize", 20);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> post : page(posts, pageIndex, pageSize)) {
            list.add(FeedRoutes.postFor(state, post, viewer));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("postList", list);
        data.put("hasNext", posts.size() > pageIndex * pageSize ? 1 : 0);
        return data;
    }

    private static List<Map<String, Object>> byIdNewestFirst(List<Map<String, Object>> records) {
        records.sort(Comparator.comparing((Map<String, Object> r) -> Long.parseLong(String.valueOf(r.get("id")))).reversed());
        return records;
    }

    /** 0 not following, 1 following, 2 following each other (as PostRoutes' user/followUser answers). */
    private static int followState(State state, String userId, String otherId) {
        boolean following = find(state, FOLLOWS, "userId", userId, "followUserId", otherId) != null;
        boolean followed = find(state, FOLLOWS, "userId", otherId, "followUserId", userId) != null;
        return following ? (followed ? 2 : 1) : 0;
    }

    private static Map<String, Object> black(State state, String userId, String otherId) {
        return find(state, BLACKS, "userId", userId, "toUserId", otherId);
    }

    private static Map<String, Object> switches(State state, State.User user) {
        return state.table(PUSH_SWITCHES).computeIfAbsent(user.userId, k -> {
            Map<String, Object> s = new HashMap<>();
            for (String field : new String[]{"activity", "assistant", "chat", "comment", "dialogMsg", "follow", "like", "tool"}) {
                s.put(field, 1);
            }
            return s;
        });
    }

    private static Map<String, Object> points(State state, String userId) {
        return state.table(POINTS).computeIfAbsent(userId, k -> new HashMap<>());
    }

    private static Map<String, Object> privacy(State state, String userId) {
        return state.table(PRIVACY).computeIfAbsent(userId, k -> {
            Map<String, Object> p = new HashMap<>();
            for (String field : new String[]{"hiddenCollect", "hiddenComment", "hiddenFans", "hiddenFollow", "hiddenPost", "hiddenRole"}) {
                p.put(field, 0);
            }
            p.put("recommend", 1);
            p.put("recommendH5Url", "https://www.community.example/recommend-rules");
            return p;
        });
    }

    private static Map<String, Object> find(State state, String table, String f1, Object v1, String f2, Object v2) {
        for (Map<String, Object> record : state.where(table, f1, v1)) {
            if (v2.equals(record.get(f2))) {
                return record;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> records) {
        records.sort(Comparator.comparing((Map<String, Object> r) -> ((Number) r.getOrDefault("createTime", 0L)).longValue()).reversed());
        return records;
    }

    /** Page pageNo (from 1) of pageSize rows. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + pageSize));
    }
}
