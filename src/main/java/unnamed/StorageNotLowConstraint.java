/*
 * Reports work as blocked while the storage tracker says storage is low, for specs that require
 * it.
 */
package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.model.WorkSpec;

/**
 * Constraint controller for the storage-not-low requirement of a work spec.
 */
public class StorageNotLowConstraint extends ConstraintController<Boolean> {
    public StorageNotLowConstraint(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
        // The tracker comes from TrackerRegistry rather than being created here.
        super(TrackerRegistry.getInstance(context, taskExecutor).getStorageNotLowTracker());
    }

    @Override
    public boolean hasConstraint(@NonNull WorkSpec workSpec) {
        // Specs without this requirement are ignored by this controller.
        return workSpec.constraints.requiresStorageNotLow();
    }

    @Override
    public boolean isConstrained(@NonNull Boolean isStorageNotLow) {
        // isStorageNotLow = false implies storage is low
        return !isStorageNotLow;
    }
}
