/*
 * Turns a link containing "officialInfo" into a launch of the main screen, passing a game id, an
 * information type and a tab id as extras. process first defers to PatchProxy and returns the
 * proxy's boolean whenever it reports support. Links without the key return true untouched.
 * Matching links end in an activity start and return false.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.userlogin.ui.activity.SplashActivity;

public class OfficialInfoUrlHandler extends PageRouteHandler<String> {
    private final BaseActivity activity;
    private final String pageKey = "officialInfo";
    private final boolean fromOut;

    public OfficialInfoUrlHandler(BaseActivity activity, boolean fromOut) {
        this.activity = activity;
        this.fromOut = fromOut;
    }

    @Override
    public boolean process(String schem) {
        // The proxy gets the argument and method index 1; the body below runs only when the proxy
        // reports no support.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{schem}, this, false, 1, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Substring match over the whole link, so the key may appear anywhere, even in a query
        // value.
        if (!schem.contains(this.pageKey)) {
            return true;
        }
        Uri srcUri = Uri.parse(schem);
        int gameId = -1;
        try {
            // A missing or non-numeric value, such as "gameId=abc", makes parseInt throw, which
            // leaves -1 (type likewise falls back to 0).
            gameId = Integer.parseInt(srcUri.getQueryParameter("gameId"));
        } catch (Exception ignored) {
        }
        int type = 0;
        try {
            type = Integer.parseInt(srcUri.getQueryParameter("type"));
        } catch (Exception ignored) {
        }
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_FORCE_INFORMATION_TAB_TYPE", type);
        bundle.putInt("BUNDLE_FORCE_GAME_ID", gameId);
        bundle.putInt("BUNDLE_FORCE_TAB_ID", 0);
        // If no MainActivity is alive, SplashActivity receives the same bundle instead.
        if (!AppManager.getAppManager().activityClassIsLive(MainActivity.class)) {
            this.activity.startActivity(SplashActivity.class, bundle);
            return false;
        }
        this.activity.startActivity(MainActivity.class, bundle);
        return false;
    }
}
