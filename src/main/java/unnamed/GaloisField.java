/*
 * Implements arithmetic on the integers modulo size, using a table of generator powers and its
 * inverse log table so that multiplication and inversion become lookups. The constructor fills
 * both tables once, and later calls only read them. Polynomials are built as GaloisPoly, with the
 * zero and one polynomials cached.
 */
package unnamed;

public final class GaloisField {

  public static final GaloisField PDF417_FIELD = new GaloisField(929, 3);

  private final int[] expTable;
  private final int[] logTable;
  private final GaloisPoly zeroPoly;
  private final GaloisPoly onePoly;
  private final int size;
 /**
  * Create a representation of GF(size) using the given generator.
  */
  private GaloisField(int size, int generator) {
    this.size = size;
    expTable = new int[size];
    logTable = new int[size];

    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;

      x = x * generator;

      // Reduces each product at once so x stays below size; e.g. with 929 and 3, 729 × 3 = 2187
      // becomes 329.
      if (x >= size) {
        x = x % size;
      }
    }

    // Zero is never a power of the generator, so logTable[0] is never filled, and logOf and
    // inverse reject zero.
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i;
    }

    zeroPoly = new GaloisPoly(this, new int[] { 0 });
    onePoly = new GaloisPoly(this, new int[] { 1 });
  }

  public int getSize() {
    return size;
  }

  public GaloisPoly getZero() {
    return zeroPoly;
  }

  public GaloisPoly getOne() {
    return onePoly;
  }

  public int add(int a, int b) {
    return (a + b) % size;
  }

  public int subtract(int a, int b) {
    return (a + size - b) % size;
  }

  public int exp(int a) {
    return expTable[a];
  }

  public int logOf(int a) {
    if (a == 0) {
      throw new IllegalArgumentException();
    }
    return logTable[a];
  }

  public int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    return expTable[size - logTable[a] - 1];
  }

  public int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  public GaloisPoly buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zeroPoly;
    }
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new GaloisPoly(this, coefficients);
  }

}
