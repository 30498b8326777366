/*
 * Subclasses of BaseBarcodeWriter that inherit this report a default margin of 9.
 */
package unnamed;

public abstract class DefaultMarginDecoration extends BaseBarcodeWriter {
   @Override
   public int getDefaultMargin() {
      return 9;
   }
}
