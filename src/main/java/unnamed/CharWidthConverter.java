package unnamed;

/**
 * Half-width to full-width characters (ASCII letters, digits and signs become their full-width
 * forms, a space becomes the ideographic space), so that user names line up with Chinese text.
 */
public class CharWidthConverter {
    public static final CharWidthConverter INSTANCE = new CharWidthConverter();

    public String half2Fullchange(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ') {
                chars[i] = '\u3000';
            } else if (chars[i] > ' ' && chars[i] < '\u007f') {
                chars[i] = (char) (chars[i] + 0xfee0);
            }
        }
        return new String(chars);
    }
}
