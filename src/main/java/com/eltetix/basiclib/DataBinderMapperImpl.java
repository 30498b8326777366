/*
 * Maps this module's layout ids to binding factories and expected root tags, filled once by the
 * static block through layout(). getDataBinder checks the root view's tag against the registered
 * tag before it builds the binding, and getLayoutId maps a tag back to its id. collectDependencies
 * names the other modules' mappers so that a merged mapper can reach them too.
 */
package com.eltetix.basiclib;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of the base library module: its one bound layout, layout_login (the
 * page-state error view of PageStateBindingAdapter).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Matches a binding class's (component, view) constructor, so each layout is registered with a
     * constructor reference.
     */
    private interface BindingFactory {
        ViewDataBinding create(DataBindingComponent bindingComponent, View view);
    }

    /**
     * Keyed by R.layout id; written only from the static block, then only read.
     */
    private static final SparseArray<BindingFactory> BINDERS = new SparseArray<>();

    private static final SparseArray<String> TAGS = new SparseArray<>();

    /**
     * The reverse of TAGS, used by getLayoutId.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<>();

    private static void layout(int layoutId, String name, BindingFactory factory) {
        // For example, name "layout_login" gives the tag "layout/layout_login_0".
        String tag = "layout/" + name + "_0";
        // All three tables are written together, so any id found in BINDERS also has a tag in
        // TAGS, which getDataBinder relies on.
        BINDERS.put(layoutId, factory);
        TAGS.put(layoutId, tag);
        LAYOUT_IDS_BY_TAG.put(tag, layoutId);
    }

    static {
        // layout_login -> ContentBindingImpl
        layout(R.layout.layout_login, "layout_login", unnamed.ContentBindingImpl::new);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A fresh list of new mapper instances on each call.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>();
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.eltetix.router.DataBinderMapperImpl());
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
        // Null for a layout of another module, so a merged mapper can ask its other mappers.
        if (factory == null) {
            return null;
        }
        Object tag = view.getTag();
        // A root without a tag was not inflated from a data-binding layout.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Any other tag throws below, even for a layout id that is registered.
        if (TAGS.get(layoutId).equals(tag)) {
            return factory.create(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for " + TAGS.get(layoutId) + " is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null for a missing or empty view array or a layout this module does not own.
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
        // 0 for a null or unknown tag; "layout/layout_login_0" gives R.layout.layout_login.
        if (tag == null) {
            return 0;
        }
        Integer id = LAYOUT_IDS_BY_TAG.get(tag);
        return id == null ? 0 : id;
    }
}
