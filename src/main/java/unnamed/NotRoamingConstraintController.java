/*
 * Decides whether work that requires a not-roaming network must wait, using the network-state
 * tracker from Trackers as its data source. hasConstraint picks out work specs whose required
 * network type is NOT_ROAMING. isConstrained returns true while the current state blocks them.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;
import androidx.annotation.NonNull;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.model.WorkSpec;

public class NotRoamingConstraintController
        extends ConstraintController<NetworkState> {

    private static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NotRoamingConstraintController(
            Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState state) {
        // Below API 24 roaming is not checked, so a connected state counts as satisfied even while
        // roaming.
        if (Build.VERSION.SDK_INT < 24) {
            Logger.get().debug(
                    TAG,
                    "Not-roaming network constraint is not supported before " + "API 24, only checking for connected state."
            );
            return !state.isConnected();
        }
        // Example: on API 24 or later, a connected but roaming state gives false || true, so the
        // work stays blocked.
        return !state.isConnected() || !state.isNotRoaming();
    }
}
