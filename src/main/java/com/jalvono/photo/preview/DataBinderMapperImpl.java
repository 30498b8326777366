/*
 * Maps this module's data-binding layout resources to their binding classes. A layout resource id
 * is first turned into a small local code through a sparse table. The root view's tag is then
 * checked against the expected "layout/<name>_0" string before the matching binding is built. A
 * tag-to-resource table serves getLayoutId, and a second table turns binding variable ids back
 * into names. The mappers of other modules are returned as this mapper's dependency list.
 */
package com.jalvono.photo.preview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import unnamed.GestureLightBinding;
import unnamed.GestureSoundBindingImpl;
import unnamed.VideoQualityVerViewBinding;
import unnamed.VideoQualityVerViewFullGridBindingImpl;
import unnamed.VideoQualityViewBindingImpl;
import unnamed.VideoSeekViewBinding;
import unnamed.VideoSpeedVerViewBinding;
import unnamed.VideoSpeedVerViewFullGridBinding;
import unnamed.VideoSpeedViewBinding;
import unnamed.VideoTipsViewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 10 and never use 0, because SparseIntArray.get returns 0 for a
   * missing key, so 0 can only mean the layout is not one of these ten.
   */
  private static final int LAYOUT_GESTURELIGHT = 1;

  private static final int LAYOUT_GESTURESOUND = 2;

  private static final int LAYOUT_VIDEOQUALITYVERVIEW = 3;

  private static final int LAYOUT_VIDEOQUALITYVERVIEWFULLGRID = 4;

  private static final int LAYOUT_VIDEOQUALITYVIEW = 5;

  private static final int LAYOUT_VIDEOSEEKVIEW = 6;

  private static final int LAYOUT_VIDEOSPEEDVERVIEW = 7;

  private static final int LAYOUT_VIDEOSPEEDVERVIEWFULLGRID = 8;

  private static final int LAYOUT_VIDEOSPEEDVIEW = 9;

  private static final int LAYOUT_VIDEOTIPSVIEW = 10;

  /**
   * Maps R.layout ids to the local codes above; the initial capacity of 10 matches the ten entries
   * put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Each put pairs a resource id with exactly one local code; a layout left out here is never
    // reached by the switch and yields null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gesture_light, LAYOUT_GESTURELIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gesture_sound, LAYOUT_GESTURESOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_quality_ver_view, LAYOUT_VIDEOQUALITYVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_quality_ver_view_full_grid, LAYOUT_VIDEOQUALITYVERVIEWFULLGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_quality_view, LAYOUT_VIDEOQUALITYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_seek_view, LAYOUT_VIDEOSEEKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_speed_ver_view, LAYOUT_VIDEOSPEEDVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_speed_ver_view_full_grid, LAYOUT_VIDEOSPEEDVERVIEWFULLGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_speed_view, LAYOUT_VIDEOSPEEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_tips_view, LAYOUT_VIDEOTIPSVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout from another module misses the table and gives 0, which skips the whole block and
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with no tag on its root view is an error, not a miss, so it throws instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_GESTURELIGHT: {
          // Only the exact tag string for this layout is accepted; for example, a view tagged
          // "layout/gesture_sound_0" passed with the gesture_light id reaches the throw below.
          if("layout/gesture_light_0".equals(tag)) {
            return new GestureLightBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for gesture_light is invalid. Received: " + tag);
        }
        case  LAYOUT_GESTURESOUND: {
          if("layout/gesture_sound_0".equals(tag)) {
            return new GestureSoundBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for gesture_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOQUALITYVERVIEW: {
          if("layout/video_quality_ver_view_0".equals(tag)) {
            return new VideoQualityVerViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_quality_ver_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOQUALITYVERVIEWFULLGRID: {
          if("layout/video_quality_ver_view_full_grid_0".equals(tag)) {
            return new VideoQualityVerViewFullGridBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_quality_ver_view_full_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOQUALITYVIEW: {
          if("layout/video_quality_view_0".equals(tag)) {
            return new VideoQualityViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_quality_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOSEEKVIEW: {
          if("layout/video_seek_view_0".equals(tag)) {
            return new VideoSeekViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_seek_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOSPEEDVERVIEW: {
          if("layout/video_speed_ver_view_0".equals(tag)) {
            return new VideoSpeedVerViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_speed_ver_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOSPEEDVERVIEWFULLGRID: {
          if("layout/video_speed_ver_view_full_grid_0".equals(tag)) {
            return new VideoSpeedVerViewFullGridBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_speed_ver_view_full_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOSPEEDVIEW: {
          if("layout/video_speed_view_0".equals(tag)) {
            return new VideoSpeedViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_speed_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOTIPSVIEW: {
          if("layout/video_tips_view_0".equals(tag)) {
            return new VideoTipsViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_tips_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown to this mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked for a known layout. Whether or not the layout is
      // known, this overload ends by returning null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The map gives null for an unregistered tag, and the ternary turns that into 0 instead of
    // unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added; a new dependency means adding another line here.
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

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 holds the special "_all" name; the other ids name binding variables.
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
     * The reverse of INTERNAL_LAYOUT_ID_LOOKUP: it is keyed by the "_0" root tag strings that
     * getDataBinder checks, and its values are resource ids.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/gesture_light_0", R.layout.gesture_light);
      sKeys.put("layout/gesture_sound_0", R.layout.gesture_sound);
      sKeys.put("layout/video_quality_ver_view_0", R.layout.video_quality_ver_view);
      sKeys.put("layout/video_quality_ver_view_full_grid_0", R.layout.video_quality_ver_view_full_grid);
      sKeys.put("layout/video_quality_view_0", R.layout.video_quality_view);
      sKeys.put("layout/video_seek_view_0", R.layout.video_seek_view);
      sKeys.put("layout/video_speed_ver_view_0", R.layout.video_speed_ver_view);
      sKeys.put("layout/video_speed_ver_view_full_grid_0", R.layout.video_speed_ver_view_full_grid);
      sKeys.put("layout/video_speed_view_0", R.layout.video_speed_view);
      sKeys.put("layout/video_tips_view_0", R.layout.video_tips_view);
    }

    private InnerLayoutIdLookup() {}
  }
}
