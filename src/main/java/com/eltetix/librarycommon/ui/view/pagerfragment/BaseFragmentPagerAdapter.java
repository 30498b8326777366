/*
 * Copies the pages and titles when it is built, so later changes to the caller's lists are not
 * seen; page i shows fragments[i] under titles[i].
 */
package com.eltetix.librarycommon.ui.view.pagerfragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter over fixed pages and their tab titles, paired by position.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public BaseFragmentPagerAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        // Only the visible page reaches RESUMED; the other pages stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // fragments must not be null, because copying a null list throws; a null titles list
        // becomes an empty one.
        this.fragments = new ArrayList<>(fragments);
        this.titles = titles == null ? new ArrayList<>() : new ArrayList<>(titles);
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

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Pages past the end of the titles get a null title instead of an exception.
        return position < titles.size() ? titles.get(position) : null;
    }
}
