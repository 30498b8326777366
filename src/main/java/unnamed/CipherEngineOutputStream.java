package unnamed;

import java.io.OutputStream;

/**
 * Each instance creates its own CipherEngine for the wrapped stream.
 */
public class CipherEngineOutputStream extends BaseCipherOutputStream {

  public CipherEngineOutputStream(OutputStream out) {
    // Takes ownership of out by default.
    this(out, true);
  }

  public CipherEngineOutputStream(OutputStream out, boolean ownStream) {
    super(out, new CipherEngine(false), ownStream);
  }

  public CipherEngineOutputStream(OutputStream out, boolean ownStream, int enc, byte[] seed) {
    super(out, new CipherEngine(enc, seed), ownStream);
  }

}
