/*
 * Reads a number from a span of the row, lets a subclass write a header for it and turn it into a
 * value, then appends that value zero-padded to six digits.
 */
package unnamed;

public abstract class AbstractBarcodeSegment extends RowFieldDecoder {
    public AbstractBarcodeSegment(BinaryRow row) {
        super(row);
    }

    public final void appendFormatted(StringBuilder buffer, int offset, int length) {
        int pairCode = getNumericReader().readNumber(offset, length);
        appendHeader(buffer, pairCode);

        int digitSum = computeValue(pairCode);

        // pad the value with leading zeros to six digits
        int divisor = 100000;
        // Example: 42 gets a zero for each divisor from 100000 down to 100, giving "000042"; a
        // value of 0 gets five zeros and then "0".
        for (int c = 0; c < 5; c++) {
            if (digitSum / divisor == 0) {
                buffer.append('0');
            }
            divisor /= 10;
        }
        buffer.append(digitSum);
    }

    public abstract void appendHeader(StringBuilder buffer, int pairCode);

    public abstract int computeValue(int pairCode);
}
