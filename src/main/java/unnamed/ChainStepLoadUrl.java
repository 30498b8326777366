package unnamed;

import android.text.TextUtils;

import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;

/**
 * Step of the web container's link chain: a web link (http/https) that got this far loads in the page's own
 * web view. Other links pass.
 */
public class ChainStepLoadUrl extends PageRouteHandler<String> {
    private final WebViewShareActivity activity;

    public ChainStepLoadUrl(WebViewShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean process(String link) {
        if (TextUtils.isEmpty(link) || !(link.startsWith("http://") || link.startsWith("https://"))) {
            return true;
        }
        activity.runOnUiThread(() -> activity.binding.webView.loadUrl(link));
        return false;
    }
}
