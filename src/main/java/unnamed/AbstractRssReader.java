/*
 * Supplies per-reader scratch arrays for bar-width counts, plus static helpers that match counters
 * against patterns, correct rounded counts and check a four-count ratio. The getters hand out the
 * same arrays on every call, so values from one decode stay until they are overwritten. The static
 * helpers work only on the arrays passed in and keep no state.
 */
package unnamed;

import com.google.zxing.common.detector.MathUtils;

import com.google.zxing.NotFoundException;
import com.google.zxing.oned.OneDReader;

public abstract class AbstractRssReader extends OneDReader {

  /**
   * A match needs an average variance below 0.2, and 0.45 is the per-bar bound passed to
   * patternMatchVariance.
   */
  private static final float MAX_AVG_VARIANCE      = 0.2f;
  private static final float MAX_INDIVIDUAL_VARIANCE = 0.45f;
  /**
   * These are inclusive bounds on the share that the first two counts take of all four in
   * isValidRatio.
   */
  private static final float MIN_ODD_EVEN_RATIO = 0.7916667f;
  private static final float MAX_ODD_EVEN_RATIO = 0.89285713f;

  private final int[] finderCounters;
  private final int[] dataCharacterCounters;
  private final float[] oddRoundingErrors;
  private final float[] evenRoundingErrors;
  private final int[] oddCounts;
  private final int[] evenCounts;

  /**
   * oddCounts and evenCounts each get half of the 8 data-character slots, 4 apiece, matching the 4
   * rounding errors kept for each side.
   */
  public AbstractRssReader() {
    finderCounters = new int[4];
    dataCharacterCounters = new int[8];
    oddRoundingErrors = new float[4];
    evenRoundingErrors = new float[4];
    oddCounts = new int[dataCharacterCounters.length / 2];
    evenCounts = new int[dataCharacterCounters.length / 2];
  }

  /**
   * Returns the live array rather than a copy, so a caller's writes are seen by every later getter
   * call.
   */
  public final int[] getDecodeFinderCounters() {
    return finderCounters;
  }

  public final int[] getDataCharacterCounters() {
    return dataCharacterCounters;
  }

  public final float[] getOddRoundingErrors() {
    return oddRoundingErrors;
  }

  public final float[] getEvenRoundingErrors() {
    return evenRoundingErrors;
  }

  public final int[] getOddCounts() {
    return oddCounts;
  }

  public final int[] getEvenCounts() {
    return evenCounts;
  }

  /**
   * Returns the index of the first pattern that matches the counters closely enough.
   */
  public static int findBestPatternIndex(int[] counters, int[][] patterns) throws NotFoundException {
    // Patterns are tried in order and the first one under the average limit wins, not the lowest
    // variance. If nothing matches, or the list is empty, NotFoundException is thrown.
    for (int index = 0; index < patterns.length; index++) {
      float variance = OneDReader.patternMatchVariance(counters, patterns[index], MAX_INDIVIDUAL_VARIANCE);
      if (variance < MAX_AVG_VARIANCE) {
        return index;
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }

  /**
   * @deprecated use {@link MathUtils#sum(int[])}
   */
  @Deprecated
  public static int sum(int[] counters) {
    return MathUtils.sum(counters);
  }

    public static void decrementMinRoundingError(int[] counters, float[] roundingErrors) {
      int minIndex = 0;
      // Strict < keeps the earliest index on ties, so errors {0.1, -0.3, 0.2, -0.3} pick index 1.
      // roundingErrors needs at least counters.length entries.
      float minError = roundingErrors[0];
      for (int currentIndex = 1; currentIndex < counters.length; currentIndex++) {
        float currentError = roundingErrors[currentIndex];
        if (currentError < minError) {
          minError = currentError;
          minIndex = currentIndex;
        }
      }
      counters[minIndex]--;
    }

    public static void incrementMaxRoundingError(int[] counters, float[] roundingErrors) {
      int maxIndex = 0;
      float maxError = roundingErrors[0];
      // This mirrors the decrement: errors {0.4, 0.1, 0.4} pick index 0, and that count rises by
      // one.
      for (int currentIndex = 1; currentIndex < counters.length; currentIndex++) {
        float currentError = roundingErrors[currentIndex];
        if (currentError > maxError) {
          maxError = currentError;
          maxIndex = currentIndex;
        }
      }
      counters[maxIndex]++;
    }

    // The first two of four counts must make up a fitting share of their sum,
    // and the largest count must stay below ten times the smallest.
    public static boolean isValidRatio(int[] rawOddCounts) {
      int left = rawOddCounts[0] + rawOddCounts[1];
      // The denominator is the sum of the four counts, so all zeros give 0f/0, which is NaN, fails
      // both bounds and returns false. For {5, 5, 1, 1}, 10/12 ≈ 0.833 is in range and 5 < 10 × 1,
      // so the result is true.
      float ratio = (float) left / (rawOddCounts[2] + left + rawOddCounts[3]);

      if (ratio >= MIN_ODD_EVEN_RATIO && ratio <= MAX_ODD_EVEN_RATIO) {
        int maxhz = Integer.MIN_VALUE;
        int minhz = Integer.MAX_VALUE;
        for (int count : rawOddCounts) {
          if (count > maxhz) {
            maxhz = count;
          }
          if (count < minhz) {
            minhz = count;
          }
        }
        return maxhz < 10 * minhz;
      }
      return false;
    }
}
