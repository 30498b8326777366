package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import com.google.zxing.oned.OneDReader;
import com.google.zxing.oned.UPCAReader;
import com.google.zxing.oned.UPCEReader;

/**
 * <p>
 * A reader that can read all available UPC/EAN formats. If a caller wants to try to
 * read all such formats, it is most efficient to use this implementation rather than invoke
 * individual readers.
 * </p>
 *
 * @see Ean13Reader
 * @see UPCAReader
 */
public final class MultiFormatUpcEanReader extends OneDReader {

    private final UpcEanReader[] readers;

    public MultiFormatUpcEanReader(Map<DecodeHintType,?> hints) {
        Collection<BarcodeFormat> formats = hints == null ? null :
                (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        Collection<UpcEanReader> readers = new ArrayList<UpcEanReader>();
        if (formats != null) {
            // Requesting EAN_13 skips the UPC-A reader even if UPC_A is also requested, because
            // the EAN-13 reader also reads UPC-A codes and decodeRow converts them.
            if (formats.contains(BarcodeFormat.EAN_13)) {
                readers.add(new Ean13Reader());
            } else if (formats.contains(BarcodeFormat.UPC_A)) {
                readers.add(new UPCAReader());
            }
            if (formats.contains(BarcodeFormat.EAN_8)) {
                readers.add(new Ean8Reader());
            }
            if (formats.contains(BarcodeFormat.UPC_E)) {
                readers.add(new UPCEReader());
            }
        }
        // Reached with no hints, or with hints naming none of these four formats. UPC-A is still
        // covered through the EAN-13 reader and the conversion in decodeRow.
        if (readers.isEmpty()) {
            readers.add(new Ean13Reader());
            readers.add(new Ean8Reader());
            readers.add(new UPCEReader());
        }
        this.readers = readers.toArray(new UpcEanReader[readers.size()]);
    }

    @Override
    public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType,?> hints)
            throws NotFoundException {

        // Compute this location once and reuse it on multiple implementations
        int[] startGuardPattern = UpcEanReader.getRowCounters(row);

        // Readers run in the order fixed by the constructor, and the first that does not throw
        // wins. Only ReaderException moves on to the next reader; other exceptions propagate.
        for (UpcEanReader reader : readers) {
            try {
                Result result = reader.decodeRow(rowNumber, row, startGuardPattern, hints);
                // Special case: a 12-digit code encoded in UPC-A is identical to a "0"
                // followed by those 12 digits encoded as EAN-13. Each will recognize such a code,
                // UPC-A as a 12-digit string and EAN-13 as a 13-digit string starting with "0".
                // Individually these are correct and their readers will both read such a code
                // and correctly call it EAN-13, or UPC-A, respectively.
                //
                // In this case, if we've been looking for both types, we'd like to call it
                // a UPC-A code. But for efficiency we only run the EAN-13 decoder to also read
                // UPC-A. So we special case it here, and convert an EAN-13 result to a UPC-A
                // result if appropriate.
                //
                // But, don't return UPC-A if UPC-A was not a requested format!
                boolean ean13MayBeUPCA =
                        result.getBarcodeFormat() == BarcodeFormat.EAN_13 &&
                                result.getText().charAt(0) == '0';
                // Read from this call's hints, not the constructor's. A null value means any
                // format may be returned.
                Collection<BarcodeFormat> possibleFormats =
                        hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
                boolean canReturnUPCA = possibleFormats == null || possibleFormats.contains(BarcodeFormat.UPC_A);

                // Example: EAN-13 text "0123456789012" becomes UPC-A text "123456789012". Raw
                // bytes and result points are kept as they are.
                if (ean13MayBeUPCA && canReturnUPCA) {
                    // Transfer the metdata across
                    Result resultUPCA = new Result(result.getText().substring(1),
                            result.getRawBytes(),
                            result.getResultPoints(),
                            BarcodeFormat.UPC_A);
                    resultUPCA.putAllMetadata(result.getResultMetadata());
                    return resultUPCA;
                }
                return result;
            } catch (ReaderException re) {
                // continue
            }
        }

        // Thrown only when every reader failed with a ReaderException.
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public void reset() {
        for (UpcEanReader reader : readers) {
            reader.reset();
        }
    }

}
