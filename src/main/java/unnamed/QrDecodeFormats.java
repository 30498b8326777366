package unnamed;

import com.google.zxing.BarcodeFormat;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The barcode formats the scan screen can ask QrCaptureHelper to read, in four groups: QR codes,
 * the one-dimensional product and industrial codes, the other two-dimensional codes, and the rest.
 */
public final class QrDecodeFormats {

    public static final Set<BarcodeFormat> MAIN_FORMATS =
            Collections.unmodifiableSet(EnumSet.of(BarcodeFormat.QR_CODE));

    public static final Set<BarcodeFormat> SECONDARY_FORMATS = Collections.unmodifiableSet(EnumSet.of(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));

    public static final Set<BarcodeFormat> EXTENDED_FORMATS = Collections.unmodifiableSet(EnumSet.of(
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417));

    public static final Set<BarcodeFormat> OTHER_FORMATS = Collections.unmodifiableSet(EnumSet.of(
            BarcodeFormat.MAXICODE, BarcodeFormat.UPC_EAN_EXTENSION));

    private QrDecodeFormats() {
    }
}
