/*
 * Encodes a string as an Aztec symbol and scales it into a bit matrix at least as large as the
 * requested size. The hint-taking encode reads the charset, error-correction percentage and layer
 * count from the hints, using ISO-8859-1, 33 and 0 when a hint is absent. The private encode then
 * checks the format, turns the text into bytes and runs the Aztec encoder. renderResult enlarges
 * each module by one whole-number factor and centers the symbol.
 */
package unnamed;

import com.google.zxing.aztec.encoder.Encoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.Writer;

/**
 * This object renders an Aztec code as a {@link BitMatrix}.
 */
public final class AztecBarcodeWriter implements Writer {

  private static BitMatrix renderResult(AztecCode code, int width, int height) {
    BitMatrix input = code.getMatrix();
    if (input == null) {
      throw new IllegalStateException();
    }
    int inputWidth = input.getWidth();
    int inputHeight = input.getHeight();
    // The output is never smaller than the symbol, so a requested size of 0 gives the symbol at
    // scale 1.
    int outputWidth = Math.max(width, inputWidth);
    int outputHeight = Math.max(height, inputHeight);

    // One factor serves both axes, which keeps modules square. For a 23x23 symbol and a 100x80
    // request, the factor is min(4, 3) = 3, the left padding is (100 - 69) / 2 = 15 and the top
    // padding is (80 - 69) / 2 = 5.
    int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
    int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

    BitMatrix output = new BitMatrix(outputWidth, outputHeight);

    for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
      // Write the contents of this row of the barcode
      for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
        if (input.get(inputX, inputY)) {
          // Each dark module becomes a filled block of multiple by multiple pixels, starting at
          // its scaled and padded corner.
          output.setRegion(outputX, outputY, multiple, multiple);
        }
      }
    }

    return output;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents,
                          BarcodeFormat format,
                          int width, int height,
                          Map<EncodeHintType, ?> hints) {

    Charset charset = StandardCharsets.ISO_8859_1;
    int eccPercent = 33;
    int layers = 0;
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        // Charset.forName throws when the name is unknown or unsupported.
        charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        // Integer.parseInt throws NumberFormatException when the hint is not an integer.
        eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
        layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
      }
    }
    return encode(contents, format, width, height, charset, eccPercent, layers);
  }

  private static BitMatrix encode(String contents,
                                  BarcodeFormat format,
                                  int width, int height,
                                  Charset charset,
                                  int eccPercent,
                                  int layers) {
    if (format != BarcodeFormat.AZTEC) {
      // The format is checked before any bytes are encoded.
      throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
    }
    byte[] contentsBytes = contents.getBytes(charset);

    AztecCode aztec = Encoder.encode(contentsBytes, eccPercent, layers);
    return renderResult(aztec, width, height);
  }
}
