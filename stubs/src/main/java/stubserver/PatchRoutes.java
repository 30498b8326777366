package stubserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Endpoints of the hotfix patch of an app version (PatchInitManager asks at start). The
 * patches live in a table keyed by app version, each with its node (the patch's revision) and the
 * url of its dex; tests put and remove them.
 */
public class PatchRoutes implements StubServer.Routes {
    public static final String PATCHES = "patches";

    @Override
    public void register(StubServer server) {
        State state = server.state;

        // No patch for the version: data is null, and the app drops any patch it had.
        server.get("config/version/getPkgUrl", request -> {
            String version = request.header("version");
            Map<String, Object> patch = version == null ? null : state.table(PATCHES).get(version);
            if (patch == null) {
                return null;
            }
            Map<String, Object> data = new HashMap<>();
            data.put("node", patch.get("node"));
            data.put("url", patch.get("url"));
            return data;
        });
    }
}
