/*
 * Reports each adapter position of a RecyclerView to a listener the first time its view is laid
 * out within the layout manager's visible range. Checks run on every scroll, when scrolling comes
 * to rest, and once through a task posted from the constructor. Reported positions stay in a set
 * until clearExposureRecords empties it, after which they can be reported again.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.utils.KLog;

import java.util.HashSet;
import java.util.Set;

public class OneTimeExposureTracker {
    private final RecyclerView recyclerView;
    private final Set<Integer> exposedPositions;
    private final OnItemExposedListener callback;
    /**
     * Captured only in the constructor. If the RecyclerView has no LinearLayoutManager by then,
     * this stays null and checkVisibleItems returns at once on every call.
     */
    private LinearLayoutManager layoutManager;

    /**
     * 曝光回调接口
     */
    public interface OnItemExposedListener {
        void onItemExposed(int position);
    }

    /**
     * 构造方法
     *
     * @param recyclerView 需要监听曝光的RecyclerView
     * @param callback     曝光回调
     */
    public OneTimeExposureTracker(RecyclerView recyclerView, OnItemExposedListener callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        this.exposedPositions = new HashSet<>();

        // 获取LayoutManager
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }

        // 设置滚动监听
        setupScrollTracking();
    }



    /**
     * Counts a view as visible when at least half its area shows on screen. For example, a 100 by
     * 200 view with 100 by 120 showing covers 12000 of 20000, which passes the 10000 threshold.
     */
    private boolean isViewVisible(View view) {
        // 获取view的可见区域矩形
        Rect rect = new Rect();
        boolean isVisible = view.getGlobalVisibleRect(rect);
        KLog.e( "dev"," vis "+ isVisible );
        if (!isVisible) return false;
        // 计算可见区域面积
        float visibleArea = (float) (rect.width() * rect.height());
        float totalArea = view.getWidth() * view.getHeight();
        KLog.e( "dev"," visibleArea "+rect.width()+"   "+rect.height() );
        KLog.e( "dev"," visibleArea "+view.getWidth()+"   "+view.getHeight() );
        KLog.e( "dev"," totalArea "+totalArea );
        // 设置可见阈值，这里表示至少50%可见
        float visibilityThreshold = 0.5f;
        return visibleArea >= totalArea * visibilityThreshold;
    }


    /**
     * 设置RecyclerView的滚动监听
     */
    private void setupScrollTracking() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisibleItems();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 滚动过程中也检查可见项，确保即时曝光
                checkVisibleItems();
            }
        });

        // 初始检查一次可见项
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                checkVisibleItems();
            }
        });
    }

    /**
     * 检查当前可见的项并触发曝光
     */
    public void checkVisibleItems() {
        if (layoutManager == null) return;

        // 获取第一个和最后一个可见项的位置
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        // -1 (no position) comes back when nothing is laid out, such as for an empty list.
        if (firstVisible == -1 || lastVisible == -1) return;

        // 遍历可见项，记录曝光位置
        for (int position = firstVisible; position <= lastVisible; position++) {
            if (!exposedPositions.contains(position)) {
                // 确保view已经渲染
                View view = layoutManager.findViewByPosition(position);
                if (view != null) {
                    // The position is marked before the callback runs, so it is reported at most
                    // once until the records are cleared, and is recorded even when the listener
                    // is null.
                    exposedPositions.add(position);
                    if (callback != null) {
                        callback.onItemExposed(position);
                    }
                }
            }
        }
    }

    /**
     * 清空曝光记录
     */
    public void clearExposureRecords() {
        exposedPositions.clear();
    }
}
