/*
 * Data-binding mapper for a module with no layouts of its own. Its layout table is empty, so both
 * getDataBinder overloads return null and binding is left to the mappers that collectDependencies
 * lists. getLayoutId reads an empty tag table, and convertBrIdToString reads a five-entry
 * id-to-name table. Both static tables are filled once when their class loads and are only read
 * afterwards.
 */
package com.eltetix.hotfix;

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
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and this table is never filled, so
    // localizedLayoutId is 0 and the tag check is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty array yields null before view[0] is touched.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw, so a missing key becomes 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than 0 through 4; for example 2 gives "content"
    // and 7 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 13 matches the thirteen mappers added below; each call builds a new list of new
    // instances.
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
   * Created with capacity 0, and nothing in this class puts into it, so every lookup misses.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public static class InnerBrLookup {
    /**
     * Filled by the static block when the class first loads; keys 0 to 4 map to binding property
     * names.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "background");
      sKeys.put(2, "content");
      sKeys.put(3, "onClickRunnable");
      sKeys.put(4, "viewModel");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Left empty, so getLayoutId returns 0 for every tag.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {
    }
  }
}
