/*
 * Reports item exposures for a RecyclerView: an item counts once at least the threshold share of
 * its area, by default half, is visible inside the list, and its entry in the bound data list gets
 * trackShow. bindRecyclerView attaches a scroll listener that runs checkExposure when scrolling
 * stops and at most once per 100 ms while scrolling. Each check reads the visible position range,
 * captures the list's screen rectangle into parentRect, drops records for items that left, then
 * tests each visible item. Because records are dropped on leaving, an item that scrolls away and
 * back is reported again.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;

import java.util.List;

public class ExposureTracker {

    private static final String TAG = "ExposureTracker";

    /**
     * 滑动事件的防抖/节流时间间隔 (ms)。
     * 限制 onScrolled 事件的处理频率，防止过于频繁地执行计算。
     */
    private static final long SCROLL_THROTTLE_MS = 100;
    /**
     * 曝光阈值，当Item可见区域超过此比例时认定为曝光。
     * 默认为0.5 (50%)。
     */
    private float exposureThreshold = 0.5f;
    /**
     * 高性能存储：Key为Item的position，Value为状态(1为已曝光/无意义)。
     * SparseIntArray比HashSet更节省内存，且无需装箱拆箱。
     */
    private final SparseIntArray exposedPositions = new SparseIntArray();
    /**
     * Items matched to adapter positions by index; when null or too short, exposures are still
     * recorded but nothing is reported.
     */
    private List<?> dataList;
    /**
     * Reused per-span buffers for a staggered grid, reallocated only when the span count exceeds
     * their length.
     */
    private int[] firstVisiblePositions;
    private int[] lastVisiblePositions;
    /**
     * 开启调试日志
     */
    private boolean debug = false;
    /**
     * 上一次处理滚动事件的系统时间。
     */
    private long lastScrollTime = 0;
    /**
     * RecyclerView 滚动监听器。
     * 能够极大地方便地实现 Item 曝光追踪。
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkExposure(recyclerView);
            }
        }

        // 2. 滑动事件 (onScrolled)
        // 核心防抖/节流逻辑：确保滑动中也能实时统计，但限制调用频率。
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // 节流：检查距离上次处理是否超过设定的间隔
            long currentTime = System.currentTimeMillis();
            // abs keeps throttling working if the clock steps backwards; skipped calls are covered
            // by the check when scrolling goes idle.
            if (Math.abs(currentTime - lastScrollTime) >= SCROLL_THROTTLE_MS) {
                lastScrollTime = currentTime;
                checkExposure(recyclerView);
            }
        }
    };
    /**
     * 缓存父容器的矩形区域，避免在循环中重复创建对象 (GC 友好)。
     */
    private final android.graphics.Rect parentRect = new android.graphics.Rect();
    /**
     * 子 Item 的可见区域矩形 (复用以减少 GC)。
     */
    private final android.graphics.Rect itemRect = new android.graphics.Rect();

    /**
     * 构造函数。
     * 默认曝光阈值为 0.5。
     */
    public ExposureTracker() {
    }

    /**
     * 构造函数，允许自定义曝光阈值。
     *
     * @param exposureThreshold 曝光阈值 (0.0 - 1.0)。
     */
    public ExposureTracker(float exposureThreshold) {
        this.exposureThreshold = exposureThreshold;
    }

    /**
     * 计算 View 在父容器中的可见比例。
     * 这是一个性能关键点，使用对象复用和快速计算路径。
     *
     * @param rv   所在的 RecyclerView。
     * @param view 需要计算的子 View (Item)。
     * @return 可见比例 (0.0 - 1.0)。
     */
    private float calculateVisibleRatio(RecyclerView rv, View view) {
        // parentRect must be filled by checkExposure first; while it is empty the intersection
        // fails and the ratio is 0.
        if (view == null || rv == null || !view.isShown()) {
            return 0f;
        }
        itemRect.setEmpty();
        // 获取 View 在屏幕上的可见区域
        boolean isVisible = view.getGlobalVisibleRect(itemRect);
        if (!isVisible) return 0f;
        // 计算与父容器 (RecyclerView) 所在屏幕区域的交集
        boolean intersect = itemRect.intersect(parentRect);
        if (!intersect) return 0f;
        // 计算可见面积比例
        int totalArea = view.getWidth() * view.getHeight();
        int visibleArea = itemRect.width() * itemRect.height();

        if (totalArea <= 0) return 0f;
        return (float) visibleArea / totalArea;
    }

    /**
     * 检查单个 Item 是否满足曝光条件 (可见比例达到曝光阈值)。
     * 如果满足，则标记为已曝光。
     *
     * @param view     Item 的 View 对象。
     * @param position Item 的数据位置。
     */
    private void checkItemExposure(RecyclerView rv, View view, int position) {
        // 如果已经曝光过，直接返回（不再重复计算和上报）
        if (exposedPositions.get(position, -1) == 1) {
            return;
        }

        float ratio = calculateVisibleRatio(rv, view);

        // With a threshold of 0 or below, any attached item in range qualifies even at ratio 0;
        // above 1, none ever does.
        if (ratio >= exposureThreshold) {
            // 满足曝光条件，记录到 SparseIntArray
            exposedPositions.put(position, 1);
            if (dataList != null && position >= 0 && position < dataList.size()) {
                Object item = dataList.get(position);
                if (item instanceof ExposureItem) {
                    try {
                        ((ExposureItem) item).trackShow();
                        if (debug) {
                            KLog.i(TAG, "Item " + position + " exposed! Ratio: " + ratio);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * 从数组中找最大值
     */
    private int findMax(int[] arr) {
        if (arr == null || arr.length == 0) return -1;
        // Entries of -1 for empty spans only win when every span is empty, giving -1.
        int max = arr[0];
        for (int val : arr) {
            if (val > max) {
                max = val;
            }
        }
        return max;
    }

    /**
     * 从数组中找最小值
     */
    private int findMin(int[] arr) {
        if (arr == null || arr.length == 0) return -1;
        // Starts at -1 and skips negatives so empty spans are ignored: [-1, 4, 2] gives 2, and all
        // -1 gives -1.
        int min = -1;
        for (int val : arr) {
            if (val >= 0 && (min == -1 || val < min)) {
                min = val;
            }
        }
        return min;
    }

    /**
     * 绑定曝光数据列表。
     *
     * @param mExposureDataList 与 RecyclerView 中 Item 位置一一对应的数据列表。
     */
    public void bindList(List<?> mExposureDataList) {
        // Set this before checks run, since items found while it is null are marked without a
        // report and not reported while they stay visible.
        this.dataList = mExposureDataList;
    }

    /**
     * 绑定并开始追踪指定的 RecyclerView。
     * 这是使用此工具类的主要入口。
     *
     * @param recyclerView 需已设置 LayoutManager。
     */
    public final void bindRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        // 确保先移除可能重复添加的监听器
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
        resetExposureRecords();
        checkExposure(recyclerView);
    }

    public final void checkExposure(RecyclerView rv) {
        try {
            // Hidden lists and lists without a layout manager are skipped, and any exception is
            // passed to CrashUtil.crashAndReport instead of thrown.
            if (rv == null || !rv.isShown()) return;
            RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
            if (layoutManager == null) return;
            // 获取可见 Item 的位置范围
            int firstVisiblePos = -1;
            int lastVisiblePos = -1;
            // GridLayoutManager extends LinearLayoutManager, so both branches read the range the
            // same way; other layout managers leave it at -1 and the check ends.
            if (layoutManager instanceof GridLayoutManager) {
                // GridLayoutManager 是 LinearLayoutManager 的子类，可以直接转换
                GridLayoutManager grid = (GridLayoutManager) layoutManager;
                firstVisiblePos = grid.findFirstVisibleItemPosition();
                lastVisiblePos = grid.findLastVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                // LinearLayoutManager 涵盖了线性列表和网格布局的度量方式
                LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
                firstVisiblePos = linear.findFirstVisibleItemPosition();
                lastVisiblePos = linear.findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // StaggeredGridLayoutManager 可见位置计算复杂，进行适配
                StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) layoutManager;
                int spanCount = staggered.getSpanCount();
                // 检查或初始化缓存数组大小
                if (firstVisiblePositions == null || firstVisiblePositions.length < spanCount) {
                    firstVisiblePositions = new int[spanCount];
                    lastVisiblePositions = new int[spanCount];
                }
                staggered.findFirstVisibleItemPositions(firstVisiblePositions);
                staggered.findLastVisibleItemPositions(lastVisiblePositions);
                // 找到所有列中最靠前和最靠后的可见位置
                firstVisiblePos = findMin(firstVisiblePositions);
                lastVisiblePos = findMax(lastVisiblePositions);
            }
            // 1. 未获取到有效的可见范围时直接返回
            if (firstVisiblePos == -1 || lastVisiblePos == -1) {
                return;
            }
            // 2. 获取父容器的屏幕矩形，用于遮挡和交集检测
            rv.getGlobalVisibleRect(parentRect);
            // 3. 检查已记录的曝光项是否仍在屏幕内（如果离开屏幕则移除记录，以便下次再进入时可以重新上报）
            for (int i = exposedPositions.size() - 1; i >= 0; i--) {
                int exposedPos = exposedPositions.keyAt(i);
                if (exposedPos < firstVisiblePos || exposedPos > lastVisiblePos) {
                    // 已经离开可见范围，移除记录，实现“离开再进入重新上报”
                    exposedPositions.removeAt(i);
                } else {
                    // 理论上不需要再次检查 View 是否可见，因为 firstVisiblePos 到 lastVisiblePos 范围是确定可见的
                    // 但为了健壮性，我们还是验证一下 View 是否在父容器内（ visibility == VISIBLE ）
                    // 如果 View 仍在屏幕上，SparseIntArray 默认状态即为保持记录状态。
                    View v = layoutManager.findViewByPosition(exposedPos);
                    // A recorded item still in range is dropped when its view is gone or has no
                    // visible area, so it can be reported again when it reappears.
                    if (v == null || calculateVisibleRatio(rv, v) <= 0.0f) {
                        // 如果 View 已经被完全遮挡或移出 RecyclerView，也移除记录
                        exposedPositions.removeAt(i);
                    }
                }
            }
            // 4. 遍历当前可见范围，检查新的曝光项
            for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
                View childView = layoutManager.findViewByPosition(i);
                if (childView != null) {
                    // 检查并记录新曝光的项，同时将曝光数据上报
                    checkItemExposure(rv, childView, i);
                }
            }
        } catch (Exception e) {
            CrashUtil.crashAndReport(e);
        }
    }

    /**
     * Largest position currently marked as exposed, or -1 when none is; since checks drop items
     * that left, this reflects what is on screen now.
     */
    public int getLastVisPos() {
        if (exposedPositions.size() == 0) {
            return -1;
        }
        int last = -1;
        for (int i = 0; i < exposedPositions.size(); i++) {
            last = Math.max(last, exposedPositions.keyAt(i));
        }
        return last;
    }

    /**
     * 重置所有已记录的曝光项 (例如，页面重新加载或列表被替换时)。
     */
    public void resetExposureRecords() {
        exposedPositions.clear();
    }

    /**
     * 解除与 RecyclerView 的绑定，移除滚动监听器 (在 Activity/Fragment 销毁时调用)。
     */
    public final void unbind(RecyclerView recyclerView) {
        // Also drops the data list and records, so reuse needs bindList and bindRecyclerView
        // again.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        dataList = null;
        exposedPositions.clear();
    }
}
