/*
 * Each entry point first checks the permissions and calls onPermissionGranted at once when all are
 * held. Otherwise request() lays a TextView tip over the activity's content view, tells the
 * listener the system dialog is coming, and adds a view-less RequestFragment that carries the
 * permissions, listener and tip. The fragment asks in onCreate; on the answer it removes the tip,
 * reports granted only when every result is granted, then removes itself. Only a FragmentActivity
 * can host the request; any other activity hears denied straight away.
 */
package com.eltetix.basiclib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.eltetix.basiclib.R;

/**
 * Runtime permissions with a tip: when something is missing, a tip saying what the permission is
 * for shows at the top (or the side, for landscape screens) while the system asks, and the
 * listener hears granted (all given) or denied.
 */
public final class EasyPermissionUtils {

    private static final String FRAGMENT_TAG = "EasyPermissionUtils";
    /**
     * onRequestPermissionsResult ignores results that carry any other code.
     */
    private static final int REQUEST_CODE = 0x5E;

    private EasyPermissionUtils() {
    }

    public interface OnPermissionListener {
        void onPermissionGranted();

        default void onPermissionDenied() {
        }

        /**
         * The system's permission dialog is about to show.
         */
        default void onPermissionDialogShow() {
        }
    }

    /**
     * A null context or array gives false; an empty array passes the loop and gives true.
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void showPermissionRequestTips(Activity activity, String[] permissions, OnPermissionListener listener) {
        request(activity, permissions, listener, false);
    }

    /**
     * For landscape screens: the tip sits at the side.
     */
    public static void showHorPermissionRequestTips(Activity activity, String[] permissions, OnPermissionListener listener) {
        request(activity, permissions, listener, true);
    }

    /**
     * After a refusal: offers to open the app's page in the system settings.
     */
    public static void showTipsDialogWithJumpSetting(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Cancel only closes the dialog; the positive button opens the app's details page in the
        // system settings through a "package:" uri.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_tips_title)
                .setMessage(R.string.permission_denied_go_setting)
                .setNegativeButton(R.string.permission_cancel, null)
                .setPositiveButton(R.string.permission_go_setting, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                })
                .show();
    }

    private static void request(Activity activity, String[] permissions, OnPermissionListener listener, boolean horizontal) {
        if (activity == null || listener == null) {
            return;
        }
        if (checkPermissions(activity, permissions)) {
            listener.onPermissionGranted();
            return;
        }
        // A finishing activity is reported as denied without asking, since no fragment could be
        // added to it.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            listener.onPermissionDenied();
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        // The tip is null when the content view is not a ViewGroup; RequestFragment checks for
        // that before removing it.
        View tip = showTip(activity, horizontal);
        listener.onPermissionDialogShow();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.listener = listener;
        fragment.tip = tip;
        // The fields are set before the fragment is added, so they are in place when onCreate
        // runs; commitAllowingStateLoss keeps the commit from throwing when it happens after the
        // activity saved its state.
        fragmentActivity.getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    private static View showTip(Activity activity, boolean horizontal) {
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup)) {
            return null;
        }
        TextView tip = new TextView(activity);
        tip.setText(R.string.permission_request_tips);
        tip.setTextColor(0xFF1F1F1F);
        tip.setBackgroundColor(0xFFFFFFFF);
        // 16dp in pixels, e.g. a density of 2.75 gives 44.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        tip.setPadding(padding, padding, padding, padding);
        // Landscape gets a wrap-content box in the top end corner; otherwise a full-width band
        // across the top.
        FrameLayout.LayoutParams lp = horizontal
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        ((ViewGroup) content).addView(tip, lp);
        return tip;
    }

    /**
     * Asks for the permissions once added and reports the answer, then removes itself and the tip.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Plain references set by request(); they are not saved in a bundle, so a fragment the
         * system recreates has them null.
         */
        String[] permissions;
        OnPermissionListener listener;
        View tip;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its request: nothing to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, perms, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // The tip goes before the listener is called, so the callback sees the screen without
            // it.
            if (tip != null && tip.getParent() instanceof ViewGroup) {
                ((ViewGroup) tip.getParent()).removeView(tip);
            }
            // An empty results array, as when the request is interrupted, counts as denied; the
            // first non-granted result ends the loop.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (listener != null) {
                if (granted) {
                    listener.onPermissionGranted();
                } else {
                    listener.onPermissionDenied();
                }
            }
            // Removed after reporting, since every request adds a fresh fragment under the same
            // tag.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
