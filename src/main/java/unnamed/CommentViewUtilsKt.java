/*
 * Helpers for the comment and topic screens: a delete-confirmation dialog, centring an item in a
 * horizontal list, and small view changes. Most helpers run their body through
 * CrashUtil.safeInvoke and return early on null input. twoListEquals instead catches exceptions
 * itself, logs them and returns false.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.kjq.R;

import java.util.List;
import java.util.Objects;

/**
 * 评论ui工具类
 */
public class CommentViewUtilsKt {
    /**
     * 删除评论的弹窗
     *
     * @param deleteType 删除类型，1发帖，2评论，3回复
     * @param onConfirm  确认回调
     */
    public static void deleteComment(int deleteType, Runnable onConfirm) {
        // The dialog is attached to the activity AppManager reports as current, and is skipped
        // when there is none or it is finishing.
        CrashUtil.safeInvoke(() -> {
            Activity activity = AppManager.getAppManager().currentActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // A deleteType other than 1, 2 or 3 leaves the message empty, but the dialog is still
            // shown.
            String content = "";
            if (deleteType == 1) {
                //发帖
                content = BaseApplication.getInstance().getString(R.string.ask_delete_post);
            } else if (deleteType == 2) {
                //评论
                content = BaseApplication.getInstance().getString(R.string.ask_delete_comment);
            } else if (deleteType == 3) {
                //回复
                content = BaseApplication.getInstance().getString(R.string.ask_delete_reply);
            }
            DialogUtil.twoButtonDialog(
                    activity,
                    content, new DialogUtil.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // A null onConfirm is allowed, so confirming then only closes the
                            // dialog.
                            if (onConfirm != null) {
                                onConfirm.run();
                            }
                        }

                        @Override
                        public void onCancel() {
                            // Only cancel goes on to the callback's default; confirm does not.
                            DialogUtil.DialogCallback.super.onCancel();
                        }
                    });
        });
    }

    /**
     * 横向排布的滑动居中
     *
     * @param itemPosition 条目idx
     * @param recyclerView 目标recyclerView
     */
    public static void scrollPosToCenter(int itemPosition, RecyclerView recyclerView) {
        CrashUtil.safeInvoke(() -> {
            if (recyclerView == null || itemPosition < 0) {
                return;
            }
            //拿到当前屏幕可见的第一个position跟最后一个position
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
            //只处理当前可见范围内的条目
            if (itemPosition >= firstItemPosition && itemPosition <= lastItemPosition) {
                int leftPadding = DimenUtil.getDimenValue(16);
                //用第二个子view的宽度计算偏移
                View centerView = recyclerView.getChildAt(1);
                if (centerView != null) {
                    // The offset is 16 dimension units plus the width of the child at index 1,
                    // which is the second attached child and not necessarily the target item. With
                    // fewer than two children attached, getChildAt(1) is null and nothing scrolls.
                    layoutManager.scrollToPositionWithOffset(itemPosition, leftPadding + centerView.getWidth());
                }
            }
        });
    }

    /**
     * 设置AppBarLayout子view的滚动flags
     *
     * @param view       目标view
     * @param scrollMode 滚动flags
     */
    public static void setCollCanScrollMode(View view, int scrollMode) {
        // Scroll flags are applied only when the view's params are AppBarLayout.LayoutParams.
        // Setting the params back makes the parent lay the view out with the new flags.
        if (view == null) {
            return;
        }
        CrashUtil.safeInvoke(() -> {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof AppBarLayout.LayoutParams) {
                ((AppBarLayout.LayoutParams) lp).setScrollFlags(scrollMode);
                view.setLayoutParams(lp);
            }
        });
    }

    /**
     * 安全地改变view的显隐
     *
     * @param view 目标view
     * @param vis  显隐值
     */
    public static void setViewVis(View view, int vis) {
        CrashUtil.safeInvoke(() -> {
            if (view == null) return;
            // Writing only on a real change avoids needless layout passes when the visibility is
            // already vis.
            if (view.getVisibility() != vis) {
                view.setVisibility(vis);
            }
        });
    }

    /**
     * 重置控件宽高
     *
     * @param view   目标view
     * @param width  设置的宽度
     * @param height 设置的高度
     */
    public static void setViewWidthAndHeight(View view, int width, int height) {
        CrashUtil.safeInvoke(() -> {
            if (view == null) return;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // A view with no params yet gets fresh ones; the placeholder 0,0 size is overwritten
            // at once by width and height.
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(0, 0);
            }
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
        });
    }

    /**
     * 判定两个list是否相等
     *
     * @param tempList 第一个list
     * @param newList  第二个list
     * @param <T>      泛型
     * @return true or false
     */
    public static <T> boolean twoListEquals(List<T> tempList, List<T> newList) {
        try {
            // An empty or null list on either side counts as not equal, so two empty lists also
            // give false.
            if (NullChecker.isEmpty(tempList) || NullChecker.isEmpty(newList)) {
                return false;
            }
            if (NullChecker.listSize(tempList) != NullChecker.listSize(newList)) {
                return false;
            }
            // The comparison is order-sensitive and uses Objects.equals for each element, so [a,b]
            // against [b,a] gives false.
            for (int i = 0; i < tempList.size(); i++) {
                if (!Objects.equals(tempList.get(i), newList.get(i))) {
                    return false;
                }
            }
            return true;
        } catch (Exception ex) {
            CrashUtil.logError(ex);
            return false;
        }
    }
}
