/*
 * Feeds a ViewPager with one HorGameUserItemView per game id from the given list, tracking live
 * pages in a SparseArray keyed by position. notifyAllPageSelect stores the selected tab's game id
 * and pushes it to each tracked page. Pages built later by instantiateItem take the stored id as
 * their selectedGameId, so they start in step with the current tab. Each page gets the dismiss
 * callback as its onDefaultUserSet handler until destroyItem clears it and removes the page from
 * both the container and the array.
 */
package com.eltetix.kjq.profile.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.profile.ui.view.manager.HorGameUserItemView;

import java.util.List;

import kotlin.jvm.functions.Function0;
import androidx.annotation.NonNull;
import kotlin.Unit;

public class HorGameUserAdapter extends PagerAdapter {
    private final List<Integer> datas;
    /**
     * Contains a page only from instantiateItem until destroyItem, so selection updates skip pages
     * already destroyed.
     */
    private final SparseArray<HorGameUserItemView> sparseArray = new SparseArray<>();
    /**
     * -1 means no tab has been selected yet; newly built pages copy this value.
     */
    private int currentTabGameId = -1;
    private final Function0<Unit> dismissCall;

    public HorGameUserAdapter(List<Integer> datas, Function0<Unit> dismissCall) {
        // Not copied, so getCount follows later changes to the caller's list.
        this.datas = datas;
        this.dismissCall = dismissCall;
    }
    public void notifyAllPageSelect(int tabGameId) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabGameId)}, this, false, 1, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.currentTabGameId = tabGameId;
        for (int i = 0; i < sparseArray.size(); i++) {
            HorGameUserItemView view = sparseArray.valueAt(i);
            if (view != null) {
                view.pageSelect(tabGameId);
            }
        }
    }
    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Integer.TYPE);
        return proxy.isSupported ? (int)(Integer)proxy.result : datas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, o}, this, false, 3, new Class[]{View.class, Object.class}, Boolean.TYPE);
        // Works because instantiateItem returns the page view itself as the key object.
        return proxy.isSupported ? (boolean)(Boolean)proxy.result : view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, false, 4, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        } else {
            HorGameUserItemView view = new HorGameUserItemView(container.getContext());
            // The page shows the id at its own position; for example, with ids [3, 5, 8], position
            // 2 gets game 8.
            view.setGameId(datas.get(position));
            view.onDefaultUserSet = dismissCall;
            view.selectedGameId = currentTabGameId;
            sparseArray.put(position, view);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, false, 5, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (object instanceof HorGameUserItemView) {
            HorGameUserItemView view = (HorGameUserItemView) object;
            // Dropping the handler means a destroyed page can no longer call dismissCall; keys of
            // any other type leave the container and array untouched.
            view.onDefaultUserSet = null;
            container.removeView(view);
            sparseArray.remove(position);
        }
    }

}
