/*
 * Renders a string as a one-dimensional barcode in a BitMatrix. Each subclass supplies the module
 * pattern through encode(String), and appendRuns can build that pattern from alternating run
 * lengths. The public encode checks the input and takes the side margin from the MARGIN hint or
 * getDefaultMargin. renderResult then scales the pattern horizontally to the requested width and
 * fills it to full height.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.Writer;

public abstract class BaseBarcodeWriter implements Writer {
    /**
     * Writes each run length as a block of modules, flipping the colour between runs and starting
     * with color, and returns the number of modules written. For example, encodings {2,1} with
     * color true at pos 0 writes true,true,false and returns 3. The caller must size result to
     * hold every run.
     */
    public static int appendRuns(boolean[] result, int pos, int[] encodings, boolean color) {
        int added = 0;
        int[] runs = encodings;
        int runCount = encodings.length;
        boolean current = color;
        for (int runIndex = 0; runIndex < runCount; ++runIndex) {
            int runLength = runs[runIndex];
            for (int j = 0; j < runLength; ++j) {
                result[pos] = current;
                pos++;
            }
            added += runLength;
            current = !current;
        }
        return added;
    }

    private static BitMatrix renderResult(boolean[] code, int width, int height, int sidesMargin) {
        int inputWidth = code.length;
        int fullWidth = inputWidth + sidesMargin;
        int outputWidth = Math.max(width, fullWidth);
        int outputHeight = Math.max(1, height);
        // The pattern is scaled by a whole-number factor and centred. For example, with 95
        // modules, margin 10 and width 200: fullWidth is 105, multiple is 200/105=1, and
        // leftPadding is (200-95)/2=52. A width below fullWidth is raised to fullWidth, so
        // multiple is at least 1.
        int multiple = outputWidth / fullWidth;
        int leftPadding = (outputWidth - inputWidth * multiple) / 2;
        BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        int i = 0;
        for (int x = leftPadding; i < inputWidth; x += multiple) {
            if (code[i]) {
                output.setRegion(x, 0, multiple, outputHeight);
            }
            i++;
        }
        return output;
    }

    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return this.encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (width >= 0 && height >= 0) {
            int sidesMargin = this.getDefaultMargin();
            if (hints != null && hints.containsKey(EncodeHintType.MARGIN)) {
                // The hint value is read through toString, so an Integer or a numeric String both
                // work; any other text makes parseInt throw NumberFormatException.
                sidesMargin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            boolean[] code = this.encode(contents);
            return renderResult(code, width, height, sidesMargin);
        } else {
            throw new IllegalArgumentException("Negative size is not allowed. Input: " + width + 'x' + height);
        }
    }

    public abstract boolean[] encode(String contents);

    public int getDefaultMargin() {
        return 10;
    }
}
