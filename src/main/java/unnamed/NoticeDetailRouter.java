/*
 * Sends a page string that contains "noticeDetail" to NoticeDetailActivity, with its noticeId and
 * toolNoticeId query parameters as the "notice_id" and "tool_id" extras. A hotfix patch proxy runs
 * first and can supply the result itself. Returns false when it opened the notice and true to let
 * other handling go on.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.information.ui.activity.NoticeDetailActivity;

public class NoticeDetailRouter extends PageRouteHandler<String> {
    public static final String NOTICE_DETAIL_PREFIX = "noticeDetail";
    private final BaseActivity activity;

    public NoticeDetailRouter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean process(String page) {
        // hotfix patch hook
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page}, this, false, 1, new Class[]{String.class},
                boolean.class);
        // If a patch covers this method, its boolean is returned and nothing below runs.
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A substring match, so "noticeDetail" anywhere in the string counts, not only as a
        // prefix.
        if (page.contains(NOTICE_DETAIL_PREFIX)) {
            Uri uri = Uri.parse(page);
            String noticeId = "";
            String toolNoticeId = "";
            // An opaque URI makes getQueryParameter throw, which leaves the empty string; a
            // missing parameter gives null instead.
            try {
                noticeId = uri.getQueryParameter("noticeId");
            } catch (Exception exception) {
            }
            try {
                toolNoticeId = uri.getQueryParameter("toolNoticeId");
            } catch (Exception exception) {
            }

            Bundle bundle = new Bundle();
            bundle.putString("notice_id", noticeId);
            bundle.putString("tool_id", toolNoticeId);
            activity.startActivity(NoticeDetailActivity.class, bundle);
            // False tells the caller this page has been handled.
            return false;
        }
        return true;
    }
}
