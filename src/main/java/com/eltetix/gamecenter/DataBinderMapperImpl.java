/*
 * Resolves the data-binding class for this module's four layouts and tells the binding runtime
 * which other modules' mappers to consult. getDataBinder turns a layout resource id into a small
 * internal id, checks the root view's tag against the one expected tag for that layout, and
 * constructs the matching binding. getLayoutId maps in the reverse direction, from a tag string to
 * a resource id. convertBrIdToString maps binding variable ids to names. The three tables
 * LAYOUT_ID_BY_RES, LayoutPathLookup and BrNameLookup must stay consistent with one another.
 */
package com.eltetix.gamecenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.GameCardItemBinding;
import unnamed.GameCenterDetailActivityBinding;
import unnamed.ScareImageBinding;
import unnamed.SectionedDialogBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal ids are 1 to 4 and all positive, because SparseIntArray.get returns 0 for unknown
     * keys and 0 therefore means "not a layout of this module".
     */
    private static final int LAYOUT_GAME_CENTER_ITEM_IMG = 1;
    private static final int LAYOUT_GAME_CENTER_VIEW = 2;
    private static final int LAYOUT_GAMECENTER_DETAIL_ACTIVITY = 3;
    private static final int LAYOUT_MONEY_ENTER_VIEW = 4;
    /**
     * Keyed by R.layout resource id; the value picks a case in getDataBinder.
     */
    private static final SparseIntArray LAYOUT_ID_BY_RES = new SparseIntArray(4);

    static {
        LAYOUT_ID_BY_RES.put(R.layout.game_center_item_img, LAYOUT_GAME_CENTER_ITEM_IMG);
        LAYOUT_ID_BY_RES.put(R.layout.game_center_view, LAYOUT_GAME_CENTER_VIEW);
        LAYOUT_ID_BY_RES.put(R.layout.gamecenter_detail_activity, LAYOUT_GAMECENTER_DETAIL_ACTIVITY);
        LAYOUT_ID_BY_RES.put(R.layout.money_enter_view, LAYOUT_MONEY_ENTER_VIEW);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id from another module yields 0 here. The method then returns null so that one
        // of the mappers from collectDependencies can handle it.
        int resId = LAYOUT_ID_BY_RES.get(layoutId);
        if(resId <= 0) {
            return null;
        }
        // A root view without a tag cannot be matched to a layout variant, so this throws instead
        // of returning null.
        Object tag = view.getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only the exact "_0" tag string. A known layout whose view carries any
        // other tag throws IllegalArgumentException, while an unknown layout returns null.
        switch(resId) {
            case LAYOUT_GAME_CENTER_ITEM_IMG: {
                if("layout/game_center_item_img_0".equals(tag)) {
                    return new ScareImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for game_center_item_img is invalid. Received: " + tag);
            }
            case LAYOUT_GAME_CENTER_VIEW: {
                if("layout/game_center_view_0".equals(tag)) {
                    return new GameCardItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for game_center_view is invalid. Received: " + tag);
            }
            case LAYOUT_GAMECENTER_DETAIL_ACTIVITY: {
                if("layout/gamecenter_detail_activity_0".equals(tag)) {
                    return new GameCenterDetailActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for gamecenter_detail_activity is invalid. Received: " + tag);
            }
            case LAYOUT_MONEY_ENTER_VIEW: {
                if("layout/money_enter_view_0".equals(tag)) {
                    return new SectionedDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for money_enter_view is invalid. Received: " + tag);
            }
        }
        // Reached only for a positive internal id outside 1 to 4, and the table holds none.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int resId = LAYOUT_ID_BY_RES.get(layoutId);
        if(resId <= 0) {
            return null;
        }
        if(views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Both a null tag and an unknown tag give 0, meaning "no layout of this module".
        if (tag == null) {
            return 0;
        }
        // For example, "layout/money_enter_view_0" gives R.layout.money_enter_view. A tag without
        // the "_0" suffix is absent from the map and also gives 0.
        Integer tmpVal = LayoutPathLookup.layoutIdByPath.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id outside 0 to 4.
        String tmpVal = BrNameLookup.brNameById.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 13 matches the thirteen mappers added below. Returning them lets the
        // binding runtime resolve layouts that belong to those libraries.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.downloader.DataBinderMapperImpl());
        result.add(new com.eltetix.basiclib.DataBinderMapperImpl());
        result.add(new com.eltetix.kjq.umpush.DataBinderMapperImpl());
        result.add(new com.eltetix.kjq.webeditor.DataBinderMapperImpl());
        result.add(new com.eltetix.librarycommon.DataBinderMapperImpl());
        result.add(new com.eltetix.router.DataBinderMapperImpl());
        result.add(new com.eltetix.sharestatistic.DataBinderMapperImpl());
        result.add(new com.eltetix.svga.DataBinderMapperImpl());
        result.add(new com.jalvono.photo.preview.DataBinderMapperImpl());
        result.add(new com.zhihu.matisse.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return result;
    }

    /**
     * The map lives in a nested holder class, so it is built on the first use of LayoutPathLookup
     * rather than when the outer mapper class loads.
     */
    public static class LayoutPathLookup {
        public static final HashMap<String, Integer> layoutIdByPath = new HashMap<String, Integer>(4);

        static {
            layoutIdByPath.put("layout/game_center_item_img_0", R.layout.game_center_item_img);
            layoutIdByPath.put("layout/game_center_view_0", R.layout.game_center_view);
            layoutIdByPath.put("layout/gamecenter_detail_activity_0", R.layout.gamecenter_detail_activity);
            layoutIdByPath.put("layout/money_enter_view_0", R.layout.money_enter_view);
        }

        private LayoutPathLookup() {

        }
    }

    public static class BrNameLookup {
        /**
         * Id 0 is the "_all" entry; ids 1 to 4 are the binding variable names used by this
         * module's layouts.
         */
        public static final SparseArray<String> brNameById = new SparseArray<String>(5);

        static {
            brNameById.put(0, "_all");
            brNameById.put(1, "background");
            brNameById.put(2, "content");
            brNameById.put(3, "onClickRunnable");
            brNameById.put(4, "viewModel");
        }

        private BrNameLookup() {

        }
    }
}
