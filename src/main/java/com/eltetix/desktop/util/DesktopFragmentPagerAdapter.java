/*
 * Serves a fixed list of fragments to a pager, page n being the fragment at index n.
 */
package com.eltetix.desktop.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the widget tutorial pagers: one fragment per page, in the given order.
 */
public class DesktopFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public DesktopFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        // With this behavior only the shown page's fragment is resumed; the others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept, not copied; getCount reads its current size.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
