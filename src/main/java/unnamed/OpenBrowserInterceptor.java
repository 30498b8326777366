/*
 * A chain step that handles strings containing openBrowser. It reads their url query parameter and
 * opens it from the given activity as a browsable VIEW intent, but only when the scheme is http or
 * https. Returning true passes the string to the next step; returning false stops the chain.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;

public class OpenBrowserInterceptor extends SyncChainedProcessor<String> {
    private final String actionKey = "openBrowser";
    private final BaseActivity activity;

    public OpenBrowserInterceptor(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public boolean process(String url) {
        // When PatchProxy reports the call as supported, its result replaces the whole body below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, false, 1, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!url.contains(this.actionKey)) {
            return true;
        }
        Uri uri = Uri.parse(url);
        String targetUrl = "";
        // getQueryParameter throws on URIs that are not hierarchical; that case is ignored and
        // leaves an empty target.
        try {
            targetUrl = uri.getQueryParameter("url");
        } catch (Exception unused) {
        }
        Uri target = Uri.parse(targetUrl == null ? "" : targetUrl);
        String scheme = target.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            // Other schemes, or an empty or missing url, are consumed without opening anything.
            return false;
        }
        Intent intent = new Intent("android.intent.action.VIEW", target);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        this.activity.startActivity(intent);
        return false;
    }
}
