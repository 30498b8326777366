/*
 * A SurfaceView that passes each touch-down event to a listener set through setCustomEvent, then
 * lets the normal SurfaceView touch handling run and return its result.
 */
package com.eltetix.qr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

public class KuroCameraSurfaceView extends SurfaceView {
  public KuroCameraSurfaceView(Context context) {
    super(context);
  }

  public KuroCameraSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public KuroCameraSurfaceView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public interface TouchEventListener{
    void onTouchEvent(MotionEvent event);
  }

  private TouchEventListener touchListener;

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only ACTION_DOWN reaches the listener; moves and ups are not forwarded. The listener has to
    // be set before the first touch arrives.
    if(event.getAction() == MotionEvent.ACTION_DOWN){
      touchListener.onTouchEvent(event);
    }
    return super.onTouchEvent(event);
  }

  public void setCustomEvent(TouchEventListener touchListener){
    this.touchListener = touchListener;
  }
}
