/*
 * Holds string keys for push messages, the user id and an online status value, plus the names of
 * the per-type notification switches.
 */
package unnamed;

public class PushKeys {
    public static final String CHANNEL_MSG_KEY             = "channel_msg";
    public static final String UM_MSG_KEY             = "um_msg";
    public static final String USER_ID_KEY             = "user_id";
    public static final String ONLINE_STATUS             = "ONLINE";
    /**
     * Every switch key below ends with this same text.
     */
    public static final String SWITCH_SUFFIX             = "_SWITCH";
    public static final String COMMENT_SWITCH             = "KJQ_COMMENT_SWITCH";
    public static final String FOLLOW_SWITCH             = "KJQ_FOLLOW_SWITCH";
    public static final String ASSISTANT_SWITCH             = "KJQ_ASSISTANT_SWITCH";
    public static final String CHAT_SWITCH             = "KJQ_CHAT_SWITCH";
    public static final String LIKE_SWITCH             ="KJQ_LIKE_SWITCH";
    public static final String TOOL_SWITCH             = "KJQ_TOOL_SWITCH";
}
