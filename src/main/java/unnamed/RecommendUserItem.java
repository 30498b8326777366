package unnamed;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.home.entity.SearchUserBean;

import java.util.Objects;

/**
 * One followed user of the strip above the follow feed (atten_item_hor): avatar and name, lit while
 * the user is the strip's selection. A tap hands the user to the strip (RecommendUserViewModel),
 * which toggles the selection.
 */
public class RecommendUserItem extends MultiItemViewModel<BaseViewModel> {
    public final RecommendUserViewModel parent;
    public final ObservableField<SearchUserBean.UserListBean> user = new ObservableField<>();
    public final ObservableBoolean isSelect = new ObservableBoolean(false);

    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            parent.selectItem(user.get());
        }
    });

    public RecommendUserItem(BaseViewModel viewModel, RecommendUserViewModel parent, SearchUserBean.UserListBean user) {
        super(viewModel);
        this.parent = parent;
        this.user.set(user);
    }

    /** True when the given user is this item's user (same id); false for null. */
    public boolean isSelf(SearchUserBean.UserListBean other) {
        SearchUserBean.UserListBean mine = user.get();
        return other != null && mine != null && Objects.equals(mine.getUserId(), other.getUserId());
    }

    /** Lights the item when the strip's selection is its user, and clears it otherwise. */
    public void setIsSelect(SearchUserBean.UserListBean selected) {
        isSelect.set(isSelf(selected));
    }
}
