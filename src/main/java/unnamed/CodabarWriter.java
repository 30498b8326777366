package unnamed;

/**
 * Encodes contents as a CODABAR bar pattern.
 */
public final class CodabarWriter extends BaseBarcodeWriter {

  /**
   * Start and end guards must both come from this set or both from ALT_START_END_CHARS; a mixed
   * pair is rejected.
   */
  private static final char[] START_END_CHARS = {'A', 'B', 'C', 'D'};
  private static final char[] ALT_START_END_CHARS = {'T', 'N', '*', 'E'};
  private static final char[] EXTRA_CHARS = {'/', ':', '+', '.'};
  private static final char DEFAULT_GUARD = START_END_CHARS[0];

  @Override
  public boolean[] encode(String contents) {

    int length = contents.length();
    // Inputs of 0 or 1 characters cannot hold both guards, so they are wrapped. For example, ""
    // becomes "AA" and "5" becomes "A5A".
    if (length < 2) {
      // Can't have a start/end guard, so tentatively add default guards
      contents = DEFAULT_GUARD + contents + DEFAULT_GUARD;
    } else {
      // Verify input and calculate decoded length.
      char firstChar = Character.toUpperCase(contents.charAt(0));
      char lastChar = Character.toUpperCase(contents.charAt(length - 1));
      boolean startsNormal = CodabarDecoder.contains(START_END_CHARS, firstChar);
      boolean endsNormal = CodabarDecoder.contains(START_END_CHARS, lastChar);
      boolean startsAlt = CodabarDecoder.contains(ALT_START_END_CHARS, firstChar);
      boolean endsAlt = CodabarDecoder.contains(ALT_START_END_CHARS, lastChar);
      // Guard checks use the upper-cased ends, so lower-case guards such as "a12b" are accepted.
      if (startsNormal) {
        if (!endsNormal) {
          throw new IllegalArgumentException("Invalid start/end guards: " + contents);
        }
        // else already has valid start/end
      } else if (startsAlt) {
        if (!endsAlt) {
          throw new IllegalArgumentException("Invalid start/end guards: " + contents);
        }
        // else already has valid start/end
      } else {
        // Doesn't start with a guard
        if (endsNormal || endsAlt) {
          throw new IllegalArgumentException("Invalid start/end guards: " + contents);
        }
        // else doesn't end with guard either, so add a default
        contents = DEFAULT_GUARD + contents + DEFAULT_GUARD;
      }
    }

    // The start character and the end character are decoded to 10 length each.
    int resultLength = 20;
    // Only interior characters are counted here. For example, "A1/A" gives 20 + 9 + 10 = 39 before
    // the gaps.
    for (int i = 1; i < contents.length() - 1; i++) {
      if (Character.isDigit(contents.charAt(i)) || contents.charAt(i) == '-' || contents.charAt(i) == '$') {
        resultLength += 9;
      } else if (CodabarDecoder.contains(EXTRA_CHARS, contents.charAt(i))) {
        resultLength += 10;
      } else {
        throw new IllegalArgumentException("Cannot encode : '" + contents.charAt(i) + "'");
      }
    }

    // A blank is placed between each character.
    resultLength += contents.length() - 1;

    boolean[] result = new boolean[resultLength];
    int position = 0;
    for (int index = 0; index < contents.length(); index++) {
      char c = Character.toUpperCase(contents.charAt(index));
      // Alternate guards are mapped only at the two ends, so an interior 'E' or '*' was already
      // rejected above.
      if (index == 0 || index == contents.length() - 1) {
        // Alternative start/end chars are encoded as A, B, C and D.
        switch(c) {
          case 'T':
            c = 'A';
            break;
          case 'N':
            c = 'B';
            break;
          case '*':
            c = 'C';
            break;
          case 'E':
            c = 'D';
            break;
          default:
        }
      }
      int code = 0;
      for (int i = 0; i < CodabarDecoder.ALPHABET.length; i++) {
        // Found any, because I checked above.
        if (c == CodabarDecoder.ALPHABET[i]) {
          code = CodabarDecoder.ENCODINGS[i];
          break;
        }
      }
      boolean color = true;
      int counter = 0;
      int bit = 0;
      // Bits are read from bit 6 down. A 1 bit writes two modules of the same color and a 0 bit
      // writes one. Colors alternate, starting with a bar.
      while (bit < 7) { // A character consists of 7 digit.
        result[position] = color;
        position++;
        if (((code >> (6 - bit)) & 1) == 0 || counter == 1) {
          color = !color; // Flip
          bit++;
          counter = 0;
        } else {
          counter++;
        }
      }
      // There is no trailing gap after the last character, which matches the length counted above.
      if (index < contents.length() - 1) {
        result[position] = false;
        position++;
      }
    }
    return result;
  }
}
