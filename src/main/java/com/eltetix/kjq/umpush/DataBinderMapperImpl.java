/*
 * Answers data binding lookups for this module: tag to layout id, binding-resource id to property
 * name, and layout id to binding object. It also names seven mappers from other packages as its
 * dependencies. Both lookup tables are static and shared by every instance.
 */
package com.eltetix.kjq.umpush;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to a second id. SparseIntArray.get gives 0 for an absent key, and the static
   * block puts no keys, so the tag checks below are skipped.
   */
  private static final SparseIntArray layoutsRequiringTag;
  static {
    layoutsRequiringTag = new SparseIntArray(0);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call, sized for the seven mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.downloader.DataBinderMapperImpl());
    result.add(new com.eltetix.basiclib.DataBinderMapperImpl());
    result.add(new com.eltetix.router.DataBinderMapperImpl());
    result.add(new com.eltetix.svga.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A value above 0 only comes from a key put into layoutsRequiringTag. In that case a view
    // without a tag throws a RuntimeException; otherwise the method falls through to null.
    int localizedLayoutId = layoutsRequiringTag.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // layoutIds starts with no entries, so any tag not put into this public map gives 0, the same
    // as a null tag.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent id: 4 gives viewModel, 5 gives null.
    String tmpVal = BrIdLookup.brIdNames.get(localId);
    return tmpVal;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns before views[0] is read, so an empty array cannot throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutsRequiringTag.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  
  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    private LayoutIdLookup() {
    }
  }
  
  public static class BrIdLookup {
    /**
     * Ids 0 to 4 map to property names; the capacity of 5 matches the five entries put below.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(5);
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "background");
      brIdNames.put(2, "content");
      brIdNames.put(3, "onClickRunnable");
      brIdNames.put(4, "viewModel");
    }

    private BrIdLookup() {
    }
  }
}
