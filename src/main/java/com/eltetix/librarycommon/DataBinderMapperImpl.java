/*
 * Resolves this module's four data-bound layouts to their binding classes and lists the mappers of
 * the libraries it depends on. A layout resource id is first turned into a local code from 1 to 4
 * through layoutToCode. getDataBinder then checks that the inflated root's tag equals
 * "layout/<name>_0" before it constructs the binding. getLayoutId works the other way, from that
 * tag back to the resource id, so both tables must name the same four layouts. Ids this mapper
 * does not know yield null or 0, which leaves them to the dependency mappers.
 */
package com.eltetix.librarycommon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityAllEmojiBinding;
import androidx.databinding.DataBindingComponent;
import unnamed.TabViewPagerBinding;
import androidx.databinding.DataBinderMapper;
import unnamed.ListPageBinding;
import unnamed.ActivityVideoRemotePreviewBindingImpl;

/**
 * DataBinderMapper for module
 */

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int ALL_EMOJI_ID = 1;

  private static final int DETAIL_EMOJI_ID = 2;

  private static final int VIDEO_REMOTE_PREVIEW_ID = 3;

  private static final int COMMON_TAB_ID = 4;

  /**
   * SparseIntArray.get returns 0 for missing keys, which is why the codes start at 1: a result of
   * 0 means the layout does not belong to this module.
   */
  private static final SparseIntArray layoutToCode = new SparseIntArray(4);

  static {
    layoutToCode.put(R.layout.activity_all_emoji, ALL_EMOJI_ID);
    layoutToCode.put(R.layout.activity_detail_emoji, DETAIL_EMOJI_ID);
    layoutToCode.put(R.layout.activity_video_remote_preview, VIDEO_REMOTE_PREVIEW_ID);
    layoutToCode.put(R.layout.common_tab, COMMON_TAB_ID);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 12 equals the twelve mappers added, and a fresh list is returned on each
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.downloader.DataBinderMapperImpl());
    result.add(new com.eltetix.basiclib.DataBinderMapperImpl());
    result.add(new com.eltetix.kjq.umpush.DataBinderMapperImpl());
    result.add(new com.eltetix.kjq.webeditor.DataBinderMapperImpl());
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
  public String convertBrIdToString(int localId) {
    String tmpBrId = BrIdNames.brIdToName.get(localId);
    return tmpBrId;
  }

  public static class BrIdNames {
    /**
     * These are the same five names as in the web-editor module's table, so an id converts to the
     * same name in both.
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.common_tab gives 4, while an unrelated layout gives 0 and goes
    // straight to return null.
    int localizedLayoutId = layoutToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // This check runs before the switch, so a known layout with a null tag throws
      // RuntimeException rather than IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  ALL_EMOJI_ID: {
          // The tag must match exactly, including the _0 suffix; any other value throws instead of
          // returning null.
          if ("layout/activity_all_emoji_0".equals(tag)) {
            return new ActivityAllEmojiBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_emoji is invalid. Received: " + tag);
        }
        case  DETAIL_EMOJI_ID: {
          if ("layout/activity_detail_emoji_0".equals(tag)) {
            return new ListPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_emoji is invalid. Received: " + tag);
        }
        case  VIDEO_REMOTE_PREVIEW_ID: {
          if ("layout/activity_video_remote_preview_0".equals(tag)) {
            return new ActivityVideoRemotePreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_remote_preview is invalid. Received: " + tag);
        }
        case  COMMON_TAB_ID: {
          if ("layout/common_tab_0".equals(tag)) {
            return new TabViewPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_tab is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // Only the first root's tag is checked and no multi-root binding is built, so this either
    // returns null or throws.
    if (layoutToCode.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0; for example, "layout/common_tab_0" gives
    // R.layout.common_tab.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(4);

    static {
      tagToLayoutId.put("layout/activity_all_emoji_0", R.layout.activity_all_emoji);
      tagToLayoutId.put("layout/activity_detail_emoji_0", R.layout.activity_detail_emoji);
      tagToLayoutId.put("layout/activity_video_remote_preview_0", R.layout.activity_video_remote_preview);
      tagToLayoutId.put("layout/common_tab_0", R.layout.common_tab);
    }

    private LayoutIds() {
    }
  }
}
