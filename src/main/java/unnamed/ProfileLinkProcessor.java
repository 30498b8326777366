/*
 * Step in a chain of String processors that opens a user's profile page for a community URL whose
 * path contains person-center and that carries a non-empty id query parameter. It navigates with
 * the fixed source code "1003" and the game id. process returns false after navigating. It returns
 * true for every other URL, including empty input and any exception, which is logged through
 * CrashUtil.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;

public class ProfileLinkProcessor extends SyncChainedProcessor<String> {
    private final String pathSegment;
    private final Context context;
    private final Integer gameId;

    public ProfileLinkProcessor(Context activity, Integer gameId) {
        pathSegment = "person-center";
        context = activity;
        this.gameId = gameId;
    }

    @Override
    public boolean process(String url) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{url}, this, false, 1, new Class[]{String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        try {
            if (!TextUtils.isEmpty(url) && url.contains("https://www.community.example/")) {
                Uri path = Uri.parse(url);
                // NullStr turns a null path into a string that contains can be called on, so a URL
                // without a path simply does not match.
                String pathSegment = NullChecker.NullStr(path.getPath());
                if (pathSegment.contains("person-center")) {
                    String id = path.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        ProfileHomeNavigator.toProfileHome(context, id, "1003", gameId);
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
        return true;
    }
}
