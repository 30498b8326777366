/*
 * Maps the kind of list a post was opened from to a fixed string code used to tag the post's
 * origin. fromPostList picks a code from a type name and, for the "area" type, from the forum type
 * and id. normalize cleans a code that has already been given. Both return DEFAULT_FROM for
 * unknown or empty input.
 */
package unnamed;

/**
 * 帖子来源code
 */
public final class PostFromCodes {

    /**
     * 未知来源
     */
    public static final String DEFAULT_FROM = "0";

    private PostFromCodes() {
    }

    //搜索页面来源
    public static final String SEARCH_FROM = "1001";

    /**
     * Returned for the "area" type when forumDataType is 2.
     */
    public static final String AREA_FORUM_FROM = "1002";

    public static final String CODE_1003 = "1003";
    public static final String CODE_1005 = "1005";
    //来源话题列表
    public static final String TOPIC_FROM = "1006";

    //来源趋势
    public static final String TREND_FROM = "1007";

    public static final String CODE_1008 = "1008";
    public static final String CODE_1009 = "1009";
    public static final String CODE_1010 = "1010";
    public static final String CODE_1011 = "1011";

    /**
     * 根据不同的type取对应的from值，默认为0
     *
     * @param type 指定的类型
     * @return 对应的from值
     */
    public static String fromPostList(String type, int forumDataType, int forumId) {
        // A null type gives the default code, which also keeps the switch from being run on null.
        if (type == null) {
            return DEFAULT_FROM;
        }
        String result;
        switch (type) {
            case "search":
                //来源搜索页面
                result = SEARCH_FROM;
                break;
            case "trend":
                // 来源 趋势
                result = TREND_FROM;
                break;
            case "topic":
                // 来源 话题列表
                result = TOPIC_FROM;
                break;
            // For the "area" type, other forum types use the forum id itself: forumId 37 gives
            // "37", and 0 or below gives "0".
            case "area":
                if (forumDataType == 2) {
                    result = AREA_FORUM_FROM;
                } else {
                    if (forumId > 0) {
                        result = String.valueOf(forumId);
                    } else {
                        result = DEFAULT_FROM;
                    }
                }
                break;
            default:
                result = DEFAULT_FROM;
                break;
        }
        return result;
    }


    /**
     * 为空或只有空白时返回默认来源，否则返回去掉首尾空白的值
     */
    public static String normalize(String fromStr) {
        // Blank or null input gives "0"; otherwise surrounding spaces are trimmed, so " 1002 "
        // becomes "1002".
        return fromStr == null || fromStr.trim().isEmpty()
                ? DEFAULT_FROM
                : fromStr.trim();
    }
}
