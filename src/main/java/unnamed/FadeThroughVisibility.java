/*
 * Builds a visibility transition whose primary animator fades views and whose secondary animator
 * scales them, handing both to the base provider. The scale part applies only to appearing views,
 * which grow from 92% of their size, and duration and easing come from theme attributes that are
 * the same for showing and hiding.
 */
package unnamed;

import android.os.Build.VERSION_CODES;

import com.google.android.material.R;

import androidx.annotation.AttrRes;
import androidx.annotation.RequiresApi;

@RequiresApi(VERSION_CODES.LOLLIPOP)
public final class FadeThroughVisibility extends VisibilityAnimatorProvider<FadeAnimatorProvider> {

  private static final float DEFAULT_START_SCALE = 0.92f;

  @AttrRes private static final int durationAttr = R.attr.motionDurationLong1;
  @AttrRes private static final int easingAttr = R.attr.motionEasingStandard;

  public FadeThroughVisibility() {
    super(createPrimaryAnimatorProvider(), createSecondaryAnimatorProvider());
  }

  private static FadeAnimatorProvider createPrimaryAnimatorProvider() {
    return new FadeAnimatorProvider();
  }

  private static AnimatorProvider createSecondaryAnimatorProvider() {
    ScaleAnimatorProvider secondary = new ScaleAnimatorProvider();
    // Disappearing views keep their size and only fade.
    secondary.setScaleOnDisappear(false);
    secondary.setIncomingStartScale(DEFAULT_START_SCALE);
    return secondary;
  }

  @AttrRes
  @Override
  public int getDurationAttr(boolean show) {
    // The show flag is ignored, so appear and disappear share one duration.
    return durationAttr;
  }

  @AttrRes
  @Override
  public int getEasingAttr(boolean show) {
    return easingAttr;
  }
}
