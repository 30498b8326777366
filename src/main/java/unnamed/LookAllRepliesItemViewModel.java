/*
 * Backs a list row whose bound command hides the row, resets the parent reply-list view model to
 * page 1 in refresh mode and asks it to load replies again.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ObservableInt;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.home.ui.viewmodel.ReplyListViewModel;
import androidx.annotation.NonNull;

/***
 * 回复列表项的ViewModel
 */
public class LookAllRepliesItemViewModel extends MultiItemViewModel<ReplyListViewModel> {
    public ObservableInt replyVisibility = new ObservableInt();

    public LookAllRepliesItemViewModel(@NonNull ReplyListViewModel viewModel) {
        super(viewModel);
    }

    /*隐藏本项并从第一页重新加载回复列表*/
    public BindingCommand refreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A supported patch result skips the whole body.
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            replyVisibility.set(View.GONE);
            // Page and mode are set first so they are in place when replyCommentList runs.
            viewModel.pageIndex = 1;
            viewModel.loadMode = "refresh";
            viewModel.replyCommentList();
        }
    });
}
