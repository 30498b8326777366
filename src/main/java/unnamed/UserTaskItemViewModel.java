/*
 * List-item view model for one user task. It copies a task detail into observable text and count
 * fields for display, and posts a loading event to its parent when clicked. The constructor fills
 * the fields once through initData.
 */
package unnamed;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.ItemViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.usergrowing.entity.UserTaskProcessEntity;
import com.eltetix.kjq.usergrowing.ui.viewmodel.UserExperienceViewModel;

import java.util.Objects;
import androidx.annotation.NonNull;

/**
 * 类的描述: 等级任务
 */
public class UserTaskItemViewModel extends ItemViewModel<UserExperienceViewModel> {
    public ObservableField<String> remark = new ObservableField<>();
    public ObservableField<Boolean> skipEnabled = new ObservableField(false);
    public ObservableField<String> goldText = new ObservableField();
    public ObservableField<String> completeTimesText = new ObservableField();// 完成次数
    public ObservableField<String> needActionText = new ObservableField();// 总次数
    public ObservableField<Integer> needActionTimes = new ObservableField();// 总任务次数
    public ObservableField<Integer> completeTimes = new ObservableField();
    public ObservableField<Boolean> completed = new ObservableField();

    /**
     * Sets the parent view model's loadingEvent to 1; does nothing when no parent is present.
     */
    public BindingCommand clickCommand = new BindingCommand(() -> {
        if (viewModel != null) {
            viewModel.loadingEvent.setValue(1);
        }
    });

    public UserTaskItemViewModel(@NonNull UserExperienceViewModel viewModel, UserTaskProcessEntity.taskDetail taskDetail) {
        super(viewModel);
        initData(taskDetail);
    }


    public void initData(UserTaskProcessEntity.taskDetail bean) {
        // When the patch proxy reports the call as supported, initData returns at once and leaves
        // every field unchanged.
        if (PatchProxy.proxy(new Object[]{bean}, this, false, 1, new Class[]{UserTaskProcessEntity.taskDetail.class}, Void.TYPE).isSupported) {
            return;
        }

        remark.set(bean.getRemark());
        // True only when the skip type equals the integer 6.
        skipEnabled.set(Objects.equals(bean.getSkipType(), 6));
        goldText.set(bean.getGainGold() + "");
        completeTimesText.set(bean.getCompleteTimes() + "");
        // Counts are shown as two strings: for 3 of 10 completed, completeTimesText is "3" and
        // needActionText is "/10".
        needActionText.set("/" + bean.getNeedActionTimes());
        needActionTimes.set(bean.getNeedActionTimes());
        completeTimes.set(bean.getCompleteTimes());
    }


}
