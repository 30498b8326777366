/*
 * Supplies ViewPager pages, one GameUserItemView per game id in the list passed in, and tracks the
 * live pages in a SparseArray keyed by position. notifyAllPageSelect records the selected tab's
 * game id and forwards it to every tracked page. instantiateItem hands the recorded id to each
 * page it builds, so pages created after a selection still receive it. Every page also gets the
 * dismiss callback as its onDefaultUserChanged handler, and destroyItem clears that handler and
 * drops the page from the array.
 */
package com.eltetix.kjq.profile.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.profile.ui.view.manager.GameUserItemView;

import java.util.List;

import kotlin.jvm.functions.Function0;
import androidx.annotation.NonNull;
import kotlin.Unit;

public class GameUserAdapter extends PagerAdapter {
    private final List<Integer> datas;
    /**
     * Holds only pages between instantiateItem and destroyItem, so notifyAllPageSelect reaches
     * attached pages only.
     */
    private final SparseArray<GameUserItemView> sparseArray = new SparseArray<>();
    /**
     * Stays -1 until notifyAllPageSelect is first called; new pages copy it into selectedGameId.
     */
    private int currentTabGameId = -1;
    private final Function0<Unit> dismissCall;

    public GameUserAdapter(List<Integer> datas, Function0<Unit> dismissCall) {
        // The list is kept by reference, so getCount reads its current size on each call.
        this.datas = datas;
        this.dismissCall = dismissCall;
    }
    public void notifyAllPageSelect(int tabGameId) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabGameId)}, this, false, 1, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.currentTabGameId = tabGameId;
        for (int i = 0; i < sparseArray.size(); i++) {
            GameUserItemView view = sparseArray.valueAt(i);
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
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return proxy.isSupported ? (boolean)(Boolean)proxy.result : view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, false, 4, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        } else {
            GameUserItemView view = new GameUserItemView(container.getContext());
            // Position indexes datas directly; for example, with ids [7, 9], position 1 shows game
            // 9.
            view.setGameId(datas.get(position));
            view.onDefaultUserChanged = dismissCall;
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
        if (object instanceof GameUserItemView) {
            GameUserItemView view = (GameUserItemView) object;
            // Clearing the handler stops a removed page from calling dismissCall after it leaves
            // the pager; objects of any other type are ignored.
            view.onDefaultUserChanged = null;
            container.removeView(view);
            sparseArray.remove(position);
        }
    }

}
