/*
 * Maps data-binding layout ids and view tags to binding classes for the camera module. A static
 * SparseIntArray turns the R.layout id into a local code. getDataBinder checks the root view's tag
 * against the expected string before it builds ActivityCameraBinding, and getLayoutId goes the
 * other way, from tag to layout id, through InnerLayoutIdLookup. collectDependencies returns seven
 * mappers from the libraries this module binds with, and convertBrIdToString resolves binding
 * variable ids through InnerBrLookup.
 */
package com.eltetix.camera;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityCameraBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local code for the single layout; it must stay above zero because 0 is what SparseIntArray.get
   * returns for an unknown key, and getDataBinder reads 0 as "not handled here".
   */
  private static final int CAMERA_LAYOUT_ID = 1;

  private static final SparseIntArray layoutCodes = new SparseIntArray(1);

  static {
    layoutCodes.put(R.layout.acitivty_camera, CAMERA_LAYOUT_ID);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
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
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from layoutCodes gives 0, so the method skips the tag check and returns
    // null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  CAMERA_LAYOUT_ID: {
          // The tag must match exactly, and it is the same key InnerLayoutIdLookup maps back to
          // the layout id, so the two lookups agree; any other tag on a known layout throws.
          if("layout/acitivty_camera_0".equals(tag)) {
            return new ActivityCameraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for acitivty_camera is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the value that means no layout, as does any tag not in the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    // An id with no entry gives null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localizedId);
  }

  public static class InnerBrLookup {
    /**
     * Id 0 is "_all", and ids 1 to 4 are the variable names in alphabetical order; BR.viewModel,
     * used by the activity, must resolve to one of these.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "background");
      sKeys.put(2, "content");
      sKeys.put(3, "onClickRunnable");
      sKeys.put(4, "viewModel");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Holds one entry, keyed by the same tag string getDataBinder checks.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/acitivty_camera_0", R.layout.acitivty_camera);
    }

    private InnerLayoutIdLookup() {}
  }
}
