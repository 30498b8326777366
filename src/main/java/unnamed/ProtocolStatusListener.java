package unnamed;

/**
 * Told when the log writer hits a problem (LoganConstants.LoganCodes names and codes).
 */
public interface ProtocolStatusListener {
    void loganProtocolStatus(String msg, int errorCode);
}
