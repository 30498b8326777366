/*
 * Data-binding mapper for this module that maps nothing of its own: it declares no layouts, so
 * every layout lookup falls through to the empty tables below. Its useful work is naming the
 * binding-field ids and listing the dependency mappers, which androidx data binding merges with
 * this one to resolve layouts from other libraries.
 */
package com.eltetix.kjq.webeditor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;

/**
 * DataBinderMapper for module
 */

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, and the capacity of 7 matches the seven mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.downloader.DataBinderMapperImpl());
    result.add(new com.eltetix.basiclib.DataBinderMapperImpl());
    result.add(new com.eltetix.router.DataBinderMapperImpl());
    result.add(new com.eltetix.svga.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0–4, so unknown ids come back as null.
    String tmpBrId = BrIdNames.brIdToName.get(localId);
    return tmpBrId;
  }

  public static class BrIdNames {
    /**
     * Index 0 is the "_all" id, and ids 1–4 follow the names in alphabetical order.
     */
    public static final SparseArray<String> brIdToName = new SparseArray<String>(5);

    static {
      brIdToName.put(0, "_all");
      brIdToName.put(1, "background");
      brIdToName.put(2, "content");
      brIdToName.put(3, "onClickRunnable");
      brIdToName.put(4, "viewModel");
    }

    private BrIdNames() {
    }
  }

  /**
   * The table is empty, so get() yields 0 for every layout id; neither getDataBinder overload ever
   * throws, and both always return null.
   */
  private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (tagRequiredLayouts.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredLayouts.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // With the tag map empty, this returns 0 for every tag, null included.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(0);

    private LayoutIds() {
    }
  }
}
