package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongSupplier;

/**
 * Endpoints of the start (agreement version, open-screen ad, whitelist, config, wiki, game
 * config, switches), phone + SMS login, logout, profile basics, teen mode and account
 * cancellation. The games, wiki entries, ads and agreement live in tables that tests may change.
 */
public class StartupLoginRoutes implements StubServer.Routes {
    static final String GAMES = "games";
    static final String WIKI = "wiki";
    static final String OPEN_SCREEN_ADS = "openScreenAds";
    static final String AGREEMENT = "agreement";
    static final String SWITCHES = "switches";
    static final String WINDOWS = "windows";
    static final String CHILD_MODE = "childMode";
    static final String CANCELLATIONS = "cancellations";
    /** mobile -> the code of a login refused because the account is being cancelled */
    static final String REACTIVATION = "reactivation";
    /** Teen mode: no use from 22:00 to 6:00, and at most 40 minutes a day. */
    static final int TEEN_NIGHT_START_HOUR = 22;
    static final int TEEN_NIGHT_END_HOUR = 6;
    static final long TEEN_DAILY_SECONDS = 40 * 60;

    static final String WINDOW_PICTURE = "config/index/windows/picture.png";
    /** A 30x40 PNG of one colour. */
    private static final String SOLID_PNG = "iVBORw0KGgoAAAANSUhEUgAAAB4AAAAoCAIAAABmcd1FAAAAK0lEQVR42u3MMQ0AAAgDsPmXx4GeqeAgadK7yewVtVqtVqvVarVarVb/rwtA98PqWG32ngAAAABJRU5ErkJggg==";

    /** The server's clock (milliseconds); teen-mode checks read it. */
    public static LongSupplier clock = System::currentTimeMillis;

    @Override
    public void register(StubServer server) {
        State state = server.state;

        // ---- the start ----
        server.get("config/agreement/current", request -> agreement(state));

        server.post("config/getOpenScreen", request -> {
            Map<String, Object> data = new HashMap<>();
            data.put("openScreenAd", new ArrayList<>(state.table(OPEN_SCREEN_ADS).values()));
            return data;
        });

        server.get("config/domain/whiteListV2", request -> {
            Map<String, Object> data = new HashMap<>();
            data.put("domainList", Arrays.asList("community.example", "app.example"));
            data.put("jsWhiteList", Arrays.asList("community.example"));
            return data;
        });

        server.post("config/getConfig", request -> {
            List<Map<String, Object>> bgInfos = new ArrayList<>();
            List<Map<String, Object>> tabInfos = new ArrayList<>();
            for (Map<String, Object> game : games(state)) {
                Map<String, Object> bg = new HashMap<>();
                bg.put("gameId", game.get("gameId"));
                bg.put("url", game.get("indexBgUrl"));
                bgInfos.add(bg);
                Map<String, Object> tab = new HashMap<>();
                tab.put("gameId", game.get("gameId"));
                tab.put("selectUrl", "");
                tab.put("unSelectUrl", "");
                tab.put("enterUrl", "");
                tab.put("exitUrl", "");
                tabInfos.add(tab);
            }
            Map<String, Object> tutorial = new HashMap<>();
            // the widget tutorial of each game is its official forum's pinned post (FeedRoutes' seeding)
            tutorial.put("game2PostId", Long.parseLong(FeedRoutes.pinnedPostId(state, 2)));
            tutorial.put("game3PostId", Long.parseLong(FeedRoutes.pinnedPostId(state, 3)));
            Map<String, Object> data = new HashMap<>();
            data.put("timestamp", String.valueOf(clock.getAsLong()));
            data.put("gameVersion", String.valueOf(state.table(GAMES).size()));
            data.put("headVersion", "1");
            data.put("addressUrl", "https://www.community.example/address");
            data.put("roleBoxUrl", "https://www.community.example/role-box");
            data.put("game3RoleBoxUrl", "https://www.community.example/role-box?gameId=3");
            data.put("eventCalendarUrl", "https://www.community.example/calendar");
            data.put("sharePostUrl", "https://www.community.example/post");
            data.put("widgetTutorial", tutorial);
            data.put("gameIndexBgInfos", bgInfos);
            data.put("newGameTabInfos", tabInfos);
            return data;
        });

        server.post("config/getGameConfig", request -> games(state));

        server.post("config/getGameWiki", request -> {
            seed(state);
            Map<String, List<Map<String, Object>>> byGame = new LinkedHashMap<>();
            for (Map<String, Object> wiki : state.table(WIKI).values()) {
                byGame.computeIfAbsent(String.valueOf(wiki.get("gameId")), k -> new ArrayList<>()).add(wiki);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("gameWikiVoMap", byGame);
            return data;
        });

        server.get("config/getStartupConfig", request -> new HashMap<String, Object>());

        server.post("config/switchAll", request -> {
            seed(state);
            return new ArrayList<>(state.table(SWITCHES).values());
        });

        server.get("config/dict/getSdkLoginUrl", request -> {
            Map<String, Object> data = new HashMap<>();
            data.put("url", "https://account.community.example/login");
            return data;
        });

        server.post("config/index/windows", request -> {
            List<Map<String, Object>> windows = new ArrayList<>(state.table(WINDOWS).values());
            windows.sort((a, b) -> Integer.compare((Integer) a.get("sort"), (Integer) b.get("sort")));
            return windows;
        });

        // the windows' pictures: one plain solid-colour PNG (the stand-in has no artwork)
        server.get(WINDOW_PICTURE, request -> Base64.getDecoder().decode(SOLID_PNG));

        // ---- login ----
        server.post("user/getSmsCode", request -> {
            String mobile = mobile(request.param("mobile"));
            state.newSmsCode(mobile);
            Map<String, Object> data = new HashMap<>();
            data.put("geeTest", false);
            return data;
        });

        server.post("user/sdkLogin", request -> {
            String mobile = mobile(request.param("mobile"));
            checkCode(state, mobile, request.param("code"));
            State.User user = state.userForMobile(mobile);
            if (user.unRegistering) {
                // the app asks whether to undo the cancellation (user/cancelRegister) first, sending
                // the same code again
                user.token = null;
                state.table(REACTIVATION).put(mobile, new HashMap<>(Map.of("code", request.param("code"))));
                return user;
            }
            state.openSession(user);
            return user;
        });

        server.post("user/cancelRegister", request -> {
            String mobile = mobile(request.param("mobile"));
            Map<String, Object> asked = state.table(REACTIVATION).remove(mobile);
            if (asked == null || !asked.get("code").equals(request.param("code"))) {
                checkCode(state, mobile, request.param("code"));
            }
            State.User user = state.userByMobile(mobile);
            if (user == null) {
                return Reply.fail(400, "账号不存在");
            }
            user.unRegistering = false;
            state.table(CANCELLATIONS).remove(user.userId);
            user.isRegister = 0;
            state.openSession(user);
            return user;
        });

        server.post("user/sdkLogout", request -> {
            state.closeSession(request.header("token"));
            return null;
        });

        server.post("user/account/getPermitAccountParam", request -> {
            State.User user = request.user();
            Map<String, Object> data = new HashMap<>();
            data.put("accessToken", user.token);
            data.put("mobile", user.mobile);
            data.put("sdkUserId", user.userId);
            data.put("projectId", "community");
            data.put("productId", "community-android");
            data.put("channelId", "1");
            data.put("pkgId", "com.eltetix.kjq");
            data.put("clientId", "community");
            data.put("isSDK", 0);
            return data;
        });

        // ---- profile basics ----
        server.post("user/editGender", request -> {
            State.User user = request.user();
            int gender = request.intParam("gender", -1);
            if (gender < 0 || gender > 3) {
                return Reply.fail(400, "性别参数错误");
            }
            user.gender = gender;
            return null;
        });

        server.post("user/edit/signature", request -> {
            State.User user = request.user();
            String signature = request.param("newSignature", "");
            if (signature.length() > 20) {
                return Reply.fail(400, "个性签名最多20个字");
            }
            // the stand-in's review passes a signature at once: status 1 shows it (0 shows signatureReview, still in review)
            user.signature = signature;
            user.signatureReview = signature;
            user.signatureReviewStatus = 1;
            Map<String, Object> data = new HashMap<>();
            data.put("geeTest", false);
            return data;
        });

        // ---- teen mode ----
        server.post("user/childMode/enable", request -> {
            State.User user = request.user();
            String key = request.param("key", "");
            if (!key.matches("\\d{4}")) {
                return Reply.fail(400, "请输入4位数字密码");
            }
            Map<String, Object> mode = childMode(state, user);
            mode.put("key", key);
            mode.put("day", day());
            mode.put("usedSeconds", 0L);
            user.enableChildMode = true;
            return null;
        });

        server.post("user/childMode/disable", request -> {
            State.User user = request.user();
            Map<String, Object> mode = childMode(state, user);
            if (!request.param("key", "").equals(mode.get("key"))) {
                return Reply.fail(400, "密码错误");
            }
            user.enableChildMode = false;
            state.table(CHILD_MODE).remove(user.userId);
            return null;
        });

        // Checks the PIN; with newKey it also changes it.
        server.post("user/childMode/verifyPasswd", request -> {
            State.User user = request.user();
            Map<String, Object> mode = childMode(state, user);
            if (!request.param("key", "").equals(mode.get("key"))) {
                return Reply.fail(400, "密码错误");
            }
            String newKey = request.param("newKey", "");
            if (!newKey.isEmpty()) {
                if (!newKey.matches("\\d{4}")) {
                    return Reply.fail(400, "请输入4位数字密码");
                }
                mode.put("key", newKey);
            }
            return null;
        });

        // Adds the seconds used since the last check; true when the user may not go on (the night
        // window, or the day's time used up).
        server.post("user/childMode/checkIsPeriod", request -> {
            State.User user = request.userOrNull();
            if (user == null || !user.enableChildMode) {
                return false;
            }
            Map<String, Object> mode = childMode(state, user);
            String today = day();
            if (!today.equals(mode.get("day"))) {
                mode.put("day", today);
                mode.put("usedSeconds", 0L);
            }
            long used = ((Number) mode.getOrDefault("usedSeconds", 0L)).longValue()
                    + Math.max(0, request.intParam("second", 0));
            mode.put("usedSeconds", used);
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(clock.getAsLong());
            int hour = now.get(Calendar.HOUR_OF_DAY);
            boolean night = hour >= TEEN_NIGHT_START_HOUR || hour < TEEN_NIGHT_END_HOUR;
            return night || used >= TEEN_DAILY_SECONDS;
        });

        // ---- account cancellation ----
        server.post("user/more/getCancelStatus", request -> {
            State.User user = request.user();
            Map<String, Object> data = new HashMap<>();
            data.put("isExist", state.table(CANCELLATIONS).containsKey(user.userId));
            return data;
        });

        server.post("user/sms/sendSms", request -> {
            State.User user = request.user();
            state.newSmsCode(user.mobile);
            Map<String, Object> data = new HashMap<>();
            data.put("geeTest", false);
            return data;
        });

        server.post("user/more/cancelCode", request -> {
            State.User user = request.user();
            checkCode(state, user.mobile, request.param("code"));
            Map<String, Object> verified = new HashMap<>();
            verified.put("verifiedAt", clock.getAsLong());
            state.table("cancelVerified").put(user.userId, verified);
            return null;
        });

        // operateType 1 applies (after the phone check), 2 takes a pending cancellation back.
        server.post("user/more/cancel", request -> {
            State.User user = request.user();
            int operateType = request.intParam("operateType", 0);
            if (operateType == 1) {
                if (state.table("cancelVerified").remove(user.userId) == null) {
                    return Reply.fail(400, "请先验证手机号");
                }
                Map<String, Object> cancellation = new HashMap<>();
                cancellation.put("userId", user.userId);
                cancellation.put("cancelType", request.intParam("cancelType", 1));
                cancellation.put("cancelReason", request.intParam("cancelReason", 0));
                cancellation.put("reasonDetail", request.param("reasonDetail", ""));
                cancellation.put("time", clock.getAsLong());
                state.table(CANCELLATIONS).put(user.userId, cancellation);
                user.unRegistering = true;
                state.closeSessions(user.userId);
                return null;
            }
            if (operateType == 2) {
                if (state.table(CANCELLATIONS).remove(user.userId) == null) {
                    return Reply.fail(400, "没有进行中的注销申请");
                }
                user.unRegistering = false;
                return null;
            }
            return Reply.fail(400, "参数错误");
        });
    }

    /** A global pop-up window of the game (config/index/windows), its picture served here; its windowId. */
    public static String addWindow(StubServer server, int gameId, int jumpType, String jumpDetail) {
        Map<String, Object> window = new HashMap<>();
        String windowId = server.state.nextId();
        window.put("windowId", windowId);
        window.put("gameId", gameId);
        window.put("url", server.baseUrl() + WINDOW_PICTURE + "?w=" + windowId);
        window.put("jumpType", jumpType);
        window.put("jumpDetail", jumpDetail);
        window.put("sort", server.state.table(WINDOWS).size());
        window.put("appForce", false);
        server.state.table(WINDOWS).put(windowId, window);
        return windowId;
    }

    private static String mobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Reply.Failure(400, "手机号格式不正确");
        }
        return mobile;
    }

    private static void checkCode(State state, String mobile, String code) {
        if (!state.checkSmsCode(mobile, code)) {
            throw new Reply.Failure(400, "验证码错误或已失效");
        }
    }

    private static String day() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(clock.getAsLong());
        return c.get(Calendar.YEAR) + "-" + c.get(Calendar.DAY_OF_YEAR);
    }

    private static Map<String, Object> childMode(State state, State.User user) {
        return state.table(CHILD_MODE).computeIfAbsent(user.userId, k -> new HashMap<>());
    }

    private static Map<String, Object> agreement(State state) {
        Map<String, Object> agreement = state.table(AGREEMENT).get("current");
        if (agreement != null) {
            return agreement;
        }
        agreement = new HashMap<>();
        agreement.put("version", 1);
        agreement.put("title", "用户协议与隐私政策");
        agreement.put("info", "我们依据最新法规更新了用户协议与隐私政策，请您仔细阅读。");
        agreement.put("links", Arrays.asList(link("用户协议", "https://www.community.example/p/privacy_policy.html", 0),
                link("隐私政策", "https://www.community.example/p/privacy.html", 1)));
        state.table(AGREEMENT).put("current", agreement);
        return agreement;
    }

    private static Map<String, Object> link(String name, String url, int order) {
        Map<String, Object> link = new HashMap<>();
        link.put("linkName", name);
        link.put("linkUrl", url);
        link.put("order", order);
        return link;
    }

    /** The games in gameId order, seeded on first use. */
    public static List<Map<String, Object>> games(State state) {
        seed(state);
        List<Map<String, Object>> games = new ArrayList<>(state.table(GAMES).values());
        games.sort((a, b) -> Integer.compare((Integer) a.get("gameId"), (Integer) b.get("gameId")));
        return games;
    }

    /** The two games with their forums and wiki entries, the grey-mode switch. */
    public static synchronized void seed(State state) {
        if (!state.table(GAMES).isEmpty()) {
            return;
        }
        addGame(state, 2, "星穹彼岸", new String[]{"官方资讯", "综合讨论", "攻略心得", "同人创作"});
        addGame(state, 3, "潮汐回响", new String[]{"官方资讯", "综合讨论", "攻略心得", "同人创作"});
        Map<String, Object> grey = new HashMap<>();
        grey.put("switchName", "turn_to_grey");
        grey.put("switchStatus", false);
        grey.put("gameId", 0);
        grey.put("drawSwitch", 0);
        state.table(SWITCHES).put("turn_to_grey", grey);
    }

    private static void addGame(State state, int gameId, String name, String[] forums) {
        List<Map<String, Object>> forumList = new ArrayList<>();
        for (int i = 0; i < forums.length; i++) {
            Map<String, Object> forum = new HashMap<>();
            forum.put("id", gameId * 10 + i + 1);
            forum.put("name", forums[i]);
            forum.put("forumType", i == 0 ? 1 : 2);
            forum.put("forumDataType", i == 0 ? 1 : i == 1 ? 2 : 3);
            forum.put("forumUiType", i == 0 ? 1 : 2);
            forumList.add(forum);
        }
        Map<String, Object> game = new HashMap<>();
        game.put("gameId", gameId);
        game.put("gameName", name);
        game.put("iconUrl", "");
        game.put("indexBgUrl", "");
        game.put("gameForumList", forumList);
        game.put("gameAllForumList", forumList);
        state.table(GAMES).put(String.valueOf(gameId), game);
        String[] wikis = {"角色图鉴", "活动日历"};
        for (int i = 0; i < wikis.length; i++) {
            Map<String, Object> wiki = new HashMap<>();
            wiki.put("id", gameId * 100 + i + 1);
            wiki.put("gameId", gameId);
            wiki.put("wikiType", 2); // a web page (type 1 opens a post, by the param's postId)
            wiki.put("wikiName", wikis[i]);
            wiki.put("iconUrl", "");
            wiki.put("url", "https://www.community.example/wiki/" + gameId + "/" + (i + 1));
            state.table(WIKI).put(String.valueOf(wiki.get("id")), wiki);
        }
    }
}
