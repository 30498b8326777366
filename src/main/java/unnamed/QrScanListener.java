/*
 * Marker interface for QR-scan listeners; it adds nothing to BaseListener.
 */
package unnamed;

public interface QrScanListener extends BaseListener {}
