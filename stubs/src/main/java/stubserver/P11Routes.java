package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * P11's endpoints: the app version check. Releases live in a table that tests may fill; the answer is
 * the newest release, with hasNewerVersion when it is newer than the version the app sends (header
 * "version").
 */
public class P11Routes implements StubServer.Routes {
    static final String RELEASES = "p11.releases";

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
