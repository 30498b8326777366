package unnamed;

import androidx.annotation.RequiresApi;

/**
 * Visibility transition that uses a scale animator as the primary animator, scaling
 * between 0.85f and full size.
 */
@RequiresApi(21)
public final class ScaleTransition extends VisibilityAnimatorProvider<ScaleAnimatorProvider> {
  /**
   * Used as both the outgoing end scale and the incoming start scale, so views scale between 0.85
   * and 1.
   */
  private static final float SCALE_END = 0.85f;

  private final boolean growing;

  public ScaleTransition(boolean growing) {
    // The growing flag is handed to the primary provider and sets the scale direction.
    super(createPrimaryAnimatorProvider(growing), createSecondaryAnimatorProvider());
    this.growing = growing;
  }

  private static ScaleAnimatorProvider createPrimaryAnimatorProvider(boolean growing) {
    ScaleAnimatorProvider scaleAnimatorProvider = new ScaleAnimatorProvider(growing);
    scaleAnimatorProvider.setOutgoingEndScale(SCALE_END);
    scaleAnimatorProvider.setIncomingStartScale(SCALE_END);
    return scaleAnimatorProvider;
  }

  private static AnimatorProvider createSecondaryAnimatorProvider() {
    return new SecondaryAnimatorProvider();
  }

  /** Returns true if this transition is grow, false if it shrinks. */
  public boolean isGrowing() {
    return growing;
  }
}
