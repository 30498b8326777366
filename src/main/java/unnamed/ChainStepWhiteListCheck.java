package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.activity.LinkTransitActivity;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.usergrowing.entity.JumpWebExtraParams;
import com.eltetix.kjq.userlogin.utils.SDKUtil;
import com.eltetix.kjq.userlogin.utils.WhiteLinkManager;

/**
 * Domain gate of the link chains for web links (http/https): a link outside the domain whitelist goes to the
 * leaving-the-app page (LinkTransitActivity) and stops the chain. A whitelisted link coming from outside the
 * app opens in the web container; inside the web container it goes on to the next steps. Other links pass.
 */
public class ChainStepWhiteListCheck extends PageRouteHandler<String> {
    private final BaseActivity activity;
    private final boolean fromOut;

    public ChainStepWhiteListCheck(BaseActivity activity, boolean fromOut) {
        this.activity = activity;
        this.fromOut = fromOut;
    }

    @Override
    public boolean process(String link) {
        if (TextUtils.isEmpty(link) || !(link.startsWith("http://") || link.startsWith("https://"))) {
            return true;
        }
        if (!WhiteLinkManager.getInstance().isInWhiteLine(link)) {
            Intent intent = new Intent(activity, LinkTransitActivity.class);
            intent.putExtra("linkUrl", link);
            activity.startActivity(intent);
            return false;
        }
        if (!fromOut) {
            return true;
        }
        activity.addSubscribe(SDKUtil.checkJumpToWebSdkUrl(link, "", new JumpWebExtraParams("9")).subscribe(pair -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", pair.second);
            bundle.putString("url", pair.first);
            bundle.putBoolean("isAction_TAG", true);
            bundle.putString("FROM_SOURCE", "9");
            activity.startActivity(WebViewShareActivity.class, bundle);
        }, e -> {
            ToastUtils.showText(activity.getString(R.string.network_is_error));
        }));
        return false;
    }
}
