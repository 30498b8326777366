/*
 * Runs Reed-Solomon error correction over the raw bytes read from a symbol's bit matrix, then
 * hands the corrected codewords to the content decoder. The first 20 bytes are corrected as one
 * block of 10 data and 10 check bytes. The low nibble of the first corrected byte then picks the
 * layout of the remaining bytes. Those bytes are corrected as two interleaved halves before the
 * check bytes are dropped and the data bytes are concatenated.
 */
package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

public final class CodewordDecoder {

  private static final int INTERLEAVE_ALL = 0;
  private static final int INTERLEAVE_ODD = 1;
  private static final int INTERLEAVE_EVEN = 2;

  private final ReedSolomonDecoder reedSolomon = new ReedSolomonDecoder(GenericGF.FIELD_256);

  /**
   * Corrects data[offset .. offset+dataBytes+eccBytes) in place, so data must be at least that
   * long. In the interleaved modes only every second byte takes part. For 84+40 bytes that is 62
   * symbols, of which 20 are check symbols.
   */
  private void correctErrors(byte[] data, int offset, int dataBytes, int eccBytes, int mode)
      throws ChecksumException {
    int corruptedSize = dataBytes + eccBytes;
    // 交错模式下只取一半码字
    int divisor = mode == INTERLEAVE_ALL ? 1 : 2;
    int[] corrupted = new int[corruptedSize / divisor];
    for (int j = 0; j < corruptedSize; j++) {
      // INTERLEAVE_ODD takes j = 0, 2, 4… and INTERLEAVE_EVEN takes j = 1, 3, 5…, so the two calls
      // together cover every byte exactly once.
      if (mode == INTERLEAVE_ALL || j % 2 == mode - 1) {
        corrupted[j / divisor] = data[j + offset] & 0xFF;
      }
    }

    try {
      reedSolomon.decode(corrupted, eccBytes / divisor);
    } catch (ReedSolomonException rse) {
      // Any uncorrectable block surfaces as a ChecksumException, aborting the whole decode.
      throw ChecksumException.getChecksumInstance();
    }

    // Only the data positions are written back; the check bytes are left as read, since only the
    // data positions are copied into rawCodewords later.
    for (int j = 0; j < dataBytes; j++) {
      if (mode == INTERLEAVE_ALL || j % 2 == mode - 1) {
        data[j + offset] = (byte) corrupted[j / divisor];
      }
    }
  }

  public DecoderResult decode(BitMatrix bits) throws ChecksumException, FormatException {
    return decode(bits, null);
  }

  public DecoderResult decode(BitMatrix bits, Map<DecodeHintType, ?> hints)
      throws FormatException, ChecksumException {
    byte[] formatData = new FormatInfoReader(bits).readBytes();

    // 数据
    byte[] rawCodewords;

    // 第10-20存储的是纠错码
    correctErrors(formatData, 0, 10, 10, INTERLEAVE_ALL);
    // Read only after the first block is corrected, so the density value is already error-free;
    // values outside 2–5 are rejected.
    int density = formatData[0] & 0x0F;
    switch (density) {
      case 2:
      case 3:
      case 4:
        correctErrors(formatData, 20, 84, 40, INTERLEAVE_ODD);
        correctErrors(formatData, 20, 84, 40, INTERLEAVE_EVEN);
        rawCodewords = new byte[94];
        break;
      case 5:
        correctErrors(formatData, 20, 68, 56, INTERLEAVE_ODD);
        correctErrors(formatData, 20, 68, 56, INTERLEAVE_EVEN);
        rawCodewords = new byte[78];
        break;
      default:
        throw FormatException.getFormatInstance();
    }
    // Bytes 10–19 are check bytes and are skipped: 10 + 84 = 94 or 10 + 68 = 78 bytes reach the
    // content decoder.
    System.arraycopy(formatData, 0, rawCodewords, 0, 10);
    System.arraycopy(formatData, 20, rawCodewords, 10, rawCodewords.length - 10);

    return ContentDecoder.decode(rawCodewords, density);
  }

}
