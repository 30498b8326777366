/*
 * Maps this module's two layouts to their data-binding classes and lists the mappers of other
 * libraries it depends on. A layout resource id is first turned into a small local key through
 * LAYOUT_KEYS. The root view's tag must then match the expected string before a binding is built.
 * getLayoutId does the reverse lookup, from tag to resource id, and BrIds turns binding property
 * ids into names. Layouts not listed here yield null or 0 instead of an error.
 */
package com.eltetix.desktop;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DesktopFrameBinding;
import unnamed.GameSelectBindingImpl;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAME_KEY = 1;
  private static final int LAYOUT_OPEN_KEY = 2;
  /**
   * SparseIntArray.get returns 0 for a missing key, so local keys start at 1 and 0 means the
   * layout is not one of this module's.
   */
  private static final SparseIntArray LAYOUT_KEYS = new SparseIntArray(2);
  static {
      LAYOUT_KEYS.put(com.eltetix.desktop.R.layout.kjq_desktop_frame, LAYOUT_FRAME_KEY);
      LAYOUT_KEYS.put(com.eltetix.desktop.R.layout.kjq_desktop_open, LAYOUT_OPEN_KEY);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 13 matches the thirteen mappers added below.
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
  
  @Override
  public String convertBrIdToString(int id) {
    // Ids with no entry in BrIds, such as 5, give null.
    return BrIds.namesById.get(id);
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
       View view, int layoutId) {
    // A layout id from another module maps to 0, so the method skips straight to returning null.
    int localizedLayoutId = LAYOUT_KEYS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Both known layouts need a tag, so a missing one is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAME_KEY: {
          // Only this exact tag string is accepted; any other tag for this layout throws.
          if("layout/kjq_desktop_frame_0".equals(tag)) {
            return new DesktopFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for kjq_desktop_frame is invalid. Received: " + tag);
        }
        case  LAYOUT_OPEN_KEY: {
          if("layout/kjq_desktop_open_0".equals(tag)) {
            return new GameSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kjq_desktop_open is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same value used for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For multi-root layouts, only the first view's tag is checked. No binding is built for either
    // known layout, so once that check passes the result is still null.
    int   localizedLayoutId = LAYOUT_KEYS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  public static class BrIds {
    private BrIds() {
    }
    
    /**
     * Keys 0 to 4 fill the initial capacity of 5 exactly.
     */
    public static final SparseArray<String> namesById = new SparseArray<String>(5);
    static {
      namesById.put(0, "_all");
      namesById.put(1, "background");
      namesById.put(2, "content");
      namesById.put(3, "onClickRunnable");
      namesById.put(4, "viewModel");
    }
  }
  public static class InnerLayoutIdLookup {
    private InnerLayoutIdLookup() {
    }
    
    /**
     * Holds the reverse of LAYOUT_KEYS: each accepted tag string maps to its layout resource id.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);
    static {
      sKeys.put("layout/kjq_desktop_frame_0", com.eltetix.desktop.R.layout.kjq_desktop_frame);
      sKeys.put("layout/kjq_desktop_open_0", com.eltetix.desktop.R.layout.kjq_desktop_open);
    }
  }
}
