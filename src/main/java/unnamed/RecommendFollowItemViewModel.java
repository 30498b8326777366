/*
 * Presents one recommended user in a follow list. The constructor copies the display text and
 * visibilities from the user entity once, while follow state lives in observables that
 * setFollowState and followAction keep updated. followCommand either asks the parent
 * TrendViewModel to follow the user or, when already followed, runs profileCommand. trackShow
 * reports an exposure with the item's index, page and channel. Each patched method first checks
 * PatchProxy and returns early when its result reports isSupported.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.home.entity.FollowBean;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.kjq.trend.entity.RecommendFollowResponse;
import com.eltetix.kjq.trend.ui.viewmodel.TrendViewModel;

import java.util.ArrayList;
import java.util.List;

public class RecommendFollowItemViewModel extends MultiItemViewModel<TrendViewModel> implements ExposureItem {

    public ObservableField<RecommendFollowResponse.User> userInfo = new ObservableField<>();
    public final ObservableField<Boolean> followFlag = new ObservableField<>(false);
    public final String identifyNames;
    public final int identifyNamesVisibility;
    public final int labelVisibility;
    /** 1 shows the official mark on the head (the user's identifyClassify); 0 when it is absent. */
    public final int markType;
    public final String labelText;
    public final ObservableInt followState = new ObservableInt(0);
    public final String fansText;
    public final int index;
    //判断这个用户是否已经关注了,如果是,则跳转进入个人中心
    private boolean notFollowed;
    private final String channelId;
    private final int page;
    public ObservableField<String> userName = new ObservableField<>();
    public ObservableField<Integer> identifyVisibility = new ObservableField<>(View.GONE);
    public BindingCommand<HeadView> headViewCommand = new BindingCommand<>(new BindingConsumer<HeadView>() {
        @Override
        public void call(HeadView headView) {
            // When PatchProxy reports the call as supported, the head view is not started here.
            if (PatchProxy.proxy(new Object[]{headView}, this, false, 1, new Class[]{HeadView.class}, Void.TYPE).isSupported) {
                return;
            }
            ObservableField<RecommendFollowResponse.User> observableField = RecommendFollowItemViewModel.this.userInfo;
            if (observableField == null) {
                return;
            }
            headView.start(observableField.get());
        }
    });

    public final BindingCommand followCommand;
    public final BindingCommand profileCommand;

    public RecommendFollowItemViewModel(TrendViewModel viewModel, int index, RecommendFollowResponse.User user, int page, String channelId) {
        super(viewModel);
        // The lambda reads notFollowed and profileCommand only when executed, so the later
        // assignments in this constructor are already in place by the time a tap runs it.
        this.followCommand = new BindingCommand<>(() -> {
            if (userInfo.get() != null) {
                TrendViewModel trendViewModel = RecommendFollowItemViewModel.this.viewModel;
                if (trendViewModel != null) {
                    // A tap on a user who is not followed sends a follow request for that user id;
                    // a tap on an already followed user opens the profile instead.
                    if (notFollowed) {
                        trendViewModel.requestIsFollow(1, userInfo.get().getUserId(), "");
                    } else {
                        RecommendFollowItemViewModel.this.profileCommand.execute();
                    }
                }
            }
        });
        this.index = index;
        this.page = page;
        this.channelId = channelId;

        this.userInfo.set(user);
        this.userName.set(user.getUserName());
        this.labelText = user.getLabelText();
        // A null identifyClassify falls back to 0.
        this.markType = user.getIdentifyClassify() != null ? user.getIdentifyClassify() : 0;
        this.labelVisibility = TextUtils.isEmpty(user.getLabelText()) ? View.GONE : View.VISIBLE;
        this.profileCommand = new BindingCommand<>(() ->
                ProfileHomeNavigator.toProfileHome(viewModel, userInfo.get().getUserId(), "1011"));
        // Null or empty names are dropped before joining, so ["a", "", null, "b"] becomes "a、b",
        // and a list with no usable names gives an empty string that hides the label below.
        List<String> arrayList = new ArrayList<>();
        if (user.getNewIdentifyNames() != null) {
            for (String identifyName : user.getNewIdentifyNames()) {
                if (!TextUtils.isEmpty(identifyName)) {
                    arrayList.add(identifyName);
                }
            }
        }
        this.identifyNames = TextUtils.join("、", arrayList);
        this.identifyNamesVisibility = !TextUtils.isEmpty(this.identifyNames) ? View.VISIBLE : View.GONE;
        this.fansText = "粉丝: " + AppUtils.handlerNum(user.getFansCount());
        Integer isFollow = user.getIsFollow();
        // A missing isFollow counts as 0, which also makes notFollowed true so the first tap sends
        // a follow request.
        setFollowState(isFollow != null ? isFollow.intValue() : 0);
    }

    /**
     * Follow events for other users are ignored: the event's user id must be non-empty and equal
     * to this item's user id.
     */
    public void followAction(FollowBean followBean) {
        if (PatchProxy.proxy(new Object[]{followBean}, this, false, 3, new Class[]{FollowBean.class}, Void.TYPE).isSupported || followBean == null || TextUtils.isEmpty(followBean.getFollowUserId()) || userInfo.get() == null || !TextUtils.equals(userInfo.get().getUserId(), followBean.getFollowUserId())) {
            return;
        }
        this.notFollowed = followBean.getIsFollow() == 0;
        setFollowState(followBean.getIsFollow());
    }

    public void setFollowState(int state) {
        // With no user set, nothing changes, including notFollowed.
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, false, 1, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || userInfo.get() == null) {
            return;
        }
        // The state is also written back into the user entity, so the follow state is kept with
        // the user object as well as in followState.
        userInfo.get().setIsFollow(Integer.valueOf(state));
        this.followState.set(state);
        this.notFollowed = state == 0;
    }

    @Override
    public void trackShow() {
        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RecommendFollowResponse.User user = this.userInfo.get();
        // Users without an id are not reported.
        if (user == null || TextUtils.isEmpty(user.getUserId())) {
            return;
        }
        BdcEventTracker.recommendFollowShow(user, this.index, this.page, this.channelId);
    }
}
