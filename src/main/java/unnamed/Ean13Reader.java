/*
 * Decodes the twelve encoded digits of an EAN-13 row after the start guard, recovering the leading
 * digit from the pattern sets used on the left half. Each digit read advances the offset by the
 * summed bar widths left in the shared counters array, and the middle guard is located between the
 * two halves.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.UPCEANReader;

public final class Ean13Reader extends UPCEANReader {

  public static final int[] FIRST_DIGIT_ENCODINGS = {
      0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A
  };

  private final int[] counters = new int[4];

  /**
   * Throws NotFoundException when the six bits match none of the ten encodings.
   */
  private static void determineFirstDigit(StringBuilder resultString, int lgPatternFound) throws NotFoundException {
    for (int d = 0; d < 10; d++) {
      if (lgPatternFound == FIRST_DIGIT_ENCODINGS[d]) {
        resultString.insert(0, (char) ('0' + d));
        return;
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }

  @Override
  public int decodeMiddle(BitArray row,
               int[] startRange,
               StringBuilder resultString) throws NotFoundException {
    int[] counters = this.counters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.getSize();
    int rowOffset = startRange[1];

    // one bit per left-hand digit that matched the second pattern set; together they give the first digit
    int lgPatternFound = 0;

    // Stops early if the row ends, leaving fewer digits in resultString.
    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);
      resultString.append((char) ('0' + bestMatch % 10));
      for (int counter : counters) {
        rowOffset += counter;
      }
      // Matches of 10 or more come from the second set; x = 0 sets bit 5, so the first digit read
      // is the highest bit, and six first-set matches give 0 and a leading 0.
      if (bestMatch >= 10) {
        lgPatternFound |= 1 << (5 - x);
      }
    }

    determineFirstDigit(resultString, lgPatternFound);

    int[] middleRange = findGuardPattern(row, rowOffset, true, MIDDLE_PATTERN);
    rowOffset = middleRange[1];

    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, L_PATTERNS);
      resultString.append((char) ('0' + bestMatch));
      for (int counter : counters) {
        rowOffset += counter;
      }
    }

    return rowOffset;
  }

  @Override
  public BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.EAN_13;
  }

}
