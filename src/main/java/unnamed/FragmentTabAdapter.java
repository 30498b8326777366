/*
 * Serves a fixed list of fragments to ViewPager2, so the page count and order are set at
 * construction.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 adapter over a fixed list of tab fragments, one page per fragment in list order.
 */
public class FragmentTabAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public FragmentTabAdapter(@NonNull Fragment fragment, List<? extends Fragment> fragments) {
        super(fragment);
        // The list is copied, so later changes to the caller's list do not change the pages; a
        // null list throws here.
        this.fragments = new ArrayList<>(fragments);
    }

    public FragmentTabAdapter(@NonNull FragmentActivity activity, List<? extends Fragment> fragments) {
        super(activity);
        this.fragments = new ArrayList<>(fragments);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance for the position and never creates a new fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
