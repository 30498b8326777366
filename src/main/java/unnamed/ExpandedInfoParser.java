/*
 * Returns a row's decoded information by running the inherited field parser on an empty buffer
 * with the fixed PARSE_MODE value; parser failures propagate as NotFoundException or
 * FormatException.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class ExpandedInfoParser extends ExpandedDecoder {

    private static final int PARSE_MODE = 5;

    public ExpandedInfoParser(BinaryRow row) {
        super(row);
    }

    @Override
    public String parseInformation() throws NotFoundException, FormatException {
        StringBuilder sb = new StringBuilder();
        return getFieldParser().parse(sb, PARSE_MODE);
    }

}
