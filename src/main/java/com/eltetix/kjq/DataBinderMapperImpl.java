package com.eltetix.kjq;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of the app module: maps each layout of the app to its binding class. The
 * layouts of the other modules are found through the mappers listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private interface BindingFactory {
        ViewDataBinding create(DataBindingComponent bindingComponent, View view);
    }

    private static final SparseArray<BindingFactory> BINDERS = new SparseArray<>();

    private static final SparseArray<String> TAGS = new SparseArray<>();

    private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<>();

    private static void layout(int layoutId, String name, BindingFactory factory) {
        String tag = "layout/" + name + "_0";
        BINDERS.put(layoutId, factory);
        TAGS.put(layoutId, tag);
        LAYOUT_IDS_BY_TAG.put(tag, layoutId);
    }

    static {
        // Each part registers its layouts in its own section:
        // layout(R.layout.activity_about, "activity_about", AboutFragmentBindingImpl::new);
        // P01
        // /P01
        // P02
        // /P02
        // P03
        // /P03
        // P04
        // /P04
        // P05
        layout(R.layout.activity_link_transit, "activity_link_transit", unnamed.LinkTransitActivityBindingImpl::new);
        layout(R.layout.item_comment_at, "item_comment_at", unnamed.CommentAtBindingImpl::new);
        // /P05
        // P06
        // /P06
        // P07
        // /P07
        // P08
        // /P08
        // P09
        // /P09
        // P10
        // /P10
        // P11
        // /P11
        // P12
        // /P12
        // P13
        // /P13
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>();
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.eltetix.camera.DataBinderMapperImpl());
        result.add(new com.eltetix.desktop.DataBinderMapperImpl());
        result.add(new com.eltetix.editor.DataBinderMapperImpl());
        result.add(new com.eltetix.gamecenter.DataBinderMapperImpl());
        result.add(new com.eltetix.hotfix.DataBinderMapperImpl());
        result.add(new com.eltetix.librarycommon.DataBinderMapperImpl());
        result.add(new com.eltetix.qr.DataBinderMapperImpl());
        result.add(new com.eltetix.router.DataBinderMapperImpl());
        result.add(new com.eltetix.sharestatistic.DataBinderMapperImpl());
        result.add(new com.eltetix.kjq.umpush.DataBinderMapperImpl());
        result.add(new com.eltetix.kjq.webeditor.DataBinderMapperImpl());
        result.add(new com.jalvono.photo.preview.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        BindingFactory factory = BINDERS.get(layoutId);
        if (factory == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (TAGS.get(layoutId).equals(tag)) {
            return factory.create(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for " + TAGS.get(layoutId) + " is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0 || BINDERS.get(layoutId) == null) {
            return null;
        }
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer id = LAYOUT_IDS_BY_TAG.get(tag);
        return id == null ? 0 : id;
    }
}
