/*
 * Single-method callback that receives the RefreshLayout when a refresh is reported.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 监听刷新动作
 */

public interface RefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
