/*
 * Declares the typed binding for the video preview layout. Seven public final fields hold the back
 * control, confirm button, play-state container, play indicator, seek bar, seek time text and
 * video view. The constructor sets each of them once. The inflate overloads build a new view tree
 * from R.layout.activity_video_preview through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so instances come from a subclass
 * that supplies the views.
 */
package com.zhihu.matisse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.video.KuroVideoView;
import com.eltetix.video.view.pause.KuroVideoPlayView;
import com.eltetix.video.view.seek.KuroVideoSeekBar;
import com.eltetix.video.view.seek.SeekTextView;
import com.zhihu.matisse.R;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityVideoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final View back;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final FrameLayout playState;

  @NonNull
  public final KuroVideoPlayView playView;

  @NonNull
  public final KuroVideoSeekBar seekBar;

  @NonNull
  public final SeekTextView seekText;

  @NonNull
  public final KuroVideoView video;

  /**
   * The subclass passes the views in this order after casting them from its mapped array.
   * _localFieldCount tells the base class how many observable fields to track.
   */
  public ActivityVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View back, TextView confirmButton, FrameLayout playState, KuroVideoPlayView playView,
      KuroVideoSeekBar seekBar, SeekTextView seekText, KuroVideoView video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.confirmButton = confirmButton;
    this.playState = playState;
    this.playView = playView;
    this.seekBar = seekBar;
    this.seekText = seekText;
    this.video = video;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree has no parent, so the caller must
    // attach binding.getRoot() itself.
    return ViewDataBinding.<ActivityVideoPreviewBinding>inflateInternal(inflater, R.layout.activity_video_preview, null, false, component);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root, and root is also used for
    // the layout parameters.
    return ViewDataBinding.<ActivityVideoPreviewBinding>inflateInternal(inflater, R.layout.activity_video_preview, root, attachToRoot, component);
  }

  public static ActivityVideoPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_video_preview, because the layout
    // id picks which binding class the base method builds.
    return (ActivityVideoPreviewBinding)bind(component, view, R.layout.activity_video_preview);
  }
}
