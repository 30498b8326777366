package unnamed;

import java.util.List;
import com.google.zxing.common.BitMatrix;

/**
 * Holds a detected bit matrix together with the lists of points found for it.
 */
public final class DetectionResult {

  private final BitMatrix bits;
  private final List<ResultPoint[]> points;

  /**
   * Both arguments are stored as given; the list is not copied.
   */
  public DetectionResult(BitMatrix bits, List<ResultPoint[]> points) {
    this.bits = bits;
    this.points = points;
  }

  public BitMatrix getBits() {
    return bits;
  }

  public List<ResultPoint[]> getPoints() {
    return points;
  }

}
