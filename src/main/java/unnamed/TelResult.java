/*
 * Holds the number, tel URI and title of a scanned phone entry, with TEL passed up as its
 * ParsedResultType.
 */
package unnamed;

import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ParsedResult;

/**
 * Represents a parsed result that encodes a telephone number.
 */
public final class TelResult extends ParsedResult {

    private final String number;
    private final String telURI;
    private final String title;

    public TelResult(String number, String telURI, String title) {
        super(ParsedResultType.TEL);
        this.number = number;
        this.telURI = telURI;
        this.title = title;
    }

    @Override
    public String getDisplayResult() {
        // ParsedResult.maybeAppend skips null or empty values and puts a newline between entries,
        // so the text is the number, then the title.
        StringBuilder result = new StringBuilder(20);
        maybeAppend(number, result);
        maybeAppend(title, result);
        return result.toString();
    }

    public String getNumber() {
        return number;
    }

    public String getTelURI() {
        return telURI;
    }

    public String getTitle() {
        return title;
    }

}
