/*
 * Builds a text result that opens with "(01)", appends digits read through the inherited field
 * decoder and a check digit, then passes the buffer on to decode the remaining formatted fields.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public final class Ai01Parser extends AbstractDecoder {

  private static final int HEADER_LENGTH = 4;

  public Ai01Parser(BitArray information) {
    super(information);
  }

  @Override
  public String parseInformation() throws NotFoundException, FormatException {
    StringBuilder buffer = new StringBuilder();
    buffer.append("(01)");
    int initialGs1codeLength = buffer.length();
    buffer.append(getFieldDecoder().getNumeric(HEADER_LENGTH, HEADER_LENGTH));
    appendCheckDigit(buffer, HEADER_LENGTH + 4, initialGs1codeLength);
    return getFieldDecoder().decodeFormatted(buffer, HEADER_LENGTH + 44);
  }

}
