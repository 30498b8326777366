/*
 * Provides a token and a secret, each with a string-encoding method.
 */
package unnamed;

public interface StringHolder {

    String getToken();

    String encodeToken(String token);

    String getSecret();

    String encodeSecret(String secret);

}
