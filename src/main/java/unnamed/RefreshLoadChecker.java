/*
 * Answers whether a content view may start a refresh or a load-more, and defers both checks to
 * delegate when it is non-null.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public class RefreshLoadChecker implements ScrollBoundaryDecider {


    public ScrollBoundaryDecider delegate;

    public boolean loadMoreEnabled = true;

    public PointF offset;


    @Override
    public boolean canLoadMore(View content) {
        if (delegate != null) {
            return delegate.canLoadMore(content);
        }
        // Without a delegate, SmartUtil decides from offset, and only the load-more check also
        // takes loadMoreEnabled into account.
        return SmartUtil.canLoadMore(content, offset, loadMoreEnabled);
    }

    @Override
    public boolean canRefresh(View content) {
        if (delegate != null) {
            return delegate.canRefresh(content);
        }
        return SmartUtil.canRefresh(content, offset);
    }

}
