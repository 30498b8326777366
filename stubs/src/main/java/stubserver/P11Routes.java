package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * P11's endpoints: the app version check and the desktop widgets' data. Releases live in a table that tests
 * may fill; the answer is the newest release, with hasNewerVersion when it is newer than the version the app
 * sends (header "version"). Widget data: each user's game role of game 2 or 3 (table WIDGET_ROLES, one row per
 * user and game, holding the widget's fields: role, server, actionData, dormData, bossData, hasSignIn ...),
 * answered with the server's time; a user without a role of that game gets code 10902. The game-centre and
 * top-up entries (gameEnterState/Info, moneyEnterState/Info, cloudGamePageConfig) live in the row "config" of
 * USER_CENTER, which user/center/init answers with.
 */
public class P11Routes implements StubServer.Routes {
    static final String RELEASES = "p11.releases";
    public static final String WIDGET_ROLES = "p11.widgetRoles";
    public static final String USER_CENTER = "p11.userCenter";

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
    }

    /** Puts (or replaces) the user's role of a game with the widget fields it shows. */
    public static void putWidgetRole(State state, String userId, String gameId, Map<String, Object> fields) {
        Map<String, Object> row = new LinkedHashMap<>(fields);
        row.put("userId", userId);
        row.put("gameId", gameId);
        state.table(WIDGET_ROLES).put(userId + "-" + gameId, row);
    }

    private static Object widget(State state, StubRequest request, String gameId) {
        State.User user = request.user();
        Map<String, Object> role = state.table(WIDGET_ROLES).get(user.userId + "-" + gameId);
        if (role == null) {
            throw new Reply.Failure(10902, "请先绑定游戏角色");
        }
        Map<String, Object> data = new LinkedHashMap<>(role);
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
