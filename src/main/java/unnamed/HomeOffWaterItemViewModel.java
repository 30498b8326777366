package unnamed;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.MultiItemBean;
import com.eltetix.kjq.profile.ui.viewmodel.ProfilePostViewModel;

/**
 * A post of the profile's post / collection list that has been cleaned up (ProfilePostViewModel,
 * "cleancollect"): a placeholder with the post's title, and, on the signed-in user's own list, a
 * more button that offers to cancel the collect (the list's moreItem event, marked cancelCollec).
 */
public class HomeOffWaterItemViewModel extends MultiItemViewModel<BaseViewModel> {

    public ObservableField<HomeOffWaterResponse.PostListBean> post = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableInt moreVisibility = new ObservableInt(View.GONE);
    public ProfilePostViewModel profileModel;

    public BindingCommand moreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            HomeOffWaterResponse.PostListBean bean = post.get();
            if (profileModel == null || bean == null) {
                return;
            }
            MultiItemBean item = new MultiItemBean();
            item.setCancelCollec(true);
            item.setItemPos(profileModel.getItemPosition(HomeOffWaterItemViewModel.this));
            item.setPostId(bean.getPostId());
            item.setGameId(bean.getGameId());
            item.setUserId(bean.getUserId());
            profileModel.onClickMore(item);
        }
    });

    public HomeOffWaterItemViewModel(BaseViewModel viewModel, HomeOffWaterResponse.PostListBean bean, boolean isMine) {
        super(viewModel);
        post.set(bean);
        title.set(bean.getPostTitle());
        moreVisibility.set(isMine ? View.VISIBLE : View.GONE);
    }

    public void setProfileViewModel(ProfilePostViewModel profileModel) {
        this.profileModel = profileModel;
    }
}
