/*
 * Serves the message centre and follow feed from the shared in-memory State: addNotice stores each
 * notice unread (readState 1), and detail, readNotice, clean and seeAll set readState 0 on the
 * requesting user's records. Notice counts, sender rows and pages all start from mine, which keeps
 * the receiver's notices of one category (all when null) and sorts them by numeric id, newest
 * first. The follow red point compares followed users' post ids with the newest post id that
 * enterTab type 1 saved in the user's tabEntries row, 0 before any visit. Record ids are parsed as
 * longs, so they must be decimal strings.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of the message centre (unread counts, notice lists by category, senders, detail,
 * read / clean / see-all, appeal), the tab entries reported by the main screen and the follow
 * feed's red point. Notices live in the table "notices", one record per notice with the field
 * names of the app's RepliesReceivedBean.NoticeVosBean / ToolsBean.ToolsInnerBean / DetailBean,
 * plus its receiver ("userId") and its list ("category": comment, like, chat, fan, help, tool).
 */
public class MessageRoutes implements StubServer.Routes {
    static final String NOTICES = "notices";
    /** userId -> the last tab entries: "dynamicPostId" (the newest post id seen on the follow tab). */
    static final String TAB_ENTRIES = "tabEntries";
    /** The main screen's tab ids (enterTab's "type"). */
    static final int TAB_DYNAMIC = 1;

    /** The "type" of clean: the list's tab index mapped by the app (MessageNoticeHelper.getIndexId). */
    private static final Map<Integer, String> CLEAN_TYPES = new HashMap<>();

    static {
        CLEAN_TYPES.put(3, "help");
        CLEAN_TYPES.put(2, "comment");
        CLEAN_TYPES.put(1, "like");
        CLEAN_TYPES.put(11, "chat");
        CLEAN_TYPES.put(12, "tool");
    }

    /** A new unread notice for the receiver in a category, from a user (comment, like, chat, fan) or a sender (help, tool). */
    public static Map<String, Object> addNotice(State state, State.User receiver, String category, String title, String content,
                                                State.User from, String senderId, String senderType) {
        Map<String, Object> n = new HashMap<>();
        String id = state.nextId();
        n.put("id", id);
        n.put("userId", receiver.userId);
        n.put("category", category);
        n.put("noticeTitle", title);
        n.put("noticeContent", content);
        // the lists show the V2 forms: the text as the editor's items (one text item)
        n.put("noticeTitleV2", richText(title));
        n.put("noticeContentV2", richText(content));
        n.put("showTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        n.put("readState", 1);
        n.put("mergeNoticeIds", Collections.singletonList(id));
        n.put("allowAppeal", "help".equals(category));
        n.put("hasAppealed", false);
        n.put("linkType", 0);
        n.put("uiType", 1); // a tool notice's row shows title and content (2: content and link)
        if (from != null) {
            n.put("sendUserId", from.userId);
            n.put("sendUserName", from.userName);
            n.put("sendUserHeadUrl", from.headUrl);
        }
        n.put("senderId", senderId);
        n.put("senderType", senderType);
        state.table(NOTICES).put(id, n);
        return n;
    }

    private static String richText(String text) {
        Map<String, Object> item = new HashMap<>();
        item.put("contentType", 1);
        item.put("content", text);
        return new com.google.gson.Gson().toJson(Collections.singletonList(item));
    }

    /** 1 when a followed user posted after the user last entered the follow tab, else 0. */
    public static int dynamicRedPoint(State state, State.User user) {
        long seen = seenPostId(state, user);
        for (Map<String, Object> f : state.where(PostRoutes.FOLLOWS, "userId", user.userId)) {
            for (Map<String, Object> post : state.where(PostRoutes.POSTS, "postUserId", f.get("followUserId"))) {
                if (Long.parseLong(String.valueOf(post.get("id"))) > seen) {
                    return 1;
                }
            }
        }
        return 0;
    }

    @Override
    public void register(StubServer server) {
        State state = server.state;

        server.post("user/notice/unReadCount", request -> {
            State.User user = request.user();
            Map<String, Object> data = new HashMap<>();
            data.put("newNoticeCount", unread(state, user, null));
            data.put("dynamicCount", dynamicRedPoint(state, user));
            return data;
        });

        server.post("user/notice/list", request -> {
            State.User user = request.user();
            Map<String, Object> data = new HashMap<>();
            for (String category : new String[]{"comment", "like", "chat", "fan"}) {
                data.put(category + "UnReadCount", unread(state, user, category));
                data.put(category + "ShowNumStyle", 1);
            }
            return data;
        });

        server.get("user/notice/senders", request -> {
            State.User user = request.user();
            Map<String, Map<String, Object>> senders = new LinkedHashMap<>();
            for (Map<String, Object> n : mine(state, user, null)) {
                if (n.get("senderId") == null) {
                    continue;
                }
                String key = n.get("senderType") + "-" + n.get("senderId");
                Map<String, Object> s = senders.get(key);
                if (s == null) {
                    // The newest notice comes first: it gives the row's name, head and time.
                    s = new HashMap<>();
                    s.put("senderId", n.get("senderId"));
                    s.put("senderType", n.get("senderType"));
                    s.put("senderName", n.get("senderName"));
                    s.put("senderHeadUrl", n.get("senderHeadUrl"));
                    s.put("showTime", n.get("showTime"));
                    s.put("unReadCount", 0);
                    senders.put(key, s);
                }
                if (Integer.valueOf(1).equals(n.get("readState"))) {
                    s.put("unReadCount", (Integer) s.get("unReadCount") + 1);
                }
            }
            return new ArrayList<>(senders.values());
        });

        for (String category : new String[]{"comment", "like", "chat", "help"}) {
            server.post("user/notice/" + category + "/page", request -> {
                List<Map<String, Object>> list = mine(state, request.user(), category);
                if ("help".equals(category)) {
                    list.removeIf(n -> !String.valueOf(n.get("senderId")).equals(request.param("senderId")));
                }
                return page(list, request, "noticeVos");
            });
        }

        server.post("user/notice/tool/page", request -> {
            List<Map<String, Object>> list = mine(state, request.user(), "tool");
            list.removeIf(n -> !String.valueOf(n.get("senderId")).equals(request.param("senderId")));
            return page(list, request, "list");
        });

        server.post("user/notice/detail", request -> {
            State.User user = request.user();
            Map<String, Object> n = notice(state, user, request.param("noticeId", request.param("toolNoticeId")));
            n.put("readState", 0);
            Map<String, Object> data = new HashMap<>();
            data.put("detail", n);
            return data;
        });

        server.post("user/notice/readNotice", request -> {
            markRead(state, request.user(), request.param("id"));
            return new HashMap<>();
        });

        server.post("user/notice/clean", request -> {
            markRead(state, request.user(), request.param("ids"));
            return null;
        });

        server.post("user/notice/seeAll", request -> {
            String category = CLEAN_TYPES.get(request.intParam("type", 0));
            for (Map<String, Object> n : mine(state, request.user(), category)) {
                n.put("readState", 0);
            }
            return null;
        });

        server.post("forum/appeal/submitAppeal", request -> {
            Map<String, Object> n = notice(state, request.user(), request.param("noticeId"));
            if (!Boolean.TRUE.equals(n.get("allowAppeal")) || Boolean.TRUE.equals(n.get("hasAppealed"))) {
                return Reply.fail(500, "该通知不能申诉");
            }
            n.put("hasAppealed", true);
            n.put("appealReason", request.param("reason"));
            return null;
        });

        server.post("user/notice/enterTab", request -> {
            State.User user = request.user();
            if (request.intParam("type", 0) == TAB_DYNAMIC) {
                long newest = 0;
                for (String id : state.table(PostRoutes.POSTS).keySet()) {
                    newest = Math.max(newest, Long.parseLong(id));
                }
                entries(state, user).put("dynamicPostId", newest);
            }
            return null;
        });

        server.post("forum/dynamic/isRedPoint", request -> dynamicRedPoint(state, request.user()));

        // The follow feed: the users the reader follows, and their posts (only those of
        // targetUserIds when given), newest first, a page at a time.
        server.post("forum/dynamic/list", request -> {
            State.User user = request.user();
            String targets = request.param("targetUserIds", "");
            List<Map<String, Object>> follows = new ArrayList<>();
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> f : state.where(PostRoutes.FOLLOWS, "userId", user.userId)) {
                State.User followed = state.users.get(String.valueOf(f.get("followUserId")));
                if (followed == null) {
                    continue;
                }
                follows.add(userRow(state, followed, 1));
                if (targets.isEmpty() || java.util.Arrays.asList(targets.split(",")).contains(followed.userId)) {
                    posts.addAll(state.where(PostRoutes.POSTS, "postUserId", followed.userId));
                }
            }
            posts.sort((a, b) -> Long.compare(Long.parseLong(String.valueOf(b.get("id"))), Long.parseLong(String.valueOf(a.get("id")))));
            int pageSize = request.intParam("pageSize", 20);
            int from = Math.max(0, request.intParam("pageIndex", 1) - 1) * pageSize;
            List<Map<String, Object>> dynamic = new ArrayList<>();
            for (int i = from; i < Math.min(posts.size(), from + pageSize); i++) {
                dynamic.add(FeedRoutes.postFor(state, posts.get(i), user));
            }
            Map<String, Object> data = new HashMap<>();
            data.put("follows", follows);
            data.put("dynamic", dynamic);
            return data;
        });

        // Users to follow: everyone the reader does not follow yet, in one page.
        server.post("forum/dynamic/recommendFollowList", request -> {
            State.User user = request.user();
            List<Map<String, Object>> users = new ArrayList<>();
            for (State.User other : state.users.values()) {
                if (!other.userId.equals(user.userId) && followOf(state, user, other) == null) {
                    users.add(userRow(state, other, 0));
                }
            }
            users.sort((a, b) -> String.valueOf(a.get("userId")).compareTo(String.valueOf(b.get("userId"))));
            Map<String, Object> data = new HashMap<>();
            data.put("users", users);
            data.put("hasNext", "0");
            data.put("startPage", request.param("startPage", "1"));
            data.put("nextPage", "");
            data.put("version", "1");
            return data;
        });
    }

    private static Map<String, Object> followOf(State state, State.User user, State.User other) {
        for (Map<String, Object> f : state.where(PostRoutes.FOLLOWS, "userId", user.userId)) {
            if (other.userId.equals(String.valueOf(f.get("followUserId")))) {
                return f;
            }
        }
        return null;
    }

    /** A user as the feed's lists show one (SearchUserBean.UserListBean's fields). */
    private static Map<String, Object> userRow(State state, State.User u, int isFollow) {
        Map<String, Object> row = new HashMap<>();
        row.put("userId", u.userId);
        row.put("userName", u.userName);
        row.put("headUrl", u.headUrl);
        row.put("headFrameUrl", u.headFrameUrl);
        row.put("signature", u.signature);
        row.put("isFollow", isFollow);
        row.put("fansCount", state.where(PostRoutes.FOLLOWS, "followUserId", u.userId).size());
        row.put("postCount", state.where(PostRoutes.POSTS, "postUserId", u.userId).size());
        return row;
    }

    private static Map<String, Object> entries(State state, State.User user) {
        return state.table(TAB_ENTRIES).computeIfAbsent(user.userId, k -> new HashMap<>());
    }

    private static long seenPostId(State state, State.User user) {
        Object seen = entries(state, user).get("dynamicPostId");
        return seen == null ? 0 : (Long) seen;
    }

    /** The user's notices of a category (all when null), newest first. */
    private static List<Map<String, Object>> mine(State state, State.User user, String category) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> n : state.where(NOTICES, "userId", user.userId)) {
            if (category == null || category.equals(n.get("category"))) {
                list.add(n);
            }
        }
        list.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("id")), Long.parseLong((String) a.get("id"))));
        return list;
    }

    private static int unread(State state, State.User user, String category) {
        int count = 0;
        for (Map<String, Object> n : mine(state, user, category)) {
            if (Integer.valueOf(1).equals(n.get("readState"))) {
                count++;
            }
        }
        return count;
    }

    private static Map<String, Object> notice(State state, State.User user, String id) {
        Map<String, Object> n = id == null ? null : state.table(NOTICES).get(id);
        if (n == null || !user.userId.equals(n.get("userId"))) {
            throw new Reply.Failure(500, "通知不存在");
        }
        return n;
    }

    /** Marks the user's notices of the comma-separated ids read. */
    private static void markRead(State state, State.User user, String ids) {
        if (ids == null) {
            return;
        }
        for (String id : ids.split(",")) {
            Map<String, Object> n = state.table(NOTICES).get(id.trim());
            if (n != null && user.userId.equals(n.get("userId"))) {
                n.put("readState", 0);
            }
        }
    }

    /** One page (pageIndex from 1) of the list under the given name, with hasNext 1 or 0. */
    private static Map<String, Object> page(List<Map<String, Object>> list, StubRequest request, String name) {
        int size = Math.max(1, request.intParam("pageSize", 10));
        int from = Math.min(list.size(), (Math.max(1, request.intParam("pageIndex", 1)) - 1) * size);
        int to = Math.min(list.size(), from + size);
        Map<String, Object> data = new HashMap<>();
        data.put(name, new ArrayList<>(list.subList(from, to)));
        data.put("hasNext", to < list.size() ? 1 : 0);
        return data;
    }
}
