package unnamed;

/**
 * A pattern center point together with its estimated module size and the number of times
 * it has been observed.
 *
 */
public final class EstimatedPatternPoint extends ResultPoint {
  
  private final float estimatedModuleSize;
  /**
   * Number of observations merged into this point. It starts at 1 from the public constructor.
   */
  private final int count;

  public EstimatedPatternPoint(float posX, float posY, float estimatedModuleSize) {
    this(posX, posY, estimatedModuleSize, 1);
  }
  
  private EstimatedPatternPoint(float posX, float posY, float estimatedModuleSize, int count) {
    super(posX, posY);
    this.estimatedModuleSize = estimatedModuleSize;
    this.count = count;
  }

  public float getEstimatedModuleSize() {
    return estimatedModuleSize;
  }

  public int getCount() {
    return count;
  }


  /**
   *  Determines if this point is about equal to another point found at the given position.
   *
   * @param moduleSize   module size of the other point, also used as the position tolerance
   * @param posY         the y coordinate of the other point
   * @param posX         the x coordinate of the other point
   * @return             true if the other point is about the same as this one
   */
  public boolean aboutEquals(float moduleSize, float posY, float posX) {
    // The argument order is size, y, x. The other point's module size serves as the position
    // tolerance on both axes.
    if (Math.abs(posY - getY()) <= moduleSize && Math.abs(posX - getX()) <= moduleSize) {
      float moduleSizeDiff = Math.abs(moduleSize - estimatedModuleSize);
      // Example: own estimate 2.0 and other size 3.5 give a difference of 1.5, within 2.0, so the
      // result is true.
      return moduleSizeDiff <= 1.0f || moduleSizeDiff <= estimatedModuleSize;//size误差在规定范围 则true
    }
    return false;
  }

  /**
   * Combines this object's current estimate of a pattern position and module size
   * with a new estimate. It returns a new {@code EstimatedPatternPoint} containing a weighted average
   * based on count.
   *
   * @param newPosY          the y coordinate of the newest observation
   * @param newPosX          the x coordinate of the newest observation
   * @param newModuleSize     the module size of the newest observation
   * @return                 combined estimate of pattern center
   */
  public EstimatedPatternPoint combineEstimate(float newPosY, float newPosX, float newModuleSize) {

    // Each stored value is weighted by count. Example: count 3 at x 10 with new x 14 gives (30 +
    // 14) / 4 = 11, with count 4. A new object is returned and this one is unchanged.
    int combinedCount = count + 1;
    //坐标 average
    float combinedX = (count * getX() + newPosX) / combinedCount;
    float combinedY = (count * getY() + newPosY) / combinedCount;
    //比例 average
    float combinedModuleSize = (count * estimatedModuleSize + newModuleSize) / combinedCount;
    return new EstimatedPatternPoint(combinedX, combinedY, combinedModuleSize, combinedCount);
  }

}
