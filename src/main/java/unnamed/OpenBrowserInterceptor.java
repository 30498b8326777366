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
    public boolean process(String str) {
        // When a hotfix patch supports this method, its result replaces the body below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, false, 1, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Strings without the action key return true, which lets the next processor run.
        if (!str.contains(this.actionKey)) {
            return true;
        }
        Uri parse = Uri.parse(str);
        String str2 = "";
        // On a parse exception the target stays an empty string.
        try {
            str2 = parse.getQueryParameter("url");
        } catch (Exception unused) {
        }
        Uri target = Uri.parse(str2 == null ? "" : str2);
        String scheme = target.getScheme();
        // Only http and https open a browser; other schemes are dropped.
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        Intent intent = new Intent("android.intent.action.VIEW", target);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        this.activity.startActivity(intent);
        // False stops the chain because this action was handled.
        return false;
    }
}
