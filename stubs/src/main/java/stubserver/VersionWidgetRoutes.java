package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Endpoints of the app version check and the desktop widgets' data. Releases live in a table that tests
 * may fill; the answer is the newest release, with hasNewerVersion when it is newer than the version the app
 * sends (header "version"). Widget data: the user's bound role of game 2 or 3 (QrRoutes' ROLES, the default one:
 * role and server) with its game figures (table WIDGET_ROLES, one row per user and game: actionData, dormData,
 * bossData, hasSignIn ...), answered with the server's time; a user without a role of that game gets code
 * 10902. The game-centre and top-up entries (gameEnterState/Info, moneyEnterState/Info, cloudGamePageConfig)
 * live in the row "config" of USER_CENTER, which user/center/init answers with, over the games' detail pages
 * seeded here (gamePages).
 */
public class VersionWidgetRoutes implements StubServer.Routes {
    static final String RELEASES = "releases";
    public static final String WIDGET_ROLES = "widgetRoles";
    public static final String USER_CENTER = "userCenter";
    static final String BUTTON_PICTURE = "gamecenter/button.png";
    /** A 172x24 PNG of one blue: the detail page's download button (the button writes its own word on it). */
    private static final String BUTTON_PNG = "iVBORw0KGgoAAAANSUhEUgAAAKwAAAAYCAIAAADoCIHsAAAARklEQVR42u3SAQ0AAAjDsCvCIT6RgwEc0KQKlqV6eC4SYAJMgAkwASbABJgAE2ACTIAJMAEmwASYABNgAkyACTABJsAE3BawUWHJUJss3AAAAABJRU5ErkJggg==";

    @Override
    public void register(StubServer server) {
        State state = server.state;

        server.get("config/version/queryVersion", request -> {
            Map<String, Object> newest = null;
            for (Map<String, Object> release : state.table(RELEASES).values()) {
                if (newest == null || compare((String) release.get("versionNum"), (String) newest.get("versionNum")) > 0) {
                    newest = release;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            if (newest == null) {
                data.put("hasNewerVersion", false);
                return data;
            }
            data.putAll(newest);
            String running = request.header("version");
            data.put("hasNewerVersion", running == null || compare((String) newest.get("versionNum"), running) > 0);
            return data;
        });

        server.post("gamer/widget/game2/getData", request -> widget(state, request, "2"));
        server.post("gamer/widget/game2/refresh", request -> widget(state, request, "2"));
        server.post("aki/widget/getData", request -> widget(state, request, "3"));
        server.post("aki/widget/refresh", request -> widget(state, request, "3"));

        server.get(BUTTON_PICTURE, request -> Base64.getDecoder().decode(BUTTON_PNG));
    }

    /**
     * The detail pages (cloudGamePageConfig) of StartupLoginRoutes' games, client and cloud, with the button picture
     * served here.
     */
    static Map<String, Object> gamePages(State state, String baseUrl) {
        Map<String, Object> pages = new LinkedHashMap<>();
        String[][] kinds = {{"pnsConfig", "2", ""}, {"pnsCloudConfig", "2", "·云游戏"}, {"mcConfig", "3", ""}, {"mcCloudConfig", "3", "·云游戏"}};
        for (Map<String, Object> game : StartupLoginRoutes.games(state)) {
            for (String[] kind : kinds) {
                if (kind[1].equals(String.valueOf(game.get("gameId")))) {
                    boolean cloud = !kind[2].isEmpty();
                    Map<String, Object> page = new LinkedHashMap<>();
                    page.put("title", game.get("gameName") + kind[2]);
                    page.put("subTitle", cloud ? "免下载，即点即玩" : "下载完整客户端");
                    page.put("content", cloud ? "在云端运行完整客户端。" : "在本机安装完整客户端。");
                    page.put("icon", game.get("iconUrl"));
                    page.put("buttonImg", baseUrl + BUTTON_PICTURE);
                    page.put("bannerList", new ArrayList<>());
                    pages.put(kind[0], page);
                }
            }
        }
        return pages;
    }

    /** Puts (or replaces) the game figures the widget shows for the user's role of a game. */
    public static void putWidgetRole(State state, String userId, String gameId, Map<String, Object> fields) {
        Map<String, Object> row = new LinkedHashMap<>(fields);
        row.put("userId", userId);
        row.put("gameId", gameId);
        state.table(WIDGET_ROLES).put(userId + "-" + gameId, row);
    }

    private static Object widget(State state, StubRequest request, String gameId) {
        State.User user = request.user();
        Map<String, Object> bound = null;
        for (Map<String, Object> role : state.where(QrRoutes.ROLES, "userId", user.userId)) {
            if (gameId.equals(String.valueOf(role.get("gameId"))) && (bound == null || Boolean.TRUE.equals(role.get("isDefault")))) {
                bound = role;
            }
        }
        if (bound == null) {
            throw new Reply.Failure(10902, "请先绑定游戏角色");
        }
        Map<String, Object> data = new LinkedHashMap<>(state.table(WIDGET_ROLES).getOrDefault(user.userId + "-" + gameId, new LinkedHashMap<>()));
        for (String field : new String[]{"roleId", "roleName", "serverId", "serverName"}) {
            data.put(field, bound.get(field) == null ? null : String.valueOf(bound.get(field)));
        }
        data.put("userId", user.userId);
        data.put("gameId", gameId);
        data.put("serverTime", System.currentTimeMillis());
        return data;
    }

    /** Compares dotted version numbers part by part ("2.10.0" > "2.9.1"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
