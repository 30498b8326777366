package unnamed;

import java.util.List;
import com.google.zxing.common.BitArray;

public final class Ean13Encoder {
  private Ean13Encoder() {
  }

  // Writes the 12-bit values of every pair, most significant bit first; the last pair may lack its second value.
  public static BitArray encode(List<com.google.zxing.oned.rss.expanded.ExpandedPair> pattern) {
    // Value count is 2n - 1, one less when the last right char is null: 3 pairs with a null last right char give
    // 4 values and 48 bits.
    int bgLen = (pattern.size() << 1) - 1;
    int cur = pattern.get(pattern.size() - 1).getRightChar() == null ? bgLen - 1 : bgLen;
    final BitArray encodedBits = new BitArray(12 * cur);
    int position = 0;
    // The first pair writes only its right char value; its left char value is skipped.
    int value = pattern.get(0).getRightChar().getValue();
    // Bits 11 down to 0, most significant first.
    for (int j = 11; j >= 0; j--) {
      if ((value & 1 << j) != 0) {
        encodedBits.set(position);
      }
      position++;
    }
    for (int i = 1; i < pattern.size(); i++) {
      com.google.zxing.oned.rss.expanded.ExpandedPair p = pattern.get(i);
      value = p.getLeftChar().getValue();
      for (int j = 11; j >= 0; j--) {
        if ((value & 1 << j) != 0) {
          encodedBits.set(position);
        }
        position++;
      }
      if (p.getRightChar() != null) {
        value = p.getRightChar().getValue();
        for (int j = 11; j >= 0; j--) {
          if ((value & 1 << j) != 0) {
            encodedBits.set(position);
          }
          position++;
        }
      }
    }
    return encodedBits;
  }
}
