/*
 * Keeps one EncryptionManager per token in a shared map and wraps JSON event properties in an
 * encrypted envelope built from the TDConfig's secret key. encryptJSON checks the config and its
 * public key. It reuses the cached mEncryptor while it still matches the key's algorithm names,
 * and otherwise searches the registered encryptors, of which only a DefaultEncryptor is added. It
 * then encodes the public key and the serialized properties and returns an object with ekey, pkv
 * and payload. A missing config, key or encryptor, an empty encoding, or any exception returns the
 * original properties unchanged.
 */
package unnamed;

import android.text.TextUtils;

import cn.thinkingdata.analytics.TDConfig;
import cn.thinkingdata.analytics.encrypt.TDSecreteKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 数据加密
 */
public class EncryptionManager {
    private static final Map<String, EncryptionManager> INSTANCES = new HashMap<>();
    private final List<StringHolder> mEncryptors;
    private final TDConfig mConfig;

    private StringHolder mEncryptor;

    private EncryptionManager(TDConfig mConfig) {
        this.mEncryptors = new ArrayList<>();
        this.mConfig = mConfig;
        this.mEncryptors.add(new DefaultEncryptor());
    }

    /**
     * Lookup only: returns null for a token until the two-argument overload has created its
     * manager.
     */
    public static EncryptionManager getInstance(String token) {
        synchronized (INSTANCES) {
            EncryptionManager instances = INSTANCES.get(token);
            return instances;
        }
    }

    /**
     * The config is used only when the token's manager is first created; later calls return the
     * existing manager and ignore the config passed.
     */
    public static EncryptionManager getInstance(String token, TDConfig config) {
        synchronized (INSTANCES) {
            EncryptionManager instances = INSTANCES.get(token);
            if (null == instances) {
                instances = new EncryptionManager(config);
                INSTANCES.put(token, instances);
            }

            return instances;
        }
    }

    private boolean isInvalid(StringHolder encryptor) {
        return TextUtils.isEmpty(encryptor.getSecret()) || TextUtils.isEmpty(encryptor.getToken());
    }

    private boolean isKeyInvalid(TDSecreteKey keys) {
        return keys == null ? true : TextUtils.isEmpty(keys.publicKey);
    }

    public JSONObject encryptJSON(JSONObject properties) {
        try {
            if (mConfig == null) return properties;
            TDSecreteKey keys = mConfig.getSecreteKey();
            if (isKeyInvalid(keys)) return properties;

            // The cached encryptor is searched for again only when it is null or no longer matches
            // the current key's names.
            if (!matches(this.mEncryptor, keys)) {
                this.mEncryptor = this.findEncryptor(keys);
            }

            if (this.mEncryptor == null) return properties;

            String publicKey = keys.publicKey;
            // Drops the "EC:" prefix; indexOf finds the first colon, so for "EC:abc" the key
            // becomes "abc".
            if (publicKey.startsWith("EC:")) {
                publicKey = publicKey.substring(publicKey.indexOf(":") + 1);
            }
            String secretKey = this.mEncryptor.encodeSecret(publicKey);
            if (TextUtils.isEmpty(secretKey)) return properties;

            String payload = this.mEncryptor.encodeToken(properties.toString());
            if (TextUtils.isEmpty(payload)) return properties;

            JSONObject finalObject = new JSONObject();
            finalObject.put("ekey", secretKey);
            finalObject.put("pkv", keys.version);
            finalObject.put("payload", payload);
            return finalObject;
        } catch (Exception e) {
            return properties;
        }
    }

    public StringHolder findEncryptor(TDSecreteKey keys) {
        StringHolder finder = null;
        if (!this.isKeyInvalid(keys)) {
            Iterator iterator = this.mEncryptors.iterator();

            while (iterator.hasNext()) {
                StringHolder encryptor = (StringHolder) iterator.next();
                if (encryptor != null && this.matches(encryptor, keys)) {
                    finder = encryptor;
                    break;
                }
            }
        }
        return finder;
    }

    public boolean matches(StringHolder encryptor, TDSecreteKey keys) {
        // An encryptor matches when its secret equals the key's asymmetricEncryption and its token
        // equals the key's symmetricEncryption; blank values on either side never match.
        return encryptor != null && !this.isKeyInvalid(keys) && !this.isInvalid(encryptor) && encryptor.getSecret().equals(keys.asymmetricEncryption) && encryptor.getToken().equals(keys.symmetricEncryption);
    }
}
