/*
 * Holds the string keys that name events passed between screens, plus a block of extra names that
 * copy an existing key's value instead of holding a new string. A key is only a String, so any two
 * fields with equal values stand for the same event, and senders and receivers must reference the
 * same constant or an alias of it. Some fields are final and some are not, and that decides
 * whether a key is a compile-time constant and how an alias that copies it behaves.
 */
package unnamed;

/**
 * 该类主要存放事件的key
 */
public class EventKeys {

    /**
     * Fields without final, like this one, are not compile-time constants: they cannot serve as
     * case labels in a switch on an event name, and they could be reassigned while the program
     * runs.
     */
    public static String EVENT_COMMENT_TO_TOP = "EVENT_COMMENT_TO_TOP";
    public static String EVENT_POST_DELETE_COMMENT = "EVENT_POST_DELETE_COMMENT";
    /**
     * 删除
     */
    public static String EVENT_TO_REMOVE_POST = "EVENT_TO_REMOVE_POST";
    /**
     * Also reachable as BLACK_STATE_CHANGED, which copies this value further down.
     */
    public static String EVENT_TO_UN_BLACK_OTHER = "EVENT_TO_UN_BLACK_OTHER";
    public static String EVENT_TO_GOODS_STOCK = "EVENT_TO_GOODS_STOCK";
    public static String EXCHANGE_SUCCESS = "EXCHANGE_SUCCESS";
    public static String OFF_TOP_VIEW_PROGRESS = "OFF_TOP_VIEW_PROGRESS";
    /**
     * A game page's app bar asks its page for the header state (OffTopMsg) through a callback.
     */
    public static String OFF_TOP_MSG_REQUEST = "OFF_TOP_MSG_REQUEST";
    /**
     * 改变游戏背景
     */
    public static String OFF_TOP_CHANGE_GAME_BG = "OFF_TOP_CHANGE_GAME_BG";
    /**
     * 讨论区通知换tab
     */
    public static String OFF_CHANGE_DISCUSS_TAB = "OFF_CHANGE_DISCUSS_TAB";
    /**
     * 点赞变更
     */
    public static String EVENT_ACTION_LIKE = "EVENT_ACTION_LIKE";
    /**
     * QUALIFICATION_RESULT and QUALIFICATION_RED_DOT both copy this value, so all three names
     * carry one event.
     */
    public static String EVENT_QUALIFICATION_IS_OPEN = "EVENT_QUALIFICATION_IS_OPEN";
    /**
     * 刷新我的页
     */
    public static String EVENT_REFRESH_PROFILE_MINE = "EVENT_REFRESH_PROFILE_MINE";
    public static String EVENT_REFRESH_POST_DETAIL = "EVENT_REFRESH_POST_DETAIL";
    public static String EVENT_SEARCH_FILTER_ITEM_CLICK = "EVENT_SEARCH_FILTER_ITEM_CLICK";
    public static String EVENT_SEARCH_FILTER_RESET_CLICK = "EVENT_SEARCH_FILTER_RESET_CLICK";
    public static String EVENT_UPDATE_MINE = "EVENT_UPDATE_MINE";
    public static String EVENT_REFRESH_TAB_RED = "EVENT_REFRESH_TAB_RED";
    /**
     * The value is "isLogin", not the field's upper-case name, and IS_LOGOUT is "isLogout" in the
     * same way, so code must use the constants; typing the literal "IS_LOGIN" would name a
     * different key.
     */
    public static String IS_LOGIN = "isLogin";

    public static String IS_LOGOUT = "isLogout";
    //社区wiki
    public static String EVENT_WIKI_REFRESH = "EVENT_WIKI_REFRESH";
    public static String EVENT_REFRESH_HOME_SUGGEST_LIST = "EVENT_REFRESH_HOME_SUGGEST_LIST";
    /**
     * 刷新评论回复
     */
    public static String REFRESH_COMMENT_REPLY = "REFRESH_COMMENT_REPLY";
    public static String REFRESH_MAIN_NET_DATA = "REFRESH_MAIN_NET_DATA";
    public static String MAIN_BOTTOM_TAB_RED_COUNT = "MAIN_BOTTOM_TAB_RED_COUNT";
    public static String EVENT_REFRESH_MINE_HEAD = "EVENT_REFRESH_MINE_HEAD";
    /**
     * 刷新帖子列表头部
     */
    public static String EVENT_REFRESH_LIST_HEAD = "EVENT_REFRESH_LIST_HEAD";
    /**
     * 帖子详情弹出
     */
    public static final String POST_DETAIL_REPORT_ARGUMENT_SHOW = "POST_DETAIL_REPORT_ARGUMENT_SHOW";
    /**
     * 帖子被删除
     */
    public static final String REMOVE_POST_BY_ADMIN = "REMOVE_POST_BY_ADMIN";
    /**
     * Final fields set from a literal, like these, are constant variables: javac copies the string
     * into every class that uses them, so changing a value means recompiling those classes too.
     */
    public static final String MAIN_APPLICATION_BACK_OR_FRONT = "MAIN_APPLICATION_BACK_OR_FRONT";
    public static final String MAIN_APPLICATION_FOLLOW_ACTION = "MAIN_APPLICATION_FOLLOW_ACTION";
    public static final String HOME_MAIN_DOWN_REFRESH = "HOME_MAIN_DOWN_REFRESH";
    /**
     * 金币数量
     */
    public static final String GOLD_NUM = "GOLD_NUM";

    public static final String POST_TO_TOP = "POST_TO_TOP";

    public static final String INFO_REFRESH = "INFO_REFRESH";

    // 首页侧边栏
    public static final String HOME_DRAWER_OPEN = "HOME_DRAWER_OPEN";
    // 列表侧边栏
    public static final String HOME_LIST_DRAWER_OPEN = "HOME_LIST_DRAWER_OPEN";
    // 首页签到
    public static final String HOME_SIGN_RESULT = "HOME_SIGN_RESULT";
    public static final String HOME_SIGN_LOADING = "HOME_SIGN_LOADING";
    public static final String HOME_IS_SHOW_TOP = "HOME_IS_SHOW_TOP";

    // 绑定成功
    public static final String BIND_ROLE_SUCCESS = "BIND_ROLE_SUCCESS";
    // 改默认角色了
    public static final String DEFAULT_ROLE_CHANGED = "DEFAULT_ROLE_CHANGED";

    // 完成了表情排序
    public static final String CHANGE_EMOJI_ORDER = "CHANGE_EMOJI_ORDER";

    public static final String READ_NEW_EMOJI_PACKET = "READ_NEW_EMOJI_PACKET";
    public static final String EMOJI_REFRESH_RECENT = "EMOJI_REFRESH_RECENT";

    // 角色游戏扫描
    public static final String ROLE_GAME_SCAN = "ROLE_GAME_SCAN";

    public static final String CLOSE_TEEN_PASSWORD_ACT = "CLOSE_TEEN_PASSWORD_ACT";
    public static final String CLOSE_WEB_ACT_WHEN_SINGLE_MODE = "CLOSE_WEB_ACT_WHEN_SINGLE_MODE";
    // 切tab
    public static final String CHANGE_SEARCH_TAB = "CHANGE_SEARCH_TAB";
    // 关闭回复列表
    public static final String POST_DETAIL_LAND_CLOSE_REPLY_LIST = "POST_DETAIL_LAND_CLOSE_REPLY_LIST";
    // the reply list tells the post detail how many replies a comment has now
    public static final String REPLY_NOTIFY = REFRESH_COMMENT_REPLY;
    /**
     * Its value differs from EVENT_TO_HOT_SEARCH, so it is a separate event from SEARCH_KEYWORD
     * and SEARCH_BY_WORD.
     */
    public static final String TO_SEARCH_WOLD = "TO_SEARCH_WOLD";

    /**
     * 去搜索页的热搜
     */
    public static String EVENT_TO_HOT_SEARCH = "EVENT_TO_HOT_SEARCH";
    public static String EVENT_BACK_SEARCH_MAIN = "EVENT_BACK_SEARCH_MAIN";
    // LoginServiceController re-binds the login service on these
    public static final String BIND_SERVICE_REFRESH = "BIND_SERVICE_REFRESH";
    public static final String BIND_SERVICE_UPDATE = "BIND_SERVICE_UPDATE";
    // the start, the main screen, profile basics and push
    public static final String UPDATE_GAME_CONFIG = "UPDATE_GAME_CONFIG";
    /**
     * Same string as UPDATE_GAME_CONFIG, as is GAME_CONFIG_CHANGE further down, so the three names
     * carry a single event.
     */
    public static final String GAME_CONFIG_UPDATED = UPDATE_GAME_CONFIG;
    public static final String REFRESH_SPLASH_DATA = "REFRESH_SPLASH_DATA";
    public static final String REFRESH_WHITE_LIST = "REFRESH_WHITE_LIST";
    public static final String REFRESH_INDEX_WINDOWS = "REFRESH_INDEX_WINDOWS";
    public static final String MINE_INFO_UPDATED = "MINE_INFO_UPDATED";
    public static final String PUSH_OPENED = "PUSH_OPENED";

    public static final String POST_DETAIL = "POST_DETAIL";
    /**
     * These three copy POST_DETAIL, so refresh, change and update cannot be told apart by key; a
     * listener under any of the four names hears a send under any other.
     */
    public static final String POST_DETAIL_REFRESH = POST_DETAIL;
    public static final String POST_DETAIL_CHANGED = POST_DETAIL;
    public static final String POST_DETAIL_UPDATE = POST_DETAIL;
    /**
     * ACTION_LIKE and LIKE_ACTION share one value, which differs from EVENT_ACTION_LIKE, so that
     * key stays a separate event.
     */
    public static final String ACTION_LIKE = "ACTION_LIKE";
    public static final String LIKE_ACTION = ACTION_LIKE;
    /**
     * POST_DELETED and COMMENT_DELETED have their own values, separate from EVENT_TO_REMOVE_POST,
     * REMOVE_POST_BY_ADMIN and EVENT_POST_DELETE_COMMENT.
     */
    public static final String POST_DELETED = "POST_DELETED";
    public static final String COMMENT_DELETED = "COMMENT_DELETED";
    /**
     * COMMENT_TOP and COMMENT_TOP_FAILED are separate from EVENT_COMMENT_TO_TOP, which
     * COMMENT_TOP_CHANGED copies below.
     */
    public static final String COMMENT_TOP = "COMMENT_TOP";
    public static final String COMMENT_TOP_FAILED = "COMMENT_TOP_FAILED";
    /**
     * Separate from EVENT_REFRESH_HOME_SUGGEST_LIST, which RECOMMEND_SETTING_CHANGED copies.
     */
    public static final String SUGGEST_LIST_REFRESH = "SUGGEST_LIST_REFRESH";
    // Events that senders and receivers name differently: each name stands for the key above that
    // carries the same event, so a send under one name reaches the listeners under the other.
    public static final String COMMENT_TOP_CHANGED = EVENT_COMMENT_TO_TOP;
    /**
     * Each alias must come after the field it copies, because reading a later static field by
     * simple name in an initializer is an illegal forward reference. An alias of a non-final field
     * takes that field's value once, at class initialization, so reassigning the source later
     * would not move the alias with it, and such an alias is not a compile-time constant either.
     */
    public static final String REFRESH_MINE_HEAD = EVENT_REFRESH_MINE_HEAD;
    public static final String REFRESH_MY_HEAD = EVENT_REFRESH_MINE_HEAD;
    public static final String SEARCH_KEYWORD = EVENT_TO_HOT_SEARCH;
    public static final String SEARCH_BY_WORD = EVENT_TO_HOT_SEARCH;
    public static final String SEARCH_CLEAR = EVENT_BACK_SEARCH_MAIN;
    public static final String SHOW_SEARCH_PRE = EVENT_BACK_SEARCH_MAIN;
    /**
     * The reset-click and item-click filter keys each get two alias names, giving three names per
     * filter event.
     */
    public static final String SEARCH_FILTER = EVENT_SEARCH_FILTER_RESET_CLICK;
    public static final String SEARCH_FILTER_CHANGE = EVENT_SEARCH_FILTER_RESET_CLICK;
    public static final String SEARCH_FILTER_ITEM = EVENT_SEARCH_FILTER_ITEM_CLICK;
    public static final String SEARCH_FILTER_ITEM_SELECT = EVENT_SEARCH_FILTER_ITEM_CLICK;
    public static final String QUALIFICATION_RESULT = EVENT_QUALIFICATION_IS_OPEN;
    public static final String QUALIFICATION_RED_DOT = EVENT_QUALIFICATION_IS_OPEN;
    public static final String WIKI_LIST_REFRESH = EVENT_WIKI_REFRESH;
    public static final String HOME_WIKI = EVENT_WIKI_REFRESH;
    public static final String GAME_CONFIG_CHANGE = UPDATE_GAME_CONFIG;
    public static final String HOME_BG_CHANGE = OFF_TOP_CHANGE_GAME_BG;
    public static final String RECOMMEND_SETTING_CHANGED = EVENT_REFRESH_HOME_SUGGEST_LIST;
    public static final String CONFIG_REFRESH = REFRESH_MAIN_NET_DATA;
    /**
     * This copies a final literal key, so unlike aliases of non-final fields it is itself a
     * compile-time constant and can be a switch case label; GAME_CONFIG_CHANGE is the same.
     */
    public static final String MINE_DATA_CHANGED = MINE_INFO_UPDATED;
    /**
     * Same string as EXCHANGE_SUCCESS; EVENT_TO_GOODS_STOCK remains a separate key.
     */
    public static final String GOLD_GOODS_STOCK_CHANGED = EXCHANGE_SUCCESS;
    public static final String BLACK_STATE_CHANGED = EVENT_TO_UN_BLACK_OTHER;
    public static final String REFRESH_MINE = EVENT_REFRESH_PROFILE_MINE;
    /**
     * REFRESH_MINE and PROFILE_RED_REFRESH both copy EVENT_REFRESH_PROFILE_MINE; PROFILE_REFRESH
     * further down is a different value.
     */
    public static final String PROFILE_RED_REFRESH = EVENT_REFRESH_PROFILE_MINE;
    // the information tab reloads its unread counts
    public static final String REFRESH_UNREAD_COUNT = INFO_REFRESH;
    public static final String NOTICE_READ = INFO_REFRESH;

    /**
     * From here to the end each key is its own literal with no alias; MAIN_BOTTOM_TAB_RED, for
     * one, differs from MAIN_BOTTOM_TAB_RED_COUNT and EVENT_REFRESH_TAB_RED.
     */
    public static final String MAIN_BOTTOM_TAB_RED = "MAIN_BOTTOM_TAB_RED";
    public static final String BANNER_COUNT_RESUME = "BANNER_COUNT_RESUME";
    public static final String GUILD_TIP_SHOW = "GUILD_TIP_SHOW";
    public static final String USER_COMMENT_REFRESH = "USER_COMMENT_REFRESH";
    public static final String REFRESH_USER_POSTS = "REFRESH_USER_POSTS";
    public static final String PROFILE_REFRESH = "PROFILE_REFRESH";
    /**
     * PROFILE_REFRESH, PROFILE_REFRESH_WITH_CALLBACK and PROFILE_REFRESHED are three distinct
     * events, none sharing a value with another.
     */
    public static final String PROFILE_REFRESH_WITH_CALLBACK = "PROFILE_REFRESH_WITH_CALLBACK";
    public static final String PROFILE_REFRESHED = "PROFILE_REFRESHED";
    public static final String FANS_LIST_CHANGED = "FANS_LIST_CHANGED";
    public static final String HOME_LIST_STYLE_CHANGED = "HOME_LIST_STYLE_CHANGED";
    public static final String NOTIFY_SET_FINISH = "NOTIFY_SET_FINISH";
    public static final String TOKEN_CREATOR_SELECT_SUCCESS = "TOKEN_CREATOR_SELECT_SUCCESS";
}
