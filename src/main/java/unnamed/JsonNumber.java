/*
 * A numeric node for the constraint-layout JSON parser that parses its text lazily and caches the
 * value as a float. It writes integral values without a fractional part.
 */
package unnamed;

import androidx.constraintlayout.core.parser.CLElement;

public class JsonNumber extends CLElement {
    /**
     * NaN marks "not parsed yet", so the first getFloat or getInt parses the content and later
     * calls reuse the cache.
     */
    public float floatValue = Float.NaN;

    public JsonNumber(char[] content) {
        super(content);
    }

    public static CLElement allocate(char[] content) {
        return new JsonNumber(content);
    }

    @Override
    public float getFloat() {
        if (Float.isNaN(floatValue)) {
            floatValue = Float.parseFloat(content());
        }
        return floatValue;
    }

    @Override
    public int getInt() {
        if (Float.isNaN(floatValue)) {
            // This parses the text as an integer, so a first call on text such as "1.5" throws
            // NumberFormatException, while getFloat would accept it.
            floatValue = (float) Integer.parseInt(content());
        }
        return (int) floatValue;
    }
    public boolean isInt() {
        float val = getFloat();
        // The value round-trips through int truncation, so 3.0 is integral but 3.5 becomes 3 and
        // fails the comparison.
        return ((float) (int) val) == val;
    }
    public void putValue(float newValue) {
        floatValue = newValue;
    }
    @Override
    public String toFormattedJSON(int indent, int level) {
        StringBuilder stringBuilder = new StringBuilder();
        addIndent(stringBuilder, indent);
        float val = getFloat();
        int ival = (int) val;
        // For example, 2.0 is written as "2" and 2.5 as "2.5".
        if (ival == val) {
            stringBuilder.append(ival);
        } else {
            stringBuilder.append(val);
        }
        return stringBuilder.toString();
    }

    @Override
    public String toJSON() {
        float val = getFloat();
        int ival = (int) val;
        if (ival == val) {
            return "" + ival;
        }
        return "" + val;

    }

    public JsonNumber(float value) {
        // There is no source text here; the value is set directly, so reads never need to parse.
        super(null);
        floatValue = value;
    }
}
