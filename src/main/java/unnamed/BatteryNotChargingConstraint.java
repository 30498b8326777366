package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.trackers.Trackers;

/**
 * Constraint controller for the charging requirement; work is constrained while
 * the battery is not charging.
 */
public class BatteryNotChargingConstraint extends ConstraintController<Boolean> {

    public BatteryNotChargingConstraint(Context context, TaskExecutor taskExecutor) {
        // Charging state comes from the tracker obtained through Trackers.getInstance.
        super(Trackers.getInstance(context, taskExecutor).getBatteryChargingTracker());
    }

    // Whether the work requires charging.
    @Override
    public boolean a(@NonNull WorkSpec workSpec) {
        return workSpec.m.requiresCharging();
    }

    // Constrained while the battery is not charging.
    @Override
    public boolean b(@NonNull Boolean isBatteryCharging) {
        // Unboxing throws NullPointerException if null is passed.
        return !isBatteryCharging;
    }
}
