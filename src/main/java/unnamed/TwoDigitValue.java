package unnamed;

import com.google.zxing.FormatException;

/**
 * Represents a two-digit value with possible blanks.
 */
public final class TwoDigitValue extends IndexedBase {

    /**
     * Value 10 stands for a blank digit in either position.
     */
    public static final int BLANK = 10;

    private final int tens;
    private final int ones;

    public TwoDigitValue(int row, int tens, int ones) throws FormatException {
        super(row);

        // Each part must be 0 to 9 or BLANK.
        if (tens < 0 || tens > 10 || ones < 0 || ones > 10) {
            throw FormatException.getFormatInstance();
        }

        this.tens = tens;
        this.ones = ones;
    }

    public int getTens() {
        return tens;
    }

    public int getOnes() {
        return ones;
    }

    public int getValue() {
        // Blanks count as 10, so tens 10 and ones 3 give 103; check isBlank first.
        return tens * 10 + ones;
    }

    /**
     * @return true if any part of the value is blank
     */
    public boolean isBlank() {
        return tens == 10 || ones == 10;
    }

    /**
     * @return true if the "tens" part of the value is blank
     */
    public boolean isTensBlank() {
        return tens == 10;
    }

    /**
     * @return true if the "ones" part of the value is blank
     */
    public boolean isOnesBlank() {
        return ones == 10;
    }

}
