/*
 * List item view model tied to a PostDetailViewModel. Its refreshCommand hides this item and asks
 * the parent view model, reached through the inherited viewModel field, to reload comments from
 * the first page.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ObservableInt;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.home.ui.viewmodel.PostDetailViewModel;
import androidx.annotation.NonNull;

public class RefreshCommentItemViewModel extends MultiItemViewModel<PostDetailViewModel> {

    //控制显示
    public ObservableInt commentVisibility = new ObservableInt();

    //重新加载
    public BindingCommand refreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // 热修复补丁拦截
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            // Reached only when the proxy check above did not return; the item is hidden before
            // the reload starts.
            commentVisibility.set(View.GONE);
            viewModel.setCommentType(0);
            // The paging, sort and mode fields are all set before requestCommentList is called, so
            // the request starts at page 1 in refresh mode.
            viewModel.pageIndex = 1;
            viewModel.setOrderType(2);
            viewModel.loadMode = "refresh";
            viewModel.requestCommentList();
        }
    });

    public RefreshCommentItemViewModel(@NonNull PostDetailViewModel viewModel) {
        super(viewModel);
    }
}
