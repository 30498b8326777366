/*
 * Encodes UPC-A barcodes by reusing an EAN-13 writer. A UPC-A number with a leading zero added is
 * the matching EAN-13 number, which gives the same bars.
 */
package unnamed;

import com.google.zxing.Writer;
import com.google.zxing.oned.EAN13Writer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;
import com.google.zxing.common.BitMatrix;

/**
 * This object renders an UPC-A code as a {@link BitMatrix}.
 */
public final class UpcAWriter implements Writer {

  private final EAN13Writer encoder;

  public UpcAWriter() {
    encoder = new EAN13Writer();
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
    // Encodes without hints.
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents,
                          BarcodeFormat format,
                          int width,
                          int height,
                          Map<EncodeHintType, ?> hints) throws WriterException {

    // Only UPC_A is accepted; any other format fails before encoding starts.
    if (format != BarcodeFormat.UPC_A) {
      throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
    }
    // Adding "0" in front turns the 11- or 12-digit UPC-A content into 12 or 13 EAN-13 digits, and
    // the EAN-13 writer checks the length and the check digit.
    return encoder.encode('0' + contents, BarcodeFormat.EAN_13, width, height, hints);
  }
}
