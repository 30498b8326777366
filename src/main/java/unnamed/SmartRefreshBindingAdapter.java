/*
 * Data-binding adapter that connects the onRefreshCommand and onLoadMoreCommand attributes of a
 * SmartRefreshLayout to BindingCommand objects.
 */
package unnamed;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import androidx.databinding.BindingAdapter;

public class SmartRefreshBindingAdapter {
    /**
     * With requireAll = false a layout may set either attribute alone, and the missing command
     * arrives as null. Both listeners are installed on every call, and a listener whose command is
     * null does nothing, so a pull to refresh with no bound command runs nothing.
     */
    @BindingAdapter(requireAll = false, value = {"onRefreshCommand", "onLoadMoreCommand"})
    public static void onRefreshAndLoadMoreCommand(SmartRefreshLayout smartRefreshLayout, final BindingCommand onRefreshCommand, final BindingCommand onLoadMoreCommand) {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                BindingCommand command = onRefreshCommand;
                if (command != null) {
                    command.execute();
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                BindingCommand command = onLoadMoreCommand;
                if (command != null) {
                    command.execute();
                }
            }
        });
    }
}
