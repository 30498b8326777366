package unnamed;

import androidx.annotation.NonNull;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.ui.view.postview.PostView;
import com.eltetix.kjq.home.ui.viewmodel.PostDetailViewModel;

/**
 * The first row of the post detail list: the post itself (header, HTML body, topics), shown by a
 * PostView. The view reaches this row through replyCurrentViewCommand when the row is bound.
 */
public class PostBodyViewModel extends MultiItemViewModel<PostDetailViewModel> implements ReloadableItem {
    public PostView postView;
    private PostDetailResponse response;

    public BindingCommand<PostView> replyCurrentViewCommand = new BindingCommand<>(new BindingConsumer<PostView>() {
        @Override
        public void call(PostView view) {
            if (view == null || view == postView) {
                return;
            }
            postView = view;
            // The follow icon of the header does what the title bar's follow button does.
            view.setOnClickListener(() -> viewModel.followCommand.execute());
            view.listenerActivityMain(viewModel.shareViewSubject);
            // The comments load once the body has rendered (requestCommentList waits for this row).
            view.setOnLoadFinishListener(() -> viewModel.requestCommentList());
            view.initData(response);
            view.setFollowView(viewModel.followStatus);
        }
    });

    public PostBodyViewModel(@NonNull PostDetailViewModel viewModel, PostDetailResponse response) {
        super(viewModel);
        this.response = response;
    }

    /** A refresh of the detail keeps this row and shows the new response in the same view. */
    public void refreshWeb(PostDetailResponse response) {
        this.response = response;
        if (postView != null) {
            postView.reloadData(response);
        }
    }

    @Override
    public void reloadWeb() {
        if (postView != null) {
            postView.reloadWebData();
        }
    }
}
