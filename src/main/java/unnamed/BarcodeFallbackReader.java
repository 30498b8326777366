package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.common.BitArray;

// Decodes a row with the primary reader and falls back to the second reader when that fails.
public final class BarcodeFallbackReader {
    private static final int guardPattern[] = new int[] {1, 1, 2};

    private final LinearBarcodeReader fallbackReader = new LinearBarcodeReader();
    private final RowBarcodeReader primaryReader = new RowBarcodeReader();

    public DecodeResult decodeRow(int rowNumber, BitArray row, int row_start) throws NotFoundException {

        int[] start_end = UpcEanReader.findGuardPattern(row, row_start, false, guardPattern);
        // Any ReaderException from the primary reader is swallowed, so the fallback reader decodes
        // the same guard range instead.
        try {
            return primaryReader.decodeRow(rowNumber, row, start_end);
        } catch (ReaderException re) {
            // Soak up ReaderExceptions and try the fallback reader.
        }
        // A failure here is not caught and leaves the method.
        DecodeResult p = fallbackReader.decodeRow(rowNumber, row, start_end);
        return p;
    }
}
