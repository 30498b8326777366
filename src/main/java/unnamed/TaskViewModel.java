package unnamed;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.ItemViewModel;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.entity.UserTaskProcessEntity;
import com.eltetix.kjq.usergrowing.ui.viewmodel.UserExperienceViewModel;

/**
 * One growth task of the level and task centre (item_growth_task): its description, the experience
 * it gives, and its button, which opens the task's page while the task is unfinished.
 */
public class TaskViewModel extends ItemViewModel<UserExperienceViewModel> {
    public ObservableField<String> taskDes = new ObservableField<>();
    public ObservableField<String> expDes = new ObservableField<>();
    public ObservableField<String> buttonText = new ObservableField<>();
    // an unfinished task: highlighted button, no done icon
    public ObservableField<Boolean> isNormal = new ObservableField<>(true);
    public final int gameId;
    private final UserTaskProcessEntity.taskDetail task;

    public BindingCommand buttonClickCommand = new BindingCommand(() -> {
        if (Boolean.TRUE.equals(isNormal.get())) {
            viewModel.startGrowthTaskActivity(TaskViewModel.this.task.getSkipType());
        }
    });

    public TaskViewModel(@NonNull UserExperienceViewModel viewModel, UserTaskProcessEntity.taskDetail task, int gameId) {
        super(viewModel);
        this.task = task;
        this.gameId = gameId;
        boolean done = task.getProcess() >= 1;
        taskDes.set(task.getRemark());
        expDes.set("+" + task.getGainExp() + Utils.getContext().getString(R.string.exeText));
        isNormal.set(!done);
        buttonText.set(Utils.getContext().getString(done ? R.string.str_task_done : R.string.str_task_go));
    }
}
