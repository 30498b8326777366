/*
 * Backs one row of a list of followed users. The constructor copies a follow-info record into
 * observable fields for data binding: name, signature and its visibility, post and fan counts with
 * localized suffixes, follow state, and owner and editor visibility. Three click commands then act
 * on that stored record and on the parent view model. The head command hands the record to the
 * tapped HeadView, and the profile command navigates to that user's home page. The follow command
 * stores this row's position in the parent, then either requests a follow or posts a cancel event.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.entity.MineFollowBean;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.kjq.profile.ui.viewmodel.MineFollowViewModel;
import com.eltetix.librarycommon.usercenter.UserCenter;
import androidx.annotation.NonNull;

public class MineFollowItemViewModel extends MultiItemViewModel<MineFollowViewModel> {
    public ObservableField<String> userName = new ObservableField<>();
    //共用数据
    public ObservableField<MineFollowBean.FollowInfoBean> followInfo = new ObservableField<>();
    public ObservableField<String> signature = new ObservableField<>();
    public ObservableField<Integer> editorVisibility = new ObservableField<>(View.GONE);
    public ObservableInt ownerVisibility = new ObservableInt();
    public ObservableField<String> statsText = new ObservableField<>();
    public ObservableField<String> fansText = new ObservableField<>();
    public ObservableInt signatureVisibility = new ObservableInt();
    public ObservableField<Integer> headFollowState = new ObservableField<>();
    /**
     * True only when isFollow is 0. Values 1 and 2 set it false, and any other value leaves the
     * default false.
     */
    public boolean notFollowed;
    //数量位置
    public int index;

    /**
     * 头像点击事件处理
     */
    public BindingCommand<HeadView> headClickCommand = new BindingCommand<>(new BindingConsumer<HeadView>() {
        @Override
        public void call(HeadView view) {
            if (PatchProxy.proxy(new Object[]{view}, this, false, 1, new Class[]{HeadView.class}, Void.TYPE).isSupported) {
                return;
            }
            // The constructor always sets the record, so this return is reached only if followInfo
            // is later set to null.
            if (followInfo.get() == null) {
                return;
            }
            view.start(followInfo.get());
        }
    });
    /**
     * 点击进入个人主页
     */
    public BindingCommand profileClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The parent view model is cast to BaseViewModel for the navigator, and the literal
            // "1007" is passed through unchanged.
            ProfileHomeNavigator.toProfileHome((BaseViewModel) MineFollowItemViewModel.this.viewModel, followInfo.get().getFollowUserId(), "1007");
        }
    });
    /**
     * 点击关注/取消关注
     */
    public BindingCommand followClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The row's position is written to the parent's selectedIndex before either branch, so
            // it is already set when the request or event is issued.
            MineFollowItemViewModel.this.viewModel.selectedIndex = MineFollowItemViewModel.this.viewModel.getItemPosition(MineFollowItemViewModel.this);
            if (MineFollowItemViewModel.this.notFollowed) {
                // Not yet following: the parent is asked to request with 1, this user's id and an
                // empty string.
                MineFollowItemViewModel.this.viewModel.requestIsFollow(1, followInfo.get().getFollowUserId(), "");
            } else {
                // Otherwise the user id is posted to cancelFollowEvent instead of being sent as a
                // request.
                MineFollowItemViewModel.this.viewModel.signals.cancelFollowEvent.setValue(followInfo.get().getFollowUserId());
            }
        }
    });

    /**
     * Getters are called on response directly, so it must be non-null. positon is stored as index.
     */
    public MineFollowItemViewModel(@NonNull MineFollowViewModel viewModel, MineFollowBean.FollowInfoBean response, int positon) {
        super(viewModel);
        followInfo.set(response);
        index = positon;
        userName.set(response.getFollowUserName());
        // TextUtils.isEmpty treats null like "", so a missing signature hides the line and leaves
        // signature unset.
        if (!TextUtils.isEmpty(response.getSignature())) {
            signatureVisibility.set(View.VISIBLE);
            signature.set(response.getSignature());
        } else {
            signatureVisibility.set(View.GONE);
        }
        // Each count is formatted by AppUtils.handlerNum, then the localized string resource is
        // appended as a suffix.
        statsText.set(AppUtils.handlerNum(response.getPostCount()) + Utils.getContext().getString(R.string.mine_post));
        fansText.set(AppUtils.handlerNum(response.getFansCount()) + Utils.getContext().getString(R.string.fan_head));
        setHeadFollow(response.getIsFollow());
        if (response.getIsFollow() == 1) {
            notFollowed = false;
        } else if (response.getIsFollow() == 0) {
            notFollowed = true;
        } else if (response.getIsFollow() == 2) {
            notFollowed = false;
        }
        // With no logged-in id, ownerVisibility keeps ObservableInt's default 0, which equals
        // View.VISIBLE.
        if (UserCenter.getInstance().getUserId() != null) {
            if (UserCenter.getInstance().getUserId().equals(response.getFollowUserId())) {
                ownerVisibility.set(View.GONE);
            } else {
                ownerVisibility.set(View.VISIBLE);
            }
        }
        // The editor marker shows only when NullChecker finds the editor identify list non-empty.
        editorVisibility.set(NullChecker.isEmpty(response.getEditorIdentifyList()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Stores the raw isFollow code unchanged, so bound views see 0, 1, 2 or any other value as
     * given.
     */
    public void setHeadFollow(int headFollow) {
        if (PatchProxy.proxy(new Object[]{new Integer(headFollow)}, this, false, 1, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        headFollowState.set(Integer.valueOf(headFollow));
    }
}
