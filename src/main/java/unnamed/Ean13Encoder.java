package unnamed;

import java.util.List;
import com.google.zxing.common.BitArray;

public final class Ean13Encoder {
  private Ean13Encoder() {
  }

  // Writes the 12-bit values of every pair, most significant bit first; the last pair may lack its second value.
  public static BitArray encode(List<hu0> pattern) {
    // Value count is 2n - 1, one less when the last c() is null: 3 pairs with a null last c() give
    // 4 values and 48 bits.
    int bgLen = (pattern.size() << 1) - 1;
    int cur = pattern.get(pattern.size() - 1).c() == null ? bgLen - 1 : bgLen;
    final BitArray encodedBits = new BitArray(12 * cur);
    int position = 0;
    // The first pair writes only its c() value; its b() value is skipped.
    int value = pattern.get(0).c().getValue();
    // Bits 11 down to 0, most significant first.
    for (int j = 11; j >= 0; j--) {
      if ((value & 1 << j) != 0) {
        encodedBits.set(position);
      }
      position++;
    }
    for (int i = 1; i < pattern.size(); i++) {
      hu0 p = pattern.get(i);
      value = p.b().getValue();
      for (int j = 11; j >= 0; j--) {
        if ((value & 1 << j) != 0) {
          encodedBits.set(position);
        }
        position++;
      }
      if (p.c() != null) {
        value = p.c().getValue();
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
