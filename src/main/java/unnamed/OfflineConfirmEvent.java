package unnamed;

import com.eltetix.librarycommon.entity.BookOrderDetail;

/**
 * A ticket order waiting for the verifier's confirmation: the order, the order number typed in
 * (null when scanned) and the scanned QR text (null when typed).
 */
public class OfflineConfirmEvent {
    public final BookOrderDetail bookOrder;
    public final String extraData;
    public final String scanResult;

    public OfflineConfirmEvent(BookOrderDetail bookOrder, String extraData, String scanResult) {
        this.bookOrder = bookOrder;
        this.extraData = extraData;
        this.scanResult = scanResult;
    }
}
