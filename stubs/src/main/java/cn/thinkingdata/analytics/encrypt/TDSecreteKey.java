// Stand-in for ThinkingData's TDSecreteKey (analytics SDK, not served by Maven Central): the key set used
// to encrypt uploaded events.
package cn.thinkingdata.analytics.encrypt;

public class TDSecreteKey {
    public String publicKey;
    public int version;
    public String symmetricEncryption;
    public String asymmetricEncryption;
}
