/*
 * Recognises post links on a community site and opens PostDetailActivity for them. process returns
 * false only when it started that activity. It returns true in every other case: a URL without the
 * site prefix, an unrecognised path, a post id that is not a positive number, or an exception,
 * which is logged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;

/**
 * 帖子链接解析
 **/
public class PostLinkProcessor extends PageRouteHandler<String> {

    private static final String POST_PATH_PREFIX = "/pns/post/";
    private static final String MC_POST_PATH = "/mc/post/";
    private static final String POST_DETAIL_PATH = "/postDetail.html";
    private final Context context;
    private final int enterSource;
    private final String fromPostId;


    public PostLinkProcessor(Context context, int enterSource, String fromPostId) {
        this.context = context;
        this.enterSource = enterSource;
        this.fromPostId = fromPostId;
    }


    @Override
    public boolean process(String url) {
        // When the patch proxy reports support for this call, its Boolean result is returned and
        // the parsing below is skipped.
        PatchProxyResult dispatch = PatchProxy.proxy(new Object[]{url}, this, false, 1, new Class[]{String.class}, Boolean.TYPE);
        if (dispatch.isSupported) {
            return ((Boolean) dispatch.result).booleanValue();
        }
        try {
            if (!TextUtils.isEmpty(url) && url.contains("https://www.community.example/")) {
                Uri uri = Uri.parse(url);
                // The post id comes from the postId query parameter on detail pages, or from the
                // path with the /pns/post/ or /mc/post/ prefix removed. For example, /pns/post/123
                // leaves 123.
                String path3 = NullChecker.NullStr(uri.getPath());
                if (path3.contains("/postDetail.html")) {
                    path3 = uri.getQueryParameter("postId");
                } else if (path3.contains(POST_PATH_PREFIX)) {
                    path3 = path3.replace(POST_PATH_PREFIX, "");
                } else if (!path3.contains(MC_POST_PATH)) {
                    return true;
                } else {
                    path3 = path3.replace(MC_POST_PATH, "");
                }

                // A missing or non-numeric id, such as a null query parameter, makes parseLong
                // throw and leaves 0. Zero and negative ids start no activity, and process returns
                // true.
                long j = 0;
                try {
                    j = Long.parseLong(path3);
                } catch (Exception e1) {
                    // not a numeric post id: left as 0
                }
                if (j > 0) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(this.context, PostDetailActivity.class);
                    bundle.putLong("postId", j);
                    bundle.putInt("enterSource", this.enterSource);
                    // The source post id is added only when fromPostId is non-empty.
                    if (!TextUtils.isEmpty(this.fromPostId)) {
                        bundle.putString("enter_source_post_id", this.fromPostId);
                    }
                    intent.putExtras(bundle);
                    this.context.startActivity(intent);
                    return false;
                }
            }
        } catch (Exception ex) {
            // Errors, for example from Uri parsing or startActivity, are logged, and the method
            // falls through to return true.
            CrashUtil.logError(ex);
        }
        return true;
    }
}
