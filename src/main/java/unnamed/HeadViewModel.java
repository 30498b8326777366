/*
 * Keeps one blocked user's bean and exposes its name as an observable for the row layout. The two
 * commands read the bean only when called, after the constructor has stored it: one starts the
 * HeadView the layout hands over, the other opens the profile through the parent list view model.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.profile.entity.settingBlackBean;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.kjq.profile.ui.viewmodel.SettingBlackShiledViewModel;

/**
 * Row of the blacklist (setting_black_shiled_item_viewmodel): the blocked user's head and name; a
 * tap on the row opens that user's homepage.
 */
public class HeadViewModel extends MultiItemViewModel<SettingBlackShiledViewModel> {

    public final settingBlackBean.BlackListBean bean;
    public ObservableField<String> userName = new ObservableField<>();

    public HeadViewModel(@NonNull SettingBlackShiledViewModel viewModel, settingBlackBean.BlackListBean bean) {
        super(viewModel);
        this.bean = bean;
        // The bean must not be null, since its name is read here.
        this.userName.set(bean.getUserName());
    }

    public BindingCommand<HeadView> headViewCommand = new BindingCommand<>(new BindingConsumer<HeadView>() {
        @Override
        public void call(HeadView headView) {
            headView.start(bean);
        }
    });

    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Passes the parent view model held by MultiItemViewModel and null as the third
            // argument.
            ProfileHomeNavigator.toProfileHome(viewModel, bean.getUserId(), null);
        }
    });
}
