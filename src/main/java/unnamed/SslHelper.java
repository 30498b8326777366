/*
 * Builds TLS socket factories and applies them to OkHttp builders and HttpURLConnections. Every
 * getSslSocketFactory overload goes through getSslSocketFactoryBase, which loads an optional BKS
 * client key store and optional X.509 certificates. It then picks an X509TrustManager (the given
 * one, the first one from the certificate store, or the platform default) and initialises a TLS
 * SSLContext with them. Both addSSL methods use the no-argument variant, which relies on the
 * platform trust store. allowAllVerifier and trustAllManager pass each check to the platform
 * default verifier and trust manager.
 */
package unnamed;

import com.eltetix.basiclib.utils.CrashUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class SslHelper {
    public static HostnameVerifier allowAllVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };
    /**
     * A new platform trust manager is built on each check, so a CertificateException from
     * platformTrustManager shows up as a failed check.
     */
    public static X509TrustManager trustAllManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // getAcceptedIssuers cannot throw a checked exception, so a failure to get the
            // platform manager returns an empty array instead.
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    };

    /**
     * Initialising the factory with a null KeyStore loads the platform's default trusted
     * certificates. Lookup failures are rethrown as CertificateException so that the check methods
     * can pass them on.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager manager = chooseTrustManager(factory.getTrustManagers());
            if (manager == null) {
                throw new CertificateException("No X509TrustManager available");
            }
            return manager;
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e);
        }
    }

    /**
     * Filled by getSslSocketFactoryBase. trustManager can still be null when no X509TrustManager
     * was found, which the OkHttp addSSL checks before use.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    public static OkHttpClient.Builder addSSL(OkHttpClient.Builder builder) {
        try {
            SslConfig sslSocketFactory = getSslSocketFactory();
            // OkHttp needs the factory and its matching trust manager together, so the builder
            // changes only when the config and both fields are non-null. Any failure is logged and
            // the builder is returned unchanged.
            if (sslSocketFactory != null && sslSocketFactory.socketFactory != null && sslSocketFactory.trustManager != null) {
                builder.sslSocketFactory(sslSocketFactory.socketFactory, sslSocketFactory.trustManager);
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
        return builder;
    }

    /**
     * Returns the first X509TrustManager in array order, or null if there is none.
     */
    private static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    public static SslConfig getSslSocketFactory() {
        // The empty certificate array makes prepareTrustManager return null, so the platform trust
        // store is used.
        return getSslSocketFactoryBase(null, null, null, new InputStream[0]);
    }

    /**
     * Runs in this order: key managers, trust managers, then the TLS context. A trustManager
     * argument takes precedence over certificates, but those certificates are still parsed and
     * closed. An exception from any step is logged and gives null.
     */
    private static SslConfig getSslSocketFactoryBase(X509TrustManager trustManager, InputStream bksFile, String password, InputStream... certificates) {
        SslConfig sslConfig = new SslConfig();
        try {
            KeyManager[] keyManagers = prepareKeyManager(bksFile, password);
            TrustManager[] trustManagers = prepareTrustManager(certificates);
            if (trustManager == null) {
                // prepareTrustManager returns null only when no certificates are given; a
                // certificate loading failure throws and makes this method return null.
                if (trustManagers != null) {
                    trustManager = chooseTrustManager(trustManagers);
                } else {
                    // no pinned certificates: use the platform's default trust store
                    TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    defaultFactory.init((KeyStore) null);
                    trustManager = chooseTrustManager(defaultFactory.getTrustManagers());
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom lets the platform supply its default source.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslConfig.socketFactory = sslContext.getSocketFactory();
            sslConfig.trustManager = trustManager;
            return sslConfig;
        } catch (Exception e) {
            CrashUtil.logError(e);
            return null;
        }
    }

    public static HttpURLConnection openConnection(String url) throws IOException {
        // Opens the connection object without connecting. The cast fails for schemes whose
        // connection is not an HttpURLConnection.
        return (HttpURLConnection) new URL(url).openConnection();
    }

    private static KeyManager[] prepareKeyManager(InputStream bksFile, String password) {
        // Client keys are optional. Returning null here makes SSLContext.init search the installed
        // providers for default key managers.
        if (bksFile == null || password == null) {
            return null;
        }
        try {
            // The store type is BKS, and one password unlocks both the store and its keys. Load
            // errors are printed and return null, so the caller goes on with default key managers
            // instead of failing.
            KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static TrustManager[] prepareTrustManager(InputStream... certificates) {
        // Null tells the caller that there is no custom trust store, so it uses the platform
        // default.
        if (certificates == null || certificates.length <= 0) {
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int length = certificates.length;
            int index = 0;
            int alias = 0;
            while (index < length) {
                InputStream certificate = certificates[index];
                int nextAlias = alias + 1;
                // Each certificate is stored under its position as the alias, so three streams get
                // aliases 0, 1 and 2. Each stream is closed right after it is parsed.
                keyStore.setCertificateEntry(Integer.toString(alias), certificateFactory.generateCertificate(certificate));
                if (certificate != null) {
                    try {
                        certificate.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                index++;
                alias = nextAlias;
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            // These managers trust only the certificates added above, not the platform defaults.
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            // Streams not yet closed by the loop are closed here; closing a closed stream has no
            // effect.
            for (InputStream certificate : certificates) {
                if (certificate != null) {
                    try {
                        certificate.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            }
            // The unchecked wrapper lets the catch in getSslSocketFactoryBase log the error and
            // return null.
            throw new IllegalStateException(e);
        }
    }

    public static SslConfig getSslSocketFactory(X509TrustManager trustManager) {
        // Uses the given trust manager with no client keys; a null argument falls back to the
        // platform default.
        return getSslSocketFactoryBase(trustManager, null, null, new InputStream[0]);
    }

    public static SslConfig getSslSocketFactory(InputStream... certificates) {
        // Trusts only the given certificates; a call with no arguments behaves like the
        // no-argument version.
        return getSslSocketFactoryBase(null, null, null, certificates);
    }

    public static HttpURLConnection addSSL(HttpURLConnection connection) {
        try {
            SslConfig sslSocketFactory = getSslSocketFactory();
            // Only HTTPS connections get the factory, and the trust manager inside it is already
            // applied. Plain HTTP connections and failures leave the connection untouched.
            if ((connection instanceof HttpsURLConnection) && sslSocketFactory != null && sslSocketFactory.socketFactory != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory.socketFactory);
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
        return connection;
    }

    public static SslConfig getSslSocketFactory(InputStream bksFile, String password, InputStream... certificates) {
        // Adds a BKS client key store on top of certificate-based trust.
        return getSslSocketFactoryBase(null, bksFile, password, certificates);
    }

    public static SslConfig getSslSocketFactory(InputStream bksFile, String password, X509TrustManager trustManager) {
        // Combines a client key store with a trust manager supplied by the caller instead of
        // certificates.
        return getSslSocketFactoryBase(trustManager, bksFile, password, new InputStream[0]);
    }
}
