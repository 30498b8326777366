package unnamed;

/**
 * What the app sets up when ActivityResultDispatcher initialises sharing: the SDK itself with the
 * channel, then the keys of each share platform.
 */
public interface ShareConfig {

    void initSDKWithChannel();

    void configWechat();

    void configQQ();

    void configWeibo();
}
