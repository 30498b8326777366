/*
 * Opens the profile home screen (ContainHeadActivity) for a user id and then reports a
 * homepage-view event. The overloads all lead to two worker methods: one starts the screen through
 * a BaseViewModel, and the other resolves an Activity from a Context. A null game id is resolved
 * from the stored channel id, whose default is 2.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.ContextUtil;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.profile.ui.activity.ContainHeadActivity;

public class ProfileHomeNavigator {

    /**
     * Example: null gives the stored channel id, or 2 if none is saved; 7 gives 7.
     */
    private static int resolveGameId(Integer gameId) {
        return gameId == null
                ? SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID",
                2)
                : gameId;
    }

    public static void toProfileHome(
            Context context,
            String userId,
            String source) {
        toProfileHome(context, userId, source, null, null);
    }

    public static void toProfileHome(
            Context context,
            String userId,
            String source,
            Integer gameId) {
        toProfileHome(context, userId, source, null, gameId);
    }

    public static void toProfileHome(
            BaseViewModel viewModel,
            String userId,
            String source) {
        toProfileHome(viewModel, userId, source, null);
    }

    /**
     * A null view model or an empty user id exits before navigating, so nothing is tracked either;
     * the extras hold only userId.
     */
    public static void toProfileHome(
            BaseViewModel viewModel,
            String userId,
            String source,
            Integer gameId) {
        if (viewModel == null || TextUtils.isEmpty(userId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        viewModel.startActivity(ContainHeadActivity.class, bundle);
        // Tracking follows the startActivity call, so the event is posted only for screens that
        // were started.
        BdcEventTracker.userHomepageView(userId, source, resolveGameId(gameId));
    }

    public static void toProfileHome(
            Context context,
            String userId,
            String source,
            Bundle source_bundle) {
        toProfileHome(context, userId, source, source_bundle, null);
    }


    /**
     * Null context or empty user id exits without navigating or tracking.
     */
    public static void toProfileHome(
            Context context,
            String userId,
            String source,
            Bundle source_bundle,
            Integer gameId) {

        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }

        // 1. copy 传入的数据（不修改调用方的 Bundle）
        Bundle safeBundle = source_bundle == null
                ? new Bundle()
                : new Bundle(source_bundle);

        // 2. 在主线程执行
        CrashUtil.safeInvokeInMain(() -> {

            // If no Activity can be found from the context, the method returns without starting
            // anything or tracking.
            Activity activity = ContextUtil.getActivityFromContext(context);
            if (activity == null) return;

            Intent intent = new Intent(activity, ContainHeadActivity.class);
            // Overwrites any userId already in the copied bundle, so the argument takes
            // precedence.
            safeBundle.putString("userId", userId);
            intent.putExtras(safeBundle);
            activity.startActivity(intent);
            BdcEventTracker.userHomepageView(userId, source, resolveGameId(gameId));
        });
    }
}
