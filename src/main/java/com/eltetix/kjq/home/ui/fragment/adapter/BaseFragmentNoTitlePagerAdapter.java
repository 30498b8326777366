/*
 * Backs a ViewPager with a list of fragments that have no titles. setData copies the fragments and
 * builds a parallel list of gameIds, with null for fragments that are not OfficialWaterFragment,
 * then calls notifyDataSetChanged. On that refresh, getItemPosition looks up an
 * OfficialWaterFragment by gameId so it can move to its new index or be dropped. Each method first
 * asks PatchProxy, and when the proxy result is supported that value is used instead of the
 * method's own logic.
 */
package com.eltetix.kjq.home.ui.fragment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.OfficialWaterFragment;
import androidx.annotation.NonNull;

/**
 * 通用的FragmentPagerAdapter 数据源为fragment
 */
public class BaseFragmentNoTitlePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Fragments in page order, read by getCount and getItem. setData copies elements into it, so
     * later changes to the caller's list object do not affect the pager.
     */
    private final List<Fragment> list = new ArrayList<>();
    /**
     * Holds the gameId of each OfficialWaterFragment in list, in list order. Other fragment types
     * add a null entry, so indices match list. It is rebuilt together with list in setData.
     */
    private final List<Integer> ids = new ArrayList<>();

    /**
     * Goes through setData, so the id list is built and the adapter is notified from the start.
     */
    public BaseFragmentNoTitlePagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        setData(list);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, false, 2,
                new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        return list.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, false, 1, new Class[]{Object.class},
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Example: with ids [5, null, 7], a fragment with gameId 7 returns 2, and one with gameId
        // 9 returns -1, which becomes POSITION_NONE so the pager removes it. If two fragments
        // share a gameId, both resolve to the first index.
        if (object instanceof OfficialWaterFragment){
            OfficialWaterFragment water = (OfficialWaterFragment) object;
            KLog.e("xyz", "?? " + water.gameId + "   " + ids.indexOf(water.gameId));
            int index = ids.indexOf(water.gameId);
            return index < 0 ? POSITION_NONE : index;
        }
        // Other fragment types fall back to the base behaviour, which reports POSITION_UNCHANGED.
        return super.getItemPosition(object);
    }

    public void setData(List<Fragment> mFragments) {
        if (PatchProxy.proxy(new Object[]{mFragments}, this, false, 4, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        list.clear();
        ids.clear();
        // A null or empty argument leaves both lists empty, so getCount returns 0.
        if ((!NullChecker.isEmpty(mFragments))) {
            list.addAll(mFragments);
            for (int i = 0; i < mFragments.size(); i++) {
                Fragment fragment = mFragments.get(i);
                if (fragment instanceof OfficialWaterFragment) {
                    OfficialWaterFragment water = (OfficialWaterFragment) fragment;
                    ids.add(water.gameId);
                } else {
                    // The null placeholder keeps ids index-aligned with list, so indexOf results
                    // are valid page positions.
                    ids.add(null);
                }
            }
        }
        // Runs after both lists are rebuilt, so getItemPosition, which the pager calls during this
        // refresh, sees the new ids.
        notifyDataSetChanged();
    }
}
