package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;

/**
 * Constraint controller for the charging requirement; work is constrained while
 * the battery is not charging.
 */
public class BatteryNotChargingConstraint extends rx<Boolean> {

    public BatteryNotChargingConstraint(Context context, d00 taskExecutor) {
        // Charging state comes from the tracker obtained through fy.getInstance.
        super(fy.getInstance(context, taskExecutor).getBatteryChargingTracker());
    }

    // Whether the work requires charging.
    @Override
    public boolean a(@NonNull az workSpec) {
        return workSpec.m.requiresCharging();
    }

    // Constrained while the battery is not charging.
    @Override
    public boolean b(@NonNull Boolean isBatteryCharging) {
        // Unboxing throws NullPointerException if null is passed.
        return !isBatteryCharging;
    }
}
