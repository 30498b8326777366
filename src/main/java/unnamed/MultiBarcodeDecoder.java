/*
 * Finds several barcodes in one image by decoding with a wrapped single-code Reader, then
 * recursively decoding the strips to the left of, above, right of and below each barcode found.
 * Results go into one shared list, once per distinct text, with their points shifted by the crop
 * offsets into whole-image coordinates. A strip is tried only when it is wider or taller than 100
 * pixels, calls nested deeper than depth 4 return at once, and decodeMultiple throws
 * NotFoundException when nothing was found.
 */
package unnamed;

import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.Reader;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.multi.MultipleBarcodeReader;

public final class MultiBarcodeDecoder implements MultipleBarcodeReader {
    private static final int MAX_DEPTH = 4;
    private static final int MIN_CROP_SIZE = 100;
    private final Reader reader;

    public MultiBarcodeDecoder(Reader reader) {
        this.reader = reader;
    }

    private void doDecodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints, List<Result> results, int offsetX,
                                  int offsetY, int currentDepth) {
        // Depths 0 through 4 decode, so one search makes at most 1 + 4 + 16 + 64 + 256 = 341
        // decode calls.
        if (currentDepth > 4) return;
        Result result = null;
        // A ReaderException ends only this branch; the caller still tries its remaining strips.
        try
        {
            result = reader.decode(image, hints);
        }
        catch(ReaderException readerexception) { return; }
        boolean alreadyFound = false;
        // The duplicate check compares text only: a second barcode with the same text elsewhere is
        // not added, but the search still branches around it.
        for (Result i : results) {
            if (i.getText().equals(result.getText())) {
                alreadyFound = true;
                break;
            }
        }
        if (!alreadyFound) {
            results.add(translateResultPoints(result, offsetX, offsetY));
        }
        ResultPoint[] resultPoints = result.getResultPoints();
        if (resultPoints == null || resultPoints.length == 0) {
            return;
        }

        // Bounding box of the points in this crop's own coordinates; it starts inverted so that
        // any real point narrows it, and null points are skipped.
        float minX = image.getWidth();
        float minY = image.getHeight();
        float maxX = 0.0f;
        float maxY = 0.0f;
        for (ResultPoint point : resultPoints) {
            if (point == null) continue;
            float x = point.getX();
            float y = point.getY();
            if (x < minX) {
                minX = x;
            }
            if (y < minY) {
                minY = y;
            }
            if (x > maxX) {
                maxX = x;
            }
            if (y > maxY) {
                maxY = y;
            }
        }
        // Decode left of barcode
        if (minX > 100.0f) {
            // Left and upper strips start at 0, so the offsets pass through unchanged; for
            // example, a box with minX = 180 gives a 180-pixel-wide left strip.
            doDecodeMultiple(image.crop(0, 0, (int) minX, image.getHeight()), hints, results, offsetX, offsetY, currentDepth + 1);
        }
        // Decode above barcode
        if (minY > 100.0f) {
            doDecodeMultiple(image.crop(0, 0, image.getWidth(), (int) minY), hints, results, offsetX, offsetY, currentDepth + 1);
        }
        // Decode right of barcode
        if (maxX < (float)(image.getWidth() - 100)) {
            // Right and lower strips start at maxX or maxY, so that amount is added to the offset;
            // for example, width 640 and maxX = 300 give a 340-pixel-wide strip with offsetX +
            // 300.
            doDecodeMultiple(image.crop((int) maxX, 0, image.getWidth()-(int) maxX, image.getHeight()), hints, results, offsetX + (int)maxX, offsetY, currentDepth + 1);
        }
        // Decode below barcode
        if (maxY < (float)(image.getHeight() - 100)) {
            doDecodeMultiple(image.crop(0, (int) maxY, image.getWidth(), image.getHeight()-(int) maxY), hints, results, offsetX, offsetY + (int)maxY, currentDepth + 1);
        }
    }

    /**
     * Returns the same Result when it has no point array; otherwise it builds a copy with each
     * non-null point shifted, keeping the text, raw bytes, bit count, format, timestamp and
     * metadata.
     */
    private static Result translateResultPoints(Result result, int xOffset, int yOffset) {
        ResultPoint[] oldResultPoints = result.getResultPoints();
        if (oldResultPoints == null) {
            return result;
        }
        ResultPoint[] newResultPoints = new ResultPoint[oldResultPoints.length];
        for (int i = 0; i < oldResultPoints.length; i++) {
            ResultPoint oldPoint = oldResultPoints[i];
            if (oldPoint != null) {
                newResultPoints[i] = new ResultPoint(oldPoint.getX() + (float)xOffset, oldPoint.getY() + (float)yOffset);
            }
        }
        Result newResult = new Result(result.getText(), result.getRawBytes(), result.getNumBits(), newResultPoints,
                result.getBarcodeFormat(), result.getTimestamp());
        newResult.putAllMetadata(result.getResultMetadata());
        return newResult;
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        return decodeMultiple(image, null);
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        // An empty list after the search is reported as NotFoundException rather than as an empty
        // array.
        List<Result> results = new ArrayList<>();
        doDecodeMultiple(image, hints, results, 0, 0, 0);
        if (results.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results.toArray(new Result[results.size()]);
    }
}
