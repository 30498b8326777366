/*
 * Item view model for one user search-result row. The constructor copies name, signature, follow
 * state and editor tags from the bean into observable fields. It sets visibilities by comparing
 * the row's user id with the logged-in id. Three commands handle avatar, profile and follow clicks
 * and call into the parent SearchUserViewModel. followCommand uses notFollowed to choose between
 * requesting a follow and emitting the user id on stateEvent.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.StringUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.home.entity.SearchUserBean;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchUserViewModel;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.librarycommon.usercenter.UserCenter;
import androidx.annotation.NonNull;

public class SearchUserItemViewModel extends MultiItemViewModel<SearchUserViewModel> {

    public ObservableField<String> userName = new ObservableField<>();

    public ObservableField<Integer> editorVisibility = new ObservableField<>(View.GONE);//作者标签

    public ObservableField<String> signature = new ObservableField<>();

    public ObservableField<SearchUserBean.UserListBean> userBean = new ObservableField<>();

    public ObservableField<Drawable> followDrawable = new ObservableField<>();

    /**
     * Both follow visibilities keep their initial 0, which equals View.VISIBLE, when the logged-in
     * id is null; followButtonVisibility also keeps it when the row's user id is null.
     */
    public ObservableInt followVisibility = new ObservableInt();

    public ObservableInt signatureVisibility = new ObservableInt();

    public ObservableInt followButtonVisibility = new ObservableInt();

    private final int size;

    /**
     * Stays false when isFollow is null or any value other than 0, 1 or 2, so a follow click then
     * takes the stateEvent branch.
     */
    public boolean notFollowed;

    public SearchUserItemViewModel(@NonNull SearchUserViewModel viewModel, SearchUserBean.UserListBean searchResultBean, int size) {
        super(viewModel);
        userBean.set(searchResultBean);
        this.size = size;
        // A null or empty signature hides the signature view and leaves signature unset.
        if(!TextUtils.isEmpty
                (searchResultBean.getSignature())){
            signatureVisibility.set(View.VISIBLE);
            signature.set(searchResultBean.getSignature());
        }else{
            signatureVisibility.set(View.GONE);
        }
        userName.set(searchResultBean.getUserName());
        // equals is called on the logged-in id, so a null row id counts as another user and keeps
        // the follow view visible.
        if(UserCenter.getInstance().getUserId()!=null){
            if(UserCenter.getInstance().getUserId().equals(searchResultBean.getUserId())){
                followVisibility.set(View.GONE);
            }else{
                followVisibility.set(View.VISIBLE);
            }
        }
        //关注图标是否显示
        if(UserCenter.getInstance() != null && UserCenter.getInstance().getUserId()  != null){
            if(userBean != null && userBean.get() != null){
                if(userBean.get().getUserId() != null){
                    if (UserCenter.getInstance().getUserId().equals(userBean.get().getUserId())) {
                        followButtonVisibility.set(View.GONE);
                    }else{
                        followButtonVisibility.set(View.VISIBLE);
                    }
                }
            }
        }
        // 1 and 2 set notFollowed false and 0 sets it true; CommunityPostHelper picks the icon for
        // any non-null value.
        if(searchResultBean.getIsFollow() != null){
            followDrawable.set(CommunityPostHelper.getFollowDrawable(searchResultBean.getIsFollow()));
            if(searchResultBean.getIsFollow() == 1){
                //已关注
                notFollowed = false;
            }else if(searchResultBean.getIsFollow() == 0){
                //未关注
                notFollowed = true;
            }else if(searchResultBean.getIsFollow() == 2){
                notFollowed = false;
            }
        }

        editorVisibility.set(!NullChecker.isEmpty(searchResultBean.getEditorIdentifyList()) ? View.VISIBLE : View.GONE);
    }

    //头像点击事件
    public BindingCommand<HeadView> headCommand = new BindingCommand<>(new BindingConsumer<HeadView>() {
        @Override
        public void call(HeadView headView) {
            if (PatchProxy.proxy(new Object[]{headView}, this, false, 1, new Class[]{HeadView.class}, Void.TYPE).isSupported) {
                return;
            }
            // Ignores the click while no bean is set.
            if (userBean.get() == null) {
                return;
            }
            headView.start(userBean.get());
        }
    });

    //点击跳转个人主页
    public BindingCommand profileCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Opens the profile for this row's user with the fixed value "1001" and the parent's
            // gameId passed through Integer.valueOf.
            ProfileHomeNavigator.toProfileHome(viewModel, userBean.get().getUserId(), "1001", Integer.valueOf(viewModel.gameId));
        }
    });

    //关注点击事件
    public BindingCommand followCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Without a token, the login popup is shown and no request is sent.
            if(StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }
            // Records this row's position on the parent before either branch runs.
            viewModel.clickPosition = viewModel.getItemPosition(SearchUserItemViewModel.this);
            // If not followed, requestIsFollow is called with 1, the user id and an empty string;
            // otherwise the user id is posted on stateEvent.
            if (notFollowed) {
                viewModel.requestIsFollow(1, userBean.get().getUserId(), "");
            } else {
                viewModel.uiEvents.stateEvent.setValue(userBean.get().getUserId());
            }
        }
    });

    public void setHeadFollow(int follow) {
        if (PatchProxy.proxy(new Object[]{new Integer(follow)}, this, false, 1, new Class[]{int.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Changes only the icon; notFollowed keeps its constructor value.
        followDrawable.set(CommunityPostHelper.getFollowDrawable(follow));
    }

}
