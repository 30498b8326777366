package unnamed;

import java.io.OutputStream;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.BaseNCodecOutputStream;

/**
 * Each instance creates its own Base64 codec for the wrapped stream.
 */
public class CipherEngineOutputStream extends BaseNCodecOutputStream {

  public CipherEngineOutputStream(OutputStream out) {
    // Encodes by default (the flag is the codec's doEncode).
    this(out, true);
  }

  public CipherEngineOutputStream(OutputStream out, boolean ownStream) {
    super(out, new Base64(false), ownStream);
  }

  public CipherEngineOutputStream(OutputStream out, boolean ownStream, int enc, byte[] seed) {
    super(out, new Base64(enc, seed), ownStream);
  }

}
