/*
 * Serializes an array of parsed JSON elements, either compactly on one line or expanded with one
 * indented element per line, recursing into each element's own formatting.
 */
package unnamed;

public class JsonArray extends JsonContainer {
    public JsonArray(char[] originalText) {
        super(originalText);
    }

    public static JsonElement2 allocate(char[] originalText) {
        return new JsonArray(originalText);
    }

    @Override
    public String toFormattedJSON(int indent, int level) {
        final StringBuilder out = new StringBuilder();
        String serializedJson = toJSON();
        // Expands when level is above zero or the compact text plus indent would reach
        // MAX_LINE_LENGTH. Example: at level 1 the array expands and passes level 0 on, so short
        // children stay compact.
        if (level > 0 || serializedJson.length() + indent >= MAX_LINE_LENGTH) {
            out.append("[\n");

            boolean first = true;
            for (JsonElement2 e : elements) {
                if (!first) {
                    out.append(",\n");
                } else {
                    first = false;
                }
                appendIndent(out, indent + INDENT_SIZE);
                out.append(e.toFormattedJSON(indent + INDENT_SIZE, level - 1));
            }

            out.append("\n");
            appendIndent(out, indent);
            out.append("]");
        } else {
            out.append(serializedJson);
        }

        return out.toString();
    }

    @Override
    public String toJSON() {
        // Elements are joined by a comma and a space after getPrefix(); an empty array yields the
        // prefix followed by [].
        StringBuilder json = new StringBuilder(getPrefix() + "[");

        boolean first = true;
        for (int i = 0; i < elements.size(); i++) {
            if (!first) {
                json.append(", ");
            } else {
                first = false;
            }
            json.append(elements.get(i).toJSON());
        }

        return json + "]";
    }
}
