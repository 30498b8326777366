/*
 * Chooses a concrete decoder for an expanded bit stream by reading its leading bits. Each decoder
 * receives the bit array together with a GeneralAppIdDecoder built over that same array.
 * Subclasses implement parseInformation and read their input through getInformation and
 * getFieldParser.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public abstract class ExpandedDecoder {

    private final BitArray information;
    private final GeneralAppIdDecoder fieldParser;

    public ExpandedDecoder(BitArray information) {
        this.information = information;
        // The field parser wraps the same BitArray instance that is stored above, so both getters
        // expose one shared input.
        this.fieldParser = new GeneralAppIdDecoder(information);
    }

    /**
     * Checks run from the shortest prefix to the longest. If bit 1 is set, Ai01Parser is chosen.
     * Otherwise, if bit 2 is clear, ExpandedInfoParser is chosen. Only when bit 1 is clear and bit
     * 2 is set does the method read wider values, all starting at bit 1.
     */
    public static ExpandedDecoder createDecoder(BitArray information) {
        if (information.get(1)) {
            return new Ai01Parser(information);
        } else if (!information.get(2)) {
            return new ExpandedInfoParser(information);
        }
        int fourBitEncodationMethod = GeneralAppIdDecoder.extractNumericValueFromBitArray(information, 1, 4);
        switch (fourBitEncodationMethod) {
            case 4:
                return new AI013103decoder(information);
            case 5:
                return new AI01320xDecoder(information);
        }
        // Reached only when the 4-bit value was neither 4 nor 5. The 5-bit read starts at the same
        // bit, so it extends the prefix that was just tested.
        int fiveBitEncodationMethod = GeneralAppIdDecoder.extractNumericValueFromBitArray(information, 1, 5);
        switch (fiveBitEncodationMethod) {
            case 12:
                return new AI01392xDecoder(information);
            case 13:
                return new AI01393xDecoder(information);
        }
        // The codes 56 to 63 pair the strings 310 and 320 with 11, 13, 15 and 17. The first string
        // alternates on every code, and the second advances every two codes. For example, 58 gives
        // 310 with 13 and 61 gives 320 with 15.
        int sevenBitEncodationMethod = GeneralAppIdDecoder.extractNumericValueFromBitArray(information, 1, 7);
        switch (sevenBitEncodationMethod) {
            case 56:
                return new AI013x0x1xDecoder(information, "310", "11");
            case 57:
                return new AI013x0x1xDecoder(information, "320", "11");
            case 58:
                return new AI013x0x1xDecoder(information, "310", "13");
            case 59:
                return new AI013x0x1xDecoder(information, "320", "13");
            case 60:
                return new AI013x0x1xDecoder(information, "310", "15");
            case 61:
                return new AI013x0x1xDecoder(information, "320", "15");
            case 62:
                return new AI013x0x1xDecoder(information, "310", "17");
            case 63:
                return new AI013x0x1xDecoder(information, "320", "17");
        }
        // A prefix that matches none of the cases ends here, and the message includes the bit
        // array's string form.
        throw new IllegalStateException("unknown decoder: " + information);
    }

    /**
     * Parses the information given to this decoder.
     *
     * @return String of the parsed information
     */
    public abstract String parseInformation() throws NotFoundException, FormatException;

    public final GeneralAppIdDecoder getFieldParser() {
        return this.fieldParser;
    }

    public final BitArray getInformation() {
        return this.information;
    }

}
