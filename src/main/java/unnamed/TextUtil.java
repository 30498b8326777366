package unnamed;

/**
 * Text helpers of the publish screens.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /** The text without leading and trailing whitespace (Unicode spaces included), never null. */
    public static String trim(String text) {
        if (text == null) {
            return "";
        }
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.substring(start, end);
    }
}
