/*
 * Registers six endpoints that read and write State tables: block and log rows are keyed by
 * State.nextId, and settings rows by userId. The block, setting and login-log endpoints take the
 * caller from request.user(), while the log upload uses userOrNull, so its row may hold a null
 * userId. Blocking first deletes the caller's rows for the same post and author, so a type 1 call
 * leaves one such row. The init endpoint lets the USER_CENTER config row override its defaults.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Endpoints of the user-centre entries, the block list, user settings and the client log
 * upload (ForumApiService through CommunityRepository).
 */
public class UserCenterRoutes implements StubServer.Routes {
    static final String BLOCKS = "blocks";
    static final String SETTINGS = "userSettings";
    static final String CLIENT_LOGS = "clientLogs";
    static final String LOGIN_LOGS = "loginLogs";

    @Override
    public void register(StubServer server) {
        State state = server.state;

        server.get("user/center/init", request -> {
            Map<String, Object> bookEnterInfo = new HashMap<>();
            bookEnterInfo.put("bookEnterState", 0);
            bookEnterInfo.put("bookEnterUrl", "");
            Map<String, Object> data = new HashMap<>();
            data.put("creatorLink", "https://www.community.example/creator");
            data.put("logContactInfo", "请联系客服并提供日志编号");
            data.put("gameEnterState", 0);
            data.put("moneyEnterState", 0);
            data.put("humanHelpEnterState", 1);
            data.put("headSettingPage", "https://www.community.example/head-setting");
            data.put("bookEnterInfo", bookEnterInfo);
            data.put("cloudGamePageConfig", VersionWidgetRoutes.gamePages(state, server.baseUrl()));
            // the game-centre and top-up entries the operator has switched on (VersionWidgetRoutes)
            data.putAll(state.table(VersionWidgetRoutes.USER_CENTER).getOrDefault("config", new HashMap<>()));
            return data;
        });

        server.post("user/block/list", request -> {
            State.User user = request.user();
            Map<String, Object> data = new HashMap<>();
            data.put("blockList", state.where(BLOCKS, "userId", user.userId));
            data.put("imBlockList", new ArrayList<>());
            return data;
        });

        // type 1 blocks the post and its author, any other type lifts that block.
        server.post("user/block/other", request -> {
            State.User user = request.user();
            String postId = request.param("blockPostId", "");
            String blockUserId = request.param("blockUserId", "");
            for (Map<String, Object> block : state.where(BLOCKS, "userId", user.userId)) {
                if (postId.equals(block.get("blockPostId")) && blockUserId.equals(block.get("blockUserId"))) {
                    state.table(BLOCKS).remove((String) block.get("id"));
                }
            }
            if (request.intParam("type", 1) == 1) {
                Map<String, Object> block = new HashMap<>();
                block.put("id", state.nextId());
                block.put("userId", user.userId);
                block.put("blockPostId", postId);
                block.put("blockUserId", blockUserId);
                block.put("createTime", System.currentTimeMillis());
                state.table(BLOCKS).put((String) block.get("id"), block);
            }
            return null;
        });

        server.get("user/setting/info", request -> {
            State.User user = request.user();
            Map<String, Object> setting = state.table(SETTINGS).get(user.userId);
            Map<String, Object> layout = new HashMap<>();
            layout.put("styleType", setting == null ? 0 : setting.get("listLayoutStyleType"));
            Map<String, Object> data = new HashMap<>();
            data.put("indexListLayout", layout);
            return data;
        });

        server.post("user/setting/submit", request -> {
            State.User user = request.user();
            Map<String, Object> setting = new HashMap<>();
            setting.put("listLayoutStyleType", request.intParam("listLayoutStyleType", 0));
            state.table(SETTINGS).put(user.userId, setting);
            return null;
        });

        server.post("user/center/pushClientLog", request -> {
            byte[] file = request.files.get("file");
            if (file == null || file.length == 0) {
                return Reply.fail(400, "日志文件为空");
            }
            State.User user = request.userOrNull();
            Map<String, Object> log = new HashMap<>();
            log.put("id", state.nextId());
            log.put("userId", user == null ? null : user.userId);
            log.put("devCode", request.header("devCode"));
            log.put("fileName", request.fileNames.get("file"));
            log.put("size", file.length);
            state.table(CLIENT_LOGS).put((String) log.get("id"), log);
            return null;
        });

        server.post("user/login/log", request -> {
            State.User user = request.user();
            Map<String, Object> log = new HashMap<>();
            log.put("id", state.nextId());
            log.put("userId", user.userId);
            log.put("devCode", request.header("devCode"));
            log.put("time", System.currentTimeMillis());
            state.table(LOGIN_LOGS).put((String) log.get("id"), log);
            return null;
        });
    }
}
