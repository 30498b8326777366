/*
 * Maintains the rows for a list of recommended users. setFlows turns a user list into
 * RecommendUserItem rows framed by an empty spacer item at each end, and selectItem keeps at most
 * one user selected across those rows. After a selection change, selectItem records a tracking
 * event. When the parent is a TrendViewModel, it also scrolls the chosen row in the RecyclerView
 * captured by recyclerCommand and publishes the selected id as the keyword. reset and an empty
 * list clear the rows, the stored list and the selection together.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.SearchUserBean;
import com.eltetix.kjq.profile.ui.activity.MineFollowActivity;
import com.eltetix.kjq.trend.ui.viewmodel.TrendViewModel;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.List;
import java.util.Objects;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class RecommendUserViewModel extends MultiItemViewModel<BaseViewModel> {

    public RecyclerView recyclerView;
    public ObservableList<MultiItemViewModel> items = new ObservableArrayList<>();
    public ObservableInt listVisibility = new ObservableInt();
    public ObservableInt footerVisibility = new ObservableInt(View.GONE);
    /**
     * Items whose type is "MULTI_EMPTY" get the empty layout. Every other item, including each
     * user row, gets the user row layout, and both are bound to variable 15.
     */
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            // When PatchProxy reports the call as supported, the normal body is skipped; the same
            // guard opens every method and command in this class.
            if (PatchProxy.proxy(new Object[]{itemBinding, new Integer(position), item}, this, false, 1, new Class[]{ItemBinding.class, Integer.TYPE, MultiItemViewModel.class}, Void.TYPE).isSupported) {
                return;
            }
            if ("MULTI_EMPTY".equals(item.getItemType())) {
                itemBinding.set(15, R.layout.item_empty);
            }else{
                itemBinding.set(15, R.layout.atten_item_hor);
            }
        }
    });
    public RecommendUserViewModel(BaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    /**
     * Holds the last list accepted by setFlows, which compares it with each new list so that an
     * equal list does not rebuild the rows.
     */
    private List<SearchUserBean.UserListBean> userList;
    private SearchUserBean.UserListBean selectedUser;//同时只能选中一个

    public BindingCommand<RecyclerView> recyclerCommand = new BindingCommand<>(new BindingConsumer<RecyclerView>() {
        @Override
        public void call(RecyclerView listView) {
            if (PatchProxy.proxy(new Object[]{listView}, this, false, 1, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
                return;
            }
            // Stored so that selectItem can scroll this view; the field stays null until the
            // binding runs this command.
            RecommendUserViewModel.this.recyclerView = listView;
        }
    });


    public BindingCommand followClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Does nothing without a parent view model, because the activity is started through
            // it; the current user's id goes in the bundle.
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported || RecommendUserViewModel.this.viewModel == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("userId", UserCenter.getInstance().getUserId());
            RecommendUserViewModel.this.viewModel.startActivity(MineFollowActivity.class, bundle);
        }
    });


    public boolean haveSelect() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return this.selectedUser != null;
    }

    /**
     * Clearing userList as well makes the next setFlows rebuild the list, even if it receives the
     * same users, instead of being skipped by the equality check.
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.userList = null;
        this.items.clear();
        this.selectedUser = null;
        this.listVisibility.set(View.GONE);
    }

    public void selectItem(SearchUserBean.UserListBean user) {
        if (PatchProxy.proxy(new Object[]{user}, this, false, 3, new Class[]{SearchUserBean.UserListBean.class}, Void.TYPE).isSupported || user == null) {
            return;
        }
        // Tapping the selected user again clears the selection, and tapping any other user
        // replaces it. Users are matched by id, not by object identity.
        if (this.selectedUser == null) {
            this.selectedUser = user;
        } else if (Objects.equals(user.getUserId(), this.selectedUser.getUserId())) {
            this.selectedUser = null;
        } else {
            this.selectedUser = user;
        }

        // selectIndex ends as the adapter index of the selected row, or -1 when nothing is
        // selected. selectPosition is the tapped user's 1-based rank among user rows, with spacers
        // skipped, or 0 if that user is not found. E.g. items [spacer, A, B, spacer] and a tap on
        // B give selectPosition 2, and selectIndex 2 if B ends up selected.
        int selectIndex = -1;
        int selectPosition = 0;
        int pos = 0; //记录当前用户的位置
        for (int i = 0; i < items.size(); i++) {
            MultiItemViewModel item = items.get(i);
            if (item instanceof RecommendUserItem) {
                pos++;
                RecommendUserItem recommendUserItem = (RecommendUserItem) item;
                if (recommendUserItem.isSelf(user)) {
                    selectPosition = pos;
                }
                recommendUserItem.setIsSelect(this.selectedUser);
                if (recommendUserItem.isSelf(this.selectedUser)) {
                    selectIndex = i;
                }
            }
        }
        // "1" means the tap left a user selected; "2" means it cleared the selection.
        String isOpen = this.selectedUser != null ? "1" : "2";
        BdcEventTracker.userProfileClick(user.getUserId(), selectPosition, isOpen);

        if (this.viewModel instanceof TrendViewModel) {
            // Copied to a final local for the lambda. Posting runs the scroll on a later message
            // of the current thread's looper, after every row has received its new selection
            // state.
            final int position = selectIndex;
            new Handler().post(() -> CommentViewUtilsKt.scrollPosToCenter(position, this.recyclerView));
            // An empty id is published when the selection was cleared.
            String id = this.selectedUser != null ? this.selectedUser.getUserId() : "";
            ((TrendViewModel) this.viewModel).uiEvents.keywordChanged.setValue(id);
        }
    }

    public void setFlows(List<SearchUserBean.UserListBean> recommendUserList) {
        if (PatchProxy.proxy(new Object[]{recommendUserList}, this, false, 4, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        CrashUtil.safeInvoke(() -> {
            // When NullChecker reports the list empty, the same state that reset clears is cleared
            // here and the list is hidden.
            if (NullChecker.isEmpty(recommendUserList)) {
                this.userList = null;
                this.items.clear();
                this.selectedUser = null;
                this.listVisibility.set(View.GONE);
                return;
            }

            // An equal list keeps the current rows and selection untouched. Because reset and the
            // empty branch set userList to null, a list arriving after them is compared against
            // null.
            if (FollowUtils.isFollowsEqual(recommendUserList, this.userList)) {
                return;
            }
            this.items.clear();
            // Any new list drops the selection, so every rebuilt row starts unselected.
            this.selectedUser = null;

            if (NullChecker.isEmpty(recommendUserList)) {
                return;
            }
            this.userList = recommendUserList;
            // Estimates the content width: the value for 16 for the leading spacer, plus the value
            // for 68 for each user, plus the value for 68 once more after the trailing spacer.
            // E.g. with 3 users it sums d(16) + 4 × d(68).
            int totalWidth = DimenUtil.getDimenValue(16);

            // start empty
            this.items.add(MultiSelectEmptyViewModel.getEmpty(this.viewModel, DimenUtil.getDimenValue(16), 1));

            // items
            for (int i = 0; i < recommendUserList.size(); i++) {
                SearchUserBean.UserListBean userList = recommendUserList.get(i);
                RecommendUserItem item = new RecommendUserItem(this.viewModel, this, userList);
                item.setIsSelect(this.selectedUser);
                this.items.add(item);
                totalWidth += DimenUtil.getDimenValue(68);
            }

            // end empty
            this.items.add(MultiSelectEmptyViewModel.getEmpty(this.viewModel, DimenUtil.getDimenValue(36), 1));
            totalWidth += DimenUtil.getDimenValue(68);

            // The list is shown only when that estimate reaches the screen width, so a short list
            // of users stays hidden.
            this.listVisibility.set(totalWidth >= AppUtils.getScreenWidth() ? View.VISIBLE : View.GONE);
        });

    }

}
