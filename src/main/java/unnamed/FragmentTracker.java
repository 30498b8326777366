/*
 * Static forwarding layer that relays fragment view creation, resume, visibility-hint and
 * hidden-state callbacks to FragmentEventTracker, taking the fragment as an untyped Object.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public class FragmentTracker {
    private static final String LOG_TAG = "KuroData";


    /**
     * savedInstanceState is accepted but not passed on.
     */
    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
        FragmentEventTracker.onFragmentCreateView(fragment, view);
    }

    public static void trackFragmentResume(Object fragment) {
        FragmentEventTracker.onFragmentOnResume(fragment);
    }

    public static void trackFragmentPause(Object fragment) {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        FragmentEventTracker.onFragmentSetUserVisibleHint(fragment, isVisibleToUser);
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        FragmentEventTracker.onFragmentHiddenChanged(fragment, hidden);
    }
}
