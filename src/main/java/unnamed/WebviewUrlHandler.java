/*
 * Route handler for URLs that contain the openWebview action. It reads the title and url query
 * parameters and passes them to SDKUtil for a check. On success it opens WebViewShareActivity with
 * the checked values. The subscription to the check is handed to the hosting activity. process
 * returns false for action URLs and true for every other URL, unless the patch proxy supplies the
 * result.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.eltetix.kjq.R;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.usergrowing.entity.JumpWebExtraParams;
import com.eltetix.kjq.userlogin.utils.SDKUtil;

import io.reactivex.disposables.Disposable;

public class WebviewUrlHandler extends PageRouteHandler<String> {
    private final String action = "openWebview";
    private final BaseActivity activity;
    private final boolean fromOut;
    private String fromSource;

    public WebviewUrlHandler(BaseActivity activity, boolean fromOut) {
        this.activity = activity;
        this.fromOut = fromOut;
    }

    public WebviewUrlHandler(BaseActivity activity, boolean fromOut, String fromSource) {
        this.activity = activity;
        this.fromOut = fromOut;
        this.fromSource = fromSource;
    }

    @Override
    public boolean process(String pageUrl) {
        // When the patch proxy reports support, its boxed Boolean is returned and none of the code
        // below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pageUrl}, this, false, 1, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean isJump = true;
        // This is a plain substring test, so the action name anywhere in the URL, even inside a
        // parameter value, takes this branch.
        if (pageUrl.contains(action)) {
            Uri parse = Uri.parse(pageUrl);
            String title;
            try {
                title = parse.getQueryParameter("title");
            } catch (Exception e) {
                title = "";
            }
            String url;
            try {
                url = parse.getQueryParameter("url");
            } catch (Exception e2) {
                url = "";
            }

            // A failed check opens no page and tells the user.
            Disposable loginJumpDisp = SDKUtil.checkJumpToWebSdkUrl(url, title, new JumpWebExtraParams(fromOut ? "9" : "")).subscribe((Pair pair) -> {
                Bundle bundle = new Bundle();
                // The bundle uses the pair emitted by the check, with the url as first and the
                // title as second, not the raw query parameters.
                bundle.putString("title", (String) pair.second);
                bundle.putString("url", (String) pair.first);
                if (!TextUtils.isEmpty(fromSource)) {
                    bundle.putString("FROM_SOURCE", fromSource);
                }
                // For external launches, this overwrites any fromSource put above with the tag 9,
                // the same tag passed to the check as extra params.
                if (fromOut) {
                    bundle.putBoolean("isAction_TAG", true);
                    bundle.putString("FROM_SOURCE", "9");
                }
                activity.startActivity(WebViewShareActivity.class, bundle);
            }, e -> {
                ToastUtils.showText(activity.getString(R.string.network_is_error));
            });

            // The subscription is handed to the activity rather than kept in this handler.
            activity.addSubscribe(loginJumpDisp);

            // false is set as soon as the check is started, before it finishes, so the return
            // value does not show whether the page later opens.
            isJump = false;

        }
        return isJump;
    }
}
