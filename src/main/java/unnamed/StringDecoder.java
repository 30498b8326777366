/*
 * Narrows the Commons Codec Decoder to a String-to-String decode that may throw DecoderException.
 */
package unnamed;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.Decoder;

public interface StringDecoder extends Decoder {

    String decode(String source) throws DecoderException;
}
