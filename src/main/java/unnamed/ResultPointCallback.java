package unnamed;

/**
 * Callback which is invoked when a possible result point is found.
 */
public interface ResultPointCallback {
  /**
   * Each call hands over one candidate point and expects nothing back.
   */
  void foundPossibleResultPoint(ResultPoint point);
}
