package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.entity.JumpExtraBean;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.usergrowing.entity.JumpWebExtraParams;
import com.eltetix.kjq.userlogin.utils.SDKUtil;

/**
 * Opens a link found inside the app (a notice's link): the app's own pages first, through the link
 * handlers in order (a user's homepage, a post with the extra's enter source, a notice, the official
 * news, publishing, openWebview, the home tab); a web address none of them takes opens in the web
 * container with the extra's source.
 */
public class JumpHelper {

    public static void commonJump(BaseActivity activity, String link, JumpExtraBean extra) {
        if (activity == null || TextUtils.isEmpty(link)) {
            return;
        }
        int enterSource = extra == null ? 0 : extra.postDetailEnterSource;
        String fromSource = extra == null ? "" : extra.webFromSource;
        // true: no handler took the link.
        if (appChain(activity, enterSource, fromSource, null).start(link) && (link.startsWith("http://") || link.startsWith("https://"))) {
            activity.addSubscribe(SDKUtil.checkJumpToWebSdkUrl(link, "", new JumpWebExtraParams(fromSource)).subscribe(res -> {
                Bundle bundle = new Bundle();
                bundle.putString("url", res.first);
                bundle.putString("title", res.second);
                bundle.putString("FROM_SOURCE", fromSource);
                activity.startActivity(WebViewShareActivity.class, bundle);
            }, throwable -> {
                ToastUtils.showText(activity.getString(R.string.network_is_error));
            }));
        }
    }

    /**
     * The same link handlers with the caller's own last step; true when none of them took the link.
     */
    public static boolean commonJump(BaseActivity activity, String link, JumpExtraBean extra, SyncChainedProcessor<String> last) {
        if (activity == null || TextUtils.isEmpty(link)) {
            return false;
        }
        int enterSource = extra == null ? 0 : extra.postDetailEnterSource;
        String fromSource = extra == null ? "" : extra.webFromSource;
        return appChain(activity, enterSource, fromSource, last).start(link);
    }

    private static SyncChainedProcessor<String> appChain(BaseActivity activity, int enterSource, String fromSource, SyncChainedProcessor<String> last) {
        List<SyncChainedProcessor<String>> nodes = new ArrayList<>(Arrays.asList(
                new ProfileLinkProcessor(activity, null),
                new PostLinkProcessor(activity, enterSource, ""),
                new NoticeDetailRouter(activity),
                new OfficialInfoUrlHandler(activity, false),
                new PublishPostUrlHandler(activity, false),
                new WebviewUrlHandler(activity, false, fromSource),
                new HomeLinkHandler(activity)));
        if (last != null) {
            nodes.add(last);
        }
        //noinspection unchecked
        return ChainNode.baseChain(nodes.toArray(new SyncChainedProcessor[0]));
    }
}
