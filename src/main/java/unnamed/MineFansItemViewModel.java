/*
 * Backs one row of a fans list: the constructor copies a FansInfoBean into observable fields and
 * derives the visibility of the new badge, follow button, signature and editor badge from the bean
 * and the logged-in user id. Three commands handle taps on the avatar, the row and the follow
 * button, and the last two report back to the parent MineFansViewModel. notFollowed, set once
 * here, decides which follow action runs. setHeadFollow and each command first call
 * PatchProxy.proxy and return at once when its result reports isSupported.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.entity.MineFansBean;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.kjq.profile.ui.viewmodel.MineFansViewModel;
import com.eltetix.librarycommon.usercenter.UserCenter;
import androidx.annotation.NonNull;

public class MineFansItemViewModel extends MultiItemViewModel<MineFansViewModel> {

    public final int index;
    public boolean fromMine;
    public boolean notFollowed;
public ObservableField<String> userName = new ObservableField();
    public ObservableField<MineFansBean.FansInfoBean> fansInfo = new ObservableField<>();
    public ObservableField<Drawable> headDrawable = new ObservableField<>();
    public ObservableInt followVisibility = new ObservableInt();
    public ObservableInt newVisibility = new ObservableInt();
    public ObservableField<String> signature = new ObservableField<>();
    public ObservableField<String> postCountText = new ObservableField<>();
    public ObservableField<String> fansCountText = new ObservableField<>();
    public ObservableInt signatureVisibility = new ObservableInt();
    public ObservableField<Integer> editorIdentifyVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Integer> headFollow = new ObservableField();


    /**
     * fans must be non-null, since its getters are called without a check.
     */
    public MineFansItemViewModel(@NonNull MineFansViewModel viewModel, MineFansBean.FansInfoBean fans, boolean fromMine, int index) {
        super(viewModel);
        this.fansInfo.set(fans);
        this.fromMine = fromMine;
        this.index = index;
        this.userName.set(fans.getUserName());
        if (!TextUtils.isEmpty(fans.getSignature())) {
            this.signatureVisibility.set(View.VISIBLE);
            this.signature.set(fans.getSignature());
        } else {
            this.signatureVisibility.set(View.GONE);
        }
        // The text is the formatted count followed by a localized suffix, for example the
        // handlerNum output for the post count plus the mine_post string.
        this.postCountText.set(AppUtils.handlerNum(fans.getPostCount()) + Utils.getContext().getString(R.string.mine_post));
        this.fansCountText.set(AppUtils.handlerNum(fans.getFansCount()) + Utils.getContext().getString(R.string.fan_head));
        this.setHeadFollow(fans.getIsFollow());
        // isFollow 0 gives notFollowed true, 1 or 2 gives false, and any other value keeps the
        // field's default of false.
        if (fans.getIsFollow() == 1) {
            this.notFollowed = false;
        } else if (fans.getIsFollow() == 0) {
            this.notFollowed = true;
        } else if (fans.getIsFollow() == 2) {
            this.notFollowed = false;
        }
        // With no logged-in user the new badge is hidden and followVisibility keeps its initial 0,
        // which equals View.VISIBLE.
        if (UserCenter.getInstance().getUserId() != null) {
            // The new badge shows only when the list belongs to the current user (followUserId
            // matches), the row comes from the user's own page, and isNew is 1.
            if (UserCenter.getInstance().getUserId().equals(fans.getFollowUserId())) {
                if (this.fromMine) {
                    this.newVisibility.set(fans.getIsNew() == 1 ? View.VISIBLE : View.GONE);
                } else {
                    this.newVisibility.set(View.GONE);
                }
            } else {
                this.newVisibility.set(View.GONE);
            }
            // The follow button is hidden on the row that shows the current user.
            if (UserCenter.getInstance().getUserId().equals(fans.getUserId())) {
                this.followVisibility.set(View.GONE);
            } else {
                this.followVisibility.set(View.VISIBLE);
            }
        } else {
            this.newVisibility.set(View.GONE);
        }
        // The editor badge is shown only when the identify list is non-empty.
        this.editorIdentifyVisibility.set(!NullChecker.isEmpty(fans.getEditorIdentifyList()) ? View.VISIBLE : View.GONE);
    }

    public void setHeadFollow(int isFollow) {
        // The int is boxed with its type given as int.class so the proxy call can match the method
        // signature.
        if (PatchProxy.proxy(new Object[]{new Integer(isFollow)}, this, false, 1, new Class[]{int.class},
                void.class).isSupported) {
            return;
        }
        this.headFollow.set(isFollow);
    }


    public BindingCommand<HeadView> headCommand = new BindingCommand(new BindingConsumer<HeadView>() {
        @Override
        public void call(HeadView headView) {
            if (PatchProxy.proxy(new Object[]{headView}, this, false, 1, new Class[]{HeadView.class}, void.class).isSupported) {
                return;
            }
            // Without a bean there is nothing to show, so the tap is ignored.
            if (MineFansItemViewModel.this.fansInfo.get() == null) {
                return;
            }
            headView.start(MineFansItemViewModel.this.fansInfo.get());
        }
    });


    public BindingCommand profileCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            // The user id and the source code "1008" are passed on; the new badge is cleared
            // afterwards, so it disappears once the profile has been opened.
            ProfileHomeNavigator.toProfileHome(viewModel, fansInfo.get().getUserId(), "1008");
            newVisibility.set(View.GONE);
        }
    });


    public BindingCommand followCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            // The row's position is stored on the parent before either action, so the parent knows
            // which row the follow result belongs to.
            viewModel.selectedIndex = viewModel.getItemPosition(MineFansItemViewModel.this);
            if (notFollowed) {
                // An unfollowed user is followed at once through requestIsFollow with 1 and an
                // empty third argument; otherwise the user id is posted on cancelFollowEvent for
                // an observer to handle.
                viewModel.requestIsFollow(1, MineFansItemViewModel.this.fansInfo.get().getUserId(), "");
            } else {
                viewModel.signals.cancelFollowEvent.setValue(MineFansItemViewModel.this.fansInfo.get().getUserId());
            }
        }
    });
}
