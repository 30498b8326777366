/*
 * Declares a barcode decoder contract: decode a binary bitmap, optionally steered by a map of
 * decoding hints, and reset state between scans.
 */
package unnamed;

import com.google.zxing.Result;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;
import com.google.zxing.BinaryBitmap;

public interface BarcodeReader {
    Result decode(BinaryBitmap binaryBitmap) throws NotFoundException, ChecksumException, FormatException;

    /**
     * The hint map carries per-call decoding options keyed by DecodeHintType.
     */
    Result decode(BinaryBitmap binaryBitmap, Map<DecodeHintType, ?> map) throws NotFoundException, ChecksumException, FormatException;

    void reset();
}
