// Stand-in for the analytics SDK's fragment auto-tracker (com.kuro.data has no public coordinates), called by the
// app's FragmentTracker hooks. Like KuroDataSDK's stand-in (trackFragmentAppViewScreen), it collects no fragment
// page views: each hook returns without recording anything.
package unnamed;

import android.view.View;

public final class FragmentEventTracker {
    private FragmentEventTracker() {
    }

    public static void onFragmentCreateView(Object fragment, View view) {
    }

    public static void onFragmentOnResume(Object fragment) {
    }

    public static void onFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }
}
