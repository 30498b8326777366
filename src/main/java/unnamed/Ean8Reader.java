/*
 * Decodes the middle of an EAN-8 row into eight digits. It reads four digits, finds the middle
 * guard, then reads four more, appending each digit to result. It returns the row offset just past
 * the last digit.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * <p>Implements decoding of the EAN-8 UPC/EAN format.</p>
 */
public final class Ean8Reader extends UpcEanReader {

  private final int[] counters = new int[4];

  @Override
  public int decodeMiddle(BitArray row,
                          int[] startRange,
                          StringBuilder result) throws NotFoundException {

    // The counters array is a field that gets reused on every call. It is zeroed here before
    // decodeDigit fills in the four run widths for each digit.
    int[] counters = this.counters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.getSize();
    int rowOffset = startRange[1];

    // The loop stops early if the offset reaches the row end, so fewer than four digits can be
    // appended. Adding the four widths moves the offset past the digit just read.
    for (int i = 0; i < 4 && rowOffset < end; i++) {
      int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, UpcEanReader.L_PATTERNS);
      result.append((char) ('0' + bestMatch));
      for (int counter : counters) {
        rowOffset += counter;
      }
    }

    // The search for the middle guard starts right after the left digits. The digits that follow
    // are read from the guard's end.
    int[] middleRange = UpcEanReader.findGuardPattern(row, rowOffset, true, UpcEanReader.MIDDLE_PATTERN);
    rowOffset = middleRange[1];

    for (int i = 0; i < 4 && rowOffset < end; i++) {
      int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, UpcEanReader.L_PATTERNS);
      result.append((char) ('0' + bestMatch));
      for (int counter : counters) {
        rowOffset += counter;
      }
    }

    return rowOffset;
  }

  @Override
  public BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.EAN_8;
  }

}
