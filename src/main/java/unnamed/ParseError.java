/*
 * Holds a parse error message and its position, shown by toString as "position: message"; the
 * varargs constructor formats the message with String.format, so a bad pattern or too few args
 * throws there.
 */
package unnamed;

public class ParseError {
    private int position;
    private String errorMessage;

    public ParseError(int position, String errorMessage) {
        this.position = position;
        this.errorMessage = errorMessage;
    }

    public ParseError(int position, String errorFormat, Object... args) {
        this.errorMessage = String.format(errorFormat, args);
        this.position = position;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public int getPosition() {
        return this.position;
    }

    @Override
    public String toString() {
        return this.position + ": " + this.errorMessage;
    }
}
