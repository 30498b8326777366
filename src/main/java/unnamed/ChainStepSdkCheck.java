package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.userlogin.utils.SDKUtil;

/**
 * Step of the web container's link chain: the top-up centre and SDK account-centre links open through
 * SDKUtil (permit token, login first, or the browser) in a new web container. Other links pass.
 */
public class ChainStepSdkCheck extends PageRouteHandler<String> {
    private final WebViewShareActivity activity;

    public ChainStepSdkCheck(WebViewShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean process(String link) {
        if (TextUtils.isEmpty(link) || (TextUtils.isEmpty(SDKUtil.isMoneyEnterUrl(link)) && !SDKUtil.isSdkLoginUrl(link))) {
            return true;
        }
        activity.addSubscribe(SDKUtil.checkJumpToWebSdkUrl(link, "").subscribe(pair -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", pair.second);
            bundle.putString("url", pair.first);
            activity.startActivity(WebViewShareActivity.class, bundle);
        }, e -> {
            ToastUtils.showText(activity.getString(R.string.network_is_error));
        }));
        return false;
    }
}
