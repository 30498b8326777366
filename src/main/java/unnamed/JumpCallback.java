package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.eltetix.kjq.R;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.entity.ToolContentRespTopList;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.usergrowing.entity.JumpWebExtraParams;
import com.eltetix.kjq.userlogin.utils.SDKUtil;

/**
 * The last step of the common link jump for a search tool entry (ToolContentRespTopList): a web
 * address none of the app's handlers took opens in the web container under the entry's title, from
 * the search source ("10"). Any other link goes on (process answers true), which the jump reports
 * as a link this version can't open.
 */
public class JumpCallback extends PageRouteHandler<String> {
    private final BaseActivity activity;
    private final ToolContentRespTopList item;

    public JumpCallback(BaseActivity activity, ToolContentRespTopList item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public boolean process(String link) {
        if (TextUtils.isEmpty(link) || !(link.startsWith("http://") || link.startsWith("https://"))) {
            return true;
        }
        String title = item == null ? "" : item.title;
        activity.addSubscribe(SDKUtil.checkJumpToWebSdkUrl(link, title, new JumpWebExtraParams("10")).subscribe(res -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", res.first);
            bundle.putString("title", res.second);
            bundle.putString("FROM_SOURCE", "10");
            activity.startActivity(WebViewShareActivity.class, bundle);
        }, throwable -> {
            ToastUtils.showText(activity.getString(R.string.network_is_error));
        }));
        return false;
    }
}
