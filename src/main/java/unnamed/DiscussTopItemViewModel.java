/*
 * Backs one pinned-post row. The row's TopListBean sits in an observable field, and its click
 * command opens the post detail screen through the list's DiscussAreaViewModel. The click first
 * checks that the bean and its post id are present and that the id parses as a long. Only then
 * does it record the tap and start the activity with the id and an enter source in the bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.ItemViewModel;
import com.eltetix.kjq.home.entity.DiscussAreaResponse;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.home.ui.discussviewmodel.DiscussAreaViewModel;

/**
 * One pinned post above a forum list (discuss_area_filter_item): its title, and a tap opens the
 * post.
 */
public class DiscussTopItemViewModel extends ItemViewModel<DiscussAreaViewModel> {
    public final DiscussAreaFilterItemViewModel parent;
    public ObservableField<DiscussAreaResponse.TopListBean> bean = new ObservableField<>();

    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            DiscussAreaResponse.TopListBean top = bean.get();
            // A missing row or an empty id ends the tap silently, before any tracking happens.
            if (top == null || TextUtils.isEmpty(top.getPostId())) {
                return;
            }
            long postId;
            try {
                // An id such as "12a" throws here and the tap is dropped, while "1024" becomes
                // 1024L.
                postId = Long.parseLong(top.getPostId());
            } catch (NumberFormatException e) {
                return;
            }
            BdcEventTracker.postTopClick(top);
            Bundle bundle = new Bundle();
            bundle.putLong("postId", postId);
            bundle.putInt("enterSource", CommunityPostHelper.getRealEnterSource(CommunityPostHelper.AREA_FROM));
            viewModel.startActivity(PostDetailActivity.class, bundle);
        }
    });

    public DiscussTopItemViewModel(DiscussAreaViewModel viewModel, DiscussAreaFilterItemViewModel parent, DiscussAreaResponse.TopListBean bean) {
        super(viewModel);
        this.parent = parent;
        this.bean.set(bean);
    }
}
