// Stand-in for ThinkingData's default event encryptor (analytics SDK, not served by Maven Central), as
// EncryptionManager uses it: token "AES" (the symmetric algorithm), secret "RSA" (the asymmetric one);
// encodeSecret encrypts a fresh AES key with the project's RSA public key, encodeToken encrypts the event
// text with that AES key; both answer Base64, or null when encryption fails.
package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class DefaultEncryptor implements StringHolder {
    private SecretKey aesKey;

    @Override
    public String getToken() {
        return "AES";
    }

    @Override
    public String getSecret() {
        return "RSA";
    }

    @Override
    public synchronized String encodeSecret(String publicKey) {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            SecretKey key = generator.generateKey();
            PublicKey rsaKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, rsaKey);
            String secret = Base64.encodeToString(cipher.doFinal(key.getEncoded()), Base64.NO_WRAP);
            aesKey = key;
            return secret;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public synchronized String encodeToken(String text) {
        if (aesKey == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey);
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
